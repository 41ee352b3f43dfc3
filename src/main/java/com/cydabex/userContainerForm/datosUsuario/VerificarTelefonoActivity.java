/*
 * Walks a user through phone verification: a mobile number is entered, an SMS code is requested
 * for it, and the code is then submitted to the server. onCreate prefills the number from the
 * stored profile, or from the SIM before Android Q, and picks a country prefix. The send button
 * either validates the number and runs RequestCodeTask, or saves a number with a different prefix
 * through SavePhoneTask. A successful request shows the code step with a countdown, and
 * VerifyCodeTask submits the typed or SMS-captured code. The task fields, phoneNumber and
 * sendingCode are shared state that guard the steps against overlapping requests.
 */
package com.cydabex.userContainerForm.datosUsuario;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import app.actionbutton.ActionButtonSpecification;
import app.actionbutton.SpecificationFrameView;
import app.actionbutton.SpecificationLinearView;
import app.actionbutton.WhatsAppActionButton;
import app.binding.RequestTokenBinding;
import app.binding.VerificarTelefonoBinding;
import app.dialogs.AbortPurchaseDialog;
import app.error2.AllInfoException;
import app.network.ApiException2;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.RestOperationException;
import app.network.VerificationRequiredException;
import app.observers.VerificationSmsDialogBuilder;
import app.services.ServiceException;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.TelephoneCountry;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.beans.actionButtons.ActionButtonsInfoContainer;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.LegacyTask;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.ViewUtils;

import dialogs2.ConfirmCallback;
import dialogs2.PhonePrefixDialog;

import logging.Logger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The steps are shown by toggling visibility: paso1Layout for number entry, paso2Layout for code
 * entry with the counter, paso3Layout for resend options, and verificationBinding.content after a
 * number with a different prefix is saved.
 */
public class VerificarTelefonoActivity extends AbstractActivity {
    private VerificarTelefonoBinding binding;
    /**
     * Bound to the same root as binding, so both bindings refer to views inside one inflated
     * layout.
     */
    private RequestTokenBinding verificationBinding;
    /**
     * Each task field is non-null while its request runs, and the task's onPostExecute sets it
     * back to null; validatePhoneAndSend and sendCode return early while their field is set.
     */
    private SavePhoneTask savePhoneTask;
    private RequestCodeTask requestCodeTask = null;
    private VerifyCodeTask verifyCodeTask = null;
    /**
     * Created with no explicit looper, so it posts to the thread that builds the activity; the
     * tasks use it to show connection-error toasts.
     */
    final Handler handler = new Handler();
    /**
     * Digits without "+". It is first taken from the stored profile and replaced by the requested
     * number when a code request succeeds. sendCode refuses to submit while it is null.
     */
    private String phoneNumber;
    /**
     * Cleared when no action-button container exists. At the end of the countdown it decides
     * between showing paso3Layout and a timeout dialog that closes the screen.
     */
    private boolean canResend = true;
    /**
     * Set with compareAndSet in sendCode and reset in VerifyCodeTask.onPostExecute, so a captured
     * SMS and a button tap cannot both start a submission.
     */
    private AtomicBoolean sendingCode = new AtomicBoolean(false);
    /**
     * Whitespace followed by four digits; extractCode takes the first match and trims it, so
     * "Code: 4821 valid" gives "4821". A longer digit run such as " 482177" also matches and
     * yields "4821".
     */
    private Pattern tokenPattern = Pattern.compile("\\s\\d{4}");
    /**
     * Set only when validatePhoneAndSend succeeds, and read by requestVerificationCode, which is
     * only called on that success path.
     */
    private PhoneNumber parsedPhone;

    /**
     * The outcome each background task hands to its onPostExecute. HTTP_ERROR has no branch of its
     * own there and ends in the connection-error toast. Only SavePhoneTask produces
     * REST_OPERATION_ERROR.
     */
    enum ResultCode {OK, LOGIN_INCORRECT, HTTP_ERROR, UNEXPECTED_ERROR, MAINTENANCE_MODE, VERIFICATION_NEEDED, REST_OPERATION_ERROR}

    /**
     * Drives the prefix label, the region used to parse the typed number, and isSameCountryCode.
     * onCreate gives it a value before any of these run.
     */
    TelephoneCountry selectedCountry;

