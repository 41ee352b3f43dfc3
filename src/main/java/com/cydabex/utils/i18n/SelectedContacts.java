package com.cydabex.utils.i18n;

/**
 * Three public strings, zero, one and other; no code here picks among them.
 */
public class SelectedContacts
{
    public String one;
    public String other;
    public String zero;
}
