/*
 * Four String fields in the same shape as Step0 and Step2__1.
 */
package com.cydabex.utils.i18n;

public class Step3__1 {
    public String title;
    public String subtitle;
    public String liteTittle;
    public String liteSubtitle;
}
