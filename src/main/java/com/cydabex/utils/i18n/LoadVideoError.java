/*
 * Three public strings, title, body and action, each null until set.
 */
package com.cydabex.utils.i18n;

public class LoadVideoError {

    public String title;

    public String body;

    public String action;
}
