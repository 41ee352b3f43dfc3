package com.cydabex.utils.i18n;

/**
 * Four public string fields with no logic; each null until set.
 */
public class SelectOtherAdmin
{
    public String changeAdministrationOffice;
    public String changeButton;
    public String imageText;
    public String unavailableTicket;
}
