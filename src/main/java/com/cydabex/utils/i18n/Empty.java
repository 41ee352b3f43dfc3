/*
 * Wraps a single addFunds string, null until assigned.
 */
package com.cydabex.utils.i18n;

public class Empty {

    public String addFunds;
}
