/*
 * Holds two public display strings, foreignServiceAndBorders and countryIssuingEntity, unset until
 * assigned.
 */
package com.cydabex.utils.i18n;

public class Values__1 {
  public String foreignServiceAndBorders;
  public String countryIssuingEntity;
}
