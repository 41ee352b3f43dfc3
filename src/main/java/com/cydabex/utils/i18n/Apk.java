/*
 * Header and subHeader strings with no behaviour, both starting as null.
 */
package com.cydabex.utils.i18n;

public class Apk {
    public String header;
    public String subHeader;
}
