package com.cydabex.utils.i18n;

/**
 * Its manualScreen field leads to ManualScreen__6, then on to Lottoamerica__1.
 */
public class Lottoamerica {

    public ManualScreen__6 manualScreen;
}
