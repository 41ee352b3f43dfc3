/*
 * Holds a title and subtitle that Preferences keeps under onBuy.
 */
package com.cydabex.utils.i18n;

public class OnBuy{
public String title;
public String subtitle;
}
