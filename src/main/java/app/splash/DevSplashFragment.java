package app.splash;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragmentDevsplashBinding;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.login.InitActivity;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.ToastUtils;

import javax.inject.Inject;

import logging.Logger;

import app.login.SplashViewModel;

import app.services.Country;
import app.services.LocationService;

/**
 * Developer screen for choosing the country and the endpoint text stored as the saved name. Saving
 * recreates the activity.
 */
public class DevSplashFragment extends BaseFragment {

	private FragmentDevsplashBinding binding;

	@Inject
	/* package */ LocationService userRepository;

	private String lastName;

	private SplashViewModel viewModel; // Declaración del ViewModel

	final Handler handler = new Handler();

	// Returns a new instance of this fragment for the given section
	public static final DevSplashFragment newInstance() {
		return new DevSplashFragment();
	}

	/**
	 * Injection and the ViewModel are set up before super.onCreate. The ViewModel is scoped to the
	 * activity, so other fragments of that activity asking for SplashViewModel share it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
		// Inicializar el ViewModel usando el ViewModelFactory inyectado
		viewModel = new ViewModelProvider(requireActivity(), viewModelFactory)
			.get(SplashViewModel.class);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(
		LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState
	) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.info("DevSplash", "onCreateView");
		requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.status_bar_register));
		if (savedInstanceState != null) {
			onArgumentsReceived(savedInstanceState);
		}

		binding = FragmentDevsplashBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		binding = null;
		super.onDestroyView();
	}

	@Override protected void onArgumentsReceived(Bundle bundle) {}

	// Inicializar ViewModels y configurar componentes
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Called with null first, so the endpoint shows lastName, or the current country's default
		// name when that is empty.
		updateDisplay(null);

		Country pais = userRepository.getCountry();
		// The current country is written to preferences every time the view is created.
		preferencesService.saveUserCountry(pais);

		binding.countrySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentActivity acv = getActivity();
				if(acv instanceof InitActivity) {
					((InitActivity) acv).showInfoDialog();
				}
			}
		});

		binding.saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitName();
			}
		});

		binding.defaultButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveName(preferencesService.getDefaultEndpoint());
			}
		});

		// Configurar el botón de retroceso
		binding.actionBarBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((InitActivity)getActivity()).navigateToLogin();
			}
		});

		// The isAdded guard ignores updates that arrive once the fragment is detached.
		userRepository.getCountryLiveData().observe(getViewLifecycleOwner(), c -> updateIfAdded(c));

		// Cleared on every view creation, with the timestamp set back to 0 and the cached value to
		// null.
		preferencesService.setAdminsCacheTimestamp(0L);  // Reinicia el timestamp
		preferencesService.setAdminsCache(null);  // Resetea el valor cacheado
	}

	private void updateIfAdded(Country c) {
		if(isAdded())
			updateDisplay(c);
	}

	private void updateDisplay(Country country) {
		// Flag and name always come from getCountry2, not from the argument. The argument only
		// supplies the endpoint text.
		binding.countryFlag.setImageResource(userRepository.getCountry().getFlagResId());
		binding.countryName.setText(userRepository.getCountry().getCode());
		if(country!=null) {
			lastName = country.getBaseUrl();
		}else{
			if(this.lastName==null || lastName.isEmpty()) {
				lastName = preferencesService.getEndpoint(userRepository.getCountry());
			}
		}

		binding.endpoint.setText(lastName);

	}

	private void saveName(String defaultName) {
		// Guardar el nombre en las preferencias
		preferencesService.setEndpoint(defaultName);
		// The steps run in this order: persist, resolve the country, push it to the repository and
		// ViewModel, apply its locale, then recreate the activity 1000 ms later.
		binding.endpoint.setText(defaultName);

		// Buscar el país correspondiente al nombre ingresado
		Country country = findTypeByName(defaultName);

		// Actualizar el país en el repositorio
		userRepository.userChangesCountry(country);  // Cambia el país según el contenido ingresado
		viewModel.updateCurrentCountry(getTuActivity(),country);
		DateTextUtils.setLocale(country.getLocale());
		ToastUtils.makeToast(getActivity(), "Datos guardados correctamente", Toast.LENGTH_LONG).show();
		handler.postDelayed(this::recreateActivity, 1000);
	}

	public void submitName() {
		// Reset errors
		binding.endpoint.setError(null);
		boolean isError;
		View focusView = null;

		// Store values at the time of the login attempt.
		lastName = binding.endpoint.getText().toString();

		// Only empty text is rejected; whitespace-only text is saved as is. lastName already holds
		// the text either way.
		if (TextUtils.isEmpty(lastName)) {
			binding.endpoint.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired);
			focusView = binding.endpoint;
			isError = true;
		} else  {
			isError = false;
		}

		if (isError) {
			// There was an error; focus the field with the error.
			focusView.requestFocus();
		} else {
			saveName(lastName);
		}
	}

	private void recreateActivity() {
		if (!isAdded()) {
			return;
		}
		AbstractActivity tuActivity = getTuActivity();
		tuActivity.recreate();
	}

	private Country findTypeByName(String name) {
		for (Country tipo : Country.values()) {
			// Exact, case-sensitive match, and the first country in declaration order wins.
			if (tipo.getBaseUrl().equals(name)) {
				return tipo;  // Retorna el tipo correspondiente
			}
		}

		// Si no se encuentra un tipo predefinido, se usa el país actual con la URL indicada
		Country country = userRepository.getCountry();  // Obtiene el país actual
		// No match: the object from getCountry2 is changed in place, not copied, and reports the
		// new base URL afterwards.
		country.setBaseUrl(name);  // Establece la base URL

		return country;  // Devuelve el país con el valor personalizado
	}
}
