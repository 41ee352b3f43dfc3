package com.cydabex.utils.i18n;

/**
 * An email placeholder plus the error text for an email that does not exist.
 */
public class InputEmail__1 {

    public String placeholder;

    public String emailNoExistsError;

}
