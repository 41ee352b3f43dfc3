/*
 * Four public strings with no methods, each null until assigned.
 */
package com.cydabex.utils.i18n;

public class BigPrize {
    public String info;
    public String infoContact;
    public String infoContactParimutuel;
    public String accept;
}
