package com.cydabex.utils.i18n;

/**
 * Six nested holder objects and five strings as public fields; everything stays null until
 * assigned.
 */
public class LotteryManualScreen {

    public InfoBanner infoBanner;

    public Filters filters;

    public BottomBar__1 bottomBar;

    public String endPlayButton;

    public String helpFinishPlay;

    public BoardBarDesktop boardBarDesktop;

    public String warningLimitTickets;

    public String warningLimitNumber;

    public String tooltipHide;

    public TicketItem ticketItem;

    public TicketRow ticketRow;
}
