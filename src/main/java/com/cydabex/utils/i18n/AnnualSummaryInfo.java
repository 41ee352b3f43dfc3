/*
 * Seventeen strings and one TableHeader holder, all public, with nothing computed. Every field is
 * a String, so the class stores no numeric amounts even where a name says total or amount. Balance
 * refers to this type through its annualSummaryInfo field.
 */
package com.cydabex.utils.i18n;

public class AnnualSummaryInfo {
    public String title;
    public String titleDesktop;
    public String amountInit;
    public String totalBets;
    public String totalPrizes;
    public String income;
    public String withdrawals;
    public String rememberSummaryInfo;
    public String downloadSummary;
    public String downloadError;
    public String lastUpdate;
    public String totalPrizesGroups;
    public String totalSentToGroups;
    public String totalReceivedGroups;
    public TableHeader tableHeader;
    public String totalShippingCosts;
    public String totalPromotion;
    public String amountCurrent;
}
