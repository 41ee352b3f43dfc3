/*
 * Groups the credit and withdraw configuration (bank and deposit accounts, card, phone and
 * transfer endpoint info, two antifraud warnings, image URLs and allowed regions) into one
 * Parcelable. Optional child objects are written with writeObjectToParcel and read back only when
 * isObjectPresent confirms them, so a null child leaves its property null after a round trip.
 * Reading and writing must follow the same sequence, field by field, or every later field is
 * misread.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class CreditEndpointInfo() : AbstractParcelable() {


    var bankAccounts: MutableList<BankAccountInfo>? = null
    var creditCard: CreditCardEndpointInfo? = null
    var phone: PhonePaymentEndpointInfo? = null
    var emptyMovementsImageUrl: String? = null
    var securePayImageUrl: String? = null
    var warningMessageCredit: WarningMessageAntifraude? = null
    var warningMessageWithdraw: WarningMessageAntifraude? = null
    var depositAccounts: List<DepositAccountInfo> = emptyList()
    var regionsAllowedToLoad: List<String> = emptyList()
    var transfer: TransferEndpointInfo? = null

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun readFromParcel(parcel: Parcel) {
        emptyMovementsImageUrl = readStringFromParcel(parcel)
        securePayImageUrl = readStringFromParcel(parcel)
        // After reading, bankAccounts is always a fresh mutable list, possibly empty, so this path
        // never leaves it null.
        bankAccounts = mutableListOf<BankAccountInfo>().also { parcel.readTypedList(it, BankAccountInfo.CREATOR) }

        // Each child's parcel constructor consumes its own fields from this same stream, so these
        // four reads must stay in this order, between the bank and deposit account lists.
        if (isObjectPresent(parcel)) creditCard = CreditCardEndpointInfo(parcel)
        if (isObjectPresent(parcel)) phone = PhonePaymentEndpointInfo(parcel)
        if (isObjectPresent(parcel)) warningMessageCredit = WarningMessageAntifraude(parcel)
        if (isObjectPresent(parcel)) warningMessageWithdraw = WarningMessageAntifraude(parcel)

        depositAccounts = mutableListOf<DepositAccountInfo>().also { parcel.readTypedList(it, DepositAccountInfo.CREATOR) }
        val listAux = parcel.createStringArrayList()
        // When the list reads back null, regionsAllowedToLoad keeps its previous value, which is
        // empty for a newly built object.
        if (listAux != null) regionsAllowedToLoad = listAux
        if (isObjectPresent(parcel)) transfer = TransferEndpointInfo(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeStringToParcel(parcel, emptyMovementsImageUrl)
        writeStringToParcel(parcel, securePayImageUrl)
        parcel.writeTypedList(bankAccounts)
        writeObjectToParcel(parcel,creditCard, flags)
        writeObjectToParcel(parcel,phone, flags)
        writeObjectToParcel(parcel,warningMessageCredit, flags)
        writeObjectToParcel(parcel,warningMessageWithdraw, flags)
        parcel.writeTypedList(depositAccounts)
        parcel.writeStringList(regionsAllowedToLoad)
        writeObjectToParcel(parcel, transfer, flags)
    }

    companion object CREATOR : Parcelable.Creator<CreditEndpointInfo> {
        override fun createFromParcel(parcel: Parcel): CreditEndpointInfo {
            return CreditEndpointInfo(parcel)
        }

        override fun newArray(size: Int): Array<CreditEndpointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
