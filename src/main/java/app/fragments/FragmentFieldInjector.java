package app.fragments;

import com.cydabex.services.GpsService;

import com.cydabex.fragments.GpsFragment;

/**
 * Sets GpsFragment.gpsService; the parameter named gpsService carries the locator.
 */
public final class FragmentFieldInjector {

    public static void setGpsService(GpsFragment instance, GpsService gpsService) {
        instance.gpsService = gpsService;
    }
}
