/*
 * Developer setup screen for choosing the server endpoint: it shows the user's country and an
 * editable endpoint, then saves a choice and restarts the app. onCreate injects dependencies and
 * gets an activity-scoped SplashViewModel. onViewCreated fills the country view, stores the
 * current user country, wires four buttons and observes location updates. A save comes either from
 * the typed endpoint via validateAndSave or from the preferences default. Both go through
 * saveCountry, which stores the endpoint, resolves it to a country, passes that to
 * LocationService, the view model and DateUtils, shows a toast and restarts the app a second
 * later.
 */
package com.cydabex.login.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.library.databinding.FragmentDevsplashBinding;
import com.cydabex.login.InitActivity;
import com.cydabex.login.viewModels.SplashViewModel;
import com.cydabex.services.LocationService;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.ToastCustomUtils;

import javax.inject.Inject;

public class DevSplashFragment extends AbstractFragment {

    /**
     * Handler used to delay the app restart after a save.
     */
    final Handler handler = new Handler();
    private FragmentDevsplashBinding binding;
    /**
     * Endpoint last shown or typed; it is kept across updateCountryView calls that pass no
     * country.
     */
    private String countryName;
    private SplashViewModel viewModel;

    @Inject LocationService locationService2;

    private void navigateToNextScreen() {
        getAbstractActivity().restartApp();
    }

    private void onContinueClicked(@NonNull final View v) {
        // Continue works only when the fragment is hosted by InitActivity; otherwise the click
        // does nothing.
        FragmentActivity activity = getActivity();
        if (activity instanceof InitActivity) {
            ((InitActivity)activity).continueToApp();
        }
    }

    private void onSubmitClicked(@NonNull final View v) {
        validateAndSave();
    }

    private void onUseSavedCountry(@NonNull final View v) {
        saveCountry(preferencesService.getDefaultEndpoint());
    }

    private void onSkipClicked(@NonNull final View v) {
        ((InitActivity)getActivity()).skipInit();
    }

    private void onCountryLocated(final CydaBexCountry country) {
        // Location updates that arrive while the fragment is not attached are ignored.
        if (!isAdded()) {
            return;
        }

        updateCountryView(country);
    }

    private void saveCountry(final String endpoint) {
        preferencesService.saveEndpoint(endpoint);
        binding.endpoint.setText(endpoint);

        // The resolved country feeds LocationService, the view model and the date locale in turn.
        CydaBexCountry userCountry = findCountryByName(endpoint);
        locationService2.userChangesCountry(userCountry);
        viewModel.updateCurrentCountry(getAbstractActivity(), userCountry);

        DateUtils.setLocale(userCountry.getLocale());
        ToastCustomUtils.makeToast(getActivity(), "Datos guardados correctamente", Toast.LENGTH_LONG).show();

        // The restart runs 1000 ms later through handler; navigateToNextScreen does not touch
        // binding, which may already be null by then.
        handler.postDelayed(this::navigateToNextScreen, 1000);
    }

    public static final DevSplashFragment newInstance() {
        return new DevSplashFragment();
    }

    private CydaBexCountry findCountryByName(String countryName) {
        // A known country is matched by its exact default endpoint; an unknown endpoint is written
        // onto the current user country object, and that object is returned.
        for (CydaBexCountry country : CydaBexCountry.values()) {
            if (country.getDefaultEndpoint().equals(countryName)) {
                return country;
            }
        }

        CydaBexCountry customCountry = locationService2.getUserCountry();
        customCountry.setDefaultEndpoint(countryName);
        return customCountry;
    }

    @Override
    protected void onReadArguments(final Bundle arguments) {

    }

    private void updateCountryView(CydaBexCountry country) {
        // The flag and name always come from LocationService's current user country, not from the
        // country argument.
        binding.countryFlag.setImageResource(locationService2.getUserCountry().getFlagResId());
        binding.countryName.setText(locationService2.getUserCountry().getDisplayName());

        // The endpoint text comes from the given country. With null, an existing countryName is
        // kept, and only an empty one falls back to the endpoint that preferences hold for the
        // user country.
        if (country != null) {
            countryName = country.getDefaultEndpoint();
        } else if (countryName == null || countryName.isEmpty()) {
            countryName = preferencesService.getEndpointForCountry(locationService2.getUserCountry());
        }

        binding.endpoint.setText(countryName);
    }


    /**
     * Validates that the endpoint field is not empty and saves it
     */
    public void validateAndSave() {
        // Reset errors.
        binding.endpoint.setError(null);

        // Store the value currently entered.
        countryName = binding.endpoint.getText().toString();
        String nameStr = countryName;

        boolean cancel = false;
        View focusView = null;

        // Check for a non-empty endpoint.
        if (TextUtils.isEmpty(nameStr)) {
            // Empty input shows the required-field error from the app's string table and cancels
            // the save.
            binding.endpoint.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired);
            focusView = binding.endpoint;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        } else {
            saveCountry(nameStr);
        }

    }

    //****************************************************
    // Overrides
    //****************************************************
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        ((CydaBexApp)getActivity().getApplication()).getComponent().inject(this);

        // The view model is requested from the activity's store, so fragments of the same activity
        // get the same instance.
        viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(SplashViewModel.class);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LoggerService.log("DevSplash", "onCreateView");


        // Set statusbar color
        (requireActivity()).getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_register));

        if (savedInstanceState != null) {
            onReadArguments(savedInstanceState);
        }

        // The binding is created here and released in onDestroyView; it is valid only between the
        // two.
        binding = FragmentDevsplashBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment does not keep a reference to the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing null makes updateCountryView fall back to the stored endpoint for the user
        // country on first display.
        updateCountryView(null);


        preferencesService.saveUserCountry(locationService2.getUserCountry());


        binding.countrySelector.setOnClickListener(this::onContinueClicked);
        binding.saveButton.setOnClickListener(this::onSubmitClicked);
        binding.defaultButton.setOnClickListener(this::onUseSavedCountry);
        binding.actionBarBackButton.setOnClickListener(this::onSkipClicked);

        // Observed with the view's lifecycle owner, so updates stop after onDestroyView.
        locationService2.getCountryLiveData().observe(getViewLifecycleOwner(), this::onCountryLocated);
        // Resets the last check time and result in preferences each time the view is created.
        preferencesService.setLastCheckTime(0);
        preferencesService.setLastCheckResult(null);
    }
}
