/*
 * One amountToLoad string, which is text rather than a numeric amount.
 */
package com.cydabex.utils.i18n;

public class Block2 {
    public String amountToLoad;
}
