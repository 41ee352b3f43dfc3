/*
 * Base for app fragments. Each instance gets its shared services from the application's dependency
 * component in onCreate, keeps a reference to its hosting AbstractActivity, and passes any
 * arguments bundle to the subclass through onReadArguments. It also offers a login check based on
 * stored credentials and a dialog that logs the user out when confirmed.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.services.LocationService;
import com.cydabex.services.analytics.AnalyticsServiceKt;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.viewModel.ViewModelExceptionManagerService;
import javax.inject.Inject;

public abstract class AbstractFragment extends Fragment {

    @Inject
    protected LocationService locationService;
    @Inject
    protected PreferencesService preferencesService;
    /**
     * Set in onCreate; getAbstractActivity returns null before then.
     */
    private AbstractActivity activity;
    private final String logTag = "AbstractFragment";

    @Inject
    protected FontsUtils fontsUtils;
    @Inject
    protected EndPointConfigService endPointConfigService;
    @Inject
    protected AnalyticsServiceKt analyticsService;

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected ViewModelExceptionManagerService viewModelExceptionManager;

    /**
     * Returns the host cached in onCreate, not a fresh getActivity() lookup.
     */
    public AbstractActivity getAbstractActivity(){
        return activity;
    }

    public FontsUtils getFontsUtils() {
        return fontsUtils;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LoggerService.debug(logTag, "onCreate");
        // Dependencies are injected before the base onCreate runs
        ((CydaBexApp) getActivity().getApplication()).getComponent().injectAbstractFragment(this);
        // This cast and the one above throw ClassCastException unless the host is an
        // AbstractActivity whose application is CydaBexApp.
        activity = (AbstractActivity) getActivity();

        super.onCreate(savedInstanceState);

        // Subclasses are only called when arguments exist, and only after injection and
        // super.onCreate. So onReadArguments may use injected services but must not expect a call
        // when the fragment was created without a bundle.
        if (getArguments()!=null) {
            onReadArguments(getArguments());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Receives the non-null arguments bundle once per onCreate.
     */
    protected abstract void onReadArguments(Bundle arguments);

    /**
     * True only when PreferencesService reports stored credentials.
     */
    protected boolean isUserLoggedIn(){
        return preferencesService.hasCredentials();
    }

    /**
     * Reads the current host through getActivity(), so it expects the fragment to be attached to
     * an AbstractActivity.
     */
    protected void showLoginRequiredDialog() {
        final AbstractActivity activity = (AbstractActivity) getActivity();
        ICustomDialogOkListener listener = new ICustomDialogOkListener() {
            @Override
            public void ok(Dialog dialog) {
                // Confirming logs out through the host activity before closing the dialog.
                activity.logout();
                dialog.dismiss();
            }

            @Override
            public boolean showProgressOnClick() {
                // Returning false means no progress indicator is shown when OK is tapped.
                return false;
            }
        };
        Dialog dialog =  activity.createOkDialog(CydaBexApp.strings.withKey.authentication.userLogin.loginRequired,
                listener);

        // The dialog is built either way, but it is shown only while the host activity is not
        // finishing.
        if(!activity.isFinishing()){
            dialog.show();
        }

    }

}
