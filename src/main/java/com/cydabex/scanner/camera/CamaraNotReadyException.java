/*
 * Checked exception for a camera that could not be used, built from a message or from a cause.
 */
package com.cydabex.scanner.camera;

public class CamaraNotReadyException extends Exception {
  public CamaraNotReadyException(String message) {
    super(message);
  }

  public CamaraNotReadyException(Throwable ex) {
    super(ex);
  }
}
