/*
 * Holds title, body, ok and exit strings; body here is text.
 */
package com.cydabex.utils.i18n;

public class ConfirmExitQuestionnaire {
    public String body;
    public String exit;
    public String ok;
    public String title;
}
