/*
 * Holds base price, base play price, play type and plays texts.
 */
package com.cydabex.utils.i18n;

public class Common {
    public String basePlayPrice;
    public String basePrice;
    public String playType;
    public String plays;
}
