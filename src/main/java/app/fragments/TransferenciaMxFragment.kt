/*
 * Shows bank transfer details for topping up a balance: account rows and a concept row, each with
 * a copy-to-clipboard button, optional load limits, a link to send the voucher by email, WhatsApp
 * buttons and a delay warning. onCreateView inflates the layout and takes the host CargarActivity.
 * onViewCreated then starts the limits fetch and observation and fills every section in turn.
 * Account data comes from endPointConfigService, and the user code comes from the stored session
 * info. All helpers reach views through the nullable bindings, so they work only between
 * onCreateView and onDestroyView.
 */
package app.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import app.actionbutton.ActionButtonSpecification
import app.actionbutton.SpecificationLinearView
import app.actionbutton.WhatsAppActionButton
import app.binding.BankAccountConceptsBinding
import app.binding.TransferenciaMxFragmentBinding
import app.binding.WarningBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.CargarActivity
import com.cydabex.beans.BankAccountInfo
import com.cydabex.beans.LimitesGastoYCargaSaldo
import com.cydabex.fragments.BaseFragment
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.ToastUtils
import logging.Logger

/**
 * The host activity must be a CargarActivity, because onCreateView casts to it with `as` and that
 * cast throws for any other host.
 */
class TransferenciaMxFragment : BaseFragment() {

