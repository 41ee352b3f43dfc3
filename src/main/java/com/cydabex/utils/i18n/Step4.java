/*
 * Four String fields: title and subtitle with their lite counterparts.
 */
package com.cydabex.utils.i18n;

public class Step4 {
    public String title;
    public String subtitle;
    public String liteTittle;
    public String liteSubtitle;
}
