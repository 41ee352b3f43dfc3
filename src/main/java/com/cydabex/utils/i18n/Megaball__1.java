package com.cydabex.utils.i18n;

/**
 * Reached from ManualScreen__3; its modal field leads to Modal__3 and ValidTitle__3.
 */
public class Megaball__1 {

    public Modal__3 modal;
}
