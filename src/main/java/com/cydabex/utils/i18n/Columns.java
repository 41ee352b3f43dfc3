/*
 * Holds four column headers: balance, date, movements and time.
 */
package com.cydabex.utils.i18n;

public class Columns {
    public String balance;
    public String date;
    public String movements;
    public String time;
}
