/*
 * Reports app events to AppsFlyer and uses its install attribution to register the installation
 * with the app's server through InstallationService. initialize starts the SDK; on beta builds
 * whose tracker link is not yet followed, it first runs a background step that sends the Google
 * advertising id. When AppsFlyer delivers conversion data, the listener converts it to strings and
 * caches it in the static conversionData. It then calls registerInstall, which posts the
 * installation on a background thread only while no installation id is stored. onCountryChanged
 * clears that id and either reuses the cache or waits for fresh data, so the installation is
 * registered again.
 */
package analytics;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.events.AppsflyerPromoCodeEvent;
import com.cydabex.utils.rx.RxErrorObserver;

import de.greenrobot.event.EventBus;

import events.AnalyticsEvent;
import events.AuthEvent;
import events.ContentEvent;
import events.DeleteEvent;
import events.GameActionEvent;
import events.GameEvent;
import events.PlayEvent;
import events.SelectionEvent;
import events.ShareEvent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import logging.Logger;

import app.network.RestClient;

import org.jetbrains.annotations.NotNull;

import preferences.PreferencesService;

import app.services.Country;
import app.services.InstallationService;
import app.services.RatingPrompter;

public class AppsFlyerTracker implements AnalyticsTracker {

    /**
     * Static, so conversion data received by any instance stays available to onCountryChanged
     * afterwards; it is null until the first successful conversion callback.
     */
    private static Map<String, String> conversionData  = null;
    RestClient networkClient;
    PreferencesService preferencesService;
    InstallationService installService;

    @Inject
    public AppsFlyerTracker(InstallationService installService, PreferencesService preferencesService, RestClient networkClient) {
        this.installService=installService;
        this.preferencesService = preferencesService;
        this.networkClient = networkClient;
    }


    /**
     * Configuration calls sit between init and start. The listener passes each successful
     * conversion result to registerInstall, and failures and app-open attribution are ignored.
     */
    private void initAppsFlyer(final AbstractActivity abstractActivity) {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionDataObj) {
                conversionData = toStringMap(conversionDataObj);
                registerInstall(conversionData,abstractActivity);
            }

