package com.cydabex.utils.i18n;

/**
 * Three public string fields with no logic; each is null until assigned.
 */
public class Quantity
{
    public String subtitle;
    public String subtitleFractions;
    public String title;

}
