/*
 * Holds title, subtitle and playNow strings.
 */
package com.cydabex.utils.i18n;

public class ConfirmationBarcode {
    public String playNow;
    public String subtitle;
    public String title;
}
