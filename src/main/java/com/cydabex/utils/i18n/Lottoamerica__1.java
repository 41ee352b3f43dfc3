package com.cydabex.utils.i18n;

/**
 * Reached through ManualScreen__6; its modal field leads to Modal__5 and its validTitle.
 */
public class Lottoamerica__1 {

    public Modal__5 modal;
}
