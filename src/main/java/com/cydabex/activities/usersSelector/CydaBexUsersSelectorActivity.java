/*
 * Generic contact picker that returns the chosen Relations to its caller. The caller's preselected
 * contacts are copied into selectedUsers when the extras are read. onConfirm returns the whole
 * list under "SELECTED_USERS".
 */
package com.cydabex.activities.usersSelector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Relation;

import java.util.ArrayList;
import java.util.List;

import app.fragments.UserSelectorFragment;
import logging.Logger;

public class CydaBexUsersSelectorActivity extends BaseCydaBexUsersSelectorActivity {


    private final String logTag = "CydaBexUsersSelectorActivity";
    private ArrayList<Relation> preselected;
    private boolean onlyNotRegistered = false;

    public static Intent createIntent(Context context, List<Relation> selectedContacts, boolean onlyNotRegistered) {
        Intent intent = new Intent(context, CydaBexUsersSelectorActivity.class);
        // Copied into an ArrayList because the parcelable-list extra requires one.
        intent.putParcelableArrayListExtra("SELECTED_CONTACTS", new ArrayList<>(selectedContacts));
        intent.putExtra("ONLY_NOT_REGISTERED", onlyNotRegistered);
        return intent;
    }

    @Override
    protected void onConfirm() {
        Intent intent = new Intent();
        // Preselected contacts are returned too unless the user deselected them.
        intent.putParcelableArrayListExtra("SELECTED_USERS", selectedUsers);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected int getButtonColor() {
        // Also checks the preselected list, so the button stays accented when the caller passed
        // contacts even after every one of them is deselected.
        if (selectedUsers.size() == 0 && preselected.size() == 0) {
            return getResources().getColor(R.color.grey);
        }

        return getResources().getColor(resolveThemeAttrResourceId(R.attr.accentColorDark));
    }


    @Override
    protected void readExtras(Bundle bundle) {
        if (bundle.containsKey("SELECTED_CONTACTS")) {
            preselected = bundle.getParcelableArrayList("SELECTED_CONTACTS");
            if (preselected != null) {
                // Seeding the selection means confirming without changes returns the caller's
                // contacts unchanged.
                selectedUsers.addAll(preselected);
            }
        }

        onlyNotRegistered = bundle.getBoolean("ONLY_NOT_REGISTERED", false);
    }


    @Override
    protected void bindConfirmClick() {

        // Same condition as getButtonColor, so the button's color and whether it responds to taps
        // always agree.
        if (selectedUsers.size() == 0 && preselected.size() == 0) {
            binding.saveButton.setOnClickListener(null);
        } else {
            binding.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirm();
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag, "onCreate");
    }

    @Override
    protected void applyTheme() {
    }

    @Override
    protected String getButtonText() {
        return CydaBexApp.strings.withKey.share.selectedContacts.zero;
    }

    @Override
    protected UserSelectorFragment createFragment() {
        // The fragment receives the preselection and the not-registered filter; the third argument
        // is fixed to false.
        return UserSelectorFragment.newInstance(preselected, onlyNotRegistered, false);
    }

}
