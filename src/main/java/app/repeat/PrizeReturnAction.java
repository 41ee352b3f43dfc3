/*
 * Asks the user to confirm giving back a ticket's prize and, once they confirm, calls the ticket
 * service and refreshes the host screen. confirmReturn logs the click and builds the confirmation
 * dialog. The dialog's OK callback passes the same Boleto and dialog to returnPrize. Its
 * subscriber closes the dialog whether the call succeeds or fails. On success it also refreshes
 * the activity and shows a done message.
 */
package app.repeat;

import android.app.Dialog;

import analytics.AnalyticsService;
import events.AnalyticsEvent;
import app.services.TicketService;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;
import dialogs2.ConfirmCallback;

import java.util.Collections;
import java.util.Map;

public class PrizeReturnAction {

    private AnalyticsService tracker;
    private TicketService service;
    private FontManager session;
    private AbstractActivity activity;
    private Boleto boleto;
    private final String ticketId;

    public PrizeReturnAction(TicketService service, FontManager session, Boleto boleto, AbstractActivity activity, String ticketId, AnalyticsService tracker) {
        this.service = service;
        this.session = session;
        this.boleto = boleto;
        this.activity = activity;
        this.ticketId = ticketId;
        this.tracker = tracker;
    }

    public void confirmReturn() {
        tracker.trackClick(activity, new AnalyticsEvent("return_prize", ticketId));
        String text;
        // The plain confirmation text is used when nobody shared the ticket or the sharer has no
        // name. Otherwise the sharer's name fills the user placeholder of the other-person text.
        if (boleto.getCompartidoPor() == null || boleto.getCompartidoPor().getNombre() == null) {
            text = CydaBexApp.strings.withKey.payments.prizeReturnedConfirm;
        } else {
            Map<String, String> map = Collections.singletonMap("user", boleto.getCompartidoPor().getNombre());
            text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.payments.prizeReturnedConfirmOther, map);
        }
        activity.createDialogWithListener(text, new ConfirmCallback() {
            @Override
            public void ok(final Dialog dialog) {
                returnPrize(boleto, dialog);
            }

            // Returning true asks the dialog to show progress once OK is pressed; the shown code
            // closes that dialog from returnPrize's subscriber.
            @Override
            public boolean showProgressOnClick() {
                return true;
            }
        }, false).show();
    }

    private void returnPrize(Boleto boleto, final Dialog dialog) {
        ProgressSubscriber<Void> subscriber = new ProgressSubscriber<Void>(activity) {
            @Override
            public void onSuccess(Void variable) {
                dialog.dismiss();
                // Only these two host activity types are told to reload; any other host just gets
                // the message dialog.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refresh(null);
                } else if (activity instanceof GroupContainerActivity) {
                    ((GroupContainerActivity) activity).forceRefresh(null);
                }
                activity.createMessageDialog(CydaBexApp.strings.withKey.payments.prizeReturned).show();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                // The dialog is closed before the base class handles the error, so it is not left
                // open after a failed call.
                super.onError(e);
            }
        };
        RxUtils.subscribe(service.devolverPremioObservable(boleto),
                subscriber, activity);
    }


}
