/*
 * Wraps one nested ConfirmDialog section, null until assigned.
 */
package com.cydabex.utils.i18n;

public class DeleteMethod {

    public ConfirmDialog confirmDialog;
}
