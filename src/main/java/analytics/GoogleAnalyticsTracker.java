/*
 * Maps each tracked action onto a Google Analytics event hit made of a category, an action, an
 * optional label and an optional numeric value. Hits are sent through the application's Tracker.
 * Most calls use the category actions, with play, save_ticket, click and content as the other
 * categories, and carry the detail in the label, while booleans and amounts travel in the value.
 * Screens go out as screen-view hits named after the activity class, and a country change renames
 * the tracker's app name.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;

import events.AnalyticsEvent;
import events.AuthEvent;
import events.ContentEvent;
import events.DeleteEvent;
import events.GameActionEvent;
import events.GameEvent;
import events.PlayEvent;
import events.SelectionEvent;
import events.ShareEvent;

import logging.Logger;

import app.services.Country;
import app.services.RatingPrompter;

/**
 * Sends hits through the Tracker held by the application object. The context's application context
 * must be a CydaBexApp, or the cast throws.
 */
public class GoogleAnalyticsTracker implements AnalyticsTracker {

    private Tracker getTracker(Context context) {
        return ((CydaBexApp) context.getApplicationContext()).getTracker();
    }

    /**
     * Every field left null is omitted from the hit. Any Throwable raised inside this method,
     * including a failed cast in getTracker, is caught and logged rather than passed to the
     * caller.
     */
    private void sendEvent(Context context, String category, String action, String label, Long value) {
        try {
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            if (category != null) {
                eventBuilder = eventBuilder.setCategory(category);
            }
            if (action != null) {
                eventBuilder = eventBuilder.setAction(action);
            }
            if (label != null) {
                eventBuilder = eventBuilder.setLabel(label);
            }
            if (value != null) {
                eventBuilder = eventBuilder.setValue(value);
            }
            getTracker(context).send(eventBuilder.build());
            Logger.INSTANCE.debug("ANALYTICS", category + ":" + action + " sent to Google Analytics");
        } catch (Throwable t) {
            Logger.INSTANCE.info("ANALYTICS", "Error sending event to Google Analytics");
            Logger.INSTANCE.exception("ANALYTICS", t);
        }
    }

    @Override
    public void trackRate(Context context, RatingPrompter.RatingAction action) {
        sendEvent(context, "actions", "rate", action.toString().toLowerCase(), null);
    }

    @Override
    public void trackPrefsModified(Context context) {
        sendEvent(context, "actions", "prefs_modified", null, null);
    }

    @Override
    public void trackSmsVerificationAttempted(Context context, boolean isAutomatic) {
        // The boolean becomes the event value, 1 for automatic and 0 for manual, under the fixed
        // label automatic.
        sendEvent(context, "actions", "sms_verification_attempted", "automatic", isAutomatic ? 1L : 0L);
    }

    @Override
    public void trackSmsConsentRequested(Context context, boolean success, String from) {
        // Success is sent as 1 and failure as 0 in the value, and from is joined into the action
        // name.
        sendEvent(context, "actions", "sms_consent_requested_" + from, "result", success ? 1L : 0L);
    }

    @Override
    public void trackSmsVerificationAccountAttempted(Context context, boolean isAutomatic) {
        sendEvent(context, "actions", "sms_verification_account_attempted", "automatic", isAutomatic ? 1L : 0L);
    }

    @Override
    public void trackGroupJoin(Context context, String groupID) {
        sendEvent(context, "actions", "group_join", groupID, null);
    }

    @Override
    public void trackGroupKickUser(Context context, String userNick) {
        sendEvent(context, "actions", "group_kick_user", userNick, null);
    }

    @Override
    public void trackGroupCreate(Context context, String groupName) {
        sendEvent(context, "actions", "group_create", groupName, null);
    }

    @Override
    public void trackGroupShareCode(Context context, String invitationCode) {
        sendEvent(context, "actions", "group_share_code", invitationCode, null);
    }

    @Override
    public void trackGroupInviteUsers(Context context, String groupID) {
        sendEvent(context, "actions", "group_invite_users", groupID, null);
    }

    @Override
    public void trackGroupLanding(Context context, String groupHash) {
        sendEvent(context, "actions", "group_landing", groupHash, null);
    }

    @Override
    public void trackUserVerify(Context context) {
        sendEvent(context, "actions", "user_verify", null, null);
    }

