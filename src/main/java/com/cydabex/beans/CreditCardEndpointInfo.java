/*
 * Holds card-payment settings, three flags and two amounts, and moves them through an Android
 * Parcel. writeToParcel emits autoCredit, creditNative, saveCards, minAmount and multAmount in
 * that order, and readFromParcel consumes them in the same order, so the two methods must be
 * changed together. The parcel constructor, used by CREATOR.createFromParcel, first applies the
 * field defaults and then overwrites them from the parcel.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreditCardEndpointInfo extends AbstractParcelable {
    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private boolean autoCredit;
    private boolean creditNative;
    private boolean saveCards;
    /**
     * Both amounts default to 5.0, and readFromParcel falls back to the same value when a stored
     * double comes back null.
     */
    private double minAmount = 5.0D;
    private double multAmount = 5.0D;

    public CreditCardEndpointInfo() {
    }

    public final boolean getAutoCredit() {
        return this.autoCredit;
    }

    public final void setAutoCredit(boolean autoCredit) {
        this.autoCredit = autoCredit;
    }

    public final boolean getCreditNative() {
        return this.creditNative;
    }

    public final void setCreditNative(boolean creditNative) {
        this.creditNative = creditNative;
    }

    public final boolean getSaveCards() {
        return this.saveCards;
    }

    public final void setSaveCards(boolean saveCards) {
        this.saveCards = saveCards;
    }

    public final double getMinAmount() {
        return this.minAmount;
    }

    public final void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public final double getMultAmount() {
        return this.multAmount;
    }

    public final void setMultAmount(double multAmount) {
        this.multAmount = multAmount;
    }

    public CreditCardEndpointInfo(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeBooleanToParcel(parcel, this.autoCredit);
        writeBooleanToParcel(parcel, this.creditNative);
        writeBooleanToParcel(parcel, this.saveCards);
        writeDoubleToParcel(parcel, this.minAmount);
        writeDoubleToParcel(parcel, this.multAmount);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        Boolean flag = readBooleanFromParcel(parcel);
        // A null Boolean from the parcel becomes false, matching the flag's default.
        this.autoCredit = flag != null ? flag.booleanValue() : false;
        flag = readBooleanFromParcel(parcel);
        this.creditNative = flag != null ? flag.booleanValue() : false;
        flag = readBooleanFromParcel(parcel);
        this.saveCards = flag != null ? flag.booleanValue() : false;
        Double amount = readDoubleFromParcel(parcel);
        // For example, a null stored double gives minAmount 5.0, while a stored 10.0 gives 10.0.
        this.minAmount = amount != null ? amount.doubleValue() : 5.0D;
        amount = readDoubleFromParcel(parcel);
        this.multAmount = amount != null ? amount.doubleValue() : 5.0D;
    }

    public static final class CREATOR implements Parcelable.Creator<CreditCardEndpointInfo> {
        private CREATOR() {
        }

        /**
         * The marker argument is ignored and the call just delegates to the private constructor.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public CreditCardEndpointInfo createFromParcel(Parcel parcel) {
            return new CreditCardEndpointInfo(parcel);
        }

        @Override
        public CreditCardEndpointInfo[] newArray(int size) {
            return new CreditCardEndpointInfo[size];
        }
    }
}
