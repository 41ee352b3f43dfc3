/*
 * Builds the jugada confirmation dialog from a DialogConfig that holds an inflated custom layout,
 * a title, the formatted price and ok and cancel callbacks. Confirming may save the "don't show
 * again" choice and then posts the stored EventContinueJugada. Cancelling posts EventCancel and
 * clears the shared isProcessingJugada flag that the caller passes in.
 */
package com.cydabex.dialogs3

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.activities.BaseActivity
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventContinueJugada
import com.cydabex.dialogs2.DialogCancelCallback
import com.cydabex.dialogs2.DialogConfig
import com.cydabex.dialogs2.DialogOkCallback
import com.cydabex.services.preferences.PreferencesService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Dialog asking the user to confirm a jugada, showing its price
 */
class ConfirmJugadaDialog(
    private val precioJugada: Double,
    private val eventJugar: EventContinueJugada,
    private val preferencesService: PreferencesService,
    private val context: BaseActivity,
    private val isProcessingJugada: AtomicBoolean
) {

    fun buildDialog(): Dialog {
        val config = DialogConfig()
        val layout = context.layoutInflater.inflate(R.layout.layout_jugar_confirmar, null)
        config.customView = layout
        config.setOkAction(object : DialogOkCallback {
            override fun ok(dialog: Dialog) {
                // The checkbox is looked up on the dialog when the button is clicked, and the cast
                // throws if that id is missing or is not a CheckBox.
                val checkBox = dialog.findViewById<View>(R.id.checkNoMostrarMas) as CheckBox
                if (checkBox.isChecked) {
                    // Only a checked box writes the preference, so an unchecked box leaves any
                    // earlier setting untouched.
                    preferencesService.setShowJugarConfirm(false)
                }
                // The dialog is dismissed before eventJugar is posted on the EventBus.
                dialog.dismiss()
                EventBus.getDefault().post(eventJugar)
            }

            override fun showProgressOnClick(): Boolean = false
        })
        config.title = context.getString(R.string.jugar_confirm_question)

        val textViewPrecio = layout.findViewById<View>(R.id.textViewPrecio) as TextView
        // The raw price is formatted through the activity's user session before it fills the
        // string resource's placeholder.
        val localPrecioJugada = context.userSession.formatAmount(precioJugada)
        textViewPrecio.text = context.getString(R.string.confirmar_precio_default, localPrecioJugada)

        config.setCancelAction(object : DialogCancelCallback {
            override fun cancel(dialog: Dialog) {
                EventBus.getDefault().post(EventCancel())
                // Only the cancel path resets the flag, and the ok path leaves it set.
                isProcessingJugada.set(false)
                dialog.dismiss()
            }
        })
        return context.createCustomDialog(config)
    }
}
