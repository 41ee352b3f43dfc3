/*
 * Two public String fields, title and content, with no behaviour.
 */
package com.cydabex.utils.i18n;

public class Solidary {
    public String title;
    public String content;
}
