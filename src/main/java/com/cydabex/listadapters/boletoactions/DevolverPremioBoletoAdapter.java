/*
 * Asks the user to confirm returning a ticket's prize, then runs the service's return-prize
 * observable and reports the outcome. confirmReturnPrize builds the message, naming the sharer
 * when one is known, and its OK handler calls requestReturnPrize with the dialog. On success the
 * dialog is dismissed, the hosting list is reloaded and a confirmation message is shown. On error
 * the dialog is dismissed and the CydaBexObserver base handling runs.
 */
package com.cydabex.listadapters.boletoactions;

import android.app.Dialog;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.services.BoletosService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import java.util.Collections;

public class DevolverPremioBoletoAdapter {

    private BoletosService boletosService;
    private FontsUtils fontsUtils;
    private Boleto boleto;
    private AbstractActivity activity;
    private final String origin;
    private AnalyticsService analyticsService;

    public DevolverPremioBoletoAdapter(BoletosService boletosService, FontsUtils fontsUtils, Boleto boleto, AbstractActivity activity, String origin, AnalyticsService analyticsService) {
        this.boletosService = boletosService;
        this.fontsUtils = fontsUtils;
        this.boleto = boleto;
        this.activity = activity;
        this.origin = origin;
        this.analyticsService = analyticsService;
    }

    /**
     * The observable is subscribed through RxUtils with the activity, and results arrive in the
     * observer below. Both outcomes dismiss the dialog passed in from the OK handler.
     */
    private void requestReturnPrize(Boleto boleto,Dialog dialog) {
        RxUtils.subscribeOnExecutorForActivity(boletosService.devolverPremioObservable(boleto),new CydaBexObserver<Void>(activity) {

            @Override
            public void onSuccess(Void o) {
                dialog.dismiss();
                // Only MainActivity and GroupContainerActivity reload; any other activity still
                // gets the message dialog.
                if (activity instanceof MainActivity) {
                    ((MainActivity)activity).reloadBoletos(null);
                }else if(activity instanceof GroupContainerActivity){
                    ((GroupContainerActivity)activity).reloadGroupBoletos(null);
                }

                activity.createMessageDialog(CydaBexApp.stringsWithI18n.withKey.payments.prizeReturned).show();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                // After dismissing, the default CydaBexObserver error handling takes over.
                super.onError(e);
            }
        },activity);
    }

    public void confirmReturnPrize() {
        analyticsService.trackClick(activity, new ClickInfo("return_prize", origin));
        String msg;
        // Both checks are needed because the sharer or its name may be absent. With a sharer name
        // present, the message uses the "other" text with its user placeholder replaced by that
        // name; otherwise the plain confirmation text is used.
        if (boleto.getCompartidoPor() != null && boleto.getCompartidoPor().getNombre() != null) {
            msg = CydaBexApp.stringsWithI18n.withPlaceholders(CydaBexApp.stringsWithI18n.withKey.payments.prizeReturnedConfirmOther,
                Collections.singletonMap("user", boleto.getCompartidoPor().getNombre()));
        } else {
            msg = CydaBexApp.stringsWithI18n.withKey.payments.prizeReturnedConfirm;
        }
        // showProgressOnClick returns true, and requestReturnPrize dismisses the dialog once the
        // request succeeds or fails.
        activity.createCustomDialog(msg,
                new ICustomDialogOkListener() {
                    @Override
                    public void ok(Dialog dialog) {
                        requestReturnPrize(boleto,dialog);
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }
                },
                false).show();

    }
}
