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

import java.util.concurrent.Callable;

import rx.Single;

/**
 * Asks for confirmation, then deletes one ticket on the server and reloads the host screen's list.
 */
public class TicketDeleteAction {

    private final TicketService service;
    private final FontManager fonts;
    private final Boleto boleto;
    private final AbstractActivity activity;
    private final String source;
    private final AnalyticsService tracker;

    public TicketDeleteAction(TicketService service, FontManager fonts, Boleto boleto, AbstractActivity activity, String source, AnalyticsService tracker) {
        this.service = service;
        this.fonts = fonts;
        this.boleto = boleto;
        this.activity = activity;
        this.source = source;
        this.tracker = tracker;
    }

    public void delete() {
        tracker.trackClick(activity, new AnalyticsEvent("delete", source));
        String text = CydaBexApp.strings.withKey.tickets.list.buttons.delete.action.deleteOne.text;
        activity.createDialogWithListener(text, new ConfirmCallback() {
            @Override
            public void ok(Dialog dialog) {
                deleteTicket(dialog);
            }

            // The dialog stays open with progress shown until the request ends.
            @Override
            public boolean showProgressOnClick() {
                return true;
            }
        }, false).show();
    }

    private void deleteTicket(final Dialog dialog) {
        Single<Void> single = Single.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                service.borrar(boleto);
                return null;
            }
        });
        RxUtils.subscribeOnExecutorForActivity(single, new ProgressSubscriber<Void>(activity) {
            @Override
            public void onSuccess(Void value) {
                dialog.dismiss();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refresh(null);
                } else if (activity instanceof GroupContainerActivity) {
                    ((GroupContainerActivity) activity).forceRefresh(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                super.onError(e);
            }
        }, activity);
    }
}
