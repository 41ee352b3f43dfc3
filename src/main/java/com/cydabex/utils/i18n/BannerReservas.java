/*
 * Title and subTitle strings with no logic, both null at start.
 */
package com.cydabex.utils.i18n;

public class BannerReservas {
    public String title;
    public String subTitle;
}
