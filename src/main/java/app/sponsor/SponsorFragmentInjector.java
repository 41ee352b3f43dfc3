package app.sponsor;

import app.services.TicketService;
import app.services.AgendaRepository;

/**
 * Writes the injected fields directly. This relies on both fields being package-private and in the
 * same package.
 */
public final class SponsorFragmentInjector {
    public static void setUserService(SponsorFragment obj, TicketService value) {
        obj.userService = value;
    }

    public static void setSponsorService(SponsorFragment obj, AgendaRepository value) {
        obj.sponsorService = value;
    }
}
