/*
 * Holds acceptAction and title strings, both null until assigned.
 */
package com.cydabex.utils.i18n;

public class DialogLocationOutsideState {

    public String acceptAction;
    public String title;
}
