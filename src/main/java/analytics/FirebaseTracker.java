/*
 * Sends each tracked action to Firebase Analytics as a named event with a Bundle of parameters,
 * and records the country as a user property. Every event goes through sendEvent, which supplies
 * an empty Bundle for null, stamps it with the current time and logs it. Event names are fixed
 * strings, Firebase standard event names, or names carried by the event object. No state is held:
 * the FirebaseAnalytics instance is fetched from the Context on each call, and initialize only
 * obtains it once early.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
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

public class FirebaseTracker implements AnalyticsTracker {

    /**
     * The timestamp key is written last, so it replaces any timestamp already in the Bundle, and a
     * Bundle sent twice gets a fresh value each time.
     */
    private void sendEvent(Context context, String eventType, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        params.putLong("timestamp", System.currentTimeMillis());
        firebaseAnalytics.logEvent(eventType, params);
        Logger.INSTANCE.debug("ANALYTICS", eventType + " sent to Firebase");
    }

    @Override
    public void trackRate(Context context, RatingPrompter.RatingAction action) {
        Bundle params = new Bundle();
        // The enum's toString is lower-cased with the default locale, so a constant printed as ABC
        // is sent as abc.
        params.putString("selection", action.toString().toLowerCase());
        sendEvent(context, "rate", params);
    }

    @Override
    public void trackPrefsModified(Context context) {
        sendEvent(context, "prefs_modified", null);
    }

    @Override
    public void trackSmsVerificationAttempted(Context context, boolean isAutomatic) {
        Bundle params = new Bundle();
        // The flag is sent as the string automatic or manual rather than as a boolean.
        params.putString("automatic", isAutomatic ? "automatic" : "manual");
        sendEvent(context, "sms_verification_attempted", params);
    }

    @Override
    public void trackSmsConsentRequested(Context context, boolean success, String from) {
        Bundle params = new Bundle();
        params.putString("result", success ? "OK" : "KO");
        // The caller's from value becomes part of the event name: from login gives
        // sms_consent_requested_login, with the result OK or KO.
        sendEvent(context, "sms_consent_requested_" + from, params);
    }

    @Override
    public void trackSmsVerificationAccountAttempted(Context context, boolean isAutomatic) {
        Bundle params = new Bundle();
        params.putString("automatic", isAutomatic ? "automatic" : "manual");
        sendEvent(context, "sms_verification_account_attempted", params);
    }

    @Override
    public void trackGroupJoin(Context context, String groupID) {
        Bundle params = new Bundle();
        params.putString("group_id", groupID);
        sendEvent(context, "group_join", params);
    }

    @Override
    public void trackGroupKickUser(Context context, String userNick) {
        Bundle params = new Bundle();
        params.putString("group_id", userNick);
        sendEvent(context, "group_kick_user", params);
    }

    @Override
    public void trackGroupCreate(Context context, String groupName) {
        Bundle params = new Bundle();
        params.putString("balance_mode", groupName);
        sendEvent(context, "group_create", params);
    }

    @Override
    public void trackGroupShareCode(Context context, String invitationCode) {
        Bundle params = new Bundle();
        params.putString("from", invitationCode);
        sendEvent(context, "group_share_code", params);
    }

    @Override
    public void trackGroupInviteUsers(Context context, String groupID) {
        Bundle params = new Bundle();
        params.putString("group_id", groupID);
        sendEvent(context, "group_invite_users", params);
    }

    @Override
    public void trackGroupLanding(Context context, String groupHash) {
        Bundle params = new Bundle();
        params.putString("group_id", groupHash);
        sendEvent(context, "group_landing", params);
    }

    @Override
    public void trackUserVerify(Context context) {
        sendEvent(context, "user_verify", null);
    }

    @Override
    public void trackGameAction(Context context, GameActionEvent gameActionEvent) {
        Bundle params = new Bundle();
        // The game is optional and sent only when present, while from is always put, even when
        // null. The event name comes from the event object.
        if (gameActionEvent.getGame() != null) {
            params.putString("game", gameActionEvent.getGame().toString());
        }
        params.putString("from", gameActionEvent.getFrom());
        sendEvent(context, gameActionEvent.getName(), params);
    }

    @Override
    public void trackSelection(Context context, SelectionEvent selectionEvent) {
        Bundle params = new Bundle();
        // Only the event name is sent when the event reports no selection.
        if (selectionEvent.hasSelection()){
            params.putString("selection", selectionEvent.getSelection());
        }
        sendEvent(context, selectionEvent.getName(), params);
    }

    @Override
    public void trackClick(Context context, AnalyticsEvent analyticsEvent) {
        Bundle params = new Bundle();
        params.putString("action", analyticsEvent.getAction());
        params.putString("from", analyticsEvent.getFrom());
        sendEvent(context, "click", params);
    }

    @Override
    public void trackShare(Context context, ShareEvent shareEvent) {
        Bundle params = new Bundle();
        // getGame must not be null here, since toString is called on it.
        params.putString("game", shareEvent.getGame().toString());
        params.putBoolean("public_mode", shareEvent.isPublicMode());
        params.putBoolean("notif_mode", shareEvent.isNotifMode());
        params.putString("from", shareEvent.getFrom());
        sendEvent(context, "share", params);
    }

    @Override
    public void trackPlay(Context context, PlayEvent playEvent, String currency, boolean isFirstPlay) {
        // The play event carries the full ticket detail, using Firebase's standard value and
        // currency parameters.
        Bundle params = new Bundle();
        params.putString("type", playEvent.getType());
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        params.putDouble(FirebaseAnalytics.Param.VALUE, playEvent.getAmount());
        params.putString("game", playEvent.getGame());
        params.putBoolean("subscribe", playEvent.isSubscribe());
        params.putBoolean("share", playEvent.isShared());
        params.putBoolean("random", playEvent.isRandom());
        sendEvent(context, "play", params);
        // The same Bundle is emptied and refilled with only game, amount and currency for
        // first_play, which here is sent after play rather than before it.
        params.clear();
        params.putString("game", playEvent.getGame());
        params.putDouble("amount", playEvent.getAmount());
        params.putString("currency", currency);
        if (isFirstPlay) {
            sendEvent(context, "first_play", params);
        }
    }

    @Override
    public void trackSaveTicket(Context context, PlayEvent playEvent) {
        Bundle params = new Bundle();
        params.putString("type", playEvent.getType());
        params.putString("game", playEvent.getGame().toString());
        params.putBoolean("subscribe", playEvent.isSubscribe());
        params.putBoolean("share", playEvent.isShared());
        params.putBoolean("random", playEvent.isRandom());
        sendEvent(context, "save_ticket", params);
    }

    @Override
    public void trackCredit(Context context, double quantity, String currency) {
        Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, quantity);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        // One Bundle feeds two events, Firebase's purchase event and then a custom credit event;
        // sendEvent rewrites the timestamp before each.
        sendEvent(context, "purchase", params);
        sendEvent(context, "credit", params);
    }

    @Override
    public void trackWithdraw(Context context, double quantity, String currency) {
        Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, quantity);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        sendEvent(context, "withdraw", params);
    }

    @Override
    public void trackCreditRecurrence(Context context, double quantity, String currency) {
        Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, quantity);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        sendEvent(context, "creditRecurrence", params);
    }

    @Override
    public void trackFirstCredit(Context context, double quantity, String currency) {
        Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, quantity);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        sendEvent(context, "first_credit", params);
    }

    @Override
    public void trackLogin(Context context, AuthEvent authEvent) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, authEvent.getId());
        // Uses Firebase's standard login event and method parameter; trackRegister does the same
        // with the sign-up event.
        sendEvent(context, FirebaseAnalytics.Event.LOGIN, params);
    }

    @Override
    public void trackRegister(Context context, AuthEvent authEvent) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.METHOD, authEvent.getId());
        sendEvent(context, FirebaseAnalytics.Event.SIGN_UP, params);
    }

    @Override
    public void trackLogout(Context context) {
        sendEvent(context, "logout", new Bundle());
    }

    @Override
    public void trackContent(Context context, ContentEvent contentEvent) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentEvent.getContentType());
        // The item id is optional and left out when null.
        if (contentEvent.getItemId() != null){
            params.putString(FirebaseAnalytics.Param.ITEM_ID, contentEvent.getItemId());
        }
        sendEvent(context, FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    @Override
    public void onCountryChanged(AbstractActivity abstractActivity, Country country) {
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(abstractActivity);
        // Uses the enum constant name, not getCode as trackBanner does, so the user property holds
        // the declared constant name.
        firebaseAnalytics.setUserProperty("country",country.name());
    }

    @Override
    public void trackBanner(Context context, Country country, String bannerId) {
        Bundle params = new Bundle();
        // Here the value has no banner_ prefix: code ES and banner 7 give ES_7.
        params.putString("type", country.getCode() + "_" + bannerId);
        sendEvent(context, "banner", params);
    }

    @Override
    public void trackScreen(Activity activity) {

    }

    @Override
    public void trackDelete(Context context, DeleteEvent deleteEvent) {
        Bundle params = new Bundle();
        // Delete-all is reported with the game value delete_all; otherwise the event's game must
        // not be null.
        if (deleteEvent.isDeleteAll()) {
            params.putString("game", "delete_all");
        } else {
            params.putString("game", deleteEvent.getGame().toString());
        }
        sendEvent(context, "delete", params);
    }

    @Override
    public void trackGameEvent(Context context, GameEvent gameEvent) {
        Bundle params = new Bundle();
        params.putString("game", gameEvent.getGame().toString());
        sendEvent(context, gameEvent.getName(), params);
    }

    @Override
    public void initialize(AbstractActivity abstractActivity) {
        // Only creates the FirebaseAnalytics instance for this context early; the result is not
        // kept.
        FirebaseAnalytics.getInstance(abstractActivity);
    }
}
