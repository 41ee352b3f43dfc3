/*
 * Holds title, load text and play text for one dialog; all three start null.
 */
package com.cydabex.utils.i18n;

public class NotAvailableStatesLoadPlayDialog{
public String title;
public String loadText;
public String playText;
}
