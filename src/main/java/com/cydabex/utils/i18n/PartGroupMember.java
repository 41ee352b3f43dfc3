/*
 * Adds a zero string beside one and other, unlike PartTicket.
 */
package com.cydabex.utils.i18n;

public class PartGroupMember{
public String one;
public String other;
public String zero;
}
