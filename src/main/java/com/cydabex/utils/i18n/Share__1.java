/*
 * Two public String fields, title and shareOnFacebookTooltip, with no logic.
 */
package com.cydabex.utils.i18n;

public class Share__1 {
    public String title;
    public String shareOnFacebookTooltip;

}
