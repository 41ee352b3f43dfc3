/*
 * Holds kycText and buttonText strings, mirroring PhoneVerified.
 */
package com.cydabex.utils.i18n;

public class PhoneNotVerified {
  public String kycText;
  public String buttonText;
}
