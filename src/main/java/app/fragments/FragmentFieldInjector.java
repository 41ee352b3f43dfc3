package app.fragments;

import com.cydabex.services.GpsService;

import com.cydabex.fragments.GpsFragment;

/**
 * Sets GpsFragment.gpsService; the parameter named extendedInfo carries the locator.
 */
public final class FragmentFieldInjector {

    public static void setExtendedInfo(GpsFragment instance, GpsService extendedInfo) {
        instance.gpsService = extendedInfo;
    }
}
