package com.cydabex.utils.i18n;

/**
 * Holds only a placeholder string, which is null until it is assigned.
 */
public class Input__3 {

    public String placeholder;

}
