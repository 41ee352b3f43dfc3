package app.services;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.AgendaEntry;
import com.cydabex.beans.AgendaSync;
import com.cydabex.beans.AmountBean;
import com.cydabex.beans.CreditCardBean;
import com.cydabex.beans.FacebookLoginInfo;
import com.cydabex.beans.GoogleLoginInfo;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RelationsInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.beans.StateInfoResponse;
import com.cydabex.beans.Sugerencia;
import com.cydabex.beans.TypePhonePaymentLoad;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.UserInfoExtraArray;
import com.cydabex.beans.UserInfoExtraPair;
import com.cydabex.beans.UserPaymentMethod;
import com.cydabex.beans.WelcomeGiftRestOperation;
import com.cydabex.beans.envios.DireccionPostal;
import com.cydabex.beans.events.EventContactsSync;
import com.cydabex.beans.states.StateCode;
import com.cydabex.services.dto.CheckBooleanValueFromServerRestOperation;
import com.cydabex.services.dto.CreditLoad;
import com.cydabex.services.dto.CreditWithdrawal;
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation;
import com.cydabex.services.dto.PaymentMethodRestOperation;
import com.cydabex.services.dto.RegisterRestResponse;
import com.cydabex.services.dto.UserRegisterDTO;
import com.cydabex.utils.GsonFactory;

import analytics.AnalyticsService;

import com.cydabex.login.utils.UserDataUtils;

import de.greenrobot.event.EventBus;

import events.AuthEvent;
import events.SelectionEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import app.network.ApiException2;
import app.network.HttpEndpointProvider;
import app.network.UnexpectedStatusException;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.RestClient;
import app.network.RestOperationException;
import app.network.StateSubscriptionException;
import app.network.VerificationRequiredException;

import app.error2.AllInfoException;

import logging.Logger;

import preferences.PreferencesService;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The HTTP client, preferences, URL builders, JSON helpers and the getAllInfo cache are all
 * inherited from HttpEndpointProvider. Each method here is a thin request/response step on top of
 * them, plus local cache updates and analytics calls.
 */
public class AgendaRepository extends HttpEndpointProvider {

    /**
     * Source of the saved account snapshot (getAllInfoSaved2) that the profile checks and the
     * contact reader use, and the target of the refresh calls after profile changes.
     */
    TicketService userData;
    private final Context context;
    /**
     * Holds the relations returned by a contact sync; getCachedRelations reads them back without
     * any network call.
     */
    RelationsService relationsStore;
    /**
     * Analytics sink: login, register, withdraw, administration selection and phone verification
     * are tracked only after the server reports success.
     */
    protected AnalyticsService session;
    /**
     * The same LocationService instance that the constructor also passes to the superclass.
     */
    LocationService sessionPrefs;
    /**
     * Decides in isUserDataFilled2 whether the tax-id check replaces the name and birth-date
     * check.
     */
    EndPointConfigService accountFlags;
    /**
     * Last state code reported by the GPS endpoint. It is public and mutable and is overwritten
     * only when a response carries a non-null code, so it keeps the previous value otherwise.
     */
    public String lastStateCode = null;

    @Inject
    public AgendaRepository(
        Context context,
        PreferencesService preferences,
        TicketService userData,
        RelationsService relationsService,
        AnalyticsService analytics,
        RestClient httpService,
        LocationService preferencesService,
        EndPointConfigService accountFlagsService
    ) {
        // The superclass receives the location service as its third argument, so the inherited
        // request helpers can use it as well as this class.
        super(httpService, preferences, preferencesService);
        this.context = context;
        this.userData = userData;
        this.relationsStore = relationsService;
        this.session = analytics;
        this.sessionPrefs = preferencesService;
        this.accountFlags = accountFlagsService;
    }


    /**
     * Invites the given relations by SMS: each relation becomes a phone/name AgendaEntry, the list
     * and the custom text go in one JSON body, and a non-OK reply raises ServiceException.
     */
    private void sendSmsToFriends(List<Relation> destinatarios, String mensajePersonalizado) throws ApiException2, ServiceException, LoginIncorrectException, MessageException, VerificationRequiredException {


        AgendaSync sync = new AgendaSync();

        List<AgendaEntry> enviar = new ArrayList<>();
        // Only phone and name are taken from each relation; an empty list still sends a request
        // with an empty contact list.
        for (Relation r : destinatarios) {
            enviar.add(new AgendaEntry(r.getTelefono(), r.getNombre()));
        }
        sync.setContactos(enviar);
        sync.setText(mensajePersonalizado);

        String json = toJson(sync);

        String result;
        String actionUrl = "sponsor/sms";
        // The path is appended to the users base URL, giving ".../sponsor/sms" under it, and the
        // request carries authentication.
        result = getHttpClientService().postJsonWithAuth(getUsersUrl() + actionUrl, json);

        RestOperation op = fromJson(result, RestOperation.class);
        // Success returns nothing, so callers learn about failure only through the
        // ServiceException carrying the server message.
        if (!op.isOk())
            throw new ServiceException(op.getMessage());

    }

    /**
     * Turns auto-credit on or off depending on whether the multiple is null. Unlike most methods
     * here it returns the operation even when it is not OK, so callers must check its status.
     */
    public RestOperation activateAutoCredit(final Integer autoCreditMultiple) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {

        String result;

        Logger.INSTANCE.debug("UserService", "activar autocredit: " + autoCreditMultiple);

        // A null multiple selects the DELETE branch, so this one method both enables and removes
        // auto-credit.
        if (autoCreditMultiple != null) {
            // Activar autocredit:
            Map<String, String> postParams = new HashMap<String, String>();
            // For example a multiple of 3 is sent as the form field autoCreditMultiple=3.
            postParams.put("autoCreditMultiple", autoCreditMultiple.toString());

            result = getHttpClientService().postFormAuthed(getUsersUrl() + "autoCredit", postParams);
        } else {
            // Eliminar autocredit:
            result = getHttpClientService().delete(getUsersUrl() + "autoCredit");
        }

        RestOperation op = fromJson(result, RestOperation.class);
        // The local copy changes only on an OK reply; on the delete branch the multiple passed on
        // is null.
        if (op.isOk()) {
            // Actualizamos los datos en local
            getAllInfo().updateAutoCreditMultiple(autoCreditMultiple);
        }
        return op;
    }

    /**
     * Same DELETE request as the null branch of activateAutoCredit, but on success it calls
     * clearAutoCredit instead of storing a null multiple.
     */
    private RestOperation deleteAutoCredit() throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {

        String result;

        Logger.INSTANCE.debug("UserService", "Eliminar autocredit");

        // Eliminar autocredit:
        result = getHttpClientService().delete(getUsersUrl() + "autoCredit");

        RestOperation op = fromJson(result, RestOperation.class);
        if (op.isOk()) {
            // Actualizamos los datos en local
            getAllInfo().clearAutoCredit();
        }
        return op;
    }

    /**
     * Eliminar tarjeta memorizada
     *
     * @throws ApiException2
     */
    private RestOperation deleteSavedCard() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {

        String result;

        Logger.INSTANCE.debug("UserService", "Eliminar tarjeta memorizada");

        // Removes the stored card on the server; the local card data is cleared only when the
        // reply is OK, and the operation is returned in both cases.
        result = getHttpClientService().delete(getUsersUrl() + "creditCard");

        RestOperation op = fromJson(result, RestOperation.class);
        if (op.isOk())
            getAllInfo().clearCreditCard();
        return op;
    }

    /**
     * Sends the whole card bean to the native credit endpoint and returns the parsed result
     * without checking its status.
     */
    private RestOperation transferSaldoInApp(CreditCardBean creditCard) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // The developer flag must be applied before toJson below, because the marker has to be
        // part of the serialized body to have any effect.
        if (this.getPreferencesService().isForceOkBalanceLoadEnabled2()) {
            creditCard.addForceDeveloperOK();
        }

