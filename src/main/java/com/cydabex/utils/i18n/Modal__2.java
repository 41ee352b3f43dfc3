package com.cydabex.utils.i18n;

/**
 * Holds one ValidTitle__2 holder as its only public field.
 */
public class Modal__2 {

    public ValidTitle__2 validTitle;
}
