package com.cydabex.utils.i18n;

/**
 * Eight String fields with no logic; each is null until assigned, and nothing here formats,
 * computes or checks any amount.
 */
public class Finance {

    public String chooseMembersToDistribute;
    public String membersToDistribute;
    public String membersWillNotReceivePrize;
    public String distributeBalance;
    public String groupWithdrawAll;
    public String autoCredit;
    public String autoCreditHelp;
    public String autoCreditAmmount;
}
