package com.cydabex.utils.i18n;

/**
 * Three public strings, title, text and button, with no logic.
 */
public class MaintenanceMode {

    public String title;

    public String text;

    public String button;
}
