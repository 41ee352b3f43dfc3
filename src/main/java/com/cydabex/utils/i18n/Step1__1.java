/*
 * Same four-field shape as Step0, with title, subtitle and their lite variants.
 */
package com.cydabex.utils.i18n;

public class Step1__1 {
    public String title;
    public String subtitle;
    public String liteTittle;
    public String liteSubtitle;
}
