/*
 * Declares the analytics calls the app makes, one method per user action or lifecycle point.
 * Callers report an action once through this type, and each implementation maps it onto its own
 * service. The implementations shown are AppsFlyerTracker, FirebaseTracker and
 * GoogleAnalyticsTracker, and any of them may leave a method empty when its service does not
 * record that action. Most methods take a Context for reaching the service, while onCountryChanged
 * and initialize take an AbstractActivity and trackScreen takes an Activity.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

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

import app.services.Country;
import app.services.RatingPrompter;

public interface AnalyticsTracker {

    void trackRate(Context context, RatingPrompter.RatingAction action);

    void trackPrefsModified(Context context);

    void trackSmsVerificationAttempted(Context context, boolean isAutomatic);

    void trackSmsConsentRequested(Context context, boolean success, String from);

    void trackSmsVerificationAccountAttempted(Context context, boolean isAutomatic);

    void trackGroupJoin(final Context context, String groupID);

    void trackGroupKickUser(final Context context, String userNick);

    void trackGroupCreate(Context context, String groupName);

    void trackGroupShareCode(Context context,String invitationCode);

    void trackGroupInviteUsers(Context context, String groupID);

    void trackGroupLanding(final Context context, String groupHash);

    void trackUserVerify(Context context);

    void trackGameAction(final Context context, GameActionEvent gameActionEvent);

    void trackSelection(final Context context, SelectionEvent selectionEvent);

    void trackClick(Context context, AnalyticsEvent analyticsEvent);

    void trackShare(Context context, ShareEvent shareEvent);

    /**
     * isFirstPlay lets an implementation send an extra first-play event besides the normal play
     * event, and the currency travels separately from the PlayEvent.
     */
    void trackPlay(Context context, PlayEvent playEvent, String currency, boolean isFirstPlay);

    void trackSaveTicket(Context context, PlayEvent playEvent);

    void trackCredit(final Context context, double quantity, String currency);

    void trackWithdraw(Context context, double quantity, String currency);

    void trackCreditRecurrence(Context context, double quantity, String currency);

    void trackFirstCredit(Context context, double quantity, String currency);

    void trackLogin(Context context, AuthEvent authEvent);

    void trackRegister(Context context, AuthEvent authEvent);

    void trackLogout(Context context);

    void trackContent(Context context, ContentEvent contentEvent);

    /**
     * Called with the newly chosen country; implementations use it to re-tag the user or, in
     * AppsFlyerTracker, to register the installation again.
     */
    void onCountryChanged(final AbstractActivity abstractActivity, final Country country);

    void trackBanner(Context context, Country country,String bannerId);

    /**
     * AppsFlyerTracker starts its SDK here and FirebaseTracker creates its instance, while
     * GoogleAnalyticsTracker does nothing.
     */
    void initialize(AbstractActivity abstractActivity);

    void trackScreen(Activity activity);

    void trackDelete(final Context context, final DeleteEvent deleteEvent);

    void trackGameEvent(final Context context, final GameEvent gameEvent);
}
