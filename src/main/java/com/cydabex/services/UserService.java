/*
 * Client-side account service for a logged-in user: it sends REST calls for login and social
 * sign-in, registration, profile changes, phone and mail verification, payment methods, balance
 * loads and withdrawals, promotions, vouchers and contact sync. Most public methods build a form,
 * JSON or path parameter, call the shared HttpClientService, and parse the reply with
 * parseResponse into a RestOperation-style bean, often throwing ServiceException when the bean is
 * not OK. After a successful operation, several methods update the cached AllInfo store, saved
 * credentials, the relations store or analytics. Many methods have a matching rx Single wrapper
 * that runs the blocking call only when subscribed.
 */
package com.cydabex.services;

import android.content.Context;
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
import com.cydabex.beans.AccountEndpointInfo;
import com.cydabex.beans.AgendaEntry;
import com.cydabex.beans.AgendaSync;
import com.cydabex.beans.AmountBean;
import com.cydabex.beans.CreditCardBean;
import com.cydabex.beans.FacebookLoginInfo;
import com.cydabex.beans.GoogleLoginInfo;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RelationsInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.SpeiRestOperation;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.beans.StateInfoResponse;
import com.cydabex.beans.Sugerencia;
import com.cydabex.beans.TransferEndpointInfo;
import com.cydabex.beans.TypePhonePaymentLoad;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.UserInfoExtraArray;
import com.cydabex.beans.UserInfoExtraPair;
import com.cydabex.beans.UserPaymentMethod;
import com.cydabex.beans.WelcomeGiftRestOperation;
import com.cydabex.beans.envios.DireccionPostal;
import com.cydabex.beans.events.EventContactsSync;
import com.cydabex.beans.states.StateCode;
import com.cydabex.login.utils.UserDataUtils;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.AdminInfo;
import com.cydabex.services.analytics.beans.Method;
import com.cydabex.services.dto.CheckBooleanValueFromServerRestOperation;
import com.cydabex.services.dto.CreditLoad;
import com.cydabex.services.dto.CreditWithdrawal;
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation;
import com.cydabex.services.dto.PayloadFromPridaliaToSendToBackend;
import com.cydabex.services.dto.PaymentMethodRestOperation;
import com.cydabex.services.dto.RegisterRestResponse;
import com.cydabex.services.dto.RequestPrize;
import com.cydabex.services.dto.UserRegisterDTO;
import com.cydabex.services.http.AbstractHttpAllInfoStoreService;
import com.cydabex.services.http.AbstractService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpLoginException;
import com.cydabex.services.http.HttpNoContentException;
import com.cydabex.services.http.HttpRefreshBoletosException;
import com.cydabex.services.http.HttpStatusException;
import com.cydabex.services.http.RestOperationException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.UpdateRequiredException;
import com.cydabex.utils.GsonFactory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Extends AbstractHttpAllInfoStoreService, which supplies the HTTP client, preferences, the
 * AllInfo cache, URL builders and the toJson and parseResponse helpers used by every request here.
 */
public class UserService extends AbstractHttpAllInfoStoreService {
    /**
     * Public static gate that awaitInstalacionId waits on; its count starts at 1 and this class
     * never counts it down, so the social logins block until some other holder of the reference
     * releases it.
     */
    public static CountDownLatch installacionLatch = new CountDownLatch(1);

    /**
     * Last state code reported by the backend's location/gps check; written only by
     * checkIfGpsLocationIsAccurateEnoughForBackend when the reply carries one, and never cleared
     * here.
     */
    public String stateCode = null;

    BoletosService boletosService;
    RelationsInfoStore relationsInfoStore;
    protected AnalyticsService analyticsService;
    EndPointConfigService endPointConfigService;
    /**
     * Application context used for device id, package version, contacts and analytics calls;
     * unlike the other collaborators it is final.
     */
    private final Context context;
    LocationService locationService;


    /**
     * Only stores the collaborators; no request is made until a method is called.
     */
    public UserService(Context context,
                       PreferencesService preferencesService,
                       BoletosService boletosService,
                       RelationsInfoStore relationsInfoStore,
                       AnalyticsService analyticsService,
                       HttpClientService httpClientService,
                       LocationService locationService, EndPointConfigService endPointConfigService) {
        // locationService goes to the superclass as well as into the field below.
        super(httpClientService, preferencesService, locationService);
        this.context = context;

        this.boletosService = boletosService;
        this.relationsInfoStore = relationsInfoStore;
        this.analyticsService = analyticsService;
        this.locationService = locationService;
        this.endPointConfigService = endPointConfigService;

    }

    /**
     * Blocks the calling thread for up to 10 seconds, so it must not run on the main thread; once
     * the latch has reached zero every later call returns at once.
     */
    private void awaitInstalacionId() {
        LoggerService.instance.debug("UserService", "awaitToReceiveAnInstalacionId");

        try {
            // await returns true if the count hit zero within the timeout and false on timeout;
            // both cases only log, and the login goes ahead either way.
            boolean countDownReached = installacionLatch.await(10, TimeUnit.SECONDS);
            if (countDownReached) {
                LoggerService.instance.debug("UserService", "Fin de la espera a latchToWaitForInstallacionId porque ya ha sido bajado a 0");
            } else {
                LoggerService.instance.debug("UserService", "Fin de la espera a latchToWaitForInstallacionId por timeout");
            }
        } catch (InterruptedException e) {
            // An interrupt is logged and the caller continues without an installation id wait.
            LoggerService.instance.error("UserService", "Problema esperando a latchToWaitForInstallacionId,", e);
        }
    }

    @SneakyThrows
    public void markCardAsFavorite(long index) {
        LoggerService.log("UserService", "starting markCardAsFavorite()");

        // The payment method index goes straight into the path, e.g. 3 gives
        // paymentmethod/favorite/3; the POST form has no parameters.
        String response = getHttpClientService().postFormWithSession(getUsersUrl() + "paymentmethod/favorite/" + index, null);
        LoggerService.log("UserService", "response: " + response);
        RestOperation op = parseResponse(response, RestOperation.class);
        // A non-OK reply becomes a ServiceException carrying the server message; a successful call
        // returns nothing.
        if (!op.isOk()) throw new ServiceException(op.getMessage());
    }

    @SneakyThrows
    public SponsorUserInfo obtainSponsorInfo() {

        LoggerService.log("UserService", "starting obtainSponsorInfo()");
        String res = getHttpClientService().get(getUsersUrl() + "sponsor");

        LoggerService.instance.debug("UserService", "Sponsor Response: " + res);

        // No status check here: a non-OK SponsorUserInfo is returned to the caller as is.
        return parseResponse(res, SponsorUserInfo.class);
    }

