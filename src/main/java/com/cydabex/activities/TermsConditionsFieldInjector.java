/*
 * Static setters assign an AllInfoService to TermsConditionsActivity's userSession2 and an
 * EndpointConfigService to its apiService; each call overwrites the field.
 */
package com.cydabex.activities;

import com.cydabex.services.AllInfoService;
import com.cydabex.services.EndpointConfigService;

public final class TermsConditionsFieldInjector {
    public static void injectTermsService(TermsConditionsActivity target, AllInfoService userSession2) {
        target.userSession2 = userSession2;
    }

    public static void injectTermsHandler(TermsConditionsActivity target, EndpointConfigService apiService) {
        target.apiService = apiService;
    }
}
