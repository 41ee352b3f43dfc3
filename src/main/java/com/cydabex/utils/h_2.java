package com.cydabex.utils;

/**
 * Three fixed int constants that other code reads by name.
 */
public final class h_2 {

    public static final int c = 2131362587;

    public static final int b = 2131362200;

    public static final int a = 2131362197;
}