    /**
     * Kept so a new code request can cancel the previous timer and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;
    private static final String SHOW_STEPS_COMPRAR_KEY = "SHOW_STEPS_COMPRAR_KEY";
    private static final String REFRESH_DATA_KEY = "REFRESH_DATA_KEY";
    private boolean showStepsFromPurchase = false;
    /**
     * The checks run in order. When paso2Layout shows and paso1Layout is hidden, back returns to
     * number entry even in the purchase flow. In the purchase flow every other state shows the
     * abort dialog. Outside the purchase flow, the saved-phone panel returns to number entry, and
     * any other state finishes the activity.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (binding.paso2Layout.getVisibility() == View.VISIBLE && binding.paso1Layout.getVisibility() == View.GONE) {
                binding.paso3Layout.setVisibility(View.GONE);
                binding.paso2Layout.setVisibility(View.GONE);
                binding.paso1Layout.setVisibility(View.VISIBLE);
            } else if (showStepsFromPurchase) {
                new AbortPurchaseDialog(VerificarTelefonoActivity.this, typefaceLoader).buildAbortDialogWithData().show();
            } else if (verificationBinding.content.getVisibility() == View.VISIBLE) {
                verificationBinding.content.setVisibility(View.GONE);
                binding.paso1Layout.setVisibility(View.VISIBLE);
                binding.verificacionTelefonoCounter.setVisibility(View.GONE);
                binding.titleLayout.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }
    };

    /**
     * Only sets SHOW_STEPS_COMPRAR_KEY; REFRESH_DATA_KEY is then absent and reads as false.
     */
    public static Intent createIntent(Context context, boolean showStepsComprar) {
        Intent intent = new Intent(context, VerificarTelefonoActivity.class);
        intent.putExtra(SHOW_STEPS_COMPRAR_KEY, showStepsComprar);
        return intent;
    }

    /**
     * refreshData: the caller changed the user's data, so once the phone is verified the stored
     * data is reloaded from the server.
     */
    public static Intent createIntent(Context context, boolean showStepsComprar, boolean refreshData) {
        // Reuses the two-argument factory so both extras end up on the same intent.
        Intent intent = createIntent(context, showStepsComprar);
        intent.putExtra(REFRESH_DATA_KEY, refreshData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("VERIFICAR_TELEFONO", "onCreate");
        binding = VerificarTelefonoBinding.inflate(getLayoutInflater());
        // Binds the request-token views found inside the root just inflated, so it must follow the
        // inflate call.
        verificationBinding = RequestTokenBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());

        // Registered with the activity as lifecycle owner, so the callback is only active while
        // the activity is started.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        setupDefaultToolbar(
                CydaBexApp.strings.withKey.games.play.warningPhone.acceptAction,
                binding.actionBarCustomView.getRoot());
        binding.actionBarCustomView.rightButton.setVisibility(View.GONE);

        // Defaults to false when the activity is opened without the extra.
        showStepsFromPurchase = getIntent().getBooleanExtra(SHOW_STEPS_COMPRAR_KEY, false);
        if (showStepsFromPurchase) {
            binding.stepsCompra.setVisibility(View.VISIBLE);
        }

