/*
 * Title and subtitle strings for a banner, stored as public fields.
 */
package com.cydabex.utils.i18n;

public class InfoBanner {

    public String title;

    public String subtitle;

}
