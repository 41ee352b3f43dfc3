package com.cydabex.utils.i18n;

/**
 * Four nested sections with numbered types, including Shipment__1 and Collection__1.
 */
public class Dialogs__2 {

    public Scanner scanner;
    public Shipment__1 shipment;
    public Collection__1 collection;
    public Companies companies;
}
