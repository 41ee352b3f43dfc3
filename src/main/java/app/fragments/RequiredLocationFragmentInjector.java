package app.fragments;

import app.network.RestClient;
import app.services.TicketService;
import com.cydabex.fragments.RequiredLocationFragment;

/**
 * Writes RequiredLocationFragment fields directly: groupManager fills boletosService and
 * locationHelper fills httpClientService.
 */
public final class RequiredLocationFragmentInjector {

    public static void setGroupManager(RequiredLocationFragment instance,
            TicketService groupManager) {
        instance.boletosService = groupManager;
    }

    public static void setLocationHelper(RequiredLocationFragment instance,
            RestClient locationHelper) {
        instance.httpClientService = locationHelper;
    }
}
