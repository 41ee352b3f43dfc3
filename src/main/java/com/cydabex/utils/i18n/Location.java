package com.cydabex.utils.i18n;

/**
 * Two public strings, tooltip and button, with no logic.
 */
public class Location {

    public String tooltip;

    public String button;
}
