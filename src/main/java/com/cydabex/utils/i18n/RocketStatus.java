package com.cydabex.utils.i18n;

/**
 * Two public string fields, closed and outOfStock; null until set.
 */
public class RocketStatus {
    public String closed;
    public String outOfStock;
}
