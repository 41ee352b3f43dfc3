/*
 * Holds daily, weekly and monthly titles plus content and okButton strings.
 */
package com.cydabex.utils.i18n;

public class DialogLimitAutoLoad {

    public String titleMonthly;
    public String okButton;
    public String content;
    public String titleDaily;
    public String titleWeekly;
}
