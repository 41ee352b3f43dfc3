/*
 * Holds four alert texts, title, message, buy and cancel, as public strings.
 */
package com.cydabex.utils.i18n;

public class BuyWithNotAvailableShippingAddressAlert {
    public String buy;
    public String cancel;
    public String message;
    public String title;
}
