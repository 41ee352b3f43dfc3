/*
 * Two public strings, success and error, with no behaviour attached.
 */
package com.cydabex.utils.i18n;

public class LoadContacts {

    public String success;

    public String error;
}
