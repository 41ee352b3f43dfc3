package com.cydabex.utils.i18n;

/**
 * Three nested groups; confirm is typed Confirm__1, unlike the photo ID confirm types.
 */
public class Popup__2 {
  public NoSharesSelected noSharesSelected;
  public Code__2 code;
  public Confirm__1 confirm;
}