    public Single<SponsorUserInfo> obtainSponsorInfoSingle() {
        LoggerService.log("UserService", "starting obtainSponsorInfoSingleObservable()");

        // Single.create defers the blocking request until subscription, and each new subscriber
        // triggers a fresh request; any Exception goes to onError.
        Single<SponsorUserInfo> s = Single.create(new Single.OnSubscribe<SponsorUserInfo>() {

            @Override
            public void call(SingleSubscriber<? super SponsorUserInfo> observer) {
                try {
                    observer.onSuccess(obtainSponsorInfo());
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }


    public void acceptTerms() throws HttpException {

        LoggerService.log("UserService", "starting acceptTerms()");
        // Success is only the exact body text OK; any other body, including JSON, ends in
        // HttpException with the body appended.
        String res = getHttpClientService().postFormWithSession(getUsersUrl() + "acceptTerms", null);
        if (!"OK".equals(res)) {
            throw new HttpException("Error al aceptar terminos: " + res);
        }


    }

    @SneakyThrows
    public ExternalPaymentMethodRestOperation obtainExternalPaymentUrl(String paymentMethodId) {
        LoggerService.log("UserService", "starting obtainUrlToAddExternalPaymentMethod()");
        // Sends the id as a one-field JSON object, e.g. {"id":"abc"}, instead of a form parameter.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", paymentMethodId);
        String json = GsonFactory.create(true).toJson(params);
        String res = getHttpClientService().postJson(getUsersUrl() + "paymentmethod/external/create-widget", json);
        LoggerService.log("UserService", "response: " + res);
        return parseResponse(res, ExternalPaymentMethodRestOperation.class);
    }

    @SneakyThrows
    public RestOperation activateAutoCredit(Integer autoCreditMultiple) {
        LoggerService.instance.debug("UserService", "activar autocredit: " + autoCreditMultiple);
        String res;
        if (autoCreditMultiple != null) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("autoCreditMultiple", autoCreditMultiple.toString());
            res = getHttpClientService().postFormWithSession(getUsersUrl() + "autoCredit", params);
        } else {
            res = getHttpClientService().delete(getUsersUrl() + "autoCredit");
        }

        RestOperation result = parseResponse(res, RestOperation.class);

        // The cache is touched only on an OK reply; after a DELETE it stores the null multiple.
        if (result.isOk()) {
            getAllInfoStore().updateAutoCreditMultiple(autoCreditMultiple);
        }

        return result;
    }

    public Single<RestOperation> activateAutoCreditSingle(final Integer autoCreditMultiple) {
        LoggerService.log("UserService", "starting activarAutoCreditSingle()");

        Single<RestOperation> s = Single.create(new Single.OnSubscribe<RestOperation>() {

            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(activateAutoCredit(autoCreditMultiple));
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    public PaymentMethodRestOperation obtainUserPaymentMethods() {
        LoggerService.log("UserService", "starting obtainUserPaymentMethods()");
        // Result is returned without an OK check, so callers must inspect the status themselves.
        String res = getHttpClientService().get(getUsersUrl() + "paymentmethod");
        LoggerService.log("UserService", "response: " + res);
        return parseResponse(res, PaymentMethodRestOperation.class);
    }

    @SneakyThrows
    public RestOperation addDirectPaymentMethod(CreditCardBean creditCard) {
        LoggerService.log("UserService", "starting addDirectPaymentMethod()");

        // The card bean is serialized whole by toJson and posted as the request body.
        String json = toJson(creditCard);
        String res = getHttpClientService().postJson(getUsersUrl() + "paymentmethod/direct", json);
        LoggerService.log("UserService", "response: " + res);
        RestOperation op = parseResponse(res, RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
        return op;
    }

    @SneakyThrows
    public RestOperation postPromocion(String codigo) {
        LoggerService.instance.debug("UserService", "Promocion: " + codigo);
        Map<String, String> params = new HashMap<String, String>();
        params.put("codigo", codigo);
        // The device identifier travels with the promo code, so the backend can match the code to
        // this device.
        params.put("deviceId", getDeviceId(context));
        String result = getHttpClientService().postFormWithSession(getUsersUrl() + "promocion", params);

        // Unlike most calls here, a non-OK promotion reply is returned, not thrown.
        RestOperation res = parseResponse(result, RestOperation.class);
        return res;
    }

    @SneakyThrows
    public StateInfoResponse obtainSelneNoInfoForGps() {
        // Logs the location stored on the HTTP client by
        // checkIfGpsLocationIsAccurateEnoughForBackend; this call itself sets no location.
        LoggerService.log("UserService", "starting obtainSelneNoInfoForGpsCoordinates() with location: " + getHttpClientService().lastLocation);
        String result = getHttpClientService().get(getUsersUrl() + "location/gps");
        return parseResponse(result, StateInfoResponse.class);
    }

    @SneakyThrows
    public RestOperation postSugerencia(String sugerencia, String email) throws ServiceException {
        LoggerService.log("UserService", "starting postSugerencia()");
        LoggerService.instance.debug("UserService", "Sugerencia: " + sugerencia);
        // The installed versionCode is read from the package manager; a missing package cannot
        // occur for the app's own name, so that case is turned into an unchecked exception.
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Error getting version code", e);
        }

        // Suggestion payload is text, version code, the fixed platform ANDROID and the contact
        // email.
        String json = toJson(new Sugerencia(sugerencia, version, "ANDROID", email));

        String result = getHttpClientService().postJson(getUsersUrl() + "suggestion", json);

        RestOperation res = parseResponse(result, RestOperation.class);
        if (!res.isOk()) throw new ServiceException(res.getMessage());

        return res;
    }

    /**
     * Two-step card save: first the backend saves a card with no credit and hands back a token,
     * then the card bean with that token is posted to the caller's profile URL.
     */
    @SneakyThrows
    public RestOperation addDirectPaymentMethodMX(CreditCardBean creditCard, String urlPerfil) {
        LoggerService.log("UserService", "starting addDirectPaymentMethodMX()");

        AmountBean amountBean = new AmountBean();
        // The holder name doubles as the saved-card alias, and the card is always marked favorite.
        amountBean.setSaveCardAlias(creditCard.getCardHolderName());
        amountBean.setFavorite(true);
        String tokenResponse = getHttpClientService().postJson(getUsersUrl() + "credit/pci/saveCardWithoutCredit", toJson(amountBean));
        try {
            JSONObject jObject = new JSONObject(tokenResponse);
            // A reply without a string token field raises JSONException, which is reported as the
            // app's generic operation error instead of the parser message.
            creditCard.setToken(jObject.getString("token"));
        } catch (JSONException e) {
            LoggerService.instance.error("UserService", "Problem reading token", e);
            throw new ServiceException(CydaBexApp.strings.withKey.global.operationError);
        }

        String json = toJson(creditCard);
        // urlPerfil must not end in a slash, since /creditcard is appended directly.
        String res = getHttpClientService().postJson(urlPerfil + "/creditcard", json);
        LoggerService.log("UserService", "response: " + res);
        RestOperation op = parseResponse(res, RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
        return op;
    }

    public Single<RestOperation> postPromocionSingle(String code) {
        LoggerService.log("UserService", "starting postPromocionSingle()");
        final String codigo = code;


        Single s = Single.create(new Single.OnSubscribe<RestOperation>() {

            @Override
            public void call(SingleSubscriber<? super RestOperation> observer) {
                try {
                    observer.onSuccess(postPromocion(codigo));
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    public void addExtrasList(UserInfoExtraArray extras) {
        LoggerService.log("UserService", "addExtrasList");


        // All extras go in one PUT to extras/add/list; a non-OK reply throws and nothing is cached
        // locally.
        String json = toJson(extras);
        LoggerService.instance.debug("UserService", "Extras: " + json);
        RestOperation op = parseResponse(getHttpClientService().put(
                getUsersUrl() + "extras/add/list", json), RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());


    }

    public void addOrUpdateExtraRefresh(final String key, final String value) {
        // Shortcut that always refreshes the full info cache after storing the extra.
        addOrUpdateExtra(key, value, true);
    }

    @SneakyThrows
    protected UserInfo processUserInfoAfterLogin(String username, String password, final Method methodLogIn) {
        LoggerService.log("UserService", "starting processUserInfoAfterLogin()");
        final String resultPersonal = getHttpClientService().getWithCredentials(getUsersUrl() + "me", username, password);
        // Parsing comes before saving credentials, so a bad or failed profile reply leaves the
        // stored credentials untouched.
        UserInfo personalInfo = parseResponse(resultPersonal, UserInfo.class);
        getPreferencesService().saveCredentialsWithPassword(username, password);
        getAllInfoStore().clearAllInfo();
        // Null means do not track a login, used by social sign-ins that have just tracked a
        // registration instead.
        if (methodLogIn != null) {
            analyticsService.trackLogin(context, methodLogIn);
        }
        return personalInfo;
    }

    @SneakyThrows
    public void addOrUpdateExtra(String key, String value, boolean forceRefresh) {
        LoggerService.log("UserService", "addOrUpdateExtra: " + key + "=" + value + " foceRefresh = " + forceRefresh);


        // Null is sent as the four-letter text null, so the server always receives a string value.
        if (value == null) {
            value = "null";
        }

        UserInfoExtraPair body = new UserInfoExtraPair(key, value);
        String json = toJson(body);
        RestOperation op = parseResponse(getHttpClientService().put(
                getUsersUrl() + "extras/add", json), RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());

        // With forceRefresh the whole info set is reloaded through BoletosService, which makes
        // another request.
        if (forceRefresh) {
            boletosService.refreshAllInfo();
        }

    }

    @SneakyThrows
    public RestOperation registerUser(String firstName, String email, String password, String lastName) {
        LoggerService.log("UserService", "starting registerUser()");

        // Registration carries name, email, password, surname, the value from getDeviceId, the
        // device type name and the installation id, which may be null.
        UserRegisterDTO user = new UserRegisterDTO(firstName, email, password, lastName, getDeviceId(context), getPreferencesService().getDeviceType().name(), getPreferencesService().getInstalacionId());

        String result = getHttpClientService().postJson(getRestUrl() + "registration", toJson(user));

        RestOperation res = parseResponse(result, RestOperation.class);
        // On OK the new email and password become the saved credentials and the cache is cleared;
        // a non-OK reply is returned without throwing.
        if (res.isOk()) {
            getPreferencesService().saveCredentialsWithPassword(email, password);
            getAllInfoStore().clearAllInfo();
            analyticsService.trackRegister(context, Method.EMAIL);
        }

        return res;

    }

    @SneakyThrows
    public RestOperation requestPrize(RequestPrize prize) {
        LoggerService.log("UserService", "starting requestPrize()");
        Map<String, String> params = new HashMap<String, String>();
        params.put("bankAccount", prize.getBankAccount());
        // The prize approval id is sent under the form key boletoId; a null id throws
        // NullPointerException before any request.
        params.put("boletoId", prize.getPrizeApprovalId().toString());
        String result = getHttpClientService().postFormWithSession(getUsersUrl() + "withdraw/prize/integrator_managed", params);
        return parseResponse(result, RestOperation.class);
    }

    @SneakyThrows
    public RestOperation withdrawFunds(final double cantidad, final String cuenta) {
        LoggerService.log("UserService", "starting retirar()");
        LoggerService.instance.debug("UserService", "Retirar: " + cantidad + " en cuenta: " + cuenta);

        HashMap<String, String> params = new HashMap<String, String>();
        // Double.toString formatting is used, so 20 becomes 20.0 and 12500000 becomes 1.25E7.
        params.put("cantidad", Double.valueOf(cantidad).toString());
        params.put("cuenta", cuenta);

        String result = getHttpClientService().postFormWithSession(getUsersUrl() + "withdraw", params);
        RestOperation op = parseResponse(result, RestOperation.class);
        // Analytics records the withdrawal only when the server accepts it; non-OK replies are
        // returned unthrown.
        if (op.isOk())
            analyticsService.trackWithdraw(context, cantidad);

        return op;
    }

    public Single<RestOperation> withdrawFundsSingle(final double cantidad, final String cuenta) {
        LoggerService.log("UserService", "starting retirarSingle()");
        Single<RestOperation> s = Single.create(new Single.OnSubscribe<RestOperation>() {

            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(withdrawFunds(cantidad, cuenta));
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    public RestOperation shouldSendSponsorView() {
        LoggerService.log("UserService", "starting shouldSendSponsorView()");
        // Asks the backend whether the sponsor view event should be sent; the answer is in the
        // RestOperation status.
        String response = getHttpClientService().get(getUsersUrl() + "events/shouldSend/sponsorView");
        return parseResponse(response, RestOperation.class);

    }

    public Single<RestOperation> shouldSendSponsorViewSingle() {
        LoggerService.log("UserService", "starting shouldSendSponsorViewSingle()");
        Single s = Single.create(new Single.OnSubscribe<RestOperation>() {

            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(shouldSendSponsorView());
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
        return s;
    }

    /**
     * Never throws: every failure, including errors, is logged and reported as false.
     */
    public boolean updateTokenFcm() {
        LoggerService.log("UserService", "starting updateTokenFcm()");
        boolean estaRegistrado = false;
        try {
            // A plain GET to update/registrationid; OK means the backend holds this device's
            // registration.
            String response = getHttpClientService().get(getUsersUrl() + "update/registrationid");
            estaRegistrado = parseResponse(response, RestOperation.class).isOk();
        } catch (Throwable e) {
            LoggerService.instance.logException("UPDATE_TOKEN_FCM", e);
        }

        return estaRegistrado;


    }

    @SneakyThrows
    public void deleteUserBankAccount() {
        LoggerService.log("UserService", "starting deleteUserBankAccount()");
        // Fire-and-forget DELETE: the reply body is neither parsed nor checked.
        getHttpClientService().delete(getUsersUrl() + "remove/bankaccount");
    }

    public SpeiRestOperation createTransferAccount() throws ServiceException, HttpException {
        LoggerService.log("UserService", "starting createTransferAccount()");
        String createVirtualAccountUrl = getCreateVirtualAccountUrl();
        // The endpoint path comes from the cached AllInfo and has its /rest/users/ prefix removed
        // before being appended to getUsersUrl, e.g. /rest/users/spei/create becomes spei/create.
        String res = getHttpClientService().postFormWithSession(getUsersUrl() + createVirtualAccountUrl.replace("/rest/users/",""), null);

        // SPEI-specific reply type; a non-OK status throws ServiceException with the server
        // message.
        SpeiRestOperation op = parseResponse(res, SpeiRestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
        return op;
    }

    public SpeiRestOperation getTransferAccount() throws ServiceException, HttpException {
        LoggerService.log("UserService", "starting getTransferAccount()");
        String virtualAccountUrl = getVirtualAccountUrl();
        // Same prefix stripping as createTransferAccount, using the read endpoint instead of the
        // create endpoint.
        String res = getHttpClientService().get(getUsersUrl() + virtualAccountUrl.replace("/rest/users/", ""));

        SpeiRestOperation op = parseResponse(res, SpeiRestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
        return op;
    }

    /**
     * Walks AllInfo → endpoint → credit → transfer → create endpoint → path; a null transfer,
     * endpoint entry or path each raise the same HttpException, while nulls above the transfer
     * level are not checked.
     */
    private String getCreateVirtualAccountUrl() throws HttpException {
        TransferEndpointInfo transfer = getAllInfoStore().getAllInfo().getEndPoint().getCredit().getTransfer();
        if (transfer == null) {
            throw new HttpException("No se ha podido realizar la petici\u00f3n");
        }
        AccountEndpointInfo createVirtualAccountEndPoint = transfer.getCreateVirtualAccountEndPoint();
        if (createVirtualAccountEndPoint == null) {
            throw new HttpException("No se ha podido realizar la petici\u00f3n");
        }
        String urlPath = createVirtualAccountEndPoint.getUrlPath();
        if (urlPath == null) {
            throw new HttpException("No se ha podido realizar la petici\u00f3n");
        }
        return urlPath;
    }

    /**
     * Same walk as getCreateVirtualAccountUrl but for the read endpoint, with the same three null
     * checks.
     */
    private String getVirtualAccountUrl() throws HttpException {
        TransferEndpointInfo transfer = getAllInfoStore().getAllInfo().getEndPoint().getCredit().getTransfer();
        if (transfer == null) {
            throw new HttpException("No se ha podido realizar la petici\u00f3n");
        }
        AccountEndpointInfo virtualAccountEndpoint = transfer.getVirtualAccountEndpoint();
        if (virtualAccountEndpoint == null) {
            throw new HttpException("No se ha podido realizar la petici\u00f3n");
        }
        String urlPath = virtualAccountEndpoint.getUrlPath();
        if (urlPath == null) {
            throw new HttpException("No se ha podido realizar la petici\u00f3n");
        }
        return urlPath;
    }

    @SneakyThrows
    public void changeData(UserInfo cambios) throws ServiceException, HttpRefreshBoletosException, UpdateRequiredException {
        LoggerService.log("UserService", "starting changeData()");

        String json = toJson(cambios).replace("\\u003d","=");
        LoggerService.instance.debug("UserService", "User Info: sending json");
        RestOperation op = parseResponse(getHttpClientService().put(
                getUsersUrl() + "me", json), RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
        // Credentials are re-saved under the user's codigo, with the new password only when a
        // non-empty one was set, so the next authenticated call matches the server.
        if (cambios.getNewPassword() != null && !cambios.getNewPassword().isEmpty()) {
            getPreferencesService().saveCredentialsWithPassword(cambios.getCodigo(), cambios.getNewPassword());
        } else {
            getPreferencesService().saveCredentials(cambios.getCodigo());
        }
        // The HTTP client is reset after credentials change and before the refresh below issues
        // new requests.
        getHttpClientService().reset();
        // The local copy is replaced with the submitted object before the server copy is reloaded.
        boletosService.getAllInfoSaved().setUserInfo(cambios);
        boletosService.refreshAllInfo();
    }

    @SneakyThrows
    public RestOperation resendVerifySmsCode() {
        LoggerService.log("UserService", "starting resendVerifySmsCode()");

        String response = getHttpClientService().get(getUsersUrl() + "identity-verification/resend-sms");
        return parseResponse(response, RestOperation.class);

    }

    @SneakyThrows
    public RestOperation verifySmsCode(String code) {
        LoggerService.log("UserService", "starting verifySmsCode()");

        // The code is sent as compressed text in the body, not as a form or JSON field.
        String response = getHttpClientService().postCompressedText(getUsersUrl() + "identity-verification", code);
        return parseResponse(response, RestOperation.class);
    }

    public Single<Boolean> changeDataSingle(final UserInfo user) {
        LoggerService.log("UserService", "starting changeDataSingle()");

        Single<Boolean> s = Single.create(new Single.OnSubscribe<Boolean>() {

            @Override
            public void call(SingleSubscriber<? super Boolean> observer) {
                // Catches Throwable, so errors as well as exceptions reach onError; the success
                // value is always true.
                try {
                    changeData(user);
                    observer.onSuccess(true);
                } catch (Throwable e) {
                    observer.onError(e);
                }
            }

        });
        return s;
    }

    /**
     * Anonymous request, so it works without a session; returns the server message on OK.
     */
    public String forgotPassword(String email) throws HttpException, HttpLoginException {
        LoggerService.log("UserService", "starting forgotPassword()");
        LoggerService.instance.debug("UserService", "Forgot password: " + email);
        String res;
        try {
            res = getHttpClientService().getAnonymous(getRestUrl() + "beginForgotPassword?username=" + URLEncoder.encode(email, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            throw new HttpException(e.getMessage(), e);
        }
        RestOperation op = parseResponse(res, RestOperation.class);
        if (op.isOk()) {
            return op.getMessage();
        } else {
            // Status ERROR gives an HttpLoginException with the server text; any other non-OK
            // status gives a generic HttpException.
            if ("ERROR".equals(op.getStatus())) {
                throw new HttpLoginException(op.getMessage());
            } else {
                throw new HttpException("Error");
            }

        }
    }

    public boolean shouldShowPrivacyModalOnRegister(String email) {
        LoggerService.log("UserService", "starting shouldShowPrivacyModalOnRegisterSingle()");
        // An email containing the review tester marker, in any letter case, returns true without a
        // request.
        if (email.toLowerCase().contains("reviewtester@example.")) {
            LoggerService.instance.info("UserService", "forcing true for test user of Google reviews");
            return true;
        }
        try {
            String res = getHttpClientService().getAnonymous(getRestUrl() + "shouldShowPrivacyModalOnRegister/" + URLEncoder.encode(email, "utf-8"));
            CheckBooleanValueFromServerRestOperation op = parseResponse(res, CheckBooleanValueFromServerRestOperation.class);
            // Only an explicit true result counts; false or a null result give false.
            return Boolean.TRUE.equals(op.getResult());
        } catch (Exception e) {
            LoggerService.instance.error("UserService", "Problem in shouldShowPrivacyModalOnRegisterSingle", e);
            // Any failure, including network or parse errors, defaults to showing the modal.
            return true;
        }
    }


    @SneakyThrows
    public RestOperation getStatusMovement(long transactionId) {
        LoggerService.log("UserService", "starting getStatusMovement()");

        String res = getHttpClientService().get(getUsersUrl() + "movimientos/status/" + transactionId);
        LoggerService.log("UserService", "response: " + res);

        // Strips one leading and one trailing double quote, e.g. "PENDING" with quotes becomes
        // PENDING.
        res = res.replaceAll("^\"|\"$", "");

        // valueOf needs the exact enum constant name; an unknown status throws
        // IllegalArgumentException before the switch.
        String value = TypePhonePaymentLoad.StatusMovimientoPhonePayment.valueOf(res).getValue();


        // The mapped value picks the outcome: OK or PENDING returns an operation whose status is
        // the raw constant name, anything else throws ServiceException with that name.
        switch (value) {
            case "OK":
            case "PENDING":
                RestOperation restOperation = new RestOperation();
                restOperation.setStatus(res);
                return restOperation;

            default:
                throw new ServiceException(res);

        }

    }


    @SneakyThrows
    public void verifyPhone(String phone, String token) throws ServiceException {
        LoggerService.log("UserService", "starting verificarTelefono()");
        Map<String, String> params = new HashMap<String, String>();
        params.put("numero", phone);
        params.put("token", token);

        // The phone number and the received token are posted together for checking.
        String result = getHttpClientService().postFormWithSession(getUsersUrl() + "verificarNumero", params);

        RestOperation op = parseResponse(result, RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
        // After a successful check the HTTP client is reset before analytics records the verified
        // user.
        getHttpClientService().reset();
        analyticsService.trackUserVerified(context);
    }

    @SneakyThrows
    public String verifyMail() throws ServiceException {
        LoggerService.log("UserService", "starting verifyMail()");

        String result = getHttpClientService().get(getUsersUrl() + "verificarMail");

        RestOperation op = parseResponse(result, RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
        // Returns the server message only on OK; otherwise throws with it.
        return op.getMessage();
    }

    @SneakyThrows
    public void startPhoneVerification(final String phone) throws ServiceException {
        LoggerService.log("UserService", "starting inicioVerificacionTelefono()");
        // The cached profile gets the new phone and is stored before the request, so the cache
        // holds the new number even if the server then rejects it.
        UserInfo personalInfoSaved = getAllInfoStore().getAllInfo().getUserInfo();
        personalInfoSaved.setTelefono(phone);
        getAllInfoStore().updateUserInfo(personalInfoSaved);


        Map<String, String> params = new HashMap<String, String>();
        // Only the number is sent; the server replies with a token that verifyPhone later posts
        // back.
        params.put("numero", phone);

        String result = getHttpClientService().postFormWithSession(getUsersUrl() + "inicioVerificarNumero", params);

        RestOperation op = parseResponse(result, RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());

    }

    @SneakyThrows
    private void sendSmsToFriends(List<Relation> selectedFriendsToSendSms, String msgSmsFriends) throws ServiceException {
        AgendaSync param = new AgendaSync();
        List<AgendaEntry> contactos = new ArrayList<AgendaEntry>();
        for (Relation relation : selectedFriendsToSendSms) {
            contactos.add(new AgendaEntry(relation.getTelefono(), relation.getNombre()));
        }
        param.setContactos(contactos);
        param.setText(msgSmsFriends);
        String json = toJson(param);
        String res = getHttpClientService().postJson(getUsersUrl() + "sponsor/sms", json);
        RestOperation restOp = parseResponse(res, RestOperation.class);
        if (!restOp.isOk()) {
            throw new ServiceException(restOp.getMessage());
        }

    }


    public Single<Void> sendSmsToFriendsSingle(final List<Relation> selectedFriendsToSendSms, final String msgSmsFriends) {
        LoggerService.log("UserService", "starting sendSmsToFriendsSingleObservable()");

        // Completes with null on success, since there is no value to return.
        Single<Void> s = Single.create(new Single.OnSubscribe<Void>() {

            @Override
            public void call(SingleSubscriber<? super Void> observer) {
                try {
                    sendSmsToFriends(selectedFriendsToSendSms, msgSmsFriends);
                    observer.onSuccess(null);
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    public RestOperation deleteAccount() throws ServiceException {
        LoggerService.log("UserService", "starting deleteAccount()");
        LoggerService.instance.debug("UserService", "Delete Account: ");

        // DELETE on the user resource itself; a non-OK reply throws, OK is returned.
        String result = getHttpClientService().delete(getUsersUrl() + "me");

        RestOperation res = parseResponse(result, RestOperation.class);
        if (!res.isOk()) throw new ServiceException(res.getMessage());

        return res;
    }

    public String selectAdministracion(String idAdmin) throws HttpException {
        LoggerService.log("UserService", "starting seleccionarAdministracion()");
        LoggerService.instance.debug("UserService", "Seleccionar administracion: " + idAdmin);

        Map<String, String> params = new HashMap<String, String>();
        // With a null id the form is sent empty and the cache and analytics below receive null.
        if (idAdmin != null) {
            params.put("administracion", idAdmin);
        }

        String result = getHttpClientService().postFormWithSession(getUsersUrl() + "administracion", params);
        // Success is the exact body text OK; only then is the cache updated and the selection
        // tracked.
        if (!"OK".equals(result)) {
            throw new HttpException("Error al borrar la tarjeta memorizada: " + result);
        }


        getAllInfoStore().updateAdministracion(idAdmin);
        analyticsService.trackAdminSelected(context, new AdminInfo(idAdmin));

        return result;
    }

    public Single<String> selectAdministracionSingle(final String idAdmin) {
        LoggerService.log("UserService", "starting seleccionarAdministracionSingle()");

        Single<String> s = Single.create(new Single.OnSubscribe<String>() {

            @Override
            public void call(SingleSubscriber<? super String> observer) {
                try {
                    observer.onSuccess(selectAdministracion(idAdmin));
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    public PaymentMethodRestOperation deleteSavedCardMX(long cardId) {
        LoggerService.log("UserService", "starting deleteUserPaymentMethodPCIMX()");
        String res = getHttpClientService().delete(getUsersUrl() + "credit/pci/savedCard/" + cardId);
        LoggerService.log("UserService", "response: " + res);
        PaymentMethodRestOperation paymentMethodRestOperation = parseResponse(res, PaymentMethodRestOperation.class);
        // Success is judged by the status string OK directly instead of isOk.
        if (!"OK".equals(paymentMethodRestOperation.getStatus())) {
            throw new ServiceException(paymentMethodRestOperation.getMessage());
        }
        return paymentMethodRestOperation;
    }

    @SneakyThrows
    public PaymentMethodRestOperation deleteUserPaymentMethod(UserPaymentMethod userPaymentMethod) {
        LoggerService.log("UserService", "starting deleteUserPaymentMethod()");
        // The payment method id goes into the path; the result is checked the same way as
        // deleteSavedCardMX.
        String res = getHttpClientService().delete(getUsersUrl() + "paymentmethod/" + userPaymentMethod.getId());
        LoggerService.log("UserService", "response: " + res);
        PaymentMethodRestOperation paymentMethodRestOperation = parseResponse(res, PaymentMethodRestOperation.class);
        if (!"OK".equals(paymentMethodRestOperation.getStatus())) {
            throw new ServiceException(paymentMethodRestOperation.getMessage());
        }
        return paymentMethodRestOperation;
    }

    @SneakyThrows
    public RestOperation sendPridaliaPayload(String url, PayloadFromPridaliaToSendToBackend sendPayloadObtainedFromPridaliaToBackend) {
        LoggerService.log("UserService", "sendPayloadObtainedFromPridaliaToBackend");

        // Posts to the full URL given by the caller rather than one built from getUsersUrl.
        String res = getHttpClientService().postJson(url, toJson(sendPayloadObtainedFromPridaliaToBackend));
        LoggerService.log("UserService", "response: " + res);
        RestOperation restOperation = parseResponse(res, RestOperation.class);
        if (!restOperation.isOk()) {
            throw new ServiceException(restOperation.getMessage());
        }

        return restOperation;
    }

    public Single<RestOperation> deleteAutoCreditSingle() {
        LoggerService.log("UserService", "starting eliminarAutoCreditSingle()");

        Single<RestOperation> s = Single.create(new Single.OnSubscribe<RestOperation>() {

            @Override
            public void call(SingleSubscriber<? super RestOperation> observer) {
                try {
                    observer.onSuccess(deleteAutoCredit());
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;

    }

    @SneakyThrows
    private RestOperation deleteAutoCredit() {
        LoggerService.instance.debug("UserService", "Eliminar autocredit");
        String res = getHttpClientService().delete(getUsersUrl() + "autoCredit");

        RestOperation result = parseResponse(res, RestOperation.class);

        if (result.isOk()) {
            getAllInfoStore().clearAutoCreditMultiple();
        }

        return result;
    }

    public Single<RestOperation> deleteStoredCardSingle() {
        LoggerService.log("UserService", "starting eliminarTarjetaSingle()");

        Single<RestOperation> s = Single.create(new Single.OnSubscribe<RestOperation>() {

            @Override
            public void call(SingleSubscriber<? super RestOperation> observer) {
                try {
                    observer.onSuccess(deleteStoredCard());
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    private RestOperation deleteStoredCard() {
        LoggerService.instance.debug("UserService", "Eliminar tarjeta memorizada");

        // Deletes the stored card on the server; only an OK reply clears the cached card alias.
        String res = getHttpClientService().delete(getUsersUrl() + "creditCard");

        RestOperation result = parseResponse(res, RestOperation.class);

        if (result.isOk()) {
            getAllInfoStore().clearCreditCardAlias();
        }

        return result;
    }

    private RestOperation notImplementedTransfer(double amount) {
        return new RestOperation("ERROR", "Aún no está implementado");
    }

    public List<AgendaEntry> getAgenda(Context context) {
        LoggerService.log("UserService", "starting getAgenda()");
        // The user's own phone from the cached profile is used below to drop self entries from the
        // list.
        String telefono = boletosService.getAllInfoSaved().getUserInfo().getTelefono();
        Cursor cursor = context.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        // LinkedHashSet removes entries that AgendaEntry treats as equal while keeping first-seen
        // order until the sort.
        AbstractCollection<AgendaEntry> contactos = new LinkedHashSet<AgendaEntry>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String nombre = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // prefer the normalized number, else the raw one without spaces
                String numero = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                if (numero == null) {
                    // Fallback to the raw number with spaces removed, e.g. 600 11 22 33 becomes
                    // 600112233.
                    numero = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (numero != null) {
                        numero = numero.replace(" ", "");
                    }
                }
                // Rows with no number, and rows that PhoneNumberUtils considers the same as the
                // user's phone, are skipped.
                if (numero != null && !PhoneNumberUtils.compare(numero, telefono)) {
                    contactos.add(new AgendaEntry(numero, nombre));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        List<AgendaEntry> agenda = new ArrayList<AgendaEntry>(contactos);
        // Sorting by phone text makes the list, and the hash built from it, independent of the
        // provider's row order; comparison is lexical, so +34600 sorts before 600.
        Collections.sort(agenda, new Comparator<AgendaEntry>() {
            @Override
            public int compare(AgendaEntry entry, AgendaEntry other) {
                return entry.getTelefono().compareTo(other.getTelefono());
            }
        });
        return agenda;
    }

    @SneakyThrows
    public void syncContacts(Context context) {
        LoggerService.log("UserService", "starting syncContacts()");

        // Reads the device contact list through getAgenda, so contacts permission is needed.
        List<AgendaEntry> contactos = getAgenda(context);
        AgendaSync agenda = new AgendaSync();
        agenda.setContactos(contactos);

        agenda.setDeviceId(getDeviceId(context));

        String json = toJson(agenda);
        LoggerService.instance.debug("UserService", "AgendaSync: sending json");
        String res = getHttpClientService().postJson(getUsersUrl() + "agenda", json);
        LoggerService.instance.debug("UserService", "Agenda Response: respuesta de backend");

        // The backend answers with the relations found among the contacts; they go to the AllInfo
        // cache, then the relations store, then subscribers are told via EventBus.
        RelationsInfo relationsInfo = parseResponse(res, RelationsInfo.class);
        getAllInfoStore().updateAmigos(relationsInfo.getRelations());
        relationsInfoStore.saveRelationsInfo(relationsInfo);
        EventBus.getDefault().post(new EventContactsSync());
        // The hash is saved last, so if any earlier step throws, isAgendaChangedSinceLastSync
        // still reports a change and the sync is retried.
        getPreferencesService().saveAgendaHash(UserDataUtils.INSTANCE.sha256(contactos.toString()));
    }

    public boolean isAgendaChangedSinceLastSync(Context context) {
        LoggerService.log("UserService", "starting isAgendaChangedSinceLastSync()");
        String lastHash = getPreferencesService().getAgendaHash();
        // No stored hash means no sync has finished yet, so the contacts are reported as changed
        // without reading them.
        if (lastHash == null) {
            LoggerService.instance.info("UserService",
                    "ES la primera vez que solicitamos sincronizaci\u00f3n por lo que la agenda s\u00ed ha cambiado");
            return true;
        }
        List<AgendaEntry> contactos = getAgenda(context);
        // Compares SHA-256 of the sorted list's string form, so any added, removed or renamed
        // entry gives a new hash.
        String currentHash = UserDataUtils.INSTANCE.sha256(contactos.toString());
        if (!currentHash.equals(lastHash)) {
            LoggerService.instance.info("UserService",
                    "La agenda ha cambiado desde la ultima vez. Ten\u00edamos hash " + lastHash + " y ahora tenemos " + currentHash);
            return true;
        }
        return false;
    }

    @SneakyThrows
    public boolean checkIfGpsLocationIsAccurateEnoughForBackend(Location location) {
        LoggerService.log("UserService", "starting checkIfGpsLocationIsAccurateEnoughForBackend() with location: " + location);
        // The location is stored on the shared HTTP client before the GET, and it stays there for
        // later calls.
        getHttpClientService().lastLocation = location;
        try {
            // the request may throw RestOperationException without declaring it
            if (false) {
                throw (RestOperationException) null;
            }
            // On success the state code, when present, is kept in the stateCode field and the
            // method returns true.
            RestOperation op = parseResponse(getHttpClientService().get(getUsersUrl() + "location/gps"), RestOperation.class);
            if (op.getStateCode() != null) {
                stateCode = op.getStateCode();
            }
            LoggerService.log("UserService", "response: " + op);
        } catch (RestOperationException e) {
            LoggerService.log("UserService", "RestOperationException: " + e);
            // Only the NotEnoughAccuracy code yields false; any other RestOperationException is
            // logged and still returns true, while other failures propagate.
            if ("NotEnoughAccuracy".equals(e.getRestOperation().getCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the cached profile; when the config requires a NIF, only a non-empty cif counts,
     * otherwise first name, surnames and birth date must all be present.
     */
    public boolean isUserDataFilled() {
        LoggerService.log("UserService", "starting isUserDataFilled()");
        UserInfo userInfo = boletosService.getAllInfoSaved().getUserInfo();
        if (endPointConfigService.isNifRequired()) {
            return userInfo.getCif() != null && !userInfo.getCif().isEmpty();
        }
        return userInfo.getNombre() != null && !userInfo.getNombre().isEmpty() && userInfo.getApellidos() != null
                && !userInfo.getApellidos().isEmpty() && userInfo.getFechaNacimiento() != null;
    }

    private String getDeviceId(Context context) {
        return AbstractService.hasBaseUrl() ? AbstractService.getBaseUrl()
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public Single<RestOperation> transferSaldoInAppSingle(final CreditCardBean creditCard) {
        LoggerService.log("UserService", "starting transferSaldoInAppSingle()");
        Single<RestOperation> s = Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> subscriber) {
                try {
                    subscriber.onSuccess(creditNativeOperation(creditCard));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    private RestOperation creditNativeOperation(CreditCardBean creditCard) {
        // A preferences flag can mark the card for a forced OK result; this mutates the caller's
        // bean before serializing.
        if (getPreferencesService().isForceOkBalanceLoadEnabled()) {
            creditCard.addForceDeveloperOK();
        }
        String json = toJson(creditCard);
        // The card bean, amount included, is posted in a single request; the reply is returned
        // without an OK check.
        String res = getHttpClientService().postJson(getUsersUrl() + "credit/native", json);
        return parseResponse(res, RestOperation.class);
    }

    public Single<FacebookLoginInfo> getFacebookPermissionsSingle() {
        LoggerService.log("UserService", "starting getFacebookPermissionsSingle()");

        Single<FacebookLoginInfo> s = Single.create(new Single.OnSubscribe<FacebookLoginInfo>() {

            @Override
            public void call(SingleSubscriber<? super FacebookLoginInfo> observer) {
                try {
                    observer.onSuccess(getFacebookLoginInfo());
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }

    public Single<RestOperation> transferSaldoMemorizedInAppSingle(final double amount) {
        LoggerService.log("UserService", "starting transferSaldoMemorizedInAppSingle()");

        Single<RestOperation> s = Single.create(new Single.OnSubscribe<RestOperation>() {

            @Override
            public void call(SingleSubscriber<? super RestOperation> observer) {
                try {
                    observer.onSuccess(notImplementedTransfer(amount));
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }

    private FacebookLoginInfo getFacebookLoginInfo() throws HttpException {

        // Anonymous request, so it works before any session exists.
        String res = getHttpClientService().getAnonymous(getRestUrl() + "facebook/login/info");

        return parseResponse(res, FacebookLoginInfo.class);
    }

    public Single<String> getGoogleClientIdSingle() {
        LoggerService.log("UserService", "starting getGoogleClientIdSingle()");

        Single<String> s = Single.create(new Single.OnSubscribe<String>() {

            @Override
            public void call(SingleSubscriber<? super String> subscriber) {
                try {
                    // Yields the first client id or null; Single passes null to onSuccess without
                    // error, so subscribers must handle it.
                    subscriber.onSuccess(getGoogleClientId());
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    private String getGoogleClientId() {

        // Authenticated GET, unlike the anonymous Facebook info request.
        String res = getHttpClientService().get(getRestUrl() + "google/login/info");

        GoogleLoginInfo googleLoginInfo = parseResponse(res, GoogleLoginInfo.class);

        // Only the first configured client id is used; an empty list or null reply is logged and
        // leads to null.
        if (googleLoginInfo != null && googleLoginInfo.getClientIds().size() > 0) {
            return googleLoginInfo.getClientIds().get(0);
        } else {
            if (googleLoginInfo != null) {
                LoggerService.warn("UserService", "La lista de ids es cero");
            } else {
                LoggerService.warn("UserService", "La lista de ids es null");
            }
        }

        return null;
    }

    public Single<RestOperation> transferSaldoPciInAppSingle(final CreditCardBean creditCard, final String urlPerfil, final boolean saveCard) {
        LoggerService.log("UserService", "starting transferSaldoPCIInAppSingle()");
        Single<RestOperation> s = Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> subscriber) {
                try {
                    subscriber.onSuccess(transferCreditPci(creditCard, urlPerfil, saveCard));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
        return s;
    }

    @SneakyThrows
    private RestOperation transferCreditPci(CreditCardBean creditCard, String urlPerfil, boolean saveCard) throws ServiceException {
        if (getPreferencesService().isForceOkBalanceLoadEnabled()) {
            creditCard.addForceDeveloperOK();
        }
        AmountBean amountBean = new AmountBean();
        if (creditCard.getAmount() != null) {
            // The amount is truncated to whole units, e.g. 12.75 becomes 12; a null amount leaves
            // the bean's default.
            amountBean.setAmount(creditCard.getAmount().intValue());
        }
        // The holder name becomes the alias only when non-empty, and favorite is set only when
        // saveCard is true.
        if (creditCard.getCardHolderName() != null && !creditCard.getCardHolderName().isEmpty()) {
            amountBean.setSaveCardAlias(creditCard.getCardHolderName());
        }
        if (saveCard) {
            amountBean.setFavorite(true);
        }
        String res = getHttpClientService().postJson(getUsersUrl() + "credit/pci", toJson(amountBean));
        try {
            JSONObject jObject = new JSONObject(res);
            // A missing or non-string token is reported as the app's generic operation error.
            creditCard.setToken(jObject.getString("token"));
        } catch (JSONException e) {
            LoggerService.instance.error("UserService", "Problem reading token", e);
            throw new ServiceException(CydaBexApp.strings.withKey.global.operationError);
        }

        String json = toJson(creditCard);
        // The second request goes to the caller's profile URL; its reply is returned without an OK
        // check.
        String creditResponse = getHttpClientService().postJson(urlPerfil + "/credit", json);

        return parseResponse(creditResponse, RestOperation.class);
    }

    @SneakyThrows
    public TypePhonePaymentLoad getPhonePaymentLoadType(double amount, String phoneNumber) {
        LoggerService.log("UserService", "starting getPhonePaymentLoadType()");

        Map<String, Object> params = new HashMap<String, Object>();
        // Fixed request shape for phone payments: no saved card and payment method PHONE, with
        // amount and number from the caller.
        params.put("amount", amount);
        params.put("useSavedCreditCard", false);
        params.put("phoneNumber", phoneNumber);
        params.put("paymentMethod", "PHONE");

        String json = toJson(params);
        String res = getHttpClientService().postJson(getUsersUrl() + "credit/external", json);
        LoggerService.log("UserService", "response: " + res);
        return parseResponse(res, TypePhonePaymentLoad.class);
    }

    public RelationsInfo getRelationsInfo() {
        // Reads only the local store; no request is made.
        return relationsInfoStore.getRelationsInfo();
    }

    public String uploadPhoto(File foto) throws ServiceException, HttpException {
        LoggerService.log("UserService", "starting uploadPhoto()");

        String res;
        try {
            // A missing file becomes a ServiceException with its message before any upload.
            res = getHttpClientService().postImageFile(getUsersUrl() + "photo", foto);
        } catch (FileNotFoundException e) {
            LoggerService.instance.logException("UserService", e);
            throw new ServiceException(e.getMessage());
        }
        LoggerService.instance.debug("UserService", "Response from upload photo: " + res);
        RestOperation op = parseResponse(res, RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());

        // The same reply is parsed a second time as a map to read publicUrl, which is null when
        // the field is absent.
        Map<String, Object> resMap = parseMap(res);

        return (String) resMap.get("publicUrl");
    }

    public Single<String> getUploadPhotoSingle(final File foto) {
        LoggerService.log("UserService", "starting getUploadPhotoSingle()");

        Single<String> s = Single.create(new Single.OnSubscribe<String>() {

            @Override
            public void call(SingleSubscriber<? super String> observer) {
                try {
                    observer.onSuccess(uploadPhoto(foto));
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;

    }

    public RestOperation uploadVoucher(File asset, String email, boolean saldo) throws HttpException {
        LoggerService.log("UserService", "starting uploadVoucher(File, Boolean)");


        // saldo true sends to voucher/transferencias, false to voucher/depositos.
        String path = "voucher/depositos";
        if (saldo) {
            path = "voucher/transferencias";
        }

        // The file goes as binary part file plus its name as text part filename; the email is
        // passed separately as a request parameter.
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addBinaryBody("file", asset);
        builder.addTextBody("filename", asset.getName());

        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        String res = getHttpClientService().postMultiPartWithParams(getUsersUrl() + path, builder.build(), params);

        return parseResponse(res, RestOperation.class);
    }

    @SneakyThrows
    public WelcomeGiftRestOperation getWelcomePromotion() {
        LoggerService.instance.debug("UserService", "getWelcomePromotion()");

        final String deviceId = getDeviceId(context);

        // The device identifier is added as a query parameter, unencoded.
        String response = getHttpClientService().get(getUsersUrl() + "promocion?deviceId=" + deviceId);

        return parseResponse(response, WelcomeGiftRestOperation.class);
    }

    @SneakyThrows
    public RestOperation subscribeUserForState(StateCode stateCode) {
        LoggerService.log("UserService", "starting subscribeUserForState()");

        // The whole StateCode object is serialized and sent with PUT; a non-OK reply throws.
        String json = toJson(stateCode);

        String result = getHttpClientService().put(getUsersUrl() + "states/notifyme", json);

        RestOperation res = parseResponse(result, RestOperation.class);
        if (!res.isOk()) throw new ServiceException(res.getMessage());

        return res;
    }

    @SneakyThrows
    public List<String> getStatesAlreadySubscribedByUser() {
        LoggerService.log("UserService", "starting getStatesAlreadySubscribedByUser()");

        String result = getHttpClientService().get(getUsersUrl() + "states/notifyme");

        // Parsed into a raw List, so element types are whatever the parser produces for the JSON
        // array.
        return parseResponse(result, List.class);
    }

    @SneakyThrows
    public DireccionPostal getAddressToSend() throws HttpNoContentException {
        LoggerService.log("UserService", "starting getAddressToSend()");


        String res = getHttpClientService().get(getUsersUrl() + "lastEnvioAddress");

        DireccionPostal direccionPostal = parseResponse(res, DireccionPostal.class);
        // A parsed address that is not valid is reported as HttpNoContentException, so callers can
        // treat it as no saved address.
        if (!direccionPostal.isValid()) {
            throw new HttpNoContentException();
        }
        return direccionPostal;
    }

    @SneakyThrows
    public void saveAddressToSend(DireccionPostal direccion) throws ServiceException {
        LoggerService.log("UserService", "starting saveAddressToSend()");

        String json = toJson(direccion);
        // The same lastEnvioAddress resource is written with POST and read with GET by
        // getAddressToSend.
        RestOperation op = parseResponse(getHttpClientService().postJson(
                getUsersUrl() + "lastEnvioAddress", json), RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
    }

    @SneakyThrows
    public RestOperation getUserBigprizeShown(Long sorteoId) {
        LoggerService.log("UserService", "starting getUserBigprizeShown()");

        // Event key is the prefix plus the draw id, e.g. 42 gives
        // events/shouldSend/BIGPRIZE_SHOWN_42, and null gives BIGPRIZE_SHOWN_null.
        String res = getHttpClientService().get(getUsersUrl() + "events/shouldSend/" + "BIGPRIZE_SHOWN_" + sorteoId);

        return parseResponse(res, RestOperation.class);
    }

    @SneakyThrows
    public void withdrawalRequestMarkAsDisplayed(Long withdrawalRequestId) throws ServiceException {
        LoggerService.log("UserService", "starting withdrawalRequestMarkAsDisplayed()");

        // PUT with an empty body; only the id in the path matters.
        RestOperation op = parseResponse(getHttpClientService().put(
                getUsersUrl() + "withdrawalrequest/markAsDisplayed/" + withdrawalRequestId, ""), RestOperation.class);
        if (!op.isOk()) throw new ServiceException(op.getMessage());
    }

    @SneakyThrows
    public RestOperation withdrawCreditWithPaymentMethod(CreditWithdrawal creditWithdrawal) {
        LoggerService.log("UserService", "starting withdrawCreditWithUserPaymentMethod()");

        String json = GsonFactory.create(true).toJson(creditWithdrawal);

        String res = getHttpClientService().postJson(getUsersUrl() + "paymentmethod/withdraw", json);
        LoggerService.log("UserService", "response: " + res);

        RestOperation restOperation = parseResponse(res, RestOperation.class);
        // KYC_REQUIRED and KYC_IN_PROGRESS come back as a normal result so the caller can start or
        // wait for identity checks; every other non-OK status throws.
        if (!restOperation.isOk() && !Arrays.asList("KYC_REQUIRED", "KYC_IN_PROGRESS").contains(restOperation.getStatus())) {
            throw new ServiceException(restOperation.getMessage());
        }
        return restOperation;
    }

    @SneakyThrows
    public ExternalPaymentMethodRestOperation loadCreditWithPaymentMethod(CreditLoad creditLoad) {
        LoggerService.log("UserService", "starting loadCreditWithUserPaymentMethod()");

        String json = GsonFactory.create(true).toJson(creditLoad);

        // The load request is the CreditLoad as JSON; the reply may carry external payment data,
        // and non-OK throws.
        String res = getHttpClientService().postJson(getUsersUrl() + "paymentmethod/load", json);
        LoggerService.log("UserService", "response: " + res);

        ExternalPaymentMethodRestOperation externalPaymentMethodRestOperation = parseResponse(res, ExternalPaymentMethodRestOperation.class);
        if (!externalPaymentMethodRestOperation.isOk()) throw new ServiceException(externalPaymentMethodRestOperation.getMessage());
        return externalPaymentMethodRestOperation;
    }

    @SneakyThrows
    public ExternalPaymentMethodRestOperation loadCreditWithPaymentMethodMX(CreditLoad creditLoad, String urlPerfil, String cvv) {
        LoggerService.log("UserService", "starting loadCreditWithUserPaymentMethodMX()");

        String json = GsonFactory.create(true).toJson(creditLoad);

        AmountBean amountBean = new AmountBean();
        // The cast drops any fraction, e.g. 9.99 becomes 9.
        amountBean.setAmount((int) creditLoad.getAmount());

        String res = getHttpClientService().postJson(getUsersUrl() + "credit/pci/savedCard", json);

        try {
            JSONObject jObject = new JSONObject(res);
            amountBean.setToken(jObject.getString("token"));
            // The CVV is added only when given, so a null leaves the security field out.
            if (cvv != null) {
                amountBean.setSecurity(cvv);
            }
        } catch (JSONException e) {
            LoggerService.instance.error("UserService", "Problem reading token", e);
            throw new ServiceException(CydaBexApp.strings.withKey.global.operationError);
        }

        // The second request uses the AmountBean, not the CreditLoad JSON sent first.
        String creditResponse = getHttpClientService().postJson(urlPerfil + "/credit/savedCard", toJson(amountBean));

        ExternalPaymentMethodRestOperation paymentMethodRestOperation = parseResponse(creditResponse, ExternalPaymentMethodRestOperation.class);
        if (!paymentMethodRestOperation.isOk()) throw new ServiceException(paymentMethodRestOperation.getMessage());
        return paymentMethodRestOperation;
    }

    @SneakyThrows
    public UserInfo login(String username, String password, Method methodLogIn) throws HttpLoginException {
        LoggerService.log("UserService", "starting login()");
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        // The installation id is optional and is added only when stored.
        Long instalacionId = getPreferencesService().getInstalacionId();
        LoggerService.log("UserService", "instalacionId que se env\u00eda al backend: " + instalacionId);
        if (instalacionId != null) {
            params.put("instalacionId", instalacionId.toString());
        }
        try {
            // the request may throw these exceptions without declaring them
            if (false) {
                throw (RestOperationException) null;
            }
            if (false) {
                throw (HttpStatusException) null;
            }
            // A successful anonymous form POST sets up the session; the profile is then fetched
            // with the same credentials.
            getHttpClientService().postAnonymousForm(getRestUrl() + "userLogin", params);
            return processUserInfoAfterLogin(username, password, methodLogIn);
        } catch (RestOperationException e) {
            // Server-side login rejections carry a RestOperation whose message is passed on as
            // HttpLoginException.
            throw new HttpLoginException(e.getRestOperation().getMessage());
        } catch (HttpStatusException e) {
            // Only status 405 falls through to the GET retry; every other status fails the login.
            if (e.getStatusCode() != 405) {
                throw new HttpLoginException(e.getMessage());
            }
            // the server does not accept POST here: retry the login with GET
            String res = getHttpClientService().get(getRestUrl() + "userLogin?username=" + URLEncoder.encode(username, "utf-8") + "&password=" + URLEncoder.encode(password, "utf-8"));
            // The GET path checks the status itself and throws HttpLoginException on any non-OK
            // reply.
            RestOperation op = parseResponse(res, RestOperation.class);
            if (!op.isOk()) {
                throw new HttpLoginException(op.getMessage());
            }
            return processUserInfoAfterLogin(username, password, methodLogIn);
        }
    }

    @SneakyThrows
    private UserInfo loginFacebook(AccessToken token) throws ServiceException, HttpLoginException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registerDeviceId", getDeviceId(context));
        params.put("deviceType", "ANDROID");
        params.put("token", token.getToken());
        StringBuilder grantedPermissions = new StringBuilder();
        // Permissions are joined with commas, e.g. email and public_profile become
        // email,public_profile, by appending a comma after each and deleting the last one.
        for (String permission : token.getPermissions()) {
            grantedPermissions.append(permission);
            grantedPermissions.append(",");
        }
        grantedPermissions.deleteCharAt(grantedPermissions.length() - 1);
        params.put("grantedPermissions", grantedPermissions.toString());
        // Waits up to 10 seconds for the installation id so it can go with this first request.
        awaitInstalacionId();
        Long instalacionId = getPreferencesService().getInstalacionId();
        if (instalacionId != null) {
            params.put("instalacionId", instalacionId.toString());
        }
        RegisterRestResponse response = parseResponse(getHttpClientService().postAnonymousForm(getRestUrl() + "facebook/login", params),
                RegisterRestResponse.class);
        if (!response.isOk()) {
            throw new ServiceException(response.getMessage());
        }
        Method methodLogIn = Method.FACEBOOK;
        // For a just-created account the registration is tracked and the method is set to null, so
        // login does not also track a login.
        if (response.isRegistered()) {
            analyticsService.trackRegister(context, methodLogIn);
            methodLogIn = null;
        }
        // The mail and password from the backend reply feed the password login, which saves them
        // as credentials.
        return login(response.getMail(), response.getPassword(), methodLogIn);
    }

    @SneakyThrows
    private UserInfo loginGoogle(GoogleSignInAccount account) throws ServiceException, HttpLoginException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("registerDeviceId", getDeviceId(context));
        params.put("deviceType", "ANDROID");
        params.put("token", account.getIdToken());
        StringBuilder grantedPermissions = new StringBuilder();
        for (Scope scope : account.getGrantedScopes()) {
            grantedPermissions.append(scope.getScopeUri());
            grantedPermissions.append(",");
        }
        grantedPermissions.deleteCharAt(grantedPermissions.length() - 1);
        params.put("grantedPermissions", grantedPermissions.toString());
        awaitInstalacionId();
        Long instalacionId = getPreferencesService().getInstalacionId();
        if (instalacionId != null) {
            params.put("instalacionId", instalacionId.toString());
        }
        RegisterRestResponse response = parseResponse(getHttpClientService().postAnonymousForm(getRestUrl() + "google/login", params),
                RegisterRestResponse.class);
        if (!response.isOk()) {
            throw new ServiceException(response.getMessage());
        }
        Method methodLogIn = Method.GOOGLE;
        if (response.isRegistered()) {
            analyticsService.trackRegister(context, methodLogIn);
            methodLogIn = null;
        }
        // Reuses the password login with the credentials the backend returned, tracking a Google
        // login only for an existing account.
        return login(response.getMail(), response.getPassword(), methodLogIn);
    }

    public Single<UserInfo> loginFacebookSingle(final AccessToken token) {
        LoggerService.log("UserService", "starting loginFacebookSingle()");

        Single<UserInfo> s = Single.create(new Single.OnSubscribe<UserInfo>() {

            @Override
            public void call(SingleSubscriber<? super UserInfo> observer) {
                try {
                    observer.onSuccess(loginFacebook(token));
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }

    public Single<UserInfo> loginGoogleSingle(final GoogleSignInAccount account) {
        LoggerService.log("UserService", "starting loginGoogleSingle()");

        Single<UserInfo> s = Single.create(new Single.OnSubscribe<UserInfo>() {

            @Override
            public void call(SingleSubscriber<? super UserInfo> observer) {
                try {
                    // Catches Throwable, unlike the Facebook variant, so errors also reach
                    // onError.
                    observer.onSuccess(loginGoogle(account));
                } catch (Throwable e) {
                    observer.onError(e);
                }
            }
        });
        return s;
    }
}
