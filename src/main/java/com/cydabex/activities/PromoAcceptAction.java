/*
 * Handles the OK button of the dialog shown after a promo code was accepted. If the server result
 * has a URL, it opens that URL and stores the code as pending verification. If not, it clears both
 * pending-code preferences and closes the promo screen.
 */
package com.cydabex.activities;

import android.app.Dialog;

import com.cydabex.beans.RestOperation;

import dialogs2.ConfirmCallback;
import logging.Logger;

class PromoAcceptAction implements ConfirmCallback {
    private final PromoRedeemCallback callback;
    private final RestOperation operation;

    PromoAcceptAction(PromoRedeemCallback callback, RestOperation operation) {
        this.callback = callback;
        this.operation = operation;
    }

    @Override
    public void ok(Dialog dialog) {
        Logger logger = Logger.LoggerInstance;
        logger.print("PROMOCION", "Promocode: " + callback.code);
        if(operation.hasUrlToShow()) {
            logger.print("PROMOCION", "Promocode: storing it");
            callback.activity.urlIntentFactory.openUrl(operation.getUrl(), callback.activity);
            callback.activity.preferences.setPromoCodeAndVerificationPending(callback.code);
        }
        else {
            logger.print("PROMOCION", "Promocode: clearing");
            // Both preference slots are set to null, so no earlier code stays pending once this
            // screen closes.
            callback.activity.preferences.setPromoCodeAndVerificationPending(null);
            callback.activity.preferences.setPromoCodePendingAndVerificationDone(null);
            callback.activity.finish();
        }
    }

    @Override
    public boolean showProgressOnClick() {
        // False, because ok does no network work that would need a progress indicator.
        return false;
    }
}
