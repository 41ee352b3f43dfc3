/*
 * Lets the user change how many participations they hold in a reservation and submit that change.
 * The activity-scoped SyrelixFormViewModel holds the state: pending is the signed change relative
 * to initialQuantity, which is captured once when the view is created. Selector changes update
 * pending and call refreshView, which redraws counts, colours and arrows and wires the next button
 * to a confirmation dialog. Confirming submits the purchase, then posts Step1EditEvent on success,
 * or shows the error and resets pending on failure.
 */
package quadalio.empresa

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.SyrelixEditReservaBinding
import app.ticket.SyrelixFormViewModel
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.fragments.BaseFragment
import dialogs2.ConfirmCallback
import logging.Logger
import kotlin.math.abs

class DecimosEditFragment : BaseFragment() {

    /** Asks the form screen to show this fragment. */
    class ConfReservaEditEvent

    /**
     * Obtained from the activity in onViewCreated, so other fragments of the same activity share
     * it; refreshView cannot run before that.
     */
    protected lateinit var modelView: SyrelixFormViewModel

    // Original number of participations before editing (to compute +/- and edit counts)
    private var initialQuantity = 0

    /**
     * Non-null only between onCreateView and onDestroyView; the !! accesses rely on that window.
     */
    private var binding: SyrelixEditReservaBinding? = null

