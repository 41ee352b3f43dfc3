package com.cydabex.utils.i18n;

/**
 * Six Strings with no logic; none is derived from another.
 */
public class Transfer {
    public String titleLimits;
    public String infoLargeTransfer;
    public String month;
    public String today;
    public String info;
    public String week;
}
