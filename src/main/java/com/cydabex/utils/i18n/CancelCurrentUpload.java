package com.cydabex.utils.i18n;

/**
 * A title plus two button labels; any of them may be null when not set.
 */
public class CancelCurrentUpload {

    /**Title */
    public String title;

    /**
     * Cancel button
     */
    public String cancelButtonText;

    /**
     * OK button
     */
    public String okButtonText;
}
