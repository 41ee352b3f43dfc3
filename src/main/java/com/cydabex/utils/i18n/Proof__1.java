package com.cydabex.utils.i18n;

/**
 * Wraps a single nested form object; the field is null until assigned, and there is no other
 * state.
 */
public class Proof__1
{
    public Form form;
}
