/*
 * Holds title, message and confirm, like ConfirmationAlert without cancel.
 */
package com.cydabex.utils.i18n;

public class ConfirmationAlertSimple {
    public String confirm;
    public String message;
    public String title;
}
