/*
 * Holds one group's summary as the current user sees it, carries it across Android Parcels, and
 * derives which prompts the group screen should offer. Balance, balance mode and active boleto
 * counts come from the nested GroupBalanceStatus. The user's role and pending-credit flag come
 * from GroupProfileInfo, and prize rules come from the prizeMode string. The shouldInvite checks
 * combine these values, and two of them also ask an AllInfo about the group's active boletos.
 * writeToParcel and readFromParcel handle the fields in one shared order, with the four nested
 * objects last, each behind a presence check.
 */
package com.cydabex.beans.groups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydabex.beans.AbstractParcelable;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.GroupHistoryList;

import java.util.Arrays;
import java.util.Date;

public class GroupInfoBase extends AbstractParcelable {

    private GroupBalanceStatus balanceStatus;
    private String code;
    private GroupMemberUserInfo firstMember;
    private Long id;
    private GroupHistoryList lastHistoryEntries;
    private Long lastUpdateTimestamp;
    private String name;
    /**
     * Kept as epoch milliseconds so it travels through the parcel as a long; getCreationDate wraps
     * it in a new Date on every call, or returns null when unset.
     */
    private Long creationDate;
    private int numGames;
    private int numMembers;
    /**
     * The no-arg constructor sets all three counts to 0; numMembersParticipating is exposed as
     * getNumMembersActive and setNumMembersActive.
     */
    private int numMembersParticipating;
    private String pictureUrl;
    private String prizeMode;
    private GroupProfileInfo profileInfo;
    private boolean codePublic;

    public GroupInfoBase() {
        super();
        numMembersParticipating = 0;
        numMembers = 0;
        numGames = 0;
    }


    /**
     * Looks the group up again in allInfo by this object's id instead of using this object's own
     * balanceStatus, and returns 0 when allInfo has no group with that id.
     */
    public int getActiveBoletosCount(AllInfo allInfo) {
        GroupInfoBase groupInfo = allInfo.getGroupById(getId());
        return groupInfo != null ? groupInfo.getBalanceStatus().getActiveBoletosCount() : 0;
    }

    /**
     * A missing balanceStatus or a null balance both count as 0.0, so the shouldInvite checks can
     * compare against 0 without their own null checks.
     */
    public Double getBalance() {
        return balanceStatus != null && balanceStatus.getBalance() != null ? balanceStatus.getBalance() : 0.0;
    }

    public Double getBalanceBlocked() {
        return balanceStatus != null && balanceStatus.getBalanceBlocked() != null ? balanceStatus.getBalanceBlocked() : 0d;
    }

    public GroupBalanceStatus getBalanceStatus() {
        return balanceStatus;
    }

    public String getCode() {
        return code;
    }

    public Date getCreationDate() {
        return creationDate != null ? new Date(creationDate) : null;
    }

    public GroupMemberUserInfo getFirstMember() {
        return firstMember;
    }

    public Long getId() {
        return id;
    }

    public GroupHistoryList getLastHistoryEntries() {
        return lastHistoryEntries;
    }

    public Long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public String getName() {
        return name;
    }


    public int getNumGames() {
        return numGames;
    }

    public int getNumMembers() {
        return numMembers;
    }

