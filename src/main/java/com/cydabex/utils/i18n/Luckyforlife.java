package com.cydabex.utils.i18n;

/**
 * Its manualScreen field leads to ManualScreen__5, then to Luckyball and Modal__4.
 */
public class Luckyforlife {

    public ManualScreen__5 manualScreen;
}
