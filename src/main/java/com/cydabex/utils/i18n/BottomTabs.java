/*
 * Seven public strings with no methods, each starting as null.
 */
package com.cydabex.utils.i18n;

public class BottomTabs {
    public String results;
    public String groups;
    public String games;
    public String tickets;
    public String balance;
    public String account;
    public String apkDownload;
}
