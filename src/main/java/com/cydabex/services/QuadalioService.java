/*
 * Client for the peña endpoints of the backend: it lists peñas per draw or per group, creates,
 * edits, hides and deletes company peñas, uploads their images, and validates, joins and redeems
 * codes. Each blocking method builds a URL from getUsersUrl or getRestUrl, sends it through the
 * inherited httpClient, and turns the body into a bean with parseResponse or Gson. Most of the
 * Single methods wrap one blocking method in an RxJava Single whose OnSubscribe runs that call and
 * passes the result to onSuccess or any exception to onError. @SneakyThrows lets the blocking
 * methods throw the client's checked exceptions without declaring them.
 */
package com.cydabex.services;

import lombok.SneakyThrows;

import com.cydabex.beans.SyrelixEmpresasCreationDto;
import com.cydabex.beans.SyrelixEmpresasEditionDto;
import com.cydabex.beans.SyrelixEmpresasInfo;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.beans.quadalio.SyrelixInfoList;
import com.cydabex.services.dto.ExceededLimitRestOperation;
import com.cydabex.services.http.AbstractHttp;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpNoContentException;
import com.cydabex.services.http.HttpNotFoundException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import rx.Single;
import rx.SingleSubscriber;

public class QuadalioService extends AbstractHttp {
    public QuadalioService(HttpClientService httpClientService, PreferencesService preferencesService, LocationService locationService) {
        super(httpClientService, preferencesService, locationService);
    }

    /**
     * Never returns null. An unparseable or empty response becomes an empty SyrelixInfoList, so the
     * size log below and callers can read it directly.
     */
    @SneakyThrows
    public SyrelixInfoList getQuadalio(final Long idSorteo) {
        LoggerService.trace("QuadalioService", "starting getQuadalio()");
        LoggerService.INSTANCE.debug("QuadalioService", "Obteniendo información de peñas del sorteo " + idSorteo);

        SyrelixInfoList syrelixInfoList = null;
        // With stored credentials the per-user URL is used, otherwise the public REST URL. Both
        // branches request the same quadalio/{idSorteo} path and parse the same list type.
        if (getPreferencesService().hasCredentials()) {
            final String response = httpClient.get(getUsersUrl() + "quadalio" + "/" + idSorteo);
            syrelixInfoList = parseResponse(response, SyrelixInfoList.class);
        } else {
            final String response = httpClient.get(getRestUrl() + "quadalio" + "/" + idSorteo);
            syrelixInfoList = parseResponse(response, SyrelixInfoList.class);
        }
        if (syrelixInfoList == null) {
            syrelixInfoList = new SyrelixInfoList();
        }
        LoggerService.INSTANCE.debug("QuadalioService", "Obtenidos " + syrelixInfoList.getQuadalio().size() + " peñas para el sorteo " + idSorteo);
        return syrelixInfoList;
    }

