/*
 * Edits how many decimos a Syrelix holds, using a number selector tied to the
 * QuadalioEmpresaFormViewModel shared with the host activity. Once the view exists, the fragment
 * reads the starting count and keeps the chosen change as pendingDecimos in the view model,
 * relative to that start. After each change, updateDisplay redraws counts, colours and arrows.
 * When the change is nonzero, the status bar's next button opens a confirmation dialog that
 * applies and submits the change; on failure the error is shown and the opposite delta is applied.
 */
package com.cydabex.quadalioEmpresaForm.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import app.binding.SyrelixEditReservaBinding
import com.cydabex.dialogs2.DialogOkCallback
import com.cydabex.fragments.BaseFragment
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel

class SyrelixDecimosFragment : BaseFragment() {

	private var _binding: SyrelixEditReservaBinding? = null

	/**
	 * Throws if used outside the view's lifetime, since onDestroyView sets the backing field to
	 * null.
	 */
	private val binding get() = this._binding!!

    protected lateinit var modelView: QuadalioEmpresaFormViewModel
    /**
     * Set once in onViewCreated; pendingDecimos and the selector's value are both measured against
     * it.
     */
    private var initialDecimos: Int = 0

    override fun readArguments(b: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).appComponent.inject(this as BaseFragment)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = SyrelixEditReservaBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to hostActivity, so the pending change survives this view and is seen by whoever
        // else uses the same view model.
        modelView = ViewModelProvider(hostActivity, viewModelFactory).get(QuadalioEmpresaFormViewModel::class.java)
        initialDecimos = modelView.getMaxCantidad()

        // Starts from the base plus any change already pending: base 5 with pending -2 shows 3,
        // and the maximum is 5 plus the available count.
        binding.amountSelector.value = initialDecimos + modelView.pendingDecimos
        binding.amountSelector.maxValue = initialDecimos + modelView.numDecimosAvailable
        binding.amountSelector.minValue = minAmount()
        // A value above selectedAmount is pushed back by one and a warning is shown; any other
        // value is stored as a difference from the base.
        binding.amountSelector.setOnChangeListener { value, _ ->
	        if (value > modelView.selectedAmount) {
		        binding.amountSelector.value -= 1
		        QuadalioEmpresaFormViewModel.FragmentActions(this).showMaxDecimosWarning()
	        } else {
		        // With base 5 and selector 7, pendingDecimos becomes 2.
		        modelView.pendingDecimos = value - initialDecimos
		        updateDisplay()
	        }
        }

        updateDisplay()
        return
    }

    override fun onDestroyView() {
	    _binding = null
	    super.onDestroyView()
    }

    /**
     * The selector cannot reach 0 when numMaxDecimos equals the base count.
     */
    fun minAmount(): Int {
        return if (modelView.numMaxDecimos == initialDecimos) {
            1
        } else {
            0
        }
    }

    fun updateDisplay() {
        // A positive value means decimos are being added, a negative one returned; its absolute
        // value is the amount shown.
        val decimosDiff = modelView.pendingDecimos
        binding.textNumberDecimosAdmin.text = (modelView.numDecimosAvailable - decimosDiff).toString()
        binding.textDecimosSyrelix.text = SpannableStringBuilder().apply {
            append((initialDecimos + decimosDiff).toString())
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.green_dark_seafoam)),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // With base 5, numMaxDecimos 10 and diff 2, the text reads "7/12" with only "7" in
            // green.
            append("/${modelView.numMaxDecimos + decimosDiff}")
        }
        binding.decimosStatus.updateTotals(
            modelView.proximoSorteo?.precio ?: modelView.selectedDecimos.value?.toDouble() ?: 0.0,
            modelView.numMaxDecimos + decimosDiff
        )

        val diff = Math.abs(decimosDiff)
        binding.textDecimosToEdit.text = diff.toString()

        var messagePluralId = R.plurals.addDecimoToSyrelix

        val leftSeparator = binding.root.findViewById<View>(R.id.leftSeparator)
        val rightSeparator = binding.root.findViewById<View>(R.id.rightSeparator)

        if (decimosDiff == 0) {
            binding.textDecimosToEdit.setBackgroundResource(R.drawable.gray_bg_with_border_rounded_shape_20)
            binding.textDescriptionAction.setText(R.string.añadir_devolver_decimos)
            // With no change, the next button gets no listener, so nothing can be submitted.
            binding.decimosStatus.setButtonNextClickListener(null)
            leftSeparator.visibility = View.VISIBLE
            rightSeparator.visibility = View.VISIBLE
            binding.imageLeftArrow.visibility = View.GONE
            binding.imageRightArrow.visibility = View.GONE
        } else if (decimosDiff > 0) {
            binding.textDecimosToEdit.setBackgroundResource(R.drawable.green_bg_no_border_rounded_20)
            binding.textDescriptionAction.setText(R.string.añadir_decimos)
            leftSeparator.visibility = View.VISIBLE
            rightSeparator.visibility = View.GONE
            binding.imageLeftArrow.visibility = View.GONE
            binding.imageRightArrow.visibility = View.VISIBLE
        } else if (decimosDiff < 0) {
            binding.textDecimosToEdit.setBackgroundResource(R.drawable.red_bg_with_border_rounded_shape_20)
            binding.textDescriptionAction.setText(R.string.devolver_decimos)
            messagePluralId = R.plurals.removeDecimoToSyrelix
            leftSeparator.visibility = View.GONE
            rightSeparator.visibility = View.VISIBLE
            binding.imageLeftArrow.visibility = View.VISIBLE
            binding.imageRightArrow.visibility = View.GONE
        }

		if (decimosDiff != 0) {
			// diff serves as both the plural quantity and the number formatted into the message.
			val warningMsg = resources.getQuantityString(messagePluralId, diff, diff)

			binding.decimosStatus.setButtonNextClickListener {
				hostActivity.createDialogOk(
					warningMsg,
					object : DialogOkCallback {
						override fun ok(dialog: Dialog) {
							modelView.applyPendingDecimos()

							modelView.submitEdition(
								DismissDialogAction(dialog),
								{
									dialog.dismiss()

									hostActivity.createDialogError(it).show()

									// Reverses the change already applied locally by applying its
									// negation.
									applyDecimoDelta(decimosDiff)
								}
							)
						}
						override fun showProgressOnClick() = true
					},
					false
				).show()
			}
		}
    }

	private fun applyDecimoDelta(delta: Int) {
		// Negates the delta before applying it: a delta of 3 applies -3.
		modelView.pendingDecimos = delta * -1
		modelView.applyPendingDecimos()
	}

    companion object
}
