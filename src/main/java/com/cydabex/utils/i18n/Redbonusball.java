package com.cydabex.utils.i18n;

/**
 * Wraps a single nested modal object; null until assigned.
 */
public class Redbonusball
{
    public Modal__2 modal;
}
