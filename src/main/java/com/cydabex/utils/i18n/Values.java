/*
 * Holds five public display strings, one per listed identity document kind, without logic.
 */
package com.cydabex.utils.i18n;

public class Values {
 public String identityCard;
 public String passport;
 public String foreignIdentificationCard;
 public String residentCard;
 public String citizenCard;
}
