/*
 * A checked Throwable subclass whose constructor takes one string argument.
 */
package com.cydabex.beans;

import d.f.b.k;

public final class DescriptorValueTypeException extends Throwable {
  public DescriptorValueTypeException(String s) {
    k.c(s, "s");
  }
}
