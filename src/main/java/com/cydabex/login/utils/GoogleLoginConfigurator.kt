/*
 * Wires a Google sign-in button into the login screen and turns a finished Google sign-in into an
 * app login. configGoogleSignIn checks Play services, then fetches the server client id in the
 * background and builds a GoogleSignInClient from it. Only then does it attach a click listener
 * that runs the caller's actions and starts the sign-in intent from the fragment. The host must
 * forward results to onActivityResult, which hands the completed task to handleSignInResult. That
 * method may show a data-disclosure screen first, then calls doLogin, which reports
 * country-detection extras and a variant flag before calling onLoginSuccess.
 */
package com.cydabex.login.utils

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.UserInfo
import com.cydabex.beans.UserInfoExtraArray
import com.cydabex.beans.UserInfoExtraPair
import com.cydabex.beans.events.EventRegisterWillFinishAndGoToMainActivity
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity
import com.cydabex.login.InitActivity
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.ToastCustomUtils
import com.cydabex.utils.customViews.GoogleSigInButtonView
import com.cydabex.utils.rx.CRCydaBexObserver
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver
import de.greenrobot.event.EventBus
import java.util.Collections
import rx.SingleSubscriber

class GoogleLoginConfigurator {
    /**
     * The listener receives a client only when Play services pass the check and the server returns
     * a non-null client id. In every other case no click handler is ever attached.
     */
    private fun configGoogleSignOptions(gLoginButton: GoogleSigInButtonView, activity: InitActivity, gSignInClientListener: (GoogleSignInClient) -> Unit){
        if(isPlayServicesAvailable(activity)) {
            // The button stays disabled until a client id arrives. On a null id or an error it is
            // never re-enabled.
            gLoginButton.isEnabled = false
            RxUtils.subscribeOnExecutorForActivity(activity.userService.getGoogleClientId(), object :
                SingleSubscriber<String>() {
                override fun onSuccess(value: String?) {
                    value?.let {
                        gLoginButton.isEnabled = true
                        // requestIdToken with the server client id makes the signed-in account
                        // carry an ID token issued for that client. requestEmail fills
                        // account.email, which handleSignInResult reads.
                        val googleSignInOptions =
                            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(it)
                                .requestEmail().build()

                        gSignInClientListener(
                            GoogleSignIn.getClient(
                                gLoginButton.context,
                                googleSignInOptions
                            )
                        )
                    } ?: run {
                        // A null id is logged both as a warning and as an exception, and the
                        // listener is not called.
                        LoggerService.logWarning(TAG, "Error al obtener el client id para hacer google login")
                        LoggerService.logException(
                            TAG,
                            NullPointerException("El client id devuelto por el server es null")
                        )
                    }
                }
                override fun onError(error: Throwable?) {
                    LoggerService.logWarning(TAG, "Error al obtener el client id para hacer google login")
                    LoggerService.logException(TAG, error ?: Exception("La excepción capturada es null"))
                }
            }, activity)
        }
        else{
            // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
            gLoginButton.visibility = View.INVISIBLE
        }
    }

    private fun launchSignInIntent(clickActions: () -> Unit, googleSignInClient: GoogleSignInClient, fragment: AbstractFragment){
        // The caller's actions run synchronously before the sign-in screen is launched.
        clickActions()

        val signInIntent = googleSignInClient.signInIntent
        // Because the intent is started from the fragment, the result comes back to the fragment.
        // The fragment must pass it to this class's onActivityResult with RC_SIGN_IN intact.
        fragment.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun doLogin(context: InitActivity, account: GoogleSignInAccount){
        RxUtils.subscribeOnNewThreadForActivity(context.userService.loginWithGoogle(account), object : CydaBexObserver<UserInfo>(context) {
            override fun onSuccess(value: UserInfo?) {
                super.onSuccess(value)

                // Both steps run after the base observer's success handling and before
                // onLoginSuccess. saveNonGPlayVariant swallows its own errors, and the extras are
                // sent in the background, so neither can stop onLoginSuccess.
                sendExtrasForDebugOfInitialCountryDetection(context)
                saveNonGPlayVariant(context)

                context.onLoginSuccess()
            }

            // Errors are left entirely to the base observer; no Google-specific handling happens
            // here.
            override fun onError(e: Throwable?) {
                super.onError(e)
            }
        }, context)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>, context: InitActivity) {
        val msg: String?
        try {
            // getResult rethrows a failed task as ApiException, which the catch below maps to a
            // message.
            val account = completedTask.getResult(ApiException::class.java)
            LoggerService.logInfo(TAG, "email: ${account?.email}")

            // The disclosure check runs in the background with the account email.
            context.launchInBackground(
                {
                    context.userService.shouldShowDataDisclosure(account.email)
                },
                object : CRCydaBexObserver<Boolean>(context) {
                    override fun onNext(value: Boolean?) {
                        // A null or false answer logs in straight away. On true, the login happens
                        // only when the disclosure screen invokes its callback, which first posts
                        // the event and then calls doLogin.
                        if (value == true) {
                            context.startActivity(
                                InAppDisclosureAboutUserDataForGooglePlayActivity.createIntent(
                                    context
                                ) {
                                    EventBus.getDefault().post(EventRegisterWillFinishAndGoToMainActivity())
                                    doLogin(context, account)
                                }
                            )
                        } else
                            doLogin(context, account)
                    }
                })


        } catch (e: ApiException) {
            LoggerService.logWarning(TAG, "signInResult:failed code=" + e.statusCode)
            LoggerService.logException(TAG, e)

            // A null message means a cancelled sign-in shows no toast at all. For example, status
            // 5 shows the credentials error text unchanged.
            msg = when (e.statusCode) {
                7 //NETWORK_ERROR: A network error occurred.
                -> CydaBexApp.S.withKey.authentication.userLogin.googleError
                5 //INVALID_ACCOUNT: There was an error with the account provided.
                -> CydaBexApp.S.withKey.authentication.userLogin.googleAppsCredentialsError
                12501 //SIGN_IN_CANCELLED: The user canceled the operation.
                -> null
                12500 //SIGN_IN_FAILED: Sign in failed, check that you have a non-empty server client ID.
                -> CydaBexApp.S.withKey.authentication.userLogin.googleAppsError
                else -> CydaBexApp.S.withKey.authentication.userLogin.googleError
            }



            msg?.let{
                // Both status 7 and any unlisted status map to googleError. That text gets its
                // error placeholder filled with the status code, so status 8 shows with "8".
                if(it == CydaBexApp.S.withKey.authentication.userLogin.googleError){
                    ToastCustomUtils.makeToast(
                        context, CydaBexApp.S.withPlaceholders(
                            CydaBexApp.S.withKey.authentication.userLogin.googleError,
                            Collections.singletonMap("error", e.statusCode.toString())
                        ), Toast.LENGTH_LONG
                    )?.show()
                }
                else{
                    // makeToast may return null, in which case nothing is shown.
                    ToastCustomUtils.makeToast(context, it, Toast.LENGTH_LONG)?.show()
                }
            }
        }

    }

    fun isPlayServicesAvailable(context: Context):Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val code = apiAvailability.isGooglePlayServicesAvailable(context)

        // Only these two codes count as unavailable. Any other result, such as SUCCESS or a code
        // asking for an update, returns true.
        return code != ConnectionResult.SERVICE_INVALID &&
                code != ConnectionResult.SERVICE_DISABLED
    }

