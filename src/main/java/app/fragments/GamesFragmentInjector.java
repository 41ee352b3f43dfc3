/*
 * Static setters for an InAppCreditCardFragment. They write a UrlIntentFactory into
 * paymentService, a TicketService into boletosService and a UserService into userService, each
 * with one direct field assignment.
 */
package app.fragments;

import app.services.TicketService;
import app.services.UrlIntentFactory;
import com.cydabex.services.UserService;
import com.cydabex.fragments.InAppCreditCardFragment;

public final class GamesFragmentInjector {

    public static void injectS(InAppCreditCardFragment instance, UrlIntentFactory urlIntentFactory) {
        instance.paymentService = urlIntentFactory;
    }

    public static void injectT(InAppCreditCardFragment instance, TicketService ticketService) {
        instance.boletosService = ticketService;
    }

    public static void injectU(InAppCreditCardFragment instance, UserService userService) {
        instance.userService = userService;
    }
}
