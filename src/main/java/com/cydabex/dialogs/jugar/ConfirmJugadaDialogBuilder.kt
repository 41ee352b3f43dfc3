/*
 * Builds the confirmation dialog shown before a jugada is placed. It is titled tituloDialogo and
 * shows precioJugada formatted with currency in either the normal or the same-number text. OK may
 * save the "don't ask again" choice, then dismisses and posts eventJugar on the default EventBus
 * so a subscriber can continue the play. Cancel posts EventCancel, clears isProcessingJugada and
 * dismisses. The shared flag is released only on cancel; on OK it stays as the caller left it.
 */
package com.cydabex.dialogs.jugar

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventContinueJugada
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.services.preferences.PreferencesService
import de.greenrobot.event.EventBus
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * isProcessingJugada is shared with the caller, and this builder only ever sets it to false.
 */
class ConfirmJugadaDialogBuilder(
    private val tituloDialogo: String,
    private val precioJugada: Double,
    private val eventJugar: EventContinueJugada,
    private val preferencesService: PreferencesService,
    private val context: AbstractActivity,
    private val isProcessingJugada: AtomicBoolean,
    private val showTextSameNumber: Boolean
) {


    fun build(): Dialog {
        val okListener = object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                val chkBox = dialog.findViewById<View>(R.id.checkNoMostrarMas) as CheckBox
                // As in the group transfer dialog, the choice is stored only on OK, so a ticked
                // box followed by cancel changes nothing.
                if (chkBox.isChecked) preferencesService.setShowJugarConfirm(false)

                dialog.run {
                    // The dialog is closed before eventJugar is posted.
                    dismiss()
                    EventBus.getDefault().post(eventJugar)
                }
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        val config = CustomDialogConfig()
        val v = context.layoutInflater.inflate(R.layout.layout_jugar_confirmar, null)
        config.contentView = v
        config.okListener = okListener
        config.title = tituloDialogo
        val tv = v.findViewById<View>(R.id.textViewPrecio) as TextView

        // Both texts use the same amountWithCurrency placeholder, so only the wording changes.
        val content = if (showTextSameNumber) {
            CydaBexApp.k.withKey.games.play.dialogConfirmPlay.contentSameNumber
        } else {
            CydaBexApp.k.withKey.games.play.dialogConfirmPlay.content
        }

        // Unlike the group transfer dialog, formatNumberWithCurrency gets no decimals argument
        // here.
        tv.text = CydaBexApp.k.withPlaceholders(
            content,
            Collections.singletonMap("amountWithCurrency", context.endPointConfigService.formatNumberWithCurrency(precioJugada))
        )

        config.cancelListener = object : ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                // EventCancel is posted before the flag is cleared and the dialog dismissed.
                EventBus.getDefault().post(EventCancel())
                isProcessingJugada.set(false)
                dialog.dismiss()
            }
        }

        return context.createCustomDialog(config)
    }



}
