/*
 * Eight strings and one Plays holder; with no methods, every field stays null until assigned.
 */
package com.cydabex.utils.i18n;

public class BottomBar {
    public String quantity;
    public Plays plays;
    public String daily;
    public String helpMultiples;
    public String random;
    public String fractions;
    public String clean;
    public String cleanAll;
    public String price;
}
