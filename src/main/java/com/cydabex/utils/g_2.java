package com.cydabex.utils;

/**
 * Holds a single int constant that other code reads by name.
 */
public final class g_2 {

    public static final int a = 2130968988;

}
