/*
 * Developer screen for choosing the server endpoint and country. When the view is created it shows
 * the current country's flag and name and puts an endpoint into the text field. That endpoint
 * comes from config changes delivered by AppEnvironment, from what the field already held, or else
 * from the stored preference for the country. Buttons let the user save the typed endpoint, load
 * the country's default endpoint, open the country sheet or go back to the splash screen through
 * InitActivity. The subscription opened in onViewCreated is held in a field and released in
 * onDestroyView.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.InitActivity;
import com.cydabex.services.AppConfig;
import com.cydabex.services.AppEnvironment;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class DevSplashFragment extends BaseFragment{

    @BindView
    EditText endpointView;
    @BindView
    View saveButton;
    @BindView
    ScrollView scroll;
    @BindView
    View defaultButton;
    @BindView
    View actionBarBackButton;
    @BindView
    ImageView countryFlag;
    @BindView
    TextView countryName;
    @BindView
    View countrySelector;

    /**
     * Last endpoint shown or saved; it persists while the fragment instance lives, so
     * updateCountryInfo(null) keeps it instead of reloading the preference.
     */
    private String endpoint;
    private Subscription configSubscription;
    final Handler handler = new Handler();

    @Inject
    AppEnvironment environment;

    public static final DevSplashFragment newInstance() {
        return new DevSplashFragment();
    }

    /**
     * No state is restored; onCreateView still calls it when a bundle is present.
     */
    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Injection runs before super.onCreate so environment is already set when the base class's
     * onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        ViewGroup parent = (ViewGroup)inflater.inflate(R.layout.fragment_devsplash,
                container, false);

        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills country and endpoint at once from current values, before any config change
        // arrives.
        updateCountryInfo(null);

        countrySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // The sheet opens only when the host is an InitActivity; with any other host the
                // tap does nothing.
                if (activity instanceof InitActivity) {
                    InitActivity initActivity = (InitActivity) activity;
                    initActivity.showCountrySheet();
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEndpoint();
            }
        });
        defaultButton.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the default endpoint for the current country into the field and the
                // endpoint member only; nothing reaches preferencesService.saveEndpoint unless the
                // save button is pressed afterwards.
                endpoint = preferencesService.getDefaultEndpoint(environment.getCurrentCountry());
                endpointView.setText(endpoint);
                Toast.makeText(getActivity(), "Datos guardados correctamente", Toast.LENGTH_LONG).show();
            }
        });
        actionBarBackButton.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InitActivity) getActivity()).showSplashFragment();
            }
        });

        // The returned Subscription is kept so onDestroyView can release it; each AppConfig passed
        // to the callback refreshes the country views and replaces the endpoint.
        configSubscription = environment.getConfigChanges().c(new Action1<AppConfig>() {
            @Override
            public void call(AppConfig appConfig) {
                updateCountryInfo(appConfig);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before super.onDestroyView so no config callback touches views after they
        // are released; nulling the field stops a second release.
        if (configSubscription != null) {
            configSubscription.unsubscribe();
            configSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Endpoint precedence is: a non-null config's endpoint, then the existing endpoint if
     * non-empty, then the stored preference for the current country. For example, the first call
     * with null config and no endpoint reads the preference, and a later config carrying a new
     * endpoint overwrites it.
     */
    private void updateCountryInfo(AppConfig config) {
        countryFlag.setImageResource(environment.getCurrentCountry().getFlagResId());
        countryName.setText(environment.getCurrentCountry().getName());
        if (config != null) {
            endpoint = config.getEndpoint();
        } else if (endpoint == null || endpoint.isEmpty()){
            endpoint = preferencesService.getEndpoint(environment.getCurrentCountry());
        }
        endpointView.setText(endpoint);
    }

    /**
     * Takes the endpoint from the text field, not from the member, so manual edits are what gets
     * saved.
     */
    public void saveEndpoint() {

        endpointView.setError(null);

        boolean cancel = false;
        View focusView = null;

        endpoint = endpointView.getText().toString();
        // An empty field sets the required-field error, moves focus back to the field and skips
        // saving; the member endpoint is still overwritten with the empty text.
        if (TextUtils.isEmpty(endpoint)) {
            endpointView.setError(getString(R.string.error_field_required));
            focusView = endpointView;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            preferencesService.saveEndpoint(endpoint);
            Toast.makeText(getActivity(), "Datos guardados correctamente", Toast.LENGTH_LONG).show();
        }

    }

}
