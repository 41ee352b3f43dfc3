/*
 * Holds imagePageTitle and pageTitle strings, both null until set.
 */
package com.cydabex.utils.i18n;

public class Edit {

    public String imagePageTitle;
    public String pageTitle;
}
