/*
 * Holds thirty public strings in one flat holder with no methods. Their names combine a period
 * (Daily, Weekly, Monthly or Default) with an outcome such as Reached or Overcome. Nothing here
 * picks among them: a caller must choose the field, and any field it reads may be null.
 */
package com.cydabex.utils.i18n;

public class DialogLimit {

    public String titleDialogLimitWeeklyPlay;
    public String titleDialogLimitDailyOvercome;
    public String contentDialogLimitMonthly;
    public String titleDialogLimitDefaultReached;
    public String titleDialogLimitChargeWeekly;
    public String contentDialogLimitWeekly;
    public String contentDialogLimitWeeklyOnePlay;
    /**
     * This field and contentDialogLimitWithRemainder are distinct, so filling one leaves the other
     * unset.
     */
    public String contentDialogLimitWeeklyOnePlayWithRemainder;
    public String titleDialogLimitMonthlyOvercome;
    public String contentDialogLimitWeeklyPlay;
    public String contentDialogLimitDailyReached;
    public String contentDialogLimitWithRemainder;
    public String contentDialogLimitDaily;
    public String titleDialogLimitChargeSubtitle;
    public String okButton;
    public String subtitleDialogLimitWeeklyPlay;
    public String contentDialogLimitMonthlyReached;
    public String titleDialogLimitDailyReached;
    public String titleDialogLimitChargeMonthly;
    public String titleDialogLimitDefaultOvercome;
    public String titleDialogLimitChargeDaily;
    public String contentDialogLimitDefaultReached;
    public String titleDialogLimitOperationSubtitle;
    public String titleDialogLimitWeeklyOperation;
    /**
     * contentDialogLimit has no period or outcome suffix. It is a separate field, not a fallback
     * for the others.
     */
    public String contentDialogLimit;
    public String titleDialogLimitWeeklyOvercome;
    public String contentDialogLimitWeeklyReached;
    public String titleDialogLimitWeeklyReached;
    public String titleDialogLimitMonthlyReached;
    public String titleDialogLimitWeeklyOnePlay;
}
