package com.cydabex.utils.i18n;

/**
 * Four public string fields with no logic; each is null until assigned.
 */
public class Province {
    public String allFilter;
    public String subtitle;
    public String title;
    public String warningBooth;
}
