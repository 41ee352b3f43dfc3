/*
 * Holds a single title string; it is null until assigned.
 */
package com.cydabex.utils.i18n;

public class CaptureSimple {
    public String title;
}
