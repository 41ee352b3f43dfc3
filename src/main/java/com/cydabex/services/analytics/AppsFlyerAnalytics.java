/*
 * Forwards some of the app's analytics calls to the AppsFlyer SDK as named events with value maps,
 * and leaves the other interface methods empty. startSession either starts the SDK at once or, on
 * a beta build whose tracker link is not yet recorded as followed, first sends the advertising id
 * in a background task and starts the SDK only after that task reports true. Conversion data from
 * the SDK has its values turned into strings and is kept in a static field shared by all
 * instances. That data is used to register the install with the backend, but only while
 * preferences hold no install id. setCountry clears the stored install id and runs that
 * registration again, applying any promo code when the conversion data is fresh.
 */
package com.cydabex.services.analytics;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.events.AppsflyerPromoCodeEvent;
import com.cydabex.services.InstalacionesService;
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
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.rx.CRCydaBexObserver;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AppsFlyerAnalytics implements IAnalyticsImpl{
    InstalacionesService installService;
    PreferencesService preferences;
    HttpClientService httpClient;
    /**
     * Static, so conversion data received by any instance lasts for the whole process. It is set
     * only from onConversionDataSuccess callbacks and always holds a stringifyValues result.
     * setCountry treats null here as "no data yet" and registers a listener instead of reusing the
     * map.
     */
    private static Map conversionData;

    public AppsFlyerAnalytics(InstalacionesService installService,
                              PreferencesService preferences, HttpClientService httpClient){
        this.installService = installService;
        this.preferences = preferences;
        this.httpClient = httpClient;
    }

    @Override
    public void trackGroupJoin(Context context, String id) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackGroupKick(Context context, String id) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackSmsVerification(Context context, boolean success) {
        // No-op for AppsFlyer
    }

    @Override
    public void startSession(AbstractActivity activity){

        // Beta builds that have not yet recorded the tracker link as followed send the advertising
        // id first; the SDK is then started from initWithAdvertisingId's onNext, after the
        // background task returns true. Every other case starts the SDK immediately.
        if (CydaBexApp.isBetaBuild() && !preferences.isTrackerLinkFollowed()){
            initWithAdvertisingId(activity);
        }else{
            initAppsFlyer(activity);
        }

    }

    @Override
    public void setCountry(AbstractActivity activity, CydaBexCountry country) {
        // Clearing the stored install id lets registerInstallIfNew's null check pass again, so the
        // install can be registered again (if INSTALACION_NUEVA is still true).
        preferences.removeInstalacionId();
        // With no stored conversion data, a listener is registered to wait for it, and only this
        // path applies a promo code; otherwise the stored map is reused directly.
        if (conversionData == null) {
            AppsFlyerLib.getInstance().registerConversionListener(activity, new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map map) {
                    conversionData = stringifyValues(map);
                    applyPromoCode(conversionData);
                    registerInstallIfNew(conversionData, activity);
                }

                @Override
                public void onConversionDataFail(String errorMessage) {

                }

                @Override
                public void onAppOpenAttribution(Map map) {

                }

                @Override
                public void onAttributionFailure(String errorMessage) {

                }
            });
        } else {
            registerInstallIfNew(conversionData, activity);
        }
    }

    @Override
    public void trackGroupLanding(Context context, String groupToken) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackLogin(Context context, Method method) {
        Map<String, Object> data = new HashMap<>();
        data.put("method", method.getValue());
        // The Method's value travels under the "method" key; trackRegister builds the same shape
        // under the event name "register".
        logEvent2(context, "login", data);
    }

    @Override
    public void trackCredit(Context context, double value, String currency) {
        Map<String, Object> data = new HashMap<>();
        // trackFirstCredit and trackCreditRecurrence build the same af_revenue/af_currency pair;
        // only the event name differs.
        data.put("af_revenue", value);
        data.put("af_currency", currency);
        logEvent2(context, "credit", data);
    }

    @Override
    public void trackScreen(Activity activity){
        // No-op for AppsFlyer
    }

    @Override
    public void trackRating(Context context, RatingService.RatingSelection selection){
        // No-op for AppsFlyer
    }

    @Override
    public void trackFirstCredit(Context context, double value, String currency) {
        Map<String, Object> data = new HashMap<>();
        data.put("af_revenue", value);
        data.put("af_currency", currency);
        logEvent2(context, "first_credit", data);
    }

    @Override
    public void trackUserVerify(Context context) {
        // Passes null on purpose: logEvent2 replaces it with an empty map.
        logEvent2(context, "alldata", null);
    }

    @Override
    public void trackContent(Context context, ContentInfo contentInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackTicketSave(Context context, PlayInfo playInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackShare(Context context, ShareInfo shareInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackLogout(Context context) {
        logEvent2(context, "logout", new HashMap<>());
    }

    @Override
    public void trackCreditRecurrence(Context context, double value, String currency) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", value);
        eventValue.put("af_currency", currency);

        logEvent2(context, "creditRecurrence", eventValue);
    }

    @Override
    public void trackRegister(Context context, Method method) {
        final Map<String, Object> data = new HashMap<>();
        data.put("method", method.getValue());
        logEvent2(context, "register", data);
    }

    @Override
    public void trackClick(Context context, ClickInfo clickInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackGroupInvite(Context context, String id) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackGroupCreate(Context context, String id) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackSmsConsent(Context context, boolean success, String eventId) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackPlay(Context context, PlayInfo playInfo, String currency, boolean firstPlay) {
        final Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("game", playInfo.getGame());
        eventValue.put("amount", playInfo.getPrice());
        eventValue.put("currency", currency);

        // A first play logs two events, first_play and then play, both sharing this same map
        // instance.
        if (firstPlay) {
            logEvent2(context, "first_play", eventValue);
        }

        logEvent2(context, "play", eventValue);
    }

    @Override
    public void trackArchive(Context context, ArchiveInfo archiveInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackGroupShareCode(Context context, String id) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackSubscribe(Context context, SubscribeInfo subscribeInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackWithdraw(Context context, double value, String currency) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackPrefsModified(Context context) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackAdminAction(Context context, AdminInfo adminInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackDelete(Context context, DeleteInfo deleteInfo) {
        // No-op for AppsFlyer
    }

    @Override
    public void trackSmsAccountVerification(Context context, boolean success) {
        // No-op for AppsFlyer
    }

    private void initAppsFlyer(AbstractActivity activity) {
        // This listener only handles successful conversion data, storing it and trying the install
        // registration; unlike the listener in setCountry, it does not apply a promo code. The
        // failure and app-open callbacks do nothing.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map map) {
                conversionData = stringifyValues(map);
                registerInstallIfNew(conversionData, activity);
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map map) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };
        if (CydaBexApp.isTestMode()) {
            // In test mode, preinstall attribution is set before init, with only the first
            // argument (the app's API key) filled in.
            AppsFlyerLib.getInstance().setPreinstallAttribution(CydaBexApp.getApiKey(), null, null);
        }
        // The SDK key comes from a string resource; init has to run before the start call at the
        // end of this method.
        AppsFlyerLib.getInstance().init(activity.getString(R.string.appsFlyerKey), conversionListener, activity.getApplication());
        AppsFlyerLib.getInstance().setCurrencyCode("EUR");
        if (CydaBexApp.isStaging()) {
            AppsFlyerLib.getInstance().setCollectOaid(true);
        }
        AppsFlyerLib.getInstance().start(activity.getApplication());
    }

    /**
     * Copies the map, replacing each non-null value with its toString() and dropping keys whose
     * value is null; for example {"codigo": 42, "x": null} becomes {"codigo": "42"}. This is what
     * lets applyPromoCode cast the "codigo" value to String.
     */
    private Map stringifyValues(Map data){
        final Map converted = new HashMap();
        final Set keys = data.keySet();

        for (Object key : keys){
            Object value = data.get(key);
            if (value != null) {
                converted.put(key, value.toString());
            }
        }

        return converted;
    }

    /**
     * With an 800 ms sleep after each of the first nine failures, a send that fails every time
     * spends about 9 × 800 = 7.2 s sleeping before giving up.
     */
    private static final int MAX_SEND_ATTEMPTS = 10;

    // Retries until the request succeeds, waiting between attempts, giving up after
    // MAX_SEND_ATTEMPTS attempts or when the thread is interrupted
    private void sendWithRetry(String endpointUrl){
        // Blocks the calling thread between attempts. The only caller is sendAdvertisingId, which
        // runs in a background task.
        for (int attempt = 1; ; attempt++) {
            try {
                // Success means prepareSession returned without an IOException; any other
                // exception type goes up to the caller and ends the retry loop.
                httpClient.prepareSession(endpointUrl);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                if (attempt >= MAX_SEND_ATTEMPTS) {
                    return;
                }
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    // Restores the interrupt flag, so code further up the background task can
                    // still see that the thread was interrupted.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private void initWithAdvertisingId(final AbstractActivity activity){
        // Only a TRUE result marks the link as followed and starts the SDK. Marking it first means
        // later sessions go straight to initAppsFlyer. After an error, nothing is marked, so the
        // next startSession takes this path again.
        activity.launchInBackground(() -> sendAdvertisingId(activity), new CRCydaBexObserver<Boolean>(activity) {
            @Override
            public void onError(Throwable e) {
                LoggerService.logError("ANALYTICS", "Error de appsflyer : "+e.getMessage());
                LoggerService.INSTANCE.logException("ANALYTICS", e);
            }

            @Override
            public void onNext(Boolean result) {
                if (Boolean.TRUE.equals(result)){
                    preferences.setTrackerLinkAsFollowed();
                    initAppsFlyer(activity);
                }
            }
        });
    }

    private Boolean sendAdvertisingId(AbstractActivity activity) {
        // The URL is the environment name with "&advertising_id=" and the id appended. After the
        // retries end it sleeps 2 s, then returns true, which drives onNext in
        // initWithAdvertisingId.
        String adId = installService.getAdvertisingId(activity);
        String endpointUrl = CydaBexApp.getEnvironmentName() + "&advertising_id=" + adId;
        sendWithRetry(endpointUrl);
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    private Long postInstallRegistration(final Map conversionData, final String appsId, AbstractActivity activity){
        // Runs on the background task launched by registerInstallIfNew; the Long it returns is the
        // remote install id that onNext logs.
        return installService.registerInstalacion2(conversionData, appsId, activity);
    }

    private void applyPromoCode(Map conversionData){
        // Acts only when the conversion data has a "codigo" key. The value is a String because
        // stringifyValues converted it. The event is posted on the default EventBus after the code
        // is saved, so subscribers can read it from preferences.
        if (conversionData.containsKey("codigo")) {
            preferences.saveAppsflyerPromoCode((String)conversionData.get("codigo"));
            EventBus.getDefault().post(new AppsflyerPromoCodeEvent());
        }
    }

    private void registerInstallIfNew(final Map conversionData, final AbstractActivity activity){
        // Registers only when no install id is stored and INSTALACION_NUEVA is true (true when
        // unset). Both listeners and setCountry can reach this point, and each call that passes
        // the check launches its own registration.
        if (preferences.getInstalacionId() == null && preferences.isPropertyTrue("INSTALACION_NUEVA",true)){
            // The AppsFlyer UID is read on the calling thread, before the background task starts,
            // and captured for it.
            final String appsFlyerDeviceJd = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
            LoggerService.INSTANCE.logDebug("APPSFLYER", "onInstallConversionDataLoaded: " + conversionData);
            activity.launchInBackground(() -> postInstallRegistration(conversionData, appsFlyerDeviceJd, activity), new CRCydaBexObserver<Long>(activity){
                @Override
                public void onError(Throwable e) {
                    LoggerService.logError("APPSFLYER", "Error al registrar la instalacion en el servidor");
                    LoggerService.INSTANCE.logException("APPSFLYER", e);
                }

                @Override
                public void onNext(Long idRemoteInstalacion) {
                    LoggerService.INSTANCE.logInfo("APPSFLYER", "Registrado correctamente en el server con id:" + idRemoteInstalacion);
                }
            });
        }
    }

    private void logEvent2(final Context context, final String event, final Map<String, Object> data){
        // A null map becomes an empty one, so logEvent always gets a map; a non-null map is passed
        // through as is.
        Map<String, Object> fixedData = data == null ? new HashMap<>() : data;

        AppsFlyerLib
                .getInstance()
                .logEvent(
                        context,
                        event,
                        fixedData);

        LoggerService.INSTANCE.logDebug("ANALYTICS", event + " sent to AppsFlyer");
    }
}
