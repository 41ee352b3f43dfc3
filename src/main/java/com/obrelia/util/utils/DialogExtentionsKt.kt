/*
 * Builds and shows MaterialDialog instances: indeterminate "please wait" progress dialogs,
 * one-button message, error and success dialogs, and a dialog that captures one validated line of
 * text. Every function with a Context receiver first checks that receiver for null and does
 * nothing (or returns null) when it is missing. Each dialog then goes through
 * updateContentDescriptionsForDialog, which appends a localized suffix to each button's text to
 * form its accessibility description. A progress dialog returned by a create function is meant to
 * be passed later to the show, retitle and dismiss extensions. The overloads that take a
 * GenericViewContextInterface act only while canModifyDialog reports that the view context is not
 * dying.
 */
package com.obrelia.util.utils

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.MDButton
import com.cydabex.R
import com.obrelia.util.widget.GenericViewContextInterface
import com.obrelia.util.widget.MaterialEditTextHolder
import com.obrelia.util.widget.validator.METEmailAddressValidator
import com.obrelia.util.widget.validator.METEmailOrPhoneNumberValidator
import com.obrelia.util.widget.validator.METPhoneNumberValidator

/**
 * Returns a non-cancelable indeterminate progress dialog that is already on screen, or null for a
 * null context. The return inside also leaves the function, so the elvis branch runs only when the
 * receiver is null.
 */
fun Context?.createAndShowProgressDialog(): MaterialDialog? {
    this?.also {
        return MaterialDialog.Builder(this)
            .cancelable(false)
            .content(R.string.dialog_message_please_wait)
            .progress(true, 0)
            .show().apply {
                // Inside apply, this is the dialog, while it is still the Context captured by
                // also, which supplies the suffix string for the buttons.
                this.updateContentDescriptionsForDialog(it)
            }
    } ?: kotlin.run {
        return null
    }
}

/**
 * Same dialog as createAndShowProgressDialog, but only built and not shown, so the caller decides
 * when to display it through showProgress.
 */
fun Context?.createProgressDialog(): MaterialDialog? {
    this?.also {
        return MaterialDialog.Builder(this)
            .cancelable(false)
            .content(R.string.dialog_message_please_wait)
            .progress(true, 0)
            .build().apply {
                this.updateContentDescriptionsForDialog(it)
            }
    } ?: kotlin.run {
        return null
    }

}

/**
 * The Any? receiver lets callers pass a possibly null or untyped holder. The safe cast turns
 * anything that is not a MaterialDialog into a no-op, and any exception thrown by dismiss is
 * discarded.
 */
fun Any?.dismissProgress() {
    try {
        (this as? MaterialDialog)?.dismiss()
    } catch (e: Exception) {
    }
}

/**
 * Takes string resource ids for the title and the message. The dialog cannot be cancelled by back
 * or outside taps, so the OK handler's dismiss is the way it closes.
 */
fun Context?.showDialog(title: Int, message: Int) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(title)
                .cancelable(false)
                .content(message)
                .positiveText(R.string.button_ok)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        dialog.dismiss()
                    }
                })
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) {
        }
    } ?: kotlin.run {
    }
}

/**
 * Error dialog with a fixed error title. A null context or any exception while building or showing
 * leaves nothing on screen and reports nothing.
 */
fun Context?.showErrorDialog(errorMessage: Int) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_error)
                .cancelable(false)
                .content(errorMessage)
                .positiveText(R.string.button_ok)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        dialog.dismiss()
                    }
                })
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) {
        }
    } ?: kotlin.run {
    }
}

/**
 * Counterpart of dismissProgress(): a null receiver or one that is not a dialog is ignored, and
 * failures from show are discarded.
 */
fun Any?.showProgress() {
    try {
        (this as? MaterialDialog)?.show()
    } catch (e: Exception) {
    }
}

/**
 * Success dialog with a fixed success title. Like showErrorDialog, it is a no-op for a null
 * context and swallows failures.
 */
