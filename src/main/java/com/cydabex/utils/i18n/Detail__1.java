/*
 * Nests seven sections (tickets, statusBanner, membersList, chat, tabs, memberDetail, balance)
 * beside two tooltip strings. Every field is null until set.
 */
package com.cydabex.utils.i18n;

public class Detail__1 {

    public String tooltipClickMember;
    public String optionsTooltip;
    public Tickets tickets;
    public StatusBanner statusBanner;
    public MembersList membersList;
    public Chat chat;
    public Tabs__1 tabs;
    public MemberDetail memberDetail;
    public Balance__2 balance;
}
