/*
 * Same shape as ByDays: a manual and a random string only.
 */
package com.cydabex.utils.i18n;

public class ByJackpot {
    public String manual;
    public String random;
}
