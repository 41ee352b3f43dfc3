package com.cydabex.utils.i18n;

/**
 * Three public strings and one nested object; null until assigned.
 */
public class SelectionManual
{
    public String selectedTitle;
    public String title;
    public String warningZoom;
    public Actions actions;
}
