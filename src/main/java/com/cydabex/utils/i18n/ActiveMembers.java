/*
 * A single public title string with no logic, null until set.
 */
package com.cydabex.utils.i18n;

public class ActiveMembers {
    public String title;
}
