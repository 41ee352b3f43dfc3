/*
 * Shows a dialog with a withdrawal warning and records in preferences that it was shown once it is
 * closed through dismiss(). The title, the HTML-formatted message and the image all come from
 * EndPointConfigService's credit warning data. The three @Inject fields are filled only in
 * onViewCreated, and the binding exists only between onCreateView and onDestroyView. Both buttons
 * route through dismiss(), so either one sets the flag.
 */
package app.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.WithdrawAntifraudeBinding
import app.services.EndPointConfigService
import com.cydabex.CydaBexApp
import com.cydabex.utils.FontsUtils
import preferences.PreferencesService
import javax.inject.Inject

class AntifraudWarningDialog : AbstractDialogFragment() {
    @Inject
    lateinit var fontsUtils: FontsUtils

    @Inject
    lateinit var endPointConfigService: EndPointConfigService

    @Inject
    lateinit var prefService: PreferencesService

    private var binding: WithdrawAntifraudeBinding? = null

    /**
     * Any close that goes through this override, including both buttons, sets the withdraw message
     * flag after the dialog itself has been dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        prefService.setMessageWithdrawIsShown(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The no-title feature must be requested before the dialog gets its content view, so it is
        // done here, ahead of any view work.
        val dialog = super.onCreateDialog(savedInstanceState)
        //remove dialog title
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = WithdrawAntifraudeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Releasing the binding lets the view hierarchy be collected. The !! uses in onViewCreated
        // rely on it being set between onCreateView and this point.
        binding = null
        super.onDestroyView()
    }

    /**
     * Injection happens here, so the injected fields are unset before this line runs. The cast
     * expects the host activity's application to be CydaBexApp.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity?.application as CydaBexApp).component
            .inject(this)

        super.onViewCreated(view, savedInstanceState)
        binding!!.containerWarningMessage.rootContainer.visibility = View.VISIBLE

        // getWarningMessageCredit is read twice. If it returns null, both the title and the
        // message are set to null and show as empty.
        binding!!.containerWarningMessage.textAdvisoryTitle.text =
            endPointConfigService.getWarningMessageCredit()?.title

        binding!!.containerWarningMessage.textAdvisoryTitle.typeface = fontsUtils.getTypeface(
            FontsUtils.FontFile.LATO_BLACK
        )

        binding!!.containerWarningMessage.textAdvisoryMessage.text =
            endPointConfigService.getWarningMessageCredit()?.getFormatContentToHtml()

        binding!!.containerWarningMessage.textAdvisoryMessage.typeface =
            fontsUtils.getTypeface(FontsUtils.FontFile.HELVETICANEUELTSTD_ROMAN)

        endPointConfigService.loadWarningCreditImage(
            binding!!.containerWarningMessage.imageWarning
        )

        binding!!.closePopUp.setOnClickListener {
            dismiss()
        }

        binding!!.aceptarButton.setOnClickListener {
            dismiss()
        }
    }
}
