package com.cydabex.utils.i18n;

/**
 * Six public string fields with no behaviour; Results reaches this object through its
 * publicResults field.
 */
public class PublicResults
{
    public String bonoloto;
    public String euromillones;
    public String gordo;
    public String lottery;
    public String primitiva;
    public String selvilix;
}
