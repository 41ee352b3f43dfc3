package com.cydabex.utils.i18n;

/**
 * A single text String; it is null until something assigns it.
 */
public class Unsubscribe__2 {
    public String text;
}
