package com.cydabex.utils.i18n;

/**
 * notAvailable and required Strings; both are public, mutable and null at first.
 */
public class Validation__20 {
    public String notAvailable;
    public String required;
}
