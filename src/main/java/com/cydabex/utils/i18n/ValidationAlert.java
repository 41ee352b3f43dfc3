package com.cydabex.utils.i18n;

/**
 * Four Strings, the birth-date ones and invalidIdentificationNumber; no validation is performed
 * here.
 */
public class ValidationAlert {
    public String birthDateTitle;
    public String birthDateError;
    public String title;
    public String invalidIdentificationNumber;
}
