/*
 * Builds the dialog for recovering an interrupted play, telling the user which conditions stand
 * between them and finishing it. Three flags pick the conditions text and decide whether OK reads
 * finishPurchase or the abort label: isUserDataFilled2() being false, an unverified phone, and a
 * balance that would go negative. A BooleanRef shared by the OK listener and the dismiss listener
 * records whether OK was pressed, and any dismissal without it finishes the activity. A ticked
 * checkNoRecordarMas checkbox calls markAsFinished on the activity-scoped
 * RestoreJugadaStatusViewModel.
 */
package app.dialogs

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.AllInfo
import app.errors.RestoreJugadaStatusViewModel
import dialogs2.ConfirmCallback
import dialogs2.DialogConfig
import kotlin.jvm.internal.Ref.BooleanRef

class RecoverPlayDialog(
    private val context: AbstractActivity,
    viewModelFactory: ViewModelProvider.Factory,
    private val allinfo: AllInfo,
    private val price: Double
) {
    /**
     * Keyed to the activity, so this is the same instance that any other user of this activity's
     * provider gets for this class.
     */
    private val viewModel: RestoreJugadaStatusViewModel =
        ViewModelProvider(context, viewModelFactory)[RestoreJugadaStatusViewModel::class.java]

    fun buildDialog(): Dialog {
        // Inflate confirm content.
        val contentView: View =
            context.layoutInflater.inflate(R.layout.layout_recover_jugada_confirmar, null)

        // Checkbox to never see this again.
        val checkbox: CheckBox = contentView.findViewById(R.id.checkNoRecordarMas)

        // Check if dialog should continue playing.
        val mustContinue = BooleanRef()

        // Handle ok button and checkbox value.
        val okListener = RecoverPlayOkListener(
            checkBox = checkbox,
            mustContinue = mustContinue,
            owner = this
        )

        // The dialog configuration.
        val dialog = DialogConfig()
        dialog.setContentView(contentView)
        dialog.setOkCallback(okListener)
        dialog.setTitle(CydaBexApp.strings.withKey.games.play.recoverPlay.confirmTitle)

        // User conditions to finish play.
        val textoCondiciones = contentView.findViewById<TextView>(R.id.textViewConditionsToEndPlay)
        val ticketLimitAvailable = !context.agendaRepository.isUserDataFilled2()
        val phoneNotVerified = !allinfo.userInfo.isTelefonoVerificado
        // Example: saldo 5 and price 8 give -3, so mustFillBalance is true. A saldo equal to price
        // gives 0, which does not count.
        val balanceAfterPlay = allinfo.userInfo.saldo - price
        val mustFillBalance = balanceAfterPlay < 0
        val attemptToFinishPurchase =
            !ticketLimitAvailable && !phoneNotVerified && !mustFillBalance

        // The first true branch wins. With data filled, a verified phone and saldo 5 against price
        // 8, only mustFillBalance holds, giving confirmContentNeedSaldoVerifyTel. The first and
        // third branches share a text, as do the second and sixth.
        val conditionsText = when {
            ticketLimitAvailable && phoneNotVerified && mustFillBalance ->
                CydaBexApp.strings.withKey.games.play.recoverPlay.confirmContentNeedSaldoVerifyDataTel

            ticketLimitAvailable && phoneNotVerified ->
                CydaBexApp.strings.withKey.games.play.recoverPlay.confirmContentVerifyDataTel

            phoneNotVerified && mustFillBalance ->
                CydaBexApp.strings.withKey.games.play.recoverPlay.confirmContentNeedSaldoVerifyDataTel

            phoneNotVerified ->
                CydaBexApp.strings.withKey.games.play.recoverPlay.confirmContentVerifytel

            mustFillBalance ->
                CydaBexApp.strings.withKey.games.play.recoverPlay.confirmContentNeedSaldoVerifyTel

            ticketLimitAvailable ->
                CydaBexApp.strings.withKey.games.play.recoverPlay.confirmContentVerifyDataTel

            else ->
                CydaBexApp.strings.withKey.games.play.recoverPlay.confirmContent
        }

        textoCondiciones.text = conditionsText

        textoCondiciones.textAlignment = View.TEXT_ALIGNMENT_CENTER

        // Only OK is shown. It reads finishPurchase when no flag blocks the purchase, and the
        // abort cancel label otherwise.
        dialog.setHideCancelButton(true)
        dialog.setOkText(
            if (attemptToFinishPurchase) CydaBexApp.strings.withKey.games.play.finishPurchase
            else CydaBexApp.strings.withKey.games.play.dialogAbort.cancel
        )

        // Check the checkbox before discarding the dialog.
        val dialogBuilt = context.createCustomDialog(dialog)
        // Runs on every dismissal, including the one ok() triggers. So after OK with the box
        // ticked, markAsFinished is called both in ok() and here.
        dialogBuilt.setOnDismissListener { dialogInterface ->
            if (checkbox.isChecked) {
                viewModel.markAsFinished()
            }
            // Dismiss the dialog and leave the screen unless playing continues
            dialogBuilt.dismiss()
            // mustContinue is set only by ok(), so any other way of closing the dialog ends the
            // activity.
            if (!mustContinue.element) {
                context.finish()
            }
        }

        return dialogBuilt
    }

    class RecoverPlayOkListener(
        private val checkBox: CheckBox,
        private val owner: RecoverPlayDialog,
        private val mustContinue: BooleanRef
    ) : ConfirmCallback {
        override fun ok(dialog: Dialog) {
            if (checkBox.isChecked) {
                owner.viewModel.markAsFinished()
            }
            // Set before dismiss() so that the dismiss listener sees it and keeps the activity
            // open.
            mustContinue.element = true
            dialog.dismiss()
        }

        override fun showProgressOnClick() = false
    }
}
