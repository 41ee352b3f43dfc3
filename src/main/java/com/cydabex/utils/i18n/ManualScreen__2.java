package com.cydabex.utils.i18n;

/**
 * Holds one nested Redbonusball holder, which is null until assigned.
 */
public class ManualScreen__2 {

    public Redbonusball redbonusball;
}
