/*
 * Holds a title, a subtitle and three nested explanation groups, each null at first.
 */
package com.cydabex.utils.i18n;

public class PrizeMoneyBoxInfo {
  public String title;
  public String subtitle;
  public HowItWorks howItWorks;
  public WhatToDo whatToDo;
  public LeaveGroup leaveGroup;
}