    public Single getQuadalioSingle(final Long idSorteo) {
        LoggerService.trace("QuadalioService", "starting getQuadalioSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfoList>() {
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.getQuadalio(idSorteo));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * Emits the list that getInfoSyrelix looks up by code on the public REST URL, including its
     * null result when nothing matches.
     */
    public Single getQuadalioFromCodeSingle(final String code) {
        LoggerService.trace("QuadalioService", "starting getQuadalioFromCodeSingle()");
        return Single.create(new Single.OnSubscribe<List<SyrelixInfo>>() {
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.getInfoSyrelix(code));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single getQuadalioForGroupSingle(final Long sorteoId, final Long groupId) {
        LoggerService.trace("QuadalioService", "starting getQuadalioForGroupSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfoList>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.getQuadalioForGroup(sorteoId, groupId));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    @SneakyThrows
    public Long createSyrelixEmpresa(final SyrelixEmpresasCreationDto syrelixEmpresaCreationDto) {
        LoggerService.trace("QuadalioService", "starting createSyrelixEmpresa()");
        // The DTO is sent as a JSON body. The reply is read as a single JSON value of type Long,
        // the id of the created record.
        final String json = getGson().toJson(syrelixEmpresaCreationDto);
        final String response = httpClient.postJson(getUsersUrl() + "loteriaEmpresas", json);
        final Long idSyrelix = getGson().fromJson(response, Long.class);
        return idSyrelix;
    }

    @SneakyThrows
    public RestOperation deleteSyrelixEmpresa(final Long idSyrelix) {
        LoggerService.trace("QuadalioService", "starting deleteSyrelixEmpresa()");
        // A DELETE on loteriaEmpresas/{id}. The body that comes back is parsed as a RestOperation.
        final String response = httpClient.delete((getUsersUrl() + "loteriaEmpresas" + "/" + idSyrelix));
        return parseResponse(response, RestOperation.class);
    }

    @SneakyThrows
    public SyrelixEmpresasInfo getSyrelixEmpresa(final long idSyrelix) {
        LoggerService.trace("QuadalioService", "starting getSyrelixEmpresa()");
        // Parsed with Gson directly rather than through parseResponse, unlike the delete above.
        final String response = httpClient.get(getUsersUrl() + "loteriaEmpresas" + "/" + idSyrelix);
        return getGson().fromJson(response, SyrelixEmpresasInfo.class);
    }

    public Single getSyrelixEmpresaSingle(final long idSyrelix) {
        LoggerService.trace("QuadalioService", "starting getSyrelixEmpresaSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixEmpresasInfo>() {
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.getSyrelixEmpresa(idSyrelix));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    @SneakyThrows
    public RestOperation updateSyrelix(final SyrelixEmpresasEditionDto syrelixEmpresaEditionDto) {
        LoggerService.trace("QuadalioService", "starting updateSyrelix()");
        final String json = getGson().toJson(syrelixEmpresaEditionDto);
        final String response = httpClient.put((getUsersUrl() + "loteriaEmpresas"), json);
        // The reply is deserialized as ExceededLimitRestOperation rather than RestOperation, so
        // the returned object has that runtime type.
        return (RestOperation)getGson().fromJson(response, ExceededLimitRestOperation.class);
    }

    /**
     * Unlike uploadSyrelixEmpresaImageSingle, this emits the server's RestOperation, so callers
     * can inspect its status.
     */
    public Single uploadSyrelixEmpresaImageForResult(final long idSyrelix, final File file) {
        LoggerService.trace("QuadalioService", "starting uploadImageSyrelixEmpresaRestOperationSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.uploadSyrelixImage(idSyrelix, file));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * Discards the server's RestOperation and emits idSyrelix. A non-ok status still succeeds unless
     * an exception is thrown.
     */
    public Single uploadSyrelixEmpresaImageSingle(final long idSyrelix, final File file) {
        LoggerService.trace("QuadalioService", "starting uploadImageSyrelixEmpresaSingle()");
        return Single.create(new Single.OnSubscribe<Long>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    QuadalioService.this.uploadSyrelixImage(idSyrelix, file);
                    singleSubscriber.onSuccess((Object) idSyrelix);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single deleteSyrelixEmpresaSingle(final Long idSyrelix) {
        LoggerService.trace("QuadalioService", "starting delteSyrelixEmpresaSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.deleteSyrelixEmpresa(idSyrelix));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    @SneakyThrows
    public RestOperation hideSyrelix(final long idSyrelix) {
        LoggerService.trace("QuadalioService", "starting hideSyrelix()");
        // Hiding is a PUT with an empty body. The id travels only in the path.
        final String response = httpClient.put(getUsersUrl() + "quadalio" + "/hide/" + String.valueOf(idSyrelix), "");
        return getGson().fromJson(response, RestOperation.class);
    }

    @SneakyThrows
    public SyrelixInfo obtainSyrelixInfo(final Long idSyrelix) {
        LoggerService.trace("QuadalioService", "starting obtainSyrelixInfo()");
        // Private detail lives under quadalio/private and always uses the per-user URL.
        final String response = httpClient.get(getUsersUrl() + "quadalio/private" + "/" + idSyrelix);
        return parseResponse(response, SyrelixInfo.class);
    }

    public Single obtainSyrelixInfoSingle(final Long idSyrelix) {
        LoggerService.trace("QuadalioService", "starting obtainSyrelixInfoSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfo>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.obtainSyrelixInfo(idSyrelix));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single validateSyrelixCodeSingle(final String code) {
        LoggerService.trace("QuadalioService", "starting syrelixCodeValidSingle()");
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object)QuadalioService.this.isPromoCodeFree(code));
                } catch (HttpNotFoundException notFound) {
                    singleSubscriber.onSuccess(true);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single postJoinSyrelixSingle(final String promo) {
        LoggerService.trace("QuadalioService", "starting postJoinSyrelixSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    RestOperation op = QuadalioService.this.joinSyrelix(promo);
                    singleSubscriber.onSuccess((Object)op);
                } catch (Exception t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single redeemPrivateCodeSingle(final String code, final String deviceId) {
        LoggerService.trace("QuadalioService", "starting redeemPrivateCodeSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    RestOperation op = QuadalioService.this.redeemPrivateCode(code, deviceId);
                    singleSubscriber.onSuccess((Object)op);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * Checks membership before joining. All peñas of the syrelix's draw are loaded into a TreeSet
     * ordered by id, so contains() compares ids only. For example, with loaded ids 5 and 9 and
     * syrelix id 9, it returns at once without any request. Otherwise it posts the private code to
     * join.
     */
    public SyrelixInfo redeemSyrelix(SyrelixInfo syrelix) {
        LoggerService.trace("QuadalioService", "starting redemSyrelixCode()");
        SyrelixInfoList peñas = getQuadalio(syrelix.getSorteoId());
        TreeSet<SyrelixInfo> syrelixInfos = new TreeSet(createSyrelixComparator());
        syrelixInfos.addAll(peñas.getQuadalio());
        if (syrelixInfos.contains(syrelix)) {
            return syrelix;
        }

        // The private code is upper-cased before joining, so a code typed as abc1 is sent as ABC1.
        RestOperation op = joinSyrelix(syrelix.getPrivateCode().toUpperCase());
        // A non-ok status yields null, which redeemSyrelixSingle then emits as a successful value.
        if (op.isOk()) {
            return syrelix;
        } else {
            return null;
        }
    }

    public Single redeemSyrelixSingle(final SyrelixInfo syrelix) {
        LoggerService.trace("QuadalioService", "starting redemSyrelixSingle()");
        return Single.create(new Single.OnSubscribe<SyrelixInfo>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.redeemSyrelix(syrelix));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * Orders peñas by id and returns 0 for equal ids, which is all that redeemSyrelix's contains()
     * check relies on.
     */
    private Comparator createSyrelixComparator() {
        return new Comparator<SyrelixInfo>() {
            @Override
            public int compare(SyrelixInfo o1, SyrelixInfo o2) {
                return Long.compare(o1.getId(), o2.getId());
            }
        };
    }

    @SneakyThrows
    public String validarCodigoPrivado(final String code) {
        LoggerService.trace("QuadalioService", "starting validarCodigoPrivado()");
        LoggerService.INSTANCE.debug("QuadalioService", "Validating private code...");
        // Uses the public REST URL, so no credentials are needed.
        final String response = httpClient.get((getRestUrl() + "loteriaEmpresas/" + "isChildAvailable" + "/" + code));
        final RestOperation result = parseResponse(response, RestOperation.class);
        LoggerService.INSTANCE.debug("QuadalioService", "result: " + result.getStatus() + ", message: " + result.getMessage());
        String message;
        // On success the status string itself is returned, otherwise the server's message. Callers
        // tell the two apart only by comparing the text.
        if (result.isOk()) {
            message = result.getStatus();
        } else {
            message = result.getMessage();
        }
        return message;
    }

    public Single validarCodigoPrivadoSingle(final String code) {
        LoggerService.trace("QuadalioService", "starting validarCodigoPrivadoSingle()");
        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(QuadalioService.this.validarCodigoPrivado(code));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single getQuadalioCreationInfoSingle(final long idSorteo) {
        LoggerService.trace("QuadalioService", "starting getQuadalioCreationInfoSingle()");
        return Single.create(new Single.OnSubscribe<Map<String, Double>>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object) QuadalioService.this.getQuadalioCreationInfo(idSorteo));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                    // The error is logged after onError has already been delivered.
                    LoggerService.INSTANCE.error("QuadalioService", "Problema obteniendo info de creación de peña para el idSorteo " + idSorteo, t);
                }
            }
        });
    }

    /**
     * The raw Map is what getQuadalioCreationInfoSingle emits as Map<String, Double>. Its keys come
     * straight from the server.
     */
    @SneakyThrows
    private Map getQuadalioCreationInfo(final long idSorteo) {
        final String response = httpClient.get(getUsersUrl() + "loteriaEmpresas" + "/" + "quadalioCreationInfo" + "/" + idSorteo);
        return getGson().fromJson(response, Map.class);
    }

    public Single activatePromoSingle(final Object promo) {
        LoggerService.trace("QuadalioService", "starting activatePromoSingle()");
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber singleSubscriber) {
                try {
                    singleSubscriber.onSuccess((Object)QuadalioService.this.activatePromo(promo));
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    @SneakyThrows
    private Boolean activatePromo(final Object promo) {
        LoggerService.INSTANCE.debug("QuadalioService", "Activating promo...");
        // A GET performs the activation. Any reply with a body means the promo was not activated:
        // its status is only logged and false is returned. Activation is signalled by a no-content
        // reply, which the client raises as HttpNoContentException and which is mapped to true.
        try {
            final String response = httpClient.get(getUsersUrl() + "promocionUso" + "/" + promo);
            RestOperation result = parseResponse(response, RestOperation.class);
            LoggerService.INSTANCE.debug("QuadalioService", "result: " + result.getStatus());
            return false;
        } catch (HttpNoContentException e) {
            return true;
        }
    }

    /**
     * Always uses the users URL, so credentials are required. As in getQuadalio, a null parse
     * becomes an empty list.
     */
    @SneakyThrows
    private SyrelixInfoList getQuadalioForGroup(final Long sorteoId, final Long groupId) {
        LoggerService.INSTANCE.debug("QuadalioService", "Obteniendo información de peñas del sorteo " + sorteoId + " para el grupo " + groupId);

        final String response = httpClient.get(getUsersUrl() + "groups/" + groupId + "/quadalio/" + sorteoId);
        SyrelixInfoList syrelixInfoList = parseResponse(response, SyrelixInfoList.class);

        if (syrelixInfoList == null) {
            syrelixInfoList = new SyrelixInfoList();
        }
        LoggerService.INSTANCE.debug("QuadalioService", "Obtenidos " + syrelixInfoList.getQuadalio().size() + " peñas para el sorteo " + sorteoId);
        return syrelixInfoList;
    }

    /**
     * A 404 from this endpoint surfaces as HttpNotFoundException, which validateSyrelixCodeSingle
     * treats as a free code.
     */
    private Boolean isPromoCodeFree(final String code) throws HttpException {
        final String response = httpClient.get(getUsersUrl() + "loteriaEmpresas" + "/" + "isPromoCodeFree" + "/" + code);
        return parseResponse(response, Boolean.class);
    }

    @SneakyThrows
    private RestOperation joinSyrelix(final String promo) {
        // Sent as the JSON object {"promo": promo} through toJson2.
        Map params = new HashMap();
        params.put("promo", promo);
        final String response = httpClient.postJson(this.getUsersUrl() + "quadalio/private/join", this.toJson2(params));
        return parseResponse(response, RestOperation.class);
    }

    @SneakyThrows
    private RestOperation redeemPrivateCode(final String code, final String deviceId) {
        LoggerService.INSTANCE.debug("QuadalioService", "Redeeming private code...");
        // Sent as form fields codigo and deviceId through postFormWithSession, unlike joinSyrelix,
        // which posts JSON.
        Map params = new HashMap();
        params.put("codigo", code);
        params.put("deviceId", deviceId);
        final String response = httpClient.postFormWithSession(getUsersUrl() + "promocion", params);
        final RestOperation op = parseResponse(response, RestOperation.class);
        LoggerService.INSTANCE.debug("QuadalioService", "result: " + op.getStatus() + ", message: " + op.getMessage() + ", url: " + op.getUrl());
        return op;
    }

    private RestOperation uploadSyrelixImage(final Long syrelixId, final File file) throws HttpException {
        // The server expects a text part named syrelixId and a file part named img.
        final HttpEntity reqEntity = MultipartEntityBuilder.create().addTextBody("syrelixId", syrelixId.toString()).addBinaryBody("img", file).build();
        final String response = httpClient.postMultiPart(getUsersUrl() + "loteriaEmpresas" + "/" + "image", reqEntity);
        return parseResponse(response, RestOperation.class);
    }

    /**
     * Returns null instead of an empty list when no peña matches the code. get declares
     * HttpException, so HTTP failures reach the caller as checked exceptions.
     */
    public List getInfoSyrelix(final String promo) throws HttpException {
        LoggerService.trace("QuadalioService", "starting getInfoSyrelix()");
        final String response = httpClient.get((getRestUrl() + "loteriaEmpresas" + "/" + promo));
        final SyrelixInfoList quadalio = getGson().fromJson(response, SyrelixInfoList.class);
        if (quadalio.getQuadalio().size() == 0) {
            return null;
        }
        return quadalio.getQuadalio();
    }
}
