package com.cydabex.utils.i18n;

/**
 * Its megaball field leads to Megaball__1, then Modal__3 and validTitle.
 */
public class ManualScreen__3 {

    public Megaball__1 megaball;
}
