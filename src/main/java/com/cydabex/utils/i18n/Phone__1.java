/*
 * Wraps a single Valdation group under the field valdation.
 */
package com.cydabex.utils.i18n;

public class Phone__1 {
  public Valdation valdation;
}
