/*
 * Holds twelve public string fields and two nested objects, with no methods or checks; every field
 * starts as null and stays that way until some caller assigns it.
 */
package com.cydabex.utils.i18n;

public class PrizeMoneyboxDistribute
{
    public String amountPerMember;
    public String amountToDistribute;
    public String distributeAll;
    public String distributeAllInfo;
    public String moneybox;
    public String distributeButton;
    public String distributeToAllMembers;
    public String eachOneWillReceiveTitle;
    public String notEnoughAccumulatedMembersTitle;
    public String prizes;
    public String title;
    public String totalToDistribute;
    /**
     * Nested object rather than a string; code reading its fields must first ensure this reference
     * has been set.
     */
    public ConfirmationAlertDistribute confirmationAlert;
    public MembersToDistributeAmountTitle membersToDistributeAmountTitle;
}
