package com.cydabex.utils.i18n;

/**
 * Two public strings, description and help, with no logic.
 */
public class Moneybox {

    public String description;

    public String help;
}
