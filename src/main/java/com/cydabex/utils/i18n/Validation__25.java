package com.cydabex.utils.i18n;

/**
 * title and waiting Strings, held as plain storage and initially null.
 */
public class Validation__25 {
    public String title;
    public String waiting;
}
