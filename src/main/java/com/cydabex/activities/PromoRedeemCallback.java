/*
 * Receives the answer to a promo redemption request started by PromocionActivity. On success it
 * shows the save button again and builds a dialog. The dialog's title is the server message and
 * its header image marks the code as valid or invalid. op.isOk() decides whether PromoAcceptAction
 * or PromoDismissAction handles OK. The dialog is kept in the activity's dialog field so onDestroy
 * can dismiss it.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.ImageView;

import com.cydabex.R;
import com.cydabex.beans.RestOperation;
import com.cydabex.utils.rx.ProgressSubscriber;
import dialogs2.DialogConfig;

class PromoRedeemCallback extends ProgressSubscriber<RestOperation> {
    /**
     * Package-private, so PromoAcceptAction and PromoDismissAction can reach the activity and the
     * submitted code through this callback.
     */
    final PromocionActivity activity;
    final String code;
    @Override
    public void doAlways() {
        super.doAlways();
        activity.setLoadingVisible(false);
    }

    @Override
    public void onSuccess(RestOperation op) {
        // Called first, so the progress bar is swapped back for the save button before the dialog
        // appears.
        doAlways();
        DialogConfig config = new DialogConfig();
        config.setTitle(op.getMessage());
        config.setResetTitleMargins(true);
        // Inflated with a null parent because the view is handed to the dialog as its banner
        // rather than attached here.
        View headerView = activity.getLayoutInflater().inflate(R.layout.promo_dialog_header_layout, null);

        ImageView imageView = (ImageView) headerView.findViewById(R.id.image_promo_result);

        if(op.isOk()) {
            // Both branches hide Cancel, so OK is the only way out of the result dialog.
            config.setHideCancelButton(true);
            imageView.setImageResource(R.drawable.promo_valida);
            config.setOkCallback(new PromoAcceptAction(this, op));
        } else {
            config.setOkCallback(new PromoDismissAction(this, op));
            imageView.setImageResource(R.drawable.promo_no_valida);
            config.setHideCancelButton(true);
        }

        config.setCustomBanner(headerView);
        activity.dialog = activity.createCustomDialog(config);
        activity.dialog.show();
    }

    PromoRedeemCallback(PromocionActivity activity, AbstractActivity context, String code) {
        super(context);
        this.activity = activity;
        this.code = code;
    }
}
