/*
 * Mixes two plain strings with nested Title__7, Content__2 and Cancel sections, all null until
 * set.
 */
package com.cydabex.utils.i18n;

public class DelayWarning {

    public Title__7 title;
    public String accept;
    public Content__2 content;
    public Cancel cancel;
}