fun Context?.showSuccessDialog(message: Int) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_success)
                .cancelable(false)
                .content(message)
                .positiveText(R.string.button_ok)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        dialog.dismiss()
                    }
                })
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) {
        }
    } ?: kotlin.run {
    }
}

/**
 * Changes the title only while canModifyDialog is true and the dialog exists. The dying check
 * comes first, so a context that is going away is never touched.
 */
fun MaterialDialog?.updateProgressDialog(viewContextInterface: GenericViewContextInterface, title : Int) {
    try {
        if (viewContextInterface.canModifyDialog() && this != null) {
            this.setTitle(title)
        }
    } catch (e : Exception) {}
}

/**
 * Guarded dismiss. When the view context is dying, the call is skipped, so the dialog is not
 * dismissed by this call.
 */
fun MaterialDialog?.dismissProgress(viewContextInterface: GenericViewContextInterface) {
    try {
        if (viewContextInterface.canModifyDialog() && this != null) {
            this.dismiss()
        }
    } catch (e : Exception) {}
}

/**
 * Guarded show, meant for dialogs from createProgressDialog. Any exception from show is swallowed.
 */
fun MaterialDialog?.showProgress(viewContextInterface: GenericViewContextInterface) {
    try {
        if (viewContextInterface.canModifyDialog() && this != null) {
            this.show()
        }
    } catch (e : Exception) {}
}

fun MaterialDialog?.updateProgressDialog(viewContextInterface: GenericViewContextInterface, title : String) {
    try {
        if (viewContextInterface.canModifyDialog() && this != null) {
            this.setTitle(title)
        }
    } catch (e : Exception) {}
}

/**
 * True only when the interface is non-null and isViewContextDying returns false. A null interface
 * yields false, so every guarded overload becomes a no-op.
 */
fun GenericViewContextInterface?.canModifyDialog() : Boolean {
    this?.also {
        return (!it.isViewContextDying())
    } ?: kotlin.run {
        return false
    }
}

/**
 * The flags choose the validator, label and keyboard. If email and phone are both true, the
 * combined validator is used. If only phone is true, the phone validator is used. Every other
 * case, including both false, falls to the email branch. With email=false and phone=false, the
 * dialog shows the email title and validates an email address.
 */
fun Context?.showCaptureEmailOrPhoneDialog(
    email: Boolean,
    phone: Boolean,
    prePopulatedText: String,
    materialDialogDataCallback: MaterialDialogDataCallback
) {
    this?.also {
        val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_dialog_met_edit_text, null)
        val materialEditTextHolder = view.findViewById<MaterialEditTextHolder>(R.id.materialEditTextHolder)
        // These are declared without values, so Kotlin requires every branch of the when below to
        // assign all three. A new branch must set title, label and inputType, or the code will not
        // compile.
        val title : String; val label : String; val inputType : Int

        when {
            email && phone -> {
                title = it.getString(R.string.dialog_title_email_or_phone)
                label = it.getString(R.string.hint_email_or_phone)

                materialEditTextHolder.addValidator(
                    METEmailOrPhoneNumberValidator(
                        it.getString(R.string.error_email_or_phone_invalid)
                    )
                )

                inputType = InputType.TYPE_CLASS_TEXT
            }

            phone -> {
                title = it.getString(R.string.dialog_title_phone)
                label = it.getString(R.string.hint_phone)

                materialEditTextHolder.addValidator(
                    METPhoneNumberValidator(
                        it.getString(R.string.error_phone_number_invalid)
                    )
                )

                inputType = InputType.TYPE_CLASS_PHONE
            }

            else -> {
                title = it.getString(R.string.dialog_title_email)
                label = it.getString(R.string.hint_email)

                materialEditTextHolder.addValidator(
                    METEmailAddressValidator(
                        it.getString(R.string.error_email_invalid)
                    )
                )

                // Bitwise or merges the text class with the email variation flag, so the keyboard
                // is suited to entering an address.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
        }

        // An empty prePopulatedText leaves the field as it was inflated.
        if (!TextUtils.isEmpty(prePopulatedText)) {
            materialEditTextHolder.setText(prePopulatedText)
        }

        materialEditTextHolder.setLabelAndHintText(label)
        materialEditTextHolder.setInputType(inputType)

        // The negative button carries the OK label and the positive button carries Cancel, so
        // submission is handled in onNegative. autoDismiss(false) keeps the dialog open after any
        // tap, which is why each handler calls dismiss itself.
        MaterialDialog.Builder(this)
            .title(title)
            .customView(view, false)
            .cancelable(false)
            .negativeText(R.string.button_ok)
            .positiveText(R.string.button_cancel)
            .autoDismiss(false)
            .onNegative(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    // When validation fails, neither the callback nor dismiss runs, so the dialog
                    // stays up for correction. A null text is passed on as an empty string.
                    if (materialEditTextHolder.validate()) {
                        materialDialogDataCallback.onDataCaptured(materialEditTextHolder.getEditTextString().orEmpty())
                        dialog.dismiss()
                    }
                }
            })
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    dialog.dismiss()
                }
            })
            .show()
            .updateContentDescriptionsForDialog(it)

    } ?: kotlin.run {
    }
}

