package com.cydabex.utils;

/**
 * Four int constants valued 0 through 3, kept beside a four-element int array.
 */
public final class k_2 {

    public static final int e = 3;

    public static final int d = 2;

    public static final int b = 0;

    public static final int c = 1;
    public static final int[] a = {2130969219, 2130969791, 2130969794, 2130969799};
}
