package com.cydabex.utils.i18n;

/**
 * Five public strings: the four that RequestFunds declares, plus adminRole.
 */
public class Set
{
    public String adminRole;
    public String confirmation;
    public String ko;
    public String ok;
    public String title;
}
