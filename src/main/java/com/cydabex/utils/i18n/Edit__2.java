/*
 * Holds three strings plus a nested Action__5 section, all null at first.
 */
package com.cydabex.utils.i18n;

public class Edit__2 {

    public String error;
    public Action__5 action;
    public String title;
    public String pageTitle;
}
