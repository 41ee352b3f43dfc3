package com.cydabex.utils.i18n;

/**
 * Holds one ValidTitle__3 holder; Megaball__1 reaches it through its modal field.
 */
public class Modal__3 {

    public ValidTitle__3 validTitle;
}
