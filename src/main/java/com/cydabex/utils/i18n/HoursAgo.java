/*
 * Two strings named for the one and other plural forms.
 */
package com.cydabex.utils.i18n;

public class HoursAgo {

    public String one;

    public String other;

}
