package com.cydabex.utils.i18n;

/**
 * A single placeholder string for a Syrelix name field.
 */
public class InputSyrelixName {

    public String placeholder;

}
