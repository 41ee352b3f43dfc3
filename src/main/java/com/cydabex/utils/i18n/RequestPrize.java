package com.cydabex.utils.i18n;

/**
 * Holds eight public string fields with no logic, defaults or checks; each is null until assigned.
 */
public class RequestPrize
{
    public String contact;
    public String gameAndDate;
    public String ibanDesc;
    public String ibanTitle;
    public String infoBigPrize;
    public String okButton;
    public String prizedTicket;
    public String title;
}
