/*
 * Carries a bet position index and a retry flag; the one-argument constructor sets the flag to
 * false. The index is final, but code in the same package can still change the package-private
 * flag.
 */
package com.cydabex.beans.events;

public class CombinacionApuestaAleatoria {

    public CombinacionApuestaAleatoria(int numApuestaPosition) {
        this(numApuestaPosition, false);
    }

    public CombinacionApuestaAleatoria(int numApuestaPosition, boolean retryUntilValid) {
        this.numApuestaPosition = numApuestaPosition;
        this.retryUntilValid = retryUntilValid;
    }

    public int getNumApuestaPosition() {
        return numApuestaPosition;
    }

    private final int numApuestaPosition;
    boolean retryUntilValid;

    public boolean mustRetryUntilValid() {
        return retryUntilValid;
    }
}
