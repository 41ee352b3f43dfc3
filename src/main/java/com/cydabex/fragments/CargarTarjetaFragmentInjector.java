/*
 * Static setters write each of four dependencies straight into a package-visible field of
 * CargarTarjetaFragment, so injection code can fill the fragment without a constructor. Each
 * setter assigns the value as given, with no null check, and a later call replaces an earlier
 * value. Two fields take types whose names differ from the field names: settingsService takes an
 * IpCountryService and paymentService takes a UrlIntentResolver.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletoService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.UrlIntentResolver;
import com.cydabex.services.UserService;

public final class CargarTarjetaFragmentInjector {
    public static void setBoletosService(CargarTarjetaFragment injectionTarget, BoletoService boletosService) {
        injectionTarget.boletosService = boletosService;
    }

    public static void setUserService(CargarTarjetaFragment injectionTarget, UserService userService) {
        injectionTarget.userService = userService;
    }

    public static void setSettingsService(CargarTarjetaFragment injectionTarget, IpCountryService settingsService) {
        injectionTarget.settingsService = settingsService;
    }

    public static void setPaymentService(CargarTarjetaFragment injectionTarget, UrlIntentResolver paymentService) {
        injectionTarget.paymentService = paymentService;
    }
}
