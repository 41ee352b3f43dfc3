/*
 * Two public String fields with no logic; title and message are each null until assigned.
 */
package com.cydabex.utils.i18n;

public class Error9997 {

    public String title;
    public String message;
}
