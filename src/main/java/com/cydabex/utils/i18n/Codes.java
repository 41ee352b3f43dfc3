/*
 * Holds barcode and qr label strings.
 */
package com.cydabex.utils.i18n;

public class Codes {
    public String barcode;
    public String qr;
}
