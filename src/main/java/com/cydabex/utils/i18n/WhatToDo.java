/*
 * Holds a title, subtitle and two step texts as public strings.
 */
package com.cydabex.utils.i18n;

public class WhatToDo {
  public String title;
  public String subtitle;
  public String firstStep;
  public String secondStep;
}
