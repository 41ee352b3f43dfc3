/*
 * Holds title, content and accept texts, with a separate desktop accept.
 */
package com.cydabex.utils.i18n;

public class Companies {
    public String accept;
    public String acceptDesktop;
    public String content;
    public String title;
}
