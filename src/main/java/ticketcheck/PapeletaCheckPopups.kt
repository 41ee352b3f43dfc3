/*
 * Builds the dialogs for checking and redeeming a scanned papeleta code, and runs the redeem
 * request itself. setupButtonAction picks one result dialog from validation results and binds it
 * to a button. The prize, save and provisional dialogs share an OK callback from
 * createRedeemCallback, which calls redeemPapeleta. redeemPapeleta either asks for missing user
 * data or calls canjearPapeletaSingle, maps the returned status to a result dialog, posts
 * EventPapeletaCanjeada on success and closes the caller's dialog. The success and same-user
 * dialogs can reopen MainActivity on the redeemed ticket; the class keeps no mutable state besides
 * its constructor-injected activity and services.
 */
package ticketcheck

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.core.text.HtmlCompat
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.beans.RestOperation
import com.cydabex.beans.events.EventPapeletaCanjeada
import com.cydabex.services.dto.ValidacionResultadoDTO
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum
import com.cydabex.utils.FontManager
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxUtils
import dialogs.DialogFactory
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig
import app.network.RestOperationException
import app.services.EndPointConfigService
import app.services.AgendaRepository
import app.services.TicketService
import java.text.NumberFormat
import java.util.Collections

/**
 * The activity in context is the parent for every dialog and the subscriber, and it is what gets
 * started from or finished. No method here changes the constructor values, so one instance can
 * build any number of dialogs.
 */