    /**
     * Example: initialQuantity 3, quantity 10, numDecimosAvailable 5, pending +2 gives 3 still
     * available, a green "5" and "/12".
     */
    fun refreshView() {
        val amount = modelView.pending
        binding!!.apply {

            textNumberDecimosAdmin.text = (modelView.numDecimosAvailable - amount).toString()
            // Own count after the edit in green, followed by the reservation total after the edit.
            val sb = SpannableStringBuilder().apply {
                append((initialQuantity + amount).toString())
                // The span is set before the total is appended, so only the own count is coloured.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.green_dark_seafoam)
                    ),
                    0, length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                append("/" + (modelView.quantity + amount))
            }
            textDecimosSyrelix.text = sb

            // The price falls back from the next draw's price to the selected amount, then to 0.0.
            decimosStatus.updateTotals(
                modelView.nextDraw?.precio ?: (modelView.selectedAmountSetter.value?.toDouble() ?: 0.0),
                modelView.quantity + amount,
            )

            val positiveAmount = abs(amount)
            textDecimosToEdit.text = positiveAmount.toString()
            // Defaults to the "add" message; the negative branch below replaces it with the
            // "remove" message.
            var purchase = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.global.addDecimoToReservation, positiveAmount, mapOf("n" to positiveAmount.toString()))
            val lineLeft = root.findViewById<View>(R.id.leftSeparator)
            val lineRight = root.findViewById<View>(R.id.rightSeparator)
            when {
                // With no change, the next button gets no listener, both separators show and both
                // arrows are hidden.
                amount == 0 -> {
                    textDecimosToEdit.setBackgroundResource(R.drawable.gray_bg_with_border_rounded_shape_20)
                    textDescriptionAction.text = CydaBexApp.strings.withKey.games.clubs.addReturnTickets
                    decimosStatus.setButtonNextClickListener(null)
                    lineLeft.visibility = View.VISIBLE
                    lineRight.visibility = View.VISIBLE
                    imageLeftArrow.visibility = View.GONE
                    imageRightArrow.visibility = View.GONE
                }
                amount > 0 -> {
                    textDecimosToEdit.setBackgroundResource(R.drawable.green_bg_no_border_rounded_20)
                    textDescriptionAction.text = CydaBexApp.strings.withKey.games.clubs.addTickets
                    lineLeft.visibility = View.VISIBLE
                    lineRight.visibility = View.GONE
                    imageLeftArrow.visibility = View.GONE
                    imageRightArrow.visibility = View.VISIBLE
                }
                amount < 0 -> {
                    textDecimosToEdit.setBackgroundResource(R.drawable.red_bg_with_border_rounded_shape_20)
                    textDescriptionAction.text = CydaBexApp.strings.withKey.syrelix.returnTickets
                    purchase = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.global.removeDecimoFromReservation, positiveAmount, mapOf("n" to positiveAmount.toString()))
                    lineLeft.visibility = View.GONE
                    lineRight.visibility = View.VISIBLE
                    imageLeftArrow.visibility = View.VISIBLE
                    imageRightArrow.visibility = View.GONE
                }
            }
            // The listener captures the current amount, so the confirmation submits the value
            // shown at click time.
            if (amount != 0) {
                decimosStatus.setButtonNextClickListener {
                    abstractActivity.createDialogWithListener(purchase, ConfirmListener(this@DecimosEditFragment, amount), false).show()
                }
            }
        }
    }

    /**
     * Injection happens before super.onCreate, so injected fields are set before the base class
     * setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.log("QuadalioEmpresaStepConfReservaEditionFormFragment", "onViewCreated")

        binding = SyrelixEditReservaBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        modelView = ViewModelProvider(abstractActivity, viewModelFactory).get(SyrelixFormViewModel::class.java)
        // Snapshot of the user's count before editing; every later pending value is measured
        // against it.
        initialQuantity = modelView.participationsToSend

        binding!!.apply {
            // The selector works in absolute counts: own count plus pending, capped at own count
            // plus what is still available (3 + 5 = 8 in the example above).
            amountSelector.setValue(initialQuantity + modelView.pending)
            amountSelector.setMaxValue(initialQuantity + modelView.numDecimosAvailable)
            // Recomputed only here, from the snapshot taken just above.
            amountSelector.setMinValue(computeMinValue())
            amountSelector.setOnChangeListener { newVal: Int, _: Boolean ->
                onAmountChanged(newVal)
            }
            // Continue = save new total
            val continueButton = decimosStatus.rootView.findViewById<TextView>(R.id.buttonContinue)
            continueButton.text = CydaBexApp.strings.withKey.global.updateReservation
        }

        refreshView()
    }

    override fun onArgumentsReceived(arguments: Bundle?) {}

    fun computeMinValue(): Int {
        // If the reservation total equals the user's own count, the selector stops at 1; otherwise
        // it may reach 0. Example: quantity 3 and initialQuantity 3 give 1.
        return if (modelView.quantity == initialQuantity) 1 else 0
    }

    /**
     * toAdd is the selector's absolute value, not a delta. Above modelView.tickets, the selector
     * steps back by one and a popup shows; otherwise pending becomes toAdd - initialQuantity, for
     * example 5 - 3 = 2.
     */
    private fun onAmountChanged(toAdd: Int) {
        if (toAdd > modelView.tickets) {
            binding!!.amountSelector.setValue(binding!!.amountSelector.getValue() - 1)
            SyrelixFormViewModel.FragmentActions(this).showMaxTicketsPopup()
        } else {
            modelView.setPending(toAdd - initialQuantity)
            refreshView()
        }
    }

    private fun reverseAmount(amount: Int) {
        // Called after a failed submission; an amount of 2 sets pending to -2 before totals are
        // recomputed.
        modelView.setPending(amount * -1)
        modelView.refreshTotals()
    }

    /**
     * Confirmation handler for the next button's dialog; showProgressOnClick returns true.
     */
    class ConfirmListener(private val fragment: DecimosEditFragment, private val amount: Int) : ConfirmCallback {
        override fun showProgressOnClick(): Boolean = true

        override fun ok(dialog: Dialog) {
            // Totals are refreshed before submitting, so the purchase uses the current pending
            // value.
            fragment.modelView.refreshTotals()
            fragment.modelView.submitPurchase(
                fragment.requireActivity() as AbstractActivity,
                {
                    dialog.dismiss()
                    // Success returns the flow to the first edit step through the event bus.
                    EventBus.getDefault().post(SyrelixEditionFragment.Step1EditEvent())
                },
                { errorMessage: String ->
                    dialog.dismiss()
                    // On failure the error is shown, and reverseAmount then changes pending.
                    fragment.abstractActivity.createMessageDialog(errorMessage).show()
                    fragment.reverseAmount(amount)
                },
            )
        }
    }
}
