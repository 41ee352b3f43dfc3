package com.cydabex.utils.i18n;

/**
 * Two public strings and nothing else, each null until set.
 */
public class ManualScreen__4 {

    public String helpForPick3;

    public String playPlusFireball;
}
