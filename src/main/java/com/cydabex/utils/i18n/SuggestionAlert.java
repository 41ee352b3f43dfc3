/*
 * Four String fields; Suggestions keeps one instance in suggestionAlert.
 */
package com.cydabex.utils.i18n;

public class SuggestionAlert {
    public String title;
    public String content;
    public String okButton;
    public String cancelButton;
}
