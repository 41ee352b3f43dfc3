package auth.google

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import de.greenrobot.event.EventBus
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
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
import com.cydabex.fragments.BaseFragment
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity
import com.cydabex.login.InitActivity
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.customViews.GoogleSigInButtonView
import com.cydabex.utils.rx.ProgressSubscriber
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.utils.rx.RxUtils
import logging.Logger
import java.util.Collections
import rx.SingleSubscriber

class GoogleLogin {

    /**
     * Setup de la presentación del button nativo de Sign In con google.
     *
     * Se evalúa si están disponibles los Google Play Services (ver [isPlayServicesAvailable]) y en caso de que no,
     * el view va a pasarse a estado invisible para que nunca pueda ser usado.
     *
     * En caso de estar disponible, se obtiene el client id necesario para hacer la configuración del cliente que
     * después se usará y se informa por el listener para que pueda ser utilizado cuando se necesite para comenzar
     * el flujo de sign in.
     */
    private fun setupSignInButton(
        view: GoogleSigInButtonView,
        activity: InitActivity,
        function: (GoogleSignInClient) -> Unit
    ) {
        if (isPlayServicesAvailable(activity)) {
            // Desabilito el botón para no poder hacer click en él hasta que consiga
            // el clientId para el sign in con google
            view.isEnabled = false

            // Obtengo el client id con el que va a realizar el sign in con Google
            RxUtils.subscribeWithActivity(activity.agendaRepository.getGoogleClientIdSingle2(), object : SingleSubscriber<String>() {
                override fun onSuccess(value: String?) {
                    value?.let {
                        view.isEnabled = true
                        val gso: GoogleSignInOptions =
                            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(it)
                                .requestEmail()
                                .build()
                        val mGoogleSignInClient = GoogleSignIn.getClient(view.context, gso)
                        // The click listener is attached only here, so a click before the client
                        // exists does nothing.
                        function.invoke(mGoogleSignInClient)
                    } ?: run {
                        Logger.warn(
                            LOG_TAG,
                            "Error al obtener el client id para hacer google login"
                        )
                        Logger.logException(
                            LOG_TAG, NullPointerException(
                                "El client id devuelto por el server es null"
                            )
                        )
                    }
                }

                override fun onError(error: Throwable?) {
                    Logger.warn(
                        LOG_TAG,
                        "Error al obtener el client id para hacer google login"
                    )
                    Logger.logException(
                        LOG_TAG,
                        error ?: Exception("La excepción capturada es null")
                    )
                }
            }, activity)
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            view.visibility = View.INVISIBLE
        }
    }

