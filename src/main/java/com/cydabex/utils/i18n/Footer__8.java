/*
 * Three String fields with no logic; button is a plain String here, null until set.
 */
package com.cydabex.utils.i18n;

public class Footer__8 {

    public String currentBalance;
    public String totalDistribution;
    public String button;
}
