/*
 * Edits a per-country endpoint value. The screen shows the current country's flag and name, and a
 * text field holds the value. lastSavedValue is shared by the initial fill, the country
 * subscription, the default button and the save path. Saving validates that the field is not
 * empty, stores the value in the session and recreates the host activity one second later. The
 * country subscription is taken in onViewCreated and released in onDestroyView, before the binding
 * is cleared.
 */
package com.cydabex.login.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.library.databinding.FragmentDevsplashBinding;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.login.InitActivity;
import com.cydabex.services.LocationService;
import com.cydabex.services.Market;
import com.cydabex.utils.ToastHelper;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class RegisterFragment extends BaseFragment {

	private FragmentDevsplashBinding binding;
	/**
	 * Subscribed in onViewCreated and unsubscribed in onDestroyView; the emissions touch the
	 * binding.
	 */
	private Subscription countrySubscription;
	@Inject LocationService userService;

	public static final RegisterFragment newInstance() {
		return new RegisterFragment();
	}

	final Handler handler = new Handler();

	/**
	 * userService is injected here, before any view exists, because updateViews in onViewCreated
	 * reads it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);

		super.onCreate(savedInstanceState);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container,savedInstanceState);
		if(savedInstanceState != null){
			readArguments(savedInstanceState);
		}

		binding = FragmentDevsplashBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The first fill uses no market, so it keeps any earlier lastSavedValue and falls back to
		// the country default only when that value is null or empty.
		updateViews(null);

		binding.countrySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentActivity activity = getActivity();
				// The country selector does nothing unless the host is an InitActivity.
				if(activity instanceof InitActivity){

					((InitActivity) activity).initSecurity();
				}
			}
		});

		binding.saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitForm();
			}
		});

		binding.defaultButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the field and lastSavedValue with the session's value for the current
				// country.
				lastSavedValue  = sessionManager.getValueFor(userService.getCurrentCountry());
				binding.endpoint.setText(lastSavedValue);
				ToastHelper.makeToast(getActivity(),"Datos guardados correctamente", Toast.LENGTH_LONG).show();
			}
		});

		binding.actionBarBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((InitActivity)getActivity()).showHomeFragment();
			}
		});

		// Each country emission updates the views only while the fragment is attached. The
		// market's URL then overrides lastSavedValue.
		countrySubscription = userService.observeCountry().subscribe(new Action1<Market>() {
			@Override
			public void call(Market market) {
				onCountryChanged(market);
			}

			public void onCountryChanged(Market market){
				if(isAdded()){
					updateViews(market);
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		if (countrySubscription != null) {
			countrySubscription.unsubscribe();
			countrySubscription = null;
		}
		binding = null;
		super.onDestroyView();
	}

	/**
	 * For a non-null market, its URL wins. With no market, an existing lastSavedValue such as "x"
	 * is kept, while null or "" becomes the country default. The flag and name always come from
	 * the current country.
	 */
	private void updateViews(Market market){
		binding.countryFlag.setImageResource(userService.getCurrentCountry().getFlagResId());
		binding.countryName.setText(userService.getCurrentCountry().getName());
		if(market != null){
			lastSavedValue = market.getUrl();
		}else if(lastSavedValue == null || lastSavedValue.isEmpty()){
			lastSavedValue = sessionManager.getDefaultValue(userService.getCurrentCountry());
		}
		binding.endpoint.setText(lastSavedValue);
	}

	/**
	 * Lives on the fragment instance, so it outlives a view rebuild and is reused by updateViews.
	 */
	private String lastSavedValue;

	public void submitForm() {

		// Reset errors.
		binding.endpoint.setError(null);

		// Store the entered value.
		lastSavedValue = binding.endpoint.getText().toString();

		// A single check, written in the cancel/focusView form: an empty field sets the error and
		// focuses it.
		boolean cancel = false;
		View focusView = null;

		// Check that a value was entered.
		if (TextUtils.isEmpty(lastSavedValue)) {
			binding.endpoint.setError(getString(R.string.error_field_required));
			focusView = binding.endpoint;
			cancel = true;
		}

		if (cancel) {
			// There was an error; focus the field with the error.
			focusView.requestFocus();
		} else {
			// Only a non-empty value reaches this point. After it is stored, the host activity is
			// recreated one second later.
			sessionManager.saveValue(lastSavedValue);
			ToastHelper.makeToast(getActivity(),"Datos guardados correctamente", Toast.LENGTH_LONG).show();

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getHostActivity().recreate();
				}
			},1000);
		}
	}

	@Override
	protected void readArguments(Bundle arguments) {

	}
}
