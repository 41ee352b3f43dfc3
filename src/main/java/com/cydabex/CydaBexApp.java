package com.cydabex;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cydabex.activities.ErrorActivity;
import com.cydabex.utils.AppConfig;
import com.cydabex.utils.AuthException;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.utils.i18n.StringsWithI18n;
import com.cydabex.utils.security.SecurityController;

import dialogs.TranslucentOverlayDialog;

import app.services.EndpointResourceAdapter;
import app.services.Country;

import android.app.Activity;

import java.io.BufferedWriter;
import java.lang.ref.WeakReference;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import app.base.BaseApplication;

import app.instance.SettingsManager;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import logging.Logger;

import app.di.AppComponent;
import app.di.AppContextModule;
import app.di.AppComponent2;
import app.di.AppModule;
import app.di.AppModule2;
import app.di.ServiceModule;

import platform.HmsGmsUtils;

import preferences.PreferencesService;

import app.featureflags.FeatureFlag;
import app.featureflags.FeatureFlagsService;

import tooltip.TooltipManager;

public class CydaBexApp extends BaseApplication {

    public File detailedLogFile;
    private BufferedWriter detailedLogWriter;

    private TranslucentOverlayDialog waitOverlayDialog;

    public static StringsWithI18n strings;
    public static Map<String, String> stringOverrides;
    // The endpoint's overrides (decimal separator, bank account title...) under the other names
    // they are read by; publishStrings sets them all.
    public static Map<String, String> localeSettings, localizedValues, stringsByKey, localeFormats,
            stringMap, customStrings, labels;

    // The same strings under the other names the code reads them by; publishStrings sets them all.
    public static StringsWithI18n S, k, stringsWithI18n, i18n, translations, INSTANCE;
    public static final StringHolder Companion = new StringHolder();

    /** The strings and endpoint overrides, as read through CydaBexApp.Companion. */
    public static final class StringHolder {
        public StringsWithI18n strings;
        public Map<String, String> stringOverrides;
    }

    /** Publishes the loaded strings and the endpoint's overrides under every name they are read by. */
    public static void publishStrings(StringsWithI18n loaded, Map<String, String> overrides) {
        strings = S = k = stringsWithI18n = i18n = translations = INSTANCE = loaded;
        stringOverrides = localeSettings = localizedValues = stringsByKey = localeFormats = stringMap
                = customStrings = labels = overrides;
        Companion.strings = loaded;
        Companion.stringOverrides = overrides;
    }
    private static int versionCode;

    /**
     * Set once at class load, so every static getter below works even before onCreate.
     */
    private static AppConfig appConfig = new AuthException();


    @Inject
    HmsGmsUtils hmsGmsUtils;

    @Inject
    EndpointResourceAdapter endpointResourceAdapter;

    @Inject
    PreferencesService preferencesService;
    @Inject
    FeatureFlagsService featureFlags;
    @Inject
    com.cydabex.services.featureFlags.FeatureFlagsService featureFlagsService;
    @Inject
    com.cydabex.services.preferences.PreferencesService userPreferences;
    @Inject
    com.cydabex.services.LocationService locationService;

    private AppComponent component;

    private static CydaBexApp instance;

    private WeakReference<Activity> currentActivity;

    /**
     * Synchronized so concurrent callers can't each build a tracker; only the first call creates
     * one.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
            tracker.enableExceptionReporting(true);
        }
        return tracker;
    }

    Tracker tracker;

    public AppComponent buildComponent() {
        return AppComponent2.builder()
                .appContextModule(new AppContextModule(this))
                .appModule2(new AppModule2())
                .serviceModule(new ServiceModule())
                .appModule(new AppModule())
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The component must be built and injected first, because the injected fields are used
        // right after and by the overlay and log methods.
        component = buildComponent();
        component.injectCydaBexApp(this);
        // The words of the app's own resources (toasts, code reading the app's context) in the user's language too
        getResources().updateConfiguration(userLocaleConfiguration(this), getResources().getDisplayMetrics());

        // SettingsManager is initialized only when hmsGmsUtils reports availability.
        if (hmsGmsUtils.isAvailable(this)) {
            SettingsManager.initialize(this);
        }

        // Crash collection is switched on only for non-debug builds.
        if (!appConfig.isDebugBuild()) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }

        //Set Tooltip background color
        TooltipManager.getSharedInstance().setOverrideColor(R.attr.tooltipColor);

        // Conf security controller
        SecurityController.requireInstance().init(this);

        // Configure the error screen shown after a crash
        CaocConfig.Builder.create().backgroundMode(1)
                .showErrorDetails(appConfig.isErrorDetailsEnabled())
                .errorActivity(ErrorActivity.class)
                .apply();

        // If the package lookup fails, versionCode stays 0; it is also 0 before onCreate runs.
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception ignored){
            versionCode = 0;
        }
    }

    /**
     * The configuration of context with the locale of the language the user chose in the menu, else of the
     * user's country: resources (layouts' and code's words) follow it, as the strings asset follows the same choice.
     */
    public static Configuration userLocaleConfiguration(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        Locale chosen = instance.userPreferences.getLocalePersisted();
        configuration.setLocale(chosen != null ? chosen : instance.locationService.getUserCountry().getLocale());
        return configuration;
    }

