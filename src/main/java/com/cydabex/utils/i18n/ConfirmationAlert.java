/*
 * Holds title, message, confirm and cancel strings.
 */
package com.cydabex.utils.i18n;

public class ConfirmationAlert {
    public String cancel;
    public String confirm;
    public String message;
    public String title;
}
