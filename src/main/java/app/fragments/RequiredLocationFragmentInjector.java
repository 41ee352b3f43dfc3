/*
 * Two static setters that write a TicketService and a RestClient straight into a
 * RequiredLocationFragment instance's fields. Each assigns one field without checks, so a null
 * argument is stored as null.
 */
package app.fragments;

import app.network.RestClient;
import app.services.TicketService;
import com.cydabex.fragments.RequiredLocationFragment;

/**
 * Writes RequiredLocationFragment fields directly: boletosService and httpClientService.
 */
public final class RequiredLocationFragmentInjector {

    public static void setBoletosService(RequiredLocationFragment instance,
            TicketService boletosService) {
        instance.boletosService = boletosService;
    }

    public static void setHttpClientService(RequiredLocationFragment instance,
            RestClient httpClientService) {
        instance.httpClientService = httpClientService;
    }
}
