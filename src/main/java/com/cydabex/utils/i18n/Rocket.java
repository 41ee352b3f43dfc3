package com.cydabex.utils.i18n;

/**
 * Holds a single public string field, subscribe; null until set.
 */
public class Rocket {

    public String subscribe;
}
