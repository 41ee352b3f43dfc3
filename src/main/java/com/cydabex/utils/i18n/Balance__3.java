/*
 * Ten public strings with no methods; each is null until set, and none is derived from another.
 */
package com.cydabex.utils.i18n;

public class Balance__3 {
    public String loadToGroup;
    public String reloads;
    public String prizes;
    public String plays;
    public String shares;
    public String withdrawals;
    public String request;
    public String everything;
    public String noBalance;
    public String noBalanceExtended;
}
