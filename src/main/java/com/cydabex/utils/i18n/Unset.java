package com.cydabex.utils.i18n;

/**
 * Five Strings, with ok and ko kept as separate fields.
 */
public class Unset {
    public String title;
    public String adminRole;
    public String confirmation;
    public String ko;
    public String ok;
}
