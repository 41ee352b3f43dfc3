/*
 * Lets the user change how many decimos an existing reservation holds, using a selector whose
 * range comes from the shared form view model. Each selector change is stored as `pendingDecimos`,
 * a signed difference from `initialCount`, and `updateViews` redraws the counts, colours, arrows
 * and action text from it. The continue button does something only while that difference is
 * non-zero. It opens a confirmation dialog that applies the change and calls `updateSyrelix`. On
 * success it posts an event back to step 1; on error it applies the opposite amount. `modelView`
 * and `initialCount` are set in `onViewCreated` before the listener is attached or `updateViews`
 * runs, so that order must stay.
 */
package com.cydabex.quadalio.quadalioEmpresaForm.fragments.edition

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
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.FragmentSyrelixEditReservaBinding
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel
import com.cydabex.services.log.LoggerService
import de.greenrobot.event.EventBus
import kotlin.math.abs

class QuadalioEmpresaStepConfReservaEditionFormFragment : AbstractFragment() {
    /**
     * Obtained from an activity-scoped provider, so every fragment of the same activity shares
     * this instance and its pending counts.
     */
    protected lateinit var modelView: QuadalioEmpresaFormViewModel
    /**
     * Decimos already in the reservation when the view was built; `pendingDecimos` is always
     * measured against it.
     */
    private var initialCount = 0
    private var _binding: FragmentSyrelixEditReservaBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        LoggerService.log("QuadalioEmpresaStepConfReservaEditionFormFragment", "onViewCreated")
        _binding = FragmentSyrelixEditReservaBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        // Dropped so the fragment does not keep the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        modelView = ViewModelProvider(abstractActivity, viewModelFactory).get(
            QuadalioEmpresaFormViewModel::class.java
        )

        initialCount = modelView.initialDecimosCount
        // The start value includes any pending change kept in the view model. For example, initial
        // 5 and pending 2 show 7; with 3 available, the maximum is 8.
        binding.amountSelector.setValue(initialCount + modelView.pendingDecimos)
        binding.amountSelector.setMaxValue(initialCount + modelView.decimosAvailable)
        binding.amountSelector.minValue = computeMinValue()
        binding.amountSelector.setOnChangeListener { value: Int, fromUser: Boolean ->
            if (value > modelView.quantity) {
                binding.amountSelector.setValue(binding.amountSelector.getValue() - 1)
                QuadalioEmpresaFormViewModel.AndroidActions(this@QuadalioEmpresaStepConfReservaEditionFormFragment)
                    .showLimitReachedDialog()
            } else {
                // Stored as a signed delta: with initial 5, value 7 gives +2 and value 3 gives -2.
                modelView.pendingDecimos = value - initialCount
                updateViews()
            }
        }

        (binding.decimosStatus
            .rootView.findViewById<View>(R.id.buttonContinue) as TextView).text =
            CydaBexApp.S.withKey.global.updateReservation
        // First draw, before the user has touched the selector.
        updateViews()
    }

    private fun computeMinValue(): Int {
        // Returns 1 when `decimosCount` equals `initialCount` (e.g. both 5), so the selector
        // cannot reach zero; otherwise 0.
        return if (modelView.decimosCount == initialCount) 1 else 0
    }

    private fun updateViews() {
        val newDecimos = modelView.pendingDecimos
        // Remaining decimos: 3 available with 2 pending shows 1.
        binding.textNumberDecimosAdmin.text = (modelView.decimosAvailable - newDecimos).toString()
        val colorizedString = SpannableStringBuilder()
        colorizedString.append((initialCount + newDecimos).toString())
        colorizedString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_dark_seafoam
                )
            ), 0, colorizedString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Only the first part is coloured green. With initial 5, pending 2 and `decimosCount` 10,
        // the text reads "7/12".
        colorizedString.append("/" + (modelView.decimosCount + newDecimos))
        binding.textDecimosSyrelix.text = colorizedString
        // Price comes from the next draw, then from the live participation price, then falls back
        // to 0.
        binding.decimosStatus.updatePriceAndDecimos(
            modelView.nextDraw?.precio
                ?: ((modelView.precioParticipacionLive.value as Int?) ?: 0).toDouble(),
            modelView.decimosCount + newDecimos
        )
        val absDecimos = abs(newDecimos)
        binding.textDecimosToEdit.text = absDecimos.toString()
        // Defaults to the "add" wording; the negative branch below replaces it with the "remove"
        // wording.
        var actionTitle = CydaBexApp.S.withQuantities(
            CydaBexApp.S.withKey.global.addDecimoToReservation,
            absDecimos,
            mapOf("n" to absDecimos.toString())
        )
        val leftSeparator = binding.root.findViewById<View>(R.id.leftSeparator)
        val rightSeparator = binding.root.findViewById<View>(R.id.rightSeparator)
        if (newDecimos == 0) {
            binding.textDecimosToEdit.setBackgroundResource(R.drawable.gray_bg_with_border_rounded_shape_20)
            binding.textDescriptionAction.text = CydaBexApp.S.withKey.games.clubs.addReturnTickets
            // Clears any listener set by an earlier non-zero draw, so an unchanged count cannot be
            // submitted.
            binding.decimosStatus.setButtonNextClickListener(null)
            leftSeparator.visibility = View.VISIBLE
            rightSeparator.visibility = View.VISIBLE
            binding.imageLeftArrow.visibility = View.GONE
            binding.imageRightArrow.visibility = View.GONE
        } else if (newDecimos > 0) {
            binding.textDecimosToEdit.setBackgroundResource(R.drawable.green_bg_no_border_rounded_20)
            binding.textDescriptionAction.text = CydaBexApp.S.withKey.games.clubs.addTickets
            leftSeparator.visibility = View.VISIBLE
            rightSeparator.visibility = View.GONE
            binding.imageLeftArrow.visibility = View.GONE
            binding.imageRightArrow.visibility = View.VISIBLE
        } else if (newDecimos < 0) {
            binding.textDecimosToEdit.setBackgroundResource(R.drawable.red_bg_with_border_rounded_shape_20)
            binding.textDescriptionAction.text = CydaBexApp.S.withKey.syrelix.returnTickets
            actionTitle = CydaBexApp.S.withQuantities(
                CydaBexApp.S.withKey.global.removeDecimoFromReservation,
                absDecimos,
                mapOf("n" to absDecimos.toString())
            )
            leftSeparator.visibility = View.GONE
            rightSeparator.visibility = View.VISIBLE
            binding.imageLeftArrow.visibility = View.VISIBLE
            binding.imageRightArrow.visibility = View.GONE
        }
        // `newDecimos` and `actionTitle` are captured here, so the dialog acts on the value at the
        // time of this redraw.
        if (newDecimos != 0) binding.decimosStatus.setButtonNextClickListener {
            abstractActivity.createCustomDialog(actionTitle, object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    // The pending change is applied before updateSyrelix so the request carries the
                    // new count. The error branch reverses it.
                    modelView.applyPendingDecimos()
                    modelView.updateSyrelix(
                        requireActivity() as AbstractActivity,
                        {
                            // On success, the dialog closes and the event sends the form back to
                            // the step 1 edition screen.
                            dialog.dismiss()
                            EventBus.getDefault()
                                .post(QuadalioEmpresaStep1EditionFormFragment.EventGoToStep1EditionForm())
                        },
                        { error: String ->
                            dialog.dismiss()
                            abstractActivity.createMessageDialog(error).show()
                            // Undo the change that could not be saved
                            removeDecimos(newDecimos)
                        }
                    )
                }

                override fun showProgressOnClick(): Boolean {
                    // Asks the dialog to show progress while the save request runs.
                    return true
                }
            }, false).show()
        }
    }

    override fun onReadArguments(savedInstanceState: Bundle?) {
    }

    /**
     * Marker event with no data.
     */
    class EventGoToReservaEditionScreen

    private fun removeDecimos(numDecimosToPut: Int) {
        // Overwrites any current pending value with the negated amount, then applies it at once.
        modelView.pendingDecimos = numDecimosToPut * -1
        modelView.applyPendingDecimos()
    }
}
