package com.cydabex.utils.i18n;

/**
 * Four String fields and three nested objects with no logic; every field is null until assigned,
 * and each nested one must be set before its members are read.
 */
public class Geolocation {

    public String geolocationError;
    public String geolocationRejected;
    public String geolocationTimeout;
    public String deniedPermissions;
    public SelectionManual selectionManual;
    public WarningInaccurateLocation warningInaccurateLocation;
    public WarningPermissions warningPermissions;
}
