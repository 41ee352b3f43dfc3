package com.cydabex.utils.i18n;

/**
 * Holds ten public string fields and four nested objects, with no logic; each field is null until
 * assigned.
 */
public class Retrieve {
    public String accountLabel;
    public String buttonAddMethod;
    public String description;
    public String footer;
    public String title;
    public String transferQuantity;
    public String transferQuantitySimple;
    public String warningAccountInvalid;
    public String warningAmountRequired;
    public String warningOnlyPrize;
    /**
     * The four nested objects from here down are separate references; any of them can be null
     * while the strings are set.
     */
    public AddMethod addMethod;
    public DeleteAccount deleteAccount;
    public Success__1 success;
    public WithdrawlConfirmation withdrawlConfirmation;
}
