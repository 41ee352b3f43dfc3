/*
 * Holds four public strings with no behavior; each starts as null.
 */
package com.cydabex.utils.i18n;

public class Content {

    public String common;
    public String data;
    public String load;
    public String phone;
}
