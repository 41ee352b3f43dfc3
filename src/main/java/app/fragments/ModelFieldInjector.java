/*
 * Static setters for an SmsDialogFragment. A TicketService goes into sessionManager, a UserService
 * into smsRepository and an EndPointConfigService into sponsorRepository, each by direct field
 * assignment.
 */
package app.fragments;

import app.services.EndPointConfigService;
import app.services.TicketService;
import com.cydabex.services.UserService;
public final class ModelFieldInjector {

    public static void injectSessionManager(SmsDialogFragment instance, TicketService ticketService) {
        instance.sessionManager = ticketService;
    }

    public static void injectSmsRepository(SmsDialogFragment instance, UserService userService) {
        instance.smsRepository = userService;
    }

    public static void injectSponsorRepository(SmsDialogFragment instance, EndPointConfigService endPointConfigService) {
        instance.sponsorRepository = endPointConfigService;
    }
}
