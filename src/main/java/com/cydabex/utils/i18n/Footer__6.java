/*
 * Two independent String fields with no logic; both are null until assigned.
 */
package com.cydabex.utils.i18n;

public class Footer__6 {

    public String addToGroup;
    public String yourBalance;
}
