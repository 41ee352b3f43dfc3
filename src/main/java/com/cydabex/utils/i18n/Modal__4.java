package com.cydabex.utils.i18n;

/**
 * Holds one ValidTitle__4 holder; Luckyball reaches it through its modal field.
 */
public class Modal__4 {

    public ValidTitle__4 validTitle;
}
