/*
 * Two public String fields, message and understood, with no logic.
 */
package com.cydabex.utils.i18n;

public class ShippingNotAvailableForAddressAlert {
    public String message;
    public String understood;
}
