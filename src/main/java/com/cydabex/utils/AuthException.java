package com.cydabex.utils;

/**
 * The settings of this build: the Spanish direct-download variant in its development environment,
 * with logging and error details on. The server address is not here: it is the endpoint setting.
 */
public class AuthException implements AppConfig {

    @Override
    public String getEnvironmentName() {
        return "development";
    }

    @Override
    public String getBuildType() {
        return "ES";
    }

    @Override
    public String getApiKey() {
        return "";
    }

    @Override
    public boolean isDebugBuild() {
        return true;
    }

    @Override
    public boolean isErrorDetailsEnabled() {
        return true;
    }

    @Override
    public boolean isProduction() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isLoggingEnabled() {
        return true;
    }

    @Override
    public boolean isStaging() {
        return false;
    }

    @Override
    public boolean isBetaBuild() {
        return false;
    }

    @Override
    public boolean isGPlayVersion() {
        return false;
    }

    @Override
    public boolean isMultiCountry() {
        return false;
    }

    @Override
    public boolean isGeoGatingEnabled() {
        return false;
    }

    @Override
    public boolean allFeatureFlagsEnabled() {
        return false;
    }

    @Override
    public boolean isLotteryPurchaseDisabledInGplay() {
        return false;
    }
}
