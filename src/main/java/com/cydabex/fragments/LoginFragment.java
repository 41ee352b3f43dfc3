/*
 * Drives a sign-in form: the typed identifier and password are first checked with AuthService's
 * static validators, then sent through the injected AuthService on an AsyncTask, either to log in
 * or to request a password reset. attemptLogin and recoverPassword copy the form text into the
 * shared dni and password fields, show the progress view and start a task. Each task reads those
 * fields in the background and reports back on the main thread through a LoginResult value. The
 * field holding a running task also blocks a second submission of the same kind until the task's
 * result or cancellation callback clears it. A successful login hands control to the host
 * InitActivity.
 */
package com.cydabex.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.InitActivity;
import com.cydabex.services.AuthService;
import com.cydabex.services.model.login.LoginType;
import com.cydabex.services.exceptions.HttpException;
import com.cydabex.services.exceptions.LoginIncorrectException;

import javax.inject.Inject;

/**
 * A login screen that offers login via email/password.
 */
public class LoginFragment extends BaseFragment {


    /**
     * Assigned by the app component in onCreate; both tasks call it from their background methods.
     */
    @Inject
    AuthService authService;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * fragment; the error callbacks post their toasts through it.
     */
    final Handler handler = new Handler();
    // UI references.
    @BindView(R.id.email)
    EditText mDniView;
    /**
     * These bound fields are assigned by LoginFragment_ViewBinding and set back to null by its
     * unbind, so they hold views only while the fragment's view exists.
     */
    @BindView(R.id.password)
    EditText mPasswordView;
    @BindView(R.id.progress)
    View progress;
    @BindView(R.id.sign_in_button)
    View signInButton;
    @BindView(R.id.forgot_button)
    View forgotButton;

    @BindView(R.id.register_form)
    ScrollView scroll;

    @BindView(R.id.actionBarBackButton)
    View actionBarBackButton;

    @BindView(R.id.pago_seguro_container)
    View pago_seguro_container;

    // Values for email and password at the time of the login attempt.
    private String dni;
    /**
     * Written on the main thread just before a task starts and read by that task in the
     * background; dni lives on the fragment, so it outlasts a rebuilt view.
     */
    private String password;

    /**
     * Non-null from the moment a login starts until onLoginResult or onCancelled clears it.
     */
    private LoginTask loginTask = null;
    private ForgotPasswordTask forgotPasswordTask = null;

    public static final LoginFragment newInstance(){
        LoginFragment f = new LoginFragment();

        return f;
    }

    /**
     * authService is injected before super.onCreate, so it is in place before any later lifecycle
     * step or task can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(savedInstanceState != null){
            this.restoreState(savedInstanceState);
        }

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        ViewGroup vg = (ViewGroup)inflater.inflate(R.layout.fragment_login, container, false);


        return vg;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up the login form.
        if(this.dni == null || this.dni.isEmpty()){
            // Only reached while no identifier is held, so text kept from before a view rebuild
            // wins over the CredentialStore value.
            this.dni = CredentialStore.getStoredDni(getActivity());
        }
        mDniView.setText(dni);

        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Matches the layout's action id R.id.login or IME_NULL, which a hardware Enter
                // key sends; returning true consumes the event so no default editor action
                // follows.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        if(dni != null && !dni.isEmpty()){
            mPasswordView.requestFocus();
        } else {
            mDniView.requestFocus();
        }

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });


        forgotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recoverPassword();
            }
        });

        actionBarBackButton.setOnClickListener(new View.OnClickListener() {
            // This cast, like the one in navigateAfterLogin, requires the host to be InitActivity;
            // any other host throws ClassCastException on tap.
            @Override
            public void onClick(View v) {
                ((InitActivity) getActivity()).goBack();
            }
        });

        if (CydaBexApp.isPagoSeguroHidden()) {
            pago_seguro_container.setVisibility(View.GONE);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // cancel(false) does not interrupt a login in progress, but its outcome then goes to
        // onCancelled instead of onPostExecute, so no result is applied to a destroyed fragment.
        if (loginTask != null) {
            loginTask.cancel(false);
        }
        super.onDestroy();
    }



    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {
        // While a login runs, further taps and Enter presses do nothing.
        if (loginTask != null) {
            return;
        }

        // Reset errors.
        mDniView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        dni = mDniView.getText().toString();
        password = mPasswordView.getText().toString();

        // Three outcomes: a valid pair starts the task; an identifier that passes isValidDni with
        // a failing pair puts the error on the password; anything else puts it on the identifier.
        // Example: a valid identifier with an empty password gives error_field_required on the
        // password field, and a non-empty password there gives error_invalid_password.
        boolean isValidDniPassword = AuthService.isValidCredentials(dni,password);

        if (isValidDniPassword) {
            showProgress(true);
            loginTask = new LoginTask();
            loginTask.execute((Void) null);

        } else if(AuthService.isValidDni(dni)){

            mPasswordView.setError(TextUtils.isEmpty(password)?getString(R.string.error_field_required):getString(R.string.error_invalid_password));
            mPasswordView.requestFocus();

        } else {
            mDniView.setError(TextUtils.isEmpty(dni)?getString(R.string.error_field_required):getString(R.string.error_email_not_valid));
            mDniView.requestFocus();
        }


    }

    public void recoverPassword() {
        if (forgotPasswordTask != null) {
            return;
        }

        // Reset errors.
        mDniView.setError(null);

        // Store values at the time of the recovery attempt.
        dni = mDniView.getText().toString();

        // Only the identifier is checked; the password is neither read nor cleared of errors.
        boolean isValidDni = AuthService.isValidDni(dni);
        if (isValidDni) {
            showProgress(true);
            forgotPasswordTask = new ForgotPasswordTask();
            forgotPasswordTask.execute((Void) null);
        } else {
            mDniView.setError(TextUtils.isEmpty(dni)?getString(R.string.error_field_required):getString(R.string.error_email_not_valid));
            mDniView.requestFocus();
        }
    }

    /**
     * Shows the progress UI and hides the sign-in and forgot buttons.
     */
    private void showProgress(final boolean show) {
        // post delays fullScroll until after the pending layout pass, when the newly shown
        // progress view has its size, so the scroll reaches the real bottom.
        if(show){
            // Make the scroll to go all the way to the bottom
            scroll.post(new Runnable() {
                @Override
                public void run() {
                    scroll.fullScroll(View.FOCUS_DOWN);
                }
            });

            progress.setVisibility(View.VISIBLE);
            signInButton.setVisibility(View.GONE);
            forgotButton.setVisibility(View.GONE);
        } else {
            progress.setVisibility(View.GONE);
            signInButton.setVisibility(View.VISIBLE);
            forgotButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Outcome each task records for its main-thread callback; UNEXPECTED_ERROR is set only by
     * ForgotPasswordTask.
     */
    enum LoginResult {
        OK, LOGIN_INCORRECT, HTTP_ERROR, UNEXPECTED_ERROR
    }

    /**
     * Represents an asynchronous login task used to authenticate
     * the user.
     */
    public class LoginTask extends AsyncTask<Void, Void, Boolean> {


        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible to the main-thread callback.
         */
        LoginResult result;
        String errorMessage;

        @Override
        protected Boolean doInBackground(Void... params) {
           return loginInBackground(params);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
           onLoginResult(success);
        }

        /**
         * Only LoginIncorrectException and HttpException are mapped; success is true only when
         * authService.login returns normally.
         */
        protected Boolean loginInBackground(Void... params) {
            boolean success = false;
            try {

                authService.login(dni, password,LoginType.EMAIL);

                result = LoginResult.OK;
                success = true;
            } catch(LoginIncorrectException e) {
                result = LoginResult.LOGIN_INCORRECT;
                errorMessage = e.getMessage();
            } catch (HttpException e) {
                result = LoginResult.HTTP_ERROR;
            }

            return success;
        }

        /**
         * Branches on result rather than success. loginTask is cleared first so a new attempt is
         * possible whichever branch runs; HTTP_ERROR falls to the toast branch, and
         * LOGIN_INCORRECT with a null message shows error_incorrect_password on the password
         * field.
         */
        protected void onLoginResult(final Boolean success) {
            loginTask = null;
            showProgress(false);


            if (LoginResult.OK.equals(result)) {
                navigateAfterLogin();
            } else if(LoginResult.LOGIN_INCORRECT.equals(result)) {
                if(errorMessage==null){
                    mPasswordView.setError(getString(R.string.error_incorrect_password));
                } else {
                    mPasswordView.setError(errorMessage);
                }
                mPasswordView.requestFocus();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast t = Toast.makeText(getActivity(), getString(R.string.error_http), Toast.LENGTH_LONG);
                        t.show();
                    }
                });
            }
        }

