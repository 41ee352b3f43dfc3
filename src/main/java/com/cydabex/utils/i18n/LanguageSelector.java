package com.cydabex.utils.i18n;

/**
 * Holds one title, which stays null until assigned.
 */
public class LanguageSelector {

    /**
     * Title of language selector
     */
    public String title;
}
