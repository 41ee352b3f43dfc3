package com.cydabex.utils;

/**
 * Two fixed int constants that other code reads by name.
 */
public final class j_2 {

    public static final int a = 2131951713;

    public static final int b = 2131951714;
}
