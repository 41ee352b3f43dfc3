/*
 * Lets the user pick the members of a group that is still being created. The caller passes a
 * GroupDTO under "GROUP_DTO". On confirm a progress dialog is shown and the office lookup creates
 * the group, uploads its photo and invites selectedUsers. The callback returns the new group's id
 * and withdraw mode as RESULT_OK and closes the screen. Member counts here are always the
 * selection plus one.
 */
package com.cydabex.activities.usersSelector;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.services.dto.GroupDTO;

import java.util.ArrayList;
import java.util.Collections;

import app.fragments.UserSelectorFragment;
import logging.Logger;

import rx.functions.Action1;

public class CreateGroupUsersSelectorActivity extends BaseCydaBexUsersSelectorActivity {

    private final String logTag = "CreateGroupUsersSelectorActivity";
    private GroupDTO group;

    /**
     * Uses the same key readExtras reads, and GroupDTO must be Serializable because it is read
     * back with getSerializable.
     */
    public static Intent createIntent(Context context, GroupDTO group) {
        Intent intent = new Intent(context, CreateGroupUsersSelectorActivity.class);
        intent.putExtra("GROUP_DTO", group);
        return intent;
    }

    /**
     * Null when the saved endpoint has no group users info; bindConfirmClick then leaves the
     * toolbar title as it is.
     */
    private Integer getMaxUsers() {
        return getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo() != null ? getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo().getMaxUsers() : null;
    }


    @Override
    protected void onConfirm() {

        // The dialog is handed to the lookup call together with the group and the current
        // selection.
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Creando grupo");
        mProgressDialog.show();
        getOfficeLookup().createGroupUploadPhotoInviteUsers2(this, mProgressDialog, group, selectedUsers, new Action1<GroupExtendedInfo>() {
            @Override
            public void call(GroupExtendedInfo newGroup) {
                if (CreateGroupUsersSelectorActivity.this != null) {
                    Intent intent = new Intent();
                    // These two extras are what the calling screen receives with RESULT_OK.
                    intent.putExtra("WITHDRAW_GROUP_MODE", newGroup.isWithdrawRequiredMode());
                    intent.putExtra("GROUP_ID", newGroup.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected String getButtonText() {
        // Quantity-aware label built from the current selection size.
        return CydaBexApp.strings.withQuantities(
                CydaBexApp.strings.withKey.groups.membersAdd.buttonContinue,
                selectedUsers.size());
    }

    @Override
    protected void readExtras(Bundle bundle) {
        group = (GroupDTO) bundle.getSerializable("GROUP_DTO");
    }


    @Override
    protected void bindConfirmClick() {
        // The remaining count is maxUsers - (selection + 1): with maxUsers 5 and 2 selected, 2
        // slots are shown; with 4 selected it reaches 0 and the "complete" title is used.
        if (moneyFormatter.isGroupLimitEnabled()) {
            Integer maxUsers = getMaxUsers();
            if (maxUsers != null && maxUsers - (selectedUsers.size() + 1) <= 0) {
                setupDefaultToolbar(CydaBexApp.strings.withKey.groups.membersAdd.header.titleMembersComplete, binding.actionBar.getRoot());
            } else if (maxUsers != null) {
                // The initial wording is used only while nothing is selected yet.
                String titleMembersLeft = selectedUsers.size() == 0 ? CydaBexApp.strings.withKey.groups.membersAdd.header.titleMembersLeftInit : CydaBexApp.strings.withKey.groups.membersAdd.header.titleMembersLeft;
                setupDefaultToolbar(CydaBexApp.strings.withPlaceholders(titleMembersLeft, Collections.singletonMap("numMembers", String.valueOf(maxUsers - (selectedUsers.size() + 1)))), binding.actionBar.getRoot());
            }
        } else {
            setupDefaultToolbar(CydaBexApp.strings.withKey.groups.detail.membersList.inviteMembers, binding.actionBar.getRoot());
        }

        // Bound even for an empty selection, unlike the base class, so a group can be created with
        // no invitees.
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag, "onCreate");
    }

    @Override
    protected void applyTheme() {
        setTheme(themeService.getTheme2(true));
    }

    @Override
    protected int getButtonColor() {
        // Always the accent color, matching a button that is always clickable.
        return getResources().getColor(resolveThemeAttrResourceId(R.attr.accentColorDark));
    }

    @Override
    protected UserSelectorFragment createFragment() {
        // Starts with no preselected members.
        return UserSelectorFragment.newGroupInstance(new ArrayList<>());
    }

    public int getMemberCount() {
        // Same selection-plus-one count as the limit calculation in bindConfirmClick.
        return selectedUsers.size() + 1;
    }

}
