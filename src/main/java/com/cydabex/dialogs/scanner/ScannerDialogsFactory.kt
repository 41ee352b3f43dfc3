/*
 * Builds the scanner screens' dialogs for a papeleta and runs its redemption. setupButtonAction
 * picks a result dialog from a validation status and binds it to a button. The prize, save and
 * provisional dialogs share createOkListener, which passes the open dialog to redeemPapeleta.
 * redeemPapeleta checks the user's data, calls boletosService through RxUtils, shows a follow-up
 * dialog for the outcome, and then dismisses the dialog it was given. A successful redeem also
 * posts EventPapeletaCanjeada, and the redeem-ok and same-user dialogs can reopen MainActivity
 * with the boleto id.
 */
package com.cydabex.dialogs.scanner

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.beans.RestOperation
import com.cydabex.beans.events.EventPapeletaCanjeada
import com.cydabex.dialogs.AlertDialogsFactory
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.services.BoletosService
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.UserService
import com.cydabex.services.dto.ValidacionResultadoDTO
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum.ERROR_NOT_EXISTS
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum.NO_RESULTADO
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum.OK
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum.PREMIADO_FALTA_ESCRUTINIO
import com.cydabex.services.dto.ValidacionResultadoDTO.StatusEnum.PREMIADO_SIN_ACERTANTES
import com.cydabex.services.dto.ValidacionResultadoDTO.ValidationSingleResultado
import com.cydabex.services.http.RestOperationException
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver

import de.greenrobot.event.EventBus

import java.text.NumberFormat
import java.util.Collections

/**
 * The activity is shared by every builder as the dialogs' context. It is public because
 * handleDismiss reads it through the factory reference it is passed.
 */
