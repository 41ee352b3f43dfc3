package com.cydabex.utils.i18n;

/**
 * Three nested objects and one string, titleRockets; each is null until assigned.
 */
public class RemainingShareCount
{
    public Complete complete;
    public Subtitle subtitle;
    public Title__1 title;
    public String titleRockets;
}
