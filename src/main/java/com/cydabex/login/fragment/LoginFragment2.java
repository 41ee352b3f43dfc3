/*
 * Runs a sign-up form whose four text fields are copied into a RegisterViewModel on every edit and
 * again on submit. The form reacts to the view model through LiveData observers. These drive the
 * field error messages, the loading state, delayed focus moves and the promo-code field's
 * visibility, and on registration success they open the main screen through the InitActivity host.
 * The promo checkbox state and the session's promo code also flow through the view model. The view
 * is wired in onViewCreated and torn down in onDestroyView, which clears the binding and pending
 * callbacks.
 */
package com.cydabex.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.TermsConditionsActivity;
import com.cydabex.beans.events.AppsflyerPromoCodeEvent;
import com.cydabex.databinding2.PagoSeguroBinding;
import com.cydabex.library.databinding.FragmentRegisterBinding;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.login.InitActivity;
import com.cydabex.login.viewModels.RegisterViewModel;
import com.cydabex.services.log.LoggerService;

import d.p;

public class LoginFragment2 extends BaseFragment {

	private FragmentRegisterBinding binding;
	RegisterViewModel viewModel;
	/**
	 * Used only to delay focus requests; its pending messages are removed in onDestroyView.
	 */
	private Handler handler = new Handler();

	public static final LoginFragment2 newInstance() {
		return new LoginFragment2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container,savedInstanceState);
		if(savedInstanceState != null){
			readArguments(savedInstanceState);
		}

		binding = FragmentRegisterBinding.inflate(inflater, container, false);
		return binding.getRootLayout();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Paired with the b(this) call in onDestroyView; the two calls must stay balanced.
		b.a.a.c_2.a().a(this);

		// viewModelFactory is not declared here, so it comes from BaseFragment.
		viewModel = new ViewModelProvider(this, viewModelFactory).get(RegisterViewModel.class);

		observeError(viewModel.getEmailError(), binding.email);
		observeError(viewModel.getNameError(), binding.name);
		observeEmailError();
		observeFocus();

		// The cast unboxes the value, so the registering LiveData must never hold null.
		viewModel.getRegistering().observe(getViewLifecycleOwner(), registering -> setLoading((boolean) registering));

		viewModel.onEmailSubmitted();

		// The email text is set before addTextWatchers runs, so filling the field does not feed
		// the same value back through setEmail.
		binding.email.setText(viewModel.getEmail());