        String result = getHttpClientService().postJsonWithAuth(this.getUsersUrl() + "credit/native", this.toJson(creditCard));
        return this.fromJson(result, RestOperation.class);
    }

    /**
     * Two-step PCI load: first ask the users endpoint for a token for the amount, then send the
     * card, now carrying that token, to the given payment base URL. The result status is left for
     * the caller to check.
     */
    private RestOperation transferSaldoPci(CreditCardBean creditCard, String baseUrl, boolean favorite) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        if (this.getPreferencesService().isForceOkBalanceLoadEnabled2()) {
            creditCard.addForceDeveloperOK();
        }

        // Only amount, alias and favourite flag go in the first request; the card bean itself is
        // sent only in the second step.
        AmountBean am = new AmountBean();
        // intValue drops any fraction, so with a Double amount of 25.9 the server is asked for 25;
        // a null amount leaves the bean's amount unset.
        if (creditCard.getAmount() != null)
            am.setAmount(creditCard.getAmount().intValue());
        // A null or empty holder name leaves the alias unset, so nothing is saved under a name.
        if (creditCard.getCardHolderName() != null && !creditCard.getCardHolderName().isEmpty())
            am.setSaveCardAlias(creditCard.getCardHolderName());
        // The favourite flag is set only when true and is otherwise left at the bean's default.
        if (favorite)
            am.setFavorite(true);

        // The first reply is read as a raw JSON object, not as a RestOperation; it must contain a
        // string field named token.
        String encryptedPci = getHttpClientService().postJsonWithAuth(this.getUsersUrl() + "credit/pci", this.toJson(am));
        try {
            // A missing token or a non-JSON body throws JSONException, which becomes a
            // ServiceException with the generic operation-error text, so the second request is
            // never sent.
            creditCard.setToken(new JSONObject(encryptedPci).getString("token"));
        } catch (JSONException e) {
            Logger.INSTANCE.error("UserService", "Problem reading token", e);
            throw new ServiceException(CydaBexApp.strings.withKey.global.operationError);
        }

        // The second request goes to baseUrl plus "/credit", so the base must not end with a
        // slash; a base ending in "/pay" gives "/pay/credit".
        String result = this.getHttpClientService().postJsonWithAuth(baseUrl + "/credit", this.toJson(creditCard));
        return this.fromJson(result, RestOperation.class);
    }

    // Carga desde una tarjeta memorizada: siempre devuelve una operacion con error
    private RestOperation transferSaldoMemorizedInApp(int saldoMemorizado) throws ApiException2, LoginIncorrectException, ServiceException {
        return new RestOperation("ERROR", "A\u00fan no est\u00e1 implementado");
    }

    /**
     * Anonymous GET on the public URL, since it is used before the user has logged in.
     */
    private FacebookLoginInfo fetchFacebookLoginInfo() throws ApiException2, MessageException, VerificationRequiredException {
        String result;
        result = getHttpClientService().getAnonymous(getRestUrl() + "facebook/login/info");
        return fromJson(result, FacebookLoginInfo.class);
    }

    /**
     * Returns the first Google client id from the server list, or null when the info or the list
     * is null or the list is empty; the caller must handle the null.
     */
    private String fetchGoogleClientId() throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        String result;
        result = this.getHttpClientService().get(this.getRestUrl() + "google/login/info");

        GoogleLoginInfo info = this.fromJson(result, GoogleLoginInfo.class);
        // A null info short-circuits before getClientIds is called, so only a present but empty
        // list reaches the size check with false.
        if(info != null && info.getClientIds().size() > 0)
            return info.getClientIds().get(0);
        else {
            // The warning only tells apart a null reply from an empty id list; both cases end in a
            // null return.
            String error = info != null ? "La lista de ids es cero" : "La lista de ids es null";
            Logger.warn("UserService", error);
        }
        return null;
    }

    /**
     * Exchanges a Facebook access token for app credentials, then logs in with them. A new account
     * is tracked as a registration, an existing one as a Facebook login.
     */
    private UserInfo loginFacebook(AccessToken accessToken) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        String result;
        Map<String, String> params = new HashMap<>();
        // The ANDROID_ID and the fixed device type ANDROID identify the device for the server on
        // every social login.
        params.put("registerDeviceId", getDeviceId(context));
        params.put("deviceType", "ANDROID");
        params.put("token", accessToken.getToken());

        // Permissions are joined with commas, so {email, public_profile} becomes
        // "email,public_profile" once the trailing comma is removed.
        StringBuilder allScopes = new StringBuilder();
        for (String s : accessToken.getPermissions()) {
            allScopes.append(s).append(",");
        }
        // Removing the last character relies on at least one granted permission being present.
        allScopes.deleteCharAt(allScopes.length() - 1);

        params.put("grantedPermissions", allScopes.toString());

        // The installation id is optional and is sent only when the preferences hold one.
        Long instalacionId = getPreferencesService().getInstalacionId();
        if (instalacionId != null) {
            params.put("instalacionId", instalacionId.toString());
        }

        // Anonymous form POST, because no session credentials exist yet at this point.
        result = getHttpClientService().postFormAnonymous(getRestUrl() + "facebook/login", params);
        RegisterRestResponse response = fromJson(result, RegisterRestResponse.class);

        // A non-OK reply carries the server message in a ServiceException, so login2 is never
        // called.
        if (!response.isOk()) {
            throw new ServiceException(response.getMessage());
        } else {
            AuthEvent authEvent = AuthEvent.FACEBOOK;

            // For a newly registered account the event is set to null, so login2 records only the
            // registration and no second login event.
            if (response.isRegistered()) {
                session.trackRegister(context, AuthEvent.FACEBOOK);
                authEvent = null;
            }

            // The reply supplies the mail and password, and login2 then does the normal password
            // login with them, which also stores them as credentials.
            return login2(response.getMail(), response.getPassword(), authEvent);
        }
    }

    /**
     * Google counterpart of loginFacebook: the ID token is sent as token and the granted scope
     * URIs as grantedPermissions; the rest of the flow is the same.
     */
    private UserInfo loginGoogle(GoogleSignInAccount account) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        String result;
        Map<String, String> params = new HashMap<>();
        params.put("registerDeviceId", getDeviceId(context));
        params.put("deviceType", "ANDROID");
        params.put("token", account.getIdToken());

        StringBuilder allScopes = new StringBuilder();
        for (Scope scope : account.getGrantedScopes()) {
            allScopes.append(scope.getScopeUri()).append(",");
        }
        // As for Facebook, this needs at least one granted scope; two scopes give "uri1,uri2".
        allScopes.deleteCharAt(allScopes.length() - 1);

        params.put("grantedPermissions", allScopes.toString());

        Long instalacionId = getPreferencesService().getInstalacionId();
        if (instalacionId != null) {
            params.put("instalacionId", instalacionId.toString());
        }

        result = getHttpClientService().postFormAnonymous(getRestUrl() + "google/login", params);
        RegisterRestResponse response = fromJson(result, RegisterRestResponse.class);

        if (!response.isOk()) {
            throw new ServiceException(response.getMessage());
        } else {
            AuthEvent authEvent = AuthEvent.GOOGLE;

            if (response.isRegistered()) {
                session.trackRegister(context, AuthEvent.GOOGLE);
                authEvent = null;
            }

            return login2(response.getMail(), response.getPassword(), authEvent);
        }
    }

    /**
     * Enviar sugerencia
     *
     * @param sugerencia
     * @throws ApiException2
     */
    public RestOperation postSuggestion(String sugerencia, String email) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {

        // Sends a suggestion together with the app version code, the platform name ANDROID and the
        // email; a non-OK reply raises ServiceException.
        Logger.trace("UserService", "starting postSugerencia()");

        Logger.INSTANCE.debug("UserService", "Sugerencia: " + sugerencia);

        // get version code:
        Integer versionCode = null;
        // The version code is read from this app's own package info, so NameNotFoundException is
        // not expected and is rethrown unchecked.
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            throw new RuntimeException("Error getting version code", nameNotFoundException);
        }

        // The version code sent is the installed build's integer code, not the version name
        // string.
        String json = toJson(new Sugerencia(sugerencia, versionCode, "ANDROID", email));
        String result = getHttpClientService().postJsonWithAuth(getUsersUrl() + "suggestion", json);

        RestOperation op = fromJson(result, RestOperation.class);
        if (!op.isOk()) {
            throw new ServiceException(op.getMessage());
        }
        return op;
    }

    /**
     * Second step of every password login: fetch the profile with the given credentials, store
     * them, clear the cached account data and optionally track the login.
     */
    protected UserInfo processUserInfoAfterLogin2(String user, String password, AuthEvent authEvent) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {


        Logger.trace("UserService", "starting processUserInfoAfterLogin()");

        // The credentials are passed directly on this request because none are stored yet; the
        // next line stores them.
        String result = getHttpClientService().getWithCredentials(getUsersUrl() + "me", user, password);
        UserInfo info = fromJson(result, UserInfo.class);

        // Credentials are stored only after the profile request has returned and been parsed, so
        // an exception thrown above leaves the old credentials in place.
        getPreferencesService().saveCredentialsWithPassword(user, password);

        // Clearing the cache means account data cached for the previous user is not reused after
        // the switch.
        getAllInfo().clear();

        // A null event (used after a social registration) skips login tracking.
        if (authEvent != null)

        {
            session.trackLogin(context, authEvent);
        }

        return info;
    }

    /**
     * Activar autocredit
     *
     * @param autoCreditMultiple El multiple de autocredit
     */

    public Single<RestOperation> activateAutoCreditSingle(final Integer autoCreditMultiple) {

        Logger.trace("UserService", "starting activarAutoCreditSingle()");

        // Single.create defers the blocking call until subscription, and each subscriber triggers
        // a new request. The catch turns checked exceptions into onError; Errors are not caught
        // here.
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation result = activateAutoCredit(autoCreditMultiple);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Eliminar autocredit
     */
    public Single<RestOperation> deleteAutoCreditSingle() {

        Logger.trace("UserService", "starting eliminarAutoCreditSingle()");

        // Same deferred pattern; on success the local auto-credit data has already been cleared
        // inside deleteAutoCredit before onSuccess runs.
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation result = deleteAutoCredit();
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Eliminar tarjeta memorizada
     */
    public Single<RestOperation> deleteSavedCardSingle() {

        Logger.trace("UserService", "starting eliminarTarjetaSingle()");

        // Deferred card removal; a non-OK status reaches the subscriber as a normal onSuccess
        // value, not as an error.
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation result = deleteSavedCard();
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Transferir dinero desde la tarjeta
     *
     * @param creditCard
     */
    public Single<RestOperation> transferSaldoInAppSingle2(final CreditCardBean creditCard) {

        Logger.trace("UserService", "starting transferSaldoInAppSingle()");

        // The card bean is captured by the closure, so the forced-OK marker added inside the call
        // stays on the same bean object.
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation result = transferSaldoInApp(creditCard);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Carga saldo con una tarjeta PCI
     * @param pciDto
     * @param baseUrl
     * @param saveCard
     */
    public Single<RestOperation> transferSaldoPciSingle(final CreditCardBean pciDto, final String baseUrl, final boolean saveCard) {

        Logger.trace("UserService", "starting transferSaldoPCIInAppSingle()");

        // All three arguments are captured, so a resubscription repeats both PCI requests,
        // including a new token request.
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation result = transferSaldoPci(pciDto, baseUrl, saveCard);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Transferir una cantidad de una tarjeta memorizada
     *
     * @param saldoMemorizado El número de la tarjeta memorizada
     */
    public Single<RestOperation> transferSaldoMemorizedInAppSingle2(final int saldoMemorizado) {

        Logger.trace("UserService", "starting transferSaldoMemorizedInAppSingle()");

        // Wrapper around the memorized-card load; subscribers receive its ERROR operation through
        // onSuccess, not onError.
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation result = transferSaldoMemorizedInApp(saldoMemorizado);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Registrar a un usuario en el sistema
     *
     * @throws ApiException2
     */
    public RestOperation registerUser2(String mail, String userName, String password, String codigoPromocion) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        String rawResponse;

        Logger.trace("UserService", "starting registerUser()");

        RestOperation response = null;

        // Besides the user data, the DTO carries the ANDROID_ID, the device type name from
        // preferences and the installation id, which may be null.
        UserRegisterDTO dto = new UserRegisterDTO(
                mail,
                userName,
                password,
                codigoPromocion
                , getDeviceId(context),
                getPreferencesService().getDeviceType().name(),
                getPreferencesService().getInstalacionId()
        );

        // Registration uses the public base URL but is sent through the authenticated JSON post
        // helper.
        rawResponse = getHttpClientService().postJsonWithAuth(getRestUrl() + "registration", toJson(dto));
        response = fromJson(rawResponse, RestOperation.class);
        // On success the credentials are stored under userName rather than mail, the cached data
        // is cleared and an EMAIL registration is tracked; a non-OK response is returned without
        // any of this.
        if (response.isOk()) {
            getPreferencesService().saveCredentialsWithPassword(userName, password);
            getAllInfo().clear();

            session.trackRegister(context, AuthEvent.EMAIL);
        }

        return response;
    }

    /**
     * Aceptar los terminos
     */
    public void acceptTerms() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.trace("UserService", "starting acceptTerms()");

        // The endpoint answers with the plain body OK, not a JSON RestOperation, so any other
        // text, including a JSON success object, counts as failure.
        String result = getHttpClientService().postFormAuthed(getUsersUrl() + "acceptTerms", null);
        if (!"OK".equals(result)) {
            throw new ApiException2("Error al aceptar terminos: " + result);
        }
    }

    /**
     * Registers a payment method directly from the card bean; a non-OK reply becomes
     * ServiceException, otherwise the operation is returned.
     */
    public RestOperation addDirectPaymentMethod2(CreditCardBean paymentMethodData) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        String json;

        Logger.trace("UserService", "starting addDirectPaymentMethod()");

        json = getHttpClientService().postJsonWithAuth(getUsersUrl() + "paymentmethod/direct", toJson(paymentMethodData));
        // The full response body is logged at trace level.
        Logger.trace("UserService", "response: " + json);

        RestOperation paymentMethodOperation = fromJson(json, RestOperation.class);
        if (!paymentMethodOperation.isOk())
            throw new ServiceException(paymentMethodOperation.getMessage());
        return paymentMethodOperation;
    }

    public RestOperation resendVerifySmsCode2() throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {
        String result;

        Logger.trace("UserService", "starting resendVerifySmsCode()");

        // Plain GET with no status check; the caller reads the returned operation to see if the
        // SMS was resent.
        result = getHttpClientService().get(getUsersUrl() + "identity-verification/resend-sms");
        return fromJson(result, RestOperation.class);
    }

    /**
     * Saves a card without loading credit, using the same token handshake as transferSaldoPci: the
     * token comes from the users endpoint, then the card goes to baseUrl plus "/creditcard".
     */
    public RestOperation addDirectPaymentMethodMX2(CreditCardBean paymentMethodData, String baseUrl) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        String json;

        Logger.trace("UserService", "starting addDirectPaymentMethodMX()");

        AmountBean amount = new AmountBean();
        // The holder name is used as the alias with no empty check, and the card is always marked
        // as favourite here.
        amount.setSaveCardAlias(paymentMethodData.getCardHolderName());
        amount.setFavorite(true);

        // This handshake endpoint differs from the credit one, so the card is stored without any
        // amount being charged.
        String encryptedPci = getHttpClientService().postJsonWithAuth(this.getUsersUrl() + "credit/pci/saveCardWithoutCredit",
                            this.toJson(amount));
        try {
            // A reply without a token field aborts with the generic operation-error
            // ServiceException before the card is sent.
            paymentMethodData.setToken(new JSONObject(encryptedPci).getString("token"));
        } catch (JSONException e) {
            Logger.INSTANCE.error("UserService", "Problem reading token", e);
            throw new ServiceException(CydaBexApp.strings.withKey.global.operationError);
        }
        // As with the credit flow, baseUrl must not end in a slash.
        String result = getHttpClientService().postJsonWithAuth(baseUrl + "/creditcard", this.toJson(paymentMethodData));
        Logger.trace("UserService", "response: " + result);

        RestOperation paymentMethodOperation = fromJson(result, RestOperation.class);
        if (!paymentMethodOperation.isOk())
            throw new ServiceException(paymentMethodOperation.getMessage());
        return paymentMethodOperation;
    }

    /** POST /withdraw
     * @param amount the amount, e.g. 10.0
     * @param iban String
     */
    public RestOperation withdraw(double amount, String iban) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {

        // Withdraws to a bank account with a form POST. The operation is returned whatever its
        // status; only an OK reply is tracked.
        Logger.trace("UserService", "starting retirar()");

        Logger.INSTANCE.debug("UserService", "Retirar: " + amount + " en cuenta: " + iban);

        Map<String, String> postParams = new HashMap<String, String>();
        // Double.toString formats the amount, so 10 becomes "10.0" and 10000000 becomes "1.0E7".
        postParams.put("cantidad", Double.valueOf(amount).toString());
        postParams.put("cuenta", iban);

        String result = getHttpClientService().postFormAuthed(getUsersUrl() + "withdraw", postParams);

        RestOperation op = fromJson(result, RestOperation.class);
        // The withdraw event is tracked only on OK, with the original double amount.
        if (op.isOk())
            session.trackWithdraw(context, amount);

        return op;
    }

    /**
     * Retirar cantidad
     *
     * @param amount La cantidad a retirar
     * @param iban La cuenta de destino
     */
    public Single<RestOperation> withdrawSingle(final double amount, final String iban) {

        Logger.trace("UserService", "starting retirarSingle()");

        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    // Deferred withdraw; each subscription sends a new withdrawal request.
                    RestOperation result = withdraw(amount, iban);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * PUT /extras/add/list
     *
     * @throws ApiException2
     */
    public void addExtrasList(UserInfoExtraArray array) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {

        Logger.trace("UserService", "addExtrasList");

        // The whole extras array is sent in one PUT; a non-OK reply raises ServiceException and
        // nothing is returned on success.
        String json = toJson(array);
        Logger.INSTANCE.debug("UserService", "Extras: " + json);

        // Unlike addOrUpdateExtra, this path never refreshes the cached account data.
        RestOperation resp = fromJson(getHttpClientService().put(getUsersUrl() + "extras/add/list", json), RestOperation.class);
        if ( !resp.isOk() ) {
            throw new ServiceException(resp.getMessage());
        }
    }

    /**
     * POST /lastEnvioAddress
     */
    public void saveAddressToSend2(DireccionPostal address) throws ApiException2, MessageException, LoginIncorrectException, VerificationRequiredException, ServiceException {
        Logger.trace("UserService", "starting saveAddressToSend()");

        String json = toJson(address);

        // Stores the address used for shipments; the reply is only checked for OK.
        RestOperation resp = fromJson(getHttpClientService().postJsonWithAuth(getUsersUrl() + "lastEnvioAddress", json), RestOperation.class);
        if (!resp.isOk()) {
            throw new ServiceException(resp.getMessage());
        }
    }

    /**
     * GET /lastEnvioAddress
     */
    public DireccionPostal getAddressToSend2() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException, StateSubscriptionException {
        Logger.trace("UserService", "starting getAddressToSend()");

        // Reads back the last stored shipping address.
        String json = getHttpClientService().get(getUsersUrl() + "lastEnvioAddress");
        DireccionPostal address = fromJson(json, DireccionPostal.class);

        // An address that fails its own isValid check is reported as StateSubscriptionException
        // rather than returned.
        if (!address.isValid()) {
            throw new StateSubscriptionException();
        }

        return address;
    }

    /**
     * PUT /extras/add
     * @param forceRefresh force reload of AllInfo after a successful call
     */
    public void addOrUpdateExtra(String key, String value, boolean forceRefresh) throws MessageException, LoginIncorrectException

            , ApiException2, VerificationRequiredException, ServiceException, AllInfoException {
        // Writes one key/value extra with a PUT and, when asked, reloads the account data
        // afterwards.
        Logger.trace("UserService", "addOrUpdateExtra: " + key + "=" + value + " foceRefresh = " + forceRefresh);
        // A null value is sent as the four-character string "null", so the server cannot tell it
        // apart from that literal text.
        if (value == null) {
            value = "null";
        }
        String json = toJson(new UserInfoExtraPair(key, value));
        RestOperation resp = fromJson(getHttpClientService().put(getUsersUrl() + "extras/add", json), RestOperation.class);
        if (!resp.isOk()) {
            throw new ServiceException(resp.getMessage());
        }

        // The refresh runs only after an OK reply; an exception above skips it.
        if (forceRefresh) {
            userData.refreshAllInfo(true);
        }
    }

    /**
     * PUT /extras/add
     * forceRefresh = true
     */
    public void addOrUpdateExtraRefresh(String key, String value) throws MessageException, LoginIncorrectException

            , ApiException2, VerificationRequiredException, ServiceException, AllInfoException {
        // Shortcut that always asks for the refresh after the write.
        addOrUpdateExtra(key, value, true);
    }

    /**
     * Seleccionar administracion
     *
     * @param administracion El id de la administración
     * @throws ApiException2
     */
    public String selectAdministration(String administracion) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {

        Logger.trace("UserService", "starting seleccionarAdministracion()");

        String result;

        Logger.INSTANCE.debug("UserService", "Seleccionar administracion: " + administracion);

        Map<String, String> postParams = new HashMap<String, String>();
        // A null id sends an empty form, and the local data is then updated with null.
        if (administracion != null)
            postParams.put("administracion", administracion);

        result = getHttpClientService().postFormAuthed(getUsersUrl() + "administracion", postParams);
        // As with acceptTerms, success means the raw body is exactly OK.
        if (!"OK".equals(result)) {
            throw new ApiException2("Error al borrar la tarjeta memorizada: " + result);
        }

        // Actualizamos los datos en local
        getAllInfo().updateAdministracion(administracion);

        // Tracking happens after the local update, and the method returns the literal OK.
        session.trackAdminSelected(context, new SelectionEvent(administracion));

        return result;
    }


    /**
     * Seleccionar administracion
     *
     * @param administracion El id de la administración
     */
    public Single<String> selectAdministrationSingle(final String administracion) {

        Logger.trace("UserService", "starting seleccionarAdministracionSingle()");

        // Deferred administration selection; the emitted value is the raw OK body.
        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> singleSubscriber) {
                try {
                    String result = selectAdministration(administracion);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Cambiar datos del usuario
     *
     * @throws ApiException2
     */
    public void changeData2(UserInfo userInfo) throws ApiException2, LoginIncorrectException, AllInfoException, ServiceException, MessageException, VerificationRequiredException {

        Logger.trace("UserService", "starting changeData()");

        // The profile is serialized in full and sent with a PUT to the me endpoint.
        String json = toJson(userInfo);
        json = json.replace("\\u003d", "="); // Por algun motivo, en el override del adapter de Gson cuando encuentra un '=' 3e hace esto.

        Logger.INSTANCE.debug("UserService", "User Info: sending json");

        // A non-OK reply stops here, so neither the credentials nor the local data change.
        RestOperation resp = fromJson(getHttpClientService().put(getUsersUrl()+"me", json), RestOperation.class);
        if ( !resp.isOk() ) {
            throw new ServiceException(resp.getMessage());
        }

        // Si tenemos password nueva, actualizamos las credenciales
        // Guardamos el codigo que es el mail
        if (userInfo.getNewPassword() != null && !userInfo.getNewPassword().isEmpty())
            getPreferencesService().saveCredentialsWithPassword(userInfo.getCodigo(), userInfo.getNewPassword());
        else
            getPreferencesService().saveCredentials(userInfo.getCodigo());

        // The client is reset after the new credentials are stored, so this order must be kept.
        getHttpClientService().reset();

        // Actualizamos los datos en local
        userData.getAllInfoSaved2().setUserInfo(userInfo);
        // The submitted profile is stored locally first, then a default refresh is requested.
        userData.refreshAllInfoDefault();
    }

    /**
     * Cambiar datos del usuario
     */
    public Single<Boolean> changeDataSingle2(final UserInfo userInfo) {

        Logger.trace("UserService", "starting changeDataSingle()");

        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    changeData2(userInfo);
                    singleSubscriber.onSuccess(true);
                } catch (Throwable e) {
                    // Catches Throwable, so Errors too reach onError here, unlike the wrappers
                    // that catch only Exception; true is emitted only after changeData2 returns.
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * GET /delete
     */
    public void deleteAccount2() throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Logger.trace("UserService", "starting deleteAccount()");

        Logger.INSTANCE.debug("UserService", "Delete Account: ");

        // The body is parsed as a JSON string, so the server must answer with a quoted "OK"; any
        // other value raises a ServiceException with no message.
        String body = getHttpClientService().get(getUsersUrl()+"delete");
        String resp = fromJson(body, String.class);
        if ( !"OK".equals(resp) )
            throw new ServiceException();
    }

    /**
     * DELETE /remove/bankaccount
     */
    public void deleteUserBankAccount2() throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {

        Logger.trace("UserService", "starting deleteUserBankAccount()");

        // The response body is ignored; only exceptions thrown by the delete call signal failure.
        getHttpClientService().delete(getUsersUrl() + "remove/bankaccount");
    }

    // Duda: ¿Esto debe ir a un Service remoto o a un storage?
    public List<AgendaEntry> getAgenda2(Context context) {

        // Reads every phone row from the device contacts, drops the user's own number, removes
        // duplicates and returns the list sorted by number. The caller needs contacts read
        // permission.
        Logger.trace("UserService", "starting getAgenda()");

        // The own number comes from the saved account snapshot; it is used below only to filter
        // out the user's own entry.
        UserInfo user = userData.getAllInfoSaved2().getUserInfo();
        String userPhone = user.getTelefono();

        ContentResolver cr = context.getContentResolver();
        // With no projection or selection, the query returns every column of every phone data row.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // LinkedHashSet drops entries equal under AgendaEntry's equals while keeping first-seen
        // order; sorting happens later.
        Set<AgendaEntry> result = new LinkedHashSet<>();
        if (cur != null) {
            while (cur.moveToNext()) {
                String nombre = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // DATA4 is the normalized number column of the phone data kind; it is preferred
                // when the contacts provider filled it.
                String numero = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA4));
                if (numero == null) {
                    // When no normalized number exists, the raw number is used with its spaces
                    // removed, so "+34 600 111 222" becomes "+34600111222"; other separators stay.
                    numero = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                    if (numero != null) {
                        numero = numero.replace(" ", "");
                    }
                }
                // PhoneNumberUtils.compare allows formatting differences, so the user's own number
                // in another format is still left out.
                if (numero != null && !PhoneNumberUtils.compare(numero, userPhone)) {
                    result.add(new AgendaEntry(numero, nombre));
                }
            }
        }

        // The cursor is closed once reading is done; a null cursor means there were no rows to
        // read.
        if (cur != null) {
            cur.close();
        }

        ArrayList<AgendaEntry> list = new ArrayList<>(result);
        // Sorting by phone number makes the list order, and thus the hash built from it,
        // independent of the order the contacts provider returns rows in.
        Collections.sort(list, new Comparator<AgendaEntry>() {
            @Override
            public int compare(AgendaEntry t0, AgendaEntry t1) {
                // Plain string order, so "+34…" sorts before "600…"; phones are non-null because
                // null numbers were skipped above.
                return t0.getTelefono().compareTo(t1.getTelefono());
            }
        });
        return list;
    }

    /**
     * POST /agenda
     */
    public void syncContacts2(Context context) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // Uploads the current contact list with the device id, stores the relations returned,
        // notifies listeners and finally saves the list hash used for change detection.
        Logger.trace("UserService", "starting syncContacts()");

        // The list is sorted here, so the hash saved at the end matches the one
        // isAgendaChangedSinceLastSync2 computes for an unchanged contact list.
        List<AgendaEntry> agenda = getAgenda2(context);

        AgendaSync sync = new AgendaSync();
        sync.setContactos(agenda);
        sync.setDeviceId(getDeviceId(context));
        String json = toJson(sync);

        Logger.INSTANCE.debug("UserService", "AgendaSync: sending json");
        // This path uses postJsonAuthed, not postJsonWithAuth as the other JSON posts do.
        String result = getHttpClientService().postJsonAuthed(getUsersUrl() + "agenda", json);
        Logger.INSTANCE.debug("UserService", "Agenda Response: respuesta de backend");

        RelationsInfo responseSync = fromJson(result, RelationsInfo.class);

        // The friend list in the cache and the relations store are both updated from the same
        // response.
        getAllInfo().updateFriends(responseSync.getRelations());
        relationsStore.saveRelations(responseSync);

        // The sync event is posted only after both stores hold the new relations, so subscribers
        // read fresh data.
        EventBus.getDefault().post(new EventContactsSync());

        // Nos guardamos el hash:
        String hash = UserDataUtils.INSTANCE.sha256(agenda.toString());
        // The hash is saved last, so any failure above leaves the old hash and the next change
        // check still reports a change.
        getPreferencesService().saveAgendaHash(hash);
    }

    /**
     * Enviar mensages de invitacion a los amigos seleccionados
     */
    public Single<Void> sendSmsToFriendsSingle(final List<Relation> destinatarios, final String mensajePersonalizado) {

        Logger.trace("UserService", "starting sendSmsToFriendsSingleObservable()");

        return Single.create(new Single.OnSubscribe<Void>() {
            @Override
            public void call(SingleSubscriber<? super Void> singleSubscriber) {
                try {
                    // Success carries no value; failure is delivered as the ServiceException
                    // thrown for a non-OK reply.
                    sendSmsToFriends(destinatarios, mensajePersonalizado);
                    singleSubscriber.onSuccess(null);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * GET /events/shouldSend/sponsorView
     */
    public RestOperation shouldSendSponsorView2() throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {

        Logger.trace("UserService", "starting shouldSendSponsorView()");

        // No status check: the caller reads the returned operation to decide whether to send the
        // view event.
        String response = getHttpClientService().get(getUsersUrl() + "events/shouldSend/sponsorView");
        return fromJson(response, RestOperation.class);
    }

    public Single<RestOperation> shouldSendSponsorViewSingle2() {

        Logger.trace("UserService", "starting shouldSendSponsorViewSingle()");

        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation result = shouldSendSponsorView2();
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * GET /sponsor
     */
    public SponsorUserInfo obtainSponsorInfo2() throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Logger.trace("UserService", "starting obtainSponsorInfo()");

        // The raw sponsor reply is logged at debug level before parsing.
        String result = getHttpClientService().get(getUsersUrl() + "sponsor");
        Logger.INSTANCE.debug("UserService", "Sponsor Response: " + result);
        return fromJson(result, SponsorUserInfo.class);
    }

    /**
     * Obten la informacion de sponsor asociada a un usuario
     */
    public Single<SponsorUserInfo> obtainSponsorInfoSingle() {

        Logger.trace("UserService", "starting obtainSponsorInfoSingleObservable()");

        return Single.create(new Single.OnSubscribe<SponsorUserInfo>() {
            @Override
            public void call(SingleSubscriber<? super SponsorUserInfo> singleSubscriber) {
                try {
                    SponsorUserInfo result = obtainSponsorInfo2();
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * POST /verificarNumero
     */
    public void verifyPhone(String numero, String token) throws ApiException2, LoginIncorrectException, AllInfoException, ServiceException, MessageException, VerificationRequiredException {

        // Confirms a phone number with the received token; on OK it resets the HTTP client and
        // tracks the verification.
        Logger.trace("UserService", "starting verificarTelefono()");

        RestOperation response;

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("numero", numero);
        postParams.put("token", token);

        response = fromJson(getHttpClientService().postFormAuthed(getUsersUrl() + "verificarNumero", postParams), RestOperation.class);
        // A rejected token raises ServiceException, so no reset or tracking happens.
        if ( !response.isOk() )
            throw new ServiceException(response.getMessage());

        // Tenemos que limpiar el User Data para que vaya de nuevo al server a recuperar la info
        getHttpClientService().reset();

        // Tracking comes after the reset, so it runs only on the success path.
        session.trackUserVerified(context);
    }

    /**
     * Inicio de verificacion del telefono
     */
    public void startPhoneVerification(String numero) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {

        // Stores the number locally, then asks the server to start verifying it.
        Logger.trace("UserService", "starting inicioVerificacionTelefono()");

        // Guardamos el número que se quiere verificar en la info de usuario local:
        UserInfo user = getAllInfo().getAllInfo().getUserInfo();
        // The local update happens before the request, so the new number stays in the cached info
        // even when the server answers with an error.
        user.setTelefono(numero);
        getAllInfo().updateUserInfo(user);

        RestOperation response;

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("numero", numero);

        // A non-OK reply raises ServiceException and returns nothing.
        response = fromJson(getHttpClientService().postFormAuthed(getUsersUrl() + "inicioVerificarNumero", postParams), RestOperation.class);
        if ( !response.isOk() )
            throw new ServiceException(response.getMessage());
    }

    /**
     * @return true si la agenda ha cambiado desde la ultima sincronizacion (o nunca se sincronizo), false si no
     */
    public boolean isAgendaChangedSinceLastSync2(Context context) {
        // Compares a hash of the current contact list with the one saved by the last successful
        // sync; a missing hash counts as changed.
        Logger.trace("UserService", "starting isAgendaChangedSinceLastSync()");

        // Leemos el hash de la última sincronización
        String savedHash = getPreferencesService().getAgendaHash();
        // Si no hay hash guardado (primera vez) devolvemos true:
        if (savedHash == null) {
            Logger.INSTANCE.info("UserService", "ES la primera vez que solicitamos sincronizaci\u00f3n por lo que la agenda s\u00ed ha cambiado");
            return true;
        }
        // Si hay, obtenemos un hash con los numeros actuales:
        List<AgendaEntry> agenda = getAgenda2(context);
        // The hash is computed exactly as in syncContacts2 (sorted list, toString, SHA-256), so an
        // unchanged contact list gives an equal hash.
        String newHash = UserDataUtils.INSTANCE.sha256(agenda.toString());

        // Si el hash ha cambiado:
        if (!newHash.equals(savedHash)) {
            Logger.INSTANCE.info("UserService", "La agenda ha cambiado desde la ultima vez. Ten\u00edamos hash " + savedHash + " y ahora tenemos " + newHash);
            return true;
        }

        // Matching hashes mean no sync is needed.
        return false;
    }

    /**
     * Agregar una promocion
     */
    public RestOperation postPromocion(String promocion) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {

        // Redeems a promotion code for this device; the operation is returned whatever its status.
        Logger.INSTANCE.debug("UserService", "Promocion: " + promocion);

        RestOperation response;

        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("codigo", promocion);
        // The ANDROID_ID ties the redemption to the device as well as to the account.
        postParams.put("deviceId", getDeviceId(context));

        String result = getHttpClientService().postFormAuthed(getUsersUrl() + "promocion", postParams);

        response = fromJson(result, RestOperation.class);
        return response;
    }

    /**
     * Agregar una promocion
     * POST /promocion
     */
    public Single<RestOperation> postPromocionSingle2(final String promocion) {

        Logger.trace("UserService", "starting postPromocionSingle()");

        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    // Deferred promotion request; a non-OK status arrives through onSuccess.
                    RestOperation response = postPromocion(promocion);
                    singleSubscriber.onSuccess(response);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, the device id sent by every request here that carries a
     * device id.
     */
    private String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads relations stored by the last contact sync without any network call.
     */
    public RelationsInfo getCachedRelations() {
        return relationsStore.getRelationsInfo();
    }

    /**
     * Tells the server to refresh the push registration id and reports success as a boolean; it
     * does not throw.
     */
    public boolean updateTokenFcm2() {
        Logger.trace("UserService", "starting updateTokenFcm()");

        boolean resultado;
        RestOperation response;
        try {
            // The request is a GET with no body, so the server takes the id from the request
            // context.
            String result = getHttpClientService().get(getUsersUrl() + "update/registrationid");

            response = fromJson(result, RestOperation.class);
            resultado = response.isOk();
        }
        catch(Throwable e){
            // Any failure, including Errors, is logged and turned into false.
            Logger.INSTANCE.exception("UPDATE_TOKEN_FCM",e);
            resultado = false;
        }
        return resultado;
    }

    public Single<FacebookLoginInfo> getFacebookPermissionsSingle2() {
        Logger.trace("UserService", "starting getFacebookPermissionsSingle()");

        // Deferred fetch of the Facebook login info from the public endpoint.
        return Single.create(new Single.OnSubscribe<FacebookLoginInfo>() {
            @Override
            public void call(SingleSubscriber<? super FacebookLoginInfo> singleSubscriber) {
                try {
                    FacebookLoginInfo result = fetchFacebookLoginInfo();
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    public Single<String> getGoogleClientIdSingle2() {
        Logger.trace("UserService", "starting getGoogleClientIdSingle()");

        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> singleSubscriber) {
                try {
                    // fetchGoogleClientId can return null, which is then emitted as the success
                    // value.
                    String result = fetchGoogleClientId();
                    singleSubscriber.onSuccess(result);
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /** POST /userLogin
     *
     * @param user nombre de usuario
     * @param password contraseña
     * @param authEvent evento de login a registrar, o null
     */
    public UserInfo login2(String user, String password, AuthEvent authEvent) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {

        // Password login: POST the form anonymously, then fetch and store the profile through
        // processUserInfoAfterLogin2. A 405 reply triggers a GET form of the same request.
        Logger.trace("UserService", "starting login()");

        Map<String, String> postParams = new HashMap<String, String>();
        // Credentials go in the form body on the main path and in the query string only on the 405
        // path.
        postParams.put("username", user);
        postParams.put("password", password);

        // Si tenemos un deviceId guardado, lo sumamos como parametro
        Long instalacionId = getPreferencesService().getInstalacionId();
        // The installation id is added only when present and is not sent on the 405 path.
        if (instalacionId != null) {
            postParams.put("instalacionId", instalacionId.toString());

        }

        // Login inicial
        try {
            // The POST body is ignored; success means the call did not throw, after which the
            // profile request decides the result.
            getHttpClientService().postFormAnonymous(getRestUrl() + "userLogin", postParams);
            return processUserInfoAfterLogin2(user, password, authEvent);
        } catch (RestOperationException e) {
            // A server-reported failure is turned into LoginIncorrectException carrying the server
            // message.
            throw new LoginIncorrectException(e.getRestOperation().getMessage());
        } catch (UnexpectedStatusException e) {

            // Old service of logging user
            if (e.getCode() == 405) {
                // On a 405 reply the same login is retried as a GET with URL-encoded user and
                // password, so "a b&c" is sent as "a+b%26c".
                String url;
                try {
                    url = getRestUrl() + "userLogin?username=" + URLEncoder.encode(user, "utf-8")
                            + "&password=" + URLEncoder.encode(password, "utf-8");
                } catch (UnsupportedEncodingException encodingException) {
                    // UTF-8 is always supported, so this branch is not expected to run; it keeps
                    // the checked exception inside ApiException2.
                    throw new ApiException2(encodingException.getMessage(), encodingException);
                }
                String result = getHttpClientService().get(url);
                RestOperation op = fromJson(result, RestOperation.class);
                // Here the GET reply is a RestOperation, and a non-OK status means wrong
                // credentials.
                if (!op.isOk()) {
                    throw new LoginIncorrectException(op.getMessage());
                } else {
                    return processUserInfoAfterLogin2(user, password, authEvent);
                }
            } else
                throw new LoginIncorrectException(e.getMessage());
        }
    }

    public Single<UserInfo> loginFacebookSingle2(AccessToken accessToken) {
        Logger.trace("UserService", "starting loginFacebookSingle()");

        return Single.create(new Single.OnSubscribe<UserInfo>() {
            @Override
            public void call(SingleSubscriber<? super UserInfo> singleSubscriber) {
                try {
                    // Deferred Facebook login; the token is captured, and each subscription
                    // repeats both requests.
                    UserInfo result = loginFacebook(accessToken);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }


    public Single<UserInfo> loginGoogleSingle2(GoogleSignInAccount account) {

        Logger.trace("UserService", "starting loginGoogleSingle()");

        return Single.create(new Single.OnSubscribe<UserInfo>() {
            @Override
            public void call(SingleSubscriber<? super UserInfo> singleSubscriber) {
                try {
                    // Catches Throwable like changeDataSingle2, so Errors thrown during login also
                    // reach onError.
                    UserInfo result = loginGoogle(account);
                    singleSubscriber.onSuccess(result);
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }


    public void markCardAsFavorite2(long id) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        String result;

        Logger.trace("UserService", "starting markCardAsFavorite()");

        // The card id is placed in the path, so 42 gives ".../paymentmethod/favorite/42".
        String url = getUsersUrl() + "paymentmethod/favorite/" + id;
        // No form parameters; the path alone carries the request.
        result = getHttpClientService().postFormAuthed(url, null);
        Logger.trace("UserService", "response: " + result);

        RestOperation op = fromJson(result, RestOperation.class);
        if (!op.isOk())
            throw new ServiceException(op.getMessage());
    }

    public ExternalPaymentMethodRestOperation obtainUrlToAddExternalPaymentMethod2() throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException {
        String result;

        Logger.trace("UserService", "starting obtainUrlToAddExternalPaymentMethod()");

        // An empty JSON object is posted; the reply is returned unchecked so the caller can read
        // the widget URL or the error.
        result = getHttpClientService().postJsonWithAuth(getUsersUrl() + "paymentmethod/external/create-widget", "{}");
        Logger.trace("UserService", "response: " + result);

        return fromJson(result, ExternalPaymentMethodRestOperation.class);
    }

    public PaymentMethodRestOperation obtainUserPaymentMethods2() throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException {
        String url = getUsersUrl() + "paymentmethod";

        Logger.trace("UserService", "starting obtainUserPaymentMethods()");

        // Lists saved payment methods; the status is left for the caller to check.
        String result = getHttpClientService().get(url);
        Logger.trace("UserService", "response: " + result);

        return fromJson(result, PaymentMethodRestOperation.class);
    }

    public PaymentMethodRestOperation deleteUserPaymentMethod2(@NotNull UserPaymentMethod paymentMethod) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        String json;

        Logger.trace("UserService", "starting deleteUserPaymentMethod()");

        // The method's id becomes the last path segment of the DELETE.
        String url = getUsersUrl() + "paymentmethod/" + paymentMethod.getId();
        json = getHttpClientService().delete(url);
        Logger.trace("UserService", "response: " + json);

        PaymentMethodRestOperation result = fromJson(json, PaymentMethodRestOperation.class);
        // Success is tested by comparing the status with OK instead of calling isOk.
        if (!"OK".equals(result.getStatus()))
            throw new ServiceException(result.getMessage());
        return result;
    }

    public PaymentMethodRestOperation deleteUserPaymentMethodPci(long cardId) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        String json;

        Logger.trace("UserService", "starting deleteUserPaymentMethodPCIMX()");

        // PCI-stored cards are deleted through a separate path keyed by the card id.
        String url = getUsersUrl() + "credit/pci/savedCard/" + cardId;
        json = getHttpClientService().delete(url);
        Logger.trace("UserService", "response: " + json);

        PaymentMethodRestOperation result = fromJson(json, PaymentMethodRestOperation.class);
        if (!"OK".equals(result.getStatus()))
            throw new ServiceException(result.getMessage());
        return result;
    }


    public ExternalPaymentMethodRestOperation loadCreditWithUserPaymentMethod2(@NotNull CreditLoad creditLoad) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        Logger.trace("UserService", "starting loadCreditWithUserPaymentMethod()");

        // The credit load is serialized with a Gson instance from GsonFactory instead of the
        // inherited toJson.
        String requestBody = GsonFactory.createGson(true).toJson(creditLoad);

        String url = getUsersUrl() + "paymentmethod/load";
        String json;
        json = getHttpClientService().postJsonWithAuth(url, requestBody);
        Logger.trace("UserService", "response: " + json);

        ExternalPaymentMethodRestOperation result = fromJson(json, ExternalPaymentMethodRestOperation.class);
        // Non-OK raises ServiceException; the returned operation is known to be OK.
        if (!result.isOk())
            throw new ServiceException(result.getMessage());
        return result;
    }

    /**
     * Loads credit from a saved PCI card: obtain a token for the load, attach amount and optional
     * security code, then post to the payment base URL.
     */
    public ExternalPaymentMethodRestOperation loadCreditWithUserPaymentMethodMX2(@NotNull CreditLoad creditLoad, String baseUrl, String csc) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        String json;

        Logger.trace("UserService", "starting loadCreditWithUserPaymentMethodMX()");

        String requestBody = GsonFactory.createGson(true).toJson(creditLoad);

        AmountBean amount = new AmountBean();
        // The cast drops any fraction, so 12.99 becomes 12 in the second request.
        amount.setAmount((int) creditLoad.getAmount());

        // The full load object goes to the token request, unlike the other PCI flows, which send
        // an AmountBean.
        String encryptedPci = getHttpClientService().postJsonWithAuth(this.getUsersUrl() + "credit/pci/savedCard",
                requestBody);
        try {
            amount.setToken(new JSONObject(encryptedPci).getString("token"));
            // The security code is attached only when given, so saved cards can be charged without
            // one.
            if (csc != null)
                amount.setSecurity(csc);
        } catch (JSONException e) {
            Logger.INSTANCE.error("UserService", "Problem reading token", e);
            throw new ServiceException(CydaBexApp.strings.withKey.global.operationError);
        }
        // baseUrl plus "/credit/savedCard" must form a valid path, so the base has no trailing
        // slash.
        json = this.getHttpClientService().postJsonWithAuth(baseUrl + "/credit/savedCard", this.toJson(amount));
        ExternalPaymentMethodRestOperation result = fromJson(json, ExternalPaymentMethodRestOperation.class);
        if (!result.isOk())
            throw new ServiceException(result.getMessage());
        return result;
    }

    /**
     * Return message received from server-side if operation was correct
     */
    public String forgotPassword2(String mail) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {

        // Starts password recovery: OK returns the server message, an ERROR status becomes
        // LoginIncorrectException and any other status becomes a generic ApiException2.
        Logger.trace("UserService", "starting forgotPassword()");

        String result;
        String url;
        Logger.INSTANCE.debug("UserService", "Forgot password: " + mail);

        try {
            // The address is URL-encoded, so a plus sign in it is sent as %2B and not read back as
            // a space.
            url = getRestUrl() + "beginForgotPassword?username=" + URLEncoder.encode(mail, "utf-8");
            result = getHttpClientService().getAnonymous(url);
        } catch (UnsupportedEncodingException e) {
            throw new ApiException2(e.getMessage(), e);
        }

        RestOperation op = fromJson(result, RestOperation.class);
        // Only the ERROR status is mapped to a login problem; any other non-OK status ends in the
        // generic error.
        if (op.isOk())
            return op.getMessage();
        else if ("ERROR".equals(op.getStatus()))
            throw new LoginIncorrectException(op.getMessage());
        else
            throw new ApiException2("Error");

    }

    public String verifyMail2() throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Logger.trace("UserService", "starting verifyMail()");

        // Verificación del email:
        RestOperation response = fromJson(getHttpClientService().get(getUsersUrl() + "verificarMail"), RestOperation.class);
        if (!response.isOk())
            throw new ServiceException(response.getMessage());

        return response.getMessage();
    }

    public RestOperation verifySmsCode2(String code) throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {
        Logger.trace("UserService", "starting verifySmsCode()");

        // The code is posted as plain text, not as JSON or a form, and the operation is returned
        // unchecked.
        String result = getHttpClientService().postText(getUsersUrl() + "identity-verification", code);
        RestOperation response = fromJson(result, RestOperation.class);

        return response;
    }

    public RestOperation subscribeUserForState2(StateCode state) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException, StateSubscriptionException, ServiceException {
        Logger.trace("UserService", "starting subscribeUserForState()");

        // The state code is sent as the JSON body of a PUT; OK returns the operation, anything
        // else raises ServiceException.
        String json = toJson(state);
        RestOperation response = fromJson(getHttpClientService().put(getUsersUrl() + "states/notifyme", json), RestOperation.class);
        if (!response.isOk()) {
            throw new ServiceException(response.getMessage());
        } else {
            return response;
        }
    }

    public List<String> getStatesAlreadySubscribedByUser2() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException, StateSubscriptionException {
        Logger.trace("UserService", "starting getStatesAlreadySubscribedByUser()");

        String result = getHttpClientService().get(getUsersUrl() + "states/notifyme");
        // Parsed with the raw List type, so the elements are not checked against String when this
        // list is returned.
        return fromJson(result, List.class);
    }
    /**
     * GET /events/shouldSend/BIGPRIZE_SHOWN_{idSorteo}
     */
    public RestOperation getUserBigprizeShown2(Long idSorteo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {

        Logger.trace("UserService", "starting getUserBigprizeShown()");

        // The draw id is appended to the event name, so 42 gives "BIGPRIZE_SHOWN_42" and a null id
        // gives "BIGPRIZE_SHOWN_null".
        String response = getHttpClientService().get(getUsersUrl()+"events/shouldSend/BIGPRIZE_SHOWN_"+idSorteo);
        return fromJson(response, RestOperation.class);
    }

    public String uploadPhoto2(File image) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Logger.trace("UserService", "starting uploadPhoto()");

        String response;
        try {
            // The file is posted as a whole; the base URL comes from userData instead of this
            // class's own getUsersUrl.
            response = getHttpClientService().postFile(userData.getUsersUrl() + "photo", image);
        } catch (FileNotFoundException e) {
            Logger.INSTANCE.exception("UserService", e);
            // A missing file is logged and reported as ServiceException carrying the exception
            // message.
            throw new ServiceException(e.getMessage());
        }

        Logger.INSTANCE.debug("UserService", "Response from upload photo: " + response);
        // The same body is parsed twice: first as an operation for the status check, then as a map
        // to read publicUrl.
        RestOperation ro = fromJson(response, RestOperation.class);
        if (!ro.isOk()) {
            throw new ServiceException(ro.getMessage());
        }
        Map<String, Object> values = fromJson(response, Map.class);
        // Map.get returns null when publicUrl is absent, so an OK reply without it yields null.
        return (String) values.get("publicUrl");
    }

    /**
     * Validacion de los datos de usuario
     */
    public boolean isUserDataFilled2() {
        // Checks the saved profile: when tax-id data is required only the CIF matters, otherwise
        // name, surnames and birth date must all be present.
        Logger.trace("UserService", "starting isUserDataFilled()");

        UserInfo user = userData.getAllInfoSaved2().getUserInfo();

        // The flag switches the whole rule: a user with a CIF but no name still counts as complete
        // when CIF is required.
        boolean conCif = accountFlags.isNifDataRequired();
        if (conCif) {
            if (user.getCif() != null && !user.getCif().isEmpty()) {
                return true;
            }
        } else {
            // Name and surnames must be non-empty strings; the birth date only needs to be
            // non-null.
            if ((user.getNombre() != null && !user.getNombre().isEmpty())
                    && (user.getApellidos() != null && !user.getApellidos().isEmpty())
                    && (user.getFechaNacimiento() != null))
                return true;
        }
        return false;
    }

    public WelcomeGiftRestOperation getWelcomePromotion2() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.INSTANCE.debug("UserService", "getWelcomePromotion()");

        String deviceId = getDeviceId(context);

        // The device id is concatenated into the query string without URL encoding.
        String response = getHttpClientService().get(getUsersUrl() + "promocion?deviceId=" + deviceId);
        return fromJson(response, WelcomeGiftRestOperation.class);
    }

    public boolean checkIfGpsLocationIsAccurateEnoughForBackend2(Location location)
            throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        // Reports whether the backend accepts the current GPS fix: only a NotEnoughAccuracy error
        // yields false, and a reported state code is kept in lastStateCode.
        Logger.trace("UserService", "starting checkIfGpsLocationIsAccurateEnoughForBackend() with location: " + location);

        // The location is stored on the shared HTTP client before the request;
        // obtainSelneNoInfoForGpsCoordinates2 later reads the same field, so this call must come
        // first.
        getHttpClientService().lastLocation = location;
        boolean gpsLocationAccurracy = true;
        try {
            // The same location/gps endpoint as obtainSelneNoInfoForGpsCoordinates2, read here
            // only for its state code.
            RestOperation locationRestOpResponse = fromJson(getHttpClientService().get(getUsersUrl() + "location/gps"), RestOperation.class);
            if (locationRestOpResponse.getStateCode() != null) {
                lastStateCode = locationRestOpResponse.getStateCode();
            }
            Logger.trace("UserService", "response: " + locationRestOpResponse);
        } catch (RestOperationException e) {
            Logger.trace("UserService", "RestOperationException: " + e);
            // Any other RestOperationException is logged and still returns true; other exception
            // types propagate to the caller.
            if ("NotEnoughAccuracy".equals(e.getRestOperation().getCode())) {
                gpsLocationAccurracy = false;
            }
        }

        return gpsLocationAccurracy;
    }

    public StateInfoResponse obtainSelneNoInfoForGpsCoordinates2() throws ApiException2, MessageException, LoginIncorrectException, VerificationRequiredException, ServiceException {
        // Relies on the location stored on the HTTP client by
        // checkIfGpsLocationIsAccurateEnoughForBackend2 and parses the same endpoint as state
        // info.
        Logger.trace("UserService", "starting obtainSelneNoInfoForGpsCoordinates() with location: " + getHttpClientService().lastLocation);

        String response = getHttpClientService().get(getUsersUrl() + "location/gps");
        return fromJson(response, StateInfoResponse.class);
    }

    public RestOperation getStatusMovement2(long idMovimiento) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException, ServiceException {
        Logger.trace("UserService", "starting getStatusMovement()");

        String json;

        // The movement id becomes the last path segment of the status request.
        String url = getUsersUrl() + "movimientos/status/" + idMovimiento;
        json = getHttpClientService().get(url);
        Logger.trace("UserService", "response: " + json);

        // Strips one leading and one trailing double quote, so the JSON string "\"PENDING\""
        // becomes PENDING.
        String statusJson = json.replaceAll("^\"|\"$", "");
        // valueOf needs an exact enum constant name, so an unknown status throws
        // IllegalArgumentException before the switch.
        TypePhonePaymentLoad.StatusMovimientoPhonePayment status = TypePhonePaymentLoad.StatusMovimientoPhonePayment.valueOf(statusJson);
        // The switch reads the enum's getValue, not its name; only OK and PENDING are returned,
        // and every other value becomes a ServiceException with the status text.
        switch (status.getValue()) {
            case "OK":
            case "PENDING":
                // The returned operation carries only the status and no message.
                RestOperation result = new RestOperation();
                result.setStatus(statusJson);
                return result;
            default:
                throw new ServiceException(statusJson);
        }
    }

    public void withdrawalRequestMarkAsDisplayed2(Long withdrawalRequestId) throws ApiException2, ServiceException, LoginIncorrectException, MessageException, VerificationRequiredException, StateSubscriptionException {
        Logger.trace("UserService", "starting withdrawalRequestMarkAsDisplayed()");

        // An empty PUT body; the request is defined by the withdrawal id in the path.
        RestOperation result = fromJson(getHttpClientService().put(getUsersUrl() + "withdrawalrequest/markAsDisplayed/" + withdrawalRequestId, ""), RestOperation.class);

        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
    }

    public Single<String> getUploadPhotoSingle2(final File file) {
        Logger.trace("UserService", "starting getUploadPhotoSingle()");

        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> singleSubscriber) {
                try {
                    // Deferred photo upload; emits the public URL, which may be null.
                    String result = uploadPhoto2(file);
                    singleSubscriber.onSuccess(result);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    public RestOperation withdrawCreditWithUserPaymentMethod2(@NotNull CreditWithdrawal creditWithdrawal) throws MessageException, LoginIncorrectException, ApiException2, VerificationRequiredException, ServiceException {
        Logger.trace("UserService", "starting withdrawCreditWithUserPaymentMethod()");

        // Serialized with the GsonFactory instance, like the credit load request.
        String requestBody = GsonFactory.createGson(true).toJson(creditWithdrawal);

        String url = getUsersUrl() + "paymentmethod/withdraw";
        String json;
        json = getHttpClientService().postJsonWithAuth(url, requestBody);
        Logger.trace("UserService", "response: " + json);

        RestOperation result = fromJson(json, RestOperation.class);
        // KYC_REQUIRED and KYC_IN_PROGRESS are returned as results, not thrown, so the caller can
        // start or show identity checks; any other non-OK status raises ServiceException.
        if (!result.isOk() && !(Arrays.asList("KYC_REQUIRED", "KYC_IN_PROGRESS").contains(result.getStatus())))
            throw new ServiceException(result.getMessage());
        return result;
    }

    /**
     * Decides whether the privacy dialog is shown at registration: a fixed address substring
     * forces true, otherwise the server answer decides, and any failure also gives true.
     */
    public boolean shouldShowPrivacyModal(String mail) {
        Logger.trace("UserService", "starting shouldShowPrivacyModalOnRegisterSingle()");

        // The match is case-insensitive, and a null mail throws here, before the try block.
        if (mail.toLowerCase().contains("reviewtest@company.example")) {
            Logger.INSTANCE.info("UserService", "forcing true for test user of Google reviews");
            return true;
        }

        try {
            // The mail is URL-encoded into the path of an anonymous GET, since the user is not
            // registered yet.
            String response = getHttpClientService().getAnonymous(getRestUrl() + "shouldShowPrivacyModalOnRegister/" + URLEncoder.encode(mail, "utf-8"));
            CheckBooleanValueFromServerRestOperation checkBooleanValueFromServerRestOperation = fromJson(response, CheckBooleanValueFromServerRestOperation.class);

            // Only an explicit TRUE shows the dialog; a null or false result hides it.
            return Boolean.TRUE.equals(checkBooleanValueFromServerRestOperation.getResult());
        } catch (Exception e) {
            Logger.INSTANCE.error("UserService", "Problem in shouldShowPrivacyModalOnRegisterSingle", e);
            return true; //we set the modal to be shown if server can't respond
        }
    }

    public TypePhonePaymentLoad getPhonePaymentLoadType2(double amount, String phoneOrCard) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.trace("UserService", "starting getPhonePaymentLoadType()");

        String json;
        String url;
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        // The body always asks for a phone payment without a saved card; only the amount and the
        // phone number vary.
        requestBodyMap.put("amount", amount);
        requestBodyMap.put("useSavedCreditCard", false);
        requestBodyMap.put("phoneNumber", phoneOrCard);
        requestBodyMap.put("paymentMethod", "PHONE");

        // The map is serialized with the inherited toJson, so the amount is sent as a JSON number.
        String requestBody = toJson(requestBodyMap);
        url = getUsersUrl() + "credit/external";
        json = getHttpClientService().postJsonWithAuth(url, requestBody);
        Logger.trace("UserService", "response: " + json);

        return fromJson(json, TypePhonePaymentLoad.class);
    }

    /**
     * True only when eight saved fields are all set: name and surnames, phone, birth date,
     * address, postcode, town, province and country.
     */
    public boolean userHasAllDataNeededForTrustly2() {
        Logger.trace("UserService", "starting userHasAllDataNeededForTrustly()");

        UserInfo user = userData.getAllInfoSaved2().getUserInfo();

        // StringUtils.isBlank treats null, empty and whitespace-only strings alike, so a postcode
        // of "  " counts as missing; the birth date is only null-checked.
        return !(StringUtils.isBlank(user.getNombreYApellidos()) || StringUtils.isBlank(user.getTelefono()) || user.getFechaNacimiento() == null
                || StringUtils.isBlank(user.getDireccion()) || StringUtils.isBlank(user.getCp()) || StringUtils.isBlank(user.getPoblacion()) || StringUtils.isBlank(user.getProvincia()) ||
                StringUtils.isBlank(user.getPais()));
    }
}