    /**
     * Opens the log only on API 26 or later, which LocalDate needs, and only for the listed
     * logins; any other login leaves the writer null.
     */
    public void openDetailedLog(){
        Logger.LoggerInstance.info("CydabexApp", "openDetailedLogFileForResponses");
        Logger.log("CydabexApp", "preferencesService.getLogin(): "+preferencesService.getLogin());
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                Arrays.asList(new String[]{"tester.one@mail.example", "tester.two@mail.example",
                        "tester.three@mail.example", "tester.four@mail.example"}
                ).contains(preferencesService.getLogin())) {

            String date = LocalDate.now().format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd"));

            // One file per day, e.g. "log-cydabex-requests2024-01-31release.txt"; opened in
            // append mode so reopening the same day keeps earlier lines.
            detailedLogFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS),
                    "log-cydabex-requests"+date+"release.txt");
            try {
                detailedLogWriter = new BufferedWriter(new FileWriter(detailedLogFile, true));

            } catch (IOException e) {
                Logger.LoggerInstance.error("CydabexApp", "Problem in openDetailedLogFileForResponses", e);
            }

        }
    }

    /**
     * Does nothing while no writer is open; write errors are logged, never thrown. Output is
     * buffered until the writer flushes or closes.
     */
    public void appendToDetailedLog(String line) {
        if (detailedLogWriter != null){
            try{
                Logger.LoggerInstance.info("CydabexApp", "appendLineToDetailedLogFileForResponsese");
                detailedLogWriter.write(line);
                detailedLogWriter.newLine();
            }
            catch (Throwable ex){
                Logger.LoggerInstance.error("CydabexApp", "Problem in appendLineToDetailedLogFileForResponsese", ex);
            }
        }
    }

    public void closeDetailedLog() {
        if (detailedLogWriter != null) {
            Logger.LoggerInstance.info("CydabexApp", "closeDetailedLogFileForResponses");
            try{
                detailedLogWriter.close();
            } catch (IOException e) {
                Logger.LoggerInstance.error("CydabexApp", "Problem in closeDetailedLogFileForResponses", e);
            }
            detailedLogWriter = null;
        }
    }

    /**
     * Does nothing when the WAIT_OVERLAY flag is off. The dialog is non-cancelable and reused,
     * keeping the context it was first built with.
     */
    public void showWaitOverlay(Context context){
        Logger.LoggerInstance.debug("CydabexApp", "showWaitOverlay");
        if (!featureFlags.isFeatureEnabled(FeatureFlag.WAIT_OVERLAY)) return;
        if (waitOverlayDialog ==null){
            waitOverlayDialog = new TranslucentOverlayDialog(context);
            waitOverlayDialog.setCancelable(false);

        }
        // The isShowing check keeps repeated calls from showing it twice.
        if (!waitOverlayDialog.isShowing())
            waitOverlayDialog.show();
    }

    public void dismissWaitOverlay(){
        Logger.LoggerInstance.debug("CydabexApp", "dismissWaitOverlay");
        if (waitOverlayDialog != null){
            if (waitOverlayDialog.isShowing())
                waitOverlayDialog.dismiss();
            // Dropping the instance makes the next show build a fresh dialog with the caller's
            // context.
            waitOverlayDialog= null;
        }
    }

    public static String getEnvironmentName(){
        return appConfig.getEnvironmentName();
    }
    public static Country getBuildType(){
        // Country.valueOf throws IllegalArgumentException if the build type is not an exact
        // constant name.
        return Country.valueOf(appConfig.getBuildType());
    }

    public static String getApiKey(){
        return appConfig.getApiKey();
    }

    public static int getVersionCode(){
        return versionCode;
    }

    public static boolean isDebugBuild(){
        return appConfig.isDebugBuild();
    }

    public static boolean isProduction(){
        return appConfig.isProduction();
    }

    public static boolean isTestMode(){
        return appConfig.isTestMode();
    }

    public static boolean isLoggingEnabled(){
        return appConfig.isLoggingEnabled();
    }

    public com.cydabex.services.featureFlags.FeatureFlagsService getFeatureFlagService() {
        return featureFlagsService;
    }

    public static boolean isStaging(){
        return appConfig.isStaging();
    }

    public static boolean isBetaBuild(){
        return appConfig.isBetaBuild();
    }

    /**
     * Null until onCreate has run.
     */
    public AppComponent getComponent() {
        return component;
    }

    /** The same component, under the name most callers use. */
    public AppComponent getAppComponent() {
        return component;
    }

    /** True once a user has logged in on this device and not logged out. */
    public static boolean isLoggedIn() {
        return instance != null && instance.preferencesService.hasCredentials();
    }

    /** The country of this build: the one a single-country build serves and the fallback of the others. */
    public static CydaBexCountry getDefaultCountry() {
        return CydaBexCountry.valueOf(appConfig.getBuildType());
    }

    public static boolean isMultiCountry() {
        return appConfig.isMultiCountry();
    }

    public static boolean isGPlayVersion() {
        return appConfig.isGPlayVersion();
    }

    public static boolean isGooglePlayVersion() {
        return isGPlayVersion();
    }

    public static boolean isNonGPlayVariant() {
        return !isGPlayVersion();
    }

    public static boolean isLotteryPurchaseDisabledInGplay() {
        return appConfig.isLotteryPurchaseDisabledInGplay();
    }

    public static boolean isGeoGatingEnabled() {
        return appConfig.isGeoGatingEnabled();
    }

    public static boolean allFeatureFlagsEnabled() {
        return appConfig.allFeatureFlagsEnabled();
    }

    /** An error dialog is about to show: the wait overlay must not cover it. */
    public void prepareErrorDialog() {
        dismissWaitOverlay();
    }

    public void beforeErrorDialog() {
        prepareErrorDialog();
    }

    /** The request ended with a state error whose dialog is about to show. */
    public void onSelneNoError() {
        prepareErrorDialog();
    }

    /** A dialog closed: a wait overlay left from its request goes too. */
    public void onDialogDismissed() {
        dismissWaitOverlay();
    }

    /** The screen in front, kept weakly so a closed screen can go. */
    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void updateCurrentActivity(Activity activity) {
        setCurrentActivity(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
