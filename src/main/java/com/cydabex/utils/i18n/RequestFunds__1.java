package com.cydabex.utils.i18n;

/**
 * Holds two public strings and five nested objects, with no behaviour; every reference is null
 * until assigned and needs a check before use.
 */
public class RequestFunds__1
{
    public String title;
    public String tooltipLater;
    public AllMembers allMembers;
    public ConfirmationButtons confirmation;
    public Footer__7 footer;
    public MembersSelection membersSelection;
    public Stepper__2 stepper;
}
