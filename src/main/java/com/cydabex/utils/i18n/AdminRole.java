/*
 * Five nested holders followed by three plain strings, all public and null until assigned.
 */
package com.cydabex.utils.i18n;

public class AdminRole {
    public RequestFunds requestFunds;
    public AddFunds addFunds;
    public Kick kick;
    public Set set;
    public Unset unset;
    public String errorNoFunds;
    public String transferOk;
    public String divisionOk;
}
