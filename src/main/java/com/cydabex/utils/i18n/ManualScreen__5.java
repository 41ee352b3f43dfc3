/*
 * Reached from Luckyforlife; its luckyball field leads on to Modal__4.
 */
package com.cydabex.utils.i18n;

public class ManualScreen__5 {

    public Luckyball luckyball;
}
