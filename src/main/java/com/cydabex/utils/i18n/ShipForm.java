/*
 * Two public String fields, sendTo and editAddress, with no logic.
 */
package com.cydabex.utils.i18n;

public class ShipForm {
    public String sendTo;
    public String editAddress;
}
