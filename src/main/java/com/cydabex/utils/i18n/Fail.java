/*
 * Six independent String fields with no methods; each is null until assigned.
 */
package com.cydabex.utils.i18n;

public class Fail {

    public String title;
    public String body;
    public String bodyDesktop;
    public String amountTooLow;
    public String imageText;
    public String ok;
}
