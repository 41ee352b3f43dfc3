/*
 * Describes one member of a group, covering identity, role, credit state and registration, and
 * carries it across Android Parcels. The parcel constructor goes through readFromParcel, which
 * reads the twelve fields in the same sequence that writeToParcel writes them, so both methods
 * must change together. GroupInfoBase holds one of these as its firstMember.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;

import java.util.Date;

public class GroupMemberUserInfo extends AbstractParcelable {

    private Double amountCredit;
    private Long clientId;
    private boolean creditRequired;
    private Date dateFrom;
    private Long groupId;
    private String initials;
    /**
     * Boxed, so it is null until set; it is still written and read with the boolean parcel
     * helpers.
     */
    private Boolean isCreator;
    private String name;
    private String nameShort;
    private String pictureUrl;
    private String role;
    private boolean userRegistered;

    public GroupMemberUserInfo() {
    }

    public Double getAmountCredit() {
        return amountCredit;
    }

    public Long getClientId() {
        return clientId;
    }

    /**
     * Returns the stored Date instance itself, so changes made through the returned object also
     * change this member.
     */
    public Date getDateFrom() {
        return dateFrom;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getInitials() {
        return initials;
    }

    public Boolean getIsCreator() {
        return isCreator;
    }

    public String getName() {
        return name;
    }

    public String getNameShort() {
        return nameShort;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getRole() {
        return role;
    }


    /**
     * Case-sensitive match on "ADMIN": a null or "admin" role gives false. This applies the same
     * rule as GroupProfileInfo.iHaveAdminRole, but to this member's own role.
     */
    public boolean iHaveAdminRole(){
       return  role != null && role.equals("ADMIN");
    }

    public boolean isCreditRequired() {
        return creditRequired;
    }

    public boolean isUserRegistered() {
        return userRegistered;
    }

    public void setAmountCredit(Double amountCredit) {
        this.amountCredit = amountCredit;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCreditRequired(boolean creditRequired) {
        this.creditRequired = creditRequired;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setIsCreator(Boolean isCreator) {
        this.isCreator = isCreator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserRegistered(boolean userRegistered) {
        this.userRegistered = userRegistered;
    }

    @Override
    public void readFromParcel(Parcel in) {

        // Read by position, so the sequence must mirror writeToParcel exactly; e.g. moving
        // nameShort ahead of creditRequired on one side only would misalign every value after it.
        clientId = readLongFromParcel(in);
        groupId = readLongFromParcel(in);
        name = readStringFromParcel(in);
        pictureUrl = readStringFromParcel(in);
        initials = readStringFromParcel(in);
        dateFrom = readDateFromParcel(in);
        role = readStringFromParcel(in);
        amountCredit = readDoubleFromParcel(in);
        userRegistered = readBooleanFromParcel(in);
        creditRequired = readBooleanFromParcel(in);
        nameShort = readStringFromParcel(in);
        isCreator = readBooleanFromParcel(in);
    }

    /**
     * Fills all twelve fields from the parcel; CREATOR calls this when Android unparcels a member.
     */
    public GroupMemberUserInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Any field added later has to go at the same position here and in readFromParcel.
        writeLongToParcel(dest, clientId);
        writeLongToParcel(dest, groupId);
        writeStringToParcel(dest, name);
        writeStringToParcel(dest, pictureUrl);
        writeStringToParcel(dest, initials);
        writeDateToParcel(dest, dateFrom);
        writeStringToParcel(dest, role);
        writeDoubleToParcel(dest, amountCredit);
        writeBooleanToParcel(dest, userRegistered);
        writeBooleanToParcel(dest, creditRequired);
        writeStringToParcel(dest, nameShort);
        writeBooleanToParcel(dest, isCreator);
    }

    /**
     * Android uses this to rebuild members through the parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public GroupMemberUserInfo createFromParcel(Parcel in) {
            return new GroupMemberUserInfo(in);
        }

        @Override
        public GroupMemberUserInfo[] newArray(int size) {
            return new GroupMemberUserInfo[ size ];
        }
    };
}