        // If the selected prefix matches the service country's prefix, the number is validated and
        // a code is requested. Otherwise the number is written to the profile through
        // SavePhoneTask, and no SMS is requested from this tap.
        binding.sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSameCountryCode()) {
                    validatePhoneAndSend();
                } else {
                    savePhone();
                }
            }

        });
        // The attempt is tracked as manual (false) even when sendCode returns early;
        // onSmsCodeReceived tracks the automatic path with true.
        binding.verificarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
                eventTracker.trackSmsVerificationPhoneAttempted(VerificarTelefonoActivity.this, false);
            }

        });
        // Lets a user who already holds a code skip straight to code entry.
        binding.alreadyCodeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResendButton();
            }
        });

        // Without the stored user data nothing can be prefilled, so the activity finishes. The
        // return skips the remaining setup, though the three click listeners above are already
        // attached.
        if (session.getAllInfoSaved() == null) {
            Logger.warning("VERIFICAR_TELEFONO", "allInfoSaved is null");
            finish();
            return;
        }
        UserInfo user = session.getAllInfoSaved().getUserInfo();
        String mobile = user.getTelefono();
        PhoneNumberUtil phoneUtils = PhoneNumberUtil.getInstance();
        // The stored number takes priority. Spaces and "+" are removed, so "+34 600 111 222"
        // becomes "34600111222".
        if (mobile != null && !mobile.isEmpty()) {
            mobile = mobile.replace(" ", "").replace("+", "");
            phoneNumber = mobile;
        } else if (ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager.getLine1Number() != null) {
                    mobile = telephonyManager.getLine1Number().replace("+", "");

                    // The SIM's ISO region is upper-cased because the phone number parser and the
                    // flag lookup both start from it.
                    String iso = telephonyManager.getSimCountryIso().toUpperCase();
                    try {
                        // The number is parsed with the SIM's region as the default. The selected
                        // country comes from the parsed country code, and mobile keeps that code
                        // followed by the national number. The national number is a long, so
                        // leading zeros are lost: "+34600111222" with "ES" gives country 34 and
                        // "34600111222".
                        PhoneNumber phoneProto = phoneUtils.parse(mobile, iso);
                        selectedCountry = new TelephoneCountry(iso, phoneProto.getCountryCode());
                        mobile = phoneProto.getCountryCode() + Long.valueOf(phoneProto.getNationalNumber()).toString();
                    } catch (NumberParseException e) {
                        // On a parse failure, mobile keeps the raw SIM digits and the prefix loop
                        // below still tries to match a country.
                        e.printStackTrace();

                    }
                }
            }
        }
        List<TelephoneCountry> countries = TelephoneCountry.getCountriesOrderedByName();
        if (!TextUtils.isEmpty(mobile)) {
            // Scans every country whose code is a leading part of the digits. A country chosen
            // from the SIM above can still be replaced by a matching larger code.
            for (TelephoneCountry tc : countries) {
                if (mobile.replace("+", "").startsWith(String.valueOf(tc.getTelephoneCode()))) {
                    // Me quedo el prefijo de telefono mas largo
                    if (selectedCountry == null || tc.getTelephoneCode() > selectedCountry.getTelephoneCode()) {
                        selectedCountry = tc;
                    }
                }
            }
        }

        if (selectedCountry == null) {
            // With no number, or no matching code, the country and prefix of the service's
            // configured country are used.
            selectedCountry = new TelephoneCountry(jugadaService.getCountry().getCountry(), jugadaService.getCountry().getPhonePrefix());
        }

        // Drops the selected telephone code when the number starts with it, so the field shows only
        // the national part. With code 34, "34600111222" becomes "600111222".
        if (!TextUtils.isEmpty(mobile) && selectedCountry != null && mobile.replace("+", "").startsWith(String.valueOf(selectedCountry.getTelephoneCode()))) {
            mobile = mobile.replace("+", "");
            mobile = mobile.substring(String.valueOf(selectedCountry.getTelephoneCode()).length());
        }
        // After the code is stripped, mobile holds only the national part, or stays null or empty
        // when nothing was found.
        binding.mobile.setText(mobile);
        binding.mobile.setHintComplete(CydaBexApp.strings.withKey.userProfile.userData.formUserData.requiredData.inputPhone.placeholder);
        showSelectedCountry();

        binding.mobilePrefix.setOnClickListener(this::onPrefixClicked);

        // The user's code is passed to the container, which builds the button specifications from
        // it.
        addVerifyButtons(user.getCodigo());

        // The toolbar's back button runs the same step logic as the system back gesture.
        backButton.setOnClickListener(this::onResendClicked);

        // The receiver is registered here and unregistered in onDestroy. Every SMS it reports
        // fills the token field and submits it through onSmsCodeReceived.
        getSmsRetriever().registerReceiver2(this, "VERIFICAR_TELEFONO");
        getSmsRetriever().getSmsLiveData().observe(this, this::onSmsCodeReceived);
        // Typefaces come from the shared loader, so titles use the medium display face and body
        // text the regular face.
        verificationBinding.requestTokenTitle.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM));
        verificationBinding.requestTokenDescription.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_PRO_DISPLAY_REGULAR));
        verificationBinding.requestTokenSchedule.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_PRO_DISPLAY_REGULAR));

        binding.verifyTitle.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_MEDIUM));
        binding.verifyDescription.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_PRO_DISPLAY_REGULAR));

        binding.mobilePrefix.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_REGULAR));
        binding.mobile.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_UI_DISPLAY_REGULAR));

        binding.sendSmsButton.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_PRO_DISPLAY_REGULAR));
        binding.alreadyCodeLink.setTypeface(typefaceLoader.getTypeface(FontManager.FontFile.SF_PRO_DISPLAY_REGULAR));

    }

    /**
     * Compares dialing codes only, so two countries that share a code count as the same country.
     */
    private boolean isSameCountryCode() {
        return selectedCountry.getTelephoneCode() == jugadaService.getCountry().getPhonePrefix();
    }

    /**
     * Views are removed first, so repeated calls do not stack buttons. Only WhatsAppActionButton
     * specifications are rendered here, while SavePhoneTask renders every specification. With no
     * container, resending is switched off.
     */
    private void addVerifyButtons(String currentUserCode) {
        binding.containerWhatsAppButton.removeAllViews();
        ActionButtonsInfoContainer container = moneyFormatter.getActionButtonsContainer();
        if (container != null) {
            List<ActionButtonSpecification> buttons = container.getVerifyPhoneButtonsSpecifications(this, currentUserCode);
            for (ActionButtonSpecification button : buttons) {
                if (button instanceof WhatsAppActionButton) {
                    SpecificationLinearView linear = new SpecificationLinearView(this);
                    linear.bindSpecification(typefaceLoader, (WhatsAppActionButton) button);
                    binding.containerWhatsAppButton.addView(linear);
                }
            }
        } else {
            canResend = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Without the cancel, the timer's onFinish could still touch the views or show a dialog
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Pairs with registerReceiver2 in onCreate, so no SMS reaches a destroyed activity.
        getSmsRetriever().unregisterReceiver2(this);
        super.onDestroy();
        // Running request and verification tasks are cancelled so their results are not delivered
        // to this screen.
        if (requestCodeTask != null && !requestCodeTask.isCancelled()) {
            requestCodeTask.cancel();
        }
        if (verifyCodeTask != null && !verifyCodeTask.isCancelled()) {
            verifyCodeTask.cancel();
        }


    }


    /**
     * Validates the typed national number against the selected country and starts a code request.
     * The call is ignored while a request is already running.
     */
    public void validatePhoneAndSend() {
        // Reset errors.
        if (requestCodeTask != null) {
            return;
        }
        binding.mobile.setError(null);

        // Read the entered phone number.
        String phoneStr = binding.mobile.getText().toString();

        View focusView = null;
        boolean cancel = false;
        PhoneNumberUtil phoneUtils = PhoneNumberUtil.getInstance();
        // Cleared before validation, so a failed attempt never leaves a number from an earlier
        // try.
        parsedPhone = null;
        // Check for a valid, non fixed-line phone number.
        if (TextUtils.isEmpty(phoneStr)) {
            binding.mobile.setError(CydaBexApp.strings.withKey.authentication.validation.errorFieldRequired);
            focusView = binding.mobile;
            cancel = true;
        } else {
            try {
                // The selected country's ISO code is used as the default region, so "600111222"
                // with "ES" parses as +34 600111222.
                parsedPhone = phoneUtils.parse(phoneStr, selectedCountry.getCountryCode());
                // Any valid number whose type is not FIXED_LINE passes, including
                // FIXED_LINE_OR_MOBILE.
                cancel = !phoneUtils.isValidNumber(parsedPhone) || (phoneUtils.getNumberType(parsedPhone) == PhoneNumberUtil.PhoneNumberType.FIXED_LINE);
                if (cancel) {
                    binding.mobile.setError(CydaBexApp.strings.withKey.global.fields.phone.valdation.format);
                    focusView = binding.mobile;
                }
            } catch (NumberParseException e) {
                // An unparseable entry gets a different message than a parsed but invalid or
                // fixed-line number.
                binding.mobile.setError(CydaBexApp.strings.withKey.userProfile.verifyPhone.fields.phone.incorrect);
                focusView = binding.mobile;
                cancel = true;
            }
        }

        if (cancel) {
            // There was an error; don't request the code and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            requestVerificationCode();
        }
    }

    /**
     * Submits the token field for phoneNumber. The call is ignored while a verification is
     * running.
     */
    public void sendCode() {
        // Reset errors.
        if (verifyCodeTask != null) {
            return;
        }
        binding.token.setError(null);

        // Read the entered verification code.
        String codeStr = binding.token.getText().toString();

        View focusView = null;
        boolean cancel = false;

        // Check that a code was entered.
        if (TextUtils.isEmpty(codeStr)) {
            binding.token.setError(CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired);
            focusView = binding.token;
            cancel = true;
        }


        if (cancel) {
            // There was an error; don't send the code and focus the
            // form field with an error.
            focusView.requestFocus();
        } else if (phoneNumber == null) {
            binding.paso1Layout.setVisibility(View.VISIBLE);
            binding.paso2Layout.setVisibility(View.GONE);
            binding.verificacionTelefonoCounter.setVisibility(View.GONE);
            Toast t = ToastUtils.makeToast(this, CydaBexApp.strings.withKey.userProfile.verifyPhone.validNumberNeededBeforeSendingCode, Toast.LENGTH_LONG);
            t.show();
        } else {
            // Controlamos que no se intente enviar el mismo código más de una vez al servidor
            if (sendingCode.compareAndSet(false, true)) {
                setSendingCode(true);
                // The code is trimmed and paired with phoneNumber, the number last requested or
                // loaded, not whatever the phone field now shows.
                verifyCodeTask = new VerifyCodeTask(phoneNumber, codeStr.trim());
                verifyCodeTask.execute((Void) null);
            }

        }
    }

    /**
     * Swaps the send button for a spinner; each caller that turns it on relies on the matching
     * task's onPostExecute to turn it off.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            binding.progressSendSms.setVisibility(View.VISIBLE);
            binding.sendSmsButton.setVisibility(View.GONE);
        } else {
            binding.progressSendSms.setVisibility(View.GONE);
            binding.sendSmsButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Swaps the verify button for a spinner while VerifyCodeTask runs.
     */
    private void setSendingCode(boolean isSendingCode) {
        if (isSendingCode) {
            binding.progressVerificar.setVisibility(View.VISIBLE);
            binding.verificarButton.setVisibility(View.GONE);
        } else {
            binding.progressVerificar.setVisibility(View.GONE);
            binding.verificarButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to send an SMS code. Its code field holds the E.164 digits of the phone
     * number, not the SMS code.
     */
    public class RequestCodeTask extends LegacyTask<Void, ResultCode> {
        String code;
        String errorMessage;

        public RequestCodeTask(String code) {
            this.code = code;
        }

        /**
         * Passed to the verification dialog as a Kotlin callback, hence the Unit return. It starts
         * a fresh task for the same number.
         */
        private Unit retryRequestCode(AbstractActivity activity) {
            RequestCodeTask requestCodeTask = new RequestCodeTask(code);
            requestCodeTask.execute();
            return Unit.INSTANCE;
        }

        @Override
        public Object doInBackground(Void i, @NotNull Continuation<? super ResultCode> continuation) {
            try {
                agendaRepository.startPhoneVerification(code);
                return ResultCode.OK;
            } catch (LoginIncorrectException e) {
                return ResultCode.LOGIN_INCORRECT;
            } catch (ApiException2 he) {
                return ResultCode.HTTP_ERROR;
            } catch (ServiceException us) {
                errorMessage = us.getMessage();
                return ResultCode.UNEXPECTED_ERROR;
            } catch (MessageException me) {
                return ResultCode.MAINTENANCE_MODE;
            } catch (VerificationRequiredException e) {
                return ResultCode.VERIFICATION_NEEDED;
            }
        }

        ;

        @Override
        public void onPostExecute(final ResultCode resultCode) {
            // The busy flag is cleared before branching, so the user can retry after any outcome.
            requestCodeTask = null;
            setLoading(false);

            if (ResultCode.OK.equals(resultCode)) {
                // From here on, verification targets the number the SMS was actually sent to.
                phoneNumber = this.code;
                binding.paso1Layout.setVisibility(View.GONE);
                binding.paso2Layout.setVisibility(View.VISIBLE);
                binding.verificacionTelefonoCounter.setVisibility(View.VISIBLE);
                // Stops the previous timer, so two timers never write to the counter at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Starting from 61000 ms makes the first tick, at about 60999 ms, read "01:00"
                // rather than "00:59".
                countDownTimer = new CountDownTimer(61000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                        // Whole seconds minus the seconds in whole minutes: 60999 ms gives 60 − 60
                        // = 0, shown as "01:00"; 45300 ms gives 45 − 0, shown as "00:45".
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                        binding.verificacionTelefonoCounter.setText(String.format("%02d:%02d", minutes, seconds));
                        binding.verificacionTelefonoCounter.setContentDescription(
                                String.format("%02d", minutes) +
                                        CydaBexApp.strings.withKey.userProfile.verifyPhone.fields.countdown.minutes +
                                        String.format("%02d", seconds) +
                                        CydaBexApp.strings.withKey.userProfile.verifyPhone.fields.countdown.seconds
                        );
                        // Recolours the counter if a tick lands on zero; onFinish applies the same
                        // colour in every case.
                        if (minutes == 0 && seconds == 0) {
                            binding.verificacionTelefonoCounter.setTextColor(ContextCompat.getColor(VerificarTelefonoActivity.this, R.color.resalted_text));
                        }
                    }

                    @Override
                    public void onFinish() {
                        binding.verificacionTelefonoCounter.setTextColor(ContextCompat.getColor(VerificarTelefonoActivity.this, R.color.resalted_text));
                        binding.verificacionTelefonoCounter.setText("00:00");
                        binding.verificacionTelefonoCounter.setContentDescription(
                                "0" +
                                        CydaBexApp.strings.withKey.userProfile.verifyPhone.fields.countdown.minutes +
                                        "0" +
                                        CydaBexApp.strings.withKey.userProfile.verifyPhone.fields.countdown.seconds
                        );
                        // With resend available, the resend options appear. Otherwise the timeout
                        // dialog's only action finishes the activity.
                        if (canResend) {
                            binding.paso3Layout.setVisibility(View.VISIBLE);
                        } else {
                            createMessageDialogWithAction(CydaBexApp.strings.withKey.userProfile.verifyPhone.verifyTimeout, new ConfirmCallback() {
                                @Override
                                public void ok(Dialog dialog) {
                                    finish();
                                }

                                @Override
                                public boolean showProgressOnClick() {
                                    return false;
                                }
                            }).show();

                        }

                    }
                };
                countDownTimer.start();

            } else if (ResultCode.MAINTENANCE_MODE.equals(resultCode)) {
                showMaintenanceIfResumed();
            } else if (ResultCode.LOGIN_INCORRECT.equals(resultCode)) {
                Toast t = ToastUtils.makeToast(VerificarTelefonoActivity.this, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG);
                t.show();
                logout();
            } else if (ResultCode.UNEXPECTED_ERROR.equals(resultCode)) {
                Dialog di = createMessageDialog(errorMessage);
                di.show();
            } else if (ResultCode.VERIFICATION_NEEDED.equals(resultCode)) {
                // The wait passed to the dialog is 0, because this task does not read a retry
                // delay. The dialog can rerun the request through retryRequestCode.
                VerificationSmsDialogBuilder verificationSms = new VerificationSmsDialogBuilder(session.getAllInfoSaved().getUserInfo(),
                        userService, 0L, eventViewModel, activity -> retryRequestCode(activity));
                verificationSms.createDialog(VerificarTelefonoActivity.this).show();
            } else {
                // HTTP_ERROR and any other unmatched result end here.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast t = ToastUtils.makeToast(VerificarTelefonoActivity.this, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG);
                        t.show();
                    }
                });
            }
        }

        ;
    }

    /**
     * Sends the number and the entered code to the server for verification.
     */
    public class VerifyCodeTask extends LegacyTask<Void, ResultCode> {
        String errorMessage;
        String code;
        String phone;

        public VerifyCodeTask(String phone, String code) {
            this.code = code;
            this.phone = phone;
        }

        /**
         * Stores the new task in verifyCodeTask, so sendCode treats the retry as a running
         * verification.
         */
        private Unit retryVerifyCode(AbstractActivity activity) {
            verifyCodeTask = new VerifyCodeTask(phone, code);
            verifyCodeTask.execute();
            return Unit.INSTANCE;
        }

        @Override
        public Object doInBackground(Void i, @NotNull Continuation<? super ResultCode> continuation) {
            try {
                agendaRepository.verifyPhone(phone, code);
                return ResultCode.OK;
            } catch (LoginIncorrectException e) {
                return ResultCode.LOGIN_INCORRECT;
            } catch (ApiException2 he) {
                return ResultCode.HTTP_ERROR;
            } catch (ServiceException us) {
                errorMessage = us.getMessage();
                return ResultCode.UNEXPECTED_ERROR;
            } catch (MessageException me) {
                return ResultCode.MAINTENANCE_MODE;
            } catch (AllInfoException us) {
                errorMessage = us.getMessage();
                return ResultCode.UNEXPECTED_ERROR;
            } catch (VerificationRequiredException e) {
                // errorMessage carries the retry delay as text here, and onPostExecute parses it
                // back with Long.parseLong: 30 becomes "30" and then 30L.
                VerificationRequiredRestOperation ope = e.getVerificationRestOperation();
                if (ope.getInfo() != null && ope.getInfo().getSecondsToRetry() != null) {
                    errorMessage = ope.getInfo().getSecondsToRetry().toString();
                }
                return ResultCode.VERIFICATION_NEEDED;
            }
        }

        ;

        @Override
        public void onPostExecute(final ResultCode resultCode) {
            // All three guards are cleared before branching, so the code can be resubmitted after
            // any failure.
            verifyCodeTask = null;
            setSendingCode(false);
            sendingCode.set(false);

            if (ResultCode.OK.equals(resultCode)) {
                // Started while the confirmation shows, so the reload has the dialog's time to run.
                if (getIntent().getBooleanExtra(REFRESH_DATA_KEY, false)) {
                    refreshAllInfo();
                }
                Dialog di = createMessageDialogWithAction(CydaBexApp.strings.withKey.userProfile.verifyPhone.verificationOk, new ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        // The local user record is marked verified. A pending promo code moves
                        // from the verification-pending slot to the verification-done slot and
                        // MainActivity is started; without one, the activity finishes with
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        session.getAllInfoSaved().getUserInfo().setTelefonoVerificado(true);

                        String promocode = preferences.getPromoCodeAndVerificationPending();
                        if (promocode != null) {
                            Logger.INSTANCE.debug("VERIFICAR_TELEFONO", "Promocode: a stored code exists");
                            preferences.setPromoCodeAndVerificationPending(null);
                            preferences.setPromoCodePendingAndVerificationDone(promocode);
                            Intent main = new Intent(VerificarTelefonoActivity.this, MainActivity.class);
                            startActivity(main);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }
                });
                // Showing a dialog on an activity that is finishing could fail, so the dialog is
                // skipped in that case.
                if (!isFinishing()) {
                    di.show();
                }
            } else if (ResultCode.MAINTENANCE_MODE.equals(resultCode)) {
                if (!isFinishing()) {
                    showMaintenanceIfResumed();
                }
            } else if (ResultCode.LOGIN_INCORRECT.equals(resultCode)) {
                Toast t = ToastUtils.makeToast(VerificarTelefonoActivity.this, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG);
                t.show();
                logout();
            } else if (ResultCode.UNEXPECTED_ERROR.equals(resultCode)) {
                Dialog di = createMessageDialog(errorMessage);
                if (!isFinishing()) {
                    di.show();
                }
            } else if (ResultCode.VERIFICATION_NEEDED.equals(resultCode)) {
                // With no retry delay from the server, errorMessage is null and the dialog gets 0.
                VerificationSmsDialogBuilder verificationSms = new VerificationSmsDialogBuilder(session.getAllInfoSaved().getUserInfo(),
                        userService, errorMessage != null ? Long.parseLong(errorMessage) : 0L, eventViewModel, activity -> retryVerifyCode(activity));
                Dialog dialog = verificationSms.createDialog(VerificarTelefonoActivity.this);
                if (!isFinishing()) {
                    dialog.show();
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast t = ToastUtils.makeToast(VerificarTelefonoActivity.this, CydaBexApp.strings.withKey.global.errorConnection, Toast.LENGTH_LONG);
                        t.show();
                    }
                });
            }
        }

        ;
    }

    /**
     * Sends the whole user record, with the new phone already set by savePhone, to the server.
     */
    public class SavePhoneTask extends LegacyTask<Void, ResultCode> {
        UserInfo userInfo;
        String errorMessage;

        public SavePhoneTask(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Starts a new task for the same record when the verification dialog asks for a retry.
         */
        private Unit retrySavePhone(AbstractActivity activity) {
            SavePhoneTask savePhoneTask = new SavePhoneTask(userInfo);
            savePhoneTask.execute();
            return Unit.INSTANCE;
        }

        @Override
        public Object doInBackground(Void i, @NotNull Continuation<? super ResultCode> continuation) {
            try {
                agendaRepository.changeData2(userInfo);
                return ResultCode.OK;
            } catch (RestOperationException me) {
                errorMessage = me.getMessage();
                return ResultCode.REST_OPERATION_ERROR;
            } catch (LoginIncorrectException e) {
                return ResultCode.LOGIN_INCORRECT;
            } catch (ApiException2 he) {
                return ResultCode.HTTP_ERROR;
            } catch (ServiceException us) {
                errorMessage = us.getMessage();
                return ResultCode.UNEXPECTED_ERROR;
            } catch (MessageException me) {
                return ResultCode.MAINTENANCE_MODE;
            } catch (AllInfoException us) {
                errorMessage = us.getMessage();
                return ResultCode.UNEXPECTED_ERROR;
            } catch (VerificationRequiredException e) {
                VerificationRequiredRestOperation ope = e.getVerificationRestOperation();
                if (ope.getInfo() != null && ope.getInfo().getSecondsToRetry() != null) {
                    errorMessage = ope.getInfo().getSecondsToRetry().toString();
                }
                return ResultCode.VERIFICATION_NEEDED;
            }
        }

        ;

        @Override
        public void onPostExecute(final ResultCode resultCode) {
            savePhoneTask = null;
            setLoading(false);

            // The result is dropped if the stored user data is gone; the spinner was already
            // cleared above.
            if (session.getAllInfoSaved() == null) {
                Logger.warning("VERIFICAR_TELEFONO", "allInfoSaved is null");
                return;
            }
            // Success does not verify the number. When the button container exists, the
            // request-token panel replaces the form and lists every button specification;
            // otherwise the screen stays as it was.
            if (ResultCode.OK.equals(resultCode)) {
                ActionButtonsInfoContainer container = moneyFormatter.getActionButtonsContainer();
                if (container != null) {
                    binding.paso1Layout.setVisibility(View.GONE);
                    binding.verificacionTelefonoCounter.setVisibility(View.GONE);
                    binding.titleLayout.setVisibility(View.GONE);
                    verificationBinding.content.setVisibility(View.VISIBLE);
                    verificationBinding.requestTokenAction.removeAllViews();

                    List<ActionButtonSpecification> buttons = container.getVerifyPhoneButtonsSpecifications(VerificarTelefonoActivity.this,
                            session.getAllInfoSaved().getUserInfo().getCodigo());
                    for (ActionButtonSpecification button : buttons) {
                        SpecificationFrameView frame = new SpecificationFrameView(VerificarTelefonoActivity.this);
                        frame.setSpecification(button);
                        verificationBinding.requestTokenAction.addView(frame);
                    }
                }

            } else if (ResultCode.LOGIN_INCORRECT.equals(resultCode)) {
                Toast t = ToastUtils.makeToast(VerificarTelefonoActivity.this, CydaBexApp.strings.withKey.global.incorrectLogin, Toast.LENGTH_LONG);
                t.show();
                logout();
            } else if (ResultCode.UNEXPECTED_ERROR.equals(resultCode)) {
                Dialog di = createMessageDialog(errorMessage);
                di.show();

            } else if (ResultCode.MAINTENANCE_MODE.equals(resultCode)) {
                showMaintenanceIfResumed();
            } else if (ResultCode.VERIFICATION_NEEDED.equals(resultCode)) {
                VerificationSmsDialogBuilder verificationSms = new VerificationSmsDialogBuilder(userInfo,
                        userService, errorMessage != null ? Long.parseLong(errorMessage) : 0L, eventViewModel, activity -> retrySavePhone(activity));
                verificationSms.createDialog(VerificarTelefonoActivity.this).show();
            } else if (ResultCode.REST_OPERATION_ERROR.equals(resultCode)) {
                Dialog di = createMessageDialog(errorMessage);
                di.show();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast t = ToastUtils.makeToast(VerificarTelefonoActivity.this, CydaBexApp.strings.withKey.authentication.validation.errorConnection, Toast.LENGTH_LONG);
                        t.show();
                    }
                });
            }
        }

        ;
    }

    private Unit onCountrySelected(TelephoneCountry country) {
        selectedCountry = country;
        showSelectedCountry();
        return null;
    }

    /**
     * Sets the "+code" label first, so a missing flag only loses the image. The asset path is
     * "flags/" plus the lower-cased ISO code plus ".png", so "ES" loads "flags/es.png". The stream
     * is closed by try-with-resources.
     */
    private void showSelectedCountry() {
        binding.mobilePrefix.setText("+" + selectedCountry.getTelephoneCode());
        try {
            try (InputStream flag = getAssets().open("flags/" + selectedCountry.getCountryCode().toLowerCase(Locale.ROOT) + ".png")) {
                // set this drawable as imageView image
                binding.mobilePrefixFlag.setImageDrawable(Drawable.createFromStream(flag, null));
            }
        } catch (Exception e) {
            Logger.warning("VERIFICAR_TELEFONO", "No se ha podido cargar la imagen de la bandera del pais " + selectedCountry.getCountryCode());
            Logger.INSTANCE.logException("VERIFICAR_TELEFONO", e);
        }
    }

    private void onPrefixClicked(View view) {
        // The chosen country comes back through onCountrySelected, which updates selectedCountry
        // and the label.
        new PhonePrefixDialog(this, CydaBexApp.strings.withKey.userProfile.verifyPhone.selectPrefixOrCountry, false, this::onCountrySelected).show();
    }

    /**
     * When the SMS holds no code, extractCode returns "" and sendCode then shows the
     * required-field error instead of submitting.
     */
    private void onSmsCodeReceived(String smsMessage) {
        String code = extractCode(smsMessage);
        binding.token.setText(code);
        sendCode();
        eventTracker.trackSmsVerificationPhoneAttempted(this, true);
    }

    public String extractCode(String fullSms) {
        Matcher matcher = tokenPattern.matcher(fullSms);
        if (matcher.find()) {
            // group() includes the leading whitespace matched by the pattern, so trim() is needed.
            return matcher.group().trim();
        } else {
            Logger.INSTANCE.error("SMS_RECEIVER", "Token de verificacion no reconocido en el contenido del sms \"" + fullSms + "\"");
            return "";
        }
    }

    /**
     * SMS consent is started before the request, so the reply can be captured. The number is sent
     * as E.164 without "+": +34 600111222 becomes "34600111222".
     */
    private void requestVerificationCode() {
        setLoading(true);
        getSmsRetriever().startSmsConsent(this);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String phoneNumberFormated = phoneUtil.format(parsedPhone, PhoneNumberUtil.PhoneNumberFormat.E164).replace("+", "");
        requestCodeTask = new RequestCodeTask(phoneNumberFormated);
        requestCodeTask.execute((Void) null);
    }

    private void savePhone() {
        UserInfo info = session.getAllInfoSaved().getUserInfo();
        // The prefix label without its leading "+" is joined to the typed digits, so "+34" and
        // "600111222" give "34600111222". This changes the session's user record before the server
        // has accepted it.
        info.setTelefono(binding.mobilePrefix.getText().subSequence(1, binding.mobilePrefix.getText().length()) + binding.mobile.getText().toString());

        setLoading(true);
        savePhoneTask = new SavePhoneTask(info);
        savePhoneTask.execute();
        ViewUtils.hideKeyboard(this);
    }

    /**
     * Shows code entry without the counter, with resend options only when canResend is set.
     */
    private void showResendButton() {
        binding.paso1Layout.setVisibility(View.GONE);
        binding.paso2Layout.setVisibility(View.VISIBLE);
        binding.verificacionTelefonoCounter.setVisibility(View.GONE);
        if (canResend) {
            binding.paso3Layout.setVisibility(View.VISIBLE);
        }
    }

    private void onResendClicked(View view) {
        // Runs the same step logic as the system back gesture.
        backCallback.handleOnBackPressed();
    }
}
