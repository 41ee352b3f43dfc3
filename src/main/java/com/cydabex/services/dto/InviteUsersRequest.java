/*
 * Request to invite users to a group. buildFromRelations divides relations into ids of existing
 * users and name-and-phone entries for people who are not users. The single-user factories leave
 * notExistingUsers null, and role is set only by buildFromUserIdWithRole.
 */
package com.cydabex.services.dto;

import com.cydabex.beans.Relation;

import java.util.ArrayList;
import java.util.List;

public class InviteUsersRequest {

    /**
     * Ids of existing users to invite.
     */
    private List<Long> userIds;
    private List<GroupMemberNotExisting> notExistingUsers;
    private String role;

    /**
     * role is left null by this constructor.
     */
    public InviteUsersRequest(List<Long> userIds, List<GroupMemberNotExisting> notExistingUsers) {
        this.userIds = userIds;
        this.notExistingUsers = notExistingUsers;
    }

    /**
     * Both lists are always non-null here, even when relations is empty; a null relations list
     * throws.
     */
    public static InviteUsersRequest buildFromRelations(List<Relation> relations) {
        List<Long> userIds = new ArrayList<>();
        List<GroupMemberNotExisting> notExistingUsers = new ArrayList<>();
        for(Relation relation : relations) {
            // Only TELEFONO relations count as existing users, so a list with one TELEFONO
            // relation and one of another type gives one id and one GroupMemberNotExisting; a null
            // tipo throws NullPointerException.
            if(relation.getTipo().equals(Relation.RelationType.TELEFONO)) {
                userIds.add(relation.getClienteRelacionId());
            }else {
                notExistingUsers.add(new GroupMemberNotExisting(relation.getNombre(), relation.getTelefono()));
            }
        }
        return new InviteUsersRequest(userIds, notExistingUsers);
    }

    public static InviteUsersRequest buildFromUserId(Long userId) {
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        // notExistingUsers is null here rather than an empty list.
        return new InviteUsersRequest(userIds, null);
    }

    public static InviteUsersRequest buildFromUserIdWithRole(Long userId, String role) {
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        return new InviteUsersRequest(userIds, null, role);
    }

    public InviteUsersRequest(List<Long> userIds, List<GroupMemberNotExisting> notExistingUsers, String role) {
        this.userIds = userIds;
        this.notExistingUsers = notExistingUsers;
        this.role = role;
    }
}
