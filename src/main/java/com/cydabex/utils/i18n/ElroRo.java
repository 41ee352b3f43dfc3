/*
 * Groups nine nested objects as public mutable fields, with no methods; each reference is null
 * until assigned, so callers must check it before reading through it.
 */
package com.cydabex.utils.i18n;

public class ElroRo {
    public ConfirmEditMaxLimits confirmEditMaxLimits;
    public ConfirmExitQuestionnaire confirmExitQuestionnaire;
    public DialogExclusion dialogExclusion;
    public DialogLimit dialogLimit;
    public DialogLimitAutoLoad dialogLimitAutoLoad;
    public DialogVerificationMailOrPhone dialogVerificationMailOrPhone;
    public DialogWeeklyLimitLoadGroup dialogWeeklyLimitLoadGroup;
    public Steps__1 steps;
    public Transfer transfer;
}
