package com.cydabex.utils.i18n;

/**
 * Three public strings, title, msg and ok, each null until assigned.
 */
public class LosingChangeDialog {

    public String title;

    public String msg;

    public String ok;
}
