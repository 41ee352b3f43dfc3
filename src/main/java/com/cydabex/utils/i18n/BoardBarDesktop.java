package com.cydabex.utils.i18n;

/**
 * The randomButton and cleanButton strings only, each null until set.
 */
public class BoardBarDesktop {
    public String randomButton;
    public String cleanButton;
}
