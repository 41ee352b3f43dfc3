/*
 * Three public String fields, title, body and action, without behaviour.
 */
package com.cydabex.utils.i18n;

public class Success__1 {
    public String title;
    public String body;
    public String action;
}
