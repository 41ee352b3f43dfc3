package com.cydabex.utils.i18n;

/**
 * Two nested holder fields, subscribe and unsubscribe, each null until set.
 */
public class ModalScreens {

    public Subscribe__1 subscribe;

    public Unsubscribe__1 unsubscribe;
}
