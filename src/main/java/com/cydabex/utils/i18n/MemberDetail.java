package com.cydabex.utils.i18n;

/**
 * Two strings and one nested AdminRole holder, each null until assigned.
 */
public class MemberDetail {

    public String actionNotAvailable;

    public AdminRole adminRole;

    public String failureEdit;
}
