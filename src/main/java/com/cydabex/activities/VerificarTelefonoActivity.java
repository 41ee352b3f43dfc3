/*
 * Walks the user through confirming a phone number in two steps: first an SMS code is sent to a
 * number, then the code is submitted. onCreate pre-fills the number and dialling prefix from the
 * stored user profile or, with phone-state permission, from the SIM line number. The prefix picker
 * replaces the shared country field, and updateFlag redraws the prefix. Sending validates the
 * number with libphonenumber, may first request the SMS-receive permission, and runs SendSmsTask;
 * success reveals step two, stores phoneNumber and starts a two-minute countdown. Verification
 * runs VerifyTokenTask with phoneNumber and the typed or broadcast code, and each task maps
 * service exceptions to a VerifyResult that drives the UI.
 */
package com.cydabex.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cydabex.R;
import com.cydabex.adapters.CountryListAdapter;
import com.cydabex.beans.TelephoneCountry;
import com.cydabex.services.ServiceException;
import com.cydabex.services.exceptions.HttpErrorException;
import com.cydabex.services.exceptions.LoginException;
import com.cydabex.services.exceptions.MaintenanceException;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VerificarTelefonoActivity extends BaseActivity {

    @BindView(R.id.verificacionTelefonoCounter)
    TextView verificacionTelefonoCounter;
    /**
     * Started after a successful send. It is cancelled before being replaced and again in
     * onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created and registered in each onResume and unregistered in onPause, so codes arriving by
     * broadcast are handled only while the screen is in the foreground.
     */
    private BroadcastReceiver smsReceiver;

    @BindView(R.id.mobile)
    EditText mobile;
    /**
     * Shows "+" and the dialling code of country, with its flag on the left. Tapping it opens the
     * country picker.
     */
    @BindView(R.id.mobilePrefix)
    EditText mobilePrefix2;
    @BindView(R.id.token)
    EditText token;
    @BindView(R.id.sendSms_button)
    View sendSmsButton;
    @BindView(R.id.progressSendSms)
    View progressSendSms;
    @BindView(R.id.already_code_link)
    View alreadyCodeLink;
    @BindView(R.id.verificar_button)
    View verificarButton;
    @BindView(R.id.progressVerificar)
    View progressVerificar;
    @BindView(R.id.paso1Layout)
    View paso1Layout;
    @BindView(R.id.paso2Layout)
    View paso2Layout;

    /**
     * Digits only, with no "+" and no spaces, and passed to VerifyTokenTask. It is set from the
     * profile in onCreate or from the number the SMS went to. While it is null, onVerifyClicked
     * sends the user back to step one.
     */
    private String phoneNumber;

    /**
     * Non-null while a send is in flight and used as a guard against double sends. It is cleared
     * in onSendSmsResult or onCancelled.
     */
    private VerificarTelefonoActivity.SendSmsTask sendSmsTask = null;
    /**
     * Non-null while a verification is in flight. It is cleared in onVerifyResult or onCancelled.
     */
    private VerifyTokenTask verifyTokenTask = null;
    /**
     * Set by the validation in onSendSmsClicked and read by sendSms, including the deferred call
     * after the permission prompt.
     */
    private Phonenumber.PhoneNumber parsedNumber;
    /**
     * Built when the activity is constructed, so posted runnables run on that thread's looper, the
     * main thread.
     */
    final Handler handler = new Handler();
    /**
     * The selected country supplies three things: the dialling code shown in the prefix, the
     * region used to parse the number, and the flag file name. onCreate makes it non-null before
     * the first updateFlag.
     */
    TelephoneCountry country;


    /**
     * Carries no extras. The screen reads the number and country from DataManager and
     * SessionManager itself.
     */
    public static Intent createIntent(Context c){
        return new Intent(c,VerificarTelefonoActivity.class);
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verificar_telefono);
        setToolbarTitle(getString(R.string.verificar_telefono));
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendSmsClicked();
            }
        });
        verificarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVerifyClicked();
            }
        });
        alreadyCodeLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets a user who already has a code jump to step two without sending.
                // Verification then works only if phoneNumber was filled from the profile.
                paso1Layout.setVisibility(View.GONE);
                paso2Layout.setVisibility(View.VISIBLE);
                verificacionTelefonoCounter.setVisibility(View.GONE);
            }
        });


        String phone = DataManager.getInstance().getUserInfo().getTelefono();

        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // A profile number wins over the SIM. Spaces and "+" are stripped, so "+34 612 345 678"
        // becomes "34612345678".
        if (phone != null && !phone.isEmpty()){
            phone = phone.replace(" ", "").replace("+", "");
            phoneNumber = phone;
        }else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
            TelephonyManager tMgr = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            // If the line number is null, phone stays null and the country falls back to the
            // session below.
            if (tMgr.getLine1Number()!=null){
                phone=tMgr.getLine1Number().replace("+", "");
                String countryCode = tMgr.getSimCountryIso().toUpperCase();

                try {
                    Phonenumber.PhoneNumber phoneNumberObject;
                    // The SIM's ISO country is the default region, so a national-format line
                    // number still parses. The result is rebuilt as country code plus national
                    // number: region ES with "612345678" gives "34612345678". On a parse error,
                    // phone keeps the stripped line number and country stays unset.
                    phoneNumberObject = phoneUtil.parse(phone, countryCode);
                    country = new TelephoneCountry(countryCode,phoneNumberObject.getCountryCode());
                    phone = phoneNumberObject.getCountryCode() + String.valueOf(phoneNumberObject.getNationalNumber());
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
            }

        }

        final List<TelephoneCountry> countries = TelephoneCountry.getCountriesOrderedByName();
        if (StringUtils.isNotBlank(phone)) {
            // Among countries whose dialling code is a prefix of phone, picks the one with the
            // numerically largest code. If codes 3 and 34 both matched "34612345678", 34 would
            // win. A country already set from the SIM is replaced only by a matching code larger
            // than its own.
            for (TelephoneCountry cc : countries) {
                phone = phone.replace("+","");
                if (phone.startsWith(String.valueOf(cc.getTelephoneCode())) && (country == null || cc.getTelephoneCode() > country.getTelephoneCode())) {
                    country = cc;
                }
            }
        }


        // With no number, or no matching code, the session's country and dialling code are used,
        // so country is non-null from here on.
        if (country == null) {
            country = new TelephoneCountry(SessionManager.getInstance().getCountryCode(), SessionManager.getInstance().getTelephoneCode());
        }
        String mobileNumber=phone;
        // Removes the dialling code so the field shows only the national part: code 34 and
        // "34612345678" leave "612345678". A number that does not start with the code is shown as
        // it is.
        if (phone != null && country != null && phone.replace("+","").startsWith(String.valueOf(country.getTelephoneCode()))){
            mobileNumber = phone.replace("+","").substring(String.valueOf(country.getTelephoneCode()).length());
        }
        mobile.setText(mobileNumber);
        updateFlag();
        mobilePrefix2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new non-cancelable picker each time. Choosing a country dismisses it,
                // replaces the shared country and refreshes the prefix, which changes how the next
                // send parses the number.
                View selectorPaisesLayout = getLayoutInflater().inflate(R.layout.layout_selector_pais, null);

                ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder();
                dialogBuilder.setView(selectorPaisesLayout);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(getString(R.string.seleccionar_pais));

                final Dialog dialog = createDialog(dialogBuilder);

                CountryListAdapter countryListAdapter = new CountryListAdapter(countries,VerificarTelefonoActivity.this, new CountryListAdapter.CountrySelectedListener()  {
                    @Override public void onCountrySelected(TelephoneCountry country) {
                        dialog.dismiss();
                        VerificarTelefonoActivity.this.country = country;
                        updateFlag();
                    }
                });

                ListView listView = (ListView)selectorPaisesLayout.findViewById(R.id.listPaises);
                listView.setAdapter(countryListAdapter);

                dialog.show();
            }
        });
    }


    /**
     * Writes "+code" into the prefix field and places the 64x64 flag from assets flags/<lower-case
     * ISO code>.png at its left. If loading fails, the error is logged and the previous drawable
     * stays. The stream is closed whether or not loading succeeds.
     */
    private void updateFlag() {
        mobilePrefix2.setText("+" + country.getTelephoneCode());
        // obtain an input stream for the asset
        InputStream ims = null;
        try {
            ims = getAssets().open("flags/" + country.getCountryCode().toLowerCase() + ".png");
            // load image as a Drawable
            Drawable image = Drawable.createFromStream(ims, null);
            image.setBounds(0, 0, 64, 64);
            mobilePrefix2.setCompoundDrawables(image, null, null, null);
            mobilePrefix2.setCompoundDrawablePadding(10);
        } catch (Exception e) {
            Log.e("Flag","No se ha podido cargar la imagen de la bandera del pais " + country.getCountryCode());
            e.printStackTrace();
        } finally {
            if (ims != null) {
                try {
                    ims.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        // The action name and the "TOKEN" extra are the contract with whatever broadcasts received
        // codes. A received code is put in the token field and verification starts at once, with
        // the guards in onVerifyClicked still applying.
        intentFilter.addAction("BROADCAST_SMS_TOKEN_RECEIVED");

        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String smsTokenReceived = intent.getStringExtra("TOKEN");
                token.setText(smsTokenReceived);
                onVerifyClicked();
            }
        };
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override protected void onPause() {
        super.onPause();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
    @Override protected void onDestroy() {
        // Cancelling the countdown stops onFinish from showing a dialog after the screen is gone.
        // Cancelling the tasks makes their onCancelled run instead of onPostExecute.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        if (sendSmsTask != null && !sendSmsTask.isCancelled()) sendSmsTask.cancel(true);
        if (verifyTokenTask != null && !verifyTokenTask.isCancelled()) verifyTokenTask.cancel(true);
    }


    /**
     * Validates the typed number against the selected country's region, then sends. An empty,
     * unparsable or invalid number instead sets an error on the field and focuses it. If
     * RECEIVE_SMS is not granted, the send waits for onRequestPermissionsResult with request code
     * 3.
     */
    public void onSendSmsClicked() {
        if (sendSmsTask != null) {
            return;
        }
        // Reset errors.
        mobile.setError(null);
        // Store values at the time of the attempt.
        String phone = mobile.getText().toString();
        boolean cancel = false;
        View focusView = null;

        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // Cleared first so a failed validation leaves no stale number for sendSms.
        parsedNumber = null;

        if (TextUtils.isEmpty(phone)) {
            mobile.setError(getString(R.string.error_field_required));
            focusView = mobile;
            cancel = true;
        } else {
            try {
                // The country's ISO code is the default region, so "612345678" with ES selected
                // parses to +34 612345678.
                parsedNumber = phoneUtil.parse(phone, country.getCountryCode());
                if (!phoneUtil.isValidNumber(parsedNumber)) {
                    mobile.setError("Número de teléfono incorrecto");
                    focusView = mobile;
                    cancel = true;
                }
            }
            catch (NumberParseException e) {
                mobile.setError("Número de teléfono incorrecto");
                focusView = mobile;
                cancel = true;
            }
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED){
                //ask for permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 3);
            }else{
                sendSms();
            }


        }
    }

    /**
     * Formats parsedNumber in E.164 and drops the "+", so +34 612345678 becomes "34612345678".
     * That string is the request argument and, on success, the new phoneNumber. It needs
     * parsedNumber set by a passing validation.
     */
    private void sendSms() {
        showSendSmsProgress(true);
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String phoneConPrefijoPais = phoneUtil.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        phoneConPrefijoPais = phoneConPrefijoPais.replace("+","");
        sendSmsTask = new VerificarTelefonoActivity.SendSmsTask(phoneConPrefijoPais);
        sendSmsTask.execute((Void) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 3 matches the RECEIVE_SMS prompt in onSendSmsClicked. The answer resumes
        // the pending send with the number validated there.
        if (requestCode == 3){
            sendSms();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Result of a send or verify request. Success and each caught service exception map to one
     * value, and each value to one UI reaction in onSendSmsResult or onVerifyResult.
     */
    enum VerifyResult {
        OK, LOGIN_INCORRECT, HTTP_ERROR, UNEXPECTED_ERROR, MAINTENANCE_MODE
    }

    public class SendSmsTask extends AsyncTask<Void, Void, VerificarTelefonoActivity.VerifyResult> {
        String phone;
        /**
         * Filled only for UNEXPECTED_ERROR, from the ServiceException message, and shown in the
         * error dialog.
         */
        String errorMessage;
        public SendSmsTask(String phone) {
            this.phone = phone;
        }

        @Override
        protected VerifyResult doInBackground(Void... params) {
            return sendSmsRequest(params);
        }
        /**
         * Turns the service outcome into a VerifyResult instead of throwing, so onPostExecute
         * receives a value for each exception type caught here.
         */
        protected VerificarTelefonoActivity.VerifyResult sendSmsRequest(Void... params) {
            try {
                service.sendSms(phone);
                return VerificarTelefonoActivity.VerifyResult.OK;
            } catch (LoginException e) {
                return VerificarTelefonoActivity.VerifyResult.LOGIN_INCORRECT;
            } catch (HttpErrorException e) {
                return VerificarTelefonoActivity.VerifyResult.HTTP_ERROR;
            } catch (ServiceException e) {
                errorMessage = e.getMessage();
                return VerificarTelefonoActivity.VerifyResult.UNEXPECTED_ERROR;
            } catch (MaintenanceException e) {
                return VerificarTelefonoActivity.VerifyResult.MAINTENANCE_MODE;
            }
        }

        @Override
        protected void onPostExecute(final VerificarTelefonoActivity.VerifyResult success) {
            onSendSmsResult(success);
        }
        protected void onSendSmsResult(final VerificarTelefonoActivity.VerifyResult success) {
            // Clearing the guard first re-enables onSendSmsClicked after any outcome, including
            // errors.
            sendSmsTask = null;
            showSendSmsProgress(false);
            if (VerificarTelefonoActivity.VerifyResult.OK.equals(success)) {
                // Only a successful send updates phoneNumber, so after a send, verification uses
                // the number the code went to.
                phoneNumber = phone;
                // mostrarEditTextToken
                paso1Layout.setVisibility(View.GONE);
                paso2Layout.setVisibility(View.VISIBLE);
                verificacionTelefonoCounter.setVisibility(View.VISIBLE);
                // Stops any earlier countdown, so a resend restarts the two minutes rather than
                // running two timers.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Ticks every second for 120 s. A tick with 95000 ms left gives minutes 1 and
                // seconds 95 - 60 = 35, shown as "1 : 35".
                countDownTimer = new CountDownTimer(120000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                        verificacionTelefonoCounter.setText(String.format("%d : %02d", minutes,seconds));
                    }
                    @Override
                    public void onFinish() {
                        // When time runs out, the user is told the code expired, and confirming
                        // closes the screen.
                        showConfirmDialog(getString(R.string.verify_timeout), new ConfirmCallback() {
                            @Override public void ok(Dialog dialog) {
                                finish();
                            }
                            @Override
                            public boolean showProgressOnClick() {
                                return false;
                            }
                        }).show();
                    }
                };
                countDownTimer.start();
            } else if (VerificarTelefonoActivity.VerifyResult.MAINTENANCE_MODE.equals(success)) {
                showMaintenanceIfResumed();
            } else if (VerificarTelefonoActivity.VerifyResult.LOGIN_INCORRECT.equals(success)) {
                // A rejected session shows a message and logs the user out.
                Toast.makeText(VerificarTelefonoActivity.this, getString(R.string.error_http_login), Toast.LENGTH_LONG).show();
                logout();
            } else if (VerificarTelefonoActivity.VerifyResult.UNEXPECTED_ERROR.equals(success)) {
                createErrorDialog(errorMessage).show();
            } else {
                // HTTP_ERROR, the only value left, shows a generic toast through the main-thread
                // handler.
                handler.post(new Runnable() { @Override public void run() {
                    Toast.makeText(VerificarTelefonoActivity.this, getString(R.string.error_http), Toast.LENGTH_LONG).show();
                }});
            }
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute after a cancel, clearing the guard and restoring the
            // send button.
            sendSmsTask = null;
            showSendSmsProgress(false);
        }
    }

    /**
     * Requires a non-empty code and a known phoneNumber. Without phoneNumber, the user is sent
     * back to step one with an error on the number field. The code is trimmed before sending.
     * While a verification is running, further calls return at once, which also covers a broadcast
     * arriving mid-request.
     */
    public void onVerifyClicked() {
        if (verifyTokenTask != null) {
            return;
        }
        // Reset errors.
        token.setError(null);
        // Store values at the time of the attempt.
        String tokenValue = token.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(tokenValue)) {
            token.setError(getString(R.string.error_field_required));
            focusView = token;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else if (phoneNumber == null) {
            paso1Layout.setVisibility(View.VISIBLE);
            paso2Layout.setVisibility(View.GONE);
            mobile.setError(getString(R.string.error_phone_number_invalid));
            mobile.requestFocus();
        } else {
            showVerifyProgress(true);
            verifyTokenTask = new VerifyTokenTask(phoneNumber, tokenValue.trim());
            verifyTokenTask.execute((Void) null);
        }
    }

    /**
     * Shows the progress UI and hides the send button.
     */
    private void showSendSmsProgress(final boolean show) {
        if (show) {
            progressSendSms.setVisibility(View.VISIBLE);
            sendSmsButton.setVisibility(View.GONE);
        } else {
            progressSendSms.setVisibility(View.GONE);
            sendSmsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the progress UI and hides the verify button.
     */
    private void showVerifyProgress(final boolean show) {
        if (show) {
            progressVerificar.setVisibility(View.VISIBLE);
            verificarButton.setVisibility(View.GONE);
        } else {
            progressVerificar.setVisibility(View.GONE);
            verificarButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counterpart of SendSmsTask that checks a code against phoneNumber. Success shows a
     * confirmation whose OK closes the screen, and the other results are handled as for sending.
     */
    public class VerifyTokenTask extends AsyncTask<Void, Void, VerificarTelefonoActivity.VerifyResult> {
        String token;
        String phone;
        String errorMessage;
        public VerifyTokenTask(String phone, String token) {
            this.token = token;
            this.phone = phone;
        }
        @Override
        protected VerifyResult doInBackground(Void... params) {
            return verifyToken(params);
        }
        protected VerificarTelefonoActivity.VerifyResult verifyToken(Void... params) {
            try {
                service.verifyToken(phone, token);
                return VerificarTelefonoActivity.VerifyResult.OK;
            } catch (LoginException e) {
                return VerificarTelefonoActivity.VerifyResult.LOGIN_INCORRECT;
            } catch (HttpErrorException e) {
                return VerificarTelefonoActivity.VerifyResult.HTTP_ERROR;
            } catch (ServiceException e) {
                errorMessage = e.getMessage();
                return VerificarTelefonoActivity.VerifyResult.UNEXPECTED_ERROR;
            } catch (MaintenanceException e) {
                return VerificarTelefonoActivity.VerifyResult.MAINTENANCE_MODE;
            }
        }
        @Override
        protected void onPostExecute(final VerificarTelefonoActivity.VerifyResult success) {
            onVerifyResult(success);
        }
        protected void onVerifyResult(final VerificarTelefonoActivity.VerifyResult success) {
            // Clearing the guard first allows a new attempt after any outcome.
            verifyTokenTask = null;
            showVerifyProgress(false);
            if (VerificarTelefonoActivity.VerifyResult.OK.equals(success)) {
                showConfirmDialog(getString(R.string.verify_ok), new ConfirmCallback() {
                    @Override public void ok(Dialog dialog) {
                        finish();
                    }
                    @Override
                    public boolean showProgressOnClick() {
                        return false;
                    }
                }).show();
            } else if (VerificarTelefonoActivity.VerifyResult.MAINTENANCE_MODE.equals(success)) {
                showMaintenanceIfResumed();
            } else if (VerificarTelefonoActivity.VerifyResult.LOGIN_INCORRECT.equals(success)) {
                Toast.makeText(VerificarTelefonoActivity.this, getString(R.string.error_http_login), Toast.LENGTH_LONG).show();
                logout();
            } else if (VerificarTelefonoActivity.VerifyResult.UNEXPECTED_ERROR.equals(success)) {
                createErrorDialog(errorMessage).show();
            } else {
                handler.post(new Runnable() { @Override public void run() {
                    Toast.makeText(VerificarTelefonoActivity.this, getString(R.string.error_http), Toast.LENGTH_LONG).show();
                }});
            }
        }

        @Override
        protected void onCancelled() {
            verifyTokenTask = null;
            showVerifyProgress(false);
        }
    }
}
