/*
 * Holds sendEmail, title and download strings; no sending or downloading happens here.
 */
package com.cydabex.utils.i18n;

public class DownloadConstancy {

    public String sendEmail;
    public String title;
    public String download;
}
