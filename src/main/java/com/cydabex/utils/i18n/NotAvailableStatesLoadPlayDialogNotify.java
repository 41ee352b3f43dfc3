/*
 * Holds the same three strings as NotAvailableStatesLoadPlayDialog, but as a separate type.
 */
package com.cydabex.utils.i18n;

public class NotAvailableStatesLoadPlayDialogNotify{
public String title;
public String loadText;
public String playText;
}
