package com.cydabex.utils.i18n;

/**
 * Holds only an email placeholder string, which is null until set.
 */
public class InputEmail__2 {

    public String placeholder;

}
