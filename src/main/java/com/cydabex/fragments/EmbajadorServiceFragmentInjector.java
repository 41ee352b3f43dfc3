/*
 * Static setter that fills EmbajadorServiceFragment's package-visible service field directly,
 * replacing any earlier value.
 */
package com.cydabex.fragments;

import com.cydabex.services.UrlIntentResolver;

public final class EmbajadorServiceFragmentInjector {
    public static void setService(EmbajadorServiceFragment injectionTarget, UrlIntentResolver service) {
        injectionTarget.service = service;
    }
}
