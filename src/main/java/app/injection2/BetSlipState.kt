/*
 * Mutable holder for one bet slip: active and confirmed flags, amount, multiplier, group, the rx
 * Single for the play result with its subscriber, and a pending dialog; reset clears everything
 * except pendingRequest.
 */
package app.injection2

import com.cydabex.beans.JugadaInfo
import com.cydabex.beans.groups.GroupInfoBase
import dialogs2.CustomDialog
import rx.Single
import rx.SingleSubscriber

class BetSlipState {
    var active = false
    var betAmount: Double? = null
    var multiplier: Double? = null
    var group: GroupInfoBase? = null
    var resultSingle: rx.Single<JugadaInfo>? = null
    var resultSubscriber: rx.SingleSubscriber<JugadaInfo>? = null
    var confirmed = false
    var pendingRequest: CustomDialog? = null

    fun reset() {
        active = false
        betAmount = null
        multiplier = null
        group = null
        resultSingle = null
        resultSubscriber = null
        confirmed = false
    }
}
