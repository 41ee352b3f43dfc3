/*
 * Four String fields matching Step0: title, subtitle, liteTittle and liteSubtitle.
 */
package com.cydabex.utils.i18n;

public class Step2__1 {
    public String title;
    public String subtitle;
    public String liteTittle;
    public String liteSubtitle;
}
