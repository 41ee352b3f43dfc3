package com.cydabex.utils.i18n;

/**
 * Title, okButton and subtitle Strings; all are public and null until set.
 */
public class UnfinishedDialog {
    public String title;
    public String okButton;
    public String subtitle;
}
