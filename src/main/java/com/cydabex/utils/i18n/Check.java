package com.cydabex.utils.i18n;

/**
 * Four nested groups sit beside the strings; each group may be null.
 */
public class Check {
    public String elMillonHint;
    public String elMillonInResultButton;
    public String lluviaMillonesHint;
    public String lluviaMillonesInResultButton;
    public Manual manual;
    public CheckPopup popup;
    public CheckScanner scanner;
    public Toast toast;
}
