/*
 * A single String field, title, with no logic; it is null until set.
 */
package com.cydabex.utils.i18n;

public class Football {

    public String title;
}
