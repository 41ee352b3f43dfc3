package com.cydabex.utils.i18n;

/**
 * error, success and action Strings; the caller picks the one to use.
 */
public class Unsubscribe {
    public String error;
    public String success;
    public String action;
}
