/*
 * Holds the current user's standing inside one group (role, mute flags, last read history entry,
 * credit state) and carries it across Android Parcels. GroupInfoBase relies on iHaveAdminRole and
 * isCreditRequired to decide which prompts to show.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

public class GroupProfileInfo extends AbstractParcelable {

    private boolean creditRequired;
    private Long lastHistoryEntryIdRead;
    private Boolean muteChat;
    private Boolean mutePush;
    private String role;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or set it
     * directly.
     */
    Double autoCreditMaxAmount;

    public GroupProfileInfo() {
    }

    public Double getAutoCreditMaxAmount() {
        return autoCreditMaxAmount;
    }

    public Long getLastHistoryEntryIdRead() {
        return lastHistoryEntryIdRead;
    }

    /**
     * Compares against Boolean.TRUE, so a null muteChat reads as false instead of failing on
     * unboxing.
     */
    public boolean getMuteChat() {
        return Boolean.TRUE == muteChat;
    }

    /**
     * Same rule as getMuteChat: a null mutePush reads as false.
     */
    public boolean getMutePush() {
        return Boolean.TRUE == mutePush;
    }

    public String getRole() {
        return role;
    }

    /**
     * Case-sensitive: null or any role other than exactly "ADMIN" gives false.
     */
    public boolean iHaveAdminRole(){
       return  role != null && role.equals("ADMIN");

    }

    public boolean isCreditRequired() {
        return creditRequired;
    }

    public void setAutoCreditMaxAmount(Double autoCreditMaxAmount) {
        this.autoCreditMaxAmount = autoCreditMaxAmount;
    }

    public void setCreditRequired(boolean creditRequired) {
        this.creditRequired = creditRequired;
    }

    public void setLastHistoryEntryIdRead(Long lastHistoryEntryIdRead) {
        this.lastHistoryEntryIdRead = lastHistoryEntryIdRead;
    }

    public void setMuteChat(Boolean muteChat) {
        this.muteChat = muteChat;
    }

    public void setMutePush(Boolean mutePush) {
        this.mutePush = mutePush;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public void readFromParcel(Parcel in) {

        // Reads role, muteChat, mutePush, lastHistoryEntryIdRead, creditRequired and autoCreditMaxAmount in
        // the same order writeToParcel writes them.
        role = readStringFromParcel(in);
        muteChat = readBooleanFromParcel(in);
        mutePush = readBooleanFromParcel(in);
        lastHistoryEntryIdRead = readLongFromParcel(in);
        creditRequired = readBooleanFromParcel(in);
        autoCreditMaxAmount = readDoubleFromParcel(in);
    }

    public GroupProfileInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes six values in a fixed sequence; a new field must take the same position here and
        // in readFromParcel.
        writeStringToParcel(dest, role);
        writeBooleanToParcel(dest, muteChat);
        writeBooleanToParcel(dest, mutePush);
        writeLongToParcel(dest, lastHistoryEntryIdRead);
        writeBooleanToParcel(dest, creditRequired);
        writeDoubleToParcel(dest, autoCreditMaxAmount);
    }

    /**
     * Android uses this to rebuild profiles through the parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public GroupProfileInfo createFromParcel(Parcel in) {
            return new GroupProfileInfo(in);
        }

        @Override
        public GroupProfileInfo[] newArray(int size) {
            return new GroupProfileInfo[ size ];
        }
    };
}
