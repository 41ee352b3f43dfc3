package com.cydabex.utils.i18n;

/**
 * State field label and two placeholders, with no validation group here.
 */
public class InputState {

    public String label;

    public String placeholderDesktop;

    public String placeholder;

}
