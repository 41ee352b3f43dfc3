package com.cydabex.utils.i18n;

/**
 * Five public string fields with no behaviour; each is null until assigned.
 */
public class RightSidebar {
    public String appDownloadAndroid;
    public String appDownloadIPhone;
    public String appDownloadSamsung;
    public String contactAndSuggestions;
    public String news;
}
