package com.cydabex.utils.i18n;

/**
 * Holds one ValidTitle__1 holder as its only public field.
 */
public class Modal__1 {

    public ValidTitle__1 validTitle;
}