/**
 * Unlike showCaptureEmailOrPhoneDialog, it adds no validator or input type itself. The caller
 * configures the holder in setupMaterialEditTextHolder before the dialog is built, so validate()
 * checks only what the caller set up there.
 */
fun Context?.showMaterialEditTextHolderDialog(title: String, materialDialogDataCallback: MaterialDialogDataCallback) {
    this?.also {
        val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_dialog_met_edit_text, null)
        val materialEditTextHolder = view.findViewById<MaterialEditTextHolder>(R.id.materialEditTextHolder)

        materialDialogDataCallback.setupMaterialEditTextHolder(materialEditTextHolder)

        MaterialDialog.Builder(this)
            .title(title)
            .customView(view, false)
            .cancelable(false)
            .negativeText(R.string.button_ok)
            .positiveText(R.string.button_cancel)
            .autoDismiss(false)
            .onNegative(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    // Same submit rule as the capture dialog: onDataCaptured fires only after
                    // validate() passes, and then the dialog closes.
                    if (materialEditTextHolder.validate()) {
                        materialDialogDataCallback.onDataCaptured(materialEditTextHolder.getEditTextString().orEmpty())
                        dialog.dismiss()
                    }
                }
            })
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                    dialog.dismiss()
                }
            })
            .show()
            .updateContentDescriptionsForDialog(it)
    } ?: kotlin.run {
    }
}

/**
 * Shown progress dialog with a caller-supplied title string above the fixed "please wait" content.
 * It returns null for a null context.
 */
fun Context?.createAndShowProgressDialog(title: String): MaterialDialog? {
    this?.also {
        return MaterialDialog.Builder(this)
            .title(title)
            .cancelable(false)
            .content(R.string.dialog_message_please_wait)
            .progress(true, 0)
            .show().apply {
                this.updateContentDescriptionsForDialog(it)
            }
    } ?: kotlin.run {
        return null
    }
}

/**
 * Built but not shown variant with a string title. The caller shows it later.
 */
fun Context?.createProgressDialog(title: String): MaterialDialog? {
    this?.also {
        return MaterialDialog.Builder(this)
            .title(title)
            .cancelable(false)
            .content(R.string.dialog_message_please_wait)
            .progress(true, 0)
            .build().apply {
                this.updateContentDescriptionsForDialog(it)
            }
    } ?: kotlin.run {
        return null
    }
}

fun Context?.showDialog(title: String, message: String) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(title)
                .cancelable(false)
                .content(message)
                .positiveText(R.string.button_ok)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        dialog.dismiss()
                    }
                })
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) {
        }
    } ?: kotlin.run {
    }
}

fun Context?.showErrorDialog(errorMessage: String) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_error)
                .cancelable(false)
                .content(errorMessage)
                .positiveText(R.string.button_ok)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        dialog.dismiss()
                    }
                })
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) {
        }
    } ?: kotlin.run {
    }
}

