package com.cydabex.utils;

/**
 * The settings of one build of the app: its environment and country, its key for the tracking
 * service, and the switches that differ between the store and the direct-download variants.
 */
public interface AppConfig {

    String getEnvironmentName();

    /** The name of the {@code app.services.Country} this build serves by default. */
    String getBuildType();

    String getApiKey();

    boolean isDebugBuild();

    boolean isErrorDetailsEnabled();

    boolean isProduction();

    boolean isTestMode();

    boolean isLoggingEnabled();

    boolean isStaging();

    boolean isBetaBuild();

    /** True for the variant published on Google Play. */
    boolean isGPlayVersion();

    /** True when the build serves several countries and the user's country is detected. */
    boolean isMultiCountry();

    boolean isGeoGatingEnabled();

    /** True when every feature flag is on whatever the server says (test builds). */
    boolean allFeatureFlagsEnabled();

    /** True when the Google Play variant may not sell lottery tickets. */
    boolean isLotteryPurchaseDisabledInGplay();
}
