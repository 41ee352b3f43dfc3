package com.cydabex.utils.i18n;

public class InputLimit {

    public String title;

    public String title2;

    public String selectExclusionTime;

    public String unlimited;

    /**
     * Exclusion durations of one, three and six months, with indefinitely declared after them as
     * the open-ended option.
     */
    public String month1;

    public String months3;

    public String months6;

    public String indefinitely;

    public String requestTemporaryElroro;

    public String saveSuccess;

    public String buttonSaveChanges;

    /**
     * Balance charge texts come in monthly, weekly and daily variants, which are not declared next
     * to each other.
     */
    public String balanceChargeMonthly;

    public String balanceChargeWeekly;

    public String weeklySpendingLimit;

    public String maximum;

    public String balanceChargeDaily;

    public String infoExclusion;

    public String infoBannerMaxLimits;

    public String exclusionHeaderDesktop;

    /**
     * Date and no-date variants of the exclusion info; a matching Charge pair appears further
     * down.
     */
    public String infoExclusionWithDate;

    public String infoExclusionWithoutDate;

    public String infoExclusionType1;

    public String infoExclusionType2;

    public String infoExclusionType3;

    public String indefinitelyInfo;

    /**
     * Dialog texts fall into three sets: saving changes, back press during exclusion, and back
     * press while saving changes.
     */
    public String okTextDialogSaveChanges;

    public String cancelTextDialogSaveChanges;

    public String titleDialogProcessExclusionBackPressed;

    public String okTextDialogProcessExclusionBackPressed;

    public String cancelTextDialogProcessExclusionBackPressed;

    public String titleDialogSaveChangesBackPressed;

    public String okTextDialogSaveChangesBackPressed;

    public String cancelTextDialogSaveChangesBackPressed;

    /**
     * Mobile verification strings for the SMS step, including a variant for users who already hold
     * a code.
     */
    public String infoVerifyMobile;

    public String infoVerifyMobileHavingCode;

    public String verifyMobilePlaceholder;

    public String buttonSendSMS;

    public String infoDialog;

    public String haveCodeElroro;

    public String certificateDateError;

    public String moreInfo;

    public String infoExclusionWithDateCharge;

    public String infoExclusionWithoutDateCharge;

    public String deleteLimitMaximum;

    public String infoCheckAutoExclusion;

}
