/*
 * Four String fields plus nested Details and ButtonWithDeposit holders, all null at first.
 */
package com.cydabex.utils.i18n;

public class Step3 {
    public String pageTitle;
    public String header;
    public String subHeader;
    public String button;
    public Details details;
    public ButtonWithDeposit buttonWithDeposit;
}