    @Override
    public void trackGameAction(Context context, GameActionEvent gameActionEvent) {
        // A missing game gives a null label, which sendEvent leaves out.
        String label = (gameActionEvent.getGame() != null) ? gameActionEvent.getGame().toString() : null;
        sendEvent(context, "actions", gameActionEvent.getName(), label, null);
    }

    @Override
    public void trackSelection(Context context, SelectionEvent selectionEvent) {
        // Only the selection event's name is sent, not its selection value.
        sendEvent(context, "actions", selectionEvent.getName(), null, null);
    }

    @Override
    public void trackClick(Context context, AnalyticsEvent analyticsEvent) {
        sendEvent(context, "click", analyticsEvent.getAction(), analyticsEvent.getFrom(), null);
    }

    @Override
    public void trackShare(Context context, ShareEvent shareEvent) {
        sendEvent(context, "actions", "share", shareEvent.getGame().toString(), null);
    }

    @Override
    public void trackPlay(Context context, PlayEvent playEvent, String currency, boolean isFirstPlay) {
        // Only type and game are sent; the amount, currency and isFirstPlay are not reported to
        // this service.
        sendEvent(context, "play", playEvent.getType(), playEvent.getGame().toString(), null);
    }

    @Override
    public void trackSaveTicket(Context context, PlayEvent playEvent) {
        sendEvent(context, "save_ticket", playEvent.getType(), playEvent.getGame().toString(), null);
    }

    @Override
    public void trackCredit(Context context, double quantity, String currency) {
        // Event values are whole numbers, so longValue drops the fraction toward zero: 12.99 is
        // sent as 12, and -2.5 as -2.
        sendEvent(context, "actions", "credit", null, Double.valueOf(quantity).longValue());
    }

    @Override
    public void trackWithdraw(Context context, double quantity, String currency) {
        sendEvent(context, "actions", "withdraw", null, Double.valueOf(quantity).longValue());
    }

    @Override
    public void trackCreditRecurrence(Context context, double quantity, String currency) {
        sendEvent(context, "actions", "creditRecurrence", null, Double.valueOf(quantity).longValue());
    }

    @Override
    public void trackFirstCredit(Context context, double quantity, String currency) {
        sendEvent(context, "actions", "first_credit", null, Double.valueOf(quantity).longValue());
    }

    @Override
    public void trackLogin(Context context, AuthEvent authEvent) {
        sendEvent(context, "actions", "login", authEvent.getId(), null);
    }

    @Override
    public void trackRegister(Context context, AuthEvent authEvent) {
        sendEvent(context, "actions", "register", authEvent.getId(), null);
    }

    @Override
    public void trackLogout(Context context) {
        sendEvent(context, "actions", "logout", null, null);
    }

    @Override
    public void trackContent(Context context, ContentEvent contentEvent) {
        sendEvent(context, "content", contentEvent.getContentType(), contentEvent.getItemId(), null);
    }

    @Override
    public void onCountryChanged(AbstractActivity abstractActivity, final Country country) {
        // Called outside sendEvent, so a failure to get the tracker here is not caught.
        getTracker(abstractActivity).setAppName(country.name());
    }

    @Override
    public void trackBanner(Context context, Country country,String bannerId) {
        sendEvent(context, "actions", "banner", "banner_" + country.getCode() + "_" + bannerId, null);
    }

    @Override
    public void initialize(AbstractActivity abstractActivity) {

    }

    @Override
    public void trackScreen(Activity activity) {
        Tracker tracker = getTracker(activity);
        // The screen name is the activity's canonical class name, which Java reports as null for
        // anonymous and local classes.
        tracker.setScreenName(activity.getClass().getCanonicalName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void trackDelete(Context context, DeleteEvent deleteEvent) {
        // Delete-all uses the label delete_all; otherwise the event's game must not be null.
        String label = (deleteEvent.isDeleteAll()) ? "delete_all" : deleteEvent.getGame().toString();
        sendEvent(context, "actions", "delete", label, null);
    }

    @Override
    public void trackGameEvent(Context context, GameEvent gameEvent) {
        sendEvent(context, "actions", gameEvent.getName(), gameEvent.getGame().toString(), null);
    }
}
