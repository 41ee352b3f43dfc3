/*
 * Sends the app's analytics to Firebase Analytics. The track methods copy their arguments, or
 * fields of a bean from the beans package, into a Bundle under fixed keys and pass it to logEvent,
 * which stamps the time and posts the event through FirebaseAnalytics.getInstance(context). Most
 * event names are literals, but trackArchive, trackSubscribe and trackAdminAction take theirs from
 * the bean, and trackSmsConsent appends its trigger. setCountry writes a user property instead of
 * an event. The class has no fields, so calls share no state and need no particular order.
 */
package com.cydabex.services.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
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

public class CydaBexFirebaseAnalytics implements IAnalyticsImpl {

    /**
     * Every event in this class goes through here. A null params is replaced by an empty Bundle,
     * so callers may pass null, as trackUserVerify and trackPrefsModified do; otherwise the
     * caller's own Bundle is written to.
     */
    private void logEvent(Context context, String eventName, Bundle params) {
        if(params == null){
            params = new Bundle();
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Written last, so it replaces any timestamp key a caller set, in milliseconds since the
        // epoch; a Bundle logged twice gets a fresh value on each call.
        params.putLong("timestamp", System.currentTimeMillis());

        firebaseAnalytics.logEvent(eventName, params);

        LoggerService.INSTANCE.e("ANALYTICS", eventName + " sent to Firebase");
    }

    @Override
    public void trackGroupJoin(Context context, String idSyrelix) {
        Bundle params = new Bundle();
        params.putString("group_id", idSyrelix);
        logEvent(context, "group_join", params);
    }

    @Override
    public void trackGroupKick(Context context, String idSyrelix) {
        Bundle params = new Bundle();
        params.putString("group_id", idSyrelix);
        logEvent(context, "group_kick_user", params);
    }

    @Override
    public void trackSmsVerification(Context context, boolean automatic) {
        Bundle params = new Bundle();
        // Sent as the text automatic or manual rather than a boolean; trackSmsAccountVerification
        // sends the same values under its own event name.
        params.putString("automatic", automatic ? "automatic" : "manual");
        logEvent(context, "sms_verification_attempted", params);
    }

    @Override
    public void startSession(AbstractActivity activity) {
        // Only obtains the FirebaseAnalytics instance for the activity; no event is logged and
        // nothing is stored.
        FirebaseAnalytics.getInstance(activity);
    }


    /**
     * The user property holds the enum constant name, so renaming a CydaBexCountry constant
     * changes the reported value.
     */
    @Override
    public void setCountry(AbstractActivity activity, CydaBexCountry cydaBexCountry) {
        // A user property, not an event, so it bypasses logEvent and carries no timestamp; a null
        // country throws NullPointerException at name().
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.setUserProperty("country", cydaBexCountry.name());
    }

    @Override
    public void trackGroupLanding(Context context, String idSyrelix) {
        Bundle params = new Bundle();
        params.putString("group_id", idSyrelix);
        logEvent(context, "group_landing", params);
    }

    @Override
    public void trackLogin(Context context, Method method) {
        Bundle params = new Bundle();
        params.putString("method", method.getValue());
        logEvent(context, "login", params);
    }

    @Override
    public void trackCredit(Context context, double amount, String currencyCode) {
        Bundle params = new Bundle();
        params.putDouble("value", amount);
        params.putString("currency", currencyCode);
        // The same Bundle is logged twice, first as purchase and then as credit; logEvent rewrites
        // timestamp before each, and both events carry value and currency.
        logEvent(context, "purchase", params);
        logEvent(context, "credit", params);
    }

    @Override
    public void trackScreen(Activity activity) {

    }

    @Override
    public void trackRating(Context context, RatingService.RatingSelection selection) {
        Bundle params = new Bundle();
        // Lowercases whatever toString returns for the selection, using the default locale.
        params.putString("selection", selection.toString().toLowerCase());
        logEvent(context, "rate", params);
    }

    @Override
    public void trackFirstCredit(Context context, double amount, String currencyCode) {
        Bundle params = new Bundle();
        params.putDouble("value", amount);
        params.putString("currency", currencyCode);
        logEvent(context, "first_credit", params);
    }

    @Override
    public void trackUserVerify(Context context) {
        logEvent(context, "user_verify", null);
    }

    @Override
    public void trackContent(Context context, ContentInfo contentInfo) {
        Bundle params = new Bundle();
        params.putString("content_type", contentInfo.getContentType());
        // item_id is left out of the event when null rather than sent as an empty value.
        if (contentInfo.getItemId() != null) {
            params.putString("item_id", contentInfo.getItemId());
        }
        logEvent(context, "select_content", params);
    }

    @Override
    public void trackTicketSave(Context context, PlayInfo playInfo) {
        Bundle params = new Bundle();
        params.putString("type", playInfo.getType());
        params.putString("game", playInfo.getGame());
        params.putBoolean("subscribe", playInfo.isSubscribe());
        params.putBoolean("share", playInfo.isShared());
        params.putBoolean("random", playInfo.isRandom());

        logEvent(context, "save_ticket", params);
    }

    @Override
    public void trackShare(Context context, ShareInfo shareInfo) {
        Bundle params = new Bundle();
        params.putString("game", shareInfo.getGame());
        params.putBoolean("public_mode", shareInfo.isPublicMode());
        // notif_mode carries ShareInfo's zero-percentage flag, which is true only for a closed
        // share whose first entry is at 0 percent.
        params.putBoolean("notif_mode", shareInfo.isZeroPercentage());
        params.putString("from", shareInfo.getFrom());

        logEvent(context, "share", params);
    }

    @Override
    public void trackLogout(Context context) {
        // An empty Bundle ends the same as null: the event carries only timestamp.
        Bundle params = new Bundle();
        logEvent(context, "logout", params);
    }

    @Override
    public void trackCreditRecurrence(Context context, double amount, String currencyCode) {
        Bundle params = new Bundle();
        params.putDouble("value", amount);
        params.putString("currency", currencyCode);
        logEvent(context, "creditRecurrence", params);
    }

    @Override
    public void trackRegister(Context context, Method method) {
        Bundle params = new Bundle();
        params.putString("method", method.getValue());
        logEvent(context, "sign_up", params);
    }

    @Override
    public void trackClick(Context context, ClickInfo clickInfo) {
        Bundle params = new Bundle();
        params.putString("action", clickInfo.getAction());
        params.putString("from", clickInfo.getFrom());
        logEvent(context, "click", params);
    }

    @Override
    public void trackGroupInvite(Context context, String idSyrelix) {
        Bundle params = new Bundle();
        params.putString("group_id", idSyrelix);
        logEvent(context, "group_invite_users", params);
    }

    @Override
    public void trackGroupCreate(Context context, String initialBalanceMode) {
        Bundle params = new Bundle();
        params.putString("balance_mode", initialBalanceMode);
        logEvent(context, "group_create", params);
    }

    @Override
    public void trackSmsConsent(Context context, boolean consent, String trigger) {
        Bundle params = new Bundle();
        // Consent is reported as the text OK or KO.
        params.putString("result", consent ? "OK" : "KO");
        // The event name ends with trigger, so each trigger is a separate event: trigger login
        // gives sms_consent_requested_login, and a null trigger gives sms_consent_requested_null
        // through string concatenation.
        logEvent(context, "sms_consent_requested_" + trigger, params);
    }

    @Override
    public void trackPlay(Context context, PlayInfo playInfo, String currencyCode, boolean isFirstPlay) {
        Bundle params = new Bundle();
        params.putString("type", playInfo.getType());
        params.putString("currency", currencyCode);
        // putDouble unboxes the Double price, so a PlayInfo with a null price throws
        // NullPointerException here before any event is logged.
        params.putDouble("value", playInfo.getPrice());
        params.putString("game", playInfo.getGame());
        params.putBoolean("subscribe", playInfo.isSubscribe());
        params.putBoolean("share", playInfo.isShared());
        params.putBoolean("random", playInfo.isRandom());
        logEvent(context, "play", params);

        // The Bundle is cleared and refilled for first_play, which reports the price under amount
        // rather than value and drops type and the three flags.
        params.clear();
        params.putString("game", playInfo.getGame());
        params.putDouble("amount", playInfo.getPrice());
        params.putString("currency", currencyCode);
        if (isFirstPlay) {
            logEvent(context, "first_play", params);
        }

    }

    @Override
    public void trackArchive(Context context, ArchiveInfo archiveInfo) {
        Bundle params = new Bundle();
        params.putString("game", archiveInfo.getGame());
        // The event name is archive or unarchive, chosen by ArchiveInfo from its archived flag.
        logEvent(context, archiveInfo.getActionName(), params);
    }

    @Override
    public void trackGroupShareCode(Context context, String from) {
        Bundle params = new Bundle();
        params.putString("from", from);
        logEvent(context, "group_share_code", params);
    }

    @Override
    public void trackSubscribe(Context context, SubscribeInfo subscribeInfo) {
        Bundle params = new Bundle();
        // game is left out when null, for subscriptions not tied to one game.
        if (subscribeInfo.getGame() != null) {
            params.putString("game", subscribeInfo.getGame());
        }
        params.putString("from", subscribeInfo.getFrom());

        // The event name is subscribe or unsubscribe, taken from SubscribeInfo.
        logEvent(context, subscribeInfo.getActionName(), params);
    }

    @Override
    public void trackWithdraw(Context context, double amount, String currencyCode) {
        Bundle params = new Bundle();
        params.putDouble("value", amount);
        params.putString("currency", currencyCode);
        logEvent(context, "withdraw", params);
    }

    @Override
    public void trackPrefsModified(Context context) {
        logEvent(context, "prefs_modified", null);
    }

    @Override
    public void trackAdminAction(Context context, AdminInfo adminInfo) {
        Bundle params = new Bundle();
        // The same null test picks the event name in AdminInfo: admin_selected carries the
        // selection, and admin_unselected carries only timestamp.
        if (adminInfo.isSelected()) {
            params.putString("selection", adminInfo.getSelection());
        }
        logEvent(context, adminInfo.getAdminKey(), params);
    }

    @Override
    public void trackDelete(Context context, DeleteInfo deleteInfo) {
        Bundle params = new Bundle();
        // A DeleteInfo with no game is reported with the literal game value delete_all.
        if (deleteInfo.isDeleteAll()) {
            params.putString("game", "delete_all");
        } else {
            params.putString("game", deleteInfo.getGame());
        }
        logEvent(context, "delete", params);
    }

    @Override
    public void trackSmsAccountVerification(Context context, boolean automatic) {
        Bundle params = new Bundle();
        params.putString("automatic", automatic ? "automatic" : "manual");
        logEvent(context, "sms_verification_account_attempted", params);
    }

}
