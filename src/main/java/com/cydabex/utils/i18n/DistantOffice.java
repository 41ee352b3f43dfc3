/*
 * Wraps one nested Alert__1 section, null until assigned.
 */
package com.cydabex.utils.i18n;

public class DistantOffice {

    public Alert__1 alert;
}
