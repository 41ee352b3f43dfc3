package com.cydabex.utils.i18n;

/**
 * A single public string field, cachitos, which stays null until set.
 */
public class MxRules {

    public String cachitos;
}
