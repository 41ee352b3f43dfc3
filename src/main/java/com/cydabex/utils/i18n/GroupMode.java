package com.cydabex.utils.i18n;

/**
 * Two String fields, description and help, with no logic; both start null.
 */
public class GroupMode {

    public String description;
    public String help;
}
