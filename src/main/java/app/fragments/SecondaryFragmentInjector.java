/*
 * Static setters for CreditCardFragment's four service fields. The setter names do not match the
 * fields they write, so check each target field when wiring or renaming.
 */
package app.fragments;

import com.cydabex.services.BoletosService;
import app.services.FormatterService;
import app.services.UrlIntentFactory;
import com.cydabex.services.UserService;
public final class SecondaryFragmentInjector {

    /**
     * setGroupManager writes boletosService, setPreferences writes sessionService,
     * setBalanceRepository writes userService, and setTicketRepository writes paymentService.
     */
    public static void setGroupManager(CreditCardFragment instance, BoletosService groupManager) {
        instance.boletosService = groupManager;
    }

    public static void setPreferences(CreditCardFragment instance, FormatterService preferences) {
        instance.sessionService = preferences;
    }

    public static void setBalanceRepository(CreditCardFragment instance,
            UserService balanceRepository) {
        instance.userService = balanceRepository;
    }

    public static void setTicketRepository(CreditCardFragment instance,
            UrlIntentFactory ticketRepository) {
        instance.paymentService = ticketRepository;
    }
}
