/*
 * Eight public String fields with no logic; Status__2 holds one instance in its shipment field.
 */
package com.cydabex.utils.i18n;

public class Shipment__2 {
    public String status;
    public String code;
    public String progress;
    public String company;
    public String requested;
    public String processing;
    public String processed;
    public String completed;
}
