/*
 * Reports the app's analytics calls to Google Analytics as screen views and as
 * category/action/label/value events, using a Tracker taken from the CydaBexApp application
 * object. Most track methods map their arguments onto sendEvent, which sets only the fields that
 * are not null and sends them as one event hit. sendEvent logs any failure instead of throwing it.
 * trackScreen and setCountry use the tracker directly, outside that error handling. startSession
 * does nothing, and setCountry sets the tracker's app name to the country's enum name.
 */
package com.cydabex.services.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.services.RatingService;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.services.analytics.beans.AdminInfo;
import com.cydabex.services.analytics.beans.ArchiveInfo;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.services.analytics.beans.ContentInfo;
import com.cydabex.services.analytics.beans.DeleteInfo;
import com.cydabex.services.analytics.beans.Method;
import com.cydabex.services.analytics.beans.PlayInfo;
import com.cydabex.services.analytics.beans.ShareInfo;
import com.cydabex.services.analytics.beans.SubscribeInfo;
import com.cydabex.services.log.LoggerService;

public class GoogleAnalytics implements IAnalyticsImpl{
    @Override
    public void startSession(AbstractActivity activity) {
        // Nothing to init here
    }

    @Override
    public void setCountry(AbstractActivity activity, CydaBexCountry country) {
        final Tracker tracker = getTracker(activity);
        // Sets the country on the shared tracker, so later hits carry it. This runs outside
        // sendEvent's try block, so any failure reaches the caller.
        tracker.setAppName(country.name());
    }

    @Override
    public void trackGroupLanding(Context context, String groupToken) {
        sendEvent(context, "actions", "group_landing", groupToken, null);
    }

    @Override
    public void trackGroupJoin(Context context, String id) {
        sendEvent(context, "actions", "group_join", id, null);
    }

    @Override
    public void trackGroupKick(Context context, String id) {
        sendEvent(context, "actions", "group_kick_user", id, null);
    }

    @Override
    public void trackLogin(Context context, Method method) {
        sendEvent(context, "actions", "login", method.getValue(), null);
    }

    @Override
    public void trackCredit(Context context, double amount, String currency) {
        // The cast drops the fraction toward zero: an amount of 12.99 is sent as value 12.
        // trackFirstCredit, trackCreditRecurrence and trackWithdraw do the same.
        sendEvent(context, "actions", "credit", null, (long)amount);
    }

