package com.cydabex.utils.i18n;

/**
 * Three strings and seven nested holders as public fields; code is a CodeCopy object, not text.
 */
public class MembersList {

    public String maxLimitReached;

    public CodeCopy code;

    public String inviteMembers;

    public String inviteMembersError;

    public Spread spread;

    public AddMembers addMembers;

    public ActiveMembers activeMembers;

    public InactiveMembers inactiveMembers;

    public Pending pending;

    public Members members;
}
