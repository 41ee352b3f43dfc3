package com.cydabex.utils.i18n;

/**
 * Two public string fields with no behaviour; each null until set.
 */
public class RequestRotate
{
    public String nieEuropeanUnion;
    public String title;
}
