package app.splash;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.RegisterFormBinding;

import de.greenrobot.event.EventBus;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.events.AppsflyerPromoCodeEvent;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.login.InitActivity;
import com.cydabex.utils.ImageViewCydaBex;

import com.cydabex.login.utils.UserDataUtils;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;

import logging.Logger;

import app.login.FormField;
import app.login.RegisterViewModel;

import app.services.Country;

import com.cydabex.passwordRealTimeValidation.PassRealTimeValidationViewModel;

/**
 * Registration form screen. Field text reaches RegisterViewModel through text watchers and again
 * in full on submit. Errors, focus requests, loading and success come back as LiveData observed
 * with the view lifecycle.
 */
public class RegisterFragment extends BaseFragment {

	private RegisterFormBinding binding;

	// ViewModel para manejar la lógica de registro
	RegisterViewModel viewModel;

	// Validador para las contraseñas
	PassRealTimeValidationViewModel validator;

	// Handler
	private Handler handler = new Handler();

	// Returns a new instance of this fragment for the given section
	public static final RegisterFragment newInstance() {
		return new RegisterFragment();
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState
	) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.info("Register_fragment", "onCreateView");
		requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_register));
		if (savedInstanceState != null) {
			onArgumentsReceived(savedInstanceState);
		}

		binding = RegisterFormBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		binding = null;
		super.onDestroyView();
		// Paired with register in onViewCreated, so a recreated view registers only once. onEvent,
		// which writes through binding, only fires while a view exists.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onArgumentsReceived(Bundle bundle) {}

	// Inicializar ViewModels y configurar componentes
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registrar el fragmento para recibir eventos
		EventBus.getDefault().register(this);

		// Obtener instancias de los ViewModels
		viewModel = new ViewModelProvider(this, viewModelFactory).get(RegisterViewModel.class);
		// Created without the factory, but scoped to this fragment like viewModel, so both outlive
		// configuration changes but not the fragment.
		validator = new ViewModelProvider(this).get(PassRealTimeValidationViewModel.class);

		// Vincular campos de texto a observadores para cambios de error en tiempo real
		bindTextField(viewModel.getEmailError(), binding.email);
		bindTextField(viewModel.getNameError(), binding.name);

		// Observador para errores de contraseña
		observePasswordErrors();

		// Observador para solicitudes de foco en el campo correcto
		observeFocusRequests();

		// Filtros de entrada de texto personalizados
		binding.name.setFilters(new InputFilter[] {
			(source, start, end, dest, dstart, dend) -> filterValidChars(source, start, end, dest, dstart, dend)
		});

		// Observador para manejar el estado de carga
		viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> setLoading(loading));

		// Issued with the focus observer already in place, so the name field gets the initial
		// focus.
		viewModel.requestNameFocus();

		// Filled before setupTextListeners runs, so this setText doesn't call back into setEmail.
		binding.email.setText(viewModel.getEmail());

		// The keyboard action uses the custom id from R.integer.loginImeAction. The listener also
		// accepts IME_NULL, which covers a hardware Enter, and returns true to consume either one.
		binding.recommendedBy.setImeActionLabel(CydaBexApp.strings.withKey.authentication.userLogin.formLogin.buttonLogin, R.integer.loginImeAction);
		binding.recommendedBy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
				if (actionId == R.integer.loginImeAction || actionId == EditorInfo.IME_NULL) {
					submitForm();
					return true;
				}
				return false;
			}
		});
		// Listeners para cambios de texto en los campos de entrada
		setupTextListeners();

		// Observadores para actualizar la UI según las reglas de validación de la contraseña
		bindRequirementIcon(
			validator.getLengthValid(),
			binding.passwordValidations.firstRuleLabel);

		bindRequirementIcon(
			validator.getUpperValid(),
			binding.passwordValidations.secondRuleLabel);

		bindRequirementIcon(
			validator.getLowerValid(),
			binding.passwordValidations.thirdRuleLabel);

		bindRequirementIcon(
			validator.getNumberValid(),
			binding.passwordValidations.fourthRuleLabel);

		bindRequirementIcon(
			validator.getSpecialCharValid(),
			binding.passwordValidations.fifthRuleLabel);

		// Observador para mostrar u ocultar los requisitos de contraseña
		validator.getAllValid().observe(getViewLifecycleOwner(), hideRequirements -> setRequirementsVisibility(hideRequirements));

		// Configurar la acción del botón de registro
		binding.signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitForm();
			}
		});

		binding.containerTerms.setContentDescription(CydaBexApp.strings.withKey.authentication.userRegister.footer.description);

		// Configurar el botón de retroceso
		binding.actionBarBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((InitActivity)getActivity()).navigateToLogin();
			}
		});

		// For US and US_PRE the checkbox is hidden and promo is forced on, so the recommended-by
		// field always shows, with fixed 30 px top and bottom margins.
		boolean promoEnabled = Arrays.asList(Country.US, Country.US_PRE).contains(userLocationService.getCountry());

		if(promoEnabled){
			binding.promoCheck.setVisibility(View.GONE);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, // Ancho
				ViewGroup.LayoutParams.WRAP_CONTENT // Alto
			);
			lp.setMargins(0, 30, 0, 30);

			binding.layoutRecommendedBy.setLayoutParams(lp);
			viewModel.getPromoEnabled().setValue(true);
		}

		// Synced before the listener is attached, so this initial setChecked doesn't write back to
		// the ViewModel.
		binding.promoCheck.setChecked(viewModel.getPromoEnabled().getValue());
		binding.promoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				viewModel.getPromoEnabled().setValue(isChecked);
			}
		});

		binding.btnShowPassword.setOnClickListener(v -> togglePasswordVisibility(v));

		// Drives the recommended-by field, so checking the box or the forced US value shows it.
		viewModel.getPromoEnabled().observe(getViewLifecycleOwner(), visible -> setFooterVisible(visible));

		viewModel.getRegisterSuccess().observe(getViewLifecycleOwner(), this::onNavigationRequested);
		// The errors the view model hands to the app's ErrorEvents (a refused sign-up) show over the form.
		getTuActivity().getErrorEvents().getUrlEvents().observe(getViewLifecycleOwner(), error -> getTuActivity().createMessageDialog(error.getContent()).show());

		// Both post to promoCheck and run in this order. With both a saved promo code and a saved
		// email, the email is the text left in recommendedBy, and the box ends up checked either
		// way.
		applyRememberedCredentials();
		restoreSavedCredentials();
	}

	// Configurar listeners de cambios de texto para validación en tiempo real
	private void setupTextListeners() {
		binding.email.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setEmail(s.toString()); // Actualiza el ViewModel cada vez que cambia el texto
			}
		});

		binding.name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setName(s.toString());
			}
		});

		binding.password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Controla el foco de los campos de contraseña y muestra los requisitos cuando es necesario
				if (hasFocus) {
					binding.passwordValidations.requirementsContainer.setVisibility(View.VISIBLE);
				} else {
					// Leaving the field marks it touched before validating the current text.
					// Gaining focus only reveals the requirements.
					validator.setShowErrors(true);
					validator.validatePassword(binding.password.getText().toString());
				}
			}
		});

		binding.password.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit updates both the ViewModel's copy and the validator, so the five
				// requirement icons follow each keystroke.
				viewModel.setPassword(s.toString());
				// Actualiza la validación de la contraseña
				validator.validatePassword(s.toString());
			}
		});

		binding.recommendedBy.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable s) {
				viewModel.setPromocode(s.toString());
			}
		});
	}

	// Vincular un campo de texto a un LiveData de error y mostrar el error en el campo correspondiente
	private void bindTextField(LiveData<String> errorLiveData, TextView textField) {
		errorLiveData.observe(getViewLifecycleOwner(), error -> showFieldError(textField, error));
	}

	// Observar cambios en el error de la contraseña y actualizar la interfaz de usuario
	private void observePasswordErrors() {
		viewModel.getPasswordError().observe(getViewLifecycleOwner(), error -> showPasswordError(error));
	}

	// Observar peticiones de foco para enfocar el campo correcto
	public void observeFocusRequests() {
		viewModel.getFieldError().observe(getViewLifecycleOwner(), this::focusField);
	}

	// Actualizar la interfaz de usuario cuando el registro es exitoso
	private void onNavigationRequested(Unit unit) {
		openHome();
	}

	// Enfocar un campo específico según el enum FormField
	private void focusField(FormField field) {
		switch (field) {
			case MAIL:
				binding.email.requestFocus();
				break;
			case NAME:
				binding.name.requestFocus();
				break;
			case PASSWORD:
				binding.password.requestFocus();
				break;
			// Any other FormField value is only logged, and focus stays where it is.
			default:
				Logger.instance.error("Register_fragment", "Vista no encontrada con field " + field);
		}
	}

	// Filtrar caracteres no válidos en el campo de nombre
	private static CharSequence filterValidChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Checks the whole inserted chunk. If any of it is disallowed, returning "" drops all of
		// it, so a pasted name with one bad character inserts nothing. Returning source keeps the
		// input unchanged.
		String value = source.toString();
		return !UserDataUtils.isValidUserName(value) ? "" : source;
	}

	// Mostrar u ocultar el estado de carga
	private void setLoading(boolean loading) {
		if (loading) {
			// Posted so the scroll runs after the pending layout, once the progress view has
			// replaced the sign-in button.
			binding.registerForm.post(new Runnable() {
				@Override
				public void run() {
					binding.registerForm.fullScroll(View.FOCUS_DOWN);
				}
			});
			binding.progress.setVisibility(View.VISIBLE);
			binding.signInButton.setVisibility(View.GONE);
		} else {
			binding.progress.setVisibility(View.GONE);
			binding.signInButton.setVisibility(View.VISIBLE);
		}
	}

	// Actualizar el ícono o marcador según el estado de la regla de validación
	private void setValidationIcon(TextView textView, Boolean isValid) {
		// Null means the rule hasn't been evaluated yet and keeps the gray ellipse. True gives the
		// green check, false the red cross.
		int icon = R.drawable.ellipse_validation;
		int color = R.color.gray_charcoal;

		if (isValid != null) {
			if (isValid) {
				icon = R.drawable.icon_check_validation;
				color = R.color.green_check;
			} else {
				icon = R.drawable.icon_close_validation;
				color = R.color.red_cross;
			}
		}

		textView.setTextColor(ContextCompat.getColor(requireContext(), color));
		textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), icon), null, null, null);
	}

	// Enlazar el ícono de la regla de validación con su estado
	private void bindRequirementIcon(LiveData<Boolean> liveData, TextView textView) {
		liveData.observe(getViewLifecycleOwner(), isValid -> setValidationIcon(textView, isValid));
	}

	// Mostrar u ocultar los requisitos de la contraseña
	private void setRequirementsVisibility(Boolean isHide) {
		// Inverse pair: when hidden, the header and all five rule labels go and only
		// requirementsDoneLabel shows.
		int visibility = isHide ? View.GONE : View.VISIBLE;
		int contentVisibility = isHide ? View.VISIBLE : View.GONE;
		binding.passwordValidations.requirementsHeader.setVisibility(visibility);
		binding.passwordValidations.firstRuleLabel.setVisibility(visibility);
		binding.passwordValidations.secondRuleLabel.setVisibility(visibility);
		binding.passwordValidations.thirdRuleLabel.setVisibility(visibility);
		binding.passwordValidations.fourthRuleLabel.setVisibility(visibility);
		binding.passwordValidations.fifthRuleLabel.setVisibility(visibility);
		binding.passwordValidations.requirementsDoneLabel.setVisibility(contentVisibility);
	}

	// Manejar la visibilidad de la contraseña
	private void togglePasswordVisibility(View v) {
		// The cursor position is saved because swapping the transformation method can reset the
		// selection. It is restored below.
		int pos = binding.password.getSelectionStart();
		// The identity check works because PasswordTransformationMethod.getInstance returns a
		// shared instance.
		if (binding.password.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
			((ImageViewCydaBex) v).setImageResource(R.drawable.ic_show_password_white);
			binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			((ImageViewCydaBex) v).setImageResource(R.drawable.ic_hide_password_white);
			binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		binding.password.setSelection(pos);
	}

	// Eventos relacionados con la selección del código de promoción
	public void onEvent(AppsflyerPromoCodeEvent event) {
		// EventBus handler that reapplies the saved promo code. It is only delivered between
		// onViewCreated and onDestroyView.
		applyRememberedCredentials();
	}

	// Mostrar u ocultar el campo de recomendación según el flag de promoEnabled
	private void setFooterVisible(Boolean visible) {
		if (visible) {
			binding.layoutRecommendedBy.setVisibility(View.VISIBLE);
		} else {
			binding.layoutRecommendedBy.setVisibility(View.GONE);
		}
	}

	// Aplicar el código promocional guardado si existe
	private void applyRememberedCredentials() {
		String promocode = preferencesService.getAppsflyerPromoCode();
		// Null means nothing is saved. Otherwise the code fills recommendedBy and checks the box,
		// which also turns promo on through the listener.
		if (promocode != null) {
			binding.promoCheck.post(new Runnable() {
				@Override
				public void run() {
					binding.recommendedBy.setText(promocode);
					binding.promoCheck.setChecked(true);
				}
			});
		}
	}

	// Restaurar el valor guardado del campo de recomendación si existe
	private void restoreSavedCredentials() {
		final String email = preferencesService.getPromoCodeAndVerificationPending();
		if (email != null) {
			// The promo code stored at the last registration attempt is written into
			// recommendedBy by fillUser, and the box is checked.
			binding.promoCheck.post(() -> fillUser(email));
		}
	}

	// Rellenar el campo de recomendación y marcar la promoción
	private void fillUser(String email) {
		binding.recommendedBy.setText(email);
		binding.promoCheck.setChecked(true);
	}

	// Enviar el formulario de registro
	public void submitForm() {
		// Copies every field again instead of relying on the watchers, so the ViewModel holds
		// exactly what is on screen at submit time.
		viewModel.setEmail(binding.email.getText().toString());
		viewModel.setPassword(binding.password.getText().toString());
		viewModel.setName(binding.name.getText().toString());
		viewModel.setPromocode(binding.recommendedBy.getText().toString());

		// The activity is passed only when logging is enabled; otherwise attemptRegister receives
		// null.
		AbstractActivity activity = CydaBexApp.isLoggingEnabled() ? getTuActivity() : null;

		viewModel.attemptRegister(activity);
	}

	// Abrir la pantalla de inicio tras el registro exitoso
	private void openHome() {
		((InitActivity)getActivity()).finishWithResultOrMain();
	}

	// Mostrar error en un campo específico de texto
	private void showFieldError(TextView textField, String error) {
		if (error == null) {
			textField.setError(null);
		} else {
			setFieldError(textField, error);
		}
	}

	// Mostrar error de contraseña y normalizar el texto del error
	private void showPasswordError(String error) {
		if (error == null) {
			binding.password.setError(null);
		} else {
			// A disallowed-characters error is replaced by a plural-aware message. Both the
			// quantity and the chars placeholder are the normalized password's length, so a length
			// of 3 gives chars="3".
			if (viewModel.getHasCharsError()) {
				error = CydaBexApp.strings.withQuantities(
					CydaBexApp.strings.withKey.authentication.validation.errorCharsNotAllowed,
					viewModel.getNormalizedPassword().length(),
					Collections.singletonMap("chars", Integer.toString(viewModel.getNormalizedPassword().length())));
			}
			setFieldError(binding.password, error);
		}
	}

	// Establecer el error específico en el campo correspondiente
	private void setFieldError(TextView textField, String error) {
		// Skips setError when the same text is already shown, so repeated emissions of one error
		// don't reapply it.
		if (textField.getError() == null || !error.equals(textField.getError().toString())) {
			textField.setError(error);
		}
	}
}
