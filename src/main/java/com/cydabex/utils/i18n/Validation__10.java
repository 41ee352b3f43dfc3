package com.cydabex.utils.i18n;

/**
 * Four Strings with no checking logic of any kind.
 */
public class Validation__10 {
    public String required;
    public String requiredFormat;
    public String stateZipCode;
    public String doesNotExist;
}
