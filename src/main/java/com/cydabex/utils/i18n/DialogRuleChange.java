/*
 * Holds accept, content and title strings, with no behavior.
 */
package com.cydabex.utils.i18n;

public class DialogRuleChange {

    public String accept;
    public String content;
    public String title;
}
