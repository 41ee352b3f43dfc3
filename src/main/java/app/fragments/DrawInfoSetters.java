package app.fragments;

import app.services.TicketService;
import app.services.UrlIntentFactory;
import com.cydabex.services.UserService;
/**
 * Writes PhonePaymentFragment fields: setFilter sets boletosService, setResult sets userService,
 * and setPage sets paymentService.
 */
public final class DrawInfoSetters {
    public static void setFilter(PhonePaymentFragment target, TicketService value) {
        target.boletosService = value;
    }

    public static void setResult(PhonePaymentFragment target, UserService value) {
        target.userService = value;
    }

    public static void setPage(PhonePaymentFragment target, UrlIntentFactory value) {
        target.paymentService = value;
    }
}
