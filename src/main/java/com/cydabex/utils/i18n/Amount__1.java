/*
 * A lone title string; AddAndRequestFunds refers to this type through its amount field.
 */
package com.cydabex.utils.i18n;

public class Amount__1 {
    public String title;
}
