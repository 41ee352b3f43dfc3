/*
 * Three String fields, tabNews, tabSponsor and tabUserData, without logic.
 */
package com.cydabex.utils.i18n;

public class TabsBottom {
    public String tabNews;
    public String tabSponsor;
    public String tabUserData;
}
