/*
 * Static setter that stores the given LocationService straight into a CountrySelectSheet's
 * locationService field.
 */
package app.fragments;

import app.services.LocationService;

public final class SponsorInjector {

    public static void injectRepository(CountrySelectSheet instance, LocationService locationService) {

        instance.locationService = locationService;
    }

}
