/*
 * Adds new members to an existing group. The intent carries the group id and the group's current
 * members. readExtras loads the stored group info, and onCreate reads the member limit from the
 * session. Confirming opens a confirmation dialog, then inviteUsersToGroupSingle2 runs under a
 * ProgressSubscriber. On success the screen finishes with RESULT_OK and no extras. Limit and
 * member counts add the existing members to the new selection.
 */
package com.cydabex.activities.usersSelector;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import dialogs2.ConfirmCallback;
import app.fragments.UserSelectorFragment;
import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupMembersSelectorActivity extends BaseCydaBexUsersSelectorActivity {


    private final String logTag = "GroupMembersSelectorActivity";
    private GroupInfoBase groupInfo;
    private ArrayList<GroupMemberUserInfo> selectedContacts;
    private Integer maxUsers;

    public static Intent createIntent(Context context, GroupInfoBase groupSelected, List<GroupMemberUserInfo> selectedContacts) {
        Intent intent = new Intent(context, GroupMembersSelectorActivity.class);
        // groupSelected must not be null; a null member list is sent as an empty one.
        intent.putExtra("GROUP_SELECTED_ID", groupSelected.getId());
        List<GroupMemberUserInfo> preselectedMembers = selectedContacts != null ? selectedContacts : new ArrayList<>();
        intent.putParcelableArrayListExtra("SELECTED_GROUP_CONTACTS", new ArrayList<>(preselectedMembers));
        return intent;
    }

    private Integer readMaxUsers() {
        return getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo() != null ? getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo().getMaxUsers() : null;
    }


    @Override
    protected void onConfirm() {

        // Although bindConfirmClick always binds the button, an empty selection makes a tap do
        // nothing here.
        if (selectedUsers.size() > 0) {

            createMessageDialogWithAction(CydaBexApp.strings.withKey.groups.membersAdd.joinMembersConfirm, new ConfirmCallback() {
                @Override
                public void ok(Dialog dialog) {
                    // The confirmation dialog is handed to the ProgressSubscriber; its
                    // showProgressOnClick returns true.
                    RxUtils.subscribe(getOfficeLookup().inviteUsersToGroupSingle2(groupInfo, selectedUsers), new ProgressSubscriber<RestOperation>(GroupMembersSelectorActivity.this, dialog) {
                        @Override
                        public void onSuccess(RestOperation restOperation) {
                            super.onSuccess(restOperation);

                            GroupMembersSelectorActivity.this.setResult(RESULT_OK);
                            GroupMembersSelectorActivity.this.finish();
                        }
                    }, GroupMembersSelectorActivity.this);
                }

                @Override
                public boolean showProgressOnClick() {
                    return true;
                }
            }).show();
        }
    }


    @Override
    protected void readExtras(Bundle bundle) {
        // -1 marks a missing id, and groupInfo then stays null.
        long idGroup = bundle.getLong("GROUP_SELECTED_ID", -1);
        if (idGroup != -1) {
            groupInfo = getOfficeLookup().obtainStoredGroupExtendedInfo2(idGroup);
        }
        if (bundle.containsKey("SELECTED_GROUP_CONTACTS")) {
            selectedContacts = bundle.getParcelableArrayList("SELECTED_GROUP_CONTACTS");
        }
        // Ensures selectedContacts is never null, since bindConfirmClick and getMemberCount call
        // size() on it.
        if (selectedContacts == null) {
            selectedContacts = new ArrayList<>();
        }
    }


    @Override
    protected void bindConfirmClick() {
        if (moneyFormatter.isGroupLimitEnabled()) {
            // Remaining slots are maxUsers - (existing + selected): with maxUsers 10, 3 members
            // and 2 selected, 5 are left; with 10 members and none selected the "complete" title
            // is shown.
            if (maxUsers != null && maxUsers - (selectedContacts.size() + selectedUsers.size()) <= 0) {
                setupDefaultToolbar(CydaBexApp.strings.withKey.groups.membersAdd.header.titleMembersComplete, binding.actionBar.getRoot());
            } else if (maxUsers != null) {
                // The initial wording is used only when the group has exactly one member and
                // nothing is selected.
                String titleMembersLeft = (selectedContacts.size() == 1 && selectedUsers.size() == 0) ? CydaBexApp.strings.withKey.groups.membersAdd.header.titleMembersLeftInit : CydaBexApp.strings.withKey.groups.membersAdd.header.titleMembersLeft;

                setupDefaultToolbar(CydaBexApp.strings.withPlaceholders(titleMembersLeft, Collections.singletonMap("numMembers", String.valueOf(maxUsers - (selectedContacts.size() + selectedUsers.size())))), binding.actionBar.getRoot());
            } else {
                setupDefaultToolbar(CydaBexApp.strings.withKey.groups.detail.membersList.inviteMembers, binding.actionBar.getRoot());
            }

        } else {
            setupDefaultToolbar(CydaBexApp.strings.withKey.groups.detail.membersList.inviteMembers, binding.actionBar.getRoot());
        }
        binding.saveButton.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag, "onCreate");
        // Assigned after super.onCreate returns, and bindConfirmClick applies the limit only once
        // this field is set.
        maxUsers = readMaxUsers();
    }

    private void onConfirmClick(View view) {
        onConfirm();
    }


    @Override
    protected void applyTheme() {
        setTheme(themeService.getTheme2(true));
    }


    @Override
    protected UserSelectorFragment createFragment() {
        // The fragment receives the group's current members.
        return UserSelectorFragment.newGroupInstance(selectedContacts);
    }

    public int getMemberCount() {
        // Same sum as the limit calculation in bindConfirmClick.
        return selectedContacts.size() + selectedUsers.size();
    }
}
