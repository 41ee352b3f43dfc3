/*
 * Static setters that store each given dependency straight into the matching package-visible field
 * of a ResultDetailFragment, one field per method, with no null checks. They do the same job as
 * the component's inject call in onCreate, so they must run before setupViews reads those fields.
 */
package app.fragments;

import com.cydabex.utils.FontManager;

import app.services.EndPointConfigService;
import app.services.LocationService;
import app.services.TicketService;

import analytics.AnalyticsService;

public final class FragmentInjector {

    public static void injectRepository(ResultDetailFragment instance, LocationService repository) {

        instance.repository = repository;
    }

    public static void injectFonts(ResultDetailFragment instance, FontManager fonts) {

        instance.fonts = fonts;
    }

    public static void injectFormatter(ResultDetailFragment instance, EndPointConfigService formatter) {

        instance.formatter = formatter;
    }

    public static void injectService(ResultDetailFragment instance, TicketService service) {

        instance.service = service;
    }

    public static void injectAnalytics(ResultDetailFragment instance, AnalyticsService analytics) {

        instance.analytics = analytics;
    }

}
