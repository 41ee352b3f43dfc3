package com.cydabex.utils.i18n;

/**
 * Reached through ManualScreen__5; its modal field leads to Modal__4 and validTitle.
 */
public class Luckyball {

    public Modal__4 modal;
}
