/*
 * Holds two strings and nested Footer__4, Members__1 and Confirmation sections.
 */
package com.cydabex.utils.i18n;

public class DistributeFunds {

    public Footer__4 footer;
    public String title;
    public Members__1 members;
    public String amountToDistribute;
    public Confirmation confirmation;
}
