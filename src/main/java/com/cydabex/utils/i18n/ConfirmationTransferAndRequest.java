/*
 * Holds title, text and ok strings only.
 */
package com.cydabex.utils.i18n;

public class ConfirmationTransferAndRequest {
    public String ok;
    public String text;
    public String title;
}
