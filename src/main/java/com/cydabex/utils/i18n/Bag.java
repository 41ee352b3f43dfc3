/*
 * One tooltip string and nothing else, null until set.
 */
package com.cydabex.utils.i18n;

public class Bag {
    public String tooltip;
}
