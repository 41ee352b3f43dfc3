/*
 * Holds a title String and a nested Action__4 object; both start null.
 */
package com.cydabex.utils.i18n;

public class Share__3 {
    public String title;
    public Action__4 action;
}
