/*
 * Four String fields: title and subtitle, plus a lite variant of each.
 */
package com.cydabex.utils.i18n;

public class Step0 {
    public String title;
    public String subtitle;
    public String liteTittle;
    public String liteSubtitle;
}
