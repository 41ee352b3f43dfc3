/*
 * Builds the confirmation dialog shown before a play goes ahead, with a price line and the
 * checkNoMostrarMas checkbox. The OK path can switch this confirmation off through
 * PreferencesService, then posts the given EventContinueJugada on the default EventBus. The cancel
 * path posts EventCancel and resets the shared isProcessingJugada flag to false. The Dialog itself
 * comes from the activity's createCustomDialog, fed with a DialogConfig.
 */
package app.dialogs

import android.app.Dialog
import android.widget.CheckBox
import android.widget.TextView
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.events.EventCancel
import com.cydabex.beans.events.EventContinueJugada
import dialogs2.ConfirmCallback
import dialogs2.DialogCallback
import dialogs2.DialogConfig
import preferences.PreferencesService
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Dialog to confirm the user wants to play.
 */
class ConfirmPlayDialog(
    private val tituloDialogo: String,
    private val price: Double,
    private val eventJugar: EventContinueJugada,
    private val preferencesService: PreferencesService,
    private val context: AbstractActivity,
    private val isProcessingJugada: AtomicBoolean,
    private val sameNumber: Boolean
) {
    fun buildDialog(): Dialog {
        val okListener: ConfirmCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    // The checkbox is looked up on the dialog passed to ok(), not on contentView.
                    // Ticking it stops this confirmation from being offered again, via
                    // setShowJugarConfirm(false).
                    val checkbox: CheckBox = dialog.findViewById<CheckBox>(R.id.checkNoMostrarMas)
                    if (checkbox.isChecked) {
                        preferencesService.setShowJugarConfirm(false)
                    }
                    dialog.dismiss()
                    // Posted after dismissing. This path leaves isProcessingJugada untouched,
                    // unlike cancel.
                    EventBus.getDefault().post(eventJugar)
                }

                override fun showProgressOnClick() = false
            }

        val customDialogConfig = DialogConfig()
        val contentView = context.getLayoutInflater().inflate(R.layout.layout_jugar_confirmar, null)
        customDialogConfig.setContentView(contentView)
        customDialogConfig.setOkCallback(okListener)
        customDialogConfig.setTitle(tituloDialogo)
        val textPrecio = contentView.findViewById<TextView>(R.id.textViewPrecio)
        // Uses contentSameNumber when sameNumber is true and content otherwise. Both are templates
        // whose "price" placeholder is filled below.
        val priceDetail = if (!this.sameNumber) {
            CydaBexApp.strings.withKey.games.play.dialogConfirmPlay.content
        } else {
            CydaBexApp.strings.withKey.games.play.dialogConfirmPlay.contentSameNumber
        }
        // The "price" key is replaced by formatNumberWithCurrency(price), so a price of 2.5 shows
        // in whatever currency format the endpoint configuration produces.
        textPrecio.text = CydaBexApp.strings.withPlaceholders(
            priceDetail,
            Collections.singletonMap<String?, String?>(
                "price",
                context.endPointConfigService.formatNumberWithCurrency(price)
            )
        )
        customDialogConfig.setCancelCallback(object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                EventBus.getDefault().post(EventCancel())
                isProcessingJugada.set(false)
                dialog.dismiss()
            }
        })
        return context.createCustomDialog(customDialogConfig)

    }
}
