/*
 * Runs a contact picker screen that subclasses adapt through hooks for the theme, the intent
 * extras, the list fragment and the confirm action. onCreate reads the extras, applies the theme,
 * registers on the EventBus, inflates the layout, shows the progress bar and runs
 * ContactsAgendaSync.trySyncAgenda in the background. A false result shows the fragment at once. A
 * true result leaves the spinner up until an EventContactsSync event (through initContent) or
 * release() shows it. Each SeleccionUsuariosRelationClickEvent updates selectedUsers and calls
 * refreshButton, which re-runs the overridable color, text and click-binding hooks. Permission and
 * activity results are passed to the same ContactsAgendaSync.
 */
package com.cydabex.activities.usersSelector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Relation;
import com.cydabex.beans.events.EventContactsSync;
import com.cydabex.beans.events.SeleccionUsuariosRelationClickEvent;
import com.cydabex.utils.LegacyTask;

import app.fragments.UserSelectorFragment;
import app.services.ContactsAgendaSync;
import app.services.SorteoCallback;
import app.binding.UsersSelectorBinding;
import logging.Logger;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public abstract class BaseCydaBexUsersSelectorActivity extends AbstractActivity implements SorteoCallback {

    private final String logTag = "BaseCydaBexUsersSelectorActivity";
    /**
     * Relations picked so far, shared with subclasses; onEvent keeps it free of duplicates.
     */
    protected ArrayList<Relation> selectedUsers = new ArrayList<>();
    private ContactsAgendaSync resultHandler;
    protected UsersSelectorBinding binding;

    /**
     * Grey while nothing is selected, otherwise the accent color resolved from the current theme's
     * attribute.
     */
    protected int getButtonColor() {
        if (selectedUsers.size() == 0) {
            return getResources().getColor(R.color.grey);
        }

        return getResources().getColor(resolveThemeAttrResourceId(R.attr.accentColorDark));
    }

    protected String getButtonText() {
        return CydaBexApp.strings.withKey.groups.detail.membersList.addMembers.button;
    }

    /**
     * Runs after each selection change and each time the fragment is shown, so the button's color,
     * label and listener match the current selection size.
     */
    private void refreshButton() {
        binding.saveButton.setBackgroundColor(getButtonColor());
        binding.saveButton.setText(getButtonText());
        bindConfirmClick();
    }

    /**
     * Despite the name, this hides the fragment container and shows the no-permission text
     * instead.
     */
    protected void showLoadedState() {
        binding.fragmentContent.setVisibility(View.GONE);
        binding.textNotPermission.setVisibility(View.VISIBLE);
    }


    protected void bindConfirmClick() {

        // With an empty selection the listener is cleared, so deselecting the last user makes taps
        // do nothing.
        if (selectedUsers.size() > 0) {
            binding.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onConfirm();
                }
            });
        } else {
            binding.saveButton.setOnClickListener(null);
        }
    }

    @Override
    public void reset() {
        // reset and refresh are SorteoCallback hooks that show or hide the progress bar; both do
        // nothing while progressBar is null.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    protected abstract void onConfirm();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches resultHandler first, whatever its request code or outcome, and only
        // then the cancel check and super.
        resultHandler.handleActivityResult(requestCode, resultCode, data);

        // request cancelled: show the no-permission view
        if ((requestCode == 156 || requestCode == 157)
                && resultCode == Activity.RESULT_CANCELED) {
            showLoadedState();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag, "onCreate");
        // readExtras runs before the binding is inflated, so subclass implementations must not
        // touch binding.
        if (getIntent() != null && getIntent().getExtras() != null) {
            readExtras(getIntent().getExtras());
        }

        // The theme is set before setContentView so the inflated views pick it up.
        applyTheme();

        // Registration comes before the background sync starts, so a sync event posted while it
        // runs can still be delivered here.
        EventBus.getDefault().register(this);

        binding = UsersSelectorBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        binding.actionBar.progressBar.setVisibility(View.GONE);

        setupDefaultToolbar(
                CydaBexApp.strings.withKey.groups.detail.membersList.inviteMembers,
                binding.actionBar.getRoot());

        // Created at most once per activity instance; this activity is passed both as context and
        // as the SorteoCallback.
        if (resultHandler == null) {
            resultHandler = new ContactsAgendaSync(session, agendaRepository, preferences, this, this, null, moneyFormatter);
        }
        reset();
        new LegacyTask<Void, Boolean>() {

            @Override
            public void onPostExecute(Boolean pendingData) {
                // On true nothing is shown here and the progress bar stays visible.
                if (!pendingData) {
                    showContentFragment();
                    refresh();
                }
            }

            @Override
            public Object doInBackground(Void arg0, @NotNull Continuation<? super Boolean> continuation) {
                // Runs off the UI thread; the returned Boolean is handed to onPostExecute.
                return resultHandler.trySyncAgenda();
            }
        }.execute();

    }

    protected abstract void applyTheme();

    protected abstract void readExtras(Bundle bundle);

    private void showContentFragment() {
        // replace, not add, so each later call from onPostExecute, initContent or release swaps in
        // a new fragment from createFragment instead of stacking one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContent, createFragment()).commit();
        refreshButton();
    }

    private void initContent() {
        showContentFragment();
        refresh();

    }

    protected abstract UserSelectorFragment createFragment();

    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void onEvent(EventContactsSync eventContactsSync) {
        // initContent changes fragments and views, so it is posted to the main thread whatever
        // thread delivered the event.
        runOnUiThread(this::initContent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        resultHandler.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void release() {
        // Unlike initContent, this shows the fragment without hiding the progress bar.
        showContentFragment();
    }

    public void onEvent(SeleccionUsuariosRelationClickEvent e) {
        if (e.isSelected()) {
            // Selecting a relation that is already present leaves the list unchanged; deselecting
            // removes one equal entry.
            if (!selectedUsers.contains(e.getRelation())) {
                selectedUsers.add(e.getRelation());
            }
        } else {
            selectedUsers.remove(e.getRelation());
        }
        refreshButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
