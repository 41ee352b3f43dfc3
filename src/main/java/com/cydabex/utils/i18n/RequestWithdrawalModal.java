package com.cydabex.utils.i18n;

/**
 * Three public string fields with no logic; each is null until assigned.
 */
public class RequestWithdrawalModal
{
    public String buttonAccept;
    public String description;
    public String title;
}
