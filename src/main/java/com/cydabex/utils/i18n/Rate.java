package com.cydabex.utils.i18n;

/**
 * Four public strings plus one nested object; no logic, and each field is null until set.
 */
public class Rate
{
    public String later;
    public String text;
    public String thanks;
    public String title;
    public AppStore appStore;
}
