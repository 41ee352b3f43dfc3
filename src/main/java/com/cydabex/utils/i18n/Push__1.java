package com.cydabex.utils.i18n;

/**
 * Wraps one Prompt, which holds seven strings; null until assigned.
 */
public class Push__1
{
    public Prompt prompt;
}