fun Context?.showSuccessDialog(message: String) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_success)
                .cancelable(false)
                .content(message)
                .positiveText(R.string.button_ok)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
                        dialog.dismiss()
                    }
                })
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) {
        }
    } ?: kotlin.run {
    }
}

/**
 * Resource-id title variant of the shown progress dialog.
 */
fun Context?.createAndShowProgressDialog(title: Int): MaterialDialog? {
    this?.also {
        return MaterialDialog.Builder(this)
            .title(title)
            .cancelable(false)
            .content(R.string.dialog_message_please_wait)
            .progress(true, 0)
            .show().apply {
                this.updateContentDescriptionsForDialog(it)
            }
    } ?: kotlin.run {
        return null
    }
}

/**
 * Resource-id title variant that is built only. It must be shown later through showProgress.
 */
fun Context?.createProgressDialog(title: Int): MaterialDialog? {
    this?.also {
        return MaterialDialog.Builder(this)
            .title(title)
            .cancelable(false)
            .content(R.string.dialog_message_please_wait)
            .progress(true, 0)
            .build().apply {
                this.updateContentDescriptionsForDialog(it)
            }
    } ?: kotlin.run {
        return null
    }
}

/**
 * The caller's callback replaces the plain dismiss used by the other error overloads, so closing
 * the dialog and any follow-up action belong to that callback.
 */
fun Context?.showErrorDialog(errorMessage : Int, callback : MaterialDialog.SingleButtonCallback) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_error)
                .cancelable(false)
                .content(errorMessage)
                .positiveText(R.string.button_ok)
                .onPositive(callback)
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) { }
    } ?: kotlin.run { }
}

/**
 * Success dialog whose OK handling is entirely the supplied callback.
 */
fun Context?.showSuccessDialog(message : Int, callback : MaterialDialog.SingleButtonCallback) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_success)
                .cancelable(false)
                .content(message)
                .positiveText(R.string.button_ok)
                .onPositive(callback)
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) { }
    } ?: kotlin.run { }
}

/**
 * String-message variant of the error dialog with a caller callback.
 */
fun Context?.showErrorDialog(errorMessage : String, callback : MaterialDialog.SingleButtonCallback) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_error)
                .cancelable(false)
                .content(errorMessage)
                .positiveText(R.string.button_ok)
                .onPositive(callback)
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) { }
    } ?: kotlin.run { }
}

/**
 * String-message variant of the success dialog with a caller callback.
 */
fun Context?.showSuccessDialog(message : String, callback : MaterialDialog.SingleButtonCallback) {
    this?.also {
        try {
            MaterialDialog.Builder(this)
                .title(R.string.dialog_title_success)
                .cancelable(false)
                .content(message)
                .positiveText(R.string.button_ok)
                .onPositive(callback)
                .show()
                .updateContentDescriptionsForDialog(it)
        } catch (e: Exception) { }
    } ?: kotlin.run { }
}

/**
 * Each guard returns early, leaving the button unchanged when the button is null, its text is
 * null, or its text is empty. Otherwise the description is the button text followed directly by
 * the suffix string, with nothing in between. For a button labeled OK, that is OK immediately
 * followed by the suffix.
 */
private fun updateContentDescriptionForButton(context: Context, mdButton: MDButton?) {
    mdButton ?: return
    mdButton.text ?: return
    if (TextUtils.isEmpty(mdButton.text.toString())) return
    mdButton.contentDescription = "${mdButton.text}${context.getString(R.string.content_description_button)}"
}

/**
 * Visits all three action buttons. None of these builders sets neutral text, and buttons without
 * text are skipped by the helper's checks. A null dialog is ignored.
 */
fun MaterialDialog?.updateContentDescriptionsForDialog(context: Context) {
    this?.also {
        updateContentDescriptionForButton(context, getActionButton(DialogAction.NEGATIVE))
        updateContentDescriptionForButton(context, getActionButton(DialogAction.NEUTRAL))
        updateContentDescriptionForButton(context, getActionButton(DialogAction.POSITIVE))
    } ?: kotlin.run { }
}
