package com.cydabex.utils.i18n;

/**
 * Eight String fields with no logic; each is null until assigned, and accept and reject are
 * independent values that nothing here pairs or checks.
 */
public class FormDeleteAccount {

    public String title;
    public String subtitle;
    public String confirm;
    public String confirmMessage;
    public String deleted;
    public String accept;
    public String reject;
    public String buttonDeleteAccount;
}
