/*
 * Holds cost and balance labels, a nested desktop group and cta text.
 */
package com.cydabex.utils.i18n;

public class PlayBottomBar {
  public String costLabel;
  public String balanceLabel;
  public Desktop desktop;
  public String cta;
}
