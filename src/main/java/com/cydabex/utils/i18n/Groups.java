package com.cydabex.utils.i18n;

/**
 * Two Strings and twenty-three nested objects with no logic; each nested member is null until
 * assigned, so code must check or set it before reaching its fields.
 */
public class Groups {

    public String errorUserNotMember;
    public Balance__3 balance;
    public MembersAdd membersAdd;
    public Create create;
    public Landing__1 landing;
    public Join__1 join;
    public Remove remove;
    public Leave leave;
    public Finance finance;
    public DeactivatePrizeMoneybox deactivatePrizeMoneybox;
    public PrizeMoneybox prizeMoneybox;
    public PrizeMoneyboxTransfer prizeMoneyboxTransfer;
    public PrizeMoneyboxDistribute prizeMoneyboxDistribute;
    /**
     * prizeMoneyBoxInfo capitalises Box unlike its neighbours; Java names are case-sensitive, so
     * anything matching by field name must use this exact spelling.
     */
    public PrizeMoneyBoxInfo prizeMoneyBoxInfo;
    public ShareCode shareCode;
    public Edit__1 edit;
    public Detail__1 detail;
    public List__3 list;
    public Admins admins;
    public Tickets__1 tickets;
    public Main main;
    public Deleted deleted;
    public MemberPrizeMoneybox memberPrizeMoneybox;
    public String tooltipCheckOrUncheck;
    public Toolbar__1 toolbar;
}
