/*
 * Transfer and deposit Strings; there is no logic, and both are null until assigned.
 */
package com.cydabex.utils.i18n;

public class Title__7 {
    public String transfer;
    public String deposit;
}
