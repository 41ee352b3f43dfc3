/*
 * Assigns service instances directly to non-private fields of a SyrelixListFragment, one setter
 * per field. Each field receives whatever instance is passed.
 */
package app.fragments;

import app.services.TicketService;
import app.services.SyrelixService;
import com.cydabex.services.UserService;
/**
 * Static setters that write collaborators straight into SyrelixListFragment fields; none checks for
 * null.
 */
public final class FieldSetters {

    public static void setSubscriptionRepository(SyrelixListFragment fragment, SyrelixService syrelixService) {
        fragment.subscriptionRepository = syrelixService;
    }

    /**
     * The TicketService is stored in the field named syrelixRepository, so here the field name
     * does not follow the service type.
     */
    public static void setSyrelixRepository(SyrelixListFragment fragment, TicketService boletosService) {
        fragment.syrelixRepository = boletosService;
    }

    public static void setSorteoRepository(SyrelixListFragment fragment, UserService userService) {
        fragment.sorteoRepository = userService;
    }
}
