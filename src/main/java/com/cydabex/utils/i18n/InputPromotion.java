package com.cydabex.utils.i18n;

/**
 * Holds a single promotion placeholder string, which is null until assigned.
 */
public class InputPromotion {

    public String placeholder;

}
