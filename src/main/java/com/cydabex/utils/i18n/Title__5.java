/*
 * Archive and unarchive Strings side by side; the caller selects which one applies.
 */
package com.cydabex.utils.i18n;

public class Title__5 {
    public String archive;
    public String unarchive;
}
