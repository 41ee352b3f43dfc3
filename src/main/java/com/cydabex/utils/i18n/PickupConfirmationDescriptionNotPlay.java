/*
 * Holds the same one and other pair as PickupConfirmationDescription, kept as a separate type.
 */
package com.cydabex.utils.i18n;

public class PickupConfirmationDescriptionNotPlay {
  public String one;
  public String other;
}
