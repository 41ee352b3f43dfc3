/*
 * Static setters that copy three service references into fields of a ManualFragment: the
 * TicketService into boletosService, the FormatterService into settingsService and the
 * DrawRepository into resultadosService. Each call writes only its own field, so the calls can
 * come in any order.
 */
package app.fragments;

import app.results.DrawRepository;
import app.services.FormatterService;
import app.services.TicketService;

import com.cydabex.fragments.ManualFragment;

public final class FragmentFieldInjector2 {
    public static void injectGroupRepository(ManualFragment instance, TicketService groupRepository) {
        instance.boletosService = groupRepository;
    }

    public static void injectPreferences(ManualFragment instance, FormatterService preferences) {
        instance.settingsService = preferences;
    }

    public static void injectEventBus(ManualFragment instance, DrawRepository eventBus) {
        instance.resultadosService = eventBus;
    }
}
