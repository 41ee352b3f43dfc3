/*
 * Shows the credit-warning message from the endpoint configuration as a dialog without a title
 * bar: a title, HTML content and an image. Its dependencies are injected in onViewCreated before
 * super runs, so they cannot be used earlier. The close and accept buttons both call dismiss.
 * dismiss then stores in preferences that the message was shown, which lets callers avoid showing
 * it again.
 */
package com.cydabex.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.DialogMessageWithdrawAntifraudeBinding
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.FontsUtils
import javax.inject.Inject

class AntifraudeWithdrawDialog : AbstractDialogFragment() {


    @Inject
    lateinit var fontsUtils: FontsUtils
    @Inject
    lateinit var endPointConfigService: EndPointConfigService
    @Inject
    lateinit var prefService: PreferencesService

    private var _binding: DialogMessageWithdrawAntifraudeBinding? = null
    private val binding get() = _binding!!

    override fun dismiss() {
        super.dismiss()
        // The flag is stored only by calls to this method, as the two buttons make. Closing
        // through the Dialog itself, for example with back, reaches onDismiss instead.
        prefService.setMessageWithdrawIsShown(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to happen before the window gets content, which is why it runs here
        // before onCreateView's view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogMessageWithdrawAntifraudeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).getComponent().inject(this)
        super.onViewCreated(view, savedInstanceState)
        binding.containerWarningMessage.container.visibility = View.VISIBLE
        // When creditWarningMessage is null, the title and message are set to null and show as
        // empty text.
        binding.containerWarningMessage.textAdvisoryTitle.text = endPointConfigService.creditWarningMessage?.title
        binding.containerWarningMessage.textAdvisoryTitle.typeface = fontsUtils.getTypeface(FontsUtils.Font.LATO_BLACK)
        binding.containerWarningMessage.textAdvisoryMessage.text = endPointConfigService.creditWarningMessage?.getFormatContentToHtml()
        binding.containerWarningMessage.textAdvisoryMessage.typeface = fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
        endPointConfigService.loadWarningCreditImageOnView(binding.containerWarningMessage.imageWarning)
        binding.closePopUp.setOnClickListener { onCancelClick(this, it) }
        binding.aceptarButton.setOnClickListener { onCloseClick(this, it) }
    }

    private fun onCancelClick(dialog: AntifraudeWithdrawDialog,
        view: View
    ) {
        dialog.dismiss()
    }

    private fun onCloseClick(dialog: AntifraudeWithdrawDialog,
        view: View
    ) {
        dialog.dismiss()
    }
}
