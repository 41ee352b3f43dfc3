/*
 * Holds kycText and buttonText strings, mirroring PhoneNotVerified.
 */
package com.cydabex.utils.i18n;

public class PhoneVerified {
  public String kycText;
  public String buttonText;
}
