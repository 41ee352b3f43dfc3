package com.cydabex.utils.i18n;

/**
 * Title and subtitle strings, public and null until assigned.
 */
public class KycSuccess {

    public String title;

    public String subtitle;

}
