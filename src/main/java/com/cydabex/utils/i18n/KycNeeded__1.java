package com.cydabex.utils.i18n;

/**
 * Holds a single title string; it has the same shape as KycNeeded.
 */
public class KycNeeded__1 {

    public String title;

}