            @Override
            public void onConversionDataFail(String s) {
            }
            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }
            @Override
            public void onAttributionFailure(String s) {
            }
        };
        // In test mode the app API key is passed as the preinstall attribution source, with the
        // other two fields null.
        if (CydaBexApp.isTestMode())
            AppsFlyerLib.getInstance().setPreinstallAttribution(CydaBexApp.getApiKey(), null, null);
        AppsFlyerLib.getInstance().init(abstractActivity.getString(R.string.appsFlyerKey), conversionListener, abstractActivity.getApplication());
        // Sets EUR as the SDK-wide currency code before start.
        AppsFlyerLib.getInstance().setCurrencyCode("EUR");
        if (CydaBexApp.isStaging())
            AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().start(abstractActivity.getApplication());
    }

    /**
     * Turns each value into its toString form and drops null values, so {a: 1, b: null} becomes
     * {a: "1"}. The result is a new HashMap, so later changes to the SDK's map do not reach it.
     */
    private Map<String,String> toStringMap(Map<String,Object> conversionDataObj) {
        Map<String,String> map = new HashMap<>();
        for(String key : conversionDataObj.keySet()) {
            Object val = conversionDataObj.get(key);
            if (val != null) {
                map.put(key, val.toString());
            }
        }

        return map;
    }

    /**
     * With the 800 ms pause between tries, giving up takes 10 requests and 9 pauses, about 7.2
     * seconds of sleeping.
     */
    private static final int MAX_SEND_ATTEMPTS = 10;

    // Retries after a short pause until the request succeeds, giving up after MAX_SEND_ATTEMPTS
    // attempts or when the thread is interrupted
    private void sendWithRetry(String url) {
        for (int attempt = 1; ; attempt++) {
            try {
                networkClient.prefetchUrl(url);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                if (attempt >= MAX_SEND_ATTEMPTS) {
                    return;
                }
                try {
                    Thread.sleep(800);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    // Restores the interrupt flag so the caller can still see that the thread was
                    // interrupted.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Blocking, so it runs through launchInBackground. It repeats the request until it succeeds or
     * the attempts run out, then pauses 2000 ms. It always returns true, so success depends only
     * on it not throwing.
     */
    private Boolean fetchAdvertisingId(AbstractActivity abstractActivity){
        String id = installService.getGoogleAdvertisingId(abstractActivity);
        // The request address is the environment name with the advertising id appended as an
        // advertising_id query parameter.
        sendWithRetry(CydaBexApp.getEnvironmentName() +"&advertising_id="+id);
        // The pause runs on the background thread, before the caller's success handler starts
        // AppsFlyer.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Called only from the listener registered in onCountryChanged, and it acts only when the data
     * contains the codigo key. The posted event carries no data, so the code is saved first, where
     * preferences can supply it.
     */
    private void handlePromoCode(Map<String, String> conversionData) {
        if (conversionData.containsKey("codigo")) {
            String codigoReferido = conversionData.get("codigo");

            preferencesService.saveAppsflyerPromoCode(codigoReferido);

            EventBus.getDefault().post(new AppsflyerPromoCodeEvent());
        }
    }

    /**
     * Blocking server call, run only inside launchInBackground from registerInstall; the Long it
     * returns is logged as the installation id.
     */
    private Long postInstall(Map conversionData,String deviceId,AbstractActivity activity) {
        return installService.registerInstallation(conversionData,deviceId,activity);
    }

    private void registerInstall(final Map<String, String> conversionData,final AbstractActivity abstractActivity) {
        // Both conditions must hold: no installation id is stored yet, and the INSTALACION_NUEVA
        // property is true.
        if (preferencesService.getInstalacionId()==null  && preferencesService.isPropertyTrue("INSTALACION_NUEVA",true)) {
            // The AppsFlyer device id is read here on the calling thread and captured by the
            // background task.
            final String deviceId = AppsFlyerLib.getInstance().getAppsFlyerUID(abstractActivity);
            Logger.INSTANCE.debug("APPSFLYER","onInstallConversionDataLoaded: " + conversionData);
            // The server call runs off the calling thread, and its outcome is only logged through
            // onError2 and onSuccess2.
            abstractActivity.launchInBackground(new Function0<Long>() {
                @Override
                public Long invoke() {
                    return postInstall(conversionData,deviceId,abstractActivity);
                }
            },new RxErrorObserver<Long>(abstractActivity) {
                @Override
                public void onError2(@NotNull Throwable e) {
                    Logger.error("APPSFLYER", "Error al registrar la instalacion en el servidor");
                    Logger.INSTANCE.exception("APPSFLYER",e);
                }

                @Override
                public void onSuccess2(Long instalationId) {
                    Logger.INSTANCE.info("APPSFLYER", "Registrado correctamente en el server con id:" + instalationId);
                }
            });
        }
    }

    /**
     * A null map is replaced by an empty one before logging, so callers may pass null, as
     * trackUserVerify does.
     */
    private void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (eventValues==null) {
            eventValues = new HashMap<>();
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues);
        Logger.INSTANCE.debug("ANALYTICS", eventName + " sent to AppsFlyer");
    }

    @Override
    public void trackRate(Context context, RatingPrompter.RatingAction action) {

    }

    @Override
    public void trackPrefsModified(Context context) {

    }

    @Override
    public void trackSmsVerificationAttempted(Context context, boolean isAutomatic) {

    }

    @Override
    public void trackSmsConsentRequested(Context context, boolean success, String from) {

    }

    @Override
    public void trackSmsVerificationAccountAttempted(Context context, boolean isAutomatic) {

    }

    @Override
    public void trackGroupJoin(Context context, String groupID) {

    }

    @Override
    public void trackGroupKickUser(Context context, String userNick) {

    }

    @Override
    public void trackGroupCreate(Context context, String groupName) {

    }

    @Override
    public void trackGroupShareCode(Context context, String invitationCode) {

    }

    @Override
    public void trackGroupInviteUsers(Context context, String groupID) {

    }

    @Override
    public void trackGroupLanding(Context context, String groupHash) {

    }

    @Override
    public void trackUserVerify(Context context) {
        // Reported to AppsFlyer under the event name alldata with no values.
        logEvent(context, "alldata", null);
    }

    @Override
    public void trackGameAction(Context context, GameActionEvent gameActionEvent) {

    }

    @Override
    public void trackSelection(Context context, SelectionEvent selectionEvent) {

    }

    @Override
    public void trackClick(Context context, AnalyticsEvent analyticsEvent) {

    }

    @Override
    public void trackShare(Context context, ShareEvent shareEvent) {

    }

    @Override
    public void trackPlay(Context context, PlayEvent playEvent, String currency, boolean isFirstPlay) {
        // The same map of game, amount and currency is sent for both events; when isFirstPlay is
        // true, first_play is logged before play.
        Map<String,Object> eventValues = new HashMap<>();
        eventValues.put("game", playEvent.getGame());
        eventValues.put("amount", playEvent.getAmount());
        eventValues.put("currency", currency);
        if (isFirstPlay) {
            logEvent(context, "first_play", eventValues);
        }
        logEvent(context, "play", eventValues);
    }

    @Override
    public void trackSaveTicket(Context context, PlayEvent playEvent) {

    }

    @Override
    public void trackCredit(Context context, double quantity, String currency) {
        Map<String,Object> eventValues = new HashMap<>();
        // Uses AppsFlyer's standard revenue and currency parameter names so the amount counts as
        // revenue. trackCreditRecurrence and trackFirstCredit build the same map under other event
        // names.
        eventValues.put(AFInAppEventParameterName.REVENUE, quantity);
        eventValues.put(AFInAppEventParameterName.CURRENCY, currency);
        logEvent(context, "credit", eventValues);
    }

    @Override
    public void trackWithdraw(Context context, double quantity, String currency) {
    }

    @Override
    public void trackCreditRecurrence(Context context, double quantity, String currency) {
        Map<String,Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.REVENUE, quantity);
        eventValues.put(AFInAppEventParameterName.CURRENCY, currency);
        logEvent(context, "creditRecurrence", eventValues);
    }

    @Override
    public void trackFirstCredit(Context context, double quantity, String currency) {
        Map<String,Object> eventValues = new HashMap<>();
        eventValues.put(AFInAppEventParameterName.REVENUE, quantity);
        eventValues.put(AFInAppEventParameterName.CURRENCY, currency);
        logEvent(context, "first_credit", eventValues);
    }

    @Override
    public void trackLogin(Context context, AuthEvent authEvent) {
        Map<String,Object> eventValues = new HashMap<>();
        // The AuthEvent id is sent as the login method.
        eventValues.put("method", authEvent.getId());
        logEvent(context, "login", eventValues);
    }

    @Override
    public void trackRegister(Context context, AuthEvent authEvent) {
        Map<String,Object> eventValues = new HashMap<>();
        eventValues.put("method", authEvent.getId());
        logEvent(context, "register", eventValues);
    }

    @Override
    public void trackLogout(Context context) {
        logEvent(context, "logout", new HashMap<String, Object>());
    }

    @Override
    public void trackContent(Context context, ContentEvent contentEvent) {

    }

    // Clears the stored installation id and registers the install again with the conversion data
    @Override
    public void onCountryChanged(AbstractActivity abstractActivity, final Country country) {
        // Must run before registerInstall, whose guard needs getInstalacionId to be null.
        // INSTALACION_NUEVA must still be true for the install to be sent.
        preferencesService.removeInstalacionId();
        // conversionData is still null when no conversion result has arrived yet, so a listener is
        // registered to wait for one; otherwise the cached data is registered at once.
        if (conversionData==null) {
            AppsFlyerLib.getInstance().registerConversionListener(abstractActivity, new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionDataObj) {
                    conversionData = toStringMap(conversionDataObj);
                    // This listener also passes the data through handlePromoCode before
                    // registering the install.
                    handlePromoCode(conversionData);
                    registerInstall(conversionData, abstractActivity);
                }

                @Override
                public void onConversionDataFail(String s) {
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                }

                @Override
                public void onAttributionFailure(String s) {
                }
            });
        } else {
            registerInstall(conversionData,abstractActivity);
        }
    }

    @Override
    public void trackBanner(Context context, Country country, String bannerId) {
        Map eventValues = new HashMap();
        // For country code ES and banner id 7, the content type is banner_ES_7; country must not
        // be null, since getCode is called on it.
        eventValues.put(AFInAppEventParameterName.CONTENT_TYPE, "banner_" + country.getCode() + "_" + bannerId);
        logEvent(context, "banner", eventValues);
    }

    @Override
    public void trackScreen(Activity activity) {

    }

    @Override
    public void trackDelete(Context context, DeleteEvent deleteEvent) {

    }

    @Override
    public void trackGameEvent(Context context, GameEvent gameEvent) {

    }

    /**
     * Runs fetchAdvertisingId in the background, and only a true result marks the tracker link as
     * followed and starts AppsFlyer. On error nothing is stored and AppsFlyer is not started by
     * this call, so the next initialize on a beta build takes this path again.
     */
    private void initTrackingWithAdvertisingId(final AbstractActivity abstractActivity) {
        abstractActivity.launchInBackground(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                return fetchAdvertisingId(abstractActivity);
            }
        }, new RxErrorObserver<Boolean>(abstractActivity) {
            @Override
            public void onError2(@NotNull Throwable e) {
                Logger.error("ANALYTICS", "Error de appsflyer : " + e.getMessage());
                Logger.INSTANCE.exception("ANALYTICS", e);
            }

            @Override
            public void onSuccess2(Boolean result) {
                if (Boolean.TRUE.equals(result)){
                    // Marked before initAppsFlyer so later initialize calls go straight to
                    // initAppsFlyer.
                    preferencesService.setTrackerLinkAsFollowed();
                    initAppsFlyer(abstractActivity);
                }
            }
        });
    }

    @Override
    public void initialize(final AbstractActivity abstractActivity) {
        // Beta builds send the advertising id until the link is marked followed. Every other
        // build, and beta builds after that, start AppsFlyer directly.
        if ((CydaBexApp.isBetaBuild()) && !preferencesService.isTrackerLinkFollowed()) {
            initTrackingWithAdvertisingId(abstractActivity);
        } else {
            initAppsFlyer(abstractActivity);
        }
    }
}
