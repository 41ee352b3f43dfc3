/*
 * Holds title, message and deny strings; each stays null until assigned.
 */
package com.cydabex.utils.i18n;

public class CameraPermission {
    public String deny;
    public String message;
    public String title;
}
