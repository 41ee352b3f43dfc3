/*
 * Holds one string, suggestionsFaq, as its only member.
 */
package com.cydabex.utils.i18n;

public class ClickedWords {
    public String suggestionsFaq;
}
