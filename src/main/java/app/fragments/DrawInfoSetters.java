/*
 * Static helpers that each write one service value straight into a field of a
 * PhonePaymentFragment; nothing is checked, so a null value is stored as given.
 */
package app.fragments;

import com.cydabex.services.BoletosService;
import app.services.UrlIntentFactory;
import com.cydabex.services.UserService;
public final class DrawInfoSetters {
    public static void setFilter(PhonePaymentFragment target, BoletosService value) {
        target.boletosService = value;
    }

    public static void setResult(PhonePaymentFragment target, UserService value) {
        target.userService = value;
    }

    public static void setPage(PhonePaymentFragment target, UrlIntentFactory value) {
        target.paymentService = value;
    }
}
