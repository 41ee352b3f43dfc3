/*
 * Seven public String fields and no behaviour; each stays null until assigned.
 */
package com.cydabex.utils.i18n;

public class Shipping {
    public String title;
    public String tooltip;
    public String content;
    public String info;
    public String addToDeliveries;
    public String cancel;
    public String accept;
}
