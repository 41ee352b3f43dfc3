/*
 * Holds link texts for contact, privacy and terms as strings.
 */
package com.cydabex.utils.i18n;

public class ClickedLinks {
    public String contactUs;
    public String privacy;
    public String terms;
}
