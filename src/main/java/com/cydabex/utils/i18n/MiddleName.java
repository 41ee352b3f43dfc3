package com.cydabex.utils.i18n;

/**
 * A single public string field and nothing else, null until set.
 */
public class MiddleName {

    public String specialCharsNotAllowed;
}
