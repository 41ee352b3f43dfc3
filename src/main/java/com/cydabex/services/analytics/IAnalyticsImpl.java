/*
 * Declares the full set of analytics calls the app makes: session start, country setup and one
 * method per tracked action. Each implementation gets the same calls and decides which to act on,
 * leaving the rest empty. Callers pass a Context for most events, an Activity for screens, and an
 * AbstractActivity where background work may be launched.
 */
package com.cydabex.services.analytics;

import android.app.Activity;
import android.content.Context;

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

public interface IAnalyticsImpl {

    /**
     * Takes an AbstractActivity, as setCountry does, because the AppsFlyer implementation launches
     * background tasks and reads resources through it.
     */
    void startSession(AbstractActivity activity);

    void setCountry(AbstractActivity activity, CydaBexCountry country);

    void trackGroupLanding(Context context, String groupToken);

    void trackGroupJoin(Context context, String id);

    void trackGroupKick(Context context, String id);

    void trackLogin(Context context, Method method);

    /**
     * value is an amount paired with its currency code. The Google implementation truncates it to
     * a long, and AppsFlyer sends it as revenue.
     */
    void trackCredit(Context context, double value, String currency);

    void trackScreen(Activity activity);

    void trackRating(Context context, RatingService.RatingSelection defaultValue);

    void trackFirstCredit(Context context, double value, String currency);

    void trackUserVerify(Context context);

    void trackContent(Context context, ContentInfo contentInfo);

    void trackTicketSave(Context context, PlayInfo playInfo);

    void trackShare(Context context, ShareInfo shareInfo);

    void trackLogout(Context context);

    void trackCreditRecurrence(Context context, double value, String currency);

    void trackRegister(Context context, Method method);

    void trackClick(Context context, ClickInfo clickInfo);

    void trackGroupInvite(Context context, String id);

    void trackGroupCreate(Context context, String id);

    void trackSmsConsent(Context context, boolean success, String eventId);

    void trackSmsVerification(Context context, boolean success);

    /**
     * firstPlay lets an implementation log an extra first-play event along with the normal play
     * event.
     */
    void trackPlay(Context context, PlayInfo playInfo, String currency, boolean firstPlay);

    void trackArchive(Context context, ArchiveInfo archiveInfo);

    void trackGroupShareCode(Context context, String id);

    void trackSubscribe(Context context, SubscribeInfo subscribeInfo);

    void trackWithdraw(Context context, double value, String currency);

    void trackPrefsModified(Context context);

    void trackAdminAction(Context context, AdminInfo adminInfo);

    void trackDelete(Context context, DeleteInfo deleteInfo);

    /**
     * success reports whether the automatic SMS account verification attempt worked; the Google
     * implementation sends it as 1 or 0.
     */
    void trackSmsAccountVerification(Context context, boolean success);

}