class PapeletaCheckPopups(
    val context: AbstractActivity,
    private val fontsUtils: FontManager,
    private val endPointConfigService: EndPointConfigService,
    private val boletosService: TicketService,
    private val userService: AgendaRepository
) {

    /**
     * Redeems papeletaCode on the server, while papeletaCodeToShow is used only in dialog text and
     * in the posted event. dialog is the dialog that started the redeem, and it is closed once an
     * outcome is known.
     */
    fun redeemPapeleta(
        papeletaCode: String,
        papeletaCodeToShow: String,
        dialog: Dialog?
    ) {
        // Without the required user data no request is sent. The caller's dialog is closed first,
        // then the required-data dialog is shown with the raw code rather than the display code.
        if (!userService.isUserDataFilled2) {
            dialog?.dismiss()
            DialogFactory(context, fontsUtils).createRequiredDataDialog(papeletaCode).show()
        } else {
            // The request runs through RxUtils with a ProgressSubscriber built on the same
            // activity, so onError and onSuccess below decide which dialog follows.
            RxUtils.subscribe(
                boletosService.canjearPapeletaSingle(papeletaCode),
                object : ProgressSubscriber<RestOperation>(context) {
                    // A rejection can arrive as a RestOperationException carrying a RestOperation,
                    // whose status string is compared with the enum names. Any other throwable, or
                    // a status outside these three, is passed to super.onError.
                    override fun onError(e: Throwable?) {
                        when {
                            (e != null && e is RestOperationException) -> when {
                                ValidacionResultadoDTO.StatusEnum.ERROR_NOT_EXISTS.name == e.restOperation.status -> buildNotExistsDialog().show()

                                ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name == e.restOperation.status -> buildUsedOtherUserDialog().show()

                                // The boletoId from the exception's operation is passed on so the
                                // same-user dialog can open that ticket.
                                ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name == e.restOperation.status -> {
                                    buildUsedSameUserDialog(
                                        papeletaCodeToShow,
                                        e.restOperation.boletoId
                                    ).show()
                                }

                                else -> super.onError(e)
                            }
                            else -> super.onError(e)
                        }
                        // Every error path ends by closing the caller's dialog, after the outcome
                        // dialog has already been shown. The isShowing check skips a dialog that
                        // is already closed.
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }

                    // A response that arrives normally can still carry an error status, so the
                    // same three statuses are checked again here. Success needs both isOk and a
                    // non-null boletoId. For example, isOk true with a null boletoId and none of
                    // the three statuses shows no dialog at all, and only closes the caller's
                    // dialog.
                    override fun onSuccess(result: RestOperation?) {
                        super.onSuccess(result)
                        when {
                            (result?.isOk == true && result.boletoId != null) -> {
                                // The success dialog is shown before the event is posted, and the
                                // event carries the display code and the new ticket id.
                                buildRedeemOkDialog(
                                    papeletaCodeToShow,
                                    result.boletoId
                                ).show()
                                // avisamos de que la papeleta se ha canjeado
                                EventBus.getDefault()
                                    .post(EventPapeletaCanjeada(papeletaCodeToShow, result.boletoId))
                            }
                            ValidacionResultadoDTO.StatusEnum.ERROR_NOT_EXISTS.name == result?.status -> buildNotExistsDialog().show()

                            ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name == result?.status -> buildUsedOtherUserDialog().show()

                            // result?.boletoId can be null here, and then the dialog's OK only
                            // dismisses without navigating.
                            ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name == result?.status -> {
                                buildUsedSameUserDialog(
                                    papeletaCodeToShow,
                                    result?.boletoId
                                ).show()
                            }
                        }
                        // As in onError, the caller's dialog is closed only after the outcome
                        // dialog, on every success path including the one that shows nothing.
                        if (dialog != null && dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                },
                context
            )
        }
    }

    /**
     * The popup is chosen now from the first entry of infosSyrelix, and the button only shows it
     * later. infosSyrelix must not be empty, because first() throws NoSuchElementException on an
     * empty list.
     */
    fun setupButtonAction(
        buttonAction: TextView,
        infosSyrelix: List<ValidacionResultadoDTO.ValidationSingleResultado>,
        codigoToShow: String,
        codigo: String,
        statusPapeleta: String,
        boletoId: Long?
    ) {
        // popup stays null when no branch matches, for example a first estado not listed below and
        // a statusPapeleta that is not a used status. A click then does nothing.
        var popup: CustomDialog? = null
        // This is the default label, replaced only in the same-user branch.
        buttonAction.text = CydaBexApp.strings.withKey.check.popup.redeemConfirm.acceptText
        // Only the first entry's estado chooses the branch. statusPapeleta is consulted only for
        // the two used cases, and it is checked first, so it wins over the entry. For example, a
        // first estado of OK with statusPapeleta "ERROR_ALREADY_USED_BY_OTHERUSER" gives the
        // used-by-other dialog.
        val resultadoOfEachSyrelix = infosSyrelix.first()

        // comprobamos si esta canjeada la papeleta
        if (resultadoOfEachSyrelix.estado == StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER ||
            StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name == statusPapeleta
        ) {
            popup = buildUsedOtherUserDialog()
        } else if (resultadoOfEachSyrelix.estado == StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER ||
            StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name == statusPapeleta
        ) {
            buttonAction.text = CydaBexApp.strings.withKey.check.popup.redeemOk.acceptText
            popup = buildUsedSameUserDialog(codigoToShow, boletoId)
        } else if (resultadoOfEachSyrelix.estado == StatusEnum.ERROR_NOT_EXISTS) {
            popup = buildNotExistsDialog()
        } else if (resultadoOfEachSyrelix.estado == StatusEnum.NO_RESULTADO) {
            // Antes del sorteo, "guardar"
            popup = buildSaveDialog(codigo, codigoToShow)
        } else if (resultadoOfEachSyrelix.estado == StatusEnum.OK) {
            // Despues del sorteo, premiada o no premiada
            val interestingPrizes = infosSyrelix.map { it.premio ?: 0.0 }
            // Si tiene algun premio, mostraremos el popup como si fuera un boleto premiado
            if (interestingPrizes.sum() > 0.0) {
                // In the OK branch every entry counts, with null prizes read as 0.0. For example,
                // premios [null, 2.5, 0.0] sum to 2.5, which gives the prize dialog for 2.5. If
                // all premios are null, the sum is 0.0 and the no-prize dialog is shown.
                popup = buildPrizeDialog(
                    interestingPrizes.sum(),
                    codigo,
                    codigoToShow
                )
            } else {
                // The provisional branch below differs: it uses only the first entry's premio,
                // with 0.0 when that is null.
                popup = buildNoPrizeDialog()
            }
        } else if (resultadoOfEachSyrelix.estado == StatusEnum.PREMIADO_FALTA_ESCRUTINIO ||
            (resultadoOfEachSyrelix.estado == StatusEnum.PREMIADO_SIN_ACERTANTES)
        ) {
            // Durante el sorteo, premiado provisionalmente
            popup = buildProvisionalDialog(
                resultadoOfEachSyrelix.premio ?: 0.0,
                codigo,
                codigoToShow
            )
        }
        // The listener captures the dialog built above, so every click shows that same instance.
        buttonAction.setOnClickListener { popup?.show() }
    }

    /**
     * Offers to redeem a winning papeleta, and its OK starts the redeem through
     * createRedeemCallback. The title is rebuilt with a "prize" placeholder set to the amount
     * formatted by NumberFormat in the default locale, with the endpoint's currency symbol
     * appended. For example, 1234.5 in a US locale formats as "1,234.5".
     */
    fun buildPrizeDialog(
        prize: Double,
        papeletaCode: String,
        papeletaCodeToShow: String
    ): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.prized.title,
            CydaBexApp.strings.withKey.check.popup.prized.description,
            CydaBexApp.strings.withKey.check.scanner.rightButton.redeem,
            CydaBexApp.strings.withKey.global.cancelButton,
            R.layout.dialog_banner_papeleta_with_premio
        )
        dialogConfig.title = CydaBexApp.strings.withPlaceholders(
            CydaBexApp.strings.withKey.check.popup.prized.title,
            Collections.singletonMap(
                "prize",
                NumberFormat.getInstance().format(prize) + endPointConfigService.getEndPointInfo()?.currencySymbol
            )
        )

        dialogConfig.okCallback = createRedeemCallback(papeletaCode, papeletaCodeToShow)

        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Informational dialog for a result with no prize. The cancel button is hidden, OK only
     * dismisses, and no progress is shown on click.
     */
    fun buildNoPrizeDialog(
    ): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.noPrize.title,
            CydaBexApp.strings.withKey.check.popup.noPrize.description,
            okText = CydaBexApp.strings.withKey.global.acceptButton,
            cancelText = CydaBexApp.strings.withKey.global.cancelButton,
            idIconLayout = R.layout.dialog_banner_papeleta_without_premio
        )

        dialogConfig.hideCancelButton = true

        dialogConfig.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Offers to redeem before the draw. It uses the same redeem callback as buildPrizeDialog and
     * differs only in its texts and banner.
     */
    fun buildSaveDialog(
        papeletaCode: String,
        papeletaCodeToShow: String
    ): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.save.title,
            CydaBexApp.strings.withKey.check.popup.save.description,
            CydaBexApp.strings.withKey.check.scanner.rightButton.redeem,
            CydaBexApp.strings.withKey.global.cancelButton,
            R.layout.dialog_banner_papeleta_canje_before_sorteo
        )
        dialogConfig.okCallback = createRedeemCallback(papeletaCode, papeletaCodeToShow)
        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Confirms a finished redeem. The body is written straight into the textConfirmModel view as
     * HTML, with the "code" placeholder filled in. If the content view or that view is absent, the
     * safe calls simply leave the text unset.
     */
    fun buildRedeemOkDialog(codigoToShow: String, boletoId: Long?): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.redeemOk.title,
            CydaBexApp.strings.withKey.check.popup.redeemOk.description,
            CydaBexApp.strings.withKey.check.popup.redeemOk.acceptText,
            CydaBexApp.strings.withKey.global.cancelButton,
            R.layout.dialog_banner_success
        )

        dialogConfig.contentView?.findViewById<TextView?>(R.id.textConfirmModel)?.setText(
            HtmlCompat.fromHtml(
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.check.popup.redeemOk.description,
                    Collections.singletonMap("code", codigoToShow)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

        dialogConfig.hideCancelButton = false

        dialogConfig.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                // Navigation happens only with a ticket id. MainActivity receives it as
                // "IDBOLETO", and FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward
                // and clears the activities above it. The dialog is dismissed in both cases.
                if (boletoId != null) {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("IDBOLETO", boletoId)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                }
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Informational dialog for an unknown code, with only an OK button that dismisses it.
     */
    fun buildNotExistsDialog(
    ): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.errorNotExists.title,
            CydaBexApp.strings.withKey.check.popup.errorNotExists.description,
            okText = CydaBexApp.strings.withKey.global.acceptButton,
            cancelText = CydaBexApp.strings.withKey.global.cancelButton,
            idIconLayout = R.layout.dialog_banner_papeleta_not_found_error
        )

        dialogConfig.hideCancelButton = true

        dialogConfig.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Offers to redeem a provisionally winning papeleta through the shared redeem callback, with 0
     * passed as the banner layout. The description is filled with a "quantity" placeholder, using
     * the same amount format as buildPrizeDialog, and is set as plain text rather than HTML.
     */
    fun buildProvisionalDialog(
        prize: Double,
        papeletaCode: String,
        papeletaCodeToShow: String
    ): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.provisional.title,
            CydaBexApp.strings.withKey.check.popup.provisional.description,
            CydaBexApp.strings.withKey.check.scanner.rightButton.redeem,
            CydaBexApp.strings.withKey.global.cancelButton,
            0
        )
        dialogConfig.contentView?.findViewById<TextView?>(R.id.textConfirmModel)?.text =
            CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.check.popup.provisional.description,
                Collections.singletonMap(
                    "quantity",
                    NumberFormat.getInstance().format(prize) + endPointConfigService.getEndPointInfo()?.currencySymbol
                )
            )

        dialogConfig.okCallback = createRedeemCallback(papeletaCode, papeletaCodeToShow)
        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Used when this same user already redeemed the code. It uses the usedSameUser title and
     * banner but the redeemOk description and button text. Its OK behaves like the one in
     * buildRedeemOkDialog, opening the ticket only when boletoId is non-null.
     */
    fun buildUsedSameUserDialog(codigo: String, boletoId: Long?): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.usedSameUser.title,
            CydaBexApp.strings.withKey.check.popup.usedSameUser.description,
            CydaBexApp.strings.withKey.check.popup.redeemOk.acceptText,
            CydaBexApp.strings.withKey.global.cancelButton,
            R.layout.dialog_banner_papeleta_ya_canjeado
        )
        dialogConfig.contentView?.findViewById<TextView?>(R.id.textConfirmModel)?.setText(
            HtmlCompat.fromHtml(
                CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.check.popup.redeemOk.description,
                    Collections.singletonMap("code", codigo)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        dialogConfig.hideCancelButton = false

        dialogConfig.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                if (boletoId != null) {
                    val intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("IDBOLETO", boletoId)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                }
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Informational dialog for a code redeemed by another user. The cancel button is hidden, and
     * OK only dismisses.
     */
    fun buildUsedOtherUserDialog(
    ): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.usedOtherUser.title,
            CydaBexApp.strings.withKey.check.popup.usedOtherUser.description,
            okText = CydaBexApp.strings.withKey.global.acceptButton,
            cancelText = CydaBexApp.strings.withKey.global.cancelButton,
            idIconLayout = R.layout.dialog_banner_papeleta_ya_canjeada_error
        )

        dialogConfig.hideCancelButton = true

        dialogConfig.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Shares its banner and behaviour with buildUsedOtherUserDialog, with its own texts and no
     * navigation.
     */
    fun buildUsedNoRedirectDialog(
    ): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.usedNoRedirect.title,
            CydaBexApp.strings.withKey.check.popup.usedNoRedirect.description,
            okText = CydaBexApp.strings.withKey.global.acceptButton,
            cancelText = CydaBexApp.strings.withKey.global.cancelButton,
            idIconLayout = R.layout.dialog_banner_papeleta_ya_canjeada_error
        )

        dialogConfig.hideCancelButton = true

        dialogConfig.okCallback = object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }

        return CustomDialog.factory.build(dialogConfig, context, fontsUtils)
    }

    /**
     * Built from an empty DialogConfig instead of the factory. It inflates the manual-entry layout
     * and hides both buttons, so the layout's own views drive the dialog.
     */
    fun buildManualInputDialog(
        finishActivity: Boolean = false
    ): CustomDialog {
        val dialogConfig = DialogConfig()
        dialogConfig.contentView =
            android.view.View.inflate(context, R.layout.layout_grid_modal_scanner_manual, null)
        dialogConfig.title = CydaBexApp.strings.withKey.check.manual.input.title
        dialogConfig.hideCancelButton = true
        dialogConfig.hideOkButton = true
        // The cancel action dismisses only a dialog that is still showing.
        dialogConfig.cancelCallback = object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
        val dialog = CustomDialog.factory.build(dialogConfig, context, fontsUtils)
        // Every dismissal goes through finishOnDismiss, so with finishActivity true any way of
        // closing this dialog also closes the host activity.
        dialog.setOnDismissListener { di -> finishOnDismiss(finishActivity, di) }
        return dialog
    }

    /**
     * Finishes the host activity only when the flag passed to buildManualInputDialog was true.
     */
    private fun finishOnDismiss(
        finishActivity: Boolean,
        di: DialogInterface
    ) {
        if (finishActivity) {
            context.finish()
        }
    }

    /**
     * This shared OK callback hands the clicked dialog to redeemPapeleta, which closes that dialog
     * once the outcome is shown. Unlike the informational dialogs, it asks for progress on click.
     */
    fun createRedeemCallback(
        papeletaCode: String,
        papeletaCodeToShow: String
    ) = object : ConfirmCallback {
        override fun ok(dialog: Dialog) {
            redeemPapeleta(papeletaCode, papeletaCodeToShow, dialog)
        }

        override fun showProgressOnClick(): Boolean {
            return true
        }
    }

    /**
     * Shows an empty, button-less dialog at once and starts the redeem, using the same code for
     * the request and for display. The dialog stays open until redeemPapeleta dismisses it, either
     * after the response or before the required-data dialog.
     */
    fun showPapeletaDialog(papeletaCode: String): CustomDialog {
        val dialogConfig = DialogConfig.factory.build(
            context,
            CydaBexApp.strings.withKey.check.popup.papeleta.title,
            CydaBexApp.strings.withKey.check.popup.papeleta.description,
            CydaBexApp.strings.withKey.check.scanner.rightButton.redeem,
            CydaBexApp.strings.withKey.global.cancelButton,
            0
        )
        dialogConfig.hideCancelButton = true

        dialogConfig.hideOkButton = true
        val dialog = CustomDialog.factory.build(dialogConfig, context, fontsUtils)
        dialog.show()
        redeemPapeleta(papeletaCode, papeletaCode, dialog)
        return dialog
    }
}
