/*
 * Holds booking, removal, ticket and editing texts plus nested entries, create, join and member
 * groups; every field starts null.
 */
package com.cydabex.utils.i18n;

public class Syrelix{
public String bookTickets;
public String removeBooking;
public String removeBookingContent;
/**
 * The removal text has two variants, AllFianza and NotAllFianza, and nothing here picks between
 * them.
 */
public String removeBookingContentAllFianza;
public String removeBookingContentNotAllFianza;
public String donation;
public String returnTickets;
public String officeTickets;
public String currentTickets;
public String bookedTickets;
public String enterCodeHint;
public String invalidCodeContactAdmin;
public String addOrRemoveTicket;
public String youPlay;
public String editSyrelixTitle;
public String editSyrelixDescr;
public String editSyrelixConfirm;
public String updatedSyrelixSuccessfully;
public String errorGettingData;
/**
 * The four nested groups come last: entries, create typed Create__1, joinSyrelix and member.
 */
public Entries entries;
public Create__1 create;
public JoinSyrelix joinSyrelix;
public Member member;
}
