/*
 * Holds five strings plus nested Info and Action__6 sections; every field starts null.
 */
package com.cydabex.utils.i18n;

public class Deliver {

    public Info info;
    public String saveAddress;
    public String pageTitle;
    public Action__6 action;
    public String label;
    public String title;
    public String homeAddressHint;
}
