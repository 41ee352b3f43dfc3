/*
 * Shows the account registration form, checks its email, name and password locally, and submits
 * them through UserService as an observable request. Dependencies are injected in onCreate, and
 * onViewCreated then prefills the email and wires the buttons, the keyboard action and the promo
 * checkbox. attemptRegister reads every field and marks errors. If any check fails it focuses the
 * topmost bad field; otherwise it shows the spinner and subscribes. On success the hosting
 * InitActivity decides where to go next, and doAlways hides the spinner again.
 */
package com.cydabex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.InitActivity;
import com.cydabex.activities.TermsConditionsActivity;
import com.cydabex.beans.RestOperation;
import com.cydabex.services.DebugSettingsService;
import com.cydabex.services.UserService;
import com.cydabex.utils.RestUtils;

import javax.inject.Inject;

public class RegisterFragment extends BaseFragment {
	@Inject UserService userService;
	@Inject DebugSettingsService sessionService;

	/**
	 * Form values are copied from the views on each attempt; email also carries a saved address
	 * into onViewCreated.
	 */
	private String email;
	private String name;
	private String password;
	private String promoEmail;

	// UI references.

	@BindView
	EditText mEmailView;
	@BindView
	EditText mNameView;
	@BindView
	EditText mPasswordView;
	@BindView
	EditText mMailFromView;
	@BindView
	View progress;
	@BindView
	View signInButton;
	@BindView
	View termsLink;
	@BindView
	View pago_seguro_container;

	@BindView
	View actionBarBackButton;
	@BindView
	ScrollView scroll;
	@BindView
	CheckBox promoCheck;

	final Handler handler = new Handler();

	/**
	 * Takes no arguments; the form state comes from the views and saved preferences, not from a
	 * bundle.
	 */
	public static final RegisterFragment newInstance() {
		RegisterFragment fragment = new RegisterFragment();
		return fragment;
	}
	
	/**
	 * The component injects userService and sessionService before super.onCreate, so both are set
	 * before anything later in the lifecycle uses them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((CydaBexApp)this.getActivity().getApplication()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater,container,savedInstanceState);
		// restoreState is empty here, so a saved bundle restores none of this fragment's own
		// fields.
		if(savedInstanceState !=null) {
			restoreState(savedInstanceState);
		}
		View view = inflater.inflate(R.layout.fragment_register, container, false);

		return view;
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		//NADA A HACER
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// email is null on a fresh fragment, so the address saved in preferences prefills the
		// field; after an attempt, the typed value is kept instead.
		if (email == null || email.isEmpty()) {
			email = PreferenceHelper.getSavedEmail(getActivity());
		}

		mEmailView.setText(email);

		mMailFromView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				// The keyboard action on the promo email field submits the form, so the last field
				// can finish registration without the button.
				if (id == R.id.login || id == EditorInfo.IME_NULL) {
					attemptRegister();
					return true;
				}
				return false;
			}
		});

		// Focus goes to the first field still to fill: email if no address is known, otherwise
		// name.
		if(email==null || email.isEmpty()){
			mEmailView.requestFocus();
		}else {
			mNameView.requestFocus();
		}

		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attemptRegister();
			}
		});


		termsLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent termsAndContitionsIntent = new Intent(RegisterFragment.this.getActivity(), TermsConditionsActivity.class);
				startActivity(termsAndContitionsIntent);
			}
		});


		actionBarBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((InitActivity)getActivity()).showSplashFragment();
			}
		});


		// The promo email field is shown only while the box is checked, and attemptRegister sends
		// its text only then.
		promoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked) {
					mMailFromView.setVisibility(View.VISIBLE);
				}else{
					mMailFromView.setVisibility(View.GONE);
				}
			}
		});



		// The secure-payment block is hidden when the app-wide flag disables it.
		if(CydaBexApp.isPagoSeguroDisabled()){
			pago_seguro_container.setVisibility(View.GONE);
		}
	}


	/**
	 * Attempts to register the account specified by the register form.
	 * If there are form errors (invalid email, missing fields, etc.), the
	 * errors are presented and no actual registration attempt is made.
	 */
	public void attemptRegister() {
		// Reset errors.
		mEmailView.setError(null);
		mNameView.setError(null);
		mPasswordView.setError(null);
		mMailFromView.setError(null);

		// Store values at the time of the registration attempt.
		email = mEmailView.getText().toString();
		name = mNameView.getText().toString();
		password = mPasswordView.getText().toString();
		promoEmail = mMailFromView.getText().toString();

		// cancel records whether any check failed; focusView ends as the last failing field
		// checked.
		boolean cancel = false;
		View focusView = null;

		// Check for a valid password.
		if (!UserService.isValidPassword(password)) {
			// An empty password gets the required message; a non-empty one that fails
			// isValidPassword gets the invalid message.
			if(TextUtils.isEmpty(password)){
				mPasswordView.setError(getString(R.string.error_field_required));
			}
			else {
                mPasswordView.setError(getString(R.string.error_invalid_password));
            }
			focusView = mPasswordView;
			cancel = true;
		}

		// Check for a valid name
		if (TextUtils.isEmpty(name)) {
			mNameView.setError(getString(R.string.error_field_required));
			focusView = mNameView;
			cancel = true;
		}

		// Check for a valid email address.
		if (!UserService.isValidEmail(email)) {
			// An empty email gets the required message; a non-empty one that fails isValidEmail
			// gets the not-valid message.
			if(TextUtils.isEmpty(email)){
				mEmailView.setError(getString(R.string.error_field_required));
			}
			else {
				mEmailView.setError(getString(R.string.error_email_not_valid));
			}
			focusView = mEmailView;
			cancel = true;
		}

		// Checks run bottom-up (password, name, email), so focusView holds the topmost bad field.
		// With an invalid email and an empty name, both show errors and focus lands on email.
		if (cancel) {
			// There was an error; don't attempt registration and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// Show a progress spinner, and kick off a background task to
			// perform the user registration attempt.
			showProgress(true);
			// The promo email is passed only when the checkbox is ticked, otherwise null, even if
			// the hidden field still holds text.
			RestUtils.ObservableHelper.subscribeAndHandle(
					userService.register(name, email, password, promoCheck.isChecked()?promoEmail:null),
					new RestUtils.ActivitySubscriber<RestOperation>(getRequestTag(), null) {
						@Override
						public void onSuccess(final RestOperation result) {
							onRegistered((RestOperation) result);
						}

						// Runs the base subscriber's success handling first, then hands navigation
						// to the host activity.
						private void onRegistered(final RestOperation result) {
							super.onSuccess(result);
							goToInit();
						}

						@Override
						public void doAlways() {
							// Restores the button once the request ends, so the user can try
							// again.
							super.doAlways();
							showProgress(false);
						}
					},
					getRequestTag()

			);
		}
	}

	/**
	 * Shows the progress UI and hides the sign-in button.
	 */
	private void showProgress(final boolean show) {
		//change view based on registering progress
		if(show) {

			// The scroll is posted so it runs after layout, bringing the newly shown spinner into
			// view at the bottom of the form.
			scroll.post(new Runnable() {
				@Override
				public void run() {
					scroll.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			// The spinner replaces the button, which also keeps a second submit from starting
			// while the request runs.
			progress.setVisibility(View.VISIBLE);
			signInButton.setVisibility(View.GONE);
		} else {
			progress.setVisibility(View.GONE);
			signInButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Casts the host to InitActivity, which chooses between finishing and opening the main screen.
	 */
	private void goToInit() {
		((InitActivity)getActivity()).finishOrOpenMain();
	}

}
