/*
 * One promo string, null until set; this type is separate from Ambassador.
 */
package com.cydabex.utils.i18n;

public class Ambassador__1 {
    public String promo;
}
