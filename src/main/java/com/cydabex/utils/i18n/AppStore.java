/*
 * Three strings, updateMessage, message and rateNow, null until assigned.
 */
package com.cydabex.utils.i18n;

public class AppStore {
    public String updateMessage;
    public String message;
    public String rateNow;
}
