/*
 * Holds only the step3, step4 and step5 String fields; there are no fields for earlier steps.
 */
package com.cydabex.utils.i18n;

public class Shipment {
    public String step3;
    public String step4;
    public String step5;
}
