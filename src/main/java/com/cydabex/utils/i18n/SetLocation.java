package com.cydabex.utils.i18n;

/**
 * Four public string fields with no logic; each is null until set.
 */
public class SetLocation {
    public String availableIn;
    public String comingSoon;
    public String myCurrentLocation;
    public String title;
}
