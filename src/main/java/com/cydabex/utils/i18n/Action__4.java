/*
 * Title, text and confirmButton strings; nothing enforces that any of them is set.
 */
package com.cydabex.utils.i18n;

public class Action__4 {
    public String title;
    public String text;
    public String confirmButton;
}