		binding.recommendedBy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int id, KeyEvent event) {
				// Submits on the custom IME action id or on IME_NULL, which a hardware Enter key
				// delivers.
				if (id == R.id.login || id == EditorInfo.IME_NULL) {
					submitLogin();
					return true;
				}
				return false;
			}
		});

		addTextWatchers();

		binding.signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitLogin();
			}
		});

		binding.termsLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TermsConditionsActivity.class);
				startActivity(intent);
			}
		});

		binding.actionBarBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((InitActivity)getActivity()).showHomeFragment();
			}
		});

		// The promo checkbox mirrors getIsLoading(). Its first state is read from it, each change
		// is written back with b(), and the observer below shows or hides the recommendedBy field.
		binding.promoCheck.setChecked((Boolean) viewModel.getIsLoading().a());
		binding.promoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				viewModel.getIsLoading().b(isChecked);
			}
		});

		viewModel.getIsLoading().observe(getViewLifecycleOwner(), visible -> setPasswordVisible(visible));
		viewModel.getRegistrationSuccess().observe(getViewLifecycleOwner(), value -> onLoginSuccess(value));

		applyPromoCode();

		// When the app flag is set, the secure-payment container inside the bottom view is hidden.
		if(CydaBexApp.isFlagB()) {
			PagoSeguroBinding pagoSeguroBinding = PagoSeguroBinding.bind(binding.getRootLayout().findViewById(R.id.view_bottom_initial_screen));
			pagoSeguroBinding.pagoSeguroContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Despite its name, this toggles the visibility of the recommendedBy (promo code) field, not
	 * of the password.
	 */
	private void setPasswordVisible(Boolean visible) {
		if(visible) {
			binding.recommendedBy.setVisibility(View.VISIBLE);
		}else{
			binding.recommendedBy.setVisibility(View.GONE);
		}
	}

	/**
	 * The emitted value is ignored; any success emission navigates.
	 */
	private void onLoginSuccess(p value) {
		navigateToMain();
	}

	/**
	 * Each watcher sends the whole field text to the matching view-model setter after every edit.
	 * The before and on-change hooks are left empty.
	 */
	private void addTextWatchers(){
		binding.email.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setEmail(s.toString());
			}
		});
		binding.name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setName(s.toString());
			}
		});
		binding.password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setPassword(s.toString());
			}
		});
		binding.recommendedBy.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setPromoCode(s.toString());
			}
		});
	}

	/**
	 * A null resource id clears the field's error; any other id is resolved to its string.
	 */
	private void observeError(LiveData<Integer> error, TextView view){
		error.observe(getViewLifecycleOwner(), id -> showErrorResource(view, id));
	}

	private void showErrorResource(TextView textView, Integer resourceId) {
		if(resourceId == null){
			textView.setError(null);
		}else{
			setErrorText(textView,getString(resourceId));
		}
	}

	/**
	 * Despite its name, this observes the password error and shows it on the password field.
	 */
	private void observeEmailError() {
		viewModel.getPasswordError().observe(getViewLifecycleOwner(), error -> showFieldError(error));
	}

	/**
	 * When getHasError() is true, the error id is treated as a plural resource. Its quantity is
	 * the sanitized password's length, and the password itself is the format argument. For a
	 * sanitized password "abc", the quantity is 3 and the format argument is "abc". Otherwise the
	 * id is resolved as a plain string.
	 */
	private void showFieldError(Integer error) {
		if(error == null){
			binding.password.setError(null);
		}else{
			String message;
			if(viewModel.getHasError()){
				message = getResources().getQuantityString(error, viewModel.getSanitizedPassword().length(), viewModel.getSanitizedPassword());
			}else{
				message = getString(error);
			}

			setErrorText(binding.password,message);
		}
	}

	/**
	 * The error is set only when it differs from the current one, so repeated emissions of the
	 * same message leave the existing error untouched.
	 */
	private void setErrorText(TextView view, String message){
		if(view.getError() == null || !message.equals(view.getError().toString())) {
			view.setError(message);
		}
	}

	@Override
	public void onDestroyView() {
		// Pending focus runnables are dropped here, because requestFocusOnField calls getView(),
		// which is null once the view is destroyed.
		handler.removeCallbacksAndMessages(null);
		// Set to null so that the posted promo runnable can tell the view is gone.
		binding = null;
		super.onDestroyView();
		b.a.a.c_2.a().b(this);
	}

	@Override
	protected void readArguments(Bundle arguments) {

	}

	/**
	 * Posted to the checkbox's queue. The runnable re-checks the binding, because the view may be
	 * destroyed before it runs. Setting the text fires the watcher that calls setPromoCode, and
	 * checking the box writes true back into the view model.
	 */
	private void applyPromoCode() {
		String promoCode = sessionManager.getPromoCode();
		if(promoCode != null){
			binding.promoCheck.post(new Runnable() {
				@Override
				public void run() {
					if(binding == null){
						return;
					}
					binding.recommendedBy.setText(promoCode);
					binding.promoCheck.setChecked(true);
				}
			});
		}
	}

	/**
	 * Re-applies the session promo code whenever this event is delivered to the fragment.
	 */
	@SuppressWarnings("unused")
	public void onEvent(AppsflyerPromoCodeEvent event) {
		applyPromoCode();
	}

	/**
	 * All four fields are read again, so the view model holds the current text when register()
	 * runs.
	 */
	public void submitLogin() {

		viewModel.setEmail(binding.email.getText().toString());
		viewModel.setPassword(binding.password.getText().toString());
		viewModel.setName(binding.name.getText().toString());
		viewModel.setPromoCode(binding.recommendedBy.getText().toString());

		viewModel.register();
	}

	/**
	 * While loading, the progress indicator replaces the sign-in button. The scroll to the bottom
	 * is posted so that it runs after the layout change.
	 */
	private void setLoading(boolean isVisible) {
		if(isVisible){
			binding.registerForm.post(new Runnable() {
				@Override
				public void run() {
					binding.registerForm.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			binding.progress.setVisibility(View.VISIBLE);
			binding.signInButton.setVisibility(View.GONE);
		}else{
			binding.progress.setVisibility(View.GONE);
			binding.signInButton.setVisibility(View.VISIBLE);
		}
	}

	public void observeFocus() {
		viewModel.getFocusField().observe(getViewLifecycleOwner(), viewId -> scheduleFocus(viewId));
	}

	/**
	 * The emitted id is ignored. After 50 ms, the current value is read again from the view model
	 * instead.
	 */
	private void scheduleFocus(Integer viewId) {
		handler.postDelayed(()->requestFocusOnField(),50l);
	}

	private void requestFocusOnField() {
		Integer value = (Integer) viewModel.getFocusField().a();
		// The value -1 or null means no field should take focus. An id with no matching view is
		// logged rather than thrown.
		if(value != null && value != -1){
			View view = getView().findViewById(value);
			if(view != null){
				view.requestFocus();
			}else {
				LoggerService.instance.error("Register_fragment", "Vista no encontrada con id " + value);
			}
		}
	}

	/**
	 * The host activity must be an InitActivity, or this cast fails.
	 */
	private void navigateToMain() {
		((InitActivity)getActivity()).goToMainOrFinish();
	}

}
