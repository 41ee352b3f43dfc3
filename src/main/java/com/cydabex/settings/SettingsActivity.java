/*
 * Hosts a step-by-step settings flow: the SettingsViewModel supplies fragments one at a time and
 * this activity swaps each into a single container. On creation it checks whether the session's
 * saved AllInfo already has notification preferences with a category tree. If not, it fetches a
 * fresh AllInfo, copies its preferences into the saved one, and only then shows the first
 * fragment. The back button and the toolbar close button both step back, and the activity finishes
 * once the view model has no fragment left in the direction asked for. The toolbar title follows
 * the view model's category LiveData.
 */
package com.cydabex.settings;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Preference;
import com.cydabex.utils.rx.RxErrorObserver;

import java.util.List;

import app.binding.SettingsBinding;
import app.error2.AllInfoException;
import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.VerificationRequiredException;
import app.settings.SettingsViewModel;
import app.settings.notifications.NotificationSettingsFragment;
import logging.Logger;

public class SettingsActivity extends AbstractActivity {

    private SettingsBinding binding;
    public SettingsViewModel viewModel;

    /**
     * Enabled from the start, so every back press goes through showPreviousFragment instead of the
     * default finish.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Handle the back button event

            showPreviousFragment();
        }
    };

    /**
     * When the session has no saved AllInfo, no fragment is shown at all, so the container stays
     * empty.
     */
    private void ensureNotificationSettingsStructure() {
        Logger.instance.info("SettingsActivity", "Checking if allInfo has the new structure for settings of notifications...");
        if (session.getAllInfoSaved() != null) {
            final List<Preference> preferences = session.getAllInfoSaved().getPreferences().getPreferences();
            // Only the first preference is inspected; a null category tree there is taken as the
            // old structure. The list must hold at least one entry, or get(0) throws.
            final Preference coreNotificationPreference = preferences.get(0);
            if (coreNotificationPreference.getCategoryTree() == null) {
                final SettingsActivity activity = this;
                RxErrorObserver<AllInfo> observer = new RxErrorObserver<AllInfo>(activity) {
                    @Override
                    public void onSuccess2(AllInfo allInfo) {
                        Logger.debug("SettingsActivity", "allInfo obtained successfully");
                        if (allInfo != null && session.getAllInfoSaved() != null) {
                            // we use the preferences from the new allInfo in the old one
                            Logger.instance.info("SettingsActivity", "New allInfo has the new structure");
                            // Only the preferences are replaced and the rest of the saved AllInfo
                            // is kept, and the first fragment is shown after this copy so it reads
                            // the new structure.
                            session.getAllInfoSaved().setPreferences(allInfo.getPreferences());
                            showDefaultFragment();
                        }else{
                            Logger.instance.error("SettingsActivity", "New allInfo does not have the new structure");
                        }
                    }
                };
                launchInBackground(() -> refreshAllInfo(observer), observer);
            }else{
                showDefaultFragment();
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the swap happen from an asynchronous callback even after the
     * activity state has been saved, where a plain commit would throw; such a change can be lost
     * on restore.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .commitAllowingStateLoss();
    }

    private AllInfo refreshAllInfo(RxErrorObserver<AllInfo> observer) {
        try {
            return session.refreshAllInfo(true);
        } catch (ApiException2 | LoginIncorrectException | MessageException | VerificationRequiredException | AllInfoException e) {
            Logger.instance.error("SettingsActivity", "Problem in refreshAllInfo");
            // The caught exception is posted with runOnUiThread so the observer's error handling
            // runs on the main thread, and the method then returns null.
            runOnUiThread(() -> notifyError(observer, e));
        }
        return null;
    }

    private void setupViews() {
        setupDefaultToolbar(CydaBexApp.strings.withKey.menu.items.notifications, binding.actionBar.toolbar);
        binding.actionBar.optionsIcon.setVisibility(View.GONE);
        binding.actionBar.actionButton.setVisibility(View.VISIBLE);
        binding.actionBar.actionButton.setImageResource(R.drawable.placeholder_close);

        binding.actionBar.actionButton.setOnClickListener((view)->{
            onActionButtonClick(view);
        });
    }

    public void showDefaultFragment() {
        Fragment fragment = viewModel.nextFragment();
        if (fragment == null) {
            finish();
        } else {
            showFragment(fragment);
        }
    }

    public void showPreviousFragment() {
        Fragment fragment = viewModel.previousFragment();
        if (fragment == null) {
            finish();
        } else {
            showFragment(fragment);
            // Going back to the notification list resets the category, so the header bound in
            // observeViewModel shows the notifications title again.
            if(fragment instanceof NotificationSettingsFragment){
                viewModel.setCategory(CydaBexApp.strings.withKey.menu.items.notifications);
            }
        }
    }

    public void setHeaderTitle(String title) {
        if (binding != null) {
            binding.actionBar.title.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("SettingsActivity", "onCreate");
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        // The view model must exist before observeViewModel and
        // ensureNotificationSettingsStructure, since both read from it.
        viewModel = new ViewModelProvider(this, this.viewModelFactory).get(SettingsViewModel.class);
        setupViews();
        observeViewModel();
        ensureNotificationSettingsStructure();
    }

    private void observeViewModel() {
        viewModel.getCategoryLiveData().observe(this, this::setHeaderTitle);
    }

    private static void notifyError(RxErrorObserver<AllInfo> observer, Exception e) {
        observer.onError2(e);
    }

    private void onActionButtonClick(View view) {
        showPreviousFragment();
    }

    public String getHeaderTitle() {
        return binding.actionBar.title.getText().toString();
    }

}