class ScannerDialogsFactory(
    val activity: AbstractActivity,
    private val fontsUtils: FontsUtils,
    private val endPointConfigService: EndPointConfigService,
    private val boletosService: BoletosService,
    private val userService: UserService,
) {

    /**
     * Inflates the manual-entry layout with no parent and uses it as the content. This method
     * attaches no ok listener. mustFinish defaults to false; when it is true, closing the dialog
     * by any path finishes the activity, through the dismiss listener set below.
     */
    fun buildManualScannerDialog(mustFinish: Boolean = false): CustomDialog {

        val customDialogConfig = CustomDialogConfig()
        val contentView = View.inflate(activity, R.layout.layout_grid_modal_scanner_manual, null)

        customDialogConfig.contentView = contentView
        customDialogConfig.title = CydaBexApp.k.withKey.check.manual.input.title

        customDialogConfig.showProgress = true
        customDialogConfig.closeOnOk = true

        // Cancel dismisses only a dialog that is still showing, so a repeated cancel does nothing.
        // That dismissal also fires the dismiss listener, so cancelling with mustFinish true
        // finishes the activity too.
        customDialogConfig.setCancelListener(object : ICustomDialogCancelListener {
            override fun onCancel(dialog: Dialog) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        })

        // Inside apply, this is the CustomDialog, so the factory is passed as
        // this@ScannerDialogsFactory.
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils).apply { setOnDismissListener { handleDismiss(mustFinish, this@ScannerDialogsFactory, it) } }
    }

    /**
     * Only mustFinish matters here; the dialog argument is ignored.
     */
    private fun handleDismiss(mustFinish: Boolean, scannerDialogsFactory: ScannerDialogsFactory, it: DialogInterface) {
        if (mustFinish) {
            scannerDialogsFactory.activity.finish()
        }
    }

    /**
     * papeletaCode is what the server receives, while papeletaCodeToShow is what dialogs and the
     * event display. papeletaDialog may be null; if it is given, it is dismissed once the call
     * settles, whether it succeeds or fails.
     */
    fun redeemPapeleta(papeletaCode: String, papeletaCodeToShow: String, papeletaDialog: Dialog?) {
        // With incomplete user data no request is made. The pending dialog closes first, and the
        // fill-data alert gets the raw code, not the display code.
        if (!userService.isUserDataFilled2) {
            papeletaDialog?.dismiss()
            AlertDialogsFactory(activity, fontsUtils).createFillDataAlert(papeletaCode).show()
        } else {
            val canjearPapeletaSingle = boletosService.canjearPapeletaSingle(papeletaCode)
            // The observer's callbacks below decide which dialog follows; super calls keep
            // CydaBexObserver's own handling.
            RxUtils.subscribeOnExecutorForActivity(
                canjearPapeletaSingle, object : CydaBexObserver<RestOperation?>(activity) {

                    // Success needs isOk and a non-null boletoId; otherwise the status string is
                    // compared with the enum names. A null restOperation, or isOk with a null
                    // boletoId and an unmatched status, shows nothing but still dismisses
                    // papeletaDialog.
                    override fun onSuccess(restOperation: RestOperation?) {
                        super.onSuccess(restOperation)
                        if (restOperation != null && restOperation.isOk && restOperation.boletoId != null) {
                            // The ok dialog and the event both use the display code and the
                            // server's boletoId.
                            val okDialog = buildRedeemOkDialog(papeletaCodeToShow, restOperation.boletoId)
                            okDialog.show()
                            // notify that a papeleta was redeemed
                            EventBus.getDefault().post(EventPapeletaCanjeada(papeletaCodeToShow, restOperation.boletoId))
                        } else if (ValidacionResultadoDTO.StatusEnum.ERROR_NOT_EXISTS.name == restOperation?.status) {
                            val notExistDialog = buildNotFoundDialog()
                            notExistDialog.show()
                        } else if (ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name == restOperation?.status) {
                            val alreadyUsedByOtherUser = buildUsedOtherUserDialog()
                            alreadyUsedByOtherUser.show()
                        } else if (ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name == restOperation?.status) {
                            // restOperation can't be null here, since its status matched; boletoId
                            // may be null, and then the dialog's accept only dismisses.
                            buildUsedSameUserDialog(papeletaCodeToShow, restOperation?.boletoId).show()
                        }

                        // dismiss prev dialog if it's shown still
                        if (papeletaDialog != null && papeletaDialog.isShowing) {
                            papeletaDialog.dismiss()
                        }

                    }

                    // Only RestOperationException carries a status. The three error statuses get
                    // the same dialogs as in onSuccess, and super.onError is skipped for them.
                    // Every other error, including a null one, goes to super.onError.
                    override fun onError(e: Throwable?) {
                        if (e != null && e is RestOperationException) {
                            if (ValidacionResultadoDTO.StatusEnum.ERROR_NOT_EXISTS.name == e.restOperation.status) {
                                val notExistDialog = buildNotFoundDialog()
                                notExistDialog.show()
                            } else if (ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_OTHERUSER.name == e.restOperation.status) {
                                val alreadyUsedByOtherUser = buildUsedOtherUserDialog()
                                alreadyUsedByOtherUser.show()
                            } else if (ValidacionResultadoDTO.StatusEnum.ERROR_ALREADY_USED_BY_SAMEUSER.name == e.restOperation.status) {
                                buildUsedSameUserDialog(papeletaCodeToShow, e.restOperation.boletoId).show()
                            } else {
                                super.onError(e)
                            }

                        } else {
                            super.onError(e)
                        }

                        // dismiss prev dialog if it's shown still
                        if (papeletaDialog != null && papeletaDialog.isShowing) {
                            papeletaDialog.dismiss()
                        }
                    }

                }, activity
            )
        }
    }

    /**
     * Picks the dialog for a validated papeleta and binds it to buttonAction. The dialog is built
     * now, not on click, so one instance is reused for every tap. infosSyrelix must not be empty,
     * since first() throws NoSuchElementException on an empty list.
     */
    fun setupButtonAction(
        buttonAction: TextView,
        infosSyrelix: MutableList<ValidationSingleResultado>,
        codigoToShow: String,
        codigo: String,
        statusPapeleta: String,
        boletoId: Long?,
    ) {
        // configure accordingly
        var dialog: Dialog? = null
        // Default label; only the same-user branch below replaces it.
        buttonAction.text = CydaBexApp.k.withKey.check.popup.redeemConfirm.acceptText
        // Validar si el usuario ya lo ha canjeado en otro usuario --> buildUsedOtherUserDialog()
        if (infosSyrelix.first().estado == ERROR_ALREADY_USED_BY_OTHERUSER || ERROR_ALREADY_USED_BY_OTHERUSER.name == statusPapeleta) {
            dialog = buildUsedOtherUserDialog()
            // Validar si ya lo ha canjeado en este usuario --> buildUsedSameUserDialog()
        } else if (infosSyrelix.first().estado == ERROR_ALREADY_USED_BY_SAMEUSER || ERROR_ALREADY_USED_BY_SAMEUSER.name == statusPapeleta) {
            buttonAction.text = CydaBexApp.k.withKey.check.popup.redeemOk.acceptText
            dialog = buildUsedSameUserDialog(codigoToShow, boletoId)
        } else if (infosSyrelix.first().estado == ERROR_NOT_EXISTS) {
            // Validar si no existe -> buildNotFoundDialog()
            dialog = buildNotFoundDialog()
        } else if (infosSyrelix.first().estado == NO_RESULTADO) {
            // Sin resultado --> buildSaveDialog()
            dialog = buildSaveDialog(codigo, codigoToShow)
        } else if (infosSyrelix.first().estado == OK) {
            // Verificar si tiene premio --> buildPrizeDialog()/buildNoPrizeDialog()
            if (infosSyrelix.sumOf { it.premio ?: 0.0 } > 0.0) {
                dialog = buildPrizeDialog(infosSyrelix.sumOf { it.premio ?: 0.0 }, codigo, codigoToShow)
            } else {
                dialog = buildNoPrizeDialog()
            }

        } else if (infosSyrelix.first().estado == PREMIADO_FALTA_ESCRUTINIO || infosSyrelix.first().estado == PREMIADO_SIN_ACERTANTES) {
            // Es provisional --> buildProvisionalDialog()
            dialog = buildProvisionalDialog(infosSyrelix.first().premio ?: 0.0, codigo, codigoToShow)
        }

        // If no branch matched, dialog stays null and a tap shows nothing. Setting the listener
        // replaces any earlier one on the button.
        buttonAction.setOnClickListener {
            showRefDialog(dialog, it)
        }


    }

    /**
     * The view argument is unused; the safe call skips a null dialog.
     */
    private fun showRefDialog(dialog: Dialog?, it: View?) {
        dialog?.show()
    }

    /**
     * The title passed to create is replaced below by the same key with the formatted prize filled
     * in. Accepting starts redemption of papeletaCode.
     */
    fun buildPrizeDialog(
        prize: Double,
        papeletaCode: String,
        papeletaCodeToShow: String,
    ): CustomDialog {
        val customDialogConfig =
            CustomDialogConfig.create(
                activity,
                CydaBexApp.k.withKey.check.popup.prized.title,
                CydaBexApp.k.withKey.check.popup.prized.description,
                CydaBexApp.k.withKey.check.scanner.rightButton.redeem,
                CydaBexApp.k.withKey.global.cancelButton,
                R.layout.dialog_banner_papeleta_with_premio
            )
        // getInstance uses the default locale and at most three fraction digits, so 1234.5 in an
        // English locale gives "1,234.5". The currency symbol is then appended with no space.
        val prizeFormatted = NumberFormat.getInstance().format(prize)
        customDialogConfig.title = CydaBexApp.k.withPlaceholders(
            CydaBexApp.k.withKey.check.popup.prized.title,
            Collections.singletonMap("prize", "$prizeFormatted${endPointConfigService.endPointInfo?.currencySymbol}")
        )
        // Accepting runs redeemPapeleta with this dialog as the one to dismiss.
        customDialogConfig.setOkListener(
            createOkListener(papeletaCode, papeletaCodeToShow)
        )
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * Informational only: accept just dismisses. showProgress is set on the config, yet the
     * listener returns false for showProgressOnClick.
     */
    fun buildNoPrizeDialog(): CustomDialog {
        val customDialogConfig =
            CustomDialogConfig.create(
                activity,
                CydaBexApp.k.withKey.check.popup.noPrize.title,
                CydaBexApp.k.withKey.check.popup.noPrize.description,
                CydaBexApp.k.withKey.global.acceptButton,
                CydaBexApp.k.withKey.global.cancelButton,
                R.layout.dialog_banner_papeleta_without_premio
            )
        customDialogConfig.showProgress = true
        customDialogConfig.setOkListener(object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        })
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * Chosen for a NO_RESULTADO status. It offers the same redeem action as the prize dialog.
     */
    fun buildSaveDialog(
        papeletaCode: String,
        papeletaCodeToShow: String,
    ): CustomDialog {
        val customDialogConfig = CustomDialogConfig.create(
            activity,
            CydaBexApp.k.withKey.check.popup.save.title,
            CydaBexApp.k.withKey.check.popup.save.description,
            CydaBexApp.k.withKey.check.scanner.rightButton.redeem,
            CydaBexApp.k.withKey.global.cancelButton,
            R.layout.dialog_banner_papeleta_canje_before_sorteo
        )
        customDialogConfig.setOkListener(
            createOkListener(papeletaCode, papeletaCodeToShow)
        )
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * Shown after a successful redeem. The description, with the display code filled in, is parsed
     * as HTML in legacy mode into textConfirmModel.
     */
    fun buildRedeemOkDialog(
        codigoToShow: String,
        boletoId: Long?,
    ): CustomDialog {
        val customDialogConfig =
            CustomDialogConfig.create(
                activity,
                CydaBexApp.k.withKey.check.popup.redeemOk.title,
                CydaBexApp.k.withKey.check.popup.redeemOk.description,
                CydaBexApp.k.withKey.check.popup.redeemOk.acceptText,
                CydaBexApp.k.withKey.global.cancelButton,
                R.layout.dialog_banner_success
            )

        val contentView = customDialogConfig.contentView
        // Both lookups use safe calls, so a content view without textConfirmModel keeps its
        // default text.
        val infoPapeleta = contentView?.findViewById<TextView>(R.id.textConfirmModel)

        infoPapeleta?.apply {
            text = HtmlCompat.fromHtml(
                CydaBexApp.k.withPlaceholders(
                    CydaBexApp.k.withKey.check.popup.redeemOk.description,
                    Collections.singletonMap(
                        "code",
                        codigoToShow
                    )
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        customDialogConfig.showProgress = false
        // Accept opens MainActivity with the IDBOLETO extra only when boletoId is non-null, and
        // dismisses either way. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing
        // MainActivity in the task.
        customDialogConfig.setOkListener(
            object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (boletoId != null) {
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.putExtra("IDBOLETO", boletoId)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                    }


                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }

            }
        )
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * Shown for ERROR_NOT_EXISTS, whether it comes from validation or from a redeem result. Accept
     * only dismisses.
     */
    fun buildNotFoundDialog(): CustomDialog {
        val customDialogConfig = CustomDialogConfig.create(
            activity,
            CydaBexApp.k.withKey.check.popup.errorNotExists.title,
            CydaBexApp.k.withKey.check.popup.errorNotExists.description,
            CydaBexApp.k.withKey.global.acceptButton,
            CydaBexApp.k.withKey.global.cancelButton,
            R.layout.dialog_banner_papeleta_not_found_error
        )
        customDialogConfig.showProgress = true
        customDialogConfig.setOkListener(object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }

        })
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * The layout argument is 0 here, unlike the banner layouts elsewhere. If contentView or
     * textConfirmModel is null, the safe calls leave the text unset.
     */
    fun buildProvisionalDialog(
        prize: Double,
        papeletaCode: String,
        papeletaCodeToShow: String,
    ): CustomDialog {
        val customDialogConfig = CustomDialogConfig.create(
            activity,
            CydaBexApp.k.withKey.check.popup.provisional.title,
            CydaBexApp.k.withKey.check.popup.provisional.description,
            CydaBexApp.k.withKey.check.scanner.rightButton.redeem,
            CydaBexApp.k.withKey.global.cancelButton,
            0
        )

        // Formatted as in buildPrizeDialog, but it fills the quantity placeholder and sets plain
        // text rather than parsed HTML.
        val presProvisional = NumberFormat.getInstance().format(prize)
        val contentView = customDialogConfig.contentView
        val textConfirmModel = contentView?.findViewById<TextView>(R.id.textConfirmModel)
        textConfirmModel?.text =
            CydaBexApp.k.withPlaceholders(
                CydaBexApp.k.withKey.check.popup.provisional.description,
                Collections.singletonMap(
                    "quantity",
                    "$presProvisional${endPointConfigService.endPointInfo?.currencySymbol}"
                )
            )
        // Accepting redeems the papeleta, as the prize and save dialogs do.
        customDialogConfig.setOkListener(
            createOkListener(papeletaCode, papeletaCodeToShow)
        )
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * The text view gets the redeemOk description with codigo filled in, as in
     * buildRedeemOkDialog. The button uses the redeemOk accept label.
     */
    fun buildUsedSameUserDialog(
        codigo: String,
        boletoId: Long?,
    ): CustomDialog {
        val customDialogConfig =
            CustomDialogConfig.create(
                activity,
                CydaBexApp.k.withKey.check.popup.usedSameUser.title,
                CydaBexApp.k.withKey.check.popup.usedSameUser.description,
                CydaBexApp.k.withKey.check.popup.redeemOk.acceptText,
                CydaBexApp.k.withKey.global.cancelButton,
                R.layout.dialog_banner_papeleta_ya_canjeado
            )

        val infoPapeleta = customDialogConfig.contentView?.findViewById<TextView>(R.id.textConfirmModel)
        infoPapeleta?.apply {
            text = HtmlCompat.fromHtml(
                CydaBexApp.k.withPlaceholders(
                    CydaBexApp.k.withKey.check.popup.redeemOk.description,
                    Collections.singletonMap(
                        "code",
                        codigo
                    )
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        customDialogConfig.showProgress = false
        // Same behavior as the redeem-ok accept: open MainActivity for a non-null boletoId, then
        // dismiss.
        customDialogConfig.setOkListener(
            object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    if (boletoId != null) {
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.putExtra("IDBOLETO", boletoId)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                    }

                    dialog.dismiss()
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            }
        )
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * Shown when another user already redeemed the papeleta. Accept only dismisses.
     */
    fun buildUsedOtherUserDialog(): CustomDialog {
        val customDialogConfig =
            CustomDialogConfig.create(
                activity,
                CydaBexApp.k.withKey.check.popup.usedOtherUser.title,
                CydaBexApp.k.withKey.check.popup.usedOtherUser.description,
                CydaBexApp.k.withKey.global.acceptButton,
                CydaBexApp.k.withKey.global.cancelButton,
                R.layout.dialog_banner_papeleta_ya_canjeada_error
            )
        customDialogConfig.showProgress = true
        customDialogConfig.setOkListener(object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }
        )
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * Uses the same banner layout as the other-user dialog with usedNoRedirect texts. Accept only
     * dismisses.
     */
    fun buildUsedNoRedirectDialog(): CustomDialog {
        val customDialogConfig =
            CustomDialogConfig.create(
                activity,
                CydaBexApp.k.withKey.check.popup.usedNoRedirect.title,
                CydaBexApp.k.withKey.check.popup.usedNoRedirect.description,
                CydaBexApp.k.withKey.global.acceptButton,
                CydaBexApp.k.withKey.global.cancelButton,
                R.layout.dialog_banner_papeleta_ya_canjeada_error
            )
        customDialogConfig.showProgress = true
        customDialogConfig.setOkListener(object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        }
        )
        return CustomDialog.buildDialog(customDialogConfig, activity, fontsUtils)
    }

    /**
     * The dialog passed to ok becomes papeletaDialog, so it stays open until redeemPapeleta gets a
     * result and dismisses it. This is the only listener in the class whose showProgressOnClick
     * returns true.
     */
    fun createOkListener(papeletaCode: String, papeletaCodeToShow: String): ICustomDialogOkListener {
        return object : ICustomDialogOkListener {
            override fun ok(dialog: Dialog) {
                redeemPapeleta(papeletaCode, papeletaCodeToShow, dialog)
            }

            override fun showProgressOnClick(): Boolean {
                return true
            }

        }
    }

    /**
     * Shows the dialog and starts redemption at once, with no tap, sending the same code to the
     * server and to the display. The returned dialog is dismissed by redeemPapeleta when the
     * result arrives, or right away if the user data is incomplete.
     */
    fun showPapeletaDialog(papeletaCode: String): CustomDialog {
        val config =
            CustomDialogConfig.create(
                activity,
                CydaBexApp.k.withKey.check.popup.papeleta.title,
                CydaBexApp.k.withKey.check.popup.papeleta.description,
                CydaBexApp.k.withKey.check.scanner.rightButton.redeem,
                CydaBexApp.k.withKey.global.cancelButton,
                0
            )
        config.showProgress = true
        config.closeOnOk = true
        val dialog = CustomDialog.buildDialog(config, activity, fontsUtils)
        dialog.show()

        redeemPapeleta(papeletaCode, papeletaCode, dialog)

        return dialog
    }
}
