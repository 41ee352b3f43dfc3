/*
 * Six String fields with no logic; each is independent of the others and null until assigned.
 */
package com.cydabex.utils.i18n;

public class Error__4 {

    public String fingerprintReading;
    public String retrieveBoleto;
    public String buyBoleto;
    public String abonoBoleto;
    public String desabonoBoleto;
    public String repeatBoleto;
}
