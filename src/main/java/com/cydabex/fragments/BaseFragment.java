/*
 * Base class for the app's fragments. In onCreate it has the application's component fill the
 * protected service fields, caches the hosting activity, and then passes any arguments to the
 * subclass hook. Subclasses use the injected services directly or through the getters. isLoggedIn
 * reads the stored credentials, and showLoginRequiredDialog offers a logout through the host
 * activity.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.FontsUtils;

import app.services.EndPointConfigService;
import app.services.LocationService;
import analytics.AnalyticsService2;
import app.error.events.ErrorEvents;
import dialogs2.ConfirmCallback;
import logging.Logger;
import preferences.PreferencesService;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

    /**
     * Used only as the tag for the onCreate log line; it does not match the class name.
     */
    private final String logTag = "AbstractFragment";
    @Inject
    protected PreferencesService preferencesService;
    @Inject
    protected FontManager fontManager;
    @Inject
    protected LocationService userLocationService;
    @Inject
    protected EndPointConfigService endPointConfig;
    @Inject
    protected AnalyticsService2 analyticsService;

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected FontsUtils fontsUtils;

    @Inject
    protected ErrorEvents errorEvents;
    /**
     * Stays null until onCreate runs; getTuActivity and getAbstractActivity both return this
     * cached reference.
     */
    private AbstractActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before onArgumentsReceived, so subclasses can
        // use injected fields when handling arguments. The fragment must already be attached, and
        // the application must be a CydaBexApp.
        Logger.log(logTag, "onCreate");
        ((CydaBexApp) getActivity().getApplication()).
                getComponent().
                injectBaseFragment(this);
        // The cast throws ClassCastException if the host activity is not an AbstractActivity.
        activity = (AbstractActivity) getActivity();
        super.onCreate(savedInstanceState);

        // The hook runs only when arguments were set, so subclasses cannot count on it being
        // called.
        if (getArguments() != null) {
            onArgumentsReceived(getArguments());
        }
    }

    /**
     * Receives the fragment's arguments after injection, so injected fields are already usable
     * here.
     */
    protected abstract void onArgumentsReceived(Bundle arguments);

    protected void showLoginRequiredDialog() {
        // Reads the current host activity at call time instead of the cached field.
        final AbstractActivity activity = (AbstractActivity) getActivity();
        ConfirmCallback callback = new ConfirmCallback() {
            @Override
            public void ok(Dialog dialog) {
                // Logs out through the activity, then closes the dialog.
                activity.logout();
                dialog.dismiss();
            }

            @Override
            public boolean showProgressOnClick() {
                return false;
            }
        };
        Dialog dialog = activity.createMessageDialogWithAction(CydaBexApp.strings.withKey.authentication.userLogin.loginRequired, callback);
        // The dialog is built either way but shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Same value as getAbstractActivity.
     */
    public AbstractActivity getTuActivity() {
        return activity;
    }

    public AbstractActivity getAbstractActivity() {
        return activity;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public FontsUtils getFontsUtils() {
        return fontsUtils;
    }

    public EndPointConfigService getEndPointConfigService() {
        return endPointConfig;
    }

    public PreferencesService getPreferencesService() {
        return preferencesService;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Logged-in state here means only that preferences hold credentials.
     */
    protected boolean isLoggedIn() {
        return preferencesService.hasCredentials();
    }
}
