/*
 * Wraps the REST endpoints for quadalio and loteriaEmpresas. These cover listing entries per draw
 * or group, joining and redeeming by code, creating, editing, hiding and deleting, uploading
 * images and checking promo codes. Each blocking method builds a URL from the inherited private or
 * public base, calls restClient, and parses the body with parseResponse or the JSON converter.
 * Most have a Single counterpart that runs the blocking call only on subscription, sending its
 * result to onSuccess and thrown errors to onError. redeemSyrelix chains two calls: it lists the
 * draw's entries first and posts a join only when the entry is not among them.
 */
package app.services;

import com.cydabex.beans.SyrelixEmpresasCreationDto;
import com.cydabex.beans.SyrelixEmpresasEditionDto;
import com.cydabex.beans.SyrelixEmpresasInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.beans.quadalio.SyrelixInfoList;
import com.cydabex.services.dto.ExceededLimitRestOperation;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import app.network.ApiException2;
import app.network.BaseService;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.NotFoundException;
import app.network.RestClient;
import app.network.StateSubscriptionException;
import app.network.VerificationRequiredException;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import preferences.PreferencesService;

import rx.Single;
import rx.SingleSubscriber;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

public class SyrelixService extends BaseService {

    /**
     * Dependencies go to BaseService, which supplies restClient, the URL bases, parseResponse and
     * the JSON converter used throughout.
     */
    @Inject
    public SyrelixService(RestClient restClient, PreferencesService preferencesService, LocationService locationService) {
        super(restClient, preferencesService, locationService);
    }

