package com.cydabex.utils.i18n;

/**
 * Three strings, simple and two aboveMax variants, with no logic that selects among them.
 */
public class Body {
    public String simple;
    public String aboveMaxSetByUser;
    public String aboveMaxSetByLaw;
}
