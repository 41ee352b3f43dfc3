package com.cydabex.utils.i18n;

/**
 * Seven public string fields with no logic; Push__1 refers to this type through its prompt field.
 */
public class Prompt
{
    public String accept;
    public String cancel;
    public String copied;
    public String error;
    public String header;
    public String incompatible;
    public String stay;
}
