/*
 * Member preference fields for a group profile, copied from a GroupProfileInfo when the object is
 * built and changeable afterwards through setters.
 */
package com.cydabex.services.dto;

import com.cydabex.beans.groups.GroupProfileInfo;

public class GroupMemberProfileDTO {

    /**
     * The constructor does not copy this, so it stays null unless setMutePush is called.
     */
    private Boolean mutePush;
    private Boolean muteChat;
    private Long lastHistoryEntryIdRead;
    private Double autoCreditMaxAmount;

    /**
     * Copies muteChat, lastHistoryEntryIdRead and autoCreditMaxAmount only; a null
     * groupProfileInfo throws NullPointerException.
     */
    public GroupMemberProfileDTO(GroupProfileInfo groupProfileInfo) {
        this.muteChat = groupProfileInfo.getMuteChat();
        this.lastHistoryEntryIdRead = groupProfileInfo.getLastHistoryEntryIdRead();
        this.autoCreditMaxAmount = groupProfileInfo.getAutoCreditMaxAmount();
    }

    public Double getAutoCreditMaxAmount() {
        return autoCreditMaxAmount;
    }

    public Long getLastHistoryEntryIdRead() {
        return lastHistoryEntryIdRead;
    }

    public Boolean getMuteChat() {
        return muteChat;
    }
    public Boolean getMutePush() {
        return mutePush;
    }

    public void setAutoCreditMaxAmount(Double autoCreditMaxAmount) {
        this.autoCreditMaxAmount = autoCreditMaxAmount;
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
}
