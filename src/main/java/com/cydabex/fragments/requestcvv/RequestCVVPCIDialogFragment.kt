/*
 * Shows a dialog that asks for a saved card's security code and passes it, with the payment method
 * id and amount from its arguments, to RequestCVVPCIViewModel to load credit. newInstance packs
 * the alias, id, amount and card type into the arguments bundle. onCreate reads them back and
 * subscribes to the view model's two LiveData flags, and onViewCreated wires the input field and
 * buttons. Typing enables the confirm button only at an accepted length. Confirming swaps the
 * button for a progress bar and calls the view model, whose flags then either close the dialog or
 * restore the button and show the error state.
 */
package com.cydabex.fragments.requestcvv

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.fragments.AbstractDialogFragment
import com.cydabex.library.databinding.FragmentRequestCvvPciBinding
import com.cydabex.utils.FontsUtils
import android.app.Dialog
import android.content.Context
import javax.inject.Inject

class RequestCVVPCIDialogFragment : AbstractDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: RequestCVVPCIViewModel
    private var binding: FragmentRequestCvvPciBinding? = null
    private val requireBinding get() = binding!!
    private var alias: String? = ""
    private var paymentMethodId: Long? = 0L
    private var amount: Double? = 0.0
    @Inject
    lateinit var fontsUtils: FontsUtils
    private var cardType: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).getComponent().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(RequestCVVPCIViewModel::class.java)
        super.onCreate(savedInstanceState)

        // These keys match those written by newInstance; if there is no arguments bundle at all,
        // each of these properties becomes null.
        alias = arguments?.getString(ALIAS_KEY)
        amount = arguments?.getDouble(AMOUNT_KEY)
        paymentMethodId = arguments?.getLong(PAYMENT_METHOD_KEY)
        cardType = arguments?.getString(CARD_TYPE)
        // The observers use the fragment itself as lifecycle owner, so they are registered once
        // per fragment instance, before any view exists.
        initObservers()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Replaces the window's default background with the request_cvv_shape drawable.
        dialog.window?.setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.request_cvv_shape))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept only between here and onDestroyView; requireBinding throws outside
        // that window.
        binding = FragmentRequestCvvPciBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }


    private fun initObservers() {
        // The initial false value is ignored; only a true value closes the dialog.
        viewModel.dismissEvent.observe(this) {
            if (it) {
                dismiss()
            }
        }
        // A true value is set by the view model on a REST failure. The dialog then stays open in
        // an error state: the field is marked selected, the error text is shown, and the confirm
        // button replaces the progress bar so the user can retry.
        viewModel.processing.observe(this) {
            if (it) {
                requireBinding.cvv.isSelected = true
                requireBinding.errorCvv.visibility = View.VISIBLE
                requireBinding.progressBar.visibility = View.GONE
                requireBinding.confirmButton.visibility = View.VISIBLE
            }
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.closePopUp.setOnClickListener(this::dismissOnClick)
        requireBinding.title.typeface = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
        // The button stays disabled until afterTextChanged sees an accepted length.
        requireBinding.confirmButton.isEnabled = false
        requireBinding.alias.text = alias
        requireBinding.cvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any edit made while the error is showing clears the error and the selected
                // state, so the error stays visible only until the next keystroke.
                if (requireBinding.errorCvv.visibility == View.VISIBLE) {
                    requireBinding.errorCvv.visibility = View.GONE
                    requireBinding.cvv.isSelected = false
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Example: with cardType AMERICAN_EXPRESS, "1234" has length 4, which falls in
                // 3..4, so the button is enabled; for any other or a null type, only a length of
                // exactly 3 enables it.
                val length = requireBinding.cvv.text!!.length
                requireBinding.confirmButton.isEnabled =
                    if (cardType == "AMERICAN_EXPRESS") (length in 3..4) else (length == 3)
            }
        })
        requireBinding.confirmButton.setOnClickListener(this::submitCvv)
    }

    private fun submitCvv(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the soft keyboard before the progress bar is shown.
        imm.hideSoftInputFromWindow(requireBinding.confirmButton.windowToken, 0)
        // The button is hidden while the request runs; only the processing observer shows it
        // again.
        requireBinding.confirmButton.visibility = View.GONE
        requireBinding.progressBar.visibility = View.VISIBLE
        // The host activity must be an AbstractActivity, and the id and amount must be non-null
        // here.
        viewModel.loadCreditWithUserPaymentMethodAndCVVMX((activity as AbstractActivity), paymentMethodId!!, amount!!, requireBinding.cvv.text!!.toString())
    }

    companion object {
        private const val PAYMENT_METHOD_KEY = "PAYMENTMETHOD"
        private const val AMOUNT_KEY = "AMOUNT"
        private const val ALIAS_KEY = "ALIAS"
        private const val CARD_TYPE = "CARD_TYPE"

        /**
         * cardType may be null; the length check then uses the exactly-3 rule.
         */
        fun newInstance(
            alias: String,
            paymentMethodId: Long,
            amount: Double,
            cardType: String?
        ) = RequestCVVPCIDialogFragment().apply {
            arguments = bundleOf(
                ALIAS_KEY to alias,
                PAYMENT_METHOD_KEY to paymentMethodId,
                AMOUNT_KEY to amount,
                CARD_TYPE to cardType
            )
        }
    }

}
