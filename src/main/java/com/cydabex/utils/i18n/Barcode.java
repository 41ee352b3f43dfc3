/*
 * Three strings plus Toast__1, ScanResult and SkipBarcode holders, all initially null.
 */
package com.cydabex.utils.i18n;

public class Barcode {
    public String title;
    public String subtitle;
    public String skip;
    public Toast__1 toast;
    public ScanResult scanResult;
    public SkipBarcode skipBarcode;
}
