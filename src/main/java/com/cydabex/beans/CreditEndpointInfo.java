/*
 * Bundles the credit screen's data (two image URL strings, bank and deposit account lists, an
 * optional card settings object and two optional warning messages) and passes it through an
 * Android Parcel. writeToParcel and readFromParcel handle the fields in one fixed order: the two
 * strings, bankAccounts, creditCard, warningMessageCredit, warningMessageWithdraw,
 * depositAccounts. Nested objects read their own fields inline from the same parcel, so any change
 * to a nested class's layout also shifts every field read after it here.
 */
package com.cydabex.beans;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class CreditEndpointInfo extends AbstractParcelable {
    public static final CREATOR CREATOR = new CREATOR(null);
    private String emptyMovementsImageUrl;
    private String securePayImageUrl;
    private List<BankAccountInfo> bankAccounts;
    private CreditCardEndpointInfo creditCard;
    /**
     * depositAccounts starts as an empty list rather than null, while bankAccounts starts null.
     */
    private List<DepositAccountInfo> depositAccounts = CollectionsKt.emptyList();
    private WarningMessageAntifraude warningMessageCredit;
    private WarningMessageAntifraude warningMessageWithdraw;

    public CreditEndpointInfo() {
    }

    public final List<BankAccountInfo> getBankAccounts() {
        return this.bankAccounts;
    }

    public final void setBankAccounts(List<BankAccountInfo> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public final CreditCardEndpointInfo getCreditCard() {
        return this.creditCard;
    }

    public final void setCreditCard(CreditCardEndpointInfo creditCard) {
        this.creditCard = creditCard;
    }

    public final String getEmptyMovementsImageUrl() {
        return this.emptyMovementsImageUrl;
    }

    public final void setEmptyMovementsImageUrl(String emptyMovementsImageUrl) {
        this.emptyMovementsImageUrl = emptyMovementsImageUrl;
    }

    public final String getSecurePayImageUrl() {
        return this.securePayImageUrl;
    }

    public final void setSecurePayImageUrl(String securePayImageUrl) {
        this.securePayImageUrl = securePayImageUrl;
    }

    public final WarningMessageAntifraude getWarningMessageCredit() {
        return this.warningMessageCredit;
    }

    public final void setWarningMessageCredit(WarningMessageAntifraude warningMessageCredit) {
        this.warningMessageCredit = warningMessageCredit;
    }

    public final WarningMessageAntifraude getWarningMessageWithdraw() {
        return this.warningMessageWithdraw;
    }

    public final void setWarningMessageWithdraw(WarningMessageAntifraude warningMessageWithdraw) {
        this.warningMessageWithdraw = warningMessageWithdraw;
    }

    public final List<DepositAccountInfo> getDepositAccounts() {
        return this.depositAccounts;
    }

    public final void setDepositAccounts(List<DepositAccountInfo> depositAccounts) {
        this.depositAccounts = depositAccounts;
    }

    public CreditEndpointInfo(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        this.emptyMovementsImageUrl = readStringFromParcel(parcel);
        this.securePayImageUrl = readStringFromParcel(parcel);
        // bankAccounts is replaced with a new list before reading, so after readFromParcel it is
        // never null even if it was null on the writing side.
        this.bankAccounts = new ArrayList<>();
        parcel.readTypedList(this.bankAccounts, BankAccountInfo.CREATOR);
        // Each optional object is guarded by isObjectPresent, which pairs with writeObjectToParcel
        // on the write side; when it reports absence the field is left untouched, so calling
        // readFromParcel on an already filled instance keeps the old creditCard or warning.
        if (isObjectPresent(parcel)) {
            // The nested constructor reads its three booleans and two doubles directly from this
            // parcel, advancing it before the warning checks.
            this.creditCard = new CreditCardEndpointInfo(parcel);
        }

        if (isObjectPresent(parcel)) {
            this.warningMessageCredit = new WarningMessageAntifraude(parcel);
        }

        if (isObjectPresent(parcel)) {
            this.warningMessageWithdraw = new WarningMessageAntifraude(parcel);
        }

        // the default list is immutable, so read into a fresh one
        this.depositAccounts = new ArrayList<>();
        parcel.readTypedList(this.depositAccounts, DepositAccountInfo.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        writeStringToParcel(parcel, this.emptyMovementsImageUrl);
        writeStringToParcel(parcel, this.securePayImageUrl);
        parcel.writeTypedList(this.bankAccounts);
        // The three optional objects are written with the caller's flags and must stay in this
        // order to match the three isObjectPresent checks in readFromParcel.
        writeObjectToParcel(parcel, this.creditCard, flags);
        writeObjectToParcel(parcel, this.warningMessageCredit, flags);
        writeObjectToParcel(parcel, this.warningMessageWithdraw, flags);
        parcel.writeTypedList(this.depositAccounts);
    }

    public static final class CREATOR implements Parcelable.Creator<CreditEndpointInfo> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public CreditEndpointInfo createFromParcel(Parcel parcel) {
            // Delegates to the parcel constructor, so deserialization always runs readFromParcel
            // over a default-initialized instance.
            return new CreditEndpointInfo(parcel);
        }

        @Override
        public CreditEndpointInfo[] newArray(int size) {
            return new CreditEndpointInfo[size];
        }
    }
}
