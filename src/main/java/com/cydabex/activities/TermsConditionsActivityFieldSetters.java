package com.cydabex.activities;

import app.services.AllInfoRepository;
import app.services.EndPointConfigService;

/**
 * Setters for the two fields TermsConditionsActivity adds on top of AbstractActivity's
 * dependency fields (set by ActivityFieldSetters).
 */
public final class TermsConditionsActivityFieldSetters {

    /**
     * Both setters assign without checks. The inherited AbstractActivity fields, including its own
     * moneyFormatter, still need ActivityFieldSetters.
     */
    public static void setSessionManager(final TermsConditionsActivity instance, final AllInfoRepository sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void setUrlProvider(final TermsConditionsActivity instance, final EndPointConfigService urlProvider) {
        instance.urlProvider = urlProvider;
    }

}
