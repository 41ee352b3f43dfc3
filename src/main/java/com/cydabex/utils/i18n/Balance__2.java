/*
 * Three nested holders and one prizeMoneybox string, all null until assigned.
 */
package com.cydabex.utils.i18n;

public class Balance__2 {
    public Header header;
    public Movements movements;
    public String prizeMoneybox;
    public Subscreens subscreens;
}
