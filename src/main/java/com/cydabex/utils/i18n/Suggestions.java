/*
 * Fourteen public String fields plus five nested holders, including SuggestionAlert and the
 * Validation__28 object. Nothing here requires the fields to be set, so each reads as null until
 * assigned.
 */
package com.cydabex.utils.i18n;

public class Suggestions {
    public String suggestionBox;
    public String pageTitle;
    public String suggestionsFaq;
    public String suggestionsFaqLink;
    public String title;
    public String button;
    public String heading;
    public String description;
    public String comments;
    public String suggestionsPlaceholder;
    public String gpsSettingInfo;
    public String mailboxOutOk;
    public String mailboxOutOkMessage;
    public String mailboxOutKo;
    public ClickedWords clickedWords;
    public Input__3 input;
    public InputEmail__4 inputEmail;
    public Validation__28 validation;
    public SuggestionAlert suggestionAlert;
}
