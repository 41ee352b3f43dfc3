/*
 * Holds two nested popup groups, uniqueNumber and maxTickets.
 */
package com.cydabex.utils.i18n;

public class Popup{
public UniqueNumber uniqueNumber;
public MaxTickets maxTickets;
}
