/*
 * Handles the OK button of the dialog shown for a rejected promo code. It opens the result's URL
 * when there is one, then dismisses the dialog without finishing the activity, so the code field
 * stays available.
 */
package com.cydabex.activities;

import android.app.Dialog;

import com.cydabex.beans.RestOperation;

import dialogs2.ConfirmCallback;

class PromoDismissAction implements ConfirmCallback {
    private final PromoRedeemCallback callback;
    private final RestOperation operation;

    PromoDismissAction(PromoRedeemCallback callback, RestOperation operation) {
        this.callback = callback;
        this.operation = operation;
    }

    @Override
    public void ok(Dialog dialog) {
        if(operation.hasUrlToShow()) {
            callback.activity.urlIntentFactory.openUrl(operation.getUrl(), callback.activity);
        }
        dialog.dismiss();
    }

    @Override
    public boolean showProgressOnClick() {
        return false;
    }
}
