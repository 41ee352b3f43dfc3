/*
 * Holds title, subtitle, ok, three note variants and a nested Withdraw__2 group.
 */
package com.cydabex.utils.i18n;

public class ConfirmationInProgress {
    public String note;
    public String noteChristmas;
    public String noteUsa;
    public String ok;
    public String subtitle;
    public String title;
    public Withdraw__2 withdraw;
}
