/*
 * Two String fields, success and error; Subscription holds one instance.
 */
package com.cydabex.utils.i18n;

public class Subscribe {
    public String success;
    public String error;
}
