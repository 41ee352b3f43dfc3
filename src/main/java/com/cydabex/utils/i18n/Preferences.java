/*
 * Holds security preference text: enable and code-change groups, then five per-event groups from
 * startup to withdraw.
 */
package com.cydabex.utils.i18n;

public class Preferences {
  public EnableSecurity enableSecurity;
  public CodeChange codeChange;
  public OnStartup onStartup;
  public OnUserDataModify onUserDataModify;
  public OnBuy onBuy;
  public OnAddFunds onAddFunds;
  public OnWithdraw onWithdraw;
}
