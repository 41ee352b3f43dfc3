package app.fragments;

import app.services.EndPointConfigService;
import app.services.TicketService;
import com.cydabex.services.UserService;
/**
 * Assigns services to SmsDialogFragment fields, one per method. Field names differ from the types
 * they receive.
 */
public final class ModelFieldInjector {

    public static void injectF(SmsDialogFragment instance, TicketService ticketService) {
        instance.sessionManager = ticketService;
    }

    public static void injectE(SmsDialogFragment instance, UserService userService) {
        instance.smsRepository = userService;
    }

    public static void injectG(SmsDialogFragment instance, EndPointConfigService endPointConfigService) {
        instance.sponsorRepository = endPointConfigService;
    }
}
