/*
 * Bundles an Rx Single yielding JugadaInfo with its subscriber, two optional views, and an
 * optional list of Relation entries.
 */
package com.cydabex.beans.events

import android.view.View
import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.Relation
import rx.Single
import rx.SingleSubscriber

class EventContinueJugada(
    val progressJugarLayout: View?,
    val jugarButton: View?,
    val task: Single<JugadaInfo>,
    val subscriber: SingleSubscriber<JugadaInfo>,
    val amigosSeleccionados: List<Relation>?
)