    /**
     * Attaching the listener is asynchronous, because it waits for the client id request to
     * finish.
     */
    fun configGoogleSignIn(gLoginButton: GoogleSigInButtonView, fragment: AbstractFragment, activity: InitActivity, clickActions: () -> Unit) {
        configGoogleSignOptions(gLoginButton, activity){ googleSignInClient: GoogleSignInClient ->
            gLoginButton.setOnClickListener {
                launchSignInIntent(
                    clickActions,
                    googleSignInClient,
                    fragment
                )
            }
        }
    }

    fun onActivityResult(requestCode: Int, data: Intent?, context: InitActivity) {
        // Results with another request code, or with no data, are ignored without any message.
        if (requestCode == RC_SIGN_IN && data!=null) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task, context)
        }
    }


    /**
     * The extra is written only for the non-Google-Play variant.
     */
    private fun saveNonGPlayVariant(activity: AbstractActivity) {
        //store extra for excluding GooglePlay buys
        try {
            if (CydaBexApp.isNonGPlayVariant()) {
                activity.userService.saveExtra(
                    "disableLotteryPurchaseInGplay", "true", false
                )
            }
        } catch (ex: Throwable) {
            // Any failure is logged and not rethrown, so the login flow continues.
            LoggerService.logError(
                TAG, "Problem saving extra userComesFromNonGPlayVariant", ex
            )
        }
    }

    /**
     * Sends the four detected country values to the server as user extras.
     */
    private fun sendExtrasForDebugOfInitialCountryDetection(activity: AbstractActivity) {
        //If they are all null, detect them; they are sent to the server below
        if (activity.locationService.simCountry == null && activity.locationService.localeCountry == null && activity.locationService.timeZone == null && activity.locationService.timeZoneCountry == null) {
            // Detection is triggered only when all four location values are still null.
            activity.locationService.detectCountry(
                activity
            )
        }


        // A missing value is sent as the string "null", so all four keys are always present in the
        // update.
        activity.launchInBackground(
            {
                // Failures are caught here, so they are logged inside the block and not through
                // the observer's onError.
                try {
                    val extras = UserInfoExtraArray()
                    extras.extras.add(UserInfoExtraPair("countryCodeLocale", activity.locationService.localeCountry ?: "null"))
                    extras.extras.add(UserInfoExtraPair("countryCodeSim", activity.locationService.simCountry ?: "null"))
                    // The time zone is sent by its id, not by its display name.
                    extras.extras.add(UserInfoExtraPair("timeZoneIdentifier", activity.locationService?.timeZone?.id ?: "null"))
                    extras.extras.add(UserInfoExtraPair("countryCodeTimeZone", activity.locationService.timeZoneCountry ?: "null"))
                    activity.userService.updateExtras(extras)
                } catch (ex: Throwable) {
                    LoggerService.logError(
                        TAG, "Problem updating extras for debug of initial country detection", ex
                    )
                }
            },
            object : CRCydaBexObserver<Unit>(activity) {
                override fun onError(e: Throwable) {
                    LoggerService.logError(
                        TAG, "Problem updating extras for debug of initial country detection", e
                    )
                }
            })
    }

    companion object{
        private const val TAG = "GOOGLE_LOGIN"

        /**
         * The request code that lets onActivityResult tell the Google sign-in result apart from
         * other activity results.
         */
        private const val RC_SIGN_IN = 139
    }
}
