/*
 * Two String fields, text and contactUs, with no logic; each null until assigned.
 */
package com.cydabex.utils.i18n;

public class Footer__14 {

    public String text;
    public String contactUs;
}
