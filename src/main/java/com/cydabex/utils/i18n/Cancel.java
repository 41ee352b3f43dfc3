/*
 * Holds two strings, deposit and transfer, read by field name.
 */
package com.cydabex.utils.i18n;

public class Cancel {
    public String deposit;
    public String transfer;
}