    public int getNumMembersActive() {
        return numMembersParticipating;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPrizeMode() {
        return prizeMode;
    }


    public GroupProfileInfo getProfileInfo() {
        return profileInfo;
    }

    /**
     * False when profileInfo is null, so a group without profile data fails every admin-only check
     * below.
     */
    public boolean iHaveAdminRole() {
        return profileInfo != null && profileInfo.iHaveAdminRole();
    }

    /**
     * Reads the profile's creditRequired flag; false when there is no profile.
     */
    public boolean iHavePendingTransfer() {
        return profileInfo != null && profileInfo.isCreditRequired();
    }

    public boolean isCodePublic() {
        return codePublic;
    }

    /**
     * Case-sensitive match: only a balanceMode of exactly "MANAGED" counts, so "managed" or null
     * gives false.
     */
    public boolean isWithdrawRequiredMode() {
        return balanceStatus != null && balanceStatus.getBalanceMode() != null && "MANAGED".equals(balanceStatus.getBalanceMode());
    }

    /**
     * Accepts both KEEP and KEEP_MANAGED, so prizeModeIsKeepManaged implies this check; e.g.
     * "KEEP_MANAGED" is true for both methods, while "KEEP" is true only here.
     */
    public boolean prizeModeIsKeep() {
        return prizeMode != null && Arrays.asList("KEEP", "KEEP_MANAGED").contains(prizeMode);
    }

    public boolean prizeModeIsKeepManaged() {
        return "KEEP_MANAGED".equals(prizeMode);
    }

    @Override
    public void readFromParcel(Parcel in) {

        // Parcel values are read by position, so this sequence must match writeToParcel field for
        // field; changing one side alone shifts every later value.
        id = readLongFromParcel(in);
        name = readStringFromParcel(in);
        code = readStringFromParcel(in);
        codePublic = readBooleanFromParcel(in);
        numMembers = readIntegerFromParcel(in);
        numMembersParticipating = readIntegerFromParcel(in);
        numGames = readIntegerFromParcel(in);
        prizeMode = readStringFromParcel(in);
        pictureUrl = readStringFromParcel(in);
        lastUpdateTimestamp = readLongFromParcel(in);
        creationDate = readLongFromParcel(in);
        // Each nested object is built only when isObjectPresent reports one; otherwise the field
        // keeps its prior value, which is null when called from the parcel constructor.
        if (isObjectPresent(in))
            lastHistoryEntries = new GroupHistoryList(in);

        if (isObjectPresent(in))
            profileInfo = new GroupProfileInfo(in);

        if (isObjectPresent(in))
            balanceStatus = new GroupBalanceStatus(in);

        if (isObjectPresent(in))
            firstMember = new GroupMemberUserInfo(in);
    }

    /**
     * True only for a managed-balance group where the user is admin, the balance is exactly 0 and
     * allInfo reports no active boletos for this group.
     */
    public boolean shouldInviteToRequest(AllInfo allInfo){
        int activeBoletos = allInfo.getActiveBoletosOfGroup(this);
        return isWithdrawRequiredMode() && iHaveAdminRole() && getBalance() == 0d && activeBoletos == 0;
    }

    /**
     * In managed mode only the pending-transfer flag decides; otherwise the role is ignored and
     * the result is true when the balance is 0 and no boletos are active.
     */
    public boolean shouldInviteToTransfer(AllInfo allInfo){
        if(isWithdrawRequiredMode()){
            return iHavePendingTransfer();
        }else{
            int activeBoletos = allInfo.getActiveBoletosOfGroup(this);
            return getBalance() == 0d && activeBoletos == 0;
        }

    }

    public void setBalanceStatus(GroupBalanceStatus balanceStatus) {
        this.balanceStatus = balanceStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodePublic(boolean codePublic) {
        this.codePublic = codePublic;
    }

    public void setFirstMember(GroupMemberUserInfo firstMember) {
        this.firstMember = firstMember;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastHistoryEntries(GroupHistoryList lastHistoryEntries) {
        this.lastHistoryEntries = lastHistoryEntries;
    }

    public void setLastUpdateTimestamp(Long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setNumGames(int numGames) {
        this.numGames = numGames;
    }

    public void setNumMembers(int numMembers) {
        this.numMembers = numMembers;
    }

    public void setNumMembersActive(int numMembersParticipating) {
        this.numMembersParticipating = numMembersParticipating;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setPrizeMode(String prizeMode) {
        this.prizeMode = prizeMode;
    }

    public void setProfileInfo(GroupProfileInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    /**
     * True when an admin without a pending transfer is still the only member; e.g. numMembers of 2
     * gives false.
     */
    public boolean shouldInviteMembers() {
        return iHaveAdminRole() && !iHavePendingTransfer() && (getNumMembers() == 1);
    }

    /**
     * Unlike shouldInviteToRequest, this counts boletos through getActiveBoletosCount, which reads
     * the copy of the group held in allInfo; e.g. an admin with balance 5.0 and 0 active boletos
     * gets true.
     */
    public boolean shouldInviteToPlay(AllInfo allInfo){
        return iHaveAdminRole()
                && !iHavePendingTransfer()
                && getBalance() > 0d
                && getActiveBoletosCount( allInfo)==0;
    }

    public GroupInfoBase(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Defines the parcel layout that readFromParcel reads back; the nested objects go last,
        // each through writeObjectToParcel, to pair with the isObjectPresent checks on read.
        writeLongToParcel(dest, id);
        writeStringToParcel(dest, name);
        writeStringToParcel(dest, code);
        writeBooleanToParcel(dest, codePublic);
        writeIntegerToParcel(dest, numMembers);
        writeIntegerToParcel(dest, numMembersParticipating);
        writeIntegerToParcel(dest, numGames);
        writeStringToParcel(dest, prizeMode);
        writeStringToParcel(dest, pictureUrl);
        writeLongToParcel(dest, lastUpdateTimestamp);
        writeLongToParcel(dest, creationDate);
        writeObjectToParcel(dest, lastHistoryEntries, flags);
        writeObjectToParcel(dest, profileInfo, flags);
        writeObjectToParcel(dest, balanceStatus, flags);
        writeObjectToParcel(dest, firstMember, flags);

    }

    /**
     * Android uses this to rebuild instances through the parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public GroupInfoBase createFromParcel(Parcel in) {
            return new GroupInfoBase(in);
        }

        @Override
        public GroupInfoBase[] newArray(int size) {
            return new GroupInfoBase[ size ];
        }
    };
}
