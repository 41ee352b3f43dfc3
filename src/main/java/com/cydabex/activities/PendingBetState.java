/*
 * Holds the state of one bet that is still pending. It keeps the group, amount and balance the bet
 * concerns, the Single that will yield its JugadaInfo, the subscriber attached to that Single,
 * active and loading flags, and a CustomDialog callback. Access is through plain getters and
 * setters with no checks, so callers decide the order in which fields are filled and must handle
 * nulls. reset returns the object to its newly constructed values, except for the callback.
 */
package com.cydabex.activities;

import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.dialogs.customDialog.CustomDialog;

import rx.Single;
import rx.SingleSubscriber;

public final class PendingBetState {
    private boolean active;
    private Double amount;
    private Double balance;
    private CustomDialog callback;
    private GroupInfoBase group;
    private boolean loading;
    /**
     * Null until set and again after reset, so readers should check it before subscribing.
     */
    private Single<JugadaInfo> pendingBet;
    private SingleSubscriber<JugadaInfo> subscriber;

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final void setBalance(Double balance) {
        this.balance = balance;
    }

    public final Double getBalance() {
        return this.balance;
    }

    public final void setGroup(GroupInfoBase group) {
        this.group = group;
    }

    public final GroupInfoBase getGroup() {
        return this.group;
    }

    public final void setPendingBet(Single<JugadaInfo> pendingBet) {
        this.pendingBet = pendingBet;
    }

    public final Single<JugadaInfo> getPendingBet() {
        return this.pendingBet;
    }

    public final void setSubscriber(SingleSubscriber<JugadaInfo> subscriber) {
        this.subscriber = subscriber;
    }

    public final SingleSubscriber<JugadaInfo> getSubscriber() {
        return this.subscriber;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void setCallback(CustomDialog callback) {
        this.callback = callback;
    }

    public final CustomDialog getCallback() {
        return this.callback;
    }

    // The callback is intentionally kept across resets
    public final void reset() {
        // Both flags return to false and the object fields to null, so isActive and isLoading read
        // false afterwards.
        this.active = false;
        this.group = null;
        this.balance = null;
        this.amount = null;
        this.pendingBet = null;
        this.subscriber = null;
        this.loading = false;
    }
}
