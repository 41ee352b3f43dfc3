/*
 * Groups help page strings with nested Footer text, as plain public fields.
 */
package com.cydabex.utils.i18n;

public class Help {

    public String header;

    public String title;

    public String subtitle;

    public String content;

    public String bottomLine;

    public Footer footer;

}
