/*
 * Nests prize, groups, play, push, blocked, reminder, types and label text groups beside flat
 * title, subtitle and error strings; each nested group stays null until assigned.
 */
package com.cydabex.utils.i18n;

public class Notifications__1 {
  public Prize__2 prize;
  public Groups__1 groups;
  public Play__1 play;
  public Push push;
  public Blocked__1 blocked;
  public JackpotReminder jackpotReminder;
  public String title;
  public String titleDesktop;
  public String pageTitle;
  public Types__1 types;
  public Label label;
  public String errorSave;
  public String workingToBringToState;
  public String multiStateSubtitle;
  public String errorSubscription;
}
