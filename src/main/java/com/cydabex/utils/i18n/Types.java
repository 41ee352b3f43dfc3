package com.cydabex.utils.i18n;

/**
 * Eighteen String fields with no enum, map or lookup method. Any text here is read by naming its
 * field directly, and every field stays null until assigned.
 */
public class Types {
    public String ingressPromotion;
    public String ingressTransfer;
    public String prizeGroup;
    public String withdrawal;
    public String transferSend;
    public String advancementSyrelix;
    public String movement;
    public String benefitSyrelix;
    public String returnAdvancementSyrelix;
    public String ingress;
    public String shippingHouse;
    public String prize1;
    public String prize;
    public String manualIngress;
    public String withdrawalManual;
    public String transferReceive;
    public String ingressExternalPromotion;
    public String onePlay;
}
