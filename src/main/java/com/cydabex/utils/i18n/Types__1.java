package com.cydabex.utils.i18n;

/**
 * Ten String fields with no lookup method; each is read by naming it directly.
 */
public class Types__1 {
    public String none;
    public String results;
    public String movements;
    public String chat;
    public String shopping;
    public String pickUps;
    public String homeDelivery;
    public String awards;
    public String newJackpots;
    public String jackpots;
}
