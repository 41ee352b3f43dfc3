/*
 * Holds three public mutable strings, ok, ko and text, each null until set.
 */
package com.cydabex.utils.i18n;

public class Confirmation__3 {

    public String ok;
    public String ko;
    public String text;
}
