package com.cydabex.utils.i18n;

/**
 * Two String fields, camera and location, with no logic; both start null.
 */
public class Hardware {

    public String camera;
    public String location;
}
