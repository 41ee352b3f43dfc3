/*
 * A throwable that reports a one-frame stack trace, with its message as both the class and the
 * method name.
 */
package com.obrelia.util.utils;

@SuppressWarnings("all")
public class CrashlyticsThrowable extends Throwable {

    public CrashlyticsThrowable(String message) {
        super(message);
    }

    @Override
    public StackTraceElement[] getStackTrace() {
        StackTraceElement[] elements = new StackTraceElement[1];
        // The message must not be null, since StackTraceElement rejects a null class or method
        // name.
        elements[0] = new StackTraceElement(getMessage(), getMessage(), null, 0);
        return elements;
    }
}
