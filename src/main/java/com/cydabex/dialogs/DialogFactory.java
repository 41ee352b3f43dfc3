/*
 * Builds the app's prompt dialogs, each a new CustomDialog assembled from a DialogConfig. The
 * config holds a title, message, two button labels and a banner layout, and is tied to the
 * activity given at construction. Most OK buttons launch another activity for a result with a
 * fixed request code and then dismiss, so the outcome comes back later through that activity's
 * onActivityResult. Cancelling the no-phone, no-data or no-balance prompts goes through their own
 * cancel classes. The limit and share prompts instead run a caller-supplied Runnable once the
 * dialog is closed.
 */
package com.cydabex.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.TransferAndRequestMoneyToGroupActivity;
import com.cydabex.activities.TransferMoneyToGroupActivity;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.dialogs2.CustomDialog;
import com.cydabex.dialogs2.DialogCancelCallback;
import com.cydabex.dialogs2.DialogConfig;
import com.cydabex.dialogs2.DialogOkCallback;
import com.cydabex.services.log.LoggerService;
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioActivity;
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity;
import com.cydabex.utils.FontLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each factory method builds a fresh config and dialog on every call and nothing is cached, so two
 * calls yield two independent dialogs.
 */
public final class DialogFactory {

    private final Activity activity;
    private final FontLoader fontsUtils;
    /**
     * Log tag for both error entries written by createNoSaldoDialog.
     */
    private final String alertTag = "NO_SALDO_ALERT_TAG";

