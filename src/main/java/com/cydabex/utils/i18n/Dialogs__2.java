package com.cydabex.utils.i18n;

/**
 * Four nested sections; shipment has the numbered type Shipment__1.
 */
public class Dialogs__2 {

    public Scanner scanner;
    public Shipment__1 shipment;
    public CollectionSteps collection;
    public Companies companies;
}
