package com.cydabex.utils.i18n;

/**
 * Issuing entity label plus a nested Values__1 group of value texts.
 */
public class InputIssuingEntity {

    /**
     * Strings for spending limits and self-exclusion, covering duration options, save dialogs,
     * back-press dialogs, SMS verification texts and info banners. The class has only public
     * String fields and no logic, and each field starts as null until assigned.
     */
    public String label;

    public Values__1 values;

}
