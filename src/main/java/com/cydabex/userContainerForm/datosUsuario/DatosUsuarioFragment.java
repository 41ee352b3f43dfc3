/*
 * Shows and edits the signed-in user's profile, and lets the user change password, verify email,
 * change avatar, log out or delete the account. onViewCreated fills the form from the AllInfo
 * cached by boletosService and wires the listeners. submitChanges validates the fields and sends
 * an edited copy of the user through ChangeDataTask. ChangeDataTask, VerifyMailTask and
 * DeleteAccountTask share one status enum; each onResult turns the status into a dialog, toast,
 * logout, maintenance screen or SMS verification dialog that re-runs the same task.
 * endPointConfigService decides the regional layout: document type, expiry date, issuing entity
 * and dashed postal code in one mode, and state and country codes plus a KYC route in another. A
 * KYC status LiveData and a password-rule view model decide which blocks and checklist items are
 * visible.
 */
package com.cydabex.userContainerForm.datosUsuario;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Kyc;
import com.cydabex.beans.StateInfo;
import com.cydabex.beans.TelephoneCountry;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.UserInfoExtra;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.events.EventSaveData;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.dialogs.customDialog.PhonePrefixDialog;
import com.cydabex.dialogs.verification.VerificationSmsDialogBuilder;
import com.cydabex.fragments.AbstractFragment;
import com.cydabex.fragments.DatePickerDialogFragment;
import com.cydabex.knowYourClient.KycActivity;
import app.identity.KnowYourClientViewModel;
import com.cydabex.library.databinding.FragmentDatosUsuarioBinding;
import com.cydabex.library.databinding.UserImageLayoutBinding;
import com.cydabex.login.utils.UserDataUtils;
import com.cydabex.passwordRealTimeValidation.PassRealTimeValidationViewModel;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.ServiceException;
import com.cydabex.services.UserService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpLoginException;
import com.cydabex.services.http.RestOperationException;
import com.cydabex.services.http.CydaBexMaintenanceException;
import com.cydabex.services.http.VerificationRequiredException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.update.UpdateRequiredException;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.ExtensionsKt;
import com.cydabex.utils.ImagePicker;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.PhoneFormatterTextWatcher;
import com.cydabex.utils.TaskLegacy;
import com.cydabex.utils.ToastCustomUtils;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.customViews.ArrayAdapterWithHint;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.Years;

import rx.SingleSubscriber;

/**
 * The host can be DatosUsuarioActivity or UserContainerActivity, and some branches check which one
 * it is. onViewCreated reads scrollOnStart, showPhoneVerification and readOnly, so their setters
 * only take effect if called before the view is built. shouldRefreshData is read later, when
 * ChangeDataTask succeeds. The view binding is only valid between onCreateView and onDestroyView.
 */
public class DatosUsuarioFragment extends AbstractFragment {

	protected static final String TAG = "DATOS_USUARIO";
	/**
	 * The injected services stay null until onCreate asks the app component to inject this
	 * fragment. Nothing here reads them before that point.
	 */
	@Inject
	UserService userService;
	@Inject
	BoletosService boletosService;
	@Inject
	AllInfoStore allInfoStore;
	/**
	 * Both watchers are created only when the stored phone is unverified, in the same branch that
	 * wires the prefix buttons. So they exist whenever the prefix picker can be opened and
	 * onPrefixSelected updates them.
	 */
	PhoneFormatterTextWatcher phoneWatcher;
	PhoneFormatterTextWatcher mobilePhoneWatcher;
	private PassRealTimeValidationViewModel passRealTimeValidationViewModel;
	private KnowYourClientViewModel knowYourClientViewModel;

	/**
	 * These two flags choose the region input. hasStates with province autocomplete gives a
	 * read-only region filled from the postal code. hasAllStates gives a spinner of all states.
	 * Otherwise region is free text. They are computed in onViewCreated, and submitChanges reads
	 * them again to pick the matching source.
	 */
	private boolean hasStates;
	private boolean hasAllStates;
	/**
	 * Assigned at the end of onViewCreated with 50x50 px bounds. Error calls made earlier in that
	 * method, such as the one in setBirthDate while the form is filled, pass whatever value the
	 * field holds at that moment.
	 */
	private Drawable errorIcon;

	/**
	 * Non-null while a save is in flight. submitChanges and confirmDeleteAccount return early
	 * while it is set, and ChangeDataTask.onResult clears it first thing.
	 */
	private ChangeDataTask changeDataTask = null;
	private FragmentDatosUsuarioBinding binding;
	private ArrayAdapter stateAdapter;
	
	private VerifyMailTask verifyMailTask = null;
	/**
	 * Posts the connection-error toasts of the task results and the delayed scroll after the
	 * password field gains focus.
	 */
	final Handler handler = new Handler();
	private boolean scrollOnStart = false;
	private boolean readOnly = false;
	private boolean showPhoneVerification = false;
	private boolean shouldRefreshData = false;
	/**
	 * The telephone country whose code is shown beside both phone inputs. onViewCreated picks it
	 * by prefix match or falls back to the current location. The prefix picker replaces it.
	 * submitChanges prepends its numeric code to the saved phone.
	 */
	private TelephoneCountry selectedCountry = null;
	/**
	 * The email loaded from the stored user. submitChanges compares it with the typed email to
	 * tell isValidEmail whether the address changed.
	 */
	private String userCode = null;

	/**
	 * The screen shows dates with the shared DateUtils.dateFormat. submitChanges sends the birth
	 * date with DateUtils.isoDateFormat instead.
	 */
	private final SimpleDateFormat birthDateFormat = DateUtils.dateFormat;
	/**
	 * Stays empty unless setupStateSpinner fills it with the endpoint's full state list.
	 * fillStateSpinner checks membership against this raw list, not against the adapter.
	 */
	private List states = new ArrayList<>();
	/**
	 * The identity document type currently chosen. The spinner and fillDocumentFromExtra set it.
	 * It drives the document length filter, the format check in isDocumentNumberValid, the
	 * issuing-entity rule and the issuing entity sent on save.
	 */
	private TipoDocumentoPT documentType   = TipoDocumentoPT.NO_SELECCIONADO;

	/**
	 * The constant order must match the spinner built in setupDocumentSpinner: hint first, then
	 * the five labels in this order. The code maps a position with values()[position] and a type
	 * back with setSelection(ordinal()), so reordering either side selects the wrong document.
	 */
	public enum TipoDocumentoPT {
		NO_SELECCIONADO,
		TARJETA_CUIDADANA,
		CEDULA_IDENTIDAD,
		TARJETA_RESIDENCIA,
		PASAPORTE,
		TARJETA_EXTRANJERO
		}

	/**
	 * The name() of these constants is what submitChanges stores as the document type.
	 * fillDocumentFromExtra matches the same strings when reading it back.
	 */
	public enum DocumentTypeToSendRequest {
		CARTAO_CIDADAO,
		BILHETE_IDENTIDADE,
		CARTAO_RESIDENTE,
		PASSAPORTE,
		CARTAO_IDENTIFICACAO_ESTRANGERIA
	}

