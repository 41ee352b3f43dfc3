/*
 * Holds only nested Title__4 and Action objects; both start null.
 */
package com.cydabex.utils.i18n;

public class Subscribe__2 {
    public Title__4 title;
    public Action action;
}
