/*
 * Mixes ten String fields with thirteen nested holder references, the widest grouping in this set.
 * Its only behaviour is field storage. No constructor fills the nested references, so code reading
 * members of filters, list, bag or any other nested holder must check that holder for null first.
 */
package com.cydabex.utils.i18n;

public class Tickets__2 {
    public String title;
    public String architeRemoveAll;
    public String reducidas;
    public String noMoreTicketsLeft;
    public String archiveRemove;
    public String selvilixResults;
    public WarningSubscriptionNotValid warningSubscriptionNotValid;
    public String back;
    public Filters__2 filters;
    public GroupedTickets groupedTickets;
    public EmptyList__1 emptyList;
    public List__4 list;
    public String subtitle;
    public VisualizeTicket visualizeTicket;
    public Subscription subscription;
    public WarningTicketNotValid warningTicketNotValid;
    public Bag bag;
    public History history;
    public FiltersHelp filtersHelp;
    public String selvilixReducida;
    public String ticketNotFound;
    public Proof__1 proof;
    public Info__3 info;
}
