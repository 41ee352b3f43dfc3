/*
 * Plain holder for a public title string and button string.
 */
package com.cydabex.utils.i18n;

public class KycExpired {
    public String title;
    public String button;
}
