/*
 * Static setters that each write one of PlusFragment's service fields directly, which relies on
 * those fields being visible within this package. Each call replaces the field with the value
 * passed in, null included.
 */
package com.cydabex.fragments;

import app.services.AllInfoRepository;
import app.services.JuegosService;
import app.services.TicketService;
import app.services.UrlIntentFactory;

/**
 * Despite its name, every method takes a PlusFragment.
 */
public final class ListFragmentInjector {
    public static void setAllInfoRepository(PlusFragment plusFragment, AllInfoRepository allInfoRepository) {
        plusFragment.allInfoRepository = allInfoRepository;
    }

    public static void setTicketService(PlusFragment plusFragment, TicketService ticketService) {
        plusFragment.ticketService = ticketService;
    }

    public static void setJuegosService(PlusFragment plusFragment, JuegosService juegosService) {
        plusFragment.juegosService = juegosService;
    }

    public static void setUrlIntentFactory(PlusFragment plusFragment, UrlIntentFactory urlIntentFactory) {
        plusFragment.urlIntentFactory = urlIntentFactory;
    }
}
