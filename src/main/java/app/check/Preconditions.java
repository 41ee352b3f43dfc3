/*
 * Checks that an int is positive and holds one shared NoOpFunction typed as
 * GenericFunction<Object, Object>.
 */
package app.check;

import app.functions.GenericFunction;

public final class Preconditions {
    public static int checkPositive(int value, String message) {
        // Zero fails as well: checkPositive(0, "n") throws with the message "n > 0 required but it
        // was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + value);
        }
        return value;
    }

    static final GenericFunction<Object, Object> NO_OP_FUNCTION = new NoOpFunction();

    static final class NoOpFunction implements GenericFunction<Object, Object> {
    }
}
