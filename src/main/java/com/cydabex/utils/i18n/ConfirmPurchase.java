/*
 * Holds title, price, accept and cancel strings.
 */
package com.cydabex.utils.i18n;

public class ConfirmPurchase {
    public String accept;
    public String cancel;
    public String price;
    public String title;
}
