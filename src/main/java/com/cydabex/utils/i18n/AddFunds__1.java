/*
 * Two title variants plus a Footer__9 reference, all null by default.
 */
package com.cydabex.utils.i18n;

public class AddFunds__1 {
    public String title;
    public String titlePending;
    public Footer__9 footer;
}