    @Override
    public void trackScreen(Activity activity){
        Tracker tracker = getTracker(activity);
        // The screen name is the activity's fully qualified class name, set on the tracker just
        // before the screen-view hit is sent.
        tracker.setScreenName(activity.getClass().getCanonicalName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void trackRating(Context context, RatingService.RatingSelection selection){
        // The label is the selection's toString() in lower case, in the default locale.
        sendEvent(context, "actions", "rate", selection.toString().toLowerCase(), null);
    }

    @Override
    public void trackFirstCredit(Context context, double value, String currency) {
        sendEvent(context, "actions", "first_credit", null, (long)value);
    }

    @Override
    public void trackUserVerify(Context context) {
        sendEvent(context, "actions", "user_verify", null, null);
    }

    @Override
    public void trackContent(Context context, ContentInfo contentInfo) {
        sendEvent(context, "content", contentInfo.getAction(), contentInfo.getLabel(), null);
    }

    @Override
    public void trackTicketSave(Context context, PlayInfo playInfo) {
        sendEvent(context, "save_ticket", playInfo.getType(), playInfo.getGame(), null);
    }

    @Override
    public void trackShare(Context context, ShareInfo shareInfo) {
        sendEvent(context, "actions", "share", shareInfo.getGame(), null);
    }

    @Override
    public void trackLogout(Context context) {
        sendEvent(context, "actions", "logout", null, null);
    }

    @Override
    public void trackCreditRecurrence(Context context, double value, String currency) {
        sendEvent(context, "actions", "creditRecurrence", null, (long)value);
    }

    @Override
    public void trackRegister(Context context, Method method) {
        sendEvent(context, "actions", "register", method.getValue(), null);
    }

    @Override
    public void trackClick(Context context, ClickInfo clickInfo) {
        sendEvent(context, "click", clickInfo.getAction(), clickInfo.getLabel(), null);
    }

    @Override
    public void trackGroupInvite(Context context, String id) {
        sendEvent(context, "actions", "group_invite_users", id, null);
    }

    @Override
    public void trackGroupCreate(Context context, String id) {
        sendEvent(context, "actions", "group_create", id, null);
    }

    @Override
    public void trackSmsConsent(Context context, boolean success, String eventId) {
        // The event id becomes part of the action name, and the label is fixed as "result". The
        // value is 1 on success and 0 otherwise; the two SMS verification methods below use the
        // same encoding.
        sendEvent(context, "actions", "sms_consent_requested_" + eventId, "result", (long)(success ? 1 : 0));
    }

    @Override
    public void trackSmsVerification(Context context, boolean success) {
        sendEvent(context, "actions", "sms_verification_attempted", "automatic", (long)(success ? 1 : 0));
    }

    @Override
    public void trackPlay(Context context, PlayInfo playInfo, String currency, boolean firstPlay) {
        sendEvent(context, "play", playInfo.getType(), playInfo.getGame(), null);
    }

    @Override
    public void trackArchive(Context context, ArchiveInfo archiveInfo) {
        sendEvent(context, "actions", archiveInfo.getActionName(), archiveInfo.getGame(), null);
    }

    @Override
    public void trackGroupShareCode(Context context, String id) {
        sendEvent(context, "actions", "group_share_code", id, null);
    }

    @Override
    public void trackSubscribe(Context context, SubscribeInfo subscribeInfo) {
        String label = subscribeInfo.getGame() != null ? subscribeInfo.getGame() : null;
        sendEvent(context, "actions", subscribeInfo.getActionName(), label, null);
    }

    @Override
    public void trackWithdraw(Context context, double amount, String currency) {
        sendEvent(context, "actions", "withdraw", null, (long)amount);
    }

    @Override
    public void trackPrefsModified(Context context) {
        sendEvent(context, "actions", "prefs_modified", null, null);
    }

    @Override
    public void trackAdminAction(Context context, AdminInfo adminInfo) {
        sendEvent(context, "actions", adminInfo.getAdminKey(), null, null);
    }

    @Override
    public void trackDelete(Context context, DeleteInfo deleteInfo) {
        // deleteAll takes priority: the label is "delete_all" whatever the game is.
        String label = deleteInfo.isDeleteAll() ? "delete_all" : deleteInfo.getGame();
        sendEvent(context, "actions", "delete", label, null);
    }

    @Override
    public void trackSmsAccountVerification(Context context, boolean success) {
        sendEvent(context, "actions", "sms_verification_account_attempted", "automatic", (long)(success ? 1 : 0));
    }

    private Tracker getTracker(Context context){
        // The application context must be CydaBexApp, or the cast throws. sendEvent catches that,
        // but setCountry and trackScreen do not.
        CydaBexApp app = (CydaBexApp) context.getApplicationContext();
        return app.getTracker();
    }

    /**
     * Null arguments are left unset on the builder instead of being set to null. Catching
     * Throwable means any failure, including the cast in getTracker, is logged and never reaches
     * the caller.
     */
    private void sendEvent(Context context, String category, String action, String label, Long value){
        try{
            // Build and send an Event.
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            if (category!=null){
                eventBuilder = eventBuilder.setCategory(category);
            }
            if (action!=null){
                eventBuilder = eventBuilder.setAction(action);
            }
            if (label!=null){
                eventBuilder = eventBuilder.setLabel(label);
            }
            if (value!=null){
                eventBuilder = eventBuilder.setValue(value);
            }
            Tracker tracker = getTracker(context);
            tracker.send(eventBuilder.build());

            LoggerService.INSTANCE.logDebug("ANALYTICS", category + ":" + action + " sent to Google Analytics");
        }catch (Throwable e){
            LoggerService.INSTANCE.logInfo("ANALYTICS", "Error sending event to Google Analytics");
            LoggerService.INSTANCE.logException("ANALYTICS", e);
        }
    }


}
