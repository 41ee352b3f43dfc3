/*
 * Stand-in for com.huawei.hms.location.LocationSettingsStates (Huawei HMS location), which no registry
 * here serves. The app only holds it as a type; no HMS location service exists here to fill one.
 */
package com.huawei.hms.location;

public class LocationSettingsStates {
}
