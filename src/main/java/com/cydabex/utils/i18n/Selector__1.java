package com.cydabex.utils.i18n;

/**
 * Three public string fields with no behaviour; each null until assigned.
 */
public class Selector__1 {
    public String label;
    public String manual;
    public String scanner;
}
