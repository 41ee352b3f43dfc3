/*
 * Holds two strings plus nested Buttons and Header__5 sections, all null at first.
 */
package com.cydabex.utils.i18n;

public class Detail__2 {

    public String titleDesktop;
    public String scrutinyPending;
    public Buttons buttons;
    public Header__5 header;
}
