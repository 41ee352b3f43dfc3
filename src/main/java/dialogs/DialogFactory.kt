/*
 * Builds the app's modal dialogs, with one factory method for each situation, on top of
 * CustomDialog and its config type. Each method picks localized texts from CydaBexApp.S and a
 * layout id, filling placeholders or parsing legacy HTML where needed. It then attaches ok and
 * cancel callbacks and calls CustomDialog.build with the held Activity and FontManager. Callbacks
 * and hide flags are set on the config before build; view lookups by id, click listeners and
 * dismiss listeners are applied to the built dialog afterwards. No method shows the dialog it
 * returns, and caller actions run either on a button tap or from a dismiss listener.
 */
package dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import de.greenrobot.event.EventBus
import com.cydabex.controlAndElroRo.events.EventUserWentToEditElroRoLimits

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.SugerenciaActivity
import com.cydabex.activities.TransferAndRequestMoneyToGroupActivity
import com.cydabex.activities.TransferMoneyToGroupActivity
import com.cydabex.beans.Boleto
import com.cydabex.beans.LimitType
import com.cydabex.beans.groups.GroupInfoBase
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioActivity
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity
import com.cydabex.utils.AmountSelectorWithDecimals
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.FontManager
import com.cydabex.utils.ImageViewCydaBex
import com.cydabex.utils.SlideSelector

import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogConfig as CustomDialogConfig
import dialogs2.DialogCallback

import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import logging.Logger

import app.belrerex.BelreRexModifiers
import app.binding.AmountSelectorBinding2
import app.image.ImageLoader

/**
 * Holds the Activity that serves as context, intent source and result receiver for every screen
 * launched from a dialog, plus the FontManager handed to every build; both are vals and never
 * replaced. Nearly every callback here follows the same shape: run the caller's action first, then
 * dismiss only if the dialog is still showing. The action therefore runs even when the dialog has
 * already been closed by the time the callback fires.
 */
@Suppress("unused")
public class DialogFactory(val context: Activity, val fontsUtils: FontManager) {

    /**
     * The caller's callback runs on the ok tap, before the dialog closes; cancel only closes it.
     * Title and subtitle come from the caller, while both button texts come from the prize
     * moneybox distribute confirmation strings.
     */
    public fun createDistributeConfirmDialog(
        callback: () -> Unit,
        title: String,
        subtitle: String,
    ): CustomDialog {
        val customConfig = CustomDialogConfig.build(
            context,
            title,
            subtitle,
            CydaBexApp.S.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.confirm,
            CydaBexApp.S.withKey.groups.prizeMoneyboxDistribute.confirmationAlert.cancel,
            R.layout.dialog_reparto_hucha_premios_banner,
        )
        // showProgressOnClick returns false here and in every other ok callback in this class, so
        // none of them asks CustomDialog for that behaviour.
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    callback()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(customConfig, context, fontsUtils)
    }

    /**
     * Builds a confirmation with only a title: null is passed as the message and 0 as the layout
     * id. onConfirm runs on ok before the dismiss; cancel closes without calling anything. This is
     * one of the methods that use the four-argument build with true as the last argument.
     */
    public fun createDeleteMethodDialog(onConfirm: () -> Unit): CustomDialog {
        val config = CustomDialogConfig.build(
            context,
            CydaBexApp.S.withKey.payments.load.deleteMethod.confirmDialog.title,
            null,
            CydaBexApp.S.withKey.payments.load.deleteMethod.confirmDialog.ok,
            CydaBexApp.S.withKey.global.cancelButton,
            0,
        )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(config, context, fontsUtils, true)
    }

