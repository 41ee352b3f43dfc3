package com.cydabex.utils.i18n;

/**
 * Last name messages for a required value and for special characters that are not allowed.
 */
public class LastName {

    public String required;

    public String specialCharsNotAllowed;

}
