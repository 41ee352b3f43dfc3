/*
 * Holds one title string; same shape as Charge and CaptureSimple.
 */
package com.cydabex.utils.i18n;

public class ChatTitle {
    public String title;
}
