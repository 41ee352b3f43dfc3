/*
 * Nests a MoneyBar__1 and an Input__1 beside a title String; the nested references start null.
 */
package com.cydabex.utils.i18n;

public class Ticket__2 {
    public MoneyBar__1 moneyBar;
    public Input__1 input;
    public String title;
}
