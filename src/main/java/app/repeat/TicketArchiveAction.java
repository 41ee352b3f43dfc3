package app.repeat;

import analytics.AnalyticsService;
import events.AnalyticsEvent;
import app.services.TicketService;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import java.util.concurrent.Callable;

import rx.Single;

/**
 * Archives or unarchives one ticket on the server, then reloads the host screen's list.
 */
public class TicketArchiveAction {

    private final TicketService service;
    private final FontManager fonts;
    private final Boleto boleto;
    private final AbstractActivity activity;
    private final String source;
    private final AnalyticsService tracker;

    public TicketArchiveAction(TicketService service, FontManager fonts, Boleto boleto, AbstractActivity activity, String source, AnalyticsService tracker) {
        this.service = service;
        this.fonts = fonts;
        this.boleto = boleto;
        this.activity = activity;
        this.source = source;
        this.tracker = tracker;
    }

    /**
     * true archives the ticket, false takes it back out of the archive.
     */
    public void setArchived(final boolean archived) {
        tracker.trackClick(activity, new AnalyticsEvent(archived ? "archive" : "unarchive", source));
        Single<Void> single = Single.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (archived) {
                    service.archivar(boleto);
                } else {
                    service.desarchivar(boleto);
                }
                return null;
            }
        });
        RxUtils.subscribeOnExecutorForActivity(single, new ProgressSubscriber<Void>(activity) {
            @Override
            public void onSuccess(Void value) {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refresh(null);
                } else if (activity instanceof GroupContainerActivity) {
                    ((GroupContainerActivity) activity).forceRefresh(null);
                }
            }
        }, activity);
    }
}
