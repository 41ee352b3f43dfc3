/*
 * Holds five strings; amount and total are text, not numeric values.
 */
package com.cydabex.utils.i18n;

public class Details {

    public String booth;
    public String sharePrice;
    public String hint;
    public String amount;
    public String total;
}
