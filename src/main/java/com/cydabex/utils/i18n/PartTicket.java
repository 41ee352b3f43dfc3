/*
 * Holds one and other strings, without the zero variant that PartGroupMember has.
 */
package com.cydabex.utils.i18n;

public class PartTicket {
  public String one;
  public String other;
}
