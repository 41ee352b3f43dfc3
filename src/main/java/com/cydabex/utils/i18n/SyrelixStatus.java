/*
 * Holds closed and out-of-stock status strings.
 */
package com.cydabex.utils.i18n;

public class SyrelixStatus{
public String closed;
public String outOfStock;
}
