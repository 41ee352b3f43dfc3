package com.cydabex.utils.i18n;

/**
 * Two String fields, title and msg, with no logic; both start null.
 */
public class GpsPermissionRationale {

    public String title;
    public String msg;
}
