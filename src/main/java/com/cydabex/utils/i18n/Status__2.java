/*
 * Four String fields plus four nested holders, including the Shipment__2 object in shipment.
 */
package com.cydabex.utils.i18n;

public class Status__2 {
    public String shared;
    public String buy;
    public String result;
    public String added;
    public Prize__1 prize;
    public CollectionPickup collection;
    public Validation__25 validation;
    public Shipment__2 shipment;
}
