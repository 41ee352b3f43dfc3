/*
 * A nested Balance__1 object plus four String fields, with no behaviour.
 */
package com.cydabex.utils.i18n;

public class Tabs__1 {
    public Balance__1 balance;
    public String tickets;
    public String chat;
    public String members;
    public String games;
}
