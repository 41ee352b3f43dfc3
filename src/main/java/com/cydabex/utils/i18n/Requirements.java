package com.cydabex.utils.i18n;

/**
 * Three public string fields with no logic; each null until set.
 */
public class Requirements {
    public String dataFill;
    public String login;
    public String phoneVerification;
}