        @Override
        protected void onCancelled() {
            loginTask = null;
            // onCancelled may run after onDestroy, when the view and its bound fields may already
            // be gone; the getView check then skips showProgress.
            if (getView() != null) {
                showProgress(false);
            }
        }
    }

    /**
     * Represents an asynchronous forgot password task that requests
     * a password reset for the entered email.
     */
    public class ForgotPasswordTask extends AsyncTask<Void, Void, Boolean> {


        LoginResult result;
        String errorMessage;

        @Override
        protected Boolean doInBackground(Void... params) {
            return resetPasswordInBackground(params);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
           onResetResult(success);
        }

        /**
         * Unlike loginInBackground, any other Throwable is caught as UNEXPECTED_ERROR, so every
         * failure of requestPasswordReset still reaches onResetResult.
         */
        protected Boolean resetPasswordInBackground(Void... params) {
            boolean success = false;
            try {

                authService.requestPasswordReset(dni);

                result = LoginResult.OK;
                success = true;
            } catch(LoginIncorrectException e) {
                result = LoginResult.LOGIN_INCORRECT;
                errorMessage = e.getMessage();
            } catch (HttpException e) {
                result = LoginResult.HTTP_ERROR;
            } catch (Throwable t) {
                result = LoginResult.UNEXPECTED_ERROR;

            }

            return success;
        }

        /**
         * OK shows a confirmation through the host BaseActivity's showMessage; LOGIN_INCORRECT
         * marks the identifier field, with error_mail_noexists when no message came back;
         * HTTP_ERROR and UNEXPECTED_ERROR both show the error_http toast.
         */
        protected void onResetResult(final Boolean success) {
            forgotPasswordTask = null;
            showProgress(false);


            if (LoginResult.OK.equals(result)) {
                ((BaseActivity) getActivity()).showMessage(getString(R.string.forgot_password_performed)).show();
            } else if(LoginResult.LOGIN_INCORRECT.equals(result)) {
                if(errorMessage==null){
                    mDniView.setError(getString(R.string.error_mail_noexists));
                }else{
                    mDniView.setError(errorMessage);
                }
                mDniView.requestFocus();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast t = Toast.makeText(getActivity(), getString(R.string.error_http), Toast.LENGTH_LONG);
                        t.show();
                    }
                });
            }
        }

        @Override
        protected void onCancelled() {
            forgotPasswordTask = null;
            showProgress(false);
        }
    }

    /**
     * Leaves the screen change to InitActivity.goToHome.
     */
    private void navigateAfterLogin() {
        ((InitActivity)getActivity()).goToHome();
    }

}
