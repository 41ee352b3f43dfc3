package com.cydabex.utils.i18n;

/**
 * Country field label and two placeholders; unlike address, it has no validation group.
 */
public class InputCountry {

    public String label;

    public String placeholderDesktop;

    public String placeholder;

}
