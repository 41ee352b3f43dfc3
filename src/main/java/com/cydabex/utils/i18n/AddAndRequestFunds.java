/*
 * Combines two strings with seven nested holders; each reference starts null, so check every level
 * before reading inside it.
 */
package com.cydabex.utils.i18n;

public class AddAndRequestFunds {
    public String title;
    public String tooltipLater;
    public Stepper__1 stepper;
    public Members__2 members;
    public Amount__1 amount;
    public ConfirmationText confirmation;
    public ConfirmationTransferAndRequest confirmationTransferAndRequest;
    public Warning warning;
    public Footer__5 footer;
}
