/*
 * Routes values typed into bottom-sheet and confirm dialogs back into a ManualFragment's play
 * state and screen. Each confirm callback reads its EditText fields, hides the soft keyboard,
 * writes the codes onto jugadaHolder's combinacionJugada, and has the fragment's prize calculator
 * and amount logic recompute before dismissing the dialog. ValidationResultCollector takes each
 * ValidacionResultadoDTO emitted by a flow and applies it to the calculator and the fragment's
 * text. The callbacks keep no state of their own beyond references to the fragment and their
 * views.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.services.dto.ValidacionResultadoDTO
import com.cydabex.utils.EditTextCydaBex
import app.binding.CustomBottomSheetDialogBinding
import dialogs2.BetTypeDialog
import dialogs2.ConfirmCallback
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class ManualFragment {

    /**
     * Supplies a prebuilt play-type selector view as the bottom sheet content, setting the title
     * and hiding the drag handle; the shown and dismissed hooks do nothing.
     */
    class DialogViewCallback(
        private val selectorTipoJugadaView: View
    ) : BetTypeDialog.KycDialogListener {
        override fun inflateContent(binding: CustomBottomSheetDialogBinding): View {
            binding.title.text = CydaBexApp.strings.withKey.games.play.playType
            binding.handle.visibility = View.GONE
            return selectorTipoJugadaView
        }

        override fun onDialogShown(dialog: BetTypeDialog) {
        }

        override fun onDialogDismissed(dialog: BetTypeDialog) {
        }
    }

    class ElMillonDialogListener(
        private val elMillonField: EditTextCydaBex,
        private val lluviaField: EditTextCydaBex,
        private val manual: ManualFragment
    ) : ConfirmCallback {

        /**
         * Returns false, so no progress indicator is requested; ok finishes its work and dismisses
         * the dialog itself.
         */
        override fun showProgressOnClick() = false

        override fun ok(dialog: Dialog) {
            elMillonField.clearFocus()
            lluviaField.clearFocus()

            // Throws if the fragment has no context when the user confirms.
            val ctx = manual.context!!
            val inputManager = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputManager.hideSoftInputFromWindow(elMillonField.windowToken, 0)
            inputManager.hideSoftInputFromWindow(lluviaField.windowToken, 0)

            val code = elMillonField.text
            // The early exit runs only when both texts are non-null and blank; a null text does
            // not count as blank here.
            if (code?.isBlank() == true) {
                val lluvia = lluviaField.text
                if (lluvia?.isBlank() == true) {
                    // Both codes are blank: clear the selection and close
                    manual.jugadaHolder?.combinacionJugada?.joker = null
                    manual.bindingOf.elMillonContainer.visibility = View.GONE
                    manual.bindingOf.elMillonEditIcon.setImageResource(R.drawable.add_grey)
                    manual.prizeCalculatorOf.updatePrizeOnUI()
                    // Recomputes the amount from the number of bets, using 0 when there is no
                    // holder or combination.
                    manual.updateImporteFrom(manual.jugadaHolder?.combinacionJugada?.getNumApuestas(manual.isAlmanaqueOf) ?: 0)
                    manual.refreshUi()
                    dialog.dismiss()
                    return
                }
            }
            // From here at least one code was entered, so the container is shown and each code
            // line appears only when its own field is non-blank.
            manual.bindingOf.elMillonContainer.visibility = View.VISIBLE

            val elMillonView = manual.bindingOf.elMillonCode
            if (code?.isBlank() == true) {
                elMillonView.visibility = View.GONE
            } else {
                elMillonView.visibility = View.VISIBLE
                // With the input 12345, the value 12345 is substituted for the code placeholder in
                // the localized text.
                elMillonView.text = CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.check.elMillonInResultButton,
                    mapOf("code" to elMillonField.text.toString())
                )
            }

            val lluviaView = manual.bindingOf.lluviaMillonesCode
            val lluvia = lluviaField.text
            if (lluvia?.isBlank() == true) {
                lluviaView.visibility = View.GONE
            } else {
                lluviaView.visibility = View.VISIBLE
                lluviaView.text = CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.check.lluviaMillonesInResultButton,
                    mapOf("code" to lluviaField.text.toString())
                )
            }

            try {
                manual.bindingOf.elMillonEditIcon.setImageResource(R.drawable.editar)
                // Both codes are stored trimmed; a blank field stores an empty string here,
                // whereas the both-blank path sets joker to null.
                manual.jugadaHolder?.combinacionJugada?.joker = elMillonField.text?.trim().toString()
                manual.jugadaHolder?.combinacionJugada?.joker2 = lluviaField.text?.trim().toString()
                manual.prizeCalculatorOf.updatePrizeOnUI()

                manual.updateImporteFrom(manual.jugadaHolder?.combinacionJugada?.getNumApuestas(manual.isAlmanaqueOf) ?: 0)
            } catch (e: NumberFormatException) {
                Logger.instance.error("ManualFragment", "Problem formatting number for ElMillon", e)
            }
            manual.refreshUi()
            dialog.dismiss()
        }
    }

    /**
     * Confirm callback that only closes the dialog.
     */
    class DismissDialogListener : ConfirmCallback {
        override fun ok(dialog: Dialog) {
            dialog.dismiss()
        }

        override fun showProgressOnClick() = false
    }

    /**
     * Writes a single joker code and shows it with the given icon and a text prefix.
     */
    class JokerInputDialogListener(
        private val text: EditText,
        private val manual: ManualFragment,
        private val imageRes: Int,
        private val prefix: String
    ) : ConfirmCallback {
        override fun ok(dialog: Dialog) {
            text.clearFocus()
            // The safe cast and safe calls mean a missing context only skips hiding the keyboard.
            val imm = manual.context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            imm?.hideSoftInputFromWindow(text.windowToken, 0)
            // Empty input leaves the joker, icon and text unchanged and just closes the dialog.
            if (!text.text.isNullOrEmpty()) {
                try {
                    val number = text.text.toString()
                    manual.bindingOf.jokerIcon.setImageResource(imageRes)
                    // With the prefix "N " and the input 42, the label reads "N 42".
                    manual.bindingOf.jokerText.text = "$prefix$number"
                    manual.jugadaHolder?.combinacionJugada?.joker = number
                    manual.prizeCalculatorOf.updatePrizeOnUI()

                    manual.updateImporteFrom(manual.jugadaHolder?.combinacionJugada?.getNumApuestas(manual.isAlmanaqueOf) ?: 0)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
            dialog.dismiss()
        }

        override fun showProgressOnClick() = false
    }

    class PrizeCalculator {
        class ValidationResultCollector(
            private val calculator: PrizeCalculator,
            private val manual: ManualFragment,
        ) : FlowCollector<ValidacionResultadoDTO> {

            /**
             * Resets the calculator to its empty state before applying the new result, then
             * updates the fragment's prize and Euromillones text from it.
             */
            override suspend fun emit(value: ValidacionResultadoDTO) {
                calculator.showEmptyState()
                calculator.applyResult(value)
                manual.updatePrizeTextFrom()
                manual.updateEuromillonesFrom(value)
            }
        }
    }
}
