/*
 * Holds title, load and play text, referenced from NotAvailableLoadPlayDialogs.
 */
package com.cydabex.utils.i18n;

public class OutsideOfUsLoadPlayDialog{
public String title;
public String loadText;
public String playText;
}
