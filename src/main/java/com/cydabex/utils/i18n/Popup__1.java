/*
 * Holds twelve nested popup text groups, from save through redeemOk, covering errors, used states,
 * prized results and redeem steps; each starts null.
 */
package com.cydabex.utils.i18n;

public class Popup__1 {
  public Save save;
  public Papeleta papeleta;
  public Error__2 error;
  public Provisional provisional;
  public NoPrize noPrize;
  public ErrorNotExists errorNotExists;
  public UsedSameUser usedSameUser;
  public UsedOtherUser usedOtherUser;
  public UsedNoRedirect usedNoRedirect;
  public Prized prized;
  public RedeemConfirm redeemConfirm;
  public RedeemOk redeemOk;
}
