/*
 * Wraps a single Modal__1 group under modal.
 */
package com.cydabex.utils.i18n;

public class Powerball__1 {
  public Modal__1 modal;
}