    /**
     * The two button slots are crossed over. The ok slot carries the reject text and only closes
     * the dialog. The cancel slot carries the accept text, and its callback is the one that runs
     * actionOnConfirm before the dismiss check.
     */
    fun createDeleteAccountDialog(actionOnConfirm: Runnable): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                this.context,
                CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.confirm,
                CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.confirmMessage,
                CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.reject,
                CydaBexApp.S.withKey.userProfile.userData.formDeleteAccount.accept,
                R.layout.dialog_delete_account,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    actionOnConfirm.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }

        // Build must come first, because closeButton, cancelButton and okButton are read from the
        // built dialog; the restyling below overrides whatever build applied to those views.
        val dialog = CustomDialog.build(customConfig, this.context, this.fontsUtils)

        // The !! requires dialog_delete_account to give the dialog a close button; when
        // closeButton is null this throws NullPointerException before the dialog is returned.
        dialog.closeButton!!.setOnClickListener { dialog.dismiss() }
        // The cancel button, which carries the accept text, gets the medium display font, the
        // red_cross colour, 16sp text and no background. The ?. skips all of this when the dialog
        // has no cancel button.
        dialog.cancelButton?.apply {
            typeface = fontsUtils.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM)
            setTextColor(ContextCompat.getColor(this@DialogFactory.context, R.color.red_cross))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            background = null
        }
        dialog.okButton?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        // No lo podemos cerrar clicando fuera
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * description is parsed as legacy HTML before it reaches the config. The cancel text is empty
     * and the button is hidden, so the ok button is the only button, and it runs onConfirm before
     * dismissing.
     */
    fun createLocationNeededDialog(
        title: String,
        description: String,
        onConfirm: Runnable,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                title,
                HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.games.play.dialogLocationNeeded.acceptAction,
                "",
                R.layout.dialog_geolocation_needed_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.hideCancelButton = true
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * Same warning dialog as createPhoneVerificationDialogForResult, except that the phone
     * verification screen is always started with the fixed request code 63, so the result arrives
     * in the held Activity's onActivityResult with that code.
     */
    fun createPhoneVerificationDialog(): CustomDialog =
        createWarningPhoneDialog {
            context.startActivityForResult(VerificarTelefonoActivity.createIntent(context, true), 63)
        }

    /**
     * Shared builder for both phone verification entry points. function0 is the only thing that
     * differs between them and runs on ok before the dismiss. The cancel button is hidden, but its
     * callback is still set and only dismisses.
     */
    private fun createWarningPhoneDialog(function0: () -> Unit): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.games.play.warningPhone.title,
                CydaBexApp.S.withKey.games.play.warningPhone.description,
                CydaBexApp.S.withKey.games.play.warningPhone.acceptAction,
                CydaBexApp.S.withKey.games.play.warningPhone.cancel,
                R.layout.dialog_no_phone_banner,
            )
        config.hideCancelButton = true
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    function0()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * finalResInt is passed straight through as the request code of startActivityForResult, so the
     * caller chooses the code it will match in onActivityResult.
     */
    fun createPhoneVerificationDialogForResult(finalResInt: Int): CustomDialog =
        createWarningPhoneDialog {
            context.startActivityForResult(VerificarTelefonoActivity.createIntent(context, true), finalResInt)
        }

    /**
     * Acknowledgement only: ok dismisses, no cancel callback is attached and the cancel button is
     * hidden. Nothing from the caller runs, and the method takes no parameters.
     */
    fun createSharingNotRegisteredDialog(): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.share.shareTicket.compartirAlertSharingWithNotRegisteredUserTitle,
                CydaBexApp.S.withKey.share.shareTicket.compartirAlertSharingWithNotRegisteredUserText,
                CydaBexApp.S.withKey.global.acceptButton,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_aviso_sharing_with_user_not_registered_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.hideCancelButton = true
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * Reuses the numTenths = 0 variant of createNotEnoughTicketsDialog, so changeToManual runs on
     * ok. After build it overwrites the title, the message and the ok text through their view ids.
     * Each lookup is cast to TextView, so the layout must contain titleModel, textConfirmModel and
     * BtnOk as TextViews, or the cast throws. The cancel button keeps the global cancel text.
     */
    fun createAdminNoMoreTicketsDialog(changeToManual: Runnable): CustomDialog {
        val config =
            createNotEnoughTicketsDialog(
                changeToManual,
            )
        (config.findViewById<View>(R.id.titleModel) as TextView).text =
            CydaBexApp.S.withKey.administrationOffice.adminHasNoMoreTickets.title
        (config.findViewById<View>(R.id.textConfirmModel) as TextView).text =
            CydaBexApp.S.withKey.administrationOffice.adminHasNoMoreTickets.content
        (config.findViewById<View>(R.id.BtnOk) as TextView).text =
            CydaBexApp.S.withKey.administrationOffice.adminPicker
        return config
    }

    /**
     * numTenths selects the text set, and both branches use the same admin limit layout. callback
     * runs on ok before the dismiss; cancel only closes the dialog.
     */
    fun createNotEnoughTicketsDialog(
        callback: Runnable,
        numTenths: Int = 0,
    ): CustomDialog {
        val config: CustomDialogConfig
        // Any non-zero value, negative included, takes the message with a numTenths placeholder.
        // For example, numTenths 3 puts "3" into the message before it is parsed as legacy HTML.
        // Zero takes the fixed admin limit texts and the global cancel label.
        if (numTenths != 0) {
            config =
                CustomDialogConfig.build(
                    context,
                    CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.title,
                    HtmlCompat.fromHtml(
                        CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.message,
                            mapOf("numTenths" to numTenths.toString()),
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                    ),
                    CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.buyMoreAction,
                    CydaBexApp.S.withKey.games.play.dialogFilterAdminNotEnoughTickets.keepAmountAction,
                    R.layout.dialog_admin_favorita_limite_decimos_banner,
                )
        } else {
            config =
                CustomDialogConfig.build(
                    context,
                    CydaBexApp.S.withKey.games.play.dialogFilterAdmin.adminFavLimitTitle,
                    CydaBexApp.S.withKey.games.play.dialogFilterAdmin.adminFavLimitContent,
                    CydaBexApp.S.withKey.games.play.dialogFilterAdmin.adminFavLimitOk,
                    CydaBexApp.S.withKey.global.cancelButton,
                    R.layout.dialog_admin_favorita_limite_decimos_banner,
                )
        }
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    callback.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * Differs from createShareTicketConfirmDialog only in the ok and cancel labels; the warning
     * title, the text and the layout are the same. onConfirm runs on ok before the dismiss.
     */
    fun createShareConfirmDialog(onConfirm: () -> Unit): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.share.confirm.warningBeforeSharingTitle,
                CydaBexApp.S.withKey.share.confirm.warningBeforeSharingText,
                CydaBexApp.S.withKey.share.shareTicket.continueAction,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_aviso_compartir_banner,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(customConfig, context, fontsUtils)
    }

    /**
     * Same flow as createShareConfirmDialog, but both buttons take their labels from share.confirm
     * instead of the continue action and the global cancel text.
     */
    fun createShareTicketConfirmDialog(onConfirm: () -> Unit): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.share.confirm.warningBeforeSharingTitle,
                CydaBexApp.S.withKey.share.confirm.warningBeforeSharingText,
                CydaBexApp.S.withKey.share.confirm.buttonShareTicket,
                CydaBexApp.S.withKey.share.confirm.buttonCancel,
                R.layout.dialog_aviso_compartir_banner,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(customConfig, context, fontsUtils)
    }

    /**
     * callback is not attached to any button. Both buttons only dismiss, and the dismiss listener
     * runs callback, so it runs on every close of the dialog, whatever caused it.
     */
    fun createNoTicketsDialog(callback: Runnable): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.games.play.dialogFilterAdminNoTickets.title,
                CydaBexApp.S.withKey.games.play.dialogFilterAdminNoTickets.message,
                CydaBexApp.S.withKey.games.play.dialogFilterAdminNoTickets.acceptAction,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_admin_favorita_limite_decimos_banner,
            )
        config.hideCancelButton = true
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        val dialog = CustomDialog.build(config, context, fontsUtils)
        // Setting the listener on the built dialog means it applies to every dismiss path the
        // dialog has, not only to the two button callbacks above.
        dialog.setOnDismissListener { runCallbackOnDismiss(callback) }
        return dialog
    }

    /**
     * Cancel is hidden and notCancelable is set, which leaves the ok button as the close path
     * the config itself provides. onConfirm runs on that tap.
     */
    fun createCustomConfirmDialog(
        onConfirm: () -> Unit,
        title: String,
        body: String,
        textButton: String,
        layoutResId: Int,
    ): CustomDialog {
        // The global cancel text is passed even though hideCancelButton is set below, and the
        // cancel callback only dismisses.
        val customConfig =
            CustomDialogConfig.build(context, title, body, textButton, CydaBexApp.S.withKey.global.cancelButton, layoutResId)
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        customConfig.hideCancelButton = true
        customConfig.notCancelable = true
        return CustomDialog.build(customConfig, context, fontsUtils, true)
    }

    /**
     * No message and layout 0, so the dialog is made of the caller's title and the two
     * verification buttons. onConfirm runs on ok before the dismiss; cancel only closes the
     * dialog.
     */
    fun createVerificationMailOrPhoneDialog(
        onConfirm: Runnable,
        title: String,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                title,
                null,
                CydaBexApp.S.withKey.elroRo.dialogVerificationMailOrPhone.okButton,
                CydaBexApp.S.withKey.elroRo.dialogVerificationMailOrPhone.cancelButton,
                0,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * The unsubscribe action is on the cancel callback, whose button shows the buttonOK text. The
     * ok slot shows buttonKO and gets no callback here. Syrelix tickets use the rocket layout when
     * the syrelix is social and the syrelix layout otherwise; all other tickets use the plain layout.
     * The texts are the same in all three.
     */
    public fun createUnsubscribeDialog(
        actionOnConfirm: Runnable,
        game: String,
        boleto: Boleto,
    ): CustomDialog {
        val config: CustomDialogConfig
        // The game placeholder in the unsubscribe title is replaced by the game argument. All
        // three layouts below share this title, the content and the button texts.
        val extendedTitle =
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.title,
                mapOf(Pair("game", game)),
            )
        if (boleto.isParticipacionSyrelix) {
            val layoutId =
                if (boleto.syrelix.isSocial) {
                    R.layout.dialog_unsubscribe_rocket
                } else {
                    R.layout.dialog_unsubscribe_syrelix
                }
            config =
                CustomDialogConfig.build(
                    context,
                    extendedTitle,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.content,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.buttonKO,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.buttonOK,
                    layoutId,
                )
        } else {
            config =
                CustomDialogConfig.build(
                    context,
                    extendedTitle,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.content,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.buttonKO,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.unsubscribe.buttonOK,
                    R.layout.dialog_unsubscribe,
                )
        }
        // This callback is attached to the button labelled with the buttonOK text. No okCallback
        // is set in this method, so the button labelled buttonKO gets nothing from here.
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    actionOnConfirm.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        val dialog = CustomDialog.build(config, context, fontsUtils)
        // The findViewById result is used without a null check, so each of the three unsubscribe
        // layouts must contain a closePopUp view of type ImageViewCydaBex. It only dismisses and
        // does not run actionOnConfirm.
        dialog.findViewById<ImageViewCydaBex>(R.id.closePopUp).setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * The message is parsed as legacy HTML and no layout is given (0). actionOnConfirm runs on ok
     * before the dismiss; cancel closes without calling it.
     */
    fun createLosingChangeDialog(actionOnConfirm: () -> Unit): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.global.losingChangeDialog.title,
                HtmlCompat.fromHtml(CydaBexApp.S.withKey.global.losingChangeDialog.msg, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.global.losingChangeDialog.ok,
                CydaBexApp.S.withKey.global.cancelButton,
                0,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    actionOnConfirm()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(customConfig, context, fontsUtils)
    }

    /**
     * ok, labelled understood, only dismisses. The subscribe.button slot is the cancel side: it
     * closes this dialog and opens createUnsubscribeDialog with the same action, game and boleto.
     * content is parsed as legacy HTML, and radioText goes to the config as its sub text.
     */
    fun createSubscribeDialog(
        content: String,
        radioText: String?,
        actionOnConfirm: Runnable,
        game: String,
        boleto: Boleto,
    ): CustomDialog {
        val config: CustomDialogConfig
        // The game placeholder in the subscribe title is replaced by the game argument, as in
        // createUnsubscribeDialog. Each branch chooses only the layout.
        val extendedTitle =
            CydaBexApp.S.withPlaceholders(
                CydaBexApp.S.withKey.tickets.subscription.modalScreens.subscribe.title,
                mapOf(Pair("game", game)),
            )
        if (boleto.isParticipacionSyrelix) {
            val layoutId =
                if (boleto.syrelix.isSocial) {
                    R.layout.dialog_subscribe_rocket
                } else {
                    R.layout.dialog_subscribe_syrelix
                }
            // radioText may be null and is passed through unchanged as the boletos argument.
            config =
                CustomDialogConfig.build(
                    context,
                    extendedTitle,
                    HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY),
                    CydaBexApp.S.withKey.global.understood,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.subscribe.button,
                    layoutId,
                    boletos = radioText,
                )
        } else {
            config =
                CustomDialogConfig.build(
                    context,
                    extendedTitle,
                    HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY),
                    CydaBexApp.S.withKey.global.understood,
                    CydaBexApp.S.withKey.tickets.subscription.modalScreens.subscribe.button,
                    R.layout.dialog_subscribe,
                    boletos = radioText,
                )
        }
        // The nested dialog is built and shown only while this one is showing, and this one is
        // dismissed first, so the two never appear together. Later taps after a close do nothing
        // here.
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        createUnsubscribeDialog(actionOnConfirm, game, boleto).show()
                    }
                }
            }
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        val dialog = CustomDialog.build(config, context, fontsUtils)
        // With setCancelable(false) the dialog cannot be closed through the platform's cancel
        // paths. That leaves the two buttons and the closePopUp view below as ways out, and
        // closePopUp must exist in all three layouts.
        dialog.setCancelable(false)
        dialog.findViewById<ImageViewCydaBex>(R.id.closePopUp).setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * confirmedActivation is captured by both the ok callback and the dismiss listener. It starts
     * false and is set only by the ok tap, and the dismiss listener reads it afterwards.
     */
    fun createWarningBeforeSharingDialog(deactivate: Runnable): CustomDialog {
        var confirmedActivation = false
        val customConfig =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.share.confirm.warningBeforeSharingTitle,
                HtmlCompat.fromHtml(
                    CydaBexApp.S.withKey.groups.join.warningAutoCredit,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                ),
                CydaBexApp.S.withKey.global.activateAnyway,
                CydaBexApp.S.withKey.global.cancelButton,
                0,
            )
        // Setting the flag before dismissing matters: the dismiss triggers the listener below, and
        // the flag must already be true at that point so deactivate is skipped. No cancel callback
        // is attached, so every close that does not go through ok ends in deactivate.
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    confirmedActivation = true
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        val dialog = CustomDialog.build(customConfig, context, fontsUtils)
        // Closing the dialog without confirming undoes the activation
        dialog.setOnDismissListener {
            if (!confirmedActivation) {
                deactivate.run()
            }
        }
        return dialog
    }

    /**
     * Both buttons are hidden, their texts are empty, and notCancelable is set, so closing this
     * dialog is left to whoever holds the returned dialog.
     */
    fun createGettingLocationDialog(): CustomDialog {
        // The ok and cancel texts are empty strings because both buttons are hidden below.
        val config =
            CustomDialogConfig.build(
                this.context,
                CydaBexApp.S.withKey.check.toast.obtainingLocation,
                null,
                "",
                "",
                R.layout.dialog_getting_geolocation,
            )
        config.notCancelable = true
        config.hideOkButton = true
        config.hideCancelButton = true
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * The cancel slot is reused as the second action, send by email, so hideCancelButton = false keeps
     * it visible. Each action runs before dismiss.
     */
    public fun createDownloadProofDialog(
        onDownload: Runnable,
        onSendEmail: Runnable,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.tickets.list.buttons.proof.downloadConstancy.title,
                null,
                CydaBexApp.S.withKey.tickets.list.buttons.proof.downloadConstancy.download,
                CydaBexApp.S.withKey.tickets.list.buttons.proof.downloadConstancy.sendEmail,
                R.layout.dialog_banner_descarga_constancia,
            )
        // onDownload runs before the dismiss check, so it runs even if the dialog is no longer
        // showing.
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onDownload.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                // onSendEmail takes the place of a cancel action and follows the same
                // run-then-dismiss order as ok.
                override fun onAction(dialog: Dialog) {
                    onSendEmail.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = false
        return CustomDialog.build(config, context, fontsUtils, true)
    }

    /**
     * The ok slot is hidden and has an empty text. After build, the BtnDelte view is made visible,
     * given the delete label and used as the confirm button. Cancel runs actionOnCancel before the
     * dismiss check.
     */
    fun createNoAdminWarningDialog(
        actionOnConfirm: Runnable,
        actionOnCancel: Runnable,
    ): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                this.context,
                CydaBexApp.S.withKey.administrationOffice.filter.warningNoAdminTitle,
                HtmlCompat.fromHtml(CydaBexApp.S.withKey.administrationOffice.filter.warningNoAdminMsg, HtmlCompat.FROM_HTML_MODE_LEGACY),
                "",
                CydaBexApp.S.withKey.global.cancelButton,
                0,
            )
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    actionOnCancel.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        customConfig.hideOkButton = true
        val dialog = CustomDialog.build(customConfig, context, fontsUtils)
        // The lookup is not null-checked, so the default dialog layout (id 0) must contain a
        // TextView with id BtnDelte; otherwise setting visibility throws.
        val btnDelete = dialog.findViewById<TextView>(R.id.BtnDelte)
        btnDelete.visibility = View.VISIBLE
        btnDelete.text = CydaBexApp.S.withKey.tickets.list.buttons.delete.title
        // Through confirmAndDismiss, actionOnConfirm runs and the dialog is then dismissed with no
        // isShowing check.
        btnDelete.setOnClickListener { confirmAndDismiss(actionOnConfirm, dialog) }
        return dialog
    }

    /**
     * The top-up destination is chosen in this order. showCancelButton == true always gets the
     * first-load screen (createFirstLoadUsaIntent). No group gets the regular load screen. A group with a code and credit
     * below the price gets the load screen with the group-specific text. Anything else goes to
     * transferring money to the group, meaning a group without a code, or credit that already
     * covers the price. Load screens receive the shortfall: for example, priceToPlay 10.0 and
     * dialogCredit 3.5 give 6.5.
     */
    fun createBalanceWarningDialog(
        dialogCredit: Double,
        priceToPlay: Double,
        currentGroup: GroupInfoBase?,
        showCancelButton: Boolean? = false,
    ): CustomDialog {
        // Both branches log under the same tag. The null-group branch writes the word null for the
        // group's code and balance instead of reading them from a missing group.
        if (currentGroup != null) {
            Logger.info(
                "NO_SALDO_ALERT_TAG",
                "Saldo $dialogCredit, precioJugada $priceToPlay, código del grupo ${currentGroup.code}, saldo grupo ${currentGroup.balance}",
            )
        } else {
            Logger.info(
                "NO_SALDO_ALERT_TAG",
                "Saldo $dialogCredit, precioJugada $priceToPlay, código del grupo  null, saldo grupo null",
            )
        }
        // All three values are fixed before the config is built, and the ok callback captures
        // them. The top-up target and the request code do not change after this method returns.
        val topUpIntent: Intent
        val dialogMessage: String
        val requestCode: Int
        if (showCancelButton == true) {
            dialogMessage = CydaBexApp.S.withKey.games.play.warningBalance.description
            // The amount passed is the shortfall, price minus credit. For example, priceToPlay 4.0
            // and dialogCredit 1.5 pass 2.5.
            topUpIntent = CargarActivity.createFirstLoadUsaIntent(context, priceToPlay - dialogCredit)
            requestCode = 47
        } else if (currentGroup == null) {
            dialogMessage = CydaBexApp.S.withKey.games.play.warningBalance.description
            topUpIntent = CargarActivity.createIntent(context, priceToPlay - dialogCredit)
            requestCode = 47
        } else if (currentGroup.code != null && dialogCredit < priceToPlay) {
            dialogMessage =
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.games.play.warningBalance.descriptionGroup,
                    mapOf("amountWithCurrency" to ((context as? AbstractActivity)?.moneyFormatter?.formatCurrencyAmount(priceToPlay, 2) ?: "")),
                )
            topUpIntent = CargarActivity.createIntent(context, priceToPlay - dialogCredit)
            requestCode = 47
        } else {
            dialogMessage = CydaBexApp.S.withKey.groups.balance.noBalanceExtended
            // isWithdrawRequiredMode selects between the two group transfer screens. Both receive
            // the group and false, and neither receives an amount.
            topUpIntent =
                if (currentGroup.isWithdrawRequiredMode) {
                    TransferAndRequestMoneyToGroupActivity.createIntentFromGroup(context, currentGroup, false)
                } else {
                    TransferMoneyToGroupActivity.createIntentForGroup(context, currentGroup, false)
                }
            // Only the group transfer branch uses request code 51; the three load-screen branches
            // all use 47. The caller matches these in the Activity's onActivityResult.
            requestCode = 51
        }
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.games.play.warningBalance.title,
                dialogMessage,
                CydaBexApp.S.withKey.games.play.warningBalance.acceptAction,
                CydaBexApp.S.withKey.games.play.warningBalance.cancelAction,
                R.layout.dialog_no_saldo_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun showProgressOnClick(): Boolean = false

                // The cast requires the application object to be CydaBexApp and throws
                // ClassCastException otherwise. The wait overlay is shown before the screen is
                // launched.
                override fun ok(dialog: Dialog) {
                    (
                        this@DialogFactory
                            .context
                            .application as
                            CydaBexApp
                    ).showWaitOverlay(this@DialogFactory.context)
                    // The request code selected above travels with the launch, so the result comes
                    // back to the held Activity and not to this factory.
                    this@DialogFactory.context.startActivityForResult(topUpIntent, requestCode)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * Used by the BtnDelte click. The action runs first, then dismiss is called without the
     * isShowing guard that the config callbacks use.
     */
    private fun confirmAndDismiss(
        actionOnConfirm: Runnable,
        dialog: CustomDialog,
    ) {
        actionOnConfirm.run()
        dialog.dismiss()
    }

    /**
     * Loads the shortfall in virtual balance: costeJugada 7.5 with saldoVirtual 2.0 passes 5.5 to
     * the load screen. Unlike createBalanceWarningDialog it shows no wait overlay, always uses
     * request code 47 and attaches no cancel callback.
     */
    fun createSyrelixBalanceDialog(
        saldoVirtual: Double,
        costeJugada: Double,
    ): CustomDialog {
        // The intent is created once when the dialog is built, so the amount reflects the values
        // at build time, not at tap time.
        val topUpIntent = CargarActivity.createIntent(context, costeJugada - saldoVirtual)
        val customConfig =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.games.play.warningBalance.titleSyrelix,
                CydaBexApp.S.withKey.games.play.warningBalance.descriptionSyrelix,
                CydaBexApp.S.withKey.games.play.warningBalance.acceptAction,
                CydaBexApp.S.withKey.games.play.warningBalance.cancelAction,
                R.layout.dialog_no_saldo_banner,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun showProgressOnClick(): Boolean = false

                override fun ok(dialog: Dialog) {
                    context.startActivityForResult(topUpIntent, 47)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(customConfig, context, fontsUtils)
    }

    /**
     * Title and body come from a small decision table. For a USA user, disabledFlowsCompras
     * selects the withdraw in-progress texts and false selects the play in-progress texts. For
     * other users the withdraw texts are used. Both buttons only dismiss, and cancel is hidden.
     */
    fun createKycInProgressDialog(
        isUsa: Boolean = false,
        disabledFlowsCompras: Boolean = false,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                if (isUsa) {
                    if (disabledFlowsCompras) {
                        CydaBexApp.S.withKey.kyc.withdraw.inProgress.title
                    } else {
                        CydaBexApp.S.withKey.kyc.play.inProgress.title
                    }
                } else {
                    CydaBexApp.S.withKey.kyc.withdraw.title
                },
                if (isUsa) {
                    if (disabledFlowsCompras) {
                        HtmlCompat.fromHtml(
                            CydaBexApp.S.withKey.kyc.withdraw.inProgress.text,
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                        )
                    } else {
                        CydaBexApp.S.withKey.kyc.play.inProgress.text
                    }
                } else {
                    // For non-USA users, DateTextUtils.isChristmasPeriod switches the body to
                    // textChristmas. The check runs when the dialog is built, not when it is
                    // shown.
                    if (!DateTextUtils.isChristmasPeriod()) {
                        HtmlCompat.fromHtml(
                            CydaBexApp.S.withKey.kyc.withdraw.text,
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                        )
                    } else {
                        HtmlCompat.fromHtml(
                            CydaBexApp.S.withKey.kyc.withdraw.textChristmas,
                            HtmlCompat.FROM_HTML_MODE_LEGACY,
                        )
                    }
                },
                CydaBexApp.S.withKey.kyc.steps.verifyIdentity.selfie.confirmationInProgress.ok,
                CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
                R.layout.dialog_kyc_in_progress_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = true
        return CustomDialog.build(config, context, fontsUtils, true)
    }

    /**
     * isNewYorkUser is false when context is not an AbstractActivity. Without opcionalCompras the
     * New York check has no effect: the dialog uses the generic content and the understood label.
     * Cancel is hidden and notCancelable is set; ok only dismisses.
     */
    fun createKycOkDialog(opcionalCompras: Boolean): CustomDialog {
        val isNewYorkUser = (context as? AbstractActivity)?.isNewYorkUser() == true
        val subtitle =
            if (opcionalCompras) {
                if (isNewYorkUser) {
                    CydaBexApp.S.withKey.kyc.kycOk.contentNY
                } else {
                    CydaBexApp.S.withKey.kyc.kycOk.contentUsa
                }
            } else {
                CydaBexApp.S.withKey.kyc.kycOk.content
            }
        // Example: opcionalCompras true and a New York user give contentNY with acceptNY.
        // opcionalCompras true for any other user gives contentUsa with the load success action
        // label.
        val acceptText =
            if (opcionalCompras) {
                if (isNewYorkUser) {
                    CydaBexApp.S.withKey.kyc.kycOk.acceptNY
                } else {
                    CydaBexApp.S.withKey.payments.load.success.action
                }
            } else {
                CydaBexApp.S.withKey.global.understood
            }
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.kyc.kycOk.title,
                subtitle,
                acceptText,
                CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
                R.layout.dialog_kyc_ok_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = true
        config.notCancelable = true
        return CustomDialog.build(config, context, fontsUtils, true)
    }

    /**
     * Lists the caller's tickets under a fixed title and content. Each ticket becomes one subtitle
     * line filled with its game name and its formatted display date, and the lines are followed by
     * <br>. The list is shown in a scrollable boletosView, and understood only dismisses.
     */
    public fun createNotValidatedTicketsDialog(
        activity: AbstractActivity,
        title: String,
        content: String,
        listadoBoletos: List<Boleto>,
    ): CustomDialog {
        var htmlBoletos = StringBuilder()
        // Example: two tickets produce "line1<br>line2<br>", which fromHtmlLocal turns into two
        // lines. An empty list gives an empty Spanned and a blank ticket area.
        listadoBoletos.forEach {
            // Game names come from the activity parameter's juegosService, not from context.
            val placeholders = mapOf("game" to it.getDescNombre(activity.analyticsTracker), "date" to DateTextUtils.dateFormat.format(it.fechaMostrar))
            htmlBoletos.append(CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.tickets.warningTicketNotValid.subTitle, placeholders))
            htmlBoletos.append("<br>")
        }
        val htmlContent = htmlBoletos.toString()
        val textoBoletos = fromHtmlLocal(htmlContent)
        val config =
            CustomDialogConfig.build(
                this.context,
                title,
                content,
                CydaBexApp.S.withKey.global.understood,
                "",
                R.layout.dialog_abono_no_ejecutado,
            )
        // These three writes go to the config before build and use ?., so all of them are skipped
        // when the config has no boletosView at this point. ScrollingMovementMethod lets a long
        // ticket list scroll inside its TextView.
        config.boletosView?.visibility = View.VISIBLE
        config.boletosView?.text = textoBoletos
        config.boletosView?.movementMethod = ScrollingMovementMethod()
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.hideCancelButton = true
        val dialog = CustomDialog.build(config, context, fontsUtils, true)
        // The !! requires dialog_abono_no_ejecutado to give the dialog a close button; when
        // closeButton is null this throws NullPointerException. The close button only dismisses.
        dialog.closeButton!!.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * fromWithdraw only changes the title, and descriptionOverride replaces the default content
     * when non-null. Both buttons use the modalKycNeeded texts, and cancel is hidden.
     * isDepositAvoided hides the strip_new view after build, and that view must then exist.
     */
    public fun createKycNeededDialog(
        onConfirm: Runnable,
        actionOnCancel: Runnable? = null,
        descriptionOverride: String? = null,
        isDepositAvoided: Boolean = false,
        fromWithdraw: Boolean = false,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                if (fromWithdraw) CydaBexApp.S.withKey.kyc.withdraw.kycNeeded.title else CydaBexApp.S.withKey.kyc.modalKycNeeded.title,
                descriptionOverride ?: CydaBexApp.S.withKey.kyc.modalKycNeeded.content,
                CydaBexApp.S.withKey.kyc.modalKycNeeded.accept,
                CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
                R.layout.dialog_kyc_needed_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = true
        val dialog = CustomDialog.build(config, context, fontsUtils, true)
        // The listener runs on every dismiss, including the one after ok. An ok tap therefore runs
        // onConfirm first and then actionOnCancel when it is non-null.
        dialog.setOnDismissListener { runOnDismissIfSet(actionOnCancel) }
        if (isDepositAvoided) {
            dialog.findViewById<View>(R.id.strip_new).visibility = View.GONE
        }
        return dialog
    }

    /**
     * Dismiss listener body for the KYC dialogs. It lets actionOnCancel be null, in which case the
     * dismiss runs nothing extra.
     */
    private fun runOnDismissIfSet(actionOnCancel: Runnable?) {
        actionOnCancel?.run()
    }

    /**
     * Dismiss listener body for createNoTicketsDialog. A null callback makes the dismiss a no-op.
     */
    private fun runCallbackOnDismiss(callback: Runnable?) {
        callback?.run()
    }

    /**
     * All HTML in the ticket lists goes through here with FROM_HTML_MODE_LEGACY, the same mode
     * every other HTML text in this class uses.
     */
    private fun fromHtmlLocal(htmlContent: String): Spanned = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /**
     * limitType only selects the banner layout, charge or spending. Title, content and the ok text
     * are the same for both. The exhaustive when over LimitType forces a new branch here if the
     * enum gains a value.
     */
    public fun createElroRoLimitDialog(
        limitType: LimitType,
        actionOnAccept: Runnable?,
        title: String,
        content: Spanned,
    ): CustomDialog {
        val customConfig =
            when (limitType) {
                LimitType.CHARGE ->
                    CustomDialogConfig.build(
                        context,
                        title,
                        content,
                        CydaBexApp.S.withKey.elroRo.dialogExclusion.okButton,
                        "",
                        R.layout.dialog_limit_charge_banner,
                    )

                LimitType.SPENDING ->
                    CustomDialogConfig.build(
                        context,
                        title,
                        content,
                        CydaBexApp.S.withKey.elroRo.dialogExclusion.okButton,
                        "",
                        R.layout.dialog_limit_spending_banner,
                    )
            }
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.hideCancelButton = true
        // Build must come before the three listeners below, which all reference customDialog;
        // customConfig.messageView is read after build for the same reason.
        val customDialog = CustomDialog.build(customConfig, context, fontsUtils, true)
        // messageView is read from the config after build and must be non-null by then; !!
        // throws otherwise.
        customConfig.messageView!!.setOnClickListener { openElroRoAndDismiss(customDialog) }
        // The !! requires the built dialog to have a close button; when closeButton is null this
        // throws before the dismiss listener is attached.
        customDialog.closeButton!!.setOnClickListener { dismissDialogOnCancelClick(customDialog) }
        // actionOnAccept is tied to dismissal, not to the ok button. It runs however the dialog
        // closes: ok, the close button, or a tap on the message that opens the limits screen.
        customDialog.setOnDismissListener { runOnDismissOptional(actionOnAccept) }
        return customDialog
    }

    /**
     * Dismiss listener body for createElroRoLimitDialog; a null actionOnAccept makes the dismiss a
     * no-op.
     */
    private fun runOnDismissOptional(actionOnAccept: Runnable?) {
        actionOnAccept?.run()
    }

    /**
     * Close-button handler for the limit dialog. It dismisses directly, so the dismiss listener
     * with actionOnAccept still runs.
     */
    private fun dismissDialogOnCancelClick(customDialog: CustomDialog) {
        customDialog.dismiss()
    }

    /**
     * Order: start ElroRoActivity, then dismiss, which triggers the dialog's dismiss
     * listener. EventUserWentToEditElroRoLimits is posted last on the default EventBus.
     */
    private fun openElroRoAndDismiss(customDialog: CustomDialog) {
        context.startActivity(Intent(context, ElroRoActivity::class.java))
        customDialog.dismiss()
        EventBus.getDefault().post(EventUserWentToEditElroRoLimits())
    }

    /**
     * Same KYC-needed dialog as createKycNeededDialog with isDepositAvoided set: the play title,
     * no message, and strip_new always hidden. actionOnCancel again runs on every dismiss,
     * including after ok.
     */
    public fun createKycNeededStripDialog(
        onConfirm: Runnable,
        actionOnCancel: Runnable? = null,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.kyc.play.kycNeeded.title,
                null,
                CydaBexApp.S.withKey.kyc.modalKycNeeded.accept,
                CydaBexApp.S.withKey.kyc.modalKycNeeded.cancel,
                R.layout.dialog_kyc_needed_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = true
        val dialog = CustomDialog.build(config, context, fontsUtils, true)
        dialog.setOnDismissListener { runOnDismissIfSet(actionOnCancel) }
        // The lookup is not null-checked, so dialog_kyc_needed_banner must contain strip_new or
        // this throws.
        dialog.findViewById<View>(R.id.strip_new).visibility = View.GONE
        return dialog
    }

    /**
     * messageFromError fills the placeholder of the shipping-address message. isProcessingJugada
     * is shared with the caller: cancel sets it back to false, while ok leaves it unchanged and
     * runs confirmCallback.
     */
    fun createBuyNotAvailableAddressDialog(
        messageFromError: String,
        isProcessingJugada: AtomicBoolean,
        confirmCallback: () -> Unit,
    ): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.title,
                CydaBexApp.S.withPlaceholders(
                    CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.message,
                    mapOf("messageFromError" to messageFromError),
                ),
                CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.buy,
                CydaBexApp.S.withKey.localDeliveryInfo.buyWithNotAvailableShippingAddressAlert.cancel,
                0,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    confirmCallback()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    // Clearing the flag before the dismiss lets the caller start a new play after
                    // the user declines. The ok path leaves the flag set for confirmCallback's
                    // flow to handle.
                    isProcessingJugada.set(false)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(customConfig, context, fontsUtils)
    }

    /**
     * Delegates with the defaults isDepositAvoided false and fromWithdraw false, so strip_new
     * stays visible and the generic title is used.
     */
    fun createKycNeededSimpleDialog(
        onConfirm: Runnable,
        cancelAction: Runnable?,
        descriptionOverride: String?,
    ): CustomDialog = createKycNeededDialog(onConfirm, cancelAction, descriptionOverride)

    /**
     * The address is parsed as legacy HTML and shown as the message. The ok button starts disabled
     * until the confirm_address checkbox is checked. Cancel clears isProcessingJugada; ok runs
     * confirmCallback and leaves the flag as it is.
     */
    fun createBuyAndDeliverDialog(
        title: String,
        decimosText: String,
        address: String,
        isProcessingJugada: AtomicBoolean,
        confirmCallback: () -> Unit,
    ): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                context,
                title,
                HtmlCompat.fromHtml(address, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.localDeliveryInfo.buyAndDeliver,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_confirm_envio,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    confirmCallback()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    isProcessingJugada.set(false)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        // This runs before build; ?. makes it a no-op while messageView is null.
        customConfig.messageView?.setTextColor(ContextCompat.getColor(context, R.color.greyBody))
        val dialog = CustomDialog.build(customConfig, context, fontsUtils)
        // The confirm_address section is made visible here, after build. That requires
        // dialog_confirm_envio to contain confirm_address, checkbox and BtnOk, because none of the
        // three lookups is null-checked.
        val layoutConfirm = dialog.findViewById<View>(R.id.confirm_address)
        layoutConfirm.visibility = View.VISIBLE
        val checkbox = dialog.findViewById<CheckBox>(R.id.checkbox)
        val btnOk = dialog.findViewById<TextView>(R.id.BtnOk)
        // Disabled at alpha 0.4 until the checkbox listener enables it, so ok cannot fire before
        // the user ticks the address confirmation.
        btnOk.isEnabled = false
        btnOk.alpha = 0.4f
        // Each check change is passed to toggleConfirmEnabled. Example: ticking sets enabled true
        // and alpha 1.0; unticking sets enabled false and alpha 0.4.
        checkbox.setOnCheckedChangeListener { _, isChecked -> toggleConfirmEnabled(customConfig, btnOk, isChecked) }
        // A tap anywhere on the row is forwarded to the checkbox, which toggles it and fires the
        // listener above just as a direct tap would.
        layoutConfirm.setOnClickListener { performCheckboxClick(checkbox) }
        return dialog
    }

    /**
     * performClick toggles the CheckBox and runs its click handling, so its checked-change
     * listener fires as well.
     */
    private fun performCheckboxClick(checkbox: CheckBox) {
        checkbox.performClick()
    }

    /**
     * Keeps the ok button's enabled state and opacity in step with isChecked: 1.0 when enabled,
     * 0.4 when disabled.
     */
    private fun toggleConfirmEnabled(
        customConfig: CustomDialogConfig,
        btnOk: TextView,
        isChecked: Boolean,
    ) {
        customConfig.okText
        btnOk.isEnabled = isChecked
        btnOk.alpha = if (isChecked) 1.0f else 0.4f
    }

    /**
     * Pickup counterpart of createBuyAndDeliverDialog, without the checkbox gate: ok is usable at
     * once. Cancel clears isProcessingJugada, and ok runs confirmCallback before the dismiss.
     */
    fun createBuyAndPickupDialog(
        title: String,
        content: String,
        isProcessingJugada: AtomicBoolean,
        confirmCallback: () -> Unit,
    ): CustomDialog {
        val customConfig =
            CustomDialogConfig.build(
                context,
                title,
                HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.localDeliveryInfo.buyAndPickup,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_confirm_recogida,
            )
        customConfig.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    confirmCallback()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        customConfig.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    isProcessingJugada.set(false)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(customConfig, context, fontsUtils)
    }

    /**
     * callback is not tied to either button. Both buttons only dismiss, and the dismiss listener
     * runs callback, so it runs once for each close of the dialog.
     */
    fun createLocalDeliveryModalDialog(callback: () -> Unit): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.localDeliveryInfo.modal.title,
                HtmlCompat.fromHtml(CydaBexApp.S.withKey.localDeliveryInfo.modal.content, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.localDeliveryInfo.modal.ok,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_recogidas_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        val dialog = CustomDialog.build(config, context, fontsUtils)
        dialog.setOnDismissListener { callback() }
        return dialog
    }

    /**
     * Same ticket list as createNotValidatedTicketsDialog, but the message and the buttons depend
     * on the count. With more than one ticket it uses the no-repeat message, labels ok understood
     * and hides cancel. With one ticket or none it uses the single message, labels ok retry bet
     * and leaves an understood cancel button visible.
     */
    fun createNotValidatedBoletoDialog(
        activity: AbstractActivity,
        gameDescModifiersViewModel: BelreRexModifiers,
        listadoBoletos: List<Boleto>,
        title: String,
    ): CustomDialog {
        Logger.debug("SmsRetrieverCydabex", "createBoletoNovalidadoDialog()")
        var htmlBoletos = StringBuilder()
        listadoBoletos.forEach {
            val placeholders = mapOf("game" to it.getDescNombre(activity.analyticsTracker), "date" to DateTextUtils.dateFormat.format(it.fechaMostrar))
            htmlBoletos.append(CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.tickets.warningTicketNotValid.subTitle, placeholders))
            htmlBoletos.append("<br>")
        }
        // Example: three tickets select messageNotRepeat, while one ticket or an empty list
        // selects message.
        val usedMessageKey =
            if (listadoBoletos.size > 1) {
                CydaBexApp.S.withKey.tickets.warningTicketNotValid.messageNotRepeat
            } else {
                CydaBexApp.S.withKey.tickets.warningTicketNotValid.message
            }
        val htmlContent = htmlBoletos.toString()
        val textoBoletos = fromHtmlLocal(htmlContent)
        val config =
            CustomDialogConfig.build(
                this.context,
                title,
                usedMessageKey,
                if (listadoBoletos.size > 1) {
                    CydaBexApp.S.withKey.global.understood
                } else {
                    CydaBexApp.S.withKey.tickets.warningTicketNotValid.retryBet
                },
                CydaBexApp.S.withKey.global.understood,
                R.layout.dialog_boleto_no_validado,
            )
        config.boletosView?.visibility = View.VISIBLE
        config.boletosView?.text = textoBoletos
        config.boletosView?.movementMethod = ScrollingMovementMethod()
        // Both labels lead to the same result: ok only dismisses, and no cancel callback is
        // attached.
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        if (listadoBoletos.size > 1) {
            config.hideCancelButton = true
        }
        val dialog = CustomDialog.build(config, context, fontsUtils, true)
        // The !! requires the built dialog to have a close button; when closeButton is null this
        // throws NullPointerException.
        dialog.closeButton!!.setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * Ok calls activate with the auto-credit maximum chosen in the dialog, which is 0 when auto
     * credit is off. When autoCreditEnabled is true, an auto-credit section is inflated into the
     * dialog and wired to a switch and an amount selector. Cancel is hidden, so ok is the only
     * button. The SuppressLint covers the touch listeners below, which never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createGroupWelcomeDialog(
        name: String,
        autoCreditEnabled: Boolean,
        imageUrl: String?,
        activate: (Int) -> Void?,
    ): CustomDialog {
        // autoCreditMaxAmount is the one value activate receives. The toggle and the plus and
        // minus touch listeners change it, and the ok callback reads it when tapped. It starts at
        // 0, so activate receives 0 unless the switch is turned on.
        var autoCreditMaxAmount = 0
        val contentMsg =
            if (autoCreditEnabled) {
                // With auto credit the message is the mandatory-load text parsed as HTML; without
                // it, the plain non-mandatory text.
                HtmlCompat.fromHtml(CydaBexApp.S.withKey.groups.join.welcomeContentCargaObligatoria, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                CydaBexApp.S.withKey.groups.join.welcomeContentCargaNoObligatoria
            }
        val config =
            CustomDialogConfig.build(
                this.context,
                CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.groups.join.successWithName, Collections.singletonMap("group", name)),
                contentMsg,
                CydaBexApp.S.withKey.groups.create.buttonContinue,
                CydaBexApp.S.withKey.global.cancelButton,
                R.layout.dialog_group_welcome_image,
            )
        config.hideCancelButton = true
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    activate(autoCreditMaxAmount)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        val dialog = CustomDialog.build(config, context, fontsUtils)
        // The image is loaded from imageUrl into the dialog's image view at 100 by 100, with
        // group_default as the fallback resource.
        ImageLoader.loadImageWithResource(dialog.findViewById<ImageView>(R.id.image), imageUrl, R.drawable.group_default, 100, 100)
        val res = dialog.findViewById<LinearLayout>(R.id.linear_layout)
        val layoutAutoCredit =
            this.context.layoutInflater.inflate(R.layout.section_auto_credit, res, false)
        if (autoCreditEnabled) {
            layoutAutoCredit.visibility = View.VISIBLE
            res.addView(layoutAutoCredit)
            val toggle = layoutAutoCredit.findViewById<SlideSelector>(R.id.auto_credit_switch)
            val amount =
                layoutAutoCredit.findViewById<AmountSelectorWithDecimals>(R.id.auto_credit_max_amount)
            amount.setTitleText(CydaBexApp.S.withKey.global.maxAmount)
            layoutAutoCredit.findViewById<View>(R.id.botonSelectorHelp).visibility = View.GONE
            // Turning the switch on shows the selector and sets both the counter and the shown
            // value to 5. Turning it off hides the selector, sets the counter to 0 and pushes -1.0
            // to the widget.
            toggle.setOnSelectorChangedListener {
                    activated ->
                if (activated) {
                    amount.visibility = View.VISIBLE
                    autoCreditMaxAmount = 5
                    amount.setValueWithDecimals(5.0)
                } else {
                    amount.visibility = View.GONE
                    autoCreditMaxAmount = 0
                    amount.setValueWithDecimals(-1.0)
                }
            }
            amount.setStepValue(5)
            amount.setMinValue(5)
            val binding = AmountSelectorBinding2.bind(amount)
            binding.amountText.typeface =
                fontsUtils.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM)
            // The counter here is kept separately from the widget and pushed into it with
            // setValueWithDecimals. The listener returns false, so it does not consume the touch.
            // It lowers by 5 only while above 5: from 10 to 5, and at 5 it stays at 5.
            binding.minusButton.setOnTouchListener(
                object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent): Boolean {
                        if (event.action == MotionEvent.ACTION_UP && autoCreditMaxAmount > 5) {
                            autoCreditMaxAmount -= 5
                            amount.setValueWithDecimals(autoCreditMaxAmount.toDouble())
                        }
                        return false
                    }
                },
            )
            // No upper bound: each ACTION_UP adds 5. Example: switch on gives 5, then two plus
            // taps give 15 and one minus tap gives 10, which is what activate receives on ok.
            binding.plusButton.setOnTouchListener(
                object : View.OnTouchListener {
                    override fun onTouch(view: View, event: MotionEvent): Boolean {
                        if (event.action == MotionEvent.ACTION_UP) {
                            autoCreditMaxAmount += 5
                            amount.setValueWithDecimals(autoCreditMaxAmount.toDouble())
                        }
                        return false
                    }
                },
            )
        }
        return dialog
    }

    /**
     * Plain notice with the caller's title and message; cancel is hidden and ok only dismisses.
     */
    fun createInfoDialog(
        title: String,
        msg: String,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                title,
                msg,
                CydaBexApp.S.withKey.global.acceptButton,
                CydaBexApp.S.withKey.global.cancelButton,
                0,
            )
        config.hideCancelButton = true
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * Ok opens the user data screen with request code 62 and adds the DATA_REQUEST_NEEDED extra
     * only when dataRequestNeeded is non-null. Cancel is hidden, and its callback only dismisses.
     */
    fun createRequiredDataDialog(dataRequestNeeded: String?): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.userProfile.checkUserData.fillYourData,
                HtmlCompat.fromHtml(CydaBexApp.S.withKey.games.play.warningRequiredData.description, HtmlCompat.FROM_HTML_MODE_LEGACY),
                CydaBexApp.S.withKey.games.play.warningRequiredData.acceptAction,
                CydaBexApp.S.withKey.userProfile.ambassador.ambassadorDialogCancelBtn,
                R.layout.dialog_no_datos_banner,
            )
        config.hideCancelButton = true
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    val intent = DatosUsuarioActivity.createIntent(context)
                    if (dataRequestNeeded != null) {
                        intent.putExtra("DATA_REQUEST_NEEDED", dataRequestNeeded)
                    }
                    context.startActivityForResult(intent, 62)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * contactPhone fills the placeholder of the failure body, which is then parsed as legacy HTML.
     * Both buttons only dismiss, and cancel is hidden.
     */
    fun createLoadFailDialog(contactPhone: String): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.payments.load.fail.title,
                HtmlCompat.fromHtml(
                    CydaBexApp.S.withPlaceholders(
                        CydaBexApp.S.withKey.payments.load.fail.body,
                        mapOf("contactPhone" to contactPhone),
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                ),
                CydaBexApp.S.withKey.payments.load.fail.ok,
                CydaBexApp.S.withKey.global.cancelButton,
                0,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = true
        val dialog = CustomDialog.build(config, context, fontsUtils, true)
        // A tap on the message text opens the suggestion screen but does not dismiss the dialog.
        // The lookup is not null-checked, so the built dialog must contain textConfirmModel.
        dialog.findViewById<View>(R.id.textConfirmModel).setOnClickListener {
            context.startActivity(SugerenciaActivity.createIntent(context))
        }
        return dialog
    }

    /**
     * The seventh build argument is the not-show-more text. All preference writes and the screen
     * launch go through context as? AbstractActivity, so each of them does nothing when context is
     * another Activity type.
     */
    fun createSuggestionDialog(): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.suggestions.suggestionAlert.title,
                CydaBexApp.S.withKey.suggestions.suggestionAlert.content,
                CydaBexApp.S.withKey.suggestions.suggestionAlert.okButton,
                CydaBexApp.S.withKey.suggestions.suggestionAlert.cancelButton,
                R.layout.dialog_suggestions,
                CydaBexApp.S.withKey.games.play.dialogConfirmPlay.checkNotShowMore,
            )
        // Stores when the suggestion prompt was last shown; -2 after answering, -1 when it must not show again
        (context as? AbstractActivity)?.preferencesService?.setLastTimeSuggestionModalWasShown(Date().time)
        // Ok opens the suggestion screen and then stores -2, before the dismiss check.
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    (context as? AbstractActivity)?.startActivity(SugerenciaActivity.createIntent(context))
                    (context as? AbstractActivity)?.preferencesService?.setLastTimeSuggestionModalWasShown(-2L)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        // Cancel writes the current time again, replacing the timestamp stored at build time.
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    (context as? AbstractActivity)?.preferencesService?.setLastTimeSuggestionModalWasShown(Date().time)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        // The dismissCallback stores -1. Which user action triggers it is decided inside
        // CustomDialog, not in this class.
        config.dismissCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    (context as? AbstractActivity)?.preferencesService?.setLastTimeSuggestionModalWasShown(-1L)
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        return CustomDialog.build(config, context, fontsUtils, true)
    }

    /**
     * onConfirm runs on ok before the dismiss; cancel only closes the dialog. hideCancelButton is
     * set to false explicitly, so both buttons stay visible.
     */
    fun createRequestWithdrawalDialog(onConfirm: Runnable): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.userProfile.balance.requestWithdrawalModal.title,
                CydaBexApp.S.withKey.userProfile.balance.requestWithdrawalModal.description,
                CydaBexApp.S.withKey.userProfile.balance.requestWithdrawalModal.buttonAccept,
                CydaBexApp.S.withKey.global.cancelButton,
                0,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onConfirm.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = false
        return CustomDialog.build(config, context, fontsUtils, true)
    }

    /**
     * Title-only notice: null message, layout 0, cancel hidden, and ok only dismisses.
     */
    fun createWaitAfterAddingBankAccountDialog(): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.payments.load.addMethod.waitMessageAfterAddingBankAccount.title,
                null,
                CydaBexApp.S.withKey.payments.load.addMethod.waitMessageAfterAddingBankAccount.ok,
                CydaBexApp.S.withKey.global.cancelButton,
                0,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.hideCancelButton = true
        return CustomDialog.build(config, context, fontsUtils, true)
    }

    /**
     * The ok callback is created before the config and attached after build of the config, which
     * has the same effect as attaching it inline. The cancel text is empty and the button is
     * hidden.
     */
    fun createNoDetermineLocationDialog(): CustomDialog {
        val okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        val config =
            CustomDialogConfig.build(
                context,
                CydaBexApp.S.withKey.availableStatesDialog.titleNoDetermineLocation,
                CydaBexApp.S.withKey.availableStatesDialog.contentNoDetermineLocation,
                CydaBexApp.S.withKey.availableStatesDialog.gotItButton,
                "",
                R.layout.dialog_geolocation_cancel,
            )
        config.okCallback = okCallback
        config.hideCancelButton = true
        return CustomDialog.build(config, context, fontsUtils)
    }

    /**
     * onRetry runs on ok before the dismiss. The cancel callback only dismisses and the cancel
     * button is hidden, so retry is the only visible action.
     */
    fun createKycKoDialog(
        title: String,
        content: String,
        onRetry: Runnable,
    ): CustomDialog {
        val config =
            CustomDialogConfig.build(
                context,
                title,
                content,
                CydaBexApp.S.withKey.kyc.kycKo.accept,
                CydaBexApp.S.withKey.kyc.kycKo.cancel,
                R.layout.dialog_kyc_ko_banner,
            )
        config.okCallback =
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    onRetry.run()
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                override fun showProgressOnClick(): Boolean = false
            }
        config.cancelCallback =
            object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        config.hideCancelButton = true
        return CustomDialog.build(config, context, fontsUtils, true)
    }
}
