/*
 * Four public strings with no methods, each initially null.
 */
package com.cydabex.utils.i18n;

public class AppInstall {
    public String title;
    public String text;
    public String download;
    public String reviews;
}
