/*
 * Wraps a single Unsubscribe__2 reference, which stays null until something assigns it.
 */
package com.cydabex.utils.i18n;

public class Action {
    public Unsubscribe__2 unsubscribe;
}
