/*
 * Title, shouldAddFunds and other strings, with no methods and null defaults.
 */
package com.cydabex.utils.i18n;

public class Balance__1 {
    public String title;
    public String shouldAddFunds;
    public String other;
}
