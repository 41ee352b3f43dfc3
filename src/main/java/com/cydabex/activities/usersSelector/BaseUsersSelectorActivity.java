/*
 * Base screen for choosing relations to add. Subclasses supply argument reading, theming, the list
 * fragment and the confirm action; this class handles the layout, the save button and contact
 * sync. onCreate reads the intent extras, applies the theme, registers with c_2.a() (undone in
 * onDestroy), inflates the layout and installs the list fragment. Relation click events update
 * selectedRelations, and every change restyles the save button. onResume creates an
 * AgendaSyncService once, shows the progress bar and checks sync permission on a background
 * thread, hiding the bar again when no sync starts.
 */
package com.cydabex.activities.usersSelector;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import b.a.a.c_2;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.beans.Relation;
import com.cydabex.beans.events.SeleccionUsuariosRelationClickEvent;
import com.cydabex.fragments.ContactSelectionFragment;
import com.cydabex.services.AgendaSyncService;
import com.cydabex.services.StatusCallbacks;
import app.binding.UsersSelectorBinding;

import java.util.ArrayList;

public abstract class BaseUsersSelectorActivity extends BaseActivity implements StatusCallbacks {
    protected UsersSelectorBinding binding;
    private AgendaSyncService permissionHelper;
    /**
     * Relations chosen so far, kept free of duplicates by onEvent; its size decides the save
     * button's colour and whether the button responds to taps.
     */
    protected ArrayList<Relation> selectedRelations = new ArrayList<>();

    protected abstract void applyTheme();

    protected abstract ContactSelectionFragment createListFragment();

    protected abstract void onConfirm();

    protected abstract void readArguments(Bundle bundle);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // readArguments is called only when the intent carries extras, so subclasses must cope
        // with it never running.
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            readArguments(getIntent().getExtras());
        }
        applyTheme();
        c_2.a().a(this);
        this.binding = UsersSelectorBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setupToolbarTitle(getResources().getString(R.string.add_members), this.binding.actionBar.getRoot());
        // The progress indicator starts hidden (GONE); the toolbar stays visible.
        this.binding.actionBar.progressBar.setVisibility(8);
        loadFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created on the first resume and reused afterwards; onRequestPermissionsResult calls it
        // without a null check, so it relies on a resume having happened first.
        if (this.permissionHelper == null) {
            this.permissionHelper = new AgendaSyncService(this.cartService, this.userService, this.preferences, this, this);
        }
        // The bar is shown before the background check, which may hide it again.
        onAccept();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                BaseUsersSelectorActivity.this.checkLoadingInBackground();
            }
        });
    }

    // Hides the progress indicator when no contact sync was started
    private void checkLoadingInBackground() {
        // This runs on the AsyncTask thread, so the view change is posted through runOnUiThread;
        // when syncIfPermitted returns true, the bar stays as onAccept left it.
        if (!this.permissionHelper.syncIfPermitted()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseUsersSelectorActivity.this.onReject();
                }
            });
        }
    }

    private void loadFragment() {
        // A new fragment is created on each call, so onDismiss rebuilds the list; refreshButton
        // then brings the save button in line with the current selection.
        getSupportFragmentManager().a().b(R.id.fragmentContent, createListFragment()).b();
        refreshButton();
    }

    @Override
    public void onDestroy() {
        c_2.a().b(this);
        super.onDestroy();
    }

    /**
     * A select event adds the relation only if it is absent; a deselect event removes the first
     * equal entry, or does nothing if there is none. Example: two select events for the same
     * relation leave one entry, and one deselect then empties the list.
     */
    public void onEvent(SeleccionUsuariosRelationClickEvent seleccionUsuariosRelationClickEvent) {
        if (seleccionUsuariosRelationClickEvent.isSelected()) {
            if (!this.selectedRelations.contains(seleccionUsuariosRelationClickEvent.getRelation())) {
                this.selectedRelations.add(seleccionUsuariosRelationClickEvent.getRelation());
            }
        } else {
            this.selectedRelations.remove(seleccionUsuariosRelationClickEvent.getRelation());
        }
        refreshButton();
    }

    private void refreshButton() {
        this.binding.saveButton.setBackgroundColor(getButtonColor());
        this.binding.saveButton.setText(getButtonText());
        initSecurity();
    }

    protected void initSecurity() {
        // With at least one relation selected, a tap calls onConfirm; with none, the listener is
        // cleared, so onConfirm is never reached from the button with an empty list.
        if (this.selectedRelations.size() > 0) {
            this.binding.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseUsersSelectorActivity.this.onConfirm();
                }
            });
        } else {
            this.binding.saveButton.setOnClickListener(null);
        }
    }

    protected int getButtonColor() {
        // An empty selection gives grey; otherwise the colour comes from the theme's
        // accentColorDark attribute.
        if (this.selectedRelations.size() == 0) {
            return getResources().getColor(R.color.grey);
        }
        return getResources().getColor(resolveThemeResource(R.attr.accentColorDark));
    }

    protected String getButtonText() {
        return getResources().getString(R.string.group_add_selected_members);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded so the sync helper can act on the permission it asked for.
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onAccept() {
        // This is the inherited progressBar field, not binding.actionBar.progressBar; the null
        // check skips the change when that field is unset.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(0);
        }
    }

    @Override
    public void onReject() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(8);
        }
    }

    /**
     * Dismissal reloads a fresh list fragment and refreshes the save button.
     */
    @Override
    public void onDismiss() {
        loadFragment();
    }
}
