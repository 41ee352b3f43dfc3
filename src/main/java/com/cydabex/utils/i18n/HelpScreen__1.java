/*
 * Help screen strings, including a tooltip and a not-available notice; fields stay null unless
 * assigned.
 */
package com.cydabex.utils.i18n;

public class HelpScreen__1 {

    public String title;

    public String subtitle;

    public String section1;

    public String section2;

    public String section3;

    public String tooltip;

    public String notAvailable;

    public String buttonOk;

    public String buttonCancel;

}
