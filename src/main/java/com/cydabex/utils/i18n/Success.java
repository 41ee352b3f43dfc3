/*
 * Four String fields, title, content, button and cancel, with no logic.
 */
package com.cydabex.utils.i18n;

public class Success {
    public String title;
    public String content;
    public String button;
    public String cancel;
}
