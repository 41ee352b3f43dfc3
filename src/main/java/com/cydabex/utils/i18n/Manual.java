package com.cydabex.utils.i18n;

/**
 * Two strings and five nested holders stored as public fields, no logic.
 */
public class Manual {

    public String title;

    public String subtitle;

    public Selector selector;

    public Amount amount;

    public Input input;

    public Button__1 button;

    public Tabs tabs;
}