    private fun startSignIn(
        function: () -> Unit?,
        mGoogleSignInClient: GoogleSignInClient,
        fragment: BaseFragment
    ) {
        // The caller's click actions always run before the sign-in screen opens.
        function.invoke()
        val signInIntent = mGoogleSignInClient.signInIntent
        // The result comes back to the fragment under RC_SIGN_IN. The fragment must forward it to
        // onActivityResult in this class.
        fragment.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Primer registro de un usuario que se hizo logged con le sign in nativo de google.
     *
     * Necesito registrarlo a nivel back office para asociar su perfil al token devuelto por el sign in de google.
     *
     * Una vez registrado, se preparan todos los campos que se utilizarán a futuro para hacer validaciones y se
     * redirige al usuario a la ventana principal.
     */
    private fun registerGoogleAccount(
        activity: InitActivity,
        account: GoogleSignInAccount
    ) {
        val userInfoObservable = activity.agendaRepository.loginGoogleSingle2(account)
        RxUtils.subscribeWithProgress(
            userInfoObservable,
            object: ProgressSubscriber<UserInfo?>(activity) {
                override fun onSuccess(value: UserInfo?) {
                    super.onSuccess(value)
                    // The session is prepared before the activity finishes, so the country
                    // detection and the extras update start while the activity is still alive.
                    prepareUserSession(activity)
                    activity.finishWithResultOrMain()
                }

                override fun onError(error: Throwable) {
                    super.onError(error)
                }

            },
            activity
        )
    }

    /**
     * Manejo del login con Google según el resultado devuelto.
     *
     * Si la tarea con la que se llamó al sdk no fue exitosa, se muestra el mensaje pertinente según el código
     * de estado y se deja la ejecución.
     *
     * Si fue exitosa, se consulta si hay que mostrar la aceptación de la política de privacidad. En ese caso se
     * abre la pantalla de disclosure y el registro continúa desde su callback; si no, se registra directamente.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>, activity: InitActivity) {

        try {
            // getResult throws ApiException when sign-in failed. Failures are handled in the catch
            // below, so the code after this line only sees a completed account.
            val account = completedTask.getResult(ApiException::class.java)
            Logger.debug(LOG_TAG, "email: ${account?.email}")
            activity.launchInBackground({
                activity.agendaRepository.shouldShowPrivacyModal(account.email)
            },
                object : RxErrorObserver<Boolean?>(activity) {
                public override fun onSuccess2(result: Boolean?) {

                    // A null result counts as false, so registration goes ahead without the
                    // disclosure screen.
                    val showPrivacyPolicyAcceptanceInAppIfApply = true == result

                    // The disclosure screen appears only when both conditions hold. In every other
                    // case registration runs right away.
                    if (CydaBexApp.isLoggingEnabled() && showPrivacyPolicyAcceptanceInAppIfApply) {
                        activity.startActivity(
                            InAppDisclosureAboutUserDataForGooglePlayActivity.FACTORY.createIntent(
                                activity,
                                onAccepted = Runnable {
                                    // The event is posted only on the disclosure path, and before
                                    // registration starts. The direct path at the else branch
                                    // never posts it.
                                    EventBus.getDefault().post(EventRegisterWillFinishAndGoToMainActivity());
                                    registerGoogleAccount(
                                        activity,
                                        account
                                    )
                                })
                        )
                    } else {
                        registerGoogleAccount(activity, account)
                    }
                }
            })
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Logger.warn(LOG_TAG, "signInResult:failed code=" + e.statusCode)
            Logger.logException(LOG_TAG, e)

            // A null message means the user cancelled, and no toast is shown.
            val errorMessage: String? = when (e.statusCode) {
                /**
                 * The sign in attempt didn't succeed with the current account.
                 */
                GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                    CydaBexApp.strings.withKey.authentication.userLogin.googleAppsError
                }
                /**
                 * The user cancelled the sign in flow.
                 */
                GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                    //No se muestra mensaje en este caso
                    null
                }
                /**
                 * A network error occurred.
                 */
                GoogleSignInStatusCodes.NETWORK_ERROR -> {
                    CydaBexApp.strings.withKey.authentication.userLogin.googleError
                }
                /**
                 * The client attempted to connect with an invalid account.
                 */
                GoogleSignInStatusCodes.INVALID_ACCOUNT -> {
                    CydaBexApp.strings.withKey.authentication.userLogin.googleAppsCredentialsError
                }
                else -> {
                    CydaBexApp.strings.withKey.authentication.userLogin.googleError
                }
            }

            errorMessage?.let {
                // The chosen message is matched by text against googleError. On a match, the
                // status code fills the "error" placeholder, so NETWORK_ERROR and every unlisted
                // code show their numeric code. Any other message is shown as it is.
                if (it == CydaBexApp.strings.withKey.authentication.userLogin.googleError) {
                    val toast = ToastUtils.makeToast(
                        activity,
                        CydaBexApp.strings.withPlaceholders(
                            CydaBexApp.strings.withKey.authentication.userLogin.googleError,
                            Collections.singletonMap(
                                "error",
                                e.statusCode.toString() + ""
                            )
                        ),
                        Toast.LENGTH_LONG
                    )
                    // showToast may return null, in which case nothing is displayed.
                    toast?.show()
                } else {
                    val toast = ToastUtils.makeToast(
                        activity,
                        it,
                        Toast.LENGTH_LONG
                    )
                    toast?.show()
                }
            }
        }
    }

    private fun prepareUserSession(
        activity: AbstractActivity
    ) { // Get locale to automatically assign at first login
        // Offline detection runs only when all four values are null. If any one of them is already
        // known, detection is skipped.
        if (activity.jugadaService.simCountry == null && activity.jugadaService.localeCountry == null && activity.jugadaService.timeZone == null && activity.jugadaService.timeZoneCountry == null) {
            activity.jugadaService.detecUserCountryOffline(activity)
        }


        // Se envían los datos usados en el cálculo offline del país para poder debuggearlo.
        activity.launchInBackground(
            {
                // Throwables raised inside this block are caught and logged here. They never reach
                // onError2, which only sees failures outside the block.
                try {
                    // A missing value is sent as the literal text "null". The server therefore
                    // always receives all four keys.
                    val extras = UserInfoExtraArray()
                    extras.extras.add(
                        UserInfoExtraPair(
                            "countryCodeLocale",
                            activity.jugadaService.localeCountry ?: "null"
                        )
                    )
                    extras.extras.add(
                        UserInfoExtraPair(
                            "countryCodeSim",
                            activity.jugadaService.simCountry ?: "null"
                        )
                    )
                    extras.extras.add(
                        UserInfoExtraPair(
                            "timeZoneIdentifier",
                            activity.jugadaService?.timeZone?.id ?: "null"
                        )
                    )
                    extras.extras.add(
                        UserInfoExtraPair(
                            "countryCodeTimeZone",
                            activity.jugadaService.timeZoneCountry ?: "null"
                        )
                    )
                    activity.agendaRepository.addExtrasList(extras)
                } catch (e: Throwable) {
                    Logger.error(
                        LOG_TAG,
                        "Problem updating extras for debug of initial country detection",
                        e
                    )
                }
            },
            object : RxErrorObserver<Unit>(activity) {
                override fun onError2(error: Throwable) {
                    Logger.error(
                        LOG_TAG,
                        "Problem updating extras for debug of initial country detection",
                        error
                    )
                }
            })
    }


    /**
     * Se conecta el listener al sdk para que informe la respuesta de 'onClick' cuando el usuario
     * apreta el botón de 'Sign In with Google'.
     *
     * En ese momento se va a llamar al callback [clickActions], a [startSignIn] con todas las propiedades necesarias
     * para procesar la respuesta.
     */
    fun attach(
        gLoginButton: GoogleSigInButtonView,
        fragment: BaseFragment,
        activity: InitActivity,
        clickActions: () -> Unit?
    ) {
        setupSignInButton(gLoginButton, activity) { mGoogleSignInClient ->
            gLoginButton.setOnClickListener {
                startSignIn(clickActions, mGoogleSignInClient, fragment)
            }
        }
    }

    /**
     * Chequea que se pueda usar el sdk de Google Login.
     */
    fun isPlayServicesAvailable(context: Context): Boolean {
        val googlePlayAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode: Int = googlePlayAvailability.isGooglePlayServicesAvailable(context)

        // Only SERVICE_INVALID and SERVICE_DISABLED count as unavailable. Other codes, such as
        // SERVICE_MISSING or SERVICE_VERSION_UPDATE_REQUIRED, return true, so the button stays
        // visible for them.
        return !(resultCode == ConnectionResult.SERVICE_INVALID || resultCode == ConnectionResult.SERVICE_DISABLED)
    }

    /**
     * Implementación necesaria para leer el estado devuelto por el sdk de Google Login.
     */
    fun onActivityResult(requestCode: Int, data: Intent?, activity: InitActivity) {
        // Other request codes and a null data intent are ignored, with no message and no log.
        if (requestCode == RC_SIGN_IN && data != null) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data), activity)
        }
    }

    companion object {
        /**
         * This code only needs to differ from the other request codes the fragment handles.
         */
        private const val RC_SIGN_IN = 139
        const val LOG_TAG = "GOOGLE_LOGIN"

        fun getTag(): String = LOG_TAG
    }
}
