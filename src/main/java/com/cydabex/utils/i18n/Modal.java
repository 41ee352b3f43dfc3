package com.cydabex.utils.i18n;

/**
 * Holds one ValidTitle holder and is reached through Megaball's modal field.
 */
public class Modal {

    public ValidTitle validTitle;
}
