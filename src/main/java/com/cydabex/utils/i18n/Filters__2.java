package com.cydabex.utils.i18n;

/**
 * Ten String fields with no logic; every one is independent, so setting all does not fill the
 * others, and any unset field reads as null.
 */
public class Filters__2 {

    public String useFilters;
    public String tooltip;
    public String prized;
    public String active;
    public String almanac;
    public String subscribed;
    public String archived;
    public String all;
    public String individual;
    public String inGroups;
}
