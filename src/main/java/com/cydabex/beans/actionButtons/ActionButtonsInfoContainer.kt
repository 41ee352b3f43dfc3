/*
 * Groups action buttons for three screens (deposit, phone verification and transfer) and turns
 * each group into ActionButtonSpecification objects for Android. The three lists arrive through
 * the Parcel constructor, which fills them in the fixed order deposit, verify-phone, transfer.
 * Each public getter passes one list to getActionButtonsSpecification, which keeps the Android
 * entries and has getButtonSpecification pick a concrete button for each.
 */
package com.cydabex.beans.actionButtons

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.actionbutton.ActionButtonSpecification
import app.actionbutton.SmsActionButton
import app.actionbutton.ToastActionButton
import app.actionbutton.UrlActionButton
import app.actionbutton.WhatsAppActionButton

import com.cydabex.beans.AbstractParcelable

class ActionButtonsInfoContainer : AbstractParcelable {
    /**
     * Declared as a read-only List but backed by a mutable list, because readTypedList fills it in
     * place.
     */
    private val depositButtons: List<ActionButtonInfo> = mutableListOf()
    private val verifyPhoneButtons: List<ActionButtonInfo> = mutableListOf()
    private val transferButtons: List<ActionButtonInfo> = mutableListOf()

    constructor()

    fun getDepositButtonsSpecifications(context: Context, email: String): List<ActionButtonSpecification> {
        return getActionButtonsSpecification(depositButtons, context, email)
    }

    fun getTransferButtonsSpecifications(context: Context, email: String): List<ActionButtonSpecification> {
        return getActionButtonsSpecification(transferButtons, context, email)
    }

    fun getVerifyPhoneButtonsSpecifications(context: Context, email: String): List<ActionButtonSpecification> {
        return getActionButtonsSpecification(verifyPhoneButtons, context, email)
    }

    private fun getActionButtonsSpecification(
        buttons: List<ActionButtonInfo>?,
        context: Context,
        email: String
    ): List<ActionButtonSpecification> {
        // Drops any entry whose platforms lack "ANDROID". The elvis branch turns a null list into
        // an empty one.
        return buttons?.filter { it.platforms.contains("ANDROID") }
            ?.map { getButtonSpecification(it, context, email) }
            ?: emptyList()
    }

    // Returns the first available non-toast button for the given types, falling back to a toast button
    fun getButtonSpecification(info: ActionButtonInfo, context: Context, email: String): ActionButtonSpecification {
        // Types are tried in list order. For example, types ["WHATSAPP", "URL"] with WhatsApp
        // unavailable gives the URL button if that reports available. An unknown type maps to a
        // toast button and is skipped.
        for (type in info.types) {
            val button = when (type) {
                "URL" -> UrlActionButton(info, email)

                "WHATSAPP" -> WhatsAppActionButton(info, email)

                "SMS" -> SmsActionButton(info, email)

                else -> ToastActionButton(info, email)
            }
            if (!button.isAvailable(context) || button is ToastActionButton) {
                continue
            }
            return button
        }
        // Reached when types is empty or when no candidate qualified.
        return ToastActionButton(info, email)
    }

    constructor(`in`: Parcel) : this() {
        readFromParcel(`in`)
    }

    override fun readFromParcel(parcel: Parcel) {
        // The read order must match writeToParcel, since the Parcel data carries no field names.
        parcel.readTypedList(depositButtons, ActionButtonInfo.CREATOR)
        parcel.readTypedList(verifyPhoneButtons, ActionButtonInfo.CREATOR)
        parcel.readTypedList(transferButtons, ActionButtonInfo.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(depositButtons)
        dest.writeTypedList(verifyPhoneButtons)
        dest.writeTypedList(transferButtons)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionButtonsInfoContainer> {
        override fun createFromParcel(parcel: Parcel): ActionButtonsInfoContainer {
            return ActionButtonsInfoContainer(parcel)
        }

        override fun newArray(size: Int): Array<ActionButtonsInfoContainer?> {
            return arrayOfNulls(size)
        }
    }

}
