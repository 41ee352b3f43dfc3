/*
 * Dialog fragment that asks for a card's security code and submits a credit load with it.
 * newInstance packs the alias, payment method, amount and card type into the arguments. onCreate
 * injects dependencies, reads the arguments back and subscribes to the view model's two LiveData
 * events before any view exists. The view enables confirm only when the typed code has a valid
 * length, and submitting swaps the button for a progress bar while CvvViewModel runs the request.
 * A dismiss event closes the dialog; an error event shows the error text and restores the button
 * so the user can retry.
 */
package app.inject

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import app.binding.RequestCvvPciBinding
import app.fragments.AbstractDialogFragment
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.FontsUtils
import javax.inject.Inject

class CvvDialog: AbstractDialogFragment() {
    companion object Factory{
        /**
         * Arguments go through a Bundle so they survive the fragment being recreated; a null
         * cardType makes the dialog apply the exactly-three-digit rule.
         */
        fun newInstance(alias: String, paymentMethod: Long, amount: Double, cardType: String?) : CvvDialog {
            val bundle = Bundle()
            bundle.putString("ALIAS", alias)
            bundle.putLong("PAYMENTMETHOD", paymentMethod)
            bundle.putDouble("AMOUNT", amount)
            bundle.putString("CARD_TYPE", cardType)

            val cvvDialog = CvvDialog()
            cvvDialog.arguments = bundle
            return cvvDialog
        }
    }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var fontsUtils: FontsUtils
    @Inject
    lateinit var viewModel: CvvViewModel

    private var _binding: RequestCvvPciBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding: RequestCvvPciBinding get() = _binding!!

    private var alias:String? = ""
    private var paymentMethod:Long? = 0
    private var amount: Double? = 0.0
    private var cardType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as CydaBexApp).component.inject(this)
        // The provider keeps one CvvViewModel per fragment, so a running request and its events
        // survive a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[CvvViewModel::class.java]
        super.onCreate(savedInstanceState)

        alias = arguments?.getString("ALIAS")
        // A missing key gives 0.0 or 0 rather than null; these fields are null only when arguments
        // itself is absent, which makes the later !! checks throw.
        amount = arguments?.getDouble("AMOUNT")
        paymentMethod = arguments?.getLong("PAYMENTMETHOD")
        cardType = arguments?.getString("CARD_TYPE")

        observeViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(requireContext(), R.drawable.request_cvv_shape))

        return dialog
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = RequestCvvPciBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be collected while the fragment itself may
        // stay alive.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closePopUp.setOnClickListener {
            onCancelClicked(it)
        }

        binding.title.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK)

        // Starts disabled because the field is empty; afterTextChanged enables it once the length
        // is valid.
        binding.btConfirm.isEnabled = false
        binding.alias.text = alias
        binding.cvv.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Any edit clears a shown error and the field's selected state, so the message
                // only ever refers to the code that was submitted.
                if (binding.errorCvv.visibility == View.VISIBLE) {
                    binding.errorCvv.visibility = View.GONE
                    binding.cvv.isSelected = false
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = binding.cvv.text!!.length
                // American Express accepts a 3- or 4-digit CVV, other cards exactly 3
                binding.btConfirm.isEnabled = if (cardType == "AMERICAN_EXPRESS") {
                    length in 3..4
                } else {
                    length == 3
                }
            }
        })

        binding.btConfirm.setOnClickListener {
            onSubmitClicked(it)
        }
    }

    private fun observeViewModel() {
        // Both LiveData start at false, so the value delivered on subscription is ignored.
        viewModel.dismissEvent.observe(this){ dismissEvent ->
            if (dismissEvent) {
                dismiss()
            }
        }

        viewModel.errorEvent.observe(this) { error ->
            if (error) {
                binding.errorCvv.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
                binding.btConfirm.visibility = View.VISIBLE
                binding.cvv.isSelected = true
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.btConfirm.windowToken, 0)
        // The button stays hidden until the error observer brings it back, which blocks a second
        // submit while the request runs; on success the dialog is dismissed instead.
        binding.btConfirm.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        viewModel.requestCreditLoad(
            activity as AbstractActivity,
            paymentMethod!!,
            amount!! ,
            binding.cvv.text!!.toString()
        )
    }
}
