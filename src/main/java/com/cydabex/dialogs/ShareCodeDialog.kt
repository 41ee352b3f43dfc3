/*
 * Shows a bottom sheet that lets the user share a code by WhatsApp, mail, SMS or the clipboard.
 * The companion's show() packs the four optional strings into the fragment arguments, and
 * onCreateView unpacks them into fields that every click handler reads. The view binding lives
 * only between onCreateView and onDestroyView. SMS sharing takes a longer path: a price warning,
 * then a user picker started for result, and finally onActivityResult, which sends the texts and
 * closes the sheet.
 */
package com.cydabex.dialogs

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.usersSelector.CydaBexUsersSelectorActivity
import com.cydabex.beans.Relation
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.library.databinding.DialogShareCodeBinding
import com.cydabex.utils.OpenExternalAppUtils
import com.cydabex.utils.ToastCustomUtils
import java.util.Collections

class ShareCodeDialog : BottomSheetDialogFragment() {
  /**
   * Non-null only while the view exists, so the sheet does not keep views alive after they are
   * destroyed.
   */
  private var binding: DialogShareCodeBinding? = null

  private var whatsappUrl: String = ""
  private var nameCompany: String = ""
  private var messageToShare: String = ""
  private var messageToShareSms = ""
  private var code: String = ""

  /**
   * Throws if it is read outside the view lifetime, so it suits only code that runs while the view
   * exists.
   */
  private val safeBinding: DialogShareCodeBinding get() = binding!!

  override fun onCreateView(inf: LayoutInflater, c: ViewGroup?, s: Bundle?): View? {
    binding = DialogShareCodeBinding.inflate(inf, c, false)

    // A key missing from the arguments, which createArguments leaves out for a null input, falls
    // back to an empty string. Every field is therefore non-null.
    arguments?.let { b ->
      nameCompany = b.getString(NAME_COMPANY_KEY, "")
      messageToShare = b.getString(MESSAGE_TO_SHARE_KEY, "")
      messageToShareSms = b.getString(MESSAGE_TO_SHARE_SMS_KEY, "")
      code = b.getString(CODE_KEY, "")
      // The message is URL-encoded so spaces, ampersands and line breaks survive as one text query
      // value. The phone parameter is left empty.
      whatsappUrl = "https://api.whatsapp.com/send?phone=&text=${Uri.encode(messageToShare)}"
    }

    return binding?.root
  }

  override fun onDestroyView() { binding = null; super.onDestroyView() }

  override fun onViewCreated(v: View, s: Bundle?) {
    super.onViewCreated(v, s)

    // The localized title is treated as HTML after "code" is substituted, so markup in the
    // template is rendered rather than shown as text.
    this.binding!!.textTitle.text = HtmlCompat.fromHtml(
      CydaBexApp.S.withPlaceholders(
        CydaBexApp.S.withKey.groups.shareCode.titleShareCodeDialog,
        Collections.singletonMap("code", code)
      ), HtmlCompat.FROM_HTML_MODE_LEGACY
    )

    safeBinding.textTitle.setOnClickListener(::onCopyClick)
    safeBinding.buttonShareWhatsapp.setOnClickListener(::onWhatsappClick)
    safeBinding.buttonShareMail.setOnClickListener(::onMailShareClick)
    safeBinding.buttonShareSms.setOnClickListener(::onSmsShareClick)
    safeBinding.buttonShareCipboard.setOnClickListener(::onCopyAndDismissClick)
  }

  private fun onCopyClick(v: View){
    copyCodeToClipboard()
  }

  private fun onWhatsappClick(v: View) {
    dismiss()
    OpenExternalAppUtils.shareContent(
      requireContext(),
      messageToShare,
      whatsappUrl,
      OpenExternalAppUtils.SocialNetworksEnum.WHATSAPP
    )
  }

  private fun onMailShareClick(v: View) {
    dismiss()
    OpenExternalAppUtils.sendEmail(
      requireContext(),
      CydaBexApp.S.withPlaceholders(
        CydaBexApp.S.withKey.syrelix.joinSyrelix.shareCodeSubjectMail,
        Collections.singletonMap("name", nameCompany)
      ),
      messageToShare,
      null
    )
  }

  private fun onSmsShareClick(v: View) {
    showSmsPriceWarning()
  }