    public SyrelixInfoList getQuadalio(Long idSorteo) throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting getQuadalio()");
        Logger.LoggerInstance.info("QuadalioService", "Obteniendo información de peñas del sorteo " + idSorteo);
        String response;
        // Signed-in users hit the private base and others the public one. The quadalio path after
        // the base is the same for both.
        if (getPreferencesService().hasCredentials()) {
            response = restClient.get(getPrivateUrl() + "quadalio/" + idSorteo);
        } else {
            response = restClient.get(getPublicUrl() + "quadalio/" + idSorteo);
        }
        SyrelixInfoList salida = parseResponse(response, SyrelixInfoList.class);
        // A null parse result is replaced by an empty list object, so this method never returns
        // null.
        if (salida == null) {
            salida = new SyrelixInfoList();
        }
        Logger.LoggerInstance.info("QuadalioService", "Obtenidos " + salida.getQuadalio().size() + " peñas para el sorteo " + idSorteo);
        return salida;
    }

    /**
     * Single.create defers the blocking getQuadalio call until subscription. With no scheduler
     * applied, it runs on the subscribing thread. Catching Throwable routes runtime failures, not
     * only the declared exceptions, to onError.
     */
    public Single<SyrelixInfoList> getQuadalioSingle(final Long idSorteo) {
        Logger.debug("QuadalioService", "starting getQuadalioSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfoList>() {
            @Override
            public void call(SingleSubscriber<? super SyrelixInfoList> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(getQuadalio(idSorteo));
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }


    /**
     * getQuadalioFromCode returns null when the server lists no entries, and that null reaches
     * onSuccess as the emitted value.
     */
    public Single<List<SyrelixInfo>> getQuadalioFromCodeSingle(final String codigo) {
        Logger.debug("QuadalioService", "starting getQuadalioFromCodeSingle()");
        return Single.create(new Single.OnSubscribe<List<SyrelixInfo>>() {
            @Override
            public void call(SingleSubscriber<? super List<SyrelixInfo>> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(getQuadalioFromCode(codigo));
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * This joins with the code directly, without the already-listed check that redeemSyrelix
     * performs first.
     */
    public Single<RestOperation> postJoinSyrelixSingle(final String codigo) {
        Logger.debug("QuadalioService", "starting postJoinSyrelixSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    // Unlike the other wrappers here, this catches Exception rather than
                    // Throwable, so an Error thrown inside the call is not passed to onError.
                    singleSubscriber.onSuccess(postJoinSyrelix(codigo));
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Realiza el canje comprobando previamente que no ha sido canjeado por el usuario.
     */
    public SyrelixInfo redeemSyrelix(SyrelixInfo syrelixInfo) throws ApiException2, MessageException, LoginIncorrectException, ServiceException, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting redemSyrelixCode()");
        // This fetches every entry returned for the same draw, to compare ids against the one
        // being redeemed.
        SyrelixInfoList quadalio = getQuadalio(syrelixInfo.getSorteoId());
        // The set matches entries through the comparator, so contains() treats two SyrelixInfo with
        // the same id as equal whatever their other fields hold.
        Set<SyrelixInfo> syrelixInfoList = new TreeSet<>(syrelixIdComparator());
        // Entries sharing an id collapse into one, because the TreeSet keeps a single element per
        // comparator-equal key.
        syrelixInfoList.addAll(quadalio.getQuadalio());

        // An entry with the same id means no join is posted, and the argument is returned
        // unchanged.
        if (syrelixInfoList.contains(syrelixInfo)) {
            return syrelixInfo;
        }
        // The private code is sent upper-cased, so abc12 is posted as ABC12.
        RestOperation postRedeemResult = postJoinSyrelix(syrelixInfo.getPrivateCode().toUpperCase());
        // A join whose reply parses as not ok yields null. Failures the client reports by
        // exception propagate instead of returning.
        if (postRedeemResult.isOk()) {
            return syrelixInfo;
        }
        return null;
    }

    /**
     * This compares by id alone, so ids 3 and 7 give -1 and equal ids give 0, whatever the other
     * fields hold.
     */
    private Comparator<SyrelixInfo> syrelixIdComparator() {
        return new Comparator<SyrelixInfo>() {
            @Override
            public int compare(SyrelixInfo o1, SyrelixInfo o2) {
                return Long.compare(o1.getId(), o2.getId());
            }
        };
    }

    /**
     * A null from an unsuccessful join reaches onSuccess as the value, so subscribers see that
     * case as null rather than as an error.
     */
    public Single<SyrelixInfo> redeemSyrelixSingle(final SyrelixInfo codigoPrivado) {
        Logger.debug("QuadalioService", "starting redemSyrelixSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfo>() {
            @Override
            public void call(SingleSubscriber<? super SyrelixInfo> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(redeemSyrelix(codigoPrivado));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * The code goes under a single promo field in an authenticated JSON body. The reply is parsed
     * as a RestOperation whose isOk drives redeemSyrelix.
     */
    private RestOperation postJoinSyrelix(String codigo) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Map<String, String> params = new HashMap<>();
        params.put("promo", codigo);
        String response = restClient.postJsonWithAuth(getPrivateUrl() + "quadalio/private/join", toJsonBody(params));
        return parseResponse(response, RestOperation.class);
    }

    /**
     * This reads one entry by id from the private quadalio endpoint and returns whatever
     * parseResponse produces.
     */
    public SyrelixInfo obtainSyrelixInfo(Long id) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting obtainSyrelixInfo()");
        String response = restClient.get(getPrivateUrl() + "quadalio/private/" + id);
        return parseResponse(response, SyrelixInfo.class);
    }

    public Single<SyrelixInfo> obtainSyrelixInfoSingle(final Long id) {
        Logger.debug("QuadalioService", "starting obtainSyrelixInfoSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfo>() {
            @Override
            public void call(SingleSubscriber<? super SyrelixInfo> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(obtainSyrelixInfo(id));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * The reply is read straight through the JSON converter as ExceededLimitRestOperation, which
     * the return type shows is a RestOperation subtype, instead of going through parseResponse.
     */
    public RestOperation updateSyrelix(@NotNull SyrelixEmpresasEditionDto syrelixEmpresasEditionDto) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting updateSyrelix()");
        String body = getJsonConverter().toJson(syrelixEmpresasEditionDto);
        String response = restClient.put(getPrivateUrl() + "loteriaEmpresas", body);
        return getJsonConverter().fromJson(response, ExceededLimitRestOperation.class);
    }

    public Single<RestOperation> deleteSyrelixEmpresaSingle(@NotNull final Long id) {
        Logger.debug("QuadalioService", "starting delteSyrelixEmpresaSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(deleteSyrelixEmpresa(id));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * This deletes by id with an HTTP DELETE and parses the reply as a RestOperation.
     */
    public RestOperation deleteSyrelixEmpresa(@NotNull Long id) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting deleteSyrelixEmpresa()");
        String response = restClient.delete(getPrivateUrl() + "loteriaEmpresas/" + id);
        return parseResponse(response, RestOperation.class);
    }

    /**
     * This emits the parsed server result of the upload, unlike uploadImageSyrelixEmpresaSingle,
     * which emits the id.
     */
    public Single<RestOperation> uploadImageSyrelixEmpresaRestOperationSingle(final long syrelixId, final File file) {
        Logger.debug("QuadalioService", "starting uploadImageSyrelixEmpresaRestOperationSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(uploadSyrelixImage(syrelixId,file));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * Emits the syrelixId, not the server result. The upload fails this Single only through an
     * exception, so a response that parses as not ok still emits the id.
     */
    public Single<Long> uploadImageSyrelixEmpresaSingle(final long syrelixId, final File file) {
        Logger.debug("QuadalioService", "starting uploadImageSyrelixEmpresaSingle()");
        return Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber<? super Long> singleSubscriber) {
                try {
                    uploadSyrelixImage(syrelixId,file);
                    singleSubscriber.onSuccess(syrelixId);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * The multipart body carries the id as the text field syrelixId and the file as the binary
     * part img. It is posted to the authenticated image endpoint.
     */
    private RestOperation uploadSyrelixImage(final Long syrelixId, final File file) throws ApiException2, ServiceException, LoginIncorrectException, MessageException, VerificationRequiredException {
        HttpEntity multiPartBody = MultipartEntityBuilder.create()
                .addTextBody("syrelixId", syrelixId.toString())
                .addBinaryBody("img", file)
                .build();
        String response = restClient.postMultiPartAuthed(getPrivateUrl() + "loteriaEmpresas/image", multiPartBody);
        return parseResponse(response, RestOperation.class);
    }


    public Single<Boolean> syrelixCodeValidSingle(final String code) {
        Logger.debug("QuadalioService", "starting syrelixCodeValidSingle()");
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // A NotFoundException from the lookup is mapped to a true result instead of an
                    // error. Any other failure goes to onError.
                    singleSubscriber.onSuccess(isPromoCodeFree(code));
                } catch (NotFoundException promoUsed) {
                    singleSubscriber.onSuccess(true);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    private Boolean isPromoCodeFree(String code) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        // The server's answer is parsed as a Boolean, and the code is appended to the path as
        // given.
        return parseResponse(restClient.get(getPrivateUrl() + "loteriaEmpresas/isPromoCodeFree/" + code), Boolean.class);
    }

    /**
     * Método preparado para obtener el objeto flat de peñas de empresas.
     */
    public SyrelixEmpresasInfo getSyrelixEmpresa(long id) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting getSyrelixEmpresa()");
        String response = restClient.get(getPrivateUrl() + "loteriaEmpresas/" + id);
        // Unlike most reads here, the body goes straight to the JSON converter rather than through
        // parseResponse.
        return getJsonConverter().fromJson(response, SyrelixEmpresasInfo.class);
    }

    public Single<SyrelixEmpresasInfo> getSyrelixEmpresaSingle(final long id) {
        Logger.debug("QuadalioService", "starting getSyrelixEmpresaSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixEmpresasInfo>() {
            @Override
            public void call(SingleSubscriber<? super SyrelixEmpresasInfo> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(getSyrelixEmpresa(id));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public String validatePrivateCode(@NotNull String codigoPromo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting validarCodigoPrivado()");
        Logger.LoggerInstance.info("QuadalioService", "Validating private code...");
        String response = restClient.get(getPublicUrl() + "loteriaEmpresas/isChildAvailable/" + codigoPromo);
        RestOperation result = parseResponse(response, RestOperation.class);
        Logger.LoggerInstance.info("QuadalioService", "result: " + result.getStatus() + ", message: " + result.getMessage());
        // Callers get a string either way, the status when ok and the server message otherwise, so
        // they tell the outcomes apart by content.
        if (result.isOk()) {
            return result.getStatus();
        }
        return result.getMessage();

    }

    public Single<String> validatePrivateCodeSingle(@NotNull final String codigoPromo) {
        Logger.debug("QuadalioService", "starting validarCodigoPrivadoSingle()");
        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(validatePrivateCode(codigoPromo));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }


    /**
     * The code and device id are sent as the form fields codigo and deviceId. The reply's status,
     * message and url are logged before returning.
     */
    private RestOperation redeemPrivateCode(String code, String deviceId) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        Logger.LoggerInstance.info("QuadalioService", "Redeeming private code...");
        Map<String, String> params = new HashMap<>();
        params.put("codigo", code);
        params.put("deviceId", deviceId);
        RestOperation result = parseResponse(restClient.postFormAuthed(getPrivateUrl() + "promocion", params), RestOperation.class);
        Logger.LoggerInstance.info("QuadalioService", "result: " + result.getStatus() + ", message: " + result.getMessage() + ", url: " + result.getUrl());
        return result;

    }

    /**
     * Both arguments are captured as final fields of the anonymous class, so the deferred call
     * uses the values given when the Single was built.
     */
    public Single<RestOperation> redeemPrivateCodeSingle(@NotNull final String code, @NotNull final String deviceId) {
        Logger.debug("QuadalioService", "starting redeemPrivateCodeSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(redeemPrivateCode(code,deviceId));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * This returns true only when the call throws StateSubscriptionException. A normal reply of
     * any status gives false, and other exceptions propagate.
     */
    private Boolean activatePromo(Object promocion) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        Logger.LoggerInstance.info("QuadalioService", "Activating promo...");
        try {
            // promocion is appended through its string form, so the path segment is whatever its
            // toString yields.
            String response = restClient.get(getPrivateUrl() + "promocionUso/" + promocion);
            RestOperation result = parseResponse(response, RestOperation.class);
            Logger.LoggerInstance.info("QuadalioService", "result: " + result.getStatus());
        } catch (StateSubscriptionException e) {
            return true;
        }
        return false;
    }

    public Single<Boolean> activatePromoSingle(@NotNull final Object promocion) {
        Logger.debug("QuadalioService", "starting activatePromoSingle()");
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(activatePromo(promocion));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * The created resource is serialized as JSON and posted with auth. The reply body is parsed
     * directly as a Long.
     */
    public Long createSyrelixEmpresa(SyrelixEmpresasCreationDto syrelix) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting createSyrelixEmpresa()");
        String body = getJsonConverter().toJson(syrelix);
        String response = restClient.postJsonWithAuth(getPrivateUrl() + "loteriaEmpresas", body);
        return getJsonConverter().fromJson(response, Long.class);
    }

    private Map<String, Double> fetchQuadalioCreationInfo(long sorteoId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        String response = restClient.get(getPrivateUrl() + "loteriaEmpresas/quadalioCreationInfo/" + sorteoId);
        // The body is read into a raw Map and returned under the Map<String, Double> type as an
        // unchecked conversion, so value types are not verified here.
        return getJsonConverter().fromJson(response, Map.class);
    }

    public Single<Map<String, Double>> getQuadalioCreationInfoSingle(final long sorteoId) {
        Logger.debug("QuadalioService", "starting getQuadalioCreationInfoSingle()");
        return Single.create(new Single.OnSubscribe<Map<String, Double>>() {
            @Override
            public void call(SingleSubscriber<? super Map<String, Double>> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(fetchQuadalioCreationInfo(sorteoId));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                    // The failure is logged with the draw id after it has already been passed to
                    // the subscriber.
                    Logger.LoggerInstance.error("QuadalioService", "Problema obteniendo info de creación de peña para el idSorteo " + sorteoId, t);
                }
            }
        });
    }

    public RestOperation hideSyrelix(long syrelixId) throws ApiException2, MessageException, VerificationRequiredException, LoginIncorrectException {
        Logger.debug("QuadalioService", "starting hideSyrelix()");
        // Hiding is a PUT with an empty body, and only the id in the path identifies the target.
        String response = restClient.put(getPrivateUrl() + "quadalio/hide/" + syrelixId, "");
        return getJsonConverter().fromJson(response, RestOperation.class);
    }

    /**
     * This lists one draw's entries for a given group, with both ids placed in the groups path.
     */
    private SyrelixInfoList fetchQuadalioForGroup(Long drawId, Long groupId) throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.LoggerInstance.info("QuadalioService", "Obteniendo información de peñas del sorteo " + drawId + " para el grupo " + groupId);
        // Same null-to-empty handling as getQuadalio, but always on the private endpoint.
        String response = restClient.get(getPrivateUrl() + "groups/" + groupId + "/quadalio/" + drawId);
        SyrelixInfoList quadalioInfo = parseResponse(response, SyrelixInfoList.class);
        if (quadalioInfo == null) {
            quadalioInfo = new SyrelixInfoList();
        }
        Logger.LoggerInstance.info("QuadalioService", "Obtenidos " + quadalioInfo.getQuadalio().size() + " peñas para el sorteo " + drawId);
        return quadalioInfo;
    }

    public Single<SyrelixInfoList> getQuadalioForGroupSingle(final Long drawId, final Long groupId) {
        Logger.debug("QuadalioService", "starting getQuadalioForGroupSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfoList>() {
            @Override
            public void call(SingleSubscriber<? super SyrelixInfoList> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(fetchQuadalioForGroup(drawId, groupId));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * The lookup goes to the public base through getAnonymous. It returns a list only when the
     * server lists at least one entry.
     */
    public List<SyrelixInfo> getQuadalioFromCode(String codigo) throws ApiException2, MessageException, VerificationRequiredException {
        Logger.debug("QuadalioService", "starting getInfoSyrelix()");
        String response = restClient.getAnonymous(getPublicUrl() + "loteriaEmpresas/" + codigo);
        SyrelixInfoList salida = getJsonConverter().fromJson(response, SyrelixInfoList.class);
        // An empty result becomes null rather than an empty list, and that null is passed on by
        // getQuadalioFromCodeSingle.
        if (salida.getQuadalio().size() == 0) {
            return null;
        }
        return salida.getQuadalio();
    }
}