    /**
     * Both arguments must be non-null; the checks throw here at construction rather than later
     * when a dialog is built.
     */
    public DialogFactory(Activity context, FontLoader fontsUtils) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontsUtils, "fontsUtils");
        this.activity = context;
        this.fontsUtils = fontsUtils;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Phone verification prompt: the cancel button is hidden, yet NoPhoneCancel is still
     * registered as the cancel action.
     */
    public final CustomDialog createNoPhoneDialog() {
        DialogConfig config = DialogConfig.Companion.createConfig(this.activity,
                R.string.dialog_no_phone_title, R.string.dialog_no_phone_content,
                R.string.no_phone_ok_button_text, R.string.mas_tarde_cancel_button_text, R.layout.dialog_no_phone_banner);
        config.setHideCancelButton(true);
        config.setOkAction((DialogOkCallback) new DialogOkCallback() {

            @Override
            public boolean showProgressOnClick() {
                return false;
            }

            @Override
            public void ok(Dialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intent intent = VerificarTelefonoActivity.createIntent((Context)DialogFactory.this.getActivity(), true);
                // The launch uses request code 63 and precedes dismissal; the isShowing guard lets
                // dismiss run only while the dialog is still on screen.
                DialogFactory.this.getActivity().startActivityForResult(intent, 63);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        config.setCancelAction((DialogCancelCallback) new NoPhoneCancel());
        return CustomDialog.Companion.create(config, (Context)this.activity, this.fontsUtils);
    }

    /**
     * dataRequest may be null and is forwarded only when present.
     */
    public final CustomDialog createNoDatosDialog(final String dataRequest) {
        DialogConfig config = DialogConfig.Companion.createConfig(this.activity,
                R.string.dialog_no_datos_title, R.string.dialog_no_datos_content,
                R.string.no_datos_ok_button_text, R.string.mas_tarde_cancel_button_text, R.layout.dialog_no_datos_banner);
        config.setHideCancelButton(true);
        config.setOkAction((DialogOkCallback) new DialogOkCallback() {

            @Override
            public boolean showProgressOnClick() {
                return false;
            }

            @Override
            public void ok(Dialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intent intent = DatosUsuarioActivity.Companion.createIntent((Context)DialogFactory.this.getActivity());
                // Adding the extra only when non-null means the receiving activity finds the key
                // absent, not mapped to null, when no specific request was given.
                if (dataRequest != null) {
                    intent.putExtra("DATA_REQUEST_NEEDED", dataRequest);
                }
                // The request code is taken from DatosUsuarioActivity itself, so the returned
                // result can be matched against that same value.
                DialogFactory.this.getActivity().startActivityForResult(intent, DatosUsuarioActivity.Companion.getRequestCode());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        config.setCancelAction((DialogCancelCallback) new NoDatosCancel());
        return CustomDialog.Companion.create(config, (Context)this.activity, this.fontsUtils);
    }

    /**
     * Variant of the no-balance prompt with its own title and message. It always routes to
     * CargarActivity with the shortfall and sets neither a cancel action nor the hidden-button
     * flag.
     */
    public final CustomDialog createNoSaldoSyrelixDialog(final double saldo, final double precioJugada) {
        // The shortfall is the price minus the balance: precioJugada 10.0 and saldo 3.0 pass 7.0,
        // and a balance at or above the price gives zero or a negative amount. The intent is built
        // once here and reused by every OK click.
        final Intent cargarIntent = CargarActivity.IntentFactory.createIntent((Context)this.activity, Double.valueOf(precioJugada - saldo));
        DialogConfig config = DialogConfig.Companion.createConfig(this.activity,
                R.string.dialog_no_saldo_syrelix_empresa_title, R.string.no_saldo_syrelix_empresa,
                R.string.no_saldo_ok_button_text, R.string.mas_tarde_cancel_button_text, R.layout.dialog_no_saldo_banner);

        config.setOkAction((DialogOkCallback)(new DialogOkCallback() {

            @Override
            public boolean showProgressOnClick() {
                return false;
            }

            @Override
            public void ok(Dialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Request code 47 is the same one used by the no-group branch of
                // createNoSaldoDialog, so both results arrive under one code.
                DialogFactory.this.getActivity().startActivityForResult(cargarIntent, 47);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }));
        
        return CustomDialog.Companion.create(config, (Context)this.activity, this.fontsUtils);
    }

    /**
     * groupInfo decides the destination: null routes to CargarActivity, while a group routes to
     * one of two group transfer activities.
     */
    public final CustomDialog createNoSaldoDialog(final double saldo, final double precioJugada, final GroupInfoBase groupInfo) {
        int okMessageRes;
        final int requestCode;
        final Intent intent;
        // Both branches log at error level under alertTag, recording the balance and price and,
        // when a group is present, its code and balance.
        if (groupInfo != null) {
            LoggerService.instance.error(this.alertTag, "Saldo " + saldo + ", precioJugada " + precioJugada + ", código del grupo " + groupInfo.getCode() + ", saldo grupo" + groupInfo.getBalance());
        } else {
            LoggerService.instance.error(this.alertTag, "Saldo " + saldo + ", precioJugada " + precioJugada + ", código del grupo  null, saldo grupo null");
        }

        // Example: saldo 2.5, precioJugada 4.0 and no group give an intent carrying 1.5, the
        // no_saldo message and request code 47. With a group, the amounts reach only the log, not
        // the intent.
        if (groupInfo == null) {
            intent = CargarActivity.IntentFactory.createIntent((Context)this.activity, Double.valueOf(precioJugada - saldo));
            okMessageRes = R.string.no_saldo;
            requestCode = 47;
        } else {
            // Groups in withdraw-required mode open the transfer-and-request screen and others the
            // plain transfer screen. Both get false as their third argument, and the following
            // checks throw if the chosen factory returns null.
            if ((groupInfo).isWithdrawRequiredMode()) {
                intent = TransferAndRequestMoneyToGroupActivity.createIntentFromGroup(this.activity, groupInfo, false);
                Intrinsics.checkNotNullExpressionValue(intent, "TransferAndRequestMoneyT…ontext, groupInfo, false)");
            } else {
                intent = TransferMoneyToGroupActivity.createIntentForGroup((Context)this.activity, groupInfo, false);
                Intrinsics.checkNotNullExpressionValue(intent, "TransferMoneyToGroupActi…ontext, groupInfo, false)");
            }
            // Request code 51 covers results from either group screen.
            okMessageRes = R.string.no_saldo_group;
            requestCode = 51;
        }
            
        DialogConfig config = DialogConfig.Companion.createConfig(this.activity,
                R.string.dialog_no_saldo_title,  okMessageRes,
                R.string.no_saldo_ok_button_text, R.string.mas_tarde_cancel_button_text, R.layout.dialog_no_saldo_banner);
        config.setOkAction((DialogOkCallback)(new DialogOkCallback() {
            @Override
            public boolean showProgressOnClick() {
                return false;
            }

            @Override
            public void ok(Dialog dialog) {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // intent and requestCode are fixed when the dialog is built, so later changes to
                // the group or balance do not change what this click opens.
                DialogFactory.this.getActivity().startActivityForResult(intent, requestCode);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }));
        config.setCancelAction((DialogCancelCallback) new NoSaldoCancel());
        return CustomDialog.Companion.create(config, (Context)this.activity, this.fontsUtils);
    }

    /**
     * LimiteDecimosOk dismisses the dialog first and then runs changeToManual, while cancel only
     * dismisses.
     */
    public final CustomDialog createLimiteDecimosDialog(final Runnable changeToManual) {
        Intrinsics.checkNotNullParameter(changeToManual, "changeToManual");
        DialogConfig config = DialogConfig.Companion.createConfig(this.activity,
                R.string.admin_favorita_limite_decimos_title, R.string.admin_favorita_limite_decimos_content,
                R.string.admin_favorita_limite_decimos_ok, R.string.cancel, R.layout.dialog_admin_favorita_limite_decimos_banner);
        config.setOkAction((DialogOkCallback) new LimiteDecimosOk(changeToManual));
        config.setCancelAction((DialogCancelCallback) new LimiteDecimosCancel());
        return CustomDialog.Companion.create(config, (Context)this.activity, this.fontsUtils);
    }

    /**
     * onConfirm runs only from the OK button, after the dialog is dismissed, and never on cancel.
     */
    public final CustomDialog createShareConfirmDialog(final Runnable onConfirm) {
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");

        DialogConfig config = DialogConfig.Companion.createConfig(this.activity,
                R.string.share_confirm_title, R.string.share_confirm_text,
                R.string.share_boleto, R.string.cancel, R.layout.dialog_aviso_compartir_banner);
        config.setOkAction((DialogOkCallback) new ShareConfirmOk(onConfirm));
        config.setCancelAction((DialogCancelCallback) new ShareConfirmCancel());
        return CustomDialog.Companion.create(config, (Context)this.activity, this.fontsUtils);
    }
}