  /**
   * Unlike tapping the title, this button also closes the sheet before copying.
   */
  private fun onCopyAndDismissClick(v: View) {
    dismiss()
    copyCodeToClipboard()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      // Runs inside onCreateDialog, before any content is set on the window, which is when
      // requestFeature must be called.
      window?.requestFeature(Window.FEATURE_NO_TITLE)
    }
  }

  private fun showSmsPriceWarning() {
        (activity as AbstractActivity)
            .createCustomDialog(
                CydaBexApp.S.withKey.share.smsPriceWarning,
                object : ICustomDialogOkListener {
                  override fun ok(dialog: Dialog) {
                    val intent =
                        CydaBexUsersSelectorActivity.createIntent(
                            activity,
                            arrayListOf<Relation>(),
                            false,
                        )
                    // Started from this fragment with request code 88, so the result comes back to
                    // this fragment's onActivityResult.
                    startActivityForResult(intent, 88)
                    dialog.dismiss()
                  }

                  override fun showProgressOnClick(): Boolean {
                    return false
                  }
                },
                false,
            )
            .show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK && requestCode == 88 && data != null) {
      // The extra is asserted non-null, so a result without "SELECTED_USERS" throws. Phones are
      // reduced in two steps: for telefono values [null, "", "600"], mapNotNull gives ["", "600"]
      // and the blank filter leaves ["600"].
      val selectedUsers = data.getParcelableArrayListExtra<Relation>("SELECTED_USERS")!!
      val phones =
          selectedUsers.mapNotNull { it.telefono }.filterNot { it.isNullOrBlank() }

      // Sends the SMS-specific message, not messageToShare, and closes the sheet only after a
      // successful result. Cancelling the picker leaves the sheet open.
      OpenExternalAppUtils.sendSms(requireActivity(), messageToShareSms, phones)
      dismiss()
    }
  }

  /**
   * Puts messageToShare on the clipboard, not the bare code, using a localized label for the clip.
   */
  private fun copyCodeToClipboard() {
    val clipboard =
      requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip =
      ClipData.newPlainText(
        CydaBexApp.S.withKey.games.clubs.newClubs.step1.codeForm.label,
        messageToShare
      )
    clipboard.setPrimaryClip(clip)
    // From Android 13 the system shows its own clipboard confirmation, so the custom toast appears
    // only on older versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
      ToastCustomUtils.makeToast(
        requireContext(),
        CydaBexApp.S.withKey.groups.detail.membersList.code.clipboardCopiedMessage,
        Toast.LENGTH_SHORT,
      )?.show()
    }
  }

  companion object {
    private const val NAME_COMPANY_KEY = "NAME_COMPANY_KEY"
    private const val MESSAGE_TO_SHARE_KEY = "MESSAGE_TO_SHARE_KEY"
    private const val MESSAGE_TO_SHARE_SMS_KEY = "MESSAGE_TO_SHARE_SMS_KEY"
    private const val CODE_KEY = "CODE_KEY"

    private fun createArguments(
      nameCompany: String?,
      code: String?,
      messageToShare: String?,
      messageToShareSMS: String?,
    ): Bundle {
      return Bundle().apply {
        nameCompany?.let { putString(NAME_COMPANY_KEY, it) }
        code?.let { putString(CODE_KEY, it) }
        messageToShare?.let { putString(MESSAGE_TO_SHARE_KEY, it) }
        messageToShareSMS?.let { putString(MESSAGE_TO_SHARE_SMS_KEY, it) }
      }
    }

    fun newInstance(
      nameCompany: String?,
      code: String?,
      messageToShare: String?,
      messageToShareSMS: String?,
    ): ShareCodeDialog {
      return ShareCodeDialog().apply {
        arguments = createArguments(nameCompany, code, messageToShare, messageToShareSMS)
      }
    }

    fun show(
      activity: FragmentActivity,
      nameCompany: String?,
      code: String?,
      messageToShare: String?,
      messageToShareSMS: String?
    ) {
      val dialog = newInstance(nameCompany, code, messageToShare, messageToShareSMS)
      activity.supportFragmentManager.beginTransaction().apply {
        // Added under the tag "share_dialog" through a plain commit, which throws if the activity
        // has already saved its state.
        add(dialog, "share_dialog")
        commit()
      }
    }
  }
}
