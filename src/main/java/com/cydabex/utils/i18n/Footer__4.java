/*
 * Three String fields with no logic; nothing here sums or formats amounts.
 */
package com.cydabex.utils.i18n;

public class Footer__4 {

    public String totalDistribution;
    public String currentFunds;
    public String button;
}
