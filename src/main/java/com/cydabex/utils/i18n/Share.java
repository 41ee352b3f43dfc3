package com.cydabex.utils.i18n;

/**
 * One public string and one nested object; each null until assigned.
 */
public class Share {
    public String withGroup;
    public WithUsers withUsers;
}
