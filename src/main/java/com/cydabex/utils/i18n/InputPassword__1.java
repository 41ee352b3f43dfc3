package com.cydabex.utils.i18n;

/**
 * Only a password placeholder; it has the same shape as InputPassword__2.
 */
public class InputPassword__1 {

    public String placeholder;

}
