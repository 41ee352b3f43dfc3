package com.cydabex.utils.i18n;

/**
 * Social, Footer__1 and Carousel references only; all start null.
 */
public class UserInit {
    public Social social;
    public Footer__1 footer;
    public Carousel carousel;
}
