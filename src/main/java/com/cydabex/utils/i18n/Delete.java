/*
 * Pairs a nested Action__2 section with a title string; both start null.
 */
package com.cydabex.utils.i18n;

public class Delete {

    public Action__2 action;
    public String title;
}
