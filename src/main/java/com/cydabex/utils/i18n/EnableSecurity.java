/*
 * Wraps a single title string, null until assigned.
 */
package com.cydabex.utils.i18n;

public class EnableSecurity {

    public String title;
}
