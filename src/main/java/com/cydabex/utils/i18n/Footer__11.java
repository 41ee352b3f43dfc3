/*
 * Three independent String fields with no logic; each is null until set.
 */
package com.cydabex.utils.i18n;

public class Footer__11 {

    public String addFundsToGroup;
    public String yourBalance;
    public String joinButton;
}
