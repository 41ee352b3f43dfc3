/*
 * Bottom sheet that offers several ways to share a code: WhatsApp, email, SMS to chosen contacts,
 * or the clipboard. Callers create it through newInstance or show, which pack the company name,
 * code and two messages into the fragment arguments; onCreateView reads them back into fields and
 * prepares the WhatsApp URL, and onViewCreated wires each button to a handler. The SMS path takes
 * two steps: a confirmation dialog launches a user selector for a result, and onActivityResult
 * sends the SMS to the selected phones. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import app.binding.ShareCodeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.usersSelector.CydaBexUsersSelectorActivity
import com.cydabex.beans.Relation
import com.cydabex.utils.ShareHelper
import com.cydabex.utils.ToastUtils
import dialogs2.ConfirmCallback
import java.util.Collections

/**
 * Diálogo reutilizable que muestra las opciones para compartir un código.
 * Todos los datos se pasan con "newInstance"
 */
class ShareCodeDialog : BottomSheetDialogFragment() {
    /**
     * These fields are filled from the arguments in onCreateView and stay empty strings when a key
     * is missing.
     */
    private var companyName: String = ""
    private var messageToShare: String= ""
    private var smsMessage: String= ""
    private var whatsappUrl: String = ""
    private var code: String = ""
    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not keep
     * the old view hierarchy.
     */
    private var binding: ShareCodeBinding? = null

    private fun onEmailClick() {
        dismiss()
        // The subject comes from a template whose name placeholder is replaced by companyName; the
        // body is messageToShare.
        ShareHelper.sendEmail(requireContext(), CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.syrelix.joinSyrelix.shareCodeSubjectMail, Collections.singletonMap("name", companyName)), messageToShare, null)
    }

    private fun onSelectUsersClick() {
        confirmSmsInvite()
    }

    private fun onCopyAndDismissClick() {
        dismiss()
        copyToClipboard()
    }

    fun confirmSmsInvite() {
        val dialog = (activity as AbstractActivity).createDialogWithListener(CydaBexApp.strings.withKey.share.smsPriceWarning, object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                val intent = CydaBexUsersSelectorActivity.createIntent(activity, ArrayList(), false)
                // Started from the fragment so the result comes back to this fragment's
                // onActivityResult; request code 88 must match the check there.
                startActivityForResult(intent, 88)
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }, false)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 88 && data != null) {
            // The !! throws if a result lacks the SELECTED_USERS list. mapNotNull drops users
            // without a phone and filterNot drops blank ones, so for three users with a number,
            // null and "  " only the first number is passed on.
            val users = data.getParcelableArrayListExtra<Relation>("SELECTED_USERS")!!
            val mobilePhones = users.mapNotNull { it.telefono }
                .filterNot { it.isNullOrBlank() }
            ShareHelper.sendSms(requireActivity(), smsMessage, mobilePhones)
            // The sheet closes only after a successful selection; a cancelled selector leaves it
            // open.
            this.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here, before the dialog content is set as Window.requestFeature requires, to
        // remove the window title.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ShareCodeBinding.inflate(inflater, container, false)
        arguments?.let { bundle ->
            companyName = bundle.getString(NAME_COMPANY_KEY, "")
            messageToShare = bundle.getString(MESSAGE_TO_SHARE_KEY, "")
            smsMessage = bundle.getString(MESSAGE_TO_SHARE_SMS_KEY, "")
            code = bundle.getString(CODE_KEY, "")
            // Uri.encode percent-encodes the message so spaces, ampersands and line breaks survive
            // as the text query parameter; the phone parameter is left empty.
            whatsappUrl = "https://api.whatsapp.com/send?phone=&text=" + Uri.encode(messageToShare)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The code placeholder is replaced before the title is parsed as HTML, so markup in the
        // template shows as formatting; tapping the title copies without closing the sheet.
        requireBinding().textTitle.text =
            HtmlCompat.fromHtml(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.shareCode.titleShareCodeDialog, Collections.singletonMap("code", code)), HtmlCompat.FROM_HTML_MODE_LEGACY)

        requireBinding().textTitle.setOnClickListener { onCopyClick() }
        requireBinding().buttonShareWhatshapp.setOnClickListener { onWhatsappClick() }
        requireBinding().buttonShareMail.setOnClickListener { onEmailClick() }
        requireBinding().buttonShareSms.setOnClickListener { onSelectUsersClick() }
        requireBinding().buttonShareCipboard.setOnClickListener { onCopyAndDismissClick() }
    }

    private fun requireBinding(): ShareCodeBinding {
        // Throws if called outside the window between onCreateView and onDestroyView.
        return binding!!
    }

    companion object factory {
        private const val NAME_COMPANY_KEY = "NAME_COMPANY_KEY"
        private const val CODE_KEY = "CODE_KEY"
        private const val MESSAGE_TO_SHARE_KEY = "MESSAGE_TO_SHARE_KEY"
        private const val MESSAGE_TO_SHARE_SMS_KEY = "MESSAGE_TO_SHARE_SMS_KEY"

        fun newInstance(name: String?,code: String?, messageToShare: String?, messageToShareSms: String?): ShareCodeDialog {
            val fragment = ShareCodeDialog()
            fragment.arguments = createArguments(
                name,
                code,
                messageToShare,
                messageToShareSms
            )
            return fragment
        }

        /**
         * Adds the sheet under the tag share_dialog; commit is asynchronous, so the sheet appears
         * once the current main-thread work finishes.
         */
        fun show(activity: FragmentActivity, name: String?, code: String?, messageToShare: String?, messageToShareSms: String?) {
            val dialog = newInstance(name, code, messageToShare, messageToShareSms)
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.add(dialog, "share_dialog")
            ft.commit()
        }

        /**
         * Null arguments are left out of the bundle, and onCreateView then reads those keys as
         * empty strings.
         */
        fun createArguments(name: String?, code: String?, messageToShare: String?, messageToShareSms: String?): Bundle {
            val bundle = Bundle()
            if (name != null) bundle.putString(NAME_COMPANY_KEY, name)
            if (code != null) bundle.putString(CODE_KEY, code)
            if (messageToShare != null) bundle.putString(MESSAGE_TO_SHARE_KEY, messageToShare)
            if (messageToShareSms != null) {
                bundle.putString(MESSAGE_TO_SHARE_SMS_KEY, messageToShareSms)
            }
            return bundle
        }
    }

    private fun copyToClipboard() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val simpleLabel = CydaBexApp.strings.withKey.games.clubs.newClubs.step1.codeForm.label
        // The clip holds the whole messageToShare, not just the code, labelled with a form label
        // string.
        clipboard.setPrimaryClip(ClipData.newPlainText(simpleLabel, messageToShare))

        // Below Android 13, display a toast to notify the user
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ToastUtils.makeToast(requireContext(), CydaBexApp.strings.withKey.groups.detail.membersList.code.clipboardCopiedMessage, Toast.LENGTH_SHORT)?.show()
        }
    }

    private fun onCopyClick() {
        copyToClipboard()
    }

    private fun onWhatsappClick() {
        // Dismissed first, then the message and the prepared URL are handed to ShareHelper for
        // WhatsApp.
        dismiss()
        ShareHelper.shareMessage(requireContext(), messageToShare, whatsappUrl, ShareHelper.SocialNetwork.WHATSAPP)
    }
}
