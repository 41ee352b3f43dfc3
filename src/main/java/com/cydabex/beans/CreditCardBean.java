/*
 * Carries a card's number, expiration, security value and amount, plus an optional
 * autoCreditAmount and a developerField that only addForceDeveloperOK or its setter fills. The
 * four-argument constructor goes through the masked constructor, which hands off to the
 * five-argument one, so every instance is finally built by the five-argument constructor.
 */
package com.cydabex.beans;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreditCardBean {
    private String cardNumber;
    private String expiration;
    private String security;
    private double amount;
    private String developerField;
    private Double autoCreditAmount;

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final String getExpiration() {
        return this.expiration;
    }

    public final void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public final String getSecurity() {
        return this.security;
    }

    public final void setSecurity(String security) {
        this.security = security;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final void setAmount(double amount) {
        this.amount = amount;
    }

    public final String getDeveloperField() {
        return this.developerField;
    }

    public final void setDeveloperField(String developerField) {
        this.developerField = developerField;
    }

    public final Double getAutoCreditAmount() {
        return this.autoCreditAmount;
    }

    public final void setAutoCreditAmount(Double autoCreditAmount) {
        this.autoCreditAmount = autoCreditAmount;
    }

    // Bit 16 of the mask means autoCreditAmount was left to its default (null)
    public CreditCardBean(String cardNumber, String expiration, String security, double amount, Double autoCreditAmount, int mask, DefaultConstructorMarker marker) {
        // Only bit 16 is tested, so with mask 16 the passed autoCreditAmount is discarded even
        // when it is non-null; other bits have no effect, e.g. mask 17 still yields null and mask
        // 1 keeps the passed value; the marker argument is ignored.
        this(cardNumber, expiration, security, amount, (mask & 16) != 0 ? (Double) null : autoCreditAmount);
    }

    /**
     * developerField is not assigned here, so it starts null on every construction path.
     */
    public CreditCardBean(String cardNumber, String expiration, String security, double amount, Double autoCreditAmount) {
        this.cardNumber = cardNumber;
        this.expiration = expiration;
        this.security = security;
        this.amount = amount;
        this.autoCreditAmount = autoCreditAmount;
    }

    public CreditCardBean(String cardNumber, String expiration, String security, double amount) {
        // Passing mask 16 makes autoCreditAmount end up null.
        this(cardNumber, expiration, security, amount, (Double) null, 16, (DefaultConstructorMarker) null);
    }

    /**
     * Overwrites any value set earlier through setDeveloperField with this fixed marker string.
     */
    public final void addForceDeveloperOK() {
        this.developerField = "FORCE_OK";
    }
}
