/*
 * Holds a text string and a separate Christmas variant, with no selection logic.
 */
package com.cydabex.utils.i18n;

public class Withdraw__1 {
 public String text;
 public String textChristmas;
}
