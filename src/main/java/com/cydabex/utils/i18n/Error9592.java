package com.cydabex.utils.i18n;

/**
 * Title and message for one error dialog; both are null until set.
 */
public class Error9592 {
    /**Title of error dialog*/
    public String title;

    /**Message of error dialog*/
    public String message;
}
