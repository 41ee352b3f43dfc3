/*
 * Four public String fields with no behaviour, each null until assigned.
 */
package com.cydabex.utils.i18n;

public class Shared {
    public String and;
    public String with;
    public String every;
    public String allDays;
}
