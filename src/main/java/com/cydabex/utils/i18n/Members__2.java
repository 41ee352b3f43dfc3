package com.cydabex.utils.i18n;

/**
 * Four public strings and nothing else; each stays null until set.
 */
public class Members__2 {

    public String title;

    public String text;

    public String noMembersToRequestMoney;

    public String inviteBeforeCharging;
}
