package app.fragments;

import app.services.BaseGpsLocator;

import com.cydabex.fragments.GpsFragment;

/**
 * Sets GpsFragment.gpsService; the parameter named extendedInfo carries the locator.
 */
public final class FragmentFieldInjector {

    public static void setExtendedInfo(GpsFragment instance, BaseGpsLocator extendedInfo) {
        instance.gpsService = extendedInfo;
    }
}
