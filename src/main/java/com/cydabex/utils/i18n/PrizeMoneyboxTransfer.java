package com.cydabex.utils.i18n;

/**
 * Holds nine public strings and two nested objects, with no logic; each field is null until
 * assigned.
 */
public class PrizeMoneyboxTransfer
{
    public String activeMembersTitle;
    public String amountPerMember;
    public String inactiveMembersSubtitle;
    public String inctiveMembersTitle;
    public String info;
    public String prizes;
    public String title;
    public String totalTransfer;
    public String transferButton;
    public Blocked blocked;
    public ConfirmationAlert confirmationAlert;
}
