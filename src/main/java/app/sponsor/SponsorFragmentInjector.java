/*
 * Assigns SponsorFragment's two package-visible injected service fields directly, one static
 * setter per field; component injection in onCreate sets the same fields.
 */
package app.sponsor;

import app.services.TicketService;
import app.services.AgendaRepository;

public final class SponsorFragmentInjector {
    public static void setUserService(SponsorFragment fragment, TicketService value) {
        fragment.userService = value;
    }

    public static void setSponsorService(SponsorFragment fragment, AgendaRepository value) {
        fragment.sponsorService = value;
    }
}
