/*
 * Holds one nested ManualScreen__7 object and has no logic.
 */
package com.cydabex.utils.i18n;

public class Cash4life {

    /**
     * Manual screen
     */
    public ManualScreen__7 manualScreen;
}
