package com.cydabex.utils.i18n;

/**
 * Three nested groups; confirm is typed ConfirmPurchase, unlike the photo ID confirm types.
 */
public class Popup__2 {
  public NoSharesSelected noSharesSelected;
  public CodeDialog code;
  public ConfirmPurchase confirm;
}
