package com.cydabex.utils.i18n;

/**
 * Holds one ValidTitle__5 holder; Lottoamerica__1 reaches it through modal.
 */
public class Modal__5 {

    public ValidTitle__5 validTitle;
}
