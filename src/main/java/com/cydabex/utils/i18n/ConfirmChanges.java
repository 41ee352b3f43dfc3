/*
 * Holds title, message and the save and discard texts.
 */
package com.cydabex.utils.i18n;

public class ConfirmChanges {
    public String discard;
    public String message;
    public String save;
    public String title;
}
