/*
 * Holds six warning strings for funds, tickets or both, each in a plain and an adaptive form, plus
 * three nested part objects.
 */
package com.cydabex.utils.i18n;

public class Warning {
  public String bothAdaptive;
 public String onlyTicketsAdaptive;
  public String onlyFundsAdaptive;
 public String both;
  public String onlyFunds;
 public String onlyTickets;
  public PartGroupMember partGroupMember;
  public PartBalance partBalance;
  public PartTicket partTicket;
}
