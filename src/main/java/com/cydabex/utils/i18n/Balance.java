/*
 * Mixes twelve strings with seven nested holders, including AnnualSummaryInfo, and has no methods.
 * Each nested reference starts null, so reading the summary's title, for example, first needs
 * annualSummaryInfo to be non-null.
 */
package com.cydabex.utils.i18n;

public class Balance {
    public Banner banner;
    public String title;
    public String load;
    public String withdraw;
    public String retriveConfirm;
    public RequestWithdrawalModal requestWithdrawalModal;
    public DialogLocationNeededToLoad dialogLocationNeededToLoad;
    public String yourMovements;
    public PendingMovements pendingMovements;
    public String lastMovements;
    public Columns columns;
    public Types types;
    public String emptyList;
    public String withdrawalsSuspension;
    public AnnualSummaryInfo annualSummaryInfo;
    /**
     * This is a plain String despite sharing the class name, and it holds no numeric amount.
     */
    public String balance;
    public String youMovementsEmptyImage;
    public String youMovementsEmptyText;
    public String yourMovementsHelp;
}
