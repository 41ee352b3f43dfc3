/*
 * Builds an information dialog for transfer or deposit payments, with the title and second-button
 * label chosen from the payment mode. Its first button carries the credit-card loading label and
 * uses TransferInfoOk to request a switch to credit-card mode. No action is attached to the second
 * button here. The mode is fixed per instance, so one instance always produces the same layout and
 * texts.
 */
package com.cydabex.dialogs;

import android.app.Activity;
import android.content.Context;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.CargarActivity;
import com.cydabex.dialogs2.CustomDialog;
import com.cydabex.dialogs2.DialogConfig;
import com.cydabex.dialogs2.DialogOkCallback;
import com.cydabex.utils.FontLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransferInfoDialog {

    private final BaseActivity activity;
    private final FontLoader fontsUtils;
    private final CargarActivity.PaymentMode payMode;

    public final CustomDialog createDialog() {
        int titleRes;
        // DEPOSITO selects the deposit title, and every other mode, TRANSFERENCIA included, falls
        // to the transference title.
        switch(this.payMode) {
            case DEPOSITO:
                titleRes = R.string.dialog_deposit_info_title;
                break;
            default:
                titleRes = R.string.dialog_transference_info_title;
        }

        int buttonRes;
        switch(this.payMode) {
            case DEPOSITO:
                buttonRes = R.string.action_deposit;
                break;
            default:
                buttonRes = R.string.action_transfer;
        }

        // The OK slot shows the credit-card label and the cancel slot shows buttonRes; for
        // example, DEPOSITO yields a deposit-labelled second button. The message text is the same
        // for every mode.
        DialogConfig config = DialogConfig.Companion.createConfig((Activity)this.activity,
                titleRes, R.string.dialog_transference_info_content, R.string.action_load_with_credit_card,
                buttonRes, R.layout.dialog_banner_transference_info);
        config.setHideCancelButton(false);
        config.setOkAction((DialogOkCallback) new TransferInfoOk());

        return CustomDialog.Companion.create(config, (Context)this.activity, this.fontsUtils);
    }

    public TransferInfoDialog(BaseActivity context,
                              FontLoader fontsUtils,
                              CargarActivity.PaymentMode modoPago) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontsUtils, "fontsUtils");
        Intrinsics.checkNotNullParameter(modoPago, "modoPago");
        this.activity = context;
        this.fontsUtils = fontsUtils;
        this.payMode = modoPago;
    }

    // Default-argument constructor: bit 4 of the mask means modoPago was omitted.
    public TransferInfoDialog(BaseActivity context, FontLoader fontsUtils, CargarActivity.PaymentMode modoPago, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 4 with a null modoPago yields TRANSFERENCIA, so the primary
        // constructor's non-null check passes. A mask of 0 forwards modoPago unchanged, and a null
        // then throws. The marker is ignored.
        this(context, fontsUtils, (mask & 4) != 0 ? CargarActivity.PaymentMode.TRANSFERENCIA : modoPago);
    }
}
