package com.cydabex.utils.i18n;

/**
 * Three public strings, title, description and acceptText, each null until set.
 */
public class NoPrize {

    public String title;

    public String description;

    public String acceptText;
}
