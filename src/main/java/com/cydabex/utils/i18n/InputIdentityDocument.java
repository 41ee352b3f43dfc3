package com.cydabex.utils.i18n;

/**
 * Identity document texts: a placeholder, a nested desktop placeholder group, a number label, an
 * error and a Values group.
 */
public class InputIdentityDocument {

    public String placeholder;

    public DesktopPlaceholder desktopPlaceholder;

    public String numberLabel;

    public String error;

    public Values values;

}
