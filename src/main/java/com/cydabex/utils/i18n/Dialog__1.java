/*
 * Holds four strings; it is a separate class from Dialog despite the similar name.
 */
package com.cydabex.utils.i18n;

public class Dialog__1 {

    public String titleAndroidWeb;
    public String message;
    public String okButtonText;
    public String titleAndroid;
}
