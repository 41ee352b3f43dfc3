package com.cydabex.utils.i18n;

/**
 * One title string and three nested holders, formula, footer and help.
 */
public class MandatoryLoad {

    public String title;

    public Formula formula;

    public Footer__6 footer;

    public Help__5 help;
}
