/*
 * Holds three public strings, ok, loadBalance and text, each null until set.
 */
package com.cydabex.utils.i18n;

public class Confirmation__4 {

    public String ok;
    public String loadBalance;
    public String text;
}
