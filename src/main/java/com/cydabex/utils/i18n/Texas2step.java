/*
 * Wraps a single nested ManualScreen__2 object and nothing else.
 */
package com.cydabex.utils.i18n;

public class Texas2step {
    public ManualScreen__2 manualScreen;
}
