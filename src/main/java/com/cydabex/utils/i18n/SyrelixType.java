/*
 * Holds help, chest and next-up strings for growing and waiting states.
 */
package com.cydabex.utils.i18n;

public class SyrelixType{
public String growSyrelixMessage;
public String waitForMembersHelp;
public String waitForMembersChest;
public String addMoneyHelp;
public String nextUp;
public String chest;
}
