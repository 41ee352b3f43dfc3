package com.cydabex.utils.i18n;

/**
 * Holds a single title string; it has the same shape as KycNeeded__1.
 */
public class KycNeeded {

    public String title;

}
