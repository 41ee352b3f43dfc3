package com.cydabex.utils.i18n;

/**
 * Wraps a single nested ManualScreen__3 group and nothing else.
 */
public class JustTheJackpot {

    public ManualScreen__3 manualScreen;

}
