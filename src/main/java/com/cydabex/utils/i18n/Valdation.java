package com.cydabex.utils.i18n;

/**
 * A single format String, public and mutable.
 */
public class Valdation {
    public String format;
}
