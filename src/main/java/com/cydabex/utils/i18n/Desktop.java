/*
 * Pairs nested Collection and Shipment sections; both are null until assigned.
 */
package com.cydabex.utils.i18n;

public class Desktop {

    public Collection collection;
    public Shipment shipment;
}
