package com.cydabex.utils.i18n;

/**
 * Carries a single baseText string; no formatting is done here.
 */
public class InfoValidations {
    public String baseText;
}