	/**
	 * Registered as a field initializer because AndroidX requires result launchers to be
	 * registered before the fragment is started. The phone verification screen and the KYC screen
	 * both report back through onActivityResultReceived.
	 */
	ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(),
			this::onActivityResultReceived
	);

	/**
	 * Every result code is first forwarded to the host with setResult. RESULT_OK finishes the host
	 * only when it is a DatosUsuarioActivity, and then locks the phone inputs. Code 66 finishes
	 * the host. Any other code is only forwarded.
	 */
	private void onActivityResultReceived(ActivityResult result) {
		getAbstractActivity().setResult(result.getResultCode());
		switch (result.getResultCode()) {
			case Activity.RESULT_OK:
				if (getAbstractActivity() instanceof DatosUsuarioActivity) {
					requireActivity().finish();
				}
				lockReadOnlyFields();
				break;
			case 66:
				getAbstractActivity().finish();
				break;
		}
	}

	/**
	 * Shared by the three tasks, though not each task returns every value. REST_OPERATION_ERROR
	 * comes only from ChangeDataTask. Each onResult handles OK, LOGIN_INCORRECT, MAINTENANCE_MODE
	 * and VERIFICATION_NEEDED explicitly and sends the rest to a generic branch or a message
	 * dialog.
	 */
	enum ChangeDataStatus{
		OK,
		LOGIN_INCORRECT,
		HTTP_ERROR,
		UNEXPECTED_ERROR,
		MAINTENANCE_MODE,
		VERIFICATION_NEEDED,
		REST_OPERATION_ERROR
	}

	/**
	 * Calls deleteAccount2 off the main thread, then handles the outcome. On success or a login
	 * error the session ends. When verification is needed, an SMS dialog is shown that starts a
	 * fresh DeleteAccountTask once the user is verified.
	 */
	public class DeleteAccountTask extends TaskLegacy<Void, ChangeDataStatus> {

		private String errorMessage;
		/**
		 * Stays 0 when the server's verification info carries no retry seconds. The SMS dialog
		 * receives that 0.
		 */
		private long retrySeconds=0;

		@Override
		public Object process(Void input, Continuation<? super ChangeDataStatus> $completion) {
			try{
				userService.deleteAccount2();
				return ChangeDataStatus.OK;
			}catch (HttpLoginException ex){
				return ChangeDataStatus.LOGIN_INCORRECT;
			}catch (HttpException ex){
				this.errorMessage = ex.getMessage();
				return ChangeDataStatus.HTTP_ERROR;
			}catch (ServiceException ex){
				return ChangeDataStatus.UNEXPECTED_ERROR;
			}catch (CydaBexMaintenanceException ex){
				return ChangeDataStatus.MAINTENANCE_MODE;
			}catch (VerificationRequiredException e) {
				VerificationRequiredRestOperation operation = e.getRestOperation();
				if (operation.getInfo() != null && operation.getInfo().getSecondsToRetry() != null) {
					retrySeconds = operation.getInfo().getSecondsToRetry();
				}
				return ChangeDataStatus.VERIFICATION_NEEDED;
			}
		}

		@Override
		public void onResult(ChangeDataStatus result) {
			setLoadingVisible(false);
			if(ChangeDataStatus.OK.equals(result)){
				getAbstractActivity().logout();
			}else if(ChangeDataStatus.LOGIN_INCORRECT.equals(result)){
				ToastCustomUtils.makeToast(getAbstractActivity(),CydaBexApp.strings.withKey.global.incorrectLogin,Toast.LENGTH_LONG).show();
				getAbstractActivity().logout();
			}else if (ChangeDataStatus.MAINTENANCE_MODE.equals(result)) {
				getAbstractActivity().showMaintenanceIfResumed();
			} else if (ChangeDataStatus.VERIFICATION_NEEDED.equals(result)) {
				// The dialog gets the user from the cached AllInfo rather than from a local copy.
				// Its success callback runs retryDeleteAccount.
				new VerificationSmsDialogBuilder(boletosService.getAllInfoSaved2().getUserInfo(), userService, retrySeconds, viewModelExceptionManager, activity -> {
					retryDeleteAccount(activity);
					return Unit.INSTANCE;
				}).build(getAbstractActivity()).show();
			}else if (ChangeDataStatus.HTTP_ERROR.equals(result)) {
				if(errorMessage!=null) {
					getAbstractActivity().createMessageDialog(errorMessage).show();
				}else{
					ToastCustomUtils.makeToast(getAbstractActivity(), CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG).show();
				}
			}else{
				// UNEXPECTED_ERROR and anything else unhandled end here. The toast is posted
				// through the handler instead of shown inline.
				handler.post(new Runnable() {
					@Override
					public void run() {
						ToastCustomUtils.makeToast(getAbstractActivity(), CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG).show();
					}
				});
			}
		}

		/**
		 * Builds a new task instance, because the one that got VERIFICATION_NEEDED has already
		 * completed.
		 */
		private Unit retryDeleteAccount(AbstractActivity activity) {
			new DeleteAccountTask().execute();
			return Unit.INSTANCE;
		}
	}

	/**
	 * Sends one prepared UserInfo to changeData2. onResult then decides between phone
	 * verification, KYC, a confirmation dialog or an error display, depending on the stored user's
	 * verification flags and showPhoneVerification.
	 */
	public class ChangeDataTask extends TaskLegacy<Void, ChangeDataStatus> {

		UserInfo userInfo;
		/**
		 * For VERIFICATION_NEEDED this holds the retry seconds as text, which onResult parses back
		 * with Long.parseLong. For example, 30 seconds becomes "30" and then 30L. For the error
		 * statuses it holds the exception message.
		 */
		String errorMessage;

		public ChangeDataTask(UserInfo userInfo) {
			this.userInfo = userInfo;
		}

		@Override
		public Object process(Void input, Continuation<? super ChangeDataStatus> $completion) {
			try {
				userService.changeData2(userInfo);
				return ChangeDataStatus.OK;
			} catch (RestOperationException ex) {
				this.errorMessage = ex.getMessage();
				return ChangeDataStatus.REST_OPERATION_ERROR;
			} catch (HttpLoginException ex) {
				return ChangeDataStatus.LOGIN_INCORRECT;
			} catch (HttpException ex) {
				return ChangeDataStatus.HTTP_ERROR;
			} catch (ServiceException ex) {
				this.errorMessage = ex.getMessage();
				return ChangeDataStatus.UNEXPECTED_ERROR;
			} catch (CydaBexMaintenanceException ex) {
				return ChangeDataStatus.MAINTENANCE_MODE;
			} catch (UpdateRequiredException ex) {
				this.errorMessage = ex.getMessage();
				return ChangeDataStatus.UNEXPECTED_ERROR;
			} catch (VerificationRequiredException e) {
				VerificationRequiredRestOperation operation = e.getRestOperation();
				// Defaults to 0 so the string stored below is always a parsable number, even
				// without retry info.
				Long secondsToRetry = 0L;
				if (operation.getInfo() != null && operation.getInfo().getSecondsToRetry() != null) {
					secondsToRetry = operation.getInfo().getSecondsToRetry();
				}
				this.errorMessage = secondsToRetry.toString();
				return ChangeDataStatus.VERIFICATION_NEEDED;
			}
		}

		@Override
		public void onResult(ChangeDataStatus result) {
			// The field is cleared before anything else, so a new save can be started even if a
			// branch below returns early.
			changeDataTask = null;
			setLoadingVisible(false);
			final Context context = getContext();
			// Every branch below reads the cached AllInfo, so the method stops here without it.
			// Returning here also skips the setSubmitEnabled(true) at the end.
			if (boletosService.getAllInfoSaved2() == null) {
				LoggerService.logWarning(TAG, "allInfoSaved is null");
				return;
			}

			if (ChangeDataStatus.OK.equals(result)) {
				// The flags are read from the cached AllInfo, not from the submitted userInfo.
				if (!boletosService.getAllInfoSaved2().getUserInfo().isMailVerificado()) {
					binding.email.setCompoundDrawables(null, null, null, null);
					binding.emailKycBlock.email.setCompoundDrawables(null, null, null, null);
				}
				// Verification flow: an unverified phone opens the phone verification screen in
				// required mode with the refresh flag from markDataChanged. A verified phone
				// reports RESULT_OK to the host and closes it.
				if (showPhoneVerification) {
					if (!boletosService.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()) {
						Intent intent = VerificarTelefonoActivity.createIntent(getAbstractActivity(), true, shouldRefreshData);
						activityResultLauncher.launch(intent);
					} else {
						getAbstractActivity().setResult(Activity.RESULT_OK);
						getAbstractActivity().finish();
					}
				} else if (!boletosService.getAllInfoSaved2().getUserInfo().isTelefonoVerificado()) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (endPointConfigService.isUsa()) {
								openKycActivity();
							} else{
								Intent intent = VerificarTelefonoActivity.createIntent(getAbstractActivity(), false, shouldRefreshData);
								activityResultLauncher.launch(intent);
							}
						}
					});
				} else if (context != null) {
					getAbstractActivity().createMessageDialog(CydaBexApp.strings.withKey.userProfile.userData.confirmOk).show();
					binding.userNameLabel.setText(userInfo.getNombreYApellidos());
				}
			} else if (ChangeDataStatus.LOGIN_INCORRECT.equals(result)) {
				ToastCustomUtils.makeToast(getAbstractActivity(), CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG).show();
				getAbstractActivity().logout();
			} else if (ChangeDataStatus.UNEXPECTED_ERROR.equals(result)) {
				getAbstractActivity().createMessageDialog(errorMessage).show();
			} else if (ChangeDataStatus.MAINTENANCE_MODE.equals(result)) {
				getAbstractActivity().showMaintenanceIfResumed();
			} else if (ChangeDataStatus.VERIFICATION_NEEDED.equals(result)) {
				// Parses the seconds that process stored in errorMessage. The dialog's success
				// callback re-sends the same userInfo.
				new VerificationSmsDialogBuilder(userInfo, userService, Long.parseLong(errorMessage), viewModelExceptionManager, activity -> {
					retryChangeData(activity);
					return Unit.INSTANCE;
				}).build(getAbstractActivity()).show();
			} else if (ChangeDataStatus.REST_OPERATION_ERROR.equals(result)) {
				getAbstractActivity().createMessageDialog(errorMessage).show();
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (context != null) {
							ToastCustomUtils.makeToast(getAbstractActivity(), CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG).show();
						}
					}
				});
			}
			// Re-enables the submit buttons for every status that reaches this line, including the
			// OK branches that opened another screen.
			setSubmitEnabled(true);
		}

		private Unit retryChangeData(AbstractActivity abstractActivity) {
			new ChangeDataTask(userInfo).execute();
			return Unit.INSTANCE;
		}
	}

	/**
	 * Builds a Date from the picker's day, month and year, starting from the current local
	 * date-time. Joda's withMonthOfYear takes 1 to 12. The day is set last: withMonthOfYear may
	 * clamp today's day to the new month's length, and withDayOfMonth then overwrites it. For
	 * example, day 5, month 3 in a chosen year gives the 5th of March at local midnight.
	 */
	private Unit onExpirationDateSelected(Integer day, Integer month, Integer year) {
		LocalDateTime localDateTime = new LocalDateTime();
		localDateTime = localDateTime.withYear(year);
		localDateTime = localDateTime.withMonthOfYear(month);
		localDateTime = localDateTime.withDayOfMonth(day);
		setBirthDateText(localDateTime.toLocalDate().toDateTimeAtStartOfDay().toDate());
		return Unit.INSTANCE;
	}

	/**
	 * Despite its name, writes the document expiry field, not the birthday. The Date goes into the
	 * view tag and the formatted text into the field. A null date leaves the field empty.
	 */
	private void setBirthDateText(Date date) {
		String dateString = "";
		if(date != null) {
			dateString += DateUtils.dateFormat.format(date);
		}
		binding.documentDate.setText(dateString);
		binding.documentDate.setTextColor(Color.BLACK);
		binding.documentDate.setTag(date);
	}

	/**
	 * Asks the server to send a verification mail. On OK it shows the string returned by
	 * verifyMail2 as a dialog message.
	 */
	public class VerifyMailTask extends TaskLegacy<Void, ChangeDataStatus> {

		/**
		 * Holds either the service error message, shown as a dialog, or the retry seconds as text
		 * for VERIFICATION_NEEDED. It stays null when no seconds were given, and onResult then
		 * passes 0.
		 */
		private String retryMessage;
		private String verifiedEmail;

		@Override
		public Object process(Void input, Continuation<? super ChangeDataStatus> $completion) {
			try{
				verifiedEmail = userService.verifyMail2();
				return ChangeDataStatus.OK;
			}catch (HttpLoginException ex){
				return ChangeDataStatus.LOGIN_INCORRECT;
			}catch (HttpException ex){
				return ChangeDataStatus.HTTP_ERROR;
			}catch (ServiceException e) {
				this.retryMessage = e.getMessage();
				return ChangeDataStatus.UNEXPECTED_ERROR;
			} catch (CydaBexMaintenanceException ex) {
				return ChangeDataStatus.MAINTENANCE_MODE;
			} catch (VerificationRequiredException e) {
				VerificationRequiredRestOperation operation = e.getRestOperation();
				if (operation.getInfo() != null && operation.getInfo().getSecondsToRetry() != null) {
					retryMessage = operation.getInfo().getSecondsToRetry().toString();
				}
				return ChangeDataStatus.VERIFICATION_NEEDED;
			}
		}

		@Override
		public void onResult(ChangeDataStatus result) {
			setLoadingVisible(false);
			if(ChangeDataStatus.OK.equals(result)){
				getAbstractActivity().createMessageDialog(verifiedEmail).show();
			}else if(ChangeDataStatus.LOGIN_INCORRECT.equals(result)){
				ToastCustomUtils.makeToast(getAbstractActivity(),CydaBexApp.strings.withKey.global.incorrectLogin,Toast.LENGTH_LONG).show();
				getAbstractActivity().logout();
			}else if (ChangeDataStatus.UNEXPECTED_ERROR.equals(result)) {
				getAbstractActivity().createMessageDialog(retryMessage).show();
			}else if (ChangeDataStatus.MAINTENANCE_MODE.equals(result)) {
				getAbstractActivity().showMaintenanceIfResumed();
			} else if (ChangeDataStatus.VERIFICATION_NEEDED.equals(result)) {
				new VerificationSmsDialogBuilder(boletosService.getAllInfoSaved2().getUserInfo(), userService, retryMessage != null ? Long.parseLong(retryMessage) : 0L, viewModelExceptionManager, activity -> {
					retryVerifyMail(activity);
					return Unit.INSTANCE;
				}).build(getAbstractActivity()).show();
			}else{
				// HTTP_ERROR and any unhandled status show the connection toast, posted through
				// the handler.
				handler.post(() -> showConnectionError());
			}
			
		}

		private void showConnectionError() {
			ToastCustomUtils.makeToast(getAbstractActivity(), CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG).show();
		}

		private Unit retryVerifyMail(AbstractActivity abstractActivity) {
			new VerifyMailTask().execute();
			return Unit.INSTANCE;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		EventBus.getDefault().register(this);

		((CydaBexApp)getActivity().getApplication()).getAppComponent().inject(this);

		super.onCreate(savedInstanceState);
		// Both view models are scoped to this fragment. The KYC one is built with
		// viewModelFactory; the password one with the default factory.
		knowYourClientViewModel = new ViewModelProvider(this, viewModelFactory).get(KnowYourClientViewModel.class);
		passRealTimeValidationViewModel = new ViewModelProvider(this).get(PassRealTimeValidationViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		LoggerService.logDebug(TAG, "onCreateView");
		binding = FragmentDatosUsuarioBinding.inflate(inflater, container, false);
		if (savedInstanceState != null) {
			onReadArguments(savedInstanceState);
		}
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		// unsubscribe to event-bus
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Dropping the binding stops the fragment from holding the destroyed views.
		binding = null;
		super.onDestroyView();
	}

	@Override
	protected void onReadArguments(Bundle arguments) {
	}

	/**
	 * Lets the host trigger the same validation and save as the on-screen buttons by posting an
	 * EventSaveData on the default EventBus.
	 */
	public void onEvent(EventSaveData eventSaveData) {
		submitChanges();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (changeDataTask != null && !changeDataTask.isDone())
			changeDataTask.cancel();
		if (verifyMailTask != null && !verifyMailTask.isDone()) {
			verifyMailTask.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		RxUtils.subscribe(boletosService.refreshAllInfoSingle(), new SingleSubscriber<AllInfo>() {
			@Override
			public void onSuccess(AllInfo result) {
				hideKycLayouts();
				knowYourClientViewModel.loadKycStatus();
				binding.name.setText(result.getUserInfo().getNombre());
				binding.surname.setText(result.getUserInfo().getApellidos());
				binding.userNameLabel.setText(result.getUserInfo().getNombreYApellidos());
			}

			@Override
			public void onError(Throwable error) {
				LoggerService.Companion.logError(TAG, "Problem refreshing allInfo");
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The document field is shown only when endPointConfigService requires it or the document
		// mode is active.
		if (!endPointConfigService.isNifRequired() && !endPointConfigService.isPortugal()) {
			binding.nif.setVisibility(View.GONE);
		}
		if (showPhoneVerification) {
			binding.stepsView.setVisibility(View.VISIBLE);
			binding.infoContainer.setVisibility(View.VISIBLE);
		}

		// Waits for the first layout so the container's screen position is known, then removes the
		// listener so the scroll happens once.
		if (scrollOnStart) {
			final ViewTreeObserver vto = binding.scrollView.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					scrollToInitialPosition();
				}
			});
		}

		binding.saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitChanges();
			}
		});

		binding.continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitChanges();
			}
		});

		binding.deleteAccountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDeleteAccount();
			}
		});
		
		// Each password rule text follows its own LiveData. Values are styled in
		// applyValidationStyle: null is neutral, true is a check, false is a cross.
		observeValidation(passRealTimeValidationViewModel.getUpperValid(), binding.passwordValidations.upperValidation);
		observeValidation(passRealTimeValidationViewModel.getLowerValid(), binding.passwordValidations.lowerValidation);
		observeValidation(passRealTimeValidationViewModel.getNumberValid(), binding.passwordValidations.numberValidation);
		observeValidation(passRealTimeValidationViewModel.getSpecialCharValid(), binding.passwordValidations.specialCharValidation);
		observeValidation(passRealTimeValidationViewModel.getLengthValid(), binding.passwordValidations.lengthValidation);
		binding.passwordValidations.validationsContainer.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.edit_text_selector));

		// When every rule passes, the list of rules collapses into a single green check.
		passRealTimeValidationViewModel.getAllValid().observe(getViewLifecycleOwner(), valid -> {
			setKycStatusVisibility(valid);
		});
		
		binding.newPassword.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChange(v, hasFocus));

		// Every edit re-runs the password rules, so the checklist updates while the user types.
		binding.newPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				passRealTimeValidationViewModel.validatePassword(s.toString());
			}
		});

		binding.showPasswordButton.setOnClickListener(v -> this.togglePasswordVisibility(v));

		binding.showRepeatPasswordButton.setOnClickListener(v -> this.toggleRepeatPasswordVisibility(v));


		// Logging out asks for confirmation first. On OK the dialog closes, the activity logs out,
		// and the stored promocode, its info and the session are cleared.
		binding.logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ICustomDialogOkListener listener = new ICustomDialogOkListener() {
					@Override
					public void ok(Dialog dialog) {
						dialog.dismiss();

						getAbstractActivity().onDeveloperVersionActivated();
						getAbstractActivity().logout();
						LoggerService.Companion.logInfo(TAG, "Promocode: clearing (ending session)");
						preferencesService.setPromocode(null);
						preferencesService.setPromocodeInfo(null);
						preferencesService.clearSession();
					}

					@Override
					public boolean showProgressOnClick() {
						return true;
					}
				};


				Dialog confirmChangeUserDialog = getAbstractActivity().createCustomDialog(CydaBexApp.strings.withKey.menu.changeUserConfirm, listener, false);
				confirmChangeUserDialog.setCancelable(true);

				confirmChangeUserDialog.show();
			}
		});

		// The same filter instance goes on name and surname, so both reject typed chunks that
		// UserDataUtils.isValidUserName refuses.
		InputFilter nameCharsFilter =
				DatosUsuarioFragment::filterNameChars;
		InputFilter[] filters = {
				nameCharsFilter,
		};
		binding.name.setFilters(filters);
		binding.surname.setFilters(filters);
		binding.profileBackground.animateBackground();

		// hasAllStates is never set in the document mode (isPortugal), so that mode doesn't get
		// the state spinner.
		hasStates = !endPointConfigService.getEndPoint().getStates().isEmpty();
		hasAllStates = !endPointConfigService.getEndPoint().getAllStates().isEmpty() && !endPointConfigService.isPortugal();
		if (endPointConfigService.hasProvinceAutocomplete() && hasStates) {
			setupProvinceAutocomplete();
		} else if (hasAllStates) {
			setupStateSpinner();
		}

		// Document mode: adds the document spinner, the issuing-country picker and the dashed
		// postal code, hides the country field, shows the document expiry date, and wires the date
		// and issuing-entity pickers.
		if(endPointConfigService.isPortugal()){
			setupDocumentSpinner();
			setupPhonePrefixClick();
			setupPostalCodeFormatter();
			binding.country.setVisibility(View.GONE);
			binding.countryWrapper.setVisibility(View.GONE);
			binding.documentDateWrapper.setVisibility(View.VISIBLE);
			binding.documentDateWrapper.setOnClickListener(v -> onShowDatePickerClick(v));
			binding.issuingEntityWrapper.setOnClickListener(v -> onCountryPickerClick(v));
		}

		// Without cached AllInfo or a user the form can't be filled. showDataNotAvailable then
		// shows a toast and finishes the host.
		AllInfo allInfo = boletosService.getAllInfoSaved2();
		if (allInfo != null) {
			UserInfo user = allInfo.getUserInfo();

			if (user != null) {
				binding.userNameLabel.setText(user.getNombreYApellidos());
				// The avatar views are bound from the same root, so this binding is reused later
				// when a new picture is uploaded.
				final UserImageLayoutBinding userImageLayoutBinding = UserImageLayoutBinding.bind(binding.getRoot());
				ViewUtils.bindUserAvatar(user, userImageLayoutBinding.userInitials, userImageLayoutBinding.userImage);

				binding.email.setText(user.getCodigo());
				binding.emailKycBlock.email.setText(user.getCodigo());
				userCode = user.getCodigo();
				binding.name.setText(user.getNombre());
				binding.surname.setText(user.getApellidos());
				binding.address.setText(user.getDireccion());
				binding.location.setText(user.getPoblacion());

				// Fills the region with the same three-way choice used to set it up, so the stored
				// province lands in the kind of input that is showing.
				if (endPointConfigService.hasProvinceAutocomplete() && hasStates) {
					fillPostalCodeAndProvince(user);
				} else if (hasAllStates) {
					fillStateSpinner(user);
				} else {
					fillProvinceFields(user);
				}

				List<TelephoneCountry> countries = TelephoneCountry.getCountriesOrderedByName();

				// USA mode stores a country code and shows its display name, defaulting to the
				// name for "US". Document mode shows the fixed "PT" name in the hidden region
				// field. Other modes show the stored country text as is.
				if (endPointConfigService.isUsa()) {
					if (user.getPais() != null) {
						binding.country.setText(getCountryNameByCode(user.getPais()));
					} else {
						binding.country.setText(getCountryNameByCode("US"));
					}
				} else if(endPointConfigService.isPortugal()){
					binding.region.setText(getCountryNameByCode("PT"));
					binding.region.setEnabled(false);
					binding.regionWrapper.setVisibility(View.GONE);

					// The expiry date is shown as stored text, so its view tag stays unset until
					// the picker is used.
					if (user.getExtra().getDocumentExpirationDate() != null) {
						binding.documentDate.setText(user.getExtra().getDocumentExpirationDate());
						binding.documentDate.setTextColor(Color.BLACK);
					}
					if (user.getExtra().getDocumentIssuingEntity() != null) {
						binding.emailCountry.setText(getCountryNameByCode(user.getExtra().getDocumentIssuingEntity()));
						binding.emailCountry.setTextColor(Color.BLACK);
					}
					fillDocumentFromExtra(user.getExtra());
				} else {
					binding.country.setText(user.getPais());
				}

				// Tapping the country opens the country picker and shows the chosen country's
				// display name. This applies in every mode.
				binding.country.setOnClickListener(new View.OnClickListener() {

					private Unit updateCountry(TelephoneCountry country) {
						binding.country.setText(country.getDisplayCountry());
						return null;
					}

					@Override
					public void onClick(View v) {
						PhonePrefixDialog dialog = new PhonePrefixDialog(getAbstractActivity(),
								CydaBexApp.strings.withKey.userProfile.verifyPhone.selectCountryOrRegion, true, localeNeutralCountry ->
								updateCountry(localeNeutralCountry)
						);
						dialog.show();
					}

				});

				// Picks the telephone country whose code prefixes the stored phone once "+" and
				// spaces are removed. When several codes match, the numerically largest is kept;
				// for nested prefixes such as 3 and 35 on "35…", that is the longer one.
				if (StringUtils.j(user.getTelefono())) {
					for (TelephoneCountry country : countries) {
						if (user.getTelefono().replace("+", "").replace(" ", "").startsWith(String.valueOf(country.getTelephoneCode()))) {

							if (selectedCountry == null || country.getTelephoneCode() > selectedCountry.getTelephoneCode()) {
								selectedCountry = country;
							}

						}
					}

				}
				// With no stored phone or no match, the prefix falls back to the country reported
				// by locationService.
				if (selectedCountry == null) {
					selectedCountry = new TelephoneCountry(locationService.getCurrentCountry().getCountryCode(), locationService.getCurrentCountry().getTelephoneCode());
				}

				String phoneNumber = user.getTelefono();


				// With no stored phone, the SIM's line number is tried, but only when
				// READ_PHONE_NUMBERS is granted and the SDK is below Q. Otherwise the field starts
				// empty.
				if (phoneNumber == null || phoneNumber.isEmpty()) {
					if (ContextCompat.checkSelfPermission(getAbstractActivity(), Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						TelephonyManager tMgr = (TelephonyManager) getAbstractActivity().getSystemService(Context.TELEPHONY_SERVICE);
						if (tMgr != null && tMgr.getLine1Number() != null) {
							phoneNumber = tMgr.getLine1Number().replace("+", "");
						} else {
							phoneNumber = "";
						}
					} else {
						phoneNumber = "";
					}
				}

				if (StringUtils.j(phoneNumber) && selectedCountry != null) {
					phoneNumber = phoneNumber.replace("+", "").replace(" ", "");
					// The country code is dropped only when the number begins with it. With code 34,
					// "34612345678" becomes "612345678".
					String prefix = String.valueOf(selectedCountry.getTelephoneCode());
					if (phoneNumber.startsWith(prefix)) {
						phoneNumber = phoneNumber.substring(prefix.length());
					}
				}
				// The national part is formatted for the selected country, and both phone inputs
				// get the same text.
				binding.mobile.setText(getAbstractActivity().formatPhoneNumber(phoneNumber, selectedCountry.getCountryCode()));
				binding.phoneKycBlock.phoneNumber.setText(getAbstractActivity().formatPhoneNumber(phoneNumber, selectedCountry.getCountryCode()));

				// Sets the "+code" labels and the flag without validating the number.
				updatePhonePrefix(false);
				// In document mode the document number comes from the extra data; elsewhere it
				// comes from the cif field.
				if(endPointConfigService.isPortugal()){
					binding.nif.setText(user.getExtra().getDocumentNumber());
				}else {
					binding.nif.setText(user.getCif());
				}
				// Also marks the birthday with the under-age error when the stored date is less
				// than 18 years ago.
				setBirthDate(user.getFechaNacimiento());

				// Clicking or focusing the birthday field or its container opens the birth date
				// picker.
				binding.birthday.setOnClickListener(v -> onBirthDateClick(v));
				binding.birthday.setOnFocusChangeListener((view2, hasFocus) -> onBirthDateFocusChange(view2, hasFocus));
				binding.birthdayContainer.setOnFocusChangeListener((view2, hasFocus) -> onBirthDateFocusChange(view2, hasFocus));
				binding.birthdayContainer.setOnClickListener(v -> onBirthDateClick(v));
				binding.birthday.setHint(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.placeholder);


				// A verified email hides every verify control. Otherwise the verify buttons and
				// the email verification banner share one click handler that starts
				// VerifyMailTask.
				if (user.isMailVerificado()) {
					binding.emailVerificationLayout.setVisibility(View.GONE);
					binding.verifyButtonEditText.setVisibility(View.GONE);
					binding.emailKycBlock.verifyButton.setVisibility(View.GONE);
				} else {
					View.OnClickListener onVerifyClickListener = v -> onVerifyMailClick(v);

					binding.verifyButtonEditText.setVisibility(View.VISIBLE);
					binding.emailKycBlock.verifyButton.setVisibility(View.VISIBLE);
					binding.verifyButtonEditText.setOnClickListener(onVerifyClickListener);
					binding.emailKycBlock.verifyButton.setOnClickListener(onVerifyClickListener);

					binding.email.setCompoundDrawables(null, null, null, null);
					binding.emailKycBlock.email.setCompoundDrawables(null, null, null, null);
					// The banner text is built from a template with the user's email as the
					// "email" placeholder, then rendered as HTML.
					final String emailVerificationText = CydaBexApp.strings.withPlaceholders(
							CydaBexApp.strings.withKey.userProfile.userData.userInfoHeader.textInfoVerifyMail,
							Collections.singletonMap("email", user.getCodigo()));
					final Spanned htmlSpanned = Html.fromHtml(emailVerificationText);
					binding.emailVerificationText.setText(htmlSpanned, TextView.BufferType.SPANNABLE);
					binding.verifyButton.setOnClickListener(onVerifyClickListener);
				}

				binding.unverifiedKycBlock.button.setOnClickListener(v -> onUnverifiedKycClick(v));
				binding.semiVerifiedKycBlock.button.setOnClickListener(v -> onSemiVerifiedKycClick(v));
				binding.deniedKycBlock.button.setOnClickListener(v -> onDeniedKycClick(v));

				// The observer keeps the allInfo and user captured in this pass. A later KYC
				// status change repaints from them, even after onResume has fetched newer data.
				knowYourClientViewModel.getKycStatus().observe(getViewLifecycleOwner(), status -> updateKycStatusView(allInfo, user, status));

				// A verified phone is locked. An unverified one gets formatting watchers, blur
				// validation and prefix pickers on both phone inputs.
				if (user.isTelefonoVerificado()) {
					lockReadOnlyFields();
				} else {
					phoneWatcher = new PhoneFormatterTextWatcher(selectedCountry.getCountryCode(), binding.mobile);
					binding.mobile.addTextChangedListener(phoneWatcher);
					binding.mobile.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChange(v, hasFocus));
					mobilePhoneWatcher = new PhoneFormatterTextWatcher(selectedCountry.getCountryCode(), binding.phoneKycBlock.phoneNumber);
					binding.phoneKycBlock.phoneNumber.addTextChangedListener(mobilePhoneWatcher);
					binding.phoneKycBlock.phoneNumber.setOnFocusChangeListener((v, hasFocus) -> onMobilePhoneFocusChange(v, hasFocus));
					binding.mobile.setCompoundDrawables(null, null, null, null);
					binding.phoneKycBlock.phoneNumber.setCompoundDrawables(null, null, null, null);
					binding.mobilePrefix.setOnClickListener(v -> onPrefixButtonClick(v));
					binding.phoneKycBlock.phonePrefix.setOnClickListener(v -> onMobilePrefixButtonClick(v));
				}

				// Tapping the avatar opens the image picker. A picked file is uploaded, the
				// returned URL is stored through allInfoStore, and the avatar is rebound from the
				// updated AllInfo. A null file does nothing.
				userImageLayoutBinding.cardUserImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						new ImagePicker(DatosUsuarioFragment.this.getAbstractActivity(), new ImagePicker.IImagePickerResultListener() {
							@Override
							public void onImagePicked(final File image) {
								if (image != null) {
									setLoadingVisible(true);
									RxUtils.subscribeWithActivity(userService
													.getUploadPhotoSingle2(image),
											new CydaBexObserver<String>(DatosUsuarioFragment.this.getAbstractActivity()) {
												@Override
												public void onSuccess(String url) {
													super.onSuccess(url);
													setLoadingVisible(false);
													LoggerService.Companion.logInfo(TAG, "new picture url: " + url);
													AllInfo allInfo1 = allInfoStore.updatePictureUrl(url);
													UserInfo user = allInfo1.getUserInfo();
													ViewUtils.bindUserAvatar(user, userImageLayoutBinding.userInitials, userImageLayoutBinding.userImage);
												}

												@Override
												public void onError(Throwable error) {
													super.onError(error);
													setLoadingVisible(false);
												}
											},
											DatosUsuarioFragment.this.getAbstractActivity());
								}
							}
						});
					}
				});
			} else {
				LoggerService.Companion.logError(TAG, "UserInfo is null");
				showDataNotAvailable();
			}
		} else {
			LoggerService.Companion.logError(TAG, "AllInfo is null");
			showDataNotAvailable();
		}

		// Keeps both phone inputs and their children out of autofill.
		binding.mobile.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		binding.phoneKycBlock.phoneNumber.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		// Runs after the fields are filled, so read-only mode hides sections that were already
		// populated.
		hideFieldsForMode();
		errorIcon = ContextCompat.getDrawable(requireContext(), R.drawable.icon_error_text_view);
		errorIcon.setBounds(0, 0, 50, 50);
	}

	/**
	 * Checks only the inserted chunk, not the field's whole text. An invalid chunk is dropped
	 * entirely by returning "", so a pasted word with one bad character inserts nothing. Returning
	 * source keeps the input unchanged.
	 */
	private static CharSequence filterNameChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String input = source.toString();

		boolean isValid = UserDataUtils.isValidUserName(input);
		if (!isValid) {
			return "";
		}
		return source;
	}

	/**
	 * The region becomes read-only and is derived from the postal code, capped at 5 characters.
	 * Each change looks up the state for the current text, and clearing the code clears the
	 * region.
	 */
	private void setupProvinceAutocomplete() {
		binding.region.setKeyListener(null);
		binding.region.setEnabled(false);
		binding.region.setHint(CydaBexApp.strings.withKey.userProfile.userData.formUserData.optionalData.inputProvince.placeholderAutocomplete);
		binding.postalCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
		binding.postalCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// No necesitas implementar esto
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().isEmpty()) {
					binding.region.setText("");
				} else {
					binding.region.setText(endPointConfigService.getStateByPostalCode(s.toString()).getName());
					binding.region.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// No necesitas implementar esto
			}
		});
	}

	/**
	 * Postal code and province are kept only as a consistent pair; otherwise both are cleared. The
	 * postal code is set first: its watcher rewrites the region from the lookup, and the next line
	 * puts the stored province back.
	 */
	private void fillPostalCodeAndProvince(UserInfo user) {
		if (endPointConfigService.isPostalCodeInProvince(user.getCp(), user.getProvincia())){
			binding.postalCode.setText(user.getCp());
			binding.region.setText(user.getProvincia());
		} else {
			binding.postalCode.setText("");
			binding.region.setText("");
		}
	}

	/**
	 * Linear search over the states of the cached AllInfo endpoint. It returns null when there is
	 * no cache, the code is null, or no state matches. getStateCodeByName below is the reverse
	 * lookup.
	 */
	private String getStateNameByCode(String code) {
		String name = null;
		if (boletosService.getAllInfoSaved2() != null && code != null) {
			for (StateInfo s : boletosService.getAllInfoSaved2().getEndPoint().getStates()) {
				if (code.equals(s.getCode())) {
					name = s.getName();
					break;
				}
			}
		}
		return name;
	}

	private String getStateCodeByName(String name) {
		String code = null;
		if (boletosService.getAllInfoSaved2() != null && name != null) {
			for (StateInfo s : boletosService.getAllInfoSaved2().getEndPoint().getStates()) {
				if (name.equals(s.getName())) {
					code = s.getCode();
					break;
				}
			}
		}
		return code;
	}

	/**
	 * Searches the static telephone country list, but still returns null whenever the cached
	 * AllInfo is missing, as well as for a null code or no match. getCountryCodeByName is the
	 * reverse lookup.
	 */
	private String getCountryNameByCode(String code) {
		String name = null;
		if (boletosService.getAllInfoSaved2() != null && code != null) {
			for (TelephoneCountry s : TelephoneCountry.getCountriesOrderedByName()) {
				if (code.equals(s.getCountryCode())) {
					name = s.getDisplayCountry();
					break;
				}
			}
		}
		return name;
	}

	private String getCountryCodeByName(String name) {
		String code = null;
		if (boletosService.getAllInfoSaved2() != null && name != null) {
			for (TelephoneCountry s : TelephoneCountry.getCountriesOrderedByName()) {
				if (name.equals(s.getDisplayCountry())) {
					code = s.getCountryCode();
					break;
				}
			}
		}
		return code;
	}

	/**
	 * Despite its name, switches the password checklist: true hides the title and the five rules
	 * and shows the single check; false does the opposite.
	 */
	private void setKycStatusVisibility(Boolean allCorrect) {
		int underscoreVisibility = allCorrect ? View.GONE : View.VISIBLE;
		int greenCheckVisibility = allCorrect ? View.VISIBLE : View.GONE;

		binding.passwordValidations.validationsTitle.setVisibility(underscoreVisibility);
		binding.passwordValidations.upperValidation.setVisibility(underscoreVisibility);
		binding.passwordValidations.lowerValidation.setVisibility(underscoreVisibility);
		binding.passwordValidations.numberValidation.setVisibility(underscoreVisibility);
		binding.passwordValidations.specialCharValidation.setVisibility(underscoreVisibility);
		binding.passwordValidations.lengthValidation.setVisibility(underscoreVisibility);
		binding.passwordValidations.allValidCheck.setVisibility(greenCheckVisibility);
	}

	/**
	 * Position 0 is a hint row, so each state sits one position after its index in states.
	 * submitChanges only reads the spinner when its position is above 0.
	 */
	private void setupStateSpinner() {
		states = endPointConfigService.getEndPoint().getAllStates();
		List spinnerArray = new ArrayList();
		spinnerArray.add(CydaBexApp.strings.withKey.games.play.selectState);
		spinnerArray.addAll(states);
		stateAdapter = new ArrayAdapterWithHint(getContext(), android.R.layout.simple_spinner_item, spinnerArray);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.regionSpinner.setAdapter(stateAdapter);
		binding.regionWrapper.setVisibility(View.VISIBLE);
		binding.region.setVisibility(View.GONE);
	}

	/**
	 * USA mode stores a state code, translated to its name here. A name not in the list leaves the
	 * hint selected. The adapter is also cast and set as the spinner's selection listener.
	 */
	private void fillStateSpinner(UserInfo user) {
		String userState;
		if (endPointConfigService.isUsa()) {
			userState = getStateNameByCode(user.getProvincia());
		} else {
			userState = user.getProvincia();
		}

		if (states.contains(userState)) {
			binding.regionSpinner.setSelection(stateAdapter.getPosition(userState));
		} else {
			binding.regionSpinner.setSelection(0);
		}

		binding.postalCode.setText(user.getCp());
		binding.regionSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) stateAdapter);
	}

	private void fillProvinceFields(UserInfo user) {
		binding.region.setText(user.getProvincia());
		binding.postalCode.setText(user.getCp());
	}

	/**
	 * Hides six status blocks. semiVerifiedUsaKycBlock and expiredKycBlock are not touched here.
	 */
	private void hideKycLayouts() {
		binding.unverifiedKycBlock.getRoot().setVisibility(View.GONE);
		binding.semiVerifiedKycBlock.getRoot().setVisibility(View.GONE);
		binding.verifyingKycBlock.getRoot().setVisibility(View.GONE);
		binding.verifyingUsaKycBlock.getRoot().setVisibility(View.GONE);
		binding.verifiedKycBlock.getRoot().setVisibility(View.GONE);
		binding.deniedKycBlock.getRoot().setVisibility(View.GONE);
	}

	/**
	 * Builds the KYC area in layers: a shared reset, then status groups, then a per-status switch,
	 * with later steps overriding earlier ones. With no status yet, only the unverified block may
	 * appear: when province autocomplete is on and the email is verified, or in USA mode.
	 */
	private void updateKycStatusView(AllInfo allInfo, UserInfo user, final Kyc.Status status) {
		if (status == null) {
			if ((endPointConfigService.hasProvinceAutocomplete() && allInfo.getUserInfo().isMailVerificado()) || endPointConfigService.isUsa()) {
				binding.unverifiedKycBlock.getRoot().setVisibility(View.VISIBLE);
			}
			return;
		}

		// Starting state for any known status: the email block is shown with its not-verified
		// label when needed, and the phone block, the verification banner and the required fields
		// are hidden.
		binding.emailKycBlock.getRoot().setVisibility(View.VISIBLE);
		binding.emailKycBlock.notVerifiedLabel.setVisibility(user.isMailVerificado() ? View.GONE : View.VISIBLE);
		binding.phoneKycBlock.getRoot().setVisibility(View.GONE);
		binding.emailVerificationLayout.setVisibility(View.GONE);
		binding.requiredFieldsContainer.setVisibility(View.GONE);

		// Once KYC passes, the mail-verify prompt goes away. An unverified phone gets the phone
		// block with its input cleared.
		if(status == Kyc.Status.OK) {
			binding.verifyButton.setVisibility(View.GONE);
			binding.emailVerificationText.setVisibility(View.GONE);
			if (!allInfo.getUserInfo().isTelefonoVerificado()) {
				binding.phoneKycBlock.getRoot().setVisibility(View.VISIBLE);
				binding.phoneKycBlock.phoneNumber.setText(null);
			}
		}

		// NONE and DENIED show the required fields outside USA mode. In a UserContainerActivity an
		// unverified email also shows the hint under the email.
		if (Arrays.asList(Kyc.Status.NONE, Kyc.Status.DENIED).contains(status)) {
			if (!endPointConfigService.isUsa()) {
				binding.requiredFieldsContainer.setVisibility(View.VISIBLE);
				binding.emailKycBlock.getRoot().setVisibility(View.GONE);
			}
			if (!user.isMailVerificado() && getActivity() instanceof UserContainerActivity) {
				binding.textBelowEmail.setVisibility(View.VISIBLE);
			}

		} else {
			if (status == Kyc.Status.EXPIRED) {
				binding.expiredKycBlock.getRoot().setVisibility(View.VISIBLE);
				binding.verifyButton.setVisibility(View.GONE);
				binding.emailVerificationText.setVisibility(View.GONE);
				if (!allInfo.getUserInfo().isTelefonoVerificado()) {
					binding.phoneKycBlock.getRoot().setVisibility(View.VISIBLE);
					binding.phoneKycBlock.phoneNumber.setText(null);
				}
			} else {
				//Puede ser OK o PENDING
				if (status == Kyc.Status.PENDING) {
					//Do nothing
				} else {
					//Is OK
					binding.emailVerificationLayout.setVisibility(View.VISIBLE);
					// This branch is reached by OK and any status not listed above. For OK it
					// shows the verification banner again after the reset hid it; the required
					// fields come back only for the unlisted statuses outside USA mode.
					if(status!=Kyc.Status.OK && !endPointConfigService.isUsa()) {
						binding.requiredFieldsContainer.setVisibility(View.VISIBLE);
					}
				}
			}
		}

		switch (status) {
			case OK:
				binding.verifiedKycBlock.getRoot().setVisibility(View.VISIBLE);
				binding.verifiedKycBlock.birthDate.setText(birthDateFormat.format(user.getFechaNacimiento()));
				binding.verifiedKycBlock.birthDate.setContentDescription(CydaBexApp.strings.withKey.kyc.steps.personalData.birthDate + " " + birthDateFormat.format(user.getFechaNacimiento()));
				// The phone is shown formatted only when verified, otherwise as "-". The content
				// description reuses whichever text was set.
				binding.verifiedKycBlock.phone.setText(allInfo.getUserInfo().isTelefonoVerificado()?formatPhoneNumber(user.getTelefono()): "-");
				String verifiedPhoneText = binding.verifiedKycBlock.phone.getText().toString();
				binding.verifiedKycBlock.phone.setContentDescription(CydaBexApp.strings.withKey.tickets.proof.form.phone + " " + verifiedPhoneText);
				if(endPointConfigService.isUsa()){
					binding.verifiedKycBlock.documentNumber.setVisibility(View.GONE);
					binding.verifiedKycBlock.documentLabel.setVisibility(View.GONE);
				}else {
					if (endPointConfigService.isPortugal()) {
						binding.verifiedKycBlock.documentNumber.setText(user.getExtra().getDocumentNumber());
					} else {
						binding.verifiedKycBlock.documentNumber.setText(user.getCif());
					}
					binding.verifiedKycBlock.documentNumber.setContentDescription(CydaBexApp.strings.withKey.kyc.steps.personalData.identificationDocumentLabel + " " + binding.verifiedKycBlock.documentNumber.getText());
					binding.verifiedKycBlock.documentNumber.setVisibility(View.VISIBLE);
					binding.verifiedKycBlock.documentLabel.setVisibility(View.VISIBLE);
				}
				break;

			case NONE:
				if(!endPointConfigService.isUsa()) {
					binding.requiredFieldsContainer.setVisibility(View.VISIBLE);
					binding.emailKycBlock.getRoot().setVisibility(View.GONE);
				}
				// && binds tighter than ||, so this reads as (phone unverified and not USA and
				// data not filled) or first KYC step not completed. Either case shows the
				// unverified block, or the email banner while the email is still unverified.
				if (!user.isTelefonoVerificado() && !endPointConfigService.isUsa() && !userService.isUserDataFilled2() || !preferencesService.isKycFirstStepCompleted()) {
					if (user.isMailVerificado() || endPointConfigService.isUsa()) {
						binding.unverifiedKycBlock.getRoot().setVisibility(View.VISIBLE);
					} else {
						binding.emailVerificationLayout.setVisibility(View.VISIBLE);
					}
				} else {
					if(endPointConfigService.isUsa()) {
						binding.semiVerifiedUsaKycBlock.getRoot().setVisibility(View.VISIBLE);
					}else{
						binding.semiVerifiedKycBlock.getRoot().setVisibility(View.VISIBLE);
					}
				}
				break;

			case PENDING:
				if(endPointConfigService.isUsa()){
					binding.verifyingUsaKycBlock.getRoot().setVisibility(View.VISIBLE);
				}else {
					// When DateUtils.isOutOfSeasonNow() is true, both texts of the verifying block
					// are replaced.
					if (DateUtils.isOutOfSeasonNow()) {
						binding.verifyingKycBlock.verifyingText.setText(CydaBexApp.strings.withKey.kyc.userProfile.kycTextVerificationInProgressChristmas);
						binding.verifyingKycBlock.verifyingPeriodText.setText(CydaBexApp.strings.withKey.kyc.userProfile.kycTextVerificationInProgressPeriodChristmas);
					}
					binding.verifyingKycBlock.getRoot().setVisibility(View.VISIBLE);
				}
				break;

			case DENIED:
				if(endPointConfigService.isUsa()){
					binding.deniedKycBlock.button.setText(CydaBexApp.strings.withKey.kyc.userProfile.tryAgain);
				}else {
					binding.requiredFieldsContainer.setVisibility(View.VISIBLE);
				}
				// The denial text comes from getKycErrorMessage and is rendered in legacy HTML
				// mode.
				binding.deniedKycBlock.message.setText(HtmlCompat.fromHtml(getKycErrorMessage(), HtmlCompat.FROM_HTML_MODE_LEGACY));
				binding.deniedKycBlock.getRoot().setVisibility(View.VISIBLE);
				break;

			case EXPIRED:
				// The expired block always shows the extra document number, whatever the mode.
				binding.expiredKycBlock.birthDate.setText(birthDateFormat.format(user.getFechaNacimiento()));
				binding.expiredKycBlock.birthDate.setContentDescription(CydaBexApp.strings.withKey.kyc.steps.personalData.birthDate + " " + birthDateFormat.format(user.getFechaNacimiento()));
				binding.expiredKycBlock.phone.setText(allInfo.getUserInfo().isTelefonoVerificado()?formatPhoneNumber(user.getTelefono()): "-");
				String expiredPhoneText = binding.expiredKycBlock.phone.getText().toString();
				binding.expiredKycBlock.phone.setContentDescription(CydaBexApp.strings.withKey.tickets.proof.form.phone + " " + expiredPhoneText);
				binding.expiredKycBlock.documentNumber.setText(user.getExtra().getDocumentNumber());
				binding.expiredKycBlock.getRoot().setVisibility(View.VISIBLE);
				binding.expiredKycBlock.renewButton.setOnClickListener(v -> onExpiredKycClick(v));
				break;
		}
	}

	/**
	 * Finds the largest matching telephone code as in onViewCreated. It then takes the digits
	 * after the first occurrence of that code as the national number and formats the result in
	 * NATIONAL style. For example, "+34612345678" matches 34 at index 1, and substring(3) gives
	 * 612345678. With no match, the raw string is passed to x.
	 */
	private String formatPhoneNumber(String phone) {

		Phonenumber.PhoneNumber phoneNumber = new Phonenumber.PhoneNumber();
		PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
		TelephoneCountry selectedCountry = null;
		for (TelephoneCountry country : TelephoneCountry.getCountriesOrderedByName()) {
			if (phone.replace("+", "").replace(" ", "").startsWith(Integer.toString(country.getTelephoneCode()))) {

				if (selectedCountry == null || country.getTelephoneCode() > selectedCountry.getTelephoneCode()) {
					selectedCountry = country;
				}

			}
		}

		if (selectedCountry != null) {
			phoneNumber.setCountryCode(selectedCountry.getTelephoneCode());
			String code = Integer.toString(selectedCountry.getTelephoneCode());
			int index = phone.indexOf(code);
			String nationalNumber = phone.substring((index == -1) ? 0 : code.length() + index);
			// The national number is parsed only when StringUtils.h returns false for it.
			if (!StringUtils.h(nationalNumber)) {
				phoneNumber.setNationalNumber(Long.parseLong(nationalNumber));
			}
		} else {
			phoneNumber.x(phone);
		}
		return instance.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
	}

	/**
	 * Writes "+code" on both prefix labels and loads "flags/<code>.png" from assets, with the code
	 * in lower case, for example "flags/es.png". When not validating and a number is present, the
	 * code comes from formatPhoneNumberLower. The number is read from the KYC phone block when it
	 * is visible, otherwise from the mobile field.
	 */
	private void updatePhonePrefix(boolean shouldValidatePhoneNumber) {
		if (selectedCountry == null || selectedCountry.getCountryCode() == null) {
			binding.mobilePrefix.setText("");
			binding.phoneKycBlock.phonePrefix.setText("");
		} else {
			binding.mobilePrefix.setText("+" + selectedCountry.getTelephoneCode());
			binding.phoneKycBlock.phonePrefix.setText("+" + selectedCountry.getTelephoneCode());
			String mobileNumber;
			if(binding.phoneKycBlock.getRoot().getVisibility() == View.VISIBLE){
				mobileNumber = binding.phoneKycBlock.phoneNumber.getText().toString();
			}else{
				mobileNumber = binding.mobile.getText().toString();
			}
			String countryCode;
			if (shouldValidatePhoneNumber || mobileNumber.isEmpty()) {
				countryCode = selectedCountry.getCountryCode().toLowerCase();
			} else {
				countryCode = getAbstractActivity().formatPhoneNumberLower(mobileNumber, selectedCountry.getCountryCode());
			}

			//Intentar cargar la imagen con el regionCode
			try {
				AssetManager assetManager = getActivity().getAssets();

				InputStream istr = assetManager.open("flags/" + countryCode + ".png");
				Drawable d = Drawable.createFromStream(istr, null);
				istr.close();
				// one_dp is truncated to int before multiplying, so a 3.0 px dimension gives a 96
				// px flag.
				final int size = (int) getResources().getDimension(R.dimen.one_dp) * 32;
				d.setBounds(0, 0, size, size);
				binding.mobilePrefix.setCompoundDrawables(d, null, null, null);
				binding.phoneKycBlock.phonePrefix.setCompoundDrawables(d, null, null, null);
				int padding = (int) getResources().getDimension(R.dimen.one_dp) * 5;
				binding.mobilePrefix.setCompoundDrawablePadding(padding);
				binding.phoneKycBlock.phonePrefix.setCompoundDrawablePadding(padding);
				// Validation runs only after the flag loads. A missing asset throws, the exception
				// is logged, and both the flag and the validation are skipped.
				if (shouldValidatePhoneNumber && !mobileNumber.isEmpty()) {
					validateMobilePhone();
					validatePhone();
				}
			} catch (Exception e) {
				LoggerService.Companion.logException(TAG, "No se ha podido cargar la imagen de la bandera del pais " + countryCode, e);
			}

		}

		// The accessibility descriptions are refreshed even when the prefix was cleared above.
		binding.phoneKycBlock.phonePrefix.setContentDescription(CydaBexApp.strings.withKey.userProfile.userData.phonePefixText + " " + binding.phoneKycBlock.phonePrefix.getText());
		binding.mobilePrefix.setContentDescription(CydaBexApp.strings.withKey.userProfile.userData.phonePefixText + " " + binding.mobilePrefix.getText());
	}

	/**
	 * Validates the KYC phone block against its own prefix label. Empty gives the required error,
	 * a bad format the format error, and a valid number clears the error. Only a valid number
	 * returns true. validateMobilePhone below does the same for the mobile field.
	 */
	private boolean validatePhone() {
		boolean isValid = false;
		if (binding.phoneKycBlock.phoneNumber.getText().toString().isEmpty()) {
			binding.phoneKycBlock.phoneNumber.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired);
		} else {
			isValid = getAbstractActivity().isValidPhoneNumber(binding.phoneKycBlock.phoneNumber.getText().toString(), binding.phoneKycBlock.phonePrefix.getText().toString(), true);
			if (!isValid) {
				binding.phoneKycBlock.phoneNumber.setError(CydaBexApp.strings.withKey.global.fields.phone.valdation.format);
			} else {
				binding.phoneKycBlock.phoneNumber.setError(null);
			}
		}
		return isValid;
	}

	private boolean validateMobilePhone() {
		boolean isValid = false;
		if (binding.mobile.getText().toString().isEmpty()) {
			binding.mobile.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired);
		} else {
			isValid = getAbstractActivity().isValidPhoneNumber(binding.mobile.getText().toString(), binding.mobilePrefix.getText().toString(), true);
			if (!isValid) {
				binding.mobile.setError(CydaBexApp.strings.withKey.global.fields.phone.valdation.format);
			} else {
				binding.mobile.setError(null);
			}
		}
		return isValid;
	}

	/**
	 * Bold title followed by the server's KYC comment. A missing cache, user, KYC record or
	 * comment throws NullPointerException, and the plain title is returned instead.
	 */
	private String getKycErrorMessage() {
		try {
			return String.format("<b>%s</b> %s",
					CydaBexApp.strings.withKey.kyc.kycKo.titleWithExplanation,
					Objects.requireNonNull(boletosService.getAllInfoSaved2().getUserInfo().getKyc().getComment()));
		} catch (NullPointerException e) {
			return CydaBexApp.strings.withKey.kyc.kycKo.title;
		}
	}

	private void setupPhonePrefixClick() {
		// The emailCountry view holds the document's issuing country here, not an email value.
		binding.emailCountry.setOnClickListener(this::onIssuingCountryClick);
	}

	/**
	 * Six entries: the placeholder, then five document labels in TipoDocumentoPT order. Selecting
	 * a row sets documentType, enables the number field only for a real type, and reapplies its
	 * limits. The initial selection uses documentType's current value; fillDocumentFromExtra may
	 * change it later.
	 */
	private void setupDocumentSpinner() {
		List spinnerArray = new ArrayList();
		spinnerArray.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.placeholder);
		spinnerArray.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.citizenCard);
		spinnerArray.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.identityCard);
		spinnerArray.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.residentCard);
		spinnerArray.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.passport);
		spinnerArray.add(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.values.foreignIdentificationCard);
		ArrayAdapterWithHint adapter = new ArrayAdapterWithHint(requireContext(),
				android.R.layout.simple_spinner_item, spinnerArray) {

			@Override
			public void onItemSelected(AdapterView parent, View view, int position, long id) {
				super.onItemSelected(parent, view, position, id);
				documentType = TipoDocumentoPT.values()[position];
				binding.nif.setEnabled(documentType != TipoDocumentoPT.NO_SELECCIONADO);
				updateDocumentFields(documentType);
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.idNumberSpinner.setAdapter(adapter);
		binding.idNumberSpinner.setOnItemSelectedListener(adapter);
		binding.idNumberWrapper.setVisibility(View.VISIBLE);
		binding.idNumberSpinner.setSelection(documentType.ordinal());
		binding.nif.setOnFocusChangeListener((view, hasFocus) -> onDocumentFocusChange(view, hasFocus));
	}

	/**
	 * setFilters replaces any earlier filters, so each type gets only the alphanumeric filter and
	 * its own length cap. CEDULA_IDENTIDAD switches the keyboard to numbers. Only passport and
	 * foreign card show the issuing-entity picker.
	 */
	private void updateDocumentFields(TipoDocumentoPT tipoDocumento) {
		InputFilter[] filters = new InputFilter[1];
		filters[0] = new InputFilter.LengthFilter(getDocumentMaxLength(tipoDocumento));
		if (tipoDocumento == TipoDocumentoPT.CEDULA_IDENTIDAD) {
			binding.nif.setInputType(InputType.TYPE_CLASS_NUMBER);
			binding.nif.setFilters(new InputFilter[]{createDocumentCharFilter(), filters[0]});
		} else {
			binding.nif.setInputType(InputType.TYPE_CLASS_TEXT);
			binding.nif.setFilters(new InputFilter[]{createDocumentCharFilter(), filters[0]});
		}
		if (tipoDocumento == TipoDocumentoPT.PASAPORTE || tipoDocumento == TipoDocumentoPT.TARJETA_EXTRANJERO) {
			binding.issuingEntityWrapper.setVisibility(View.VISIBLE);
			binding.emailCountry.setHint(CydaBexApp.strings.withKey.kyc.steps.personalData.issuingEntityPlaceholder);
		} else {
			binding.issuingEntityWrapper.setVisibility(View.GONE);
		}
	}

	/**
	 * The caps match the longest lengths accepted by isDocumentNumberValid: 12, 9, 9, and 20 for
	 * the two open formats.
	 */
	private int getDocumentMaxLength(TipoDocumentoPT tipoDocumento) {
		switch (tipoDocumento) {
			case TARJETA_CUIDADANA:
				return 12;
			case CEDULA_IDENTIDAD:
				return 9;
			case TARJETA_RESIDENCIA:
				return 9;
			case PASAPORTE:
			case TARJETA_EXTRANJERO:
			default:
				return 20;
		}
	}

	// Inserts a dash after the fourth digit of the postal code
	private void setupPostalCodeFormatter() {
		binding.postalCode.addTextChangedListener(new TextWatcher() {
			// updating stops re-entry, because s.delete and s.replace below fire this watcher
			// again.
			private boolean updating;
			private boolean dashDeleted;
			private int cursorPos;
			private boolean backspace;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (updating) return;
				int selStart = Selection.getSelectionStart(s);
				int selEnd = Selection.getSelectionEnd(s);
				// Notes when exactly the dash is removed with no selection. backspace is true when
				// the cursor sat just after the dash.
				if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == '-' && selStart == selEnd) {
					dashDeleted = true;
					cursorPos = start;
					backspace = selStart == start + 1;
				} else {
					dashDeleted = false;
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (updating) return;
				updating = true;
				// Removing only the dash would be undone by the reformat below, so one digit
				// beside it is deleted too. For example, backspace over "1234-567" leaves
				// "1234567", deletes the '4', and reformats "123567" as "1235-67". A forward
				// delete removes the '5' and gives "1234-67".
				if (dashDeleted && cursorPos > 0) {
					if (backspace) {
						if (cursorPos - 1 < s.length()) {
							s.delete(cursorPos - 1, cursorPos);
						}
					} else {
						if (cursorPos < s.length()) {
							s.delete(cursorPos, cursorPos + 1);
						}
					}
				}
				// The dash is rebuilt after the fourth digit: "1234567" becomes "1234-567", and
				// exactly four digits become "1234-".
				String raw = s.toString().replaceAll("-", "");
				if (raw.length() >= 4) {
					String formatted = raw.subSequence(0, 4) + "-" + raw.subSequence(4, raw.length());
					s.replace(0, s.length(), formatted);
				}
				updating = false;
			}
		});
		// A cap of 8 fits four digits, the dash and three digits. This replaces the filters set on
		// the field before.
		binding.postalCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
	}

	private InputFilter createDocumentCharFilter() {
		return DatosUsuarioFragment::filterAlphanumeric;
	}

	/**
	 * Rejects the whole inserted chunk if any character isn't a letter or digit; null keeps the
	 * input. Character.isLetterOrDigit also passes accented letters such as 'é', which the regexes
	 * in isDocumentNumberValid then reject.
	 */
	private static CharSequence filterAlphanumeric(
			final CharSequence source, final int start, final int end,
			final Spanned dest, final int dstart, final int dend) {
		for (int i = start; i < end; i++) {
			if (!Character.isLetterOrDigit(source.charAt(i))) {
				return "";
			}
		}
		return null;
	}

	private void showPrefixPicker() {
		PhonePrefixDialog dialog = new PhonePrefixDialog(getAbstractActivity(),
				CydaBexApp.strings.withKey.userProfile.verifyPhone.selectPrefixOrCountry, false, localeNeutralCountry ->
				onPrefixSelected(localeNeutralCountry)
		);

		dialog.show();
	}

	/**
	 * Sets the new country, refreshes the prefix and flag with validation, and points both phone
	 * formatters at the new country code.
	 */
	private Unit onPrefixSelected(TelephoneCountry selectedCountry) {
		this.selectedCountry = selectedCountry;
		updatePhonePrefix(true);
		phoneWatcher.setCountryCode(selectedCountry.getCountryCode());
		mobilePhoneWatcher.setCountryCode(selectedCountry.getCountryCode());
		return null;
	}

	/**
	 * Shows the chosen issuing country in the issuing-entity field and marks it as filled in
	 * black.
	 */
	private Unit onCountrySelected(TelephoneCountry selectedCountry) {
		binding.emailCountry.setText(selectedCountry.getDisplayCountry());
		binding.emailCountry.setTextColor(Color.BLACK);
		return null;
	}

	/**
	 * Turns the stored type string back into the spinner selection and field limits. An unknown
	 * string leaves documentType as it was, but the selection and limits are still reapplied.
	 */
	private void fillDocumentFromExtra(UserInfoExtra extra) {
		if (extra.getDocumentType() != null) {
			switch (extra.getDocumentType()) {
				case "CARTAO_CIDADAO":
					documentType = TipoDocumentoPT.TARJETA_CUIDADANA;
					break;
				case "BILHETE_IDENTIDADE":
					documentType = TipoDocumentoPT.CEDULA_IDENTIDAD;
					break;
				case "CARTAO_RESIDENTE":
					documentType = TipoDocumentoPT.TARJETA_RESIDENCIA;
					break;
				case "PASSAPORTE":
					documentType = TipoDocumentoPT.PASAPORTE;
					break;
				case "CARTAO_IDENTIFICACAO_ESTRANGERIA":
					documentType = TipoDocumentoPT.TARJETA_EXTRANJERO;
					break;
			}
			binding.idNumberSpinner.setSelection(documentType.ordinal());
			updateDocumentFields(documentType);
		}
	}

	/**
	 * Scrolls so the required fields sit just under the action bar and status bar. For example, a
	 * screen y of 900 with a 168 px action bar and a 72 px status bar gives a scroll to 660. The
	 * status bar height is 0 if the system dimension isn't found.
	 */
	private void scrollToInitialPosition() {

		int[] locationStatus = {0, 0};
		binding.requiredFieldsContainer.getLocationOnScreen(locationStatus);
		int finalPos = locationStatus[1] - (int) getResources().getDimension(R.dimen.actionbarsize);
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		finalPos -= result;
		binding.scrollView.scrollTo(0, finalPos);
	}

	/**
	 * Gaining focus on the birthday opens the picker. submitChanges detaches this listener while
	 * it moves the focus there.
	 */
	private void onBirthDateFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			showDatePicker(true);
		}
	}

	/**
	 * The view tag keeps the Date that validation and submit read. A null date clears the field.
	 * Joda treats a null instant as now, giving 0 years, but the empty text stops the error in
	 * that case.
	 */
	public void setBirthDate(Date date) {
		String dateString = "";
		if (date != null) {
			dateString += birthDateFormat.format(date);
		}
		binding.birthday.setText(dateString);
		binding.birthday.setTag(date);
		binding.birthday.setError(null);

		DateTime d = new DateTime((binding.birthday.getTag()));
		// yearsBetween counts whole years, so someone whose 18th birthday is tomorrow still counts
		// 17 and gets the legal-age error.
		int years = Years.yearsBetween(d, new DateTime()).getYears();
		if (!dateString.isEmpty() && years < 18) {
			binding.birthday.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.validation.legalAge, errorIcon);
		}
	}

	public void setScrollOnStart(boolean scrollOnStart) {
		this.scrollOnStart = scrollOnStart;
	}

	public void markDataChanged() {
		// Later passed to the phone verification screen as its refresh flag.
		this.shouldRefreshData = true;
	}

	private void setSubmitEnabled(Boolean enabled) {
		// The container's own save button is kept in step with the buttons in this layout.
		binding.saveButton.setEnabled(enabled);
		binding.continueButton.setEnabled(enabled);
		if (getAbstractActivity() instanceof UserContainerActivity) {
			((UserContainerActivity) getAbstractActivity()).setSaveButtonEnabled(enabled);
		}
	}

	/**
	 * Showing progress hides the continue button. Hiding progress brings it back only in read-only
	 * mode, the only mode where it is visible.
	 */
	private void setLoadingVisible(boolean visible) {
		if (visible) {
			binding.progress.setVisibility(View.VISIBLE);
			binding.continueButton.setVisibility(View.GONE);
		} else {
			binding.progress.setVisibility(View.GONE);
			if (readOnly) {
				binding.continueButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Read-only mode strips editing and account sections and shows continue instead of save. The
	 * phone block is set GONE before it is removed, so the visibility checks in submitChanges and
	 * updatePhonePrefix keep choosing the mobile field.
	 */
	private void hideFieldsForMode() {
		if (readOnly) {
			binding.userImageContainer.setVisibility(View.GONE);
			binding.deleteAccountContainer.setVisibility(View.GONE);
			binding.verifyButtonEditText.setVisibility(View.GONE);
			((ViewGroup) binding.emailKycBlock.getRoot().getParent()).removeView(binding.emailKycBlock.getRoot());
			binding.phoneKycBlock.getRoot().setVisibility(View.GONE);
			((ViewGroup) binding.phoneKycBlock.getRoot().getParent()).removeView(binding.phoneKycBlock.getRoot());
			binding.optionalDataContainer.setVisibility(View.GONE);
			binding.changePasswordsContainer.setVisibility(View.GONE);
			binding.continueButton.setVisibility(View.VISIBLE);
			binding.saveButton.setVisibility(View.GONE);
			binding.subtitleRequired.setVisibility(View.GONE);
			binding.titleRequired.setVisibility(View.GONE);
		}
	}

	/**
	 * Null or empty is invalid. Outside document mode 5 to 7 characters pass. In document mode
	 * only the 8-character dashed form, such as "1234-567", passes.
	 */
	private boolean isPostalCodeValid(String postalCode) {
		if (postalCode == null || postalCode.isEmpty()) {
			return false;
		}
		if (!endPointConfigService.isPortugal() && (postalCode.length() < 5 || postalCode.length() > 7)) {
			return false;
		}
		return !endPointConfigService.isPortugal() || postalCode.length() == 8;
	}

	private void showDataNotAvailable() {
		ToastCustomUtils.makeToast(getAbstractActivity(), CydaBexApp.strings.withKey.userProfile.userData.dataNotAvailable, Toast.LENGTH_SHORT).show();
		getAbstractActivity().finish();
	}

	/**
	 * true opens the birth date picker, starting from the stored date or the default date, with
	 * today as the maximum. false opens the document expiry picker from today up to 51 years ahead
	 * and writes the result through onExpirationDateSelected.
	 */
	public void showDatePicker(boolean birthDate) {
		if (birthDate) {

			Date maxDate = new Date();
			Date currentDate;
			if (binding.birthday.getTag() != null) {
				currentDate = (Date) binding.birthday.getTag();
			} else {
				currentDate = getDefaultBirthDate();
			}

			DatePickerDialogFragment.show(getActivity(),
					CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputBirthday.placeholder,
					currentDate,
					maxDate,
					new Function3<Integer, Integer, Integer, Unit>() {
						@Override
						public Unit invoke(Integer day, Integer month, Integer year) {
							LocalDateTime localDateTime = new LocalDateTime();
							localDateTime = localDateTime.withYear(year);
							localDateTime = localDateTime.withMonthOfYear(month);
							localDateTime = localDateTime.withDayOfMonth(day);
							setBirthDate(localDateTime
									.toLocalDate().toDateTimeAtStartOfDay().toDate());

							return Unit.INSTANCE;
						}
					});

		} else {
			Calendar maxCalendar = Calendar.getInstance();
			maxCalendar.add(Calendar.YEAR, 51);
			Date maxDate = maxCalendar.getTime();
			Date minDate = new Date();
			DatePickerDialogFragment.showWithMinDate(getActivity(),
					CydaBexApp.strings.withKey.payments.creditCard.expirationDate,
					minDate,
					maxDate,
					minDate,
					(day, month, year) -> {
						return onExpirationDateSelected(day, month, year);
					});
		}

	}

	/**
	 * For parsing, SimpleDateFormat reads any year pattern other than "yy" literally, so "yyy"
	 * still reads the four-digit year. The result is null only if parsing fails.
	 */
	private Date getDefaultBirthDate() {
		SimpleDateFormat df = new SimpleDateFormat("yyy-MM-dd", Locale.getDefault());
		Date date = null;
		try {
			date = df.parse("1970-01-01");
		} catch (ParseException e) {
			LoggerService.Companion.logException(TAG, "Problem setting user birthday", e);
		}
		return date;
	}

	/**
	 * Disables the buttons, clears every error, reads the visible inputs and runs the checks in
	 * order. Each failing check overwrites focusView, so focus lands on the last failing field in
	 * code order; for example, a bad email and a missing name focus the name. Saving is cancelled
	 * when any check fails.
	 */
	public void submitChanges() {
		setSubmitEnabled(false);
		if (changeDataTask != null)
			return;

		ViewUtils.hideKeyboard(getActivity());
		binding.email.setError(null);
		binding.emailKycBlock.email.setError(null);
		binding.newPassword.setError(null);
		binding.repeatPassword.setError(null);
		binding.name.setError(null);
		binding.surname.setError(null);
		binding.address.setError(null);
		binding.postalCode.setError(null);
		binding.location.setError(null);
		binding.region.setError(null);
		binding.country.setError(null);
		binding.mobile.setError(null);
		binding.phoneKycBlock.phoneNumber.setError(null);
		binding.nif.setError(null);

		// The email comes from the required-fields form when it is visible, otherwise from the KYC
		// email block.
		String email = binding.requiredFieldsContainer.getVisibility() == View.VISIBLE ?
				binding.email.getText().toString() : binding.emailKycBlock.email.getText().toString();
		String password = binding.newPassword.getText().toString();
		String repeatPassword = binding.repeatPassword.getText().toString();
		String name = binding.name.getText().toString();
		String surname = binding.surname.getText().toString();
		String address = binding.address.getText().toString();
		String postalCode = binding.postalCode.getText().toString();
		String location = binding.location.getText().toString();
		String region;
		// Reads the region from the same input chosen in onViewCreated. With the spinner still on
		// its hint, the free-text region is used instead.
		if (endPointConfigService.hasProvinceAutocomplete() && hasStates) {
			region = binding.region.getText().toString();
		} else if (hasAllStates && binding.regionSpinner.getSelectedItemPosition() > 0) {
			region = (String) stateAdapter.getItem(binding.regionSpinner.getSelectedItemPosition());
		} else {
			region = binding.region.getText().toString();
		}
		String country = binding.country.getText().toString();

		// The phone is the numeric telephone code followed by the spaceless number, with no "+".
		// For example, code 34 and "612 34 56 78" give "34612345678". Without a selected country
		// only the number is used.
		String phone = "";
		if (selectedCountry != null) {
			phone += selectedCountry.getTelephoneCode();
		}
		String phoneNumber = ExtensionsKt.removeSpaces(binding.phoneKycBlock.getRoot().getVisibility() == View.VISIBLE ? binding.phoneKycBlock.phoneNumber.getText().toString(): binding.mobile.getText().toString());
		phone += phoneNumber;
		String nif = binding.nif.getText().toString();

		boolean cancel = false;
		View focusView = null;
		boolean newPasswordValid = false;

		// Password rules apply only when either password field has text, and only the first
		// failing rule reports. Only when every rule passes does newPasswordValid become true.
		if (!TextUtils.isEmpty(password) || !TextUtils.isEmpty(repeatPassword)) {

			if (!password.equals(repeatPassword)) {
				binding.repeatPassword.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.changePassword.inputRepeatPasswd.validation.passwordsNotMatch, errorIcon);
				focusView = binding.repeatPassword;
				cancel = true;
			} else {
				String notAllowedCharacter = UserDataUtils.getCharactersNotAllowedFromPassword(password);
				// The result is compared only with a single space, so only a whitespace result
				// gets this message.
				if (notAllowedCharacter.equals(" ")) {
					binding.newPassword.setError(CydaBexApp.strings.withKey.authentication.validation.errorWhitespacesNotAllowed, errorIcon);
					focusView = binding.newPassword;
					cancel = true;
				} else if (!UserDataUtils.INSTANCE.isPasswordFilled(password)) {
					binding.newPassword.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
					focusView = binding.newPassword;
					cancel = true;
				} else if (!UserDataUtils.INSTANCE.hasMinimumLength(password)) {
					binding.newPassword.setError(CydaBexApp.strings.withKey.authentication.validation.errorInsecurePassword);
					focusView = binding.newPassword;
					cancel = true;
				} else if (!UserDataUtils.INSTANCE.isStrongPassword(password)) {
					binding.newPassword.setError(CydaBexApp.strings.withKey.authentication.validation.errorInsecurePassword);
					focusView = binding.newPassword;
					cancel = true;
				} else {
					newPasswordValid = true;
				}
			}
		}

		boolean isSameMail = userCode.equals(email);

		if (!(UserDataUtils.INSTANCE.isValidEmail(email, isSameMail))) {
			binding.email.setError(UserDataUtils.INSTANCE.getEmailValidationMessage(email), errorIcon);
			binding.emailKycBlock.email.setError(UserDataUtils.INSTANCE.getEmailValidationMessage(email), errorIcon);
			focusView = (binding.requiredFieldsContainer.getVisibility() == View.VISIBLE) ?
					binding.email : binding.emailKycBlock.email;
			cancel = true;
		}
		
		// The document number is checked only while both it and the required-fields form are
		// visible. Document mode uses the per-type format; other modes need 8 to 13 characters.
		if (binding.nif.getVisibility() == View.VISIBLE && binding.requiredFieldsContainer.getVisibility() == View.VISIBLE) {

			if (TextUtils.isEmpty(nif)) {
				binding.nif.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
				focusView = binding.nif;
				cancel = true;
			} else if (endPointConfigService.isPortugal() && !isDocumentNumberValid(nif)) {
				binding.nif.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.error);
				focusView = binding.nif;
				cancel = true;
			} else if (!endPointConfigService.isPortugal() && (nif.length() < 8 || nif.length() > 13)) {
				binding.nif.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputId.validation.invalidIdentificationNumber, errorIcon);
				focusView = binding.nif;
				cancel = true;
			}

		}

		// Only the first matching branch runs. The KYC phone block takes priority over the mobile
		// field, and an empty required phone is reported before its format is checked.
		if (binding.phoneKycBlock.getRoot().getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.phoneKycBlock.phoneNumber.getText())){
			binding.phoneKycBlock.phoneNumber.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
			focusView = binding.phoneKycBlock.phoneNumber;
			cancel = true;
		} else if (binding.phoneKycBlock.getRoot().getVisibility() == View.GONE
				&& binding.requiredFieldsContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(binding.mobile.getText())) {
			binding.mobile.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
			focusView = binding.mobile;
			cancel = true;
		} else if (binding.phoneKycBlock.getRoot().getVisibility() == View.VISIBLE && !TextUtils.isEmpty(phone) && !validatePhone()) {
			binding.phoneKycBlock.phoneNumber.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSize, errorIcon);
			focusView = binding.phoneKycBlock.phoneNumber;
			cancel = true;
		} else if (binding.phoneKycBlock.getRoot().getVisibility() == View.GONE
				&& binding.requiredFieldsContainer.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(phone) && !validateMobilePhone()) {
			focusView = binding.mobile;
			cancel = true;
		}

		// An empty postal code is allowed; only a non-empty one must pass isPostalCodeValid.
		if (!TextUtils.isEmpty(postalCode) && !isPostalCodeValid(postalCode)) {
			if (endPointConfigService.isPortugal()) {
				binding.postalCode.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.optionalData.inputPostalCode.validation.doesNotExist, errorIcon);
			} else {
				binding.postalCode.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSize, errorIcon);
			}
			focusView = binding.postalCode;
			cancel = true;
		}

		// Surname is required only while the required-fields form is visible. It must stay under
		// 255 characters and pass isValidSurname in every case. The name checks below follow the
		// same rules.
		if (binding.requiredFieldsContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(surname)) {
			binding.surname.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
			focusView = binding.surname;
			cancel = true;
		} else if (surname.length() >= 255) {
			binding.surname.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded, errorIcon);
			focusView = binding.surname;
			cancel = true;
		} else if (!UserDataUtils.INSTANCE.isValidSurname(surname)) {
			binding.surname.setError(CydaBexApp.strings.withKey.authentication.validation.errorNotSpecialChars, errorIcon);
			focusView = binding.surname;
			cancel = true;
		}

		if (binding.requiredFieldsContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name)) {
			binding.name.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
			focusView = binding.name;
			cancel = true;
		} else if (name.length() >= 255) {
			binding.name.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldSizeExceeded, errorIcon);
			focusView = binding.name;
			cancel = true;
		} else if (!UserDataUtils.INSTANCE.isValidName(name)) {
			binding.name.setError(CydaBexApp.strings.withKey.authentication.validation.errorNotSpecialChars, errorIcon);
			focusView = binding.name;
			cancel = true;
		}

		// The focus listener is removed before focus is requested, so requestFocus doesn't open
		// the date picker; it is restored after the focus call below. The under-age case adds no
		// error here and relies on the one setBirthDate set.
		if (binding.requiredFieldsContainer.getVisibility() == View.VISIBLE) {
			if (binding.birthday.getTag() == null) {
				binding.birthday.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired, errorIcon);
				focusView = binding.birthday;
				binding.birthday.setOnFocusChangeListener(null);
				cancel = true;
			} else {
				DateTime d = new DateTime((binding.birthday.getTag()));
				int years = Years.yearsBetween(d, new DateTime()).getYears();
				if (years < 18) {
					focusView = binding.birthday;
					binding.birthday.setOnFocusChangeListener(null);
					cancel = true;
				} else {
					binding.birthday.setError(null);
				}
			}
		}

		// Document mode also needs an issuing country for passport and foreign card, and an expiry
		// date. A field still showing the expiry-date label counts as empty.
		if (endPointConfigService.isPortugal()) {
			if (!isIssuingEntityValid()) {
				binding.emailCountry.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired);
				focusView = binding.emailCountry;
				cancel = true;
			}

			if (binding.documentDate.getText().toString().isEmpty() || binding.documentDate.getText().toString().equals(CydaBexApp.strings.withKey.payments.creditCard.expirationDate)) {
				binding.documentDate.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired);
				focusView = binding.documentDate;
				cancel = true;
			}
		}

		if (cancel) {
			focusView.requestFocus();

			if (focusView.equals(binding.birthday)) {
				binding.birthday.setOnFocusChangeListener((view, hasFocus) -> {
					onBirthDateFocusChange(view, hasFocus);
				});
			}

			// Even when other fields fail, a valid new password is still saved. It goes on a copy
			// of the stored user, so the other edits on screen are not sent.
			if (newPasswordValid) {
				UserInfo userInfo = this.copyUserInfo();
				userInfo.setNewPassword(password);

				startChangeDataTask(userInfo);
			}

			setSubmitEnabled(true);
		} else {
			// Edits go onto a copy of the cached user. Name is set only from the required-fields
			// form. Province and country are stored as codes in USA mode. cif is skipped in USA
			// and document modes. The birth date is sent in ISO form, and USA mode turns off
			// mandatory-field validation.
			UserInfo userInfo = this.copyUserInfo();
			userInfo.setCodigo(email);
			userInfo.setNewPassword(password);
			if (binding.requiredFieldsContainer.getVisibility() == View.VISIBLE) {
				userInfo.setNombre(name.trim());
			}
			userInfo.setApellidos(surname.trim());
			userInfo.setDireccion(address.trim());
			userInfo.setCp(postalCode.trim());
			userInfo.setPoblacion(location.trim());
			if (endPointConfigService.isUsa()) {
				userInfo.setProvincia(getStateCodeByName(region.trim()));
			} else {
				userInfo.setProvincia(region.trim());
			}
			if (endPointConfigService.isUsa()) {
				userInfo.setPais(getCountryCodeByName(country.trim()));
			} else {
				userInfo.setPais(country.trim());
			}
			userInfo.setTelefono(phone.trim());
			if (!(endPointConfigService.isUsa() || endPointConfigService.isPortugal())) {
				userInfo.setCif(nif.trim());
			}
			if (binding.birthday.getTag() != null) {
				userInfo.setFechaNacimientoString(DateUtils.isoDateFormat.format((Date) binding.birthday.getTag()));
			}
			if (endPointConfigService.isUsa()) {
				userInfo.setShouldValidateMandatoryFields(false);
			}
			if (endPointConfigService.isPortugal()) {
				// Compares the selected row's label with fixed label strings. A label that matches
				// none leaves the stored document type unchanged.
				String passportId = binding.idNumberSpinner.getSelectedItem().toString();
				UserInfoExtra extra = userInfo.getExtra();
				switch (passportId) {
					case "Bilhete de Identidade":
						extra.setDocumentType(DocumentTypeToSendRequest.BILHETE_IDENTIDADE.name());
						break;
					case "Cart\u00e3o de Cidad\u00e3o":
						extra.setDocumentType(DocumentTypeToSendRequest.CARTAO_CIDADAO.name());
						break;
					case "Cart\u00e3o de Residente":
						extra.setDocumentType(DocumentTypeToSendRequest.CARTAO_RESIDENTE.name());
						break;
					case "Passaporte":
						extra.setDocumentType(DocumentTypeToSendRequest.PASSAPORTE.name());
						break;
					case "Cart\u00e3o de Identifica\u00e7\u00e3o Estrangeira":
						extra.setDocumentType(DocumentTypeToSendRequest.CARTAO_IDENTIFICACAO_ESTRANGERIA.name());
						break;
					default:
						break;
				}
				// Only ever sets the flag to true; for other types the copied value stays as it
				// was.
				if (this.documentType == TipoDocumentoPT.PASAPORTE) {
					extra.setPasaporte(true);
				}
				extra.setDocumentExpirationDate(binding.documentDate.getText().toString());
				// Citizen and identity cards get the fixed country entity, resident cards the
				// borders service entity, and other types the code of the chosen country.
				switch (this.documentType) {
					case TARJETA_CUIDADANA:
					case CEDULA_IDENTIDAD:
						extra.setDocumentIssuingEntity(CydaBexApp.strings.withKey.kyc.steps.personalData.countryIssuingEntity);
						break;
					case TARJETA_RESIDENCIA:
						extra.setDocumentIssuingEntity(CydaBexApp.strings.withKey.kyc.steps.personalData.foreignServiceAndBorders);
						break;
					default:
						extra.setDocumentIssuingEntity(getCountryCodeByName(binding.emailCountry.getText().toString()));
						break;
				}
				// Unlike the other fields, the document number is stored untrimmed.
				extra.setDocumentNumber(nif);
			}

			startChangeDataTask(userInfo);
		}
	}

	/**
	 * Keeping the task in the field blocks further saves and account deletion until onResult
	 * clears it.
	 */
	private void startChangeDataTask(UserInfo userInfo) {
		setLoadingVisible(true);
		changeDataTask = new ChangeDataTask(userInfo);
		changeDataTask.start(null);
	}

	/**
	 * Tied to the view lifecycle, so the observers stop when the view is destroyed.
	 */
	private void observeValidation(LiveData<Boolean> validationLiveData, TextView textView) {
		validationLiveData.observe(getViewLifecycleOwner(), isValid -> applyValidationStyle(textView, isValid));
	}
	private void applyValidationStyle(TextView textView, Boolean isValid) {
		final int iconResource;
		final int colorResource;
		// null means the rule hasn't been checked yet, and it is shown as a grey dot.
		if (isValid == null) {
			iconResource = R.drawable.ellipse_validation;
			colorResource = R.color.gray_charcoal;
		} else if (isValid) {
			iconResource = R.drawable.icon_check_validation;
			colorResource = R.color.green_check;
		} else {
			iconResource = R.drawable.icon_close_validation;
			colorResource = R.color.red_cross;
		}
		textView.setTextColor(ContextCompat.getColor(requireContext(), colorResource));
		textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), iconResource), null, null, null);
	}

	/**
	 * Focus shows the rule list and scrolls it into view after 800 ms. Losing focus turns error
	 * display on in the view model and re-checks the current text.
	 */
	private void onPasswordFocusChange(View view, boolean hasFocus) {
		
		if (hasFocus) {
			binding.passwordValidations.validationsContainer.setVisibility(View.VISIBLE);
			handler.postDelayed(() -> scrollToFieldAbove(), 800);
		}
		else {
			passRealTimeValidationViewModel.setShowErrors(true);
			passRealTimeValidationViewModel.validatePassword(Objects.requireNonNull(binding.newPassword.getText()).toString());
		}
	}


	private void scrollToFieldAbove() {
		// The scroll is delayed, so the fragment may have been detached in the meantime.
		if (!isAdded()) {
			return;
		}

		int scrollFinalY = 0;

		// Adds the password container's top to the top of the password field's parent, so the
		// field's row lands at the top of the scroll view.
		scrollFinalY += binding.changePasswordsContainer.getTop() + ((View) binding.newPassword.getParent()).getTop();
		binding.scrollView.smoothScrollTo(0, scrollFinalY);
	}

	private void togglePasswordVisibility(View view) {
		int selectionStart = binding.newPassword.getSelectionStart();

		// The current method is compared by identity with the shared PasswordTransformationMethod
		// instance. The cursor position is saved before the switch and restored after it.
		// toggleRepeatPasswordVisibility does the same for the repeat field.
		if (binding.newPassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
			((ImageViewCydaBex) view).setImageResource(R.drawable.ic_show_password_grey);
			binding.newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			((ImageViewCydaBex) view).setImageResource(R.drawable.ic_hide_password_grey);
			binding.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		binding.newPassword.setSelection(selectionStart);
	}

	private void toggleRepeatPasswordVisibility(View view) {
		int selectionStart = binding.repeatPassword.getSelectionStart();

		if (binding.repeatPassword.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
			((ImageViewCydaBex) view).setImageResource(R.drawable.ic_show_password_grey);
			binding.repeatPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			((ImageViewCydaBex) view).setImageResource(R.drawable.ic_hide_password_grey);
			binding.repeatPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

		binding.repeatPassword.setSelection(selectionStart);
	}

	public void confirmDeleteAccount() {
		// Deletion can't start while a save is running. Confirming in the dialog calls
		// deleteAccount.
		if (changeDataTask != null) return;
		getAbstractActivity().getAlertDialogsFactory().createDeleteAccountDialog(() -> deleteAccount()).show();
	}

	private void deleteAccount() {
		setLoadingVisible(true);
		new DeleteAccountTask().start(null);
	}

	/**
	 * Edits are made on the object returned by copy(), not on the cached UserInfo. The cached
	 * AllInfo must exist here.
	 */
	private UserInfo copyUserInfo() {
		UserInfo user = boletosService.getAllInfoSaved2().getUserInfo().copy();
		return user;
	}

	/**
	 * The extra tells KycActivity it was opened from this screen. Its result goes through
	 * onActivityResultReceived, like phone verification.
	 */
	protected void openKycActivity() {
		Intent intent = new Intent(getContext(), KycActivity.class);
		intent.putExtra("FROM_DATOS_USUARIO", true);
		activityResultLauncher.launch(intent);
	}

	/**
	 * Shows a tick on the mobile field, makes both phone inputs non-editable by removing their key
	 * listeners, and detaches both prefix pickers.
	 */
	private void lockReadOnlyFields() {
		binding.mobile.setCompoundDrawablesWithIntrinsicBounds(null, null,
				AppCompatResources.getDrawable(requireContext(), R.drawable.tick), null);
		binding.mobile.setKeyListener(null);
		binding.phoneKycBlock.phoneNumber.setKeyListener(null);
		binding.mobilePrefix.setOnClickListener(null);
		binding.phoneKycBlock.phonePrefix.setOnClickListener(null);
	}

	private void onMobilePrefixButtonClick(View v) {
		showPrefixPicker();
	}

	private void onPrefixButtonClick(View v) {
		showPrefixPicker();
	}

	/**
	 * The unverified, semi-verified, denied and expired KYC buttons all open the same KYC screen.
	 */
	private void onUnverifiedKycClick(View v) {
		openKycActivity();
	}

	private void onSemiVerifiedKycClick(View v) {
		openKycActivity();
	}

	private void onDeniedKycClick(View v) {
		openKycActivity();
	}

	private void onExpiredKycClick(View v) {
		openKycActivity();
	}

	private void onVerifyMailClick(View v) {
		// A new mail verification starts only when none is running, so repeated taps don't queue
		// requests.
		if (verifyMailTask == null || verifyMailTask.isDone() || verifyMailTask.isCancelled()) {
			setLoadingVisible(true);
			verifyMailTask = new VerifyMailTask();
			verifyMailTask.start(null);
		}
	}

	/**
	 * Leaving a phone input validates it, so its error appears without pressing save.
	 */
	private void onPhoneFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			validateMobilePhone();
		}
	}

	private void onMobilePhoneFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			validatePhone();
		}
	}

	private void onBirthDateClick(View v) {
		showDatePicker(true);
	}

	private void onShowDatePickerClick(View v) {
		showDatePicker(false);
	}

	/**
	 * The issuing-entity row and the issuing-country field open the same picker and fill the same
	 * field.
	 */
	private void onCountryPickerClick(View v) {
		PhonePrefixDialog dialog = new PhonePrefixDialog(getAbstractActivity(),
				CydaBexApp.strings.withKey.userProfile.verifyPhone.selectCountryOrRegion, true,
				locale -> onCountrySelected(locale));
		dialog.show();
	}
	/**
	 * An empty document number gets no error on blur; submitChanges reports that case.
	 */
	private void onDocumentFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			if (!binding.nif.getText().toString().isEmpty() && !isDocumentNumberValid(binding.nif.getText().toString())) {
				binding.nif.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputIdentityDocument.error);
			}
		}
	}

	private Unit onIssuingCountrySelected(TelephoneCountry selectedCountry) {
		binding.emailCountry.setText(selectedCountry.getDisplayCountry());
		binding.emailCountry.setTextColor(Color.BLACK);
		return null;
	}

	private void onIssuingCountryClick(View v) {
		PhonePrefixDialog dialog = new PhonePrefixDialog(getAbstractActivity(),
				CydaBexApp.strings.withKey.userProfile.verifyPhone.selectCountryOrRegion, true,
				locale -> this.onIssuingCountrySelected(locale));
		dialog.show();
	}

	/**
	 * Checks the whole string against the chosen type. For example, 8 digits fail for
	 * CEDULA_IDENTIDAD, which needs exactly 9. With no type selected every number fails.
	 */
	public boolean isDocumentNumberValid(String documentNumber) {
		switch (this.documentType) {
			case CEDULA_IDENTIDAD:
				return documentNumber.matches("\\d{9}");
			case TARJETA_CUIDADANA:
				return documentNumber.matches("[a-zA-Z0-9]{12}");
			case TARJETA_RESIDENCIA:
				return documentNumber.matches("[a-zA-Z0-9]{9}");
			case PASAPORTE:
			case TARJETA_EXTRANJERO:
				return documentNumber.matches("[a-zA-Z0-9]{5,20}");
			case NO_SELECCIONADO:
			default:
				return false;
			}
	}

	/**
	 * Only passport and foreign card need an issuing country; every other type passes.
	 */
	private boolean isIssuingEntityValid() {
		if (documentType == TipoDocumentoPT.PASAPORTE || documentType == TipoDocumentoPT.TARJETA_EXTRANJERO) {
			return !binding.emailCountry.getText().toString().isEmpty();
		}
		return true;
	}

	public void setShowPhoneVerification(boolean showPhoneVerification) {
		this.showPhoneVerification = showPhoneVerification;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
