/*
 * Three public String fields, requestFunds, addFunds and addMembers, with no logic.
 */
package com.cydabex.utils.i18n;

public class Status__1 {
    public String requestFunds;
    public String addFunds;
    public String addMembers;
}
