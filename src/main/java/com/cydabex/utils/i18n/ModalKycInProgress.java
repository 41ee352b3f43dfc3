package com.cydabex.utils.i18n;

/**
 * A single public text string, null until something assigns it.
 */
public class ModalKycInProgress {

    public String text;
}
