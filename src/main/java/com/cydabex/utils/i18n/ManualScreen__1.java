package com.cydabex.utils.i18n;

/**
 * Holds one nested Powerball__1 holder, which is null until assigned.
 */
public class ManualScreen__1 {

    public Powerball__1 powerball;
}
