package com.cydabex.utils.i18n;

/**
 * Four public string fields with no logic; each is null until assigned.
 */
public class RequestCode
{
    public String description;
    public String descriptionDesktop;
    public String schedule;
    public String title;
}