    private var binding: TransferenciaMxFragmentBinding? = null
    /**
     * Bound to the same root as binding, so it finds the views of the included concepts layout
     * inside this fragment's layout.
     */
    private var footerBinding: BankAccountConceptsBinding? = null
    private var hintBinding: WarningBinding? = null
    /**
     * Set in onCreateView; onViewCreated reads it for the session and the view model, so reading
     * it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var cargarActivity: CargarActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.debug("TransferenciaMxFragment", "onCreateView")
        binding = TransferenciaMxFragmentBinding.inflate(inflater, container, false)
        footerBinding = BankAccountConceptsBinding.bind(binding!!.root)
        hintBinding = WarningBinding.bind(binding!!.root)
        // Restored state is handed to onArgumentsReceived, which does nothing here.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }
        cargarActivity = activity as CargarActivity
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is dropped before super so the fragment holds no reference to the destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // load limits
        val showMenu = cargarActivity.session.allInfoSaved?.autocontrol?.showMenu == true
        if (showMenu) {
            cargarActivity.elroRoViewModel.fetchLimits()
        } else {
            binding!!.infoLimitsLayout.visibility = View.GONE
        }
        cargarActivity.elroRoViewModel.limitsLiveData.observe(viewLifecycleOwner, Observer { limitesGastoYCargaSaldo: LimitesGastoYCargaSaldo? ->
            if (!this.isAdded) {
                return@Observer
            }
            // The limits panel is shown only when the view model reports at least one load limit;
            // a null value or no limits hides it.
            if (limitesGastoYCargaSaldo != null && cargarActivity.elroRoViewModel.hasAnyLoadLimit(limitesGastoYCargaSaldo)) {
                // The panel is drawn from the LiveData's current value, not from the lambda
                // parameter.
                binding!!.limitsView.showLimits(cargarActivity.elroRoViewModel.limitsLiveData.value!!)
                binding!!.infoLimitsLayout.visibility = View.VISIBLE
            } else {
                binding!!.infoLimitsLayout.visibility = View.GONE
            }
        })

        // Each helper below works on its own section of the layout, so their order only matters
        // for the order in which views are filled.
        applyFonts()
        refreshAccounts()
        setupOtherOptionButton()
        populateTransferButtons()
        setupDelayHint()
    }

    private fun refreshAccounts() {
        // Clearing first means a repeated call replaces the account rows instead of stacking
        // duplicates.
        binding!!.layoutBankAccountsContainer.containerBankAccounts.removeAllViews()
        // set concept
        val info = endPointConfigService.allInfoStore.allInfo
        var codigo = info?.userInfo?.codigo
        if (codigo != null) {
            codigo = codigo.replace("@", ".")
        }
        // bank accounts
        addBankAccountRows(endPointConfigService.getBankAccounts().first())
        // Because a null code becomes "", this call never takes the hide branch in bindEmailRow; a
        // missing code shows an empty concept.
        bindEmailRow(codigo ?: "")
    }

    private fun bindEmailRow(codigo: String?) {
        if (codigo == null) {
            binding!!.layoutBankAccountsContainer.containerConcepts.visibility = View.GONE
            return
        }

        binding!!.layoutBankAccountsContainer.textBankaccountConcepto.text = codigo
        // This localized title is both the clipboard label and the text put into the copied toast.
        val title = CydaBexApp.Companion.strings.withKey.bankTransfer.concept
        binding!!.layoutBankAccountsContainer.buttonCopyConcept.typeface = fontsUtils.getTypeface(
            FontsUtils.FontFile.HELVETICANEUELMEDIUM
        )
        binding!!.layoutBankAccountsContainer.buttonCopyConcept.setOnClickListener { view: View? ->
            val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(title, codigo)
            clipboardManager.setPrimaryClip(clipData)
            // Below Android 13 (TIRAMISU) a toast confirms the copy; from Android 13 the system
            // shows its own clipboard confirmation.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // showToast may return null, so show is called only when a toast was built.
                ToastUtils.instance.showToast(
                    requireContext(),
                    CydaBexApp.Companion.strings.withPlaceholders(
                        CydaBexApp.Companion.strings.withKey.bankTransfer.copiedSuccessDefined,
                        mapOf("text" to title)
                    ),
                    Toast.LENGTH_SHORT
                )?.show()
            }
        }
    }

    private fun applyFonts() {
        binding!!.titleCargarTransferencia.typeface = fontsUtils.getTypeface(
            FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM
        )

        binding!!.titleSendCombrobante.typeface = fontsUtils.getTypeface(
            FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM
        )

        footerBinding!!.textBankaccountConcepto.typeface = fontsUtils.getTypeface(
            FontsUtils.FontFile.SF_UI_DISPLAY_BOLD
        )
        footerBinding!!.titleBankAccountConcepto.typeface = fontsUtils.getTypeface(
            FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM
        )
    }

    private fun setupDelayHint() {
        hintBinding!!.warningMessage.setTypeface(fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_REGULAR))
        hintBinding!!.warningMessage.text = CydaBexApp.Companion.strings.withKey.bankTransfer.transferDelayHint
    }

    /**
     * Picks the first transfer button whose info types contain "MAIL" and wires the voucher link
     * to it. The result is null when there is no button container or no matching button, and
     * tapping the link then does nothing.
     */
    private fun setupOtherOptionButton() {
        val emailBtn: ActionButtonSpecification?
        val endPointInfo = endPointConfigService.getActionButtonsContainer()
        if (endPointInfo != null) {
            val activity = abstractActivity
            val info = activity.session.allInfoSaved
            var email = info?.userInfo?.codigo
            if (email == null) {
                // default value is placeholder
                email = CydaBexApp.Companion.strings.withKey.userProfile.userData.formUserData.requiredData.inputEmail.placeholder
            }
            val specifications = endPointInfo.getTransferButtonsSpecifications(activity, email)
            emailBtn = if (specifications != null) specifications.firstOrNull { btn: ActionButtonSpecification -> btn.info.types.contains("MAIL") } else null
        } else {
            emailBtn = null
        }
        binding!!.sendVoucherEmail.setOnClickListener { view: View? ->
            if (emailBtn != null) {
                emailBtn.execute(abstractActivity)
            }
        }
        binding!!.sendVoucherEmail.text = HtmlCompat.fromHtml(
            CydaBexApp.Companion.strings.withPlaceholders(
                CydaBexApp.Companion.strings.withKey.bankTransfer.sendYourVoucher.otherOption,
                mapOf("email" to (if (emailBtn != null) emailBtn.info?.contact else null).orEmpty())
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Rebuilds the WhatsApp container from the same transfer button specifications, rendering only
     * WhatsAppActionButton entries, each in its own SpecificationLinearView.
     */
    private fun populateTransferButtons() {
        // Cleared first so a repeated call does not duplicate buttons.
        binding!!.containerWhatsAppButton.removeAllViews()
        val endPointInfo = endPointConfigService.getActionButtonsContainer()
        if (endPointInfo != null) {
            val activity = abstractActivity
            val info = activity.session.allInfoSaved
            var email = info?.userInfo?.codigo
            if (email == null) {
                email = CydaBexApp.Companion.strings.withKey.userProfile.userData.formUserData.requiredData.inputEmail.placeholder
            }
            val specifications = endPointInfo.getTransferButtonsSpecifications(activity, email)
            for (specification in specifications) {
                if (specification is WhatsAppActionButton) {
                    val view = SpecificationLinearView(abstractActivity)
                    view.bindSpecification(fontManager, specification)
                    binding!!.containerWhatsAppButton.addView(view)
                }
            }
        }
    }

    private fun addBankAccountRows(ba: BankAccountInfo) {
        // For example, a description "Main" gives " (Main)", which is added to both row titles; no
        // description adds nothing.
        val descripcion = if (ba.description != null) " (" + ba.description + ")" else ""
        val standardAccount = ba.standardAccount
        if (standardAccount != null) {
            // A "bank_account_title" override replaces the whole title. Without one, the title is
            // only the description suffix, for example " (Main)" or an empty string.
            var title = CydaBexApp.Companion.stringOverrides.get("bank_account_title")
            if (title == null) {
                title = "" + descripcion
            }

            // The short label shown in the toast comes from the endpoint's bankAccountType, or ""
            // when it is missing.
            val titleValueReduced = endPointConfigService.getEndPointInfo()?.bankAccountType ?: ""
            addAccountRow(title, standardAccount, titleValueReduced)
        }

        val account = ba.account
        if (account != null) {
            // For example, the accountNumber string followed by " (Main)"; the short label is the
            // localized account string.
            val title = CydaBexApp.Companion.strings.withKey.bankTransfer.accountNumber + descripcion
            val titleValueReduced = CydaBexApp.Companion.strings.withKey.bankTransfer.account
            addAccountRow(title, account, titleValueReduced)
        }
    }

    private fun addAccountRow(title: String, value: String, valueReduced: String) {
        // Each call inflates a new row; rows are appended in call order, so the standard account
        // appears above the account number.
        val rowView = layoutInflater.inflate(R.layout.row_bankaccount_mx, null)
        val valueTextView = rowView.findViewById<TextView>(R.id.bankAccountTextAccount)
        val titleTextView = rowView.findViewById<TextView>(R.id.bankAccountTextDescription)
        val copyAccount = rowView.findViewById<TextView>(R.id.bankAccountCopiarButton)
        titleTextView.text = title
        titleTextView.setTextColor(ContextCompat.getColor(abstractActivity, R.color.gray_brown))
        titleTextView.typeface = fontsUtils.getTypeface(
            FontsUtils.FontFile.SF_UI_DISPLAY_MEDIUM
        )
        valueTextView.text = value
        valueTextView.setTextColor(ContextCompat.getColor(abstractActivity, R.color.gray_charcoal))
        valueTextView.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_BOLD)
        copyAccount.text = valueReduced
        // the label as the TextView renders it, used in the copied toast
        val valueReducedTransformed = copyAccount.text.toString()
        // After its rendered form is saved, the button shows the generic copy label, so the short
        // label appears only in the toast.
        copyAccount.text = CydaBexApp.Companion.strings.withKey.global.copy
        copyAccount.typeface =
            fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELMEDIUM)
        copyAccount.setOnClickListener { view: View? ->
            val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The title is the clipboard label, and the raw account value is what gets pasted.
            val clipData = ClipData.newPlainText(title, value)
            clipboardManager.setPrimaryClip(clipData)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ToastUtils.instance.showToast(
                    requireContext(),
                    CydaBexApp.Companion.strings.withPlaceholders(
                        CydaBexApp.Companion.strings.withKey.bankTransfer.copiedSuccessDefined,
                        mapOf("text" to valueReducedTransformed)
                    ),
                    Toast.LENGTH_SHORT
                )?.show()
            }
        }
        binding!!.layoutBankAccountsContainer.containerBankAccounts.addView(rowView)
    }

    /**
     * Required by BaseFragment; any bundle passed here, including restored state from
     * onCreateView, is ignored.
     */
    override fun onArgumentsReceived(bundle: Bundle) {
    }

}
