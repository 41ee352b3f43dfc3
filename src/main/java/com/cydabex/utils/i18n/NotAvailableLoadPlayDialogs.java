/*
 * Groups three load-and-play dialog text sets, a notify variant and two button labels; each field
 * starts null until assigned.
 */
package com.cydabex.utils.i18n;

public class NotAvailableLoadPlayDialogs{
public SovereignTerritoryLoadPlayDialog sovereignTerritoryLoadPlayDialog;
public OutsideOfUsLoadPlayDialog outsideOfUsLoadPlayDialog;
public NotAvailableStatesLoadPlayDialog notAvailableStatesLoadPlayDialog;
public NotAvailableStatesLoadPlayDialogNotify notAvailableStatesLoadPlayDialogNotify;
public String notifyButton;
public String gotItButton;
}
