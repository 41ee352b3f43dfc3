package com.cydabex.utils.i18n;

/**
 * Reached from ManualScreen; its modal field leads to Modal and ValidTitle.
 */
public class Megaball {

    public Modal modal;
}
