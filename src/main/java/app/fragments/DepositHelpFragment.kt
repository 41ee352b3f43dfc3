/*
 * Shows a deposit help screen: one view per configured deposit account, WhatsApp transfer buttons,
 * an option to email the voucher, a warning text and a help dialog. All views are reached through
 * two nullable bindings that exist only between onCreateView and onDestroyView, so every helper
 * that uses requireBinding or requireBannerBinding must run inside that window or it throws.
 * onViewCreated runs the setup in a fixed order: accounts, then transfer options, then warning
 * text, then the help button listener. The email button found during setup is kept in a field so
 * the help dialog's OK action can run it later.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.fragments.BaseFragment
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.customViews.DepositAccountInfoView

import app.actionbutton.ActionButtonSpecification
import app.actionbutton.SpecificationLinearView
import app.actionbutton.WhatsAppActionButton
import app.binding.DepositoFragmentBinding
import app.binding.WarningBinding

import dialogs2.ConfirmCallback
import dialogs2.DialogConfig

import logging.Logger

class DepositHelpFragment : BaseFragment() {
    private var binding: DepositoFragmentBinding? = null
    /**
     * Bound to the same root view as binding, so the warning views belong to the deposit layout;
     * cleared together with binding in onDestroyView.
     */
    private var bannerBinding: WarningBinding? = null
    /**
     * First transfer specification whose types contain "MAIL", or null when there is none or no
     * action button container; readable from outside but written only by setupEmailTransferButton.
     */
    var emailTransferButton : ActionButtonSpecification? = null
        private set

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    private val requireBinding
        get() = binding!!
    private val requireBannerBinding
        get() = bannerBinding!!

    private fun bindWarningText(){
        requireBannerBinding.warningMessage.typeface = fontsUtils.getTypeface(FontsUtils.FontFile.SF_UI_DISPLAY_REGULAR)
        requireBannerBinding.warningMessage.text = CydaBexApp.S.withKey.payments.helpDepositWarning
    }

    private fun setupEmailTransferButton() {
        // The user's codigo from saved info is passed when present, otherwise the email input
        // placeholder text is passed in its place.
        val emailTransferButton = endPointConfigService.getActionButtonsContainer()?.getTransferButtonsSpecifications(
            abstractActivity,
            abstractActivity.boletosService.getAllInfoSaved2()?.userInfo?.codigo ?: CydaBexApp.S.withKey.userProfile.userData.formUserData.requiredData.inputEmail.placeholder
        )?.firstOrNull { info ->
            info.info.types.contains("MAIL")
        }
        this.emailTransferButton = emailTransferButton

        // The listener captures the local value from this call, and a click does nothing when no
        // MAIL button was found.
        requireBinding.sendVoucherEmail.setOnClickListener {
            if (emailTransferButton != null) {
                emailTransferButton.execute(abstractActivity)
            }
        }

        // The contact of the email button fills the "email" placeholder, or an empty string when
        // there is no button, and the result is rendered as legacy-mode HTML.
        requireBinding.sendVoucherEmail.text = HtmlCompat.fromHtml(
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.bankTransfer.sendYourVoucher.otherOption,
                mapOf("email" to emailTransferButton?.info?.contact.orEmpty())),
            HtmlCompat.FROM_HTML_MODE_LEGACY)
    }


    /**
     * Clearing the container first keeps repeated calls from stacking duplicate buttons; only
     * WhatsAppActionButton specifications get a view, so the MAIL button and any other type are
     * skipped here.
     */
    private fun addTransferButtons(){
        requireBinding.containerWhatsAppButton.removeAllViews()
        endPointConfigService.getActionButtonsContainer()?.getTransferButtonsSpecifications(abstractActivity,
            abstractActivity.boletosService.getAllInfoSaved2()?.userInfo?.codigo ?: CydaBexApp.S.withKey.userProfile.userData.formUserData.requiredData.inputEmail.placeholder)?.forEach {
            if (it is WhatsAppActionButton){
                val actionView = SpecificationLinearView(abstractActivity)
                actionView.bindSpecification(fontManager, it)
                requireBinding.containerWhatsAppButton.addView(actionView)
            }
        }
    }

    private fun refreshTransferOptions(){
        requireBinding.containerWhatsAppButton.removeAllViews()
        // The email option is set up before the WhatsApp buttons are added.
        setupEmailTransferButton()
        addTransferButtons()
    }

    private fun addDepositAccounts(){
        requireBinding.containerDepositInfo.removeAllViews()
        // Leaves the container empty and returns when endpoint info or its deposit accounts are
        // missing, or when the fragment has no context.
        val depositAccounts = endPointConfigService.getEndPointInfo()?.credit?.depositAccounts ?: return
        val context = context ?: return

        for (account in depositAccounts){
            val view = DepositAccountInfoView(context)
            view.setDepositAccountInfo(account)
            requireBinding.containerDepositInfo.addView(view)
        }
    }

    private fun showHelpDialog(){
        val dialog = DialogConfig()
        val contentView = layoutInflater.inflate(R.layout.layout_confirm_model, null)
        contentView.findViewById<TextView>(R.id.textConfirmModel).text = HtmlCompat.fromHtml(
            CydaBexApp.S.withKey.payments.helpDepositDialog, HtmlCompat.FROM_HTML_MODE_LEGACY)
        dialog.title = CydaBexApp.S.withKey.payments.helpDepositTitleDialog
        dialog.setContentView(contentView)
        dialog.customBanner = layoutInflater.inflate(R.layout.dialog_help_depositos_banner, null)
        dialog.resetTitleMargins = true
        dialog.okText = CydaBexApp.S.withKey.payments.okDepositDialog
        dialog.cancelText = CydaBexApp.S.withKey.games.play.warningBalance.cancelAction

        // OK runs the stored email button; nothing happens if the fragment is detached or no MAIL
        // button was found.
        dialog.okCallback = object : ConfirmCallback{
            override fun showProgressOnClick(): Boolean {
                return false
            }
            override fun ok(dialog: Dialog) {
                context?.apply {
                    emailTransferButton?.execute(this)
                }
            }
        }
        (context as AbstractActivity).apply {
            createCustomDialog(dialog).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.log("DepositFragment", "onCreateView")
        binding = DepositoFragmentBinding.inflate(inflater, container, false)
        // The warning binding wraps the root of the deposit layout that was just inflated, so
        // binding must be set first.
        bannerBinding = WarningBinding.bind(requireBinding.root)
        if (savedInstanceState != null){
            // onArgumentsReceived is empty here, so saved state has no effect.
            onArgumentsReceived(savedInstanceState)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addDepositAccounts()
        refreshTransferOptions()
        bindWarningText()

        requireBinding.helpButton.setOnClickListener {
            showHelpDialog()
        }
        requireBinding.helpButton.contentDescription = CydaBexApp.S.withKey.global.slider.infoButtonText
    }

    override fun onDestroyView() {
        // After this, requireBinding and requireBannerBinding throw until the next onCreateView.
        binding = null
        bannerBinding = null
        super.onDestroyView()
    }

    override fun onArgumentsReceived(bundle: Bundle) {
    }
}
