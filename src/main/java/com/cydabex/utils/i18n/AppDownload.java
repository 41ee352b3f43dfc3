/*
 * Five strings plus a Footer__14 reference, each null until set.
 */
package com.cydabex.utils.i18n;

public class AppDownload {
    public String titleAndroid;
    public String titleiOs;
    public String download;
    public String subtitle;
    public String text;
    public Footer__14 footer;
}
