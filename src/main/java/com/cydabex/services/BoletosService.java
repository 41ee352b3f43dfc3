/*
 * Sends ticket, play, share, movement, shipping and collection requests to the users and rest
 * URLs, and keeps the stored AllInfo snapshot and a persisted cart in step with the answers. Each
 * public Single factory defers a blocking method and hands its value or throwable to the
 * subscriber. When endPointConfigService allows play geolocation, the play factories instead post
 * an EventGeolocationRequiredToPlay whose callback runs the play. Most play senders take their URL
 * prefix from unfinishPathPrefix, which consumes a one-shot flag. A refresh stores the response,
 * then checks for updates, records closed groups, pages in tickets and migrates old notification
 * keys.
 */
package com.cydabex.services;

import lombok.SneakyThrows;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.Abono;
import com.cydabex.beans.VersionsAndroid;
import com.cydabex.beans.AbonosNotExecutedCached;
import com.cydabex.beans.Administracion;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.AnnualSummary;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletosInfo;
import com.cydabex.beans.CPAndProvinceCheck;
import com.cydabex.beans.CarritoBoletos;
import com.cydabex.beans.Comparticion;
import com.cydabex.beans.ComparticionUsuario;
import com.cydabex.beans.ConstanciaInfo;
import com.cydabex.beans.ConstanciaResult;
import com.cydabex.beans.EndPointFilterEntry;
import com.cydabex.beans.EndPointFilterInfo;
import com.cydabex.beans.ExtraRotulacionInfo;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.GroupClosedMX;
import com.cydabex.beans.Jugada;
import com.cydabex.beans.JugadaDescriptor;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.LoteriaSorteoInfo;
import com.cydabex.beans.MovimientosInfo;
import com.cydabex.beans.Preference;
import com.cydabex.beans.Preferences;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RepeticionJugada;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.SubscribeInfo;
import com.cydabex.beans.UnfinishedPlay;
import com.cydabex.beans.envios.EnvioCasaRequest;
import com.cydabex.beans.envios.EnvioPrice;
import com.cydabex.beans.envios.RecogidaRequest;
import com.cydabex.beans.events.EventConstanciaDatos;
import com.cydabex.beans.events.EventFiltersRefresh;
import com.cydabex.beans.events.EventGeolocationRequiredToPlay;
import com.cydabex.beans.events.EventShowDialogGroupDeletedMX;
import com.cydabex.beans.events.EventStateCitySelected;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.juegos.CombinacionJugada;
import com.cydabex.beans.juegos.CombinacionJugadaDescriptor;
import com.cydabex.beans.juegos.BelreRex;
import com.cydabex.beans.juegos.NumbersBelreRex;
import com.cydabex.beans.juegos.descriptors.CombinacionApuestaDescriptor;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor;
import com.cydabex.beans.quadalio.Participacion;
import com.cydabex.beans.quadalio.ParticipacionMultiple;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.ArchiveInfo;
import com.cydabex.services.analytics.beans.DeleteInfo;
import com.cydabex.services.analytics.beans.PlayInfo;
import com.cydabex.services.analytics.beans.ShareInfo;
import com.cydabex.services.appindexing.AppIndexingInfoManagerService;
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.services.dto.ExceededLimitRestOperation;
import com.cydabex.services.dto.ScannerCodeDTO;
import com.cydabex.services.http.AbstractHttpAllInfoStoreService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpNoContentException;
import com.cydabex.services.http.HttpRefreshBoletosException;
import com.cydabex.services.http.HttpResetContentException;
import com.cydabex.services.http.RestOperationException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.parsers.AllInfoParser;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.services.update.UpdateRequiredException;
import com.cydabex.services.update.UpdateService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.OpenExternalAppUtils;
import com.cydabex.utils.belreRexModifiers.BelreRexUtils;
import com.cydabex.utils.rx.RxUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;

/**
 * The HTTP client, preferences, URLs, JSON helpers and the AllInfo store used throughout are
 * inherited from AbstractHttpAllInfoStoreService, which gets the HTTP client, preferences and
 * location services from the constructor.
 */
public class BoletosService extends AbstractHttpAllInfoStoreService {

    AllInfoParser allInfoParser;
    /**
     * Supplies lottery draw info for quick play. After a lottery-type descriptor play succeeds, it
     * also releases the decimos that were not selected.
     */
    SorteosService sorteosService;
    JuegosService juegosService;
    /**
     * Receives tracking calls for plays, shares, archive and delete, subscriptions, preference
     * changes and logout. Plays are tracked only when they were sent without the unfinish prefix.
     */
    protected AnalyticsService analyticsService;
    /**
     * Pending tickets keyed by id. Entries leave the map when returnBoletoFromDict takes them.
     */
    private final Map pendingBoletos;

    /**
     * Its index is cleared at the start of disconnect, even when no credentials are stored.
     */
    private final AppIndexingInfoManagerService appIndexingService;
    /**
     * Passed to every analytics call, and used to reach the default SharedPreferences in
     * syncPreferences and storeDeletedGroups.
     */
    private final Context context;
    /**
     * For each play factory, its isPlayGeolocationAllowed answer decides whether the play runs at
     * once or waits for the geolocation event's callback.
     */
    private final EndPointConfigService endPointConfigService;
    /**
     * checkUpdateApp2 runs on each AllInfo loaded by refreshAllInfoCore, before the closed-group,
     * paging and preference steps. If it throws, those later steps are skipped.
     */
    private final UpdateService updateService;
    /**
     * Forwards not-executed subscriptions and unvalidated tickets. Both wrappers log and swallow
     * any exception it throws.
     */
    EventsService eventsService;
    /**
     * In-memory copy of the cart. While it is null, the next getCarritoBoletos reloads the cart
     * from preferences. saveCarrito sets it and disconnect resets it to null.
     */
    CarritoBoletos carrito;

    /**
     * One-shot switch set through setNextCallMustSendJugadaPendiente. unfinishPathPrefix reads it
     * and resets it to false, so only the first play request sent afterwards goes to the unfinish/
     * path and skips analytics.
     */
    private boolean nextCallMustSendJugadaPendiente;
    /**
     * Only the public getter and setter read and write it. Nothing else in this class reads it.
     */
    private boolean repaintPending = false;

    /**
     * Used only to reformat play JSON, already produced by toJson2, for debug logs. The request
     * body itself is the compact toJson2 string.
     */
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * All collaborators are injected. pendingBoletos starts empty and carrito starts null, so the
     * cart is read lazily. The pending-play flag starts false, so plays use the normal paths.
     */
    public BoletosService(Context context, PreferencesService preferencesService,
                          SorteosService sorteosService, AllInfoParser allInfoParser,
                          AnalyticsService analyticsService, HttpClientService httpClientService,
                          LocationService locationService, JuegosService juegosService,
                          AppIndexingInfoManagerService appIndexingInfoManagerService, UpdateService updateService, EndPointConfigService endPointConfigService, EventsService eventsService) {
        super(httpClientService, preferencesService, locationService);
        this.context = context;
        this.sorteosService = sorteosService;
        this.allInfoParser = allInfoParser;
        this.analyticsService = analyticsService;
        this.juegosService = juegosService;
        this.pendingBoletos = new HashMap();
        this.appIndexingService = appIndexingInfoManagerService;
        this.updateService = updateService;
        this.endPointConfigService = endPointConfigService;
        this.eventsService = eventsService;
    }

    /**
     * Builds the URL without making a request. The year string is appended after year= exactly as
     * passed.
     */
    public String buildPdfResumenAnualUrl(String year) {
        LoggerService.logTrace("SERVICE", "starting obtenerPDFResumenAnual()");
        return getUsersUrl() + "movimientos/summary/pdf?year=" + year;
    }

    @SneakyThrows
    public Administracion fillAdminEnvioPrice(Administracion administracion, String provinciaEnvio) {
        LoggerService.logTrace("SERVICE", "starting getAdminWithEnvio()");
        OpenExternalAppUtils open = OpenExternalAppUtils.INSTANCE;
        String idEncoded = open.urlEncode(administracion.getId());
        String provinciaEncoded =open.urlEncode(provinciaEnvio);

        // If encoding the id yields an empty string, the raw id goes into the path instead. The
        // province below gets the same fallback.
        if (idEncoded.isEmpty()) {
            idEncoded = administracion.getId();
        }

        if (provinciaEncoded.isEmpty()) {
            provinciaEncoded = provinciaEnvio;
        }

        String response = getHttpClientService().get(getUsersUrl() + "envioCasa/" + idEncoded + "?provinciaEnvio=" + provinciaEncoded);

        EnvioPrice envioPrice = parseResponse(response, EnvioPrice.class);

        administracion.setEnvioPrice(envioPrice);
        return administracion;
    }

    /**
     *  Devuelve información del administrador
     *  de loterías indicado en el parámetro
     */
    public Administracion fetchAdministracion(String adminId){
        // Uses the rest URL rather than the users URL. Network and parse failures are both caught
        // and logged, so the caller gets null instead of an exception and must check for it.
        LoggerService.logTrace("SERVICE","starting getAdministracion()");
        Administracion admin = null;
        try{
            String json = getHttpClientService().get(getRestUrl() + "admins/" + adminId);
            admin = getGson().fromJson(json,Administracion.class);
        }catch (Exception e){
            LoggerService.logError("SERVICE","Error al obtener la administracion: " + adminId + " " + e.getMessage());
            admin =null;
        }

        return admin;
    }

    /**
     * Fills the price on each element in place, one request per administration in list order, and
     * returns the same list. An empty list makes no request. A failure on one element propagates
     * and leaves the earlier elements already filled.
     */
    public List fillAdministracionesEnvio(List administraciones, String provinciaEnvio) {
        LoggerService.logTrace("SERVICE", "starting getAdministracionesWithEnvio()");
        for (Object item : administraciones) {
            Administracion administracion = (Administracion) item;
            fillAdminEnvioPrice(administracion, provinciaEnvio);

        }

        return administraciones;
    }

    /**
     * Reads the snapshot from the inherited store without making any request. refreshAllInfoCore
     * and the fetch and edit methods are what change it.
     */
    public AllInfo getAllInfoSaved2() {
        LoggerService.logTrace("SERVICE", "starting getAllInfoSaved()");
        return getAllInfoStore().getAllInfo();
    }

    /** The same stored AllInfo as getAllInfoSaved2(), under the names most screens call it by. */
    public AllInfo getAllInfoSaved() {
        return getAllInfoSaved2();
    }

    public AllInfo getAllInfo() {
        return getAllInfoSaved2();
    }

    /**
     * GETs boletos/{id} and parses a Boleto. Unlike fetchMasBoletos, it leaves the stored snapshot
     * untouched.
     */
    @SneakyThrows
    public Boleto getBoletoFromServer(long id) {
        LoggerService.logTrace("SERVICE", "starting getBoletoFromServer()");
        String url = getUsersUrl() + "boletos/" + id;
        String response = getHttpClientService().get(url);
        return parseResponse(response, Boleto.class);
    }

    /** The Android versions the service no longer supports; asked before login, so anonymously. */
    public VersionsAndroid getVersionsAndroid() throws HttpException {
        LoggerService.logTrace("SERVICE", "starting getVersionsAndroid()");
        String response = getHttpClientService().getAnonymous(getUsersUrl() + "versions/android");
        return parseResponse(response, VersionsAndroid.class);
    }

    /**
     * Fetches a fresh ticket and caches its HTML in preferences under the ticket id. The stored
     * AllInfo is left as it was.
     */
    public Boleto getBoletoSavingHtml(long id) {
        LoggerService.logTrace("SERVICE", "starting getBoletoSavingHml()");
        Boleto boleto = getBoletoFromServer(id);
        getPreferencesService().setBoletoHtml(boleto.getId(), boleto.getBoletoHtml());

        return boleto;
    }

    /**
     * Returns the cached cart if there is one. Otherwise it rebuilds the cart from the JSON that
     * saveCarrito left in preferences: no saved JSON gives a new empty cart, and parsed JSON
     * becomes the cache.
     */
    public CarritoBoletos getCarritoBoletos() {
        LoggerService.logTrace("SERVICE", "starting getCarritoBoletosSaved()");
        if (carrito != null ) {
            return carrito;
        }

        String carritoJson = getPreferencesService().getCarritoBoletosJson();
        // The new empty cart is cached but not written to preferences. It is persisted only when a
        // later change goes through saveCarrito.
        if (carritoJson == null) {
            carrito = new CarritoBoletos();
            return carrito;
        }

        try{
            if (false) {
                throw (HttpException) null;
            }
            carrito = parseResponse(carritoJson, CarritoBoletos.class);
        }catch (HttpException e){
            // A parse failure returns a new empty cart without caching it, so the next call tries
            // to parse again.
            return new CarritoBoletos();
        }

        return carrito;

    }

    /**
     * The query string is appended verbatim after '?', so the caller must pass it already formed.
     */
    @SneakyThrows
    public RestOperation getPspResponse2(String queryString) {
        LoggerService.logTrace("SERVICE", "starting getPspResponse()");
        LoggerService.INSTANCE.logDebug("SERVICE", "getPspResponse");

        String response = getHttpClientService().get(getUsersUrl() + "movimientos/pspResponse?" + queryString);
        return parseResponse(response, RestOperation.class);
    }

    /**
     * Nothing is sent until subscription. The Single then emits the server message returned by
     * recoger, or the ServiceException or RestOperationException it throws.
     */
    public Single getRecogerRequestSingle(final List boletos, final boolean anulacion) {
        LoggerService.logTrace("SERVICE", "starting getRecogerRequestSingle()");

        return Single.create(singleSubscriber -> recogerAndNotify(boletos, anulacion, singleSubscriber));

    }

    /**
     * Loads one page of the user's tickets starting at offset start, optionally restricted to a
     * group. For example, start 20 with group 7 gives boletos/me plus the filter path plus
     * ?firstResult=20&groupId=7.
     */
    @SneakyThrows
    public BoletosInfo fetchMasBoletos(final int start, FilterDescriptor filtroDescriptor, GroupInfoBase groupInfo) {
        LoggerService.logTrace("SERVICE", "starting obtenerMasBoletos()");
        LoggerService.INSTANCE.logDebug("SERVICE", "Obteniendo mas boletos desde la posicion " + start);

        String url = getUsersUrl() + "boletos/me" + filtroDescriptor.getUrlPath() + "?firstResult=" + start;
        if (groupInfo != null) {
            url = url + "&groupId=" + groupInfo.getId();
        }

        String response = getHttpClientService().get(url);

        BoletosInfo nBoletos = parseResponse(response, BoletosInfo.class);

        if (Filtro.TODO.equals(filtroDescriptor.getFiltro()) || Filtro.PROXIMOS.equals(filtroDescriptor.getFiltro())) {
            if (groupInfo == null) {
                getAllInfoStore().addBoletos(nBoletos.getBoletos());
            }
        }

        return nBoletos;
    }

    /**
     * Deferred lookup of one ticket by id. It emits the parsed Boleto or the failure from
     * getBoletoFromServer.
     */
    public Single getSingleBoletoRetriever(final long id) {
        LoggerService.logTrace("SERVICE", "starting getSingleBoletoRetriever()");

        return Single.create(singleSubscriber -> getBoletoAndNotify(id, singleSubscriber));
    }

    /**
     * Deferred fetchMasBoletos. The store append described there happens on subscription, not when
     * the Single is built.
     */
    public Single fetchMasBoletosSingle(final int start, final FilterDescriptor filtroDescriptor, final GroupInfoBase groupInfo) {
        LoggerService.logTrace("SERVICE", "starting obtenerMasBoletosSingle()");

        return Single.create( singleSubscriber -> fetchMasBoletosAndNotify(start, filtroDescriptor, groupInfo, singleSubscriber));

    }

    /**
     * Goes through getCarritoBoletos, so it may load the cart from preferences first.
     */
    public int getSizeCarrito() {
        LoggerService.logTrace("SERVICE", "starting getSizeCarrito()");

        return getCarritoBoletos().getBoletos().size();
    }

    /**
     * Loads the next page of movements, using the number already stored as the offset, and appends
     * a non-empty page to the store.
     */
    @SneakyThrows
    public List fetchMasMovimientos() {
        LoggerService.logTrace("SERVICE", "starting obtenerMasMovimientos()");

        int start = getAllInfoSaved2().getMovimientos().size();
        LoggerService.INSTANCE.logDebug("SERVICE", "Obteniendo mas movimientos desde la posicion " + start);

        String json = getHttpClientService().get(getUsersUrl() + "movimientos/me?firstResult=" + start);

        MovimientosInfo nMovimientos = parseResponse(json, MovimientosInfo.class);

        if (!nMovimientos.getMovimientos().isEmpty()) {
            getAllInfoStore().addMovimientos(nMovimientos.getMovimientos());
        } else {
            // An empty page means the stored list is complete, so the total is lowered to the
            // stored count and persisted. For example, with 40 stored against a total of 55, the
            // total becomes 40.
            AllInfo allInfoSaved = getAllInfoStore().getAllInfo();
            if (allInfoSaved != null) {
                allInfoSaved.setTotalMovimientos(allInfoSaved.getMovimientos().size());
                getAllInfoStore().persistAllInfo(allInfoSaved);
            }
        }


        return nMovimientos.getMovimientos();
    }

    public SorteosService getSorteosService() {
        LoggerService.logTrace("SERVICE", "starting getSorteosService()");

        return sorteosService;
    }

    /**
     * Deferred fetchMasMovimientos. The cast only narrows the lambda argument to SingleSubscriber.
     */
    public Single fetchMasMovimientosSingle() {
        LoggerService.logTrace("SERVICE", "starting obtenerMasMovimientosSingle()");

        return Single.create(e -> fetchMasMovimientosAndNotify((SingleSubscriber) e));

    }

    /**
     * The result goes out on the default EventBus as EventFiltersRefresh, not as a return value. A
     * null or empty filter info still posts an event, carrying an empty list.
     */
    @SneakyThrows
    public void loadTicketFiltersUSA() {
        LoggerService.logTrace("SERVICE", "starting getTicketFiltersUSA()");

        List<FilterDescriptor> filtros = new ArrayList<>();
        FilterDescriptor filtroDescriptor;
        String url = getUsersUrl() + "boletos/me/filters";

        EndPointFilterInfo filterInfos =
                parseResponse(getHttpClientService().get(url), EndPointFilterInfo.class);
        if (filterInfos != null && !filterInfos.filters.isEmpty()) {
            for (EndPointFilterEntry filterEntry : filterInfos.filters) {
                filtroDescriptor = new FilterDescriptor(filterEntry);
                filtros.add(filtroDescriptor);
            }
        }

        EventBus.getDefault().post(new EventFiltersRefresh(filtros));

    }

    /**
     * Returns the parsed summary for the given year. Nothing is stored.
     */
    @SneakyThrows
    public AnnualSummary fetchResumenAnual(String year) {
        LoggerService.logTrace("SERVICE", "starting obtenerResumenAnual()");

        String json = getHttpClientService().get(getUsersUrl() + "movimientos/summary?year=" + year);
        return parseResponse(json, AnnualSummary.class);
    }

    /**
     * Deferred quadalio participation. The request may wait for the geolocation callback; see
     * participarQuadalioWithGeolocation.
     */
    public Single participarQuadalioSingle(final ArrayList participaciones) {
        LoggerService.logTrace("SERVICE", "starting participarQuadalioSingle()");

        return Single.create(e -> participarQuadalioWithGeolocation(participaciones, e));
    }

    /**
     * Posts a SubscribeInfo for the ticket and returns the parsed RestOperation without checking
     * isOk, so the caller must inspect the outcome.
     */
    @SneakyThrows
    public RestOperation subscribeBoleto(Boleto boleto, boolean aleatoria, boolean recompartir, List abonoDays, Double jackpotMinAmount) {
        LoggerService.logTrace("SERVICE", "starting abonar()");

        LoggerService.INSTANCE.logDebug("SERVICE", "Abonandose a boleto " + boleto.getId());

        SubscribeInfo subsInfo = new SubscribeInfo();
        subsInfo.setAleatorio(aleatoria);
        subsInfo.setRecompartir(recompartir);
        // Days are sent only when the list is non-empty; null or empty leaves the SubscribeInfo
        // default. The minimum jackpot amount is always set, null included.
        if (abonoDays != null && !abonoDays.isEmpty()) {
            subsInfo.setAbonoDays(abonoDays);
        }

        subsInfo.setAbonoMinJackpotAmount(jackpotMinAmount);
        String json = toJson2(subsInfo);

        String responseJson = getHttpClientService().postJson(getUsersUrl() + "boleto/" + boleto.getId() + "/subscribe", json);
        LoggerService.INSTANCE.logDebug("SERVICE", "response del abono " + responseJson);

        RestOperation responseData = parseResponse(responseJson, RestOperation.class);

        // The subscribe event is tracked whatever the server answered, as long as the request and
        // the parse did not throw.
        analyticsService.trackSubscribe(context, new com.cydabex.services.analytics.beans.SubscribeInfo(
                true,
                boleto.getSorteo().getJuego(),
                "subscribe")
        );

        return responseData;
    }

    public boolean isRepaintPending() {
        LoggerService.logTrace("SERVICE", "starting isRepaintPending()");

        return repaintPending;
    }

    /**
     * Deferred quick play for a draw, optionally for a group. See quickPlayJugada for how the bet
     * is chosen.
     */
    public Single quickPlaySingle(final ProximoSorteo sorteo, final GroupInfoBase groupInfo) {
        LoggerService.logTrace("SERVICE", "starting quickPlaySingle()");

        return Single.create(e -> quickPlayWithGeolocation(sorteo, groupInfo, e));
    }

    /**
     * Loads or reuses the cart, adds the ticket and saves, which refreshes both the cache and the
     * preferences JSON.
     */
    public void addBoletoToCarrito(Boleto boleto) {
        LoggerService.logTrace("SERVICE", "starting addBoletoToCarrito()");

        CarritoBoletos carritoBoletos = getCarritoBoletos();
        carritoBoletos.addBoleto(boleto);
        saveCarrito(carritoBoletos);
    }

    /**
     * Sends the Jugada with bet validation enabled and an optional share.
     */
    public JugadaInfo jugar(Jugada jugada, Comparticion com) throws RestOperationException {
        LoggerService.logTrace("SERVICE", "starting jugar()");

        return playJugada(jugada, com, false);
    }

    /**
     * Sends only the ticket ids. The anulacion flag chooses whether the cart is emptied on
     * success; see sendRecogida.
     */
    public String recoger(List boletos, boolean anulacion) throws ServiceException, RestOperationException {
        LoggerService.logTrace("SERVICE", "starting recoger()");

        RecogidaRequest recogidaRequest = new RecogidaRequest();
        recogidaRequest.setBoletoIds(extractBoletoIds(boletos));

        return sendRecogida(recogidaRequest, anulacion);
    }

    /**
     * After the geolocation check, the string is sent as the scanner code of playScannerCode.
     */
    public Single almacenarEnAlmanaqueSingle(final String str) {
        LoggerService.logTrace("SERVICE", "starting almacenarEnAlmanaqueSingle()");

        return Single.create(e -> scanCodeWithGeolocation(str, e));

    }

    /**
     * Passes isAbonoGenerated as false, so the bet count is the combination's size and the bets
     * are validated. The numApuestas value 0 is not used on that path.
     */
    public JugadaInfo jugarCombinacion(List sorteos, CombinacionJugada combinacion, String loteriaId, boolean aleatoria, boolean recompartir, boolean depreciable, boolean reserve, double precio, double precioUnitario, Comparticion comparticion, GroupInfoBase groupInfo, boolean isQuickPlay, List actionsOnWin, Double minJackpotAmount) throws RestOperationException {
        LoggerService.logTrace("SERVICE", "starting jugar()");

        return buildJugadaAndPlay(sorteos, combinacion, loteriaId, aleatoria, recompartir, depreciable, reserve, precio, precioUnitario, comparticion, groupInfo, isQuickPlay, false, 0, actionsOnWin, minJackpotAmount);
    }

    /**
     * Archives through a session form POST carrying the id. Only an ok result archives the ticket
     * in the store and tracks it; otherwise the server message is thrown as ServiceException and
     * the store is unchanged.
     */
    @SneakyThrows
    public void archivar(Boleto boleto) throws ServiceException {
        LoggerService.logTrace("SERVICE", "starting archivar()");

        LoggerService.INSTANCE.logDebug("SERVICE", "archivando boleto " + boleto.getId());
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", boleto.getId().toString());
        RestOperation result = parseResponse(getHttpClientService().postFormWithSession(getUsersUrl() + "archivar", params), RestOperation.class);
        if (result.isOk()) {
            getAllInfoStore().archiveBoleto(boleto);
            analyticsService.trackArchive(context, new ArchiveInfo(boleto.getSorteo().getJuego(), true));

        } else {
            throw new ServiceException(result.getMessage());
        }
    }

    /**
     * Builds the Jugada and plays it. isAbonoGenerated both picks the bet count and skips
     * validation.
     */
    public JugadaInfo buildJugadaAndPlay(List sorteosId, CombinacionJugada nApuestas, String loteriaId, boolean aleatoria, boolean recompartir, boolean almanaque, boolean reserve, double precio, double precioUnitario, Comparticion comparticion, GroupInfoBase groupInfo, boolean isQuickPlay, boolean isAbonoGenerated, int numApuestas, List actionsOnWin, Double minJackpotAmount) throws RestOperationException {
        LoggerService.logTrace("SERVICE", "starting jugar()");

        // A subscription-generated play uses numApuestas as given, for example 3 even if the
        // combination holds 5 bets. Any other play counts the combination's bets, giving 5.
        int nApuestasR = isAbonoGenerated ? numApuestas : nApuestas.getApuestas().size();
        return playJugada(new Jugada(sorteosId, loteriaId, nApuestasR, precio, precioUnitario, reserve, almanaque, aleatoria, recompartir, nApuestas, groupInfo, isQuickPlay, actionsOnWin, minJackpotAmount), comparticion, isAbonoGenerated);
    }

    /**
     * Foreground refresh. It may return null when the server reports no content; see
     * refreshAllInfoCore.
     */
    public AllInfo refreshAllInfo() throws HttpRefreshBoletosException, UpdateRequiredException {
        return refreshAllInfoCore(false);
    }

    /**
     * DELETEs boletos/{id}. On ok it removes the ticket from the store and tracks the delete;
     * otherwise it throws ServiceException with the server message.
     */
    @SneakyThrows
    public void borrar(Boleto boleto) throws ServiceException {
        LoggerService.logTrace("SERVICE", "starting borrar()");

        LoggerService.INSTANCE.logDebug("SERVICE", "borrando boleto " + boleto.getId());
        RestOperation result = parseResponse(getHttpClientService().delete(getUsersUrl() + "boletos/" + boleto.getId()), RestOperation.class);
        if (result.isOk()) {
            getAllInfoStore().deleteBoleto(boleto);
            analyticsService.trackDelete(context, new DeleteInfo(boleto.getSorteo().getJuego()));

        } else {
            throw new ServiceException(result.getMessage());
        }
    }

    /**
     * Plays without a share and not as a quick play.
     */
    public JugadaInfo jugarJugada(List sorteosId, CombinacionJugada nApuestas, String loteriaId, boolean aleatoria, boolean recompartir, boolean almanaque, boolean reserve, double precio, double precioUnitario, GroupInfoBase groupInfo, List actionsOnWin, Double minJackpotAmount) throws RestOperationException {
        LoggerService.logTrace("SERVICE", "starting jugar()");

        return jugarCombinacion(sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, null, groupInfo, false, actionsOnWin, minJackpotAmount);
    }

    /**
     * Fetches all-info, makes it the stored snapshot and runs the follow-up steps. It returns the
     * new snapshot, or null on a no-content answer. Any HttpException becomes an
     * HttpRefreshBoletosException carrying the snapshot still stored.
     */
    public AllInfo refreshAllInfoCore(boolean toBackground) throws HttpRefreshBoletosException, UpdateRequiredException {
        LoggerService.logTrace("SERVICE", "starting refreshAllInfo()");

        try {
            String response;

            try {
                if (false) {
                    throw (HttpNoContentException) null;
                }
                if (false) {
                    throw (HttpResetContentException) null;
                }
                // With stored credentials it asks for the user's v2 all-info, and the background
                // form adds lastUpdate=0. Without credentials it asks for the public common
                // all-info. The current snapshot goes to getWithInfo in both cases.
                if (getPreferencesService().hasCredentials()) {
                    String allInfoUrl = "";
                    if (toBackground) {
                        allInfoUrl = getUsersUrl() + "allinfo/v2?lastUpdate=0";
                    } else {
                        allInfoUrl = getUsersUrl() + "allinfo/v2";
                    }
                    response = getHttpClientService().getWithInfo(allInfoUrl, getAllInfoSaved2());
                } else {
                    response = getHttpClientService().getWithInfo(getRestUrl() + "allinfo/common", getAllInfoSaved2());

                }
            } catch (HttpNoContentException e) {
                // No content: the stored snapshot is kept, more tickets may still be paged in, and
                // null is returned. refreshOrObtainStoredAndNotify turns that null into the stored
                // snapshot.
                LoggerService.INSTANCE.logDebug("SERVICE", "NO CONTENT IN ALLINFO");
                fetchRemainingBoletos(getAllInfoSaved2());
                return null;
            } catch (HttpResetContentException e) {
                LoggerService.INSTANCE.logDebug("SERVICE", "RESET CONTENT IN ALLINFO");
                // Reset content: the store is cleared first, and the exception's body is processed
                // below as a full response.
                getAllInfoStore().clearAllInfo();
                response = e.getContent();
            }


            // A null body, for example from a reset that carried none, becomes an HttpException
            // and so an HttpRefreshBoletosException.
            if (response == null) {
                throw new HttpException("Respuesta del servidor incorrecta");
            } else {
                // The store is loaded first so that the later steps see the new data. An
                // UpdateRequiredException from the update check is not an HttpException, so it
                // leaves this method directly and the remaining steps are skipped.
                AllInfo nAllInfo = getAllInfoStore().loadAllInfo(response);
                updateService.checkUpdateApp2(nAllInfo);
                storeDeletedGroups(nAllInfo);
                fetchRemainingBoletos(nAllInfo);
                // Runs last and may send a PUT of preferences; see syncPreferences.
                syncPreferences(nAllInfo);
                return nAllInfo;
            }
        } catch (HttpException e) {
            // The wrapped exception carries whatever the store holds, so callers such as
            // refreshOrObtainStoredAndNotify can fall back to it.
            LoggerService.logError("SERVICE", "Error al obtener la respuesta del servidor");
            LoggerService.INSTANCE.logException("SERVICE", e);
            throw new HttpRefreshBoletosException(getAllInfoStore().getAllInfo(), e);
        }

    }

    /**
     * Deletes all archived tickets on the server. On ok it tracks a delete with no game and then
     * drops the tickets from the store.
     */
    @SneakyThrows
    public void deleteArchivedBoletos() throws ServiceException {
        LoggerService.logTrace("SERVICE", "starting borrarTodos()");

        LoggerService.INSTANCE.logDebug("SERVICE", "borrando todos los boletos");
        RestOperation result = parseResponse(getHttpClientService().delete(getUsersUrl() + "boletos/archived"), RestOperation.class);
        if (result.isOk()) {
            analyticsService.trackDelete(context, new DeleteInfo(null));

            getAllInfoStore().deleteArchivedBoletos();
        } else {
            throw new ServiceException(result.getMessage());
        }
    }

    public Single refreshAllInfoSingle() {
        return refreshAllInfoSingleOf(false);
    }

    /**
     * Sends idBoleto, name and, when given, almanaquePrecio as JSON in a PUT. On ok the passed
     * Boleto is changed in place and the whole stored snapshot is persisted; otherwise it throws
     * ServiceException with the server message.
     */
    @SneakyThrows
    public void changeBoletoName(Boleto boleto, String newName, Double precio) throws ServiceException {
        LoggerService.logTrace("SERVICE", "starting cambiaNombre()");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("idBoleto", boleto.getId());
        params.put("name", newName);
        // A null price leaves almanaquePrecio out of the body and the local price untouched.
        if (precio != null) {
            params.put("almanaquePrecio", precio);
        }

        String json = toJson2(params);

        LoggerService.INSTANCE.logDebug("SERVICE", "Change boleto name: " + json);

        RestOperation result = parseResponse(getHttpClientService().put(getUsersUrl() + "boletos", json), RestOperation.class);
        if (result.isOk()) {
            boleto.setDescNombre(newName);
            if (precio != null) {
                boleto.setPrecio(precio);
            }

            AllInfo allInfoSaved = getAllInfoSaved2();
            getAllInfoStore().persistAllInfo(allInfoSaved);
        } else {
            throw new ServiceException(result.getMessage());
        }
    }

    public Single jugarLoteriaSingle(final JugadaLoteria jugadaLoteria) {
        LoggerService.logTrace("SERVICE", "starting jugarLoteriaSingle()");

        return Single.create(e -> jugarLoteriaWithGeolocation(jugadaLoteria, e));

    }

    /**
     * Deferred refreshAllInfoCore. It emits the result, null included, or any throwable.
     */
    public Single refreshAllInfoSingleOf(final boolean toBackground) {
        LoggerService.logTrace("SERVICE", "starting refreshAllInfoSingle()");

        return Single.create(e -> refreshAllInfoAndNotify(toBackground, e));

    }

    /**
     * Posts the raw papeleta JSON and returns the parsed RestOperation without checking isOk.
     */
    @SneakyThrows
    public RestOperation canjearPapeleta(String papeletaJson) {
        LoggerService.logTrace("SERVICE", "starting canjearPapeleta()");

        LoggerService.INSTANCE.logDebug("SERVICE", "Canjeando la papeleta: " + papeletaJson);
        String responseJson = getHttpClientService().postJson(getUsersUrl() + "papeletas", papeletaJson);
        LoggerService.INSTANCE.logDebug("SERVICE", "El servidor devuelve: " + responseJson);
        return parseResponse(responseJson, RestOperation.class);
    }

    public Single jugarSingle(final List sorteosId, final CombinacionJugada nApuestas, final String loteriaId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final boolean reserve, final double precio, final double precioUnitario, final Comparticion comparticion, final GroupInfoBase groupInfo, final boolean isQuickPlay, final List actionsOnWin, final Double minJackpotAmount) {
        LoggerService.logTrace("SERVICE", "starting jugarSingle()");

        return Single.create(e -> playCombinacionWithGeolocation(sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, comparticion, groupInfo, isQuickPlay, actionsOnWin, minJackpotAmount, e));

    }

    /**
     * Deferred refresh that falls back to stored data; see refreshOrObtainStoredAndNotify.
     */
    public Single refreshAllInfoSingleOrObtainStored() {
        LoggerService.logTrace("SERVICE", "starting refreshAllInfoSingleOrObtainStored()");

        return Single.create(e -> refreshOrObtainStoredAndNotify(e));

    }

    public Single canjearPapeletaSingle(final String papeletaJson) {
        LoggerService.logTrace("SERVICE", "starting canjearPapeletaSingle()");

        return Single.create(e -> canjearPapeletaAndNotify(papeletaJson, e));
    }

    public Single jugarSingleJugada(final List sorteosId, final CombinacionJugada nApuestas, final String loteriaId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final boolean reserve, final double precio, final double precioUnitario, final GroupInfoBase groupId, final List actionsOnWin, final Double minJackpotAmount) {
        LoggerService.logTrace("SERVICE", "starting jugarSingle()");

        return Single.create(e -> playJugadaWithGeolocation(sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, groupId, actionsOnWin, minJackpotAmount, e));
    }

    /**
     * Refreshes only the states list, from the public common all-info. The response is parsed but
     * not loaded as the snapshot; only its states are written into the store and returned.
     */
    public List refreshStates() throws HttpRefreshBoletosException {
        LoggerService.logTrace("SERVICE", "starting refreshStates()");

        try {
            String response;

            try {
                if (false) {
                    throw (HttpNoContentException) null;
                }
                if (false) {
                    throw (HttpResetContentException) null;
                }
                response = getHttpClientService().getWithInfo(getRestUrl() + "allinfo/common", getAllInfoSaved2());
            } catch (HttpNoContentException e) {
                // No content returns null after paging tickets, as in refreshAllInfoCore.
                LoggerService.INSTANCE.logDebug("SERVICE", "NO CONTENT IN ALLINFO");
                fetchRemainingBoletos(getAllInfoSaved2());
                return null;
            } catch (HttpResetContentException e) {
                LoggerService.INSTANCE.logDebug("SERVICE", "RESET CONTENT IN ALLINFO");
                // A reset clears the whole store. Afterwards only the states from the reset body
                // are written back.
                getAllInfoStore().clearAllInfo();
                response = e.getContent();
            }


            if (response == null) {
                throw new HttpException("Respuesta del servidor incorrecta");
            } else {
                AllInfo nAllInfo = getAllInfoStore().parseAllInfo(response);
                getAllInfoStore().updateStates(nAllInfo.getEndPoint().getStates());
                return nAllInfo.getEndPoint().getStates();
            }
        } catch (HttpException e) {
            LoggerService.logError("SERVICE", "Error al obtener la respuesta del servidor");
            LoggerService.INSTANCE.logException("SERVICE", e);
            throw new HttpRefreshBoletosException(getAllInfoStore().getAllInfo(), e);
        }
    }

    /**
     * Deferred descriptor play with extra rotulacion info; see
     * playDescriptorWithInfoOrRequestLocation.
     */
    public Single jugarSingleDescriptor(final List sorteosId, final CombinacionJugadaDescriptor combinacion, String gameId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final double precio, Comparticion comparticion, final GroupInfoBase groupInfo, final ExtraRotulacionInfo extra, final List actionOnWins, final Double minJackpotAmount) {
        LoggerService.logTrace("SERVICE", "starting jugarSingleDescriptor()");

        return Single.create(e -> playDescriptorWithInfoOrRequestLocation(sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupInfo, extra, actionOnWins, minJackpotAmount, e));
    }

    /**
     * Clears only the stored snapshot. Unlike disconnect, it leaves credentials, cart and games in
     * place.
     */
    public void removeAllInfo() {
        LoggerService.logTrace("SERVICE", "starting removeAllInfo()");

        getAllInfoStore().clearAllInfo();
    }

    /**
     * Same as jugarSingleDescriptor without extra info, which reaches jugarDescriptor as null.
     */
    public Single jugarSingleDescriptorNoInfo(final List sorteosId, final CombinacionJugadaDescriptor combinacion, final String loteriaId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final double precio, final Comparticion comparticion, final GroupInfoBase groupInfo, final List actionOnWins, final Double minJackpotAmount) {
        LoggerService.logTrace("SERVICE", "starting jugarSingleDescriptor()");

        return Single.create(e -> playDescriptorOrRequestLocation(sorteosId, combinacion, loteriaId, aleatoria, recompartir, almanaque, precio, comparticion, groupInfo, actionOnWins, minJackpotAmount, e));

    }

    /**
     * Loads or reuses the cart, removes the ticket and saves the cart back to the cache and
     * preferences.
     */
    public void removeBoletoFromCarrito(Boleto boleto) {
        LoggerService.logTrace("SERVICE", "starting removeBoletoToCarrito()");

        CarritoBoletos carritoBoletos = getCarritoBoletos();
        carritoBoletos.removeBoleto(boleto);
        saveCarrito(carritoBoletos);
    }

    /**
     * Deferred repeat of a ticket's play on other draws. It may wait for the geolocation callback.
     */
    public Single repetirJugadaSingle(final Boleto boleto, final List sorteosIds, final String loteriaId, final boolean aleatoria, final boolean recompartir, final double precio, final Long groupId) {
        LoggerService.logTrace("SERVICE", "starting repetirJugadaSingle()");

        return Single.create(e -> repeatBoletoWithGeolocation(boleto, sorteosIds, loteriaId, aleatoria, recompartir, precio, groupId, e));

    }

    /**
     * Asks the public delivery endpoint whether a postal code matches a province and returns the
     * parsed check. The province is URL-encoded.
     */
    @SneakyThrows
    public CPAndProvinceCheck checkProvinciaAndCP(String cp, String provincia) {
        LoggerService.logTrace("SERVICE", "starting checkProvinciaAndCP()");
        String json = getHttpClientService().get(getRestUrl() + "delivery/checkCp?cp=" + cp + "&province=" + OpenExternalAppUtils.INSTANCE.urlEncode(provincia));
        return parseResponse(json, CPAndProvinceCheck.class);
    }

    /**
     * Takes the ticket out of the map, so a second call with the same id returns null, as does an
     * id that was never added.
     */
    public Boleto returnBoletoFromDict(Long id) {
        LoggerService.logTrace("SERVICE", "starting returnBoletoFromDict()");

        return (Boleto) pendingBoletos.remove(id);
    }

    /**
     * Reads all unfinished plays, marks each one finished with an empty PUT, then empties the
     * snapshot's list and persists it.
     */
    @SneakyThrows
    public void cleanUnrecoveredPlays() {
        LoggerService.logTrace("SERVICE", "starting cleanUnrecoveredPlays()");

        String url = getUsersUrl() + "unfinish/all";

        String json = getHttpClientService().get(url);

        Type type = new TypeToken<ArrayList<UnfinishedPlay>>() {
        }.getType();
        List<UnfinishedPlay> unfinishedPlays = getGson().fromJson(json, type);

        // The PUTs run one after another. If one throws, the rest are not sent and the stored list
        // is not cleared. An empty list sends nothing but still clears and persists.
        for (UnfinishedPlay play : unfinishedPlays) {
            String response = getHttpClientService().put(getUsersUrl() + "unfinish/finished/" + play.getId(), "");
            LoggerService.INSTANCE.logDebug("SERVICE", response);
        }
        AllInfo allInfoSaved = getAllInfoSaved2();
        allInfoSaved.setUnfinishedPlays(new ArrayList<UnfinishedPlay>());
        getAllInfoStore().persistAllInfo(allInfoSaved);
    }

    /**
     * GETs the boleto's notifproof resource. Only a non-ok result throws ServiceException; an ok
     * result returns nothing.
     */
    @SneakyThrows
    public void sendConstanciaByEmail(long boletoId) throws ServiceException {
        LoggerService.logTrace("SERVICE", "sendConstanciaByEmail");

        String json = getHttpClientService().get(getUsersUrl() + "boleto/" + boletoId + "/notifproof");
        LoggerService.INSTANCE.logDebug("SERVICE", "El servidor devuelve: " + json);
        RestOperation result = parseResponse(json, RestOperation.class);
        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
    }

    /**
     * Builds the share with createComparticion and posts it. It tracks the share only on ok, and
     * otherwise throws ServiceException with the server message.
     */
    @SneakyThrows
    public RestOperation compartir(Boleto boleto, List amigos, String mensajePrivado, double precio, boolean recompartir, boolean publico, String juego, GroupInfoBase groupInfo) throws ServiceException {
        LoggerService.logTrace("SERVICE", "starting compartir()");

        Comparticion com = createComparticion(boleto, amigos, mensajePrivado, precio, recompartir, publico, juego, groupInfo);
        String json = toJson2(com);

        LoggerService.INSTANCE.logDebug("SERVICE", "Compartir: " + json);

        String responseJson = getHttpClientService().postJson(getUsersUrl() + "compartir", json);
        RestOperation responseData = parseResponse(responseJson, RestOperation.class);

        if (responseData.isOk()) {
            analyticsService.trackShare(context, new ShareInfo(com, "share"));

            return responseData;
        } else {
            throw new ServiceException(responseData.getMessage());
        }

    }

    /**
     * Deferred constancia request, built from the selected state and city and the entered data.
     */
    public Single sendConstanciaDataSingle(final Long boletoId, final EventStateCitySelected stateAndCitySelected, final EventConstanciaDatos constanciaDatos) {
        LoggerService.logTrace("SERVICE", "starting sendConstanciaDataSingle()");

        return Single.create(e -> sendConstanciaAndNotify(boletoId, stateAndCitySelected, constanciaDatos, e));
    }

    /**
     * Deferred compartir. It emits the ok RestOperation or the thrown ServiceException.
     */
    public Single compartirObservable(final Boleto boleto, final List amigos, final String mensajePrivado, final double precio, final boolean recompartir, final boolean publico, final String juego, final GroupInfoBase groupInfo) {
        LoggerService.logTrace("SERVICE", "starting compartirObservable()");

        return Single.create(e -> compartirAndNotify(boleto, amigos, mensajePrivado, precio, recompartir, publico, juego, groupInfo, e));

    }

    /**
     * Deferred request for the constancia email. It emits the parsed RestOperation without
     * checking it.
     */
    public Single sendConstanciaEmailSingle(final long boletoId) {
        LoggerService.logTrace("SERVICE", "starting sendConstanciaEmailSingle()");

        return Single.create(e -> sendConstanciaEmailAndNotify(boletoId, e));
    }

    /**
     * Builds the share that compartir sends. Each friend gets an equal percentage of the ticket's
     * current fraction, while a group gets one entry and an opened share. The last String argument
     * is stored as the game.
     */
    public Comparticion createComparticion(Boleto boleto, List relations, String message, double price, boolean premioRepartido, boolean publicMode, String obfuscatedGamerIdLoggedIn, GroupInfoBase groupInfo) {
        LoggerService.logTrace("SERVICE", "starting createComparticion()");

        Comparticion comp = new Comparticion();
        double porcentajeBoletoBase100 = 100.0;

        if (boleto == null) {
            comp.setIdBoleto(null);
        } else {
            // The fraction still held: a price of 2.0 against an original price of 4.0 gives 50.
            // Without a ticket the base stays at 100.
            porcentajeBoletoBase100 = 100.0 * (boleto.getPrecio() / boleto.getPrecioOriginal());
            comp.setIdBoleto(boleto.getId());
        }

        comp.setPublicMode(publicMode);

        if (groupInfo == null) {
            // The divisor counts one share beyond the friends, so 50 split with 3 friends gives 50
            // / 4 = 12.5 each. With no friends the loop adds no entries.
            double porcentajeReparacionBase100 = porcentajeBoletoBase100 / (relations.size() + 1);

            for (Object relation : relations) {
                Relation friend = (Relation) relation;
                ComparticionUsuario comparticionUsuario = new ComparticionUsuario(friend, message, price, porcentajeReparacionBase100);
                // If the prize is not shared, each friend's entry is still added, but with 0
                // percent.
                if (!premioRepartido) {
                    comparticionUsuario.setPorcentajeBase100(0.0);
                }
                comp.addComparticion(comparticionUsuario);

            }
            comp.setOpened(false);
        } else {
            // A group share leaves out the relations, the price and the percentages.
            comp.addComparticion(new ComparticionUsuario(groupInfo, message));
            comp.setOpened(true);
        }
        comp.setJuego(obfuscatedGamerIdLoggedIn);

        return comp;
    }

    /**
     * Errors from eventsService are logged under ANALYTICS and never reach the caller.
     */
    public void sendSubscriptionNotExecuted(AbonosNotExecutedCached abonosCached) {
        LoggerService.logTrace("SERVICE", "starting sendSubscriptionNotExecuted()");

        try {
            eventsService.sendSubscriptionNotExecuted(abonosCached);
        } catch (Exception e) {
            LoggerService.INSTANCE.logException("ANALYTICS", e);
        }
    }

    /**
     * Group shares have no ticket, so createComparticion uses the base of 100 and a null ticket
     * id.
     */
    public Comparticion createComparticionFromGroup(ComparticionGrupoDTO comparticionGrupoDTO, double precioBoleto, String juego) {
        LoggerService.logTrace("SERVICE", "starting createComparticion()");

        return createComparticion(null, comparticionGrupoDTO.getAmigosSeleccionados(), comparticionGrupoDTO.getMensaje(), precioBoleto, comparticionGrupoDTO.isPremioRepartido(), comparticionGrupoDTO.isPublico(), juego, comparticionGrupoDTO.getGroupInfo());
    }

    /**
     * Swallows and logs errors the same way as sendSubscriptionNotExecuted.
     */
    public void sendTicketNotValidated(List amigos) {
        LoggerService.logTrace("SERVICE", "starting sendTicketNotValidated()");

        try {
            eventsService.sendTicketNotValidated(amigos);
        } catch (Exception e) {
            LoggerService.INSTANCE.logException("ANALYTICS", e);
        }
    }

    /**
     * DELETEs the abono's subscription and returns the parsed result without checking it. An
     * unsubscribe with no game is tracked whatever the result.
     */
    @SneakyThrows
    public RestOperation desabonar(Abono abono, AllInfo allInfoGuardado) {
        LoggerService.logTrace("SERVICE", "starting desabonar()");

        RestOperation responseData;
        LoggerService.INSTANCE.logDebug("SERVICE", "Desabonandose de abono " + abono.getId());

        String responseJson = getHttpClientService().delete(getUsersUrl() + "abonos/" + abono.getId() + "/subscription");
        responseData = parseResponse(responseJson, RestOperation.class);

        analyticsService.trackSubscribe(context, new com.cydabex.services.analytics.beans.SubscribeInfo(
                false,
                null,
                "subscribe")
        );
        return responseData;
    }

    /**
     * Arms or disarms the one-shot unfinish routing that unfinishPathPrefix reads.
     */
    public void setNextCallMustSendJugadaPendiente(Boolean pendingWaitingForSave) {
        LoggerService.logTrace("SERVICE", "starting setNextCallMustSendJugadaPendiente()");

        this.nextCallMustSendJugadaPendiente = pendingWaitingForSave;
    }

    /**
     * Reverse of archivar: the same form POST to desarchivar, with the store unarchive and the
     * tracking done only on ok.
     */
    @SneakyThrows
    public void desarchivar(Boleto boleto) throws ServiceException {
        LoggerService.logTrace("SERVICE", "starting desarchivar()");

        LoggerService.INSTANCE.logDebug("SERVICE", "archivando boleto " + boleto.getId());
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", boleto.getId().toString());
        RestOperation result = parseResponse(getHttpClientService().postFormWithSession(getUsersUrl() + "desarchivar", params), RestOperation.class);
        if (result.isOk()) {
            getAllInfoStore().unarchiveBoleto(boleto);
            analyticsService.trackArchive(context, new ArchiveInfo(boleto.getSorteo().getJuego(), false));
        } else {
            throw new ServiceException(result.getMessage());
        }
    }

    public void setRepaintPending(boolean pendingWaitingForSave) {
        LoggerService.logTrace("SERVICE", "starting setRepaintPending()");

        this.repaintPending = pendingWaitingForSave;
    }

    /**
     * Posts the ticket id to compartir/returnPrize. A non-ok result throws ServiceException; an ok
     * result returns nothing.
     */
    @SneakyThrows
    public void devolverPremio(Boleto boleto) throws ServiceException {
        LoggerService.logTrace("SERVICE", "starting devolverPremio()");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("idBoleto", boleto.getId());

        String json = toJson2(params);

        LoggerService.INSTANCE.logDebug("SERVICE", "Devolver premio: " + json);

        RestOperation result = parseResponse(getHttpClientService().postJson(getUsersUrl() + "compartir/returnPrize", json), RestOperation.class);
        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
    }

    /**
     * Writes the in-memory snapshot back to storage, for example after a caller changed objects
     * inside it.
     */
    public void updateAllinfoSaved() {
        LoggerService.logTrace("SERVICE", "starting updateAllinfoSaved()");

        AllInfo allinfo = getAllInfoSaved2();
        getAllInfoStore().persistAllInfo(allinfo);
    }

    /**
     * Deferred devolverPremio. It emits null on success.
     */
    public Single devolverPremioObservable(final Boleto boleto) {
        LoggerService.logTrace("SERVICE", "starting devolverPremioObservable()");

        return Single.create(e -> devolverPremioAndNotify(boleto, e));
    }

    /**
     * PUTs the preferences as JSON. The response is ignored, and the change is tracked once the
     * request has returned.
     */
    @SneakyThrows
    public void sendPreferences(Preferences preferences) {
        String json = toJson2(preferences);

        LoggerService.INSTANCE.logDebug("SERVICE", "New preference: " + json);

        getHttpClientService().put(getUsersUrl() + "preferences", json);
        analyticsService.trackPrefsModified(context);
    }

    /**
     * Logs the user out. The app index is cleared first, and the rest runs only when both login
     * and password are stored.
     */
    public void disconnect() {
        LoggerService.logTrace("SERVICE", "starting disconnect()");

        appIndexingService.clearIndex();

        String username = getPreferencesService().getLogin();
        String password = getPreferencesService().getPassword();

        if (username != null && password != null) {
            // With a registration id, the device is unregistered using the credentials read above,
            // which are passed into the deferred call as arguments before disconnectUser runs.
            final String registrationId = getPreferencesService().getRegistrationId();

            if (!registrationId.isEmpty()) {
                // Both callbacks are empty, so the unregister outcome, success or error, is
                // ignored.
                SingleSubscriber sp = new SingleSubscriber() {
                    @Override
                    public void onSuccess(Object value) {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                };

                // RxUtils.subscribeSingle attaches the do-nothing subscriber to the deferred
                // unregister request.
                RxUtils.subscribeSingle(Single.create(e -> unregisterDeviceAndNotify(registrationId, username, password, e)), sp);
            }

            // Local state is torn down after the unregister is started: session, HTTP client,
            // games, stored snapshot and the cart cache. The cart JSON in preferences is not
            // removed here.
            getPreferencesService().disconnectUser();

            getHttpClientService().reset();

            juegosService.clearGames();
            getAllInfoStore().clearAllInfo();
            carrito = null;

            analyticsService.trackLogout(context);

        }

    }

    /**
     * Replaces the cart with a new empty one and persists it, so the empty cart survives a
     * restart.
     */
    public void emptyCarrito() {
        LoggerService.logTrace("SERVICE", "starting emptyCarrito()");

        CarritoBoletos carritoBoletos = new CarritoBoletos();
        saveCarrito(carritoBoletos);
    }

    /**
     * Sends the selected tickets home to the given address. On success the cart is emptied and the
     * server message returned. A limit answer throws RestOperationException, and any other failure
     * throws ServiceException.
     */
    @SneakyThrows
    public String enviarCasa(List boletos, String nombre, String cp, String direccion, String poblacion, String provincia, String telefono, String observaciones) throws ServiceException, RestOperationException {
        LoggerService.logTrace("SERVICE", "starting enviar()");


        EnvioCasaRequest envioCasaRequest = new EnvioCasaRequest();
        envioCasaRequest.setProvincia(provincia);
        envioCasaRequest.setDireccion(direccion);
        envioCasaRequest.setBoletoIds(extractBoletoIds(boletos));
        envioCasaRequest.setNombre(nombre);
        envioCasaRequest.setCodPostal(cp);
        envioCasaRequest.setPoblacion(poblacion);
        envioCasaRequest.setObservaciones(observaciones);

        // A null phone leaves the field unset.
        if (telefono != null) {
            envioCasaRequest.setTelefono(telefono);
        }

        String json = toJson2(envioCasaRequest);

        LoggerService.INSTANCE.logDebug("SERVICE", "Envio casa: " + json);
        String responseJson = getHttpClientService().postJson(getUsersUrl() + "enviocasa/v2", json);

        RestOperation result = parseResponse(responseJson, RestOperation.class);

        // A SELF_LIMIT_EXCEEDED status is parsed again as ExceededLimitRestOperation, so that
        // checkOperationResult recognises it by its type.
        if(result.getStatus().equals("SELF_LIMIT_EXCEEDED")) {
            result = parseResponse(responseJson, ExceededLimitRestOperation.class);
        }

        return checkOperationResult(result, true);
    }

    /**
     * Turns a RestOperation into its message or an exception. A non-ok result of the limit type
     * gives RestOperationException; any other non-ok result gives ServiceException. Only ok
     * results with clearCarrito empty the cart.
     */
    private String checkOperationResult(RestOperation operation, boolean clearCarrito) throws ServiceException, RestOperationException {
        if (!operation.isOk()) {
            if (operation instanceof ExceededLimitRestOperation) {
                throw new RestOperationException(operation);
            }
            throw new ServiceException(operation.getMessage());
        }
        if (clearCarrito) {
            emptyCarrito();
        }
        return operation.getMessage();
    }

    private void fetchMasMovimientosAndNotify(SingleSubscriber se) {
        try {
            se.onSuccess(fetchMasMovimientos());
        } catch (Exception e) {
            se.onError(e);
        }
    }

    /**
     * Sends a lottery play with the device registration id. A shared promo posts to
     * prereserves/play; any other play goes to play/loteria, under unfinish/ when the flag was
     * armed.
     */
    @SneakyThrows
    public JugadaInfo playLoteria(JugadaLoteria jugadaLoteria) throws RestOperationException {
        LoggerService.logTrace("SERVICE", "starting finishJugarLoteria()");

        jugadaLoteria.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        String json = toJson2(jugadaLoteria);

        LoggerService.INSTANCE.logDebug("SERVICE", "Jugada Loteria: " + json);

        // Read before the branch, so the one-shot flag is consumed even by a shared-promo play,
        // whose URL does not use it.
        String pathPrefix = unfinishPathPrefix();

        String url;

        if (!jugadaLoteria.isSharedPromo()) {
            url = getUsersUrl() + pathPrefix + "play/loteria";
        } else {
            url = getUsersUrl() + "prereserves" + "/" + "play";
        }

        JugadaInfo jugadaInfo;

        try {
            if (false) {
                throw (RestOperationException) null;
            }
            String responseJson = getHttpClientService().postJson(url, json);
            jugadaInfo = parseResponse(responseJson, JugadaInfo.class);
            // The response takes the group id of the request.
            jugadaInfo.setGroupIdToSpoof(jugadaLoteria.getGroupIdToSpoof());
            // Only plays sent on the normal path are tracked; a pending play sent through
            // unfinish/ is not.
            if (isFinishedPrefix(pathPrefix)) {
                analyticsService.trackPlay(context, new PlayInfo(jugadaLoteria));
            }
        } catch (RestOperationException e) {
            // A limit answer becomes a JugadaInfo holding the status and limit instead of an
            // exception. Any other RestOperationException is rethrown.
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * The cache is updated first. Then the cart is written to preferences with nulls serialised,
     * in the form that getCarritoBoletos parses back.
     */
    private void saveCarrito(CarritoBoletos carrito) {

        this.carrito = carrito;
        Gson gsonSerializingNulls = getGsonSerializingNulls();
        String carritoJson = gsonSerializingNulls.toJson(carrito);
        getPreferencesService().setCarritoBoletosJson(carritoJson);

    }

    /**
     * Throwable is caught, so UpdateRequiredException also reaches onError.
     */
    private void refreshAllInfoAndNotify(boolean toBackground, SingleSubscriber s) {

        try {
            AllInfo allInfoRefreshed = refreshAllInfoCore(toBackground);
            s.onSuccess(allInfoRefreshed);
        } catch (Throwable e) {
            s.onError(e);
        }

    }

    private void getBoletoAndNotify(final long id, SingleSubscriber s) {

        try {
            s.onSuccess(getBoletoFromServer(id));
        } catch (Throwable e) {
            s.onError(e);
        }
    }

    private void recogerAndNotify(List boletos, boolean anulacion, SingleSubscriber s) {
        try {
            s.onSuccess(recoger(boletos, anulacion));
        } catch (Throwable e) {
            s.onError(e);
        }
    }

    /**
     * Resolves to fresh data when it can, and to stored data otherwise. A null refresh gives the
     * stored snapshot, and a failed refresh gives the snapshot carried in the exception. Only a
     * failure with nothing stored, or another throwable such as UpdateRequiredException, reaches
     * onError.
     */
    private void refreshOrObtainStoredAndNotify(SingleSubscriber s) {

        try {
            AllInfo allInfoRefreshed = refreshAllInfo();
            if (allInfoRefreshed != null) {
                s.onSuccess(allInfoRefreshed);
            } else {
                //null cuando hay 204
                s.onSuccess(getAllInfoSaved2());
            }

        } catch (HttpRefreshBoletosException e) {
            if (e.getAllInfo() != null) {
                s.onSuccess(e.getAllInfo());
            } else {
                s.onError(e);
            }
        } catch (Throwable e) {
            s.onError(e);
        }

    }

    /**
     * The empty prefix marks a normal, non-pending play. It gates analytics in every sender that
     * uses unfinishPathPrefix.
     */
    private boolean isFinishedPrefix(String pathPrefix) {
        return "".equals(pathPrefix);
    }

    // Returns the "unfinish/" prefix once when a pending play must be sent, then resets the flag
    private String unfinishPathPrefix() {
        String res = nextCallMustSendJugadaPendiente ? "unfinish/" : "";
        clearNextCallMustSendJugadaPendiente();
        return res;
    }

    private void clearNextCallMustSendJugadaPendiente() {
        setNextCallMustSendJugadaPendiente(Boolean.FALSE);
    }

    /**
     * Turns a limit-exceeded RestOperationException into a JugadaInfo holding its status and
     * limit. An exception carrying any other RestOperation is rethrown unchanged.
     */
    private JugadaInfo handleExceededLimit(RestOperationException e) throws RestOperationException {
        JugadaInfo jugadaInfo;
        if (e.getRestOperation() instanceof ExceededLimitRestOperation) {
            jugadaInfo = new JugadaInfo();
            jugadaInfo.setStatus(e.getRestOperation().getStatus());
            jugadaInfo.setExceededLimit(((ExceededLimitRestOperation) e.getRestOperation()).getExceededLimit());
        } else {
            throw e;
        }
        return jugadaInfo;
    }

    /**
     * Plays a scanned code. Unlike the other senders, it takes no unfinish prefix and records no
     * analytics.
     */
    @SneakyThrows
    private JugadaInfo playScannerCode(String scannerId) throws RestOperationException {


        String almanaqueRequest = toJson2(new ScannerCodeDTO(scannerId, getPreferencesService().getRegistrationId()));

        LoggerService.INSTANCE.logDebug("SERVICE", "ScannerCode: " + almanaqueRequest);

        String almanaqueUrl = getUsersUrl() + "play/scannercode";

        // The post sits outside the try, so only exceptions raised while parsing pass through
        // handleExceededLimit; exceptions from the request itself propagate.
        String responseJson = getHttpClientService().postJson(almanaqueUrl, almanaqueRequest);
        JugadaInfo jugadaInfo;
        try {
            if (false) {
                throw (RestOperationException) null;
            }
            jugadaInfo = parseResponse(responseJson, JugadaInfo.class);
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * Picks a random minimal bet for the draw and plays it. The kind of game is chosen by what the
     * stored snapshot knows: a generic descriptor, a numbers game, or otherwise a lottery with
     * decimos.
     */
    private JugadaInfo quickPlayJugada(ProximoSorteo sorteo, GroupInfoBase groupInfo) throws RestOperationException {

        GenericBelreRex descriptor = getAllInfoSaved2().obtainGenericBelreRex(sorteo);
        JugadaInfo jugadaInfo;
        if (descriptor != null) {
            // Each extra selectable type of the simple play type is sent with its default value as
            // a boolean.
            List<TypeGenericDescriptor> extraTypes = descriptor.getExtraSelectableTypes(descriptor.getTipoJugadaSencilla());
            Map<String, Boolean> extraTypesToSend = new HashMap<>();
            for (TypeGenericDescriptor typeGenericDescriptor : extraTypes) {
                extraTypesToSend.put(typeGenericDescriptor.typeId, typeGenericDescriptor.obtainDefaultValueAsBool());
            }
            // The combination is random and sized to the simple type's minimum bets, uses the
            // defaults above, and is sent with no share.
            CombinacionJugadaDescriptor combinacionJugadaDescriptor = descriptor.generateCombinacionAleatoria(descriptor.getTipoJugadaSencilla().getNumMinBets(descriptor), descriptor.getTipoJugadaSencilla(), extraTypesToSend, 1, true);
            JugadaDescriptor jugadaDescriptor = JugadaDescriptor.jugadaOfQuickPlay(sorteo, combinacionJugadaDescriptor, groupInfo);
            jugadaInfo = sendJugadaDescriptor(jugadaDescriptor, null);
        } else {
            BelreRex belreRex = getAllInfoSaved2().getGameDescriptors().getBelreRex(sorteo);

            if (belreRex instanceof NumbersBelreRex) {
                // Numbers games also get a minimum-size random combination. It is sent through
                // jugar, so the bets are validated.
                CombinacionJugada combinacion = ((NumbersBelreRex) belreRex).generateCombinacionAleatoria(belreRex.getTipoJugadaSencilla().getNumMinBets());
                Jugada jugadaRequest = Jugada.jugadaOfQuickPlay(sorteo, combinacion, groupInfo);

                jugadaInfo = jugar(jugadaRequest, null);
            } else {

                // Lottery draws need the current decimos, fetched here with the remaining options
                // left empty or false.
                LoteriaSorteoInfo sorteoInfo = sorteosService.getInfoSorteoLoteria(sorteo.getSorteoId(), 0, null, null, null, Boolean.FALSE, null, false);

                // If no decimos are left, the play aborts with the sold-out message as a
                // RuntimeException, which the Single reports through onError.
                if (sorteoInfo.getDecimos().isEmpty()) {
                    throw new RuntimeException(CydaBexApp.strings.withKey.games.play.ticketsSoldOut);
                }
                JugadaLoteria jugadaRequest = new JugadaLoteria();
                jugadaRequest.setSorteoId(sorteo.getSorteoId());
                // One random decimo, marked random and quick, at the draw's price. A group id is
                // attached only when a group is given.
                jugadaRequest.setDecimos(sorteoInfo.generateCombinacionAleatoria(1));
                jugadaRequest.setAleatorio(true);
                jugadaRequest.setQuickPlay(true);
                jugadaRequest.setPrecioTotal(sorteo.getPrecio());
                if (groupInfo != null) {
                    jugadaRequest.setGroupIdToSpoof(groupInfo.getId());
                }
                jugadaInfo = playLoteria(jugadaRequest);


            }
        }

        return jugadaInfo;
    }

    /**
     * Posts the collection request, followed by the same limit re-parse and result check as
     * enviarCasa. The log label comes from the request's own anulacion field, while emptying the
     * cart follows the anulacion argument.
     */
    @SneakyThrows
    private String sendRecogida(RecogidaRequest recogidaRequest, boolean anulacion) throws ServiceException, RestOperationException {
        String json = toJson2(recogidaRequest);

        if (recogidaRequest.isAnulacion() != null && recogidaRequest.isAnulacion()) {
            LoggerService.INSTANCE.logDebug("SERVICE", "Anulación de los boletos: " + json);
        } else {
            LoggerService.INSTANCE.logDebug("SERVICE", "Recogida de los boletos: " + json);
        }
        String responseJson = getHttpClientService().postJson(getUsersUrl() + "recogida", json);
        RestOperation result = parseResponse(responseJson, RestOperation.class);
        if(result.getStatus().equals("SELF_LIMIT_EXCEEDED")) {
            result = parseResponse(responseJson, ExceededLimitRestOperation.class);
        }
        return checkOperationResult(result, anulacion);
    }

    /**
     * Moves notification switches that were turned off under old local keys into the server
     * preferences.
     */
    private void syncPreferences(AllInfo nAllInfo) {
        Preferences preferences = nAllInfo.getPreferences();
        // With readAgain set to false, the defaults from pref_notification are applied only if
        // they were never applied before, and existing values are not overwritten.
        PreferenceManager.setDefaultValues(this.context, R.xml.pref_notification, false);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = null;
        for (Preference.Key key : Preference.Key.values()) {

            // A missing old key reads as true and is left alone. Only an explicit false turns the
            // server preference to false and removes the old key.
            if (!settings.getBoolean(key.getLocalOldKey(), true)) {
                preferences.getPreference(key.getKey()).setValue("false");
                if (editor == null) {
                    editor = settings.edit();
                }
                editor.remove(key.getLocalOldKey());
            }
        }

        // The merged preferences are sent and committed only if at least one old key was migrated.
        // Otherwise a refresh causes no preferences request.
        if (editor != null) {
            this.sendPreferences(preferences);
            editor.commit();
        }
    }

    /**
     * When the refresh lists closed groups, merges them with those already saved, skipping ids
     * already present. It then writes the union as JSON and posts EventShowDialogGroupDeletedMX.
     * With no closed groups nothing is written or posted.
     */
    private void storeDeletedGroups(AllInfo nAllInfo) {
        if (!nAllInfo.getOnGroupClosedMX().isEmpty()) {
            List<GroupClosedMX> deletedGroups = new ArrayList<GroupClosedMX>();
            if (getPreferencesService().getInfoForGroupClosedinMX() != null && !getPreferencesService().getInfoForGroupClosedinMX().isEmpty()) {
                deletedGroups.addAll(getPreferencesService().getInfoForGroupClosedinMX());
            }
            for (GroupClosedMX newDeletedGroup : nAllInfo.getOnGroupClosedMX()) {
                if (!containsGroup(newDeletedGroup, deletedGroups)) {
                    deletedGroups.add(newDeletedGroup);
                }
            }

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PROPERTY_THERE_ARE_DELETED_GROUPS", new Gson().toJson(deletedGroups));
            // apply writes asynchronously. The event is posted even if every listed group was
            // already saved.
            editor.apply();
            EventBus.getDefault().post(new EventShowDialogGroupDeletedMX());
        }
    }

    /**
     * Linear search by group id over the saved list.
     */
    private boolean containsGroup(GroupClosedMX g, List<GroupClosedMX> deletedGroups) {
        for (GroupClosedMX deletedGroup : deletedGroups) {
            if (deletedGroup.getGroupId() == g.getGroupId()) {
                return true;
            }
        }
        return false;
    }

    private void fetchRemainingBoletos(AllInfo nAllInfo) {
        if (nAllInfo != null) {
            // GET MORE BOLETOS
            BoletosInfo moreBoletos = null;
            // moreBoletos starts null, so the first page is tried. Example: with 20 of 100 stored,
            // pages of 20 and the date check passing, offsets 20 and 40 are fetched. Then 60 are
            // stored, which is not below 50, and the loop stops.
            while (moreBoletos == null || !moreBoletos.getBoletos().isEmpty()) {
                if (!this.hasMoreBoletosToFetch(nAllInfo)) {
                    break;
                }
                moreBoletos = this.fetchMasBoletos(nAllInfo.getBoletos().size(), new FilterDescriptor(Filtro.TODO), null);
                nAllInfo = this.getAllInfoStore().getAllInfo();
            }
        }
    }

    /**
     * True only when fewer tickets are stored than the total, fewer than 50 are stored, and
     * daysFromToday is above zero for every stored ticket's order date.
     */
    private boolean hasMoreBoletosToFetch(AllInfo nAllInfo) {
        List<Boleto> boletos = nAllInfo.getBoletos();
        if (boletos != null && boletos.size() < nAllInfo.getTotalBoletos() && boletos.size() < 50) {
            // distinct only removes repeated day counts before all, so it does not change the
            // answer. With an empty list, all yields true.
            return Observable.from(boletos)
                    .map(BoletosService::getOrderDateKey)
                    .distinct()
                    .all(BoletosService::isPositive)
                    .toSingle()
                    .toBlocking()
                    .value();
        } else {
            return false;
        }
    }

    /**
     * Collects the ids in list order. An empty list gives an empty id list.
     */
    private List extractBoletoIds(List boletos) {
        List ids = new ArrayList();
        for (Object boleto : boletos) {
            Boleto b = (Boleto) boleto;
            ids.add(b.getId());
        }
        return ids;

    }

    private static Integer getOrderDateKey(Boleto boleto) {
        return DateUtils.daysFromToday(boleto.getOrderDate());
    }

    private static Boolean isPositive(Integer integer) {
        return integer.intValue() > 0;
    }

    /**
     * The play result reaches the subscriber; the return value is null.
     */
    private JugadaInfo playDescriptorAndNotify(SingleSubscriber s, List sorteosId, CombinacionJugadaDescriptor combinacion, String gameId, boolean aleatoria, boolean recompartir, boolean almanaque, double precio, Comparticion comparticion, GroupInfoBase groupInfo, List actionsOnWin, Double minJackpotAmount) {
        try {
            JugadaInfo jugadaInfo = jugarDescriptor(sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupInfo, null, actionsOnWin, minJackpotAmount);
            s.onSuccess(jugadaInfo);
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }

    /**
     * The result or failure reaches the subscriber; the return value is null.
     */
    private JugadaInfo quickPlayAndNotify(SingleSubscriber s, ProximoSorteo sorteo, GroupInfoBase groupInfo) {
        try {
            s.onSuccess(quickPlayJugada(sorteo, groupInfo));
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }


    /**
     * Builds a descriptor play and sends it. For pick-numbers games, each bet's amount and the
     * play's bet count are recomputed from the bet multiplier. They are divided by the surcharge
     * multiple when the bet turns on the first boolean type on play.
     */
    private JugadaInfo jugarDescriptor(List sorteosId, CombinacionJugadaDescriptor combinacion, String gameId, boolean aleatoria, boolean recompartir, boolean almanaque, double precio, Comparticion comparticion, GroupInfoBase groupInfo, ExtraRotulacionInfo extra, List actionsOnWin, Double minJackpotAmount) throws RestOperationException {
        int nApuestas = combinacion.getNumApuestasWithAmountMultiplier();
        JugadaDescriptor jugadaRequest = new JugadaDescriptor(sorteosId, gameId, nApuestas, almanaque, aleatoria, recompartir, combinacion, groupInfo, precio, actionsOnWin, minJackpotAmount);
        if (BelreRexUtils.INSTANCE.isPickNumbersGame(gameId)) {
            int numApuestas = 0;
            for (CombinacionApuestaDescriptor apuesta : jugadaRequest.getCombinacionJugada().getBets()) {

                // Stays 1 for random plays, or when no boolean types are on play.
                int tienenRecargo = 1;
                if (!aleatoria) {
                    Map valoresBooleanos = apuesta.obtainBoolenValuesAsMap(combinacion.descriptor);
                    if (!combinacion.descriptor.getBoolTypesOnPlay().isEmpty()) {
                        TypeGenericDescriptor tipoConRecargo = combinacion.descriptor.getBoolTypesOnPlay().get(0);
                        if (Boolean.TRUE == valoresBooleanos.get(tipoConRecargo.typeId)) {

                            tienenRecargo = tipoConRecargo.getMultBet();
                        }

                    }

                }
                // Example: amount 1 and multiplier 4, with the surcharge type on and getMultBet 2,
                // gives amount 2 and adds 2 to the count. With the type off, the amount is 4 and 4
                // is added. The new amount is set on the bet object.
                apuesta.setAmountBet(apuesta.getAmountBet() * apuesta.getMultiplier() / tienenRecargo);
                numApuestas += apuesta.getMultiplier() / tienenRecargo;
            }
            // Rebuilt with the recomputed count; the other arguments are unchanged.
            jugadaRequest = new JugadaDescriptor(sorteosId, gameId, numApuestas, almanaque, aleatoria, recompartir, combinacion, groupInfo, precio, actionsOnWin, minJackpotAmount);
        }

        jugadaRequest.addExtraRotulacionInfo(extra);
        return sendJugadaDescriptor(jugadaRequest, comparticion);
    }

    /**
     * Sends a descriptor play with the device registration id and an optional share, using a 30000
     * ms timeout.
     */
    @SneakyThrows
    private JugadaInfo sendJugadaDescriptor(JugadaDescriptor jugadaRequest, Comparticion comparticion) throws RestOperationException {
        jugadaRequest.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        if (comparticion != null) {
            jugadaRequest.setComparticion(comparticion);
        }

        String json = toJson2(jugadaRequest);
        // The parse and re-print serve only the debug log.
        String jsonPretty = gson.toJson(JsonParser.parseString(json));
        LoggerService.INSTANCE.logDebug("SERVICE", "Jugada: " + jsonPretty);

        String pathPrefix = unfinishPathPrefix();
        JugadaInfo jugadaInfo;
        try {
            if (false) {
                throw (RestOperationException) null;
            }
            String responseJson = getHttpClientService().postJsonWithTimeout(getUsersUrl() + pathPrefix + "play/descriptor", json, 30000);
            jugadaInfo = parseResponse(responseJson, JugadaInfo.class);
            jugadaInfo.setGroupIdToSpoof(jugadaRequest.getGroupIdToSpoof());
            if (isFinishedPrefix(pathPrefix)) {
                analyticsService.trackPlay(context, new PlayInfo(jugadaRequest));
            }
            // After a successful lottery-type descriptor play, the decimos that were not selected
            // are released.
            if (jugadaRequest.getCombinacionJugada() != null && jugadaRequest.getCombinacionJugada().descriptor.obtainDescriptorType() == DescriptorType.LOTTERY) {
                this.sorteosService.liberateNotSelectedDecimosWithCompra2();
            }
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * Sends a classic Jugada, validating its bets against the combination's descriptor unless
     * skipValidation is set.
     */
    @SneakyThrows
    private JugadaInfo playJugada(Jugada jugadaRequest, Comparticion comparticion, boolean skipValidation) throws RestOperationException {

        jugadaRequest.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        if (comparticion != null) {
            jugadaRequest.setComparticion(comparticion);
        }

        if (!skipValidation) {
            jugadaRequest.validarApuestas(jugadaRequest.getCombinacionJugada().getDescriptor());
        }

        String json = toJson2(jugadaRequest);
        String jsonPretty = gson.toJson(JsonParser.parseString(json));

        LoggerService.INSTANCE.logDebug("SERVICE", "Jugada: " + jsonPretty);
        String url, pathPrefix;

        pathPrefix = unfinishPathPrefix();

        // Same routing as playLoteria: a shared promo goes to prereserves/play; any other play
        // goes to play, under unfinish/ when armed.
        if (!jugadaRequest.isSharedPromo()) {
            url = getUsersUrl() + pathPrefix + "play";
        } else {
            url = getUsersUrl() + "prereserves" + "/" + "play";
        }

        JugadaInfo jugadaInfo;

        try {
            if (false) {
                throw (RestOperationException) null;
            }
            String responseJson = getHttpClientService().postJson(url, json);
            jugadaInfo = parseResponse(responseJson, JugadaInfo.class);
            // The shared-promo flag and the group id are copied from the request into the
            // response.
            jugadaInfo.setSharedPromo(jugadaRequest.isSharedPromo());
            jugadaInfo.setGroupIdToSpoof(jugadaRequest.getGroupIdToSpoof());

            if (isFinishedPrefix(pathPrefix)) {
                analyticsService.trackPlay(context, new PlayInfo(jugadaRequest));
            }


        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * Wraps the participations in one request, with the group id of the first one and the device
     * registration id, and posts it to the multiple participation path.
     */
    @SneakyThrows
    private JugadaInfo sendParticipaciones(ArrayList participaciones) throws RestOperationException {

        ParticipacionMultiple participacionMultiple = new ParticipacionMultiple();

        if (!participaciones.isEmpty() && ((Participacion) participaciones.get(0)).getGroupIdToSpoof() != null) {
            participacionMultiple.setGroupIdToSpoof(((Participacion) participaciones.get(0)).getGroupIdToSpoof());
        }

        participacionMultiple.setParticipaciones(participaciones);
        participacionMultiple.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        String json = toJson2(participacionMultiple);

        LoggerService.INSTANCE.logDebug("SERVICE", "Participacion: " + json);

        String pathPrefix = unfinishPathPrefix();

        JugadaInfo jugadaInfo;
        try {
            if (false) {
                throw (RestOperationException) null;
            }
            String responseJson = getHttpClientService().postJson(getUsersUrl() + pathPrefix + "quadalio/participacion/multiple", json);
            jugadaInfo = parseResponse(responseJson, JugadaInfo.class);
            jugadaInfo.setGroupIdToSpoof(((Participacion) participaciones.get(0)).getGroupIdToSpoof());
            // On a normal send, each participation is tracked separately.
            if (isFinishedPrefix(pathPrefix)) {
                for (Participacion participacion : (ArrayList<Participacion>) participaciones) {
                    analyticsService.trackPlay(context, new PlayInfo(participacion));
                }
            }
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;

    }

    private void fetchMasBoletosAndNotify(int start, FilterDescriptor filtroDescriptor, GroupInfoBase groupInfo, SingleSubscriber s) {
        try {
            s.onSuccess(fetchMasBoletos(start, filtroDescriptor, groupInfo));
        } catch (Throwable e) {
            s.onError(e);
        }
    }

    private JugadaInfo sendParticipacionesAndNotify(SingleSubscriber s, ArrayList participaciones) {
        try {
            s.onSuccess(sendParticipaciones(participaciones));
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }

    /**
     * When play geolocation is allowed, only an EventBus event is posted, and the subscriber hears
     * nothing until that event's callback runs sendParticipacionesAndNotify. Otherwise the
     * participations are sent at once.
     */
    private void participarQuadalioWithGeolocation(final ArrayList participaciones, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.sendParticipacionesAndNotify(s, participaciones)));
        } else {
            try {
                s.onSuccess(sendParticipaciones(participaciones));
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }

    /**
     * Repeats a ticket's play on new draws. The almanaque flag comes from the original ticket's
     * bet, and the tracking includes that ticket's share.
     */
    @SneakyThrows
    private JugadaInfo repeatBoletoPlay(Boleto boleto, List sorteosIds, String loteriaId, boolean aleatoria, boolean recompartir, double precio, Long groupId) throws RestOperationException {

        LoggerService logger = LoggerService.INSTANCE;
        logger.logDebug("SERVICE", "Repitiendo jugada del boleto " + boleto.getId() + " para los sorteos: " + sorteosIds);

        RepeticionJugada jugada = new RepeticionJugada();

        jugada.setSorteoIds(sorteosIds);
        jugada.setIdBoleto(boleto.getId());
        jugada.setJuego(loteriaId);
        jugada.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        jugada.setAleatoria(aleatoria);
        jugada.setAlmanaque(boleto.getApuesta().isAlmanaque());
        jugada.setRecompartir(recompartir);
        jugada.setPrecioTotal(precio);
        jugada.setGroupIdToSpoof(groupId);

        String json = toJson2(jugada);

        logger.logDebug("SERVICE", "Repetición boleto: " + json);

        String pathPrefix = unfinishPathPrefix();

        JugadaInfo jugadaInfo;
        try {
            if (false) {
                throw (RestOperationException) null;
            }
            String responseJson = getHttpClientService().postJson(getUsersUrl() + pathPrefix + "boleto/repeat", json);
            jugadaInfo = parseResponse(responseJson, JugadaInfo.class);
            // The response is tagged with the requested group id.
            jugadaInfo.setGroupIdToSpoof(groupId);

            if (isFinishedPrefix(pathPrefix)) {
                analyticsService.trackPlay(context, new PlayInfo(jugada, boleto.createComparticion()));
            }

        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }

        return jugadaInfo;
    }


    // Entry points used by the geolocation callbacks
    public static JugadaInfo playCombinacionFromService(BoletosService that, SingleSubscriber s, List sorteosId, CombinacionJugada nApuestas, String loteriaId, boolean aleatoria, boolean recompartir, boolean almanaque, boolean reserve, double precio, double precioUnitario, Comparticion comparticion, GroupInfoBase groupInfo, boolean isQuickPlay, List actionsOnWin, Double minJackpotAmount) {
        return that.playCombinacionAndNotify(s, sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, comparticion, groupInfo, isQuickPlay, actionsOnWin, minJackpotAmount);
    }

    /**
     * Static form of playDescriptorAndNotify. The result goes to s, and null is returned.
     */
    public static JugadaInfo subscribePlayDescriptor(BoletosService that, SingleSubscriber s, List sorteosId, CombinacionJugadaDescriptor combinacion, String gameId, boolean aleatoria, boolean recompartir, boolean almanaque, double precio, Comparticion comparticion, GroupInfoBase groupInfo, List actionsOnWin, Double minJackpotAmount) {
        return that.playDescriptorAndNotify(s, sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupInfo, actionsOnWin, minJackpotAmount);
    }

    /**
     * Static form of playDescriptorWithInfoAndNotify, passing the extra info through.
     */
    public static JugadaInfo subscribePlayDescriptorInfo(BoletosService that, SingleSubscriber s, List sorteosId, CombinacionJugadaDescriptor combinacion, String gameId, boolean aleatoria, boolean recompartir, boolean almanaque, double precio, Comparticion comparticion, GroupInfoBase groupInfo, ExtraRotulacionInfo extra, List actionsOnWin, Double minJackpotAmount) {
        return that.playDescriptorWithInfoAndNotify(s, sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupInfo, extra, actionsOnWin, minJackpotAmount);
    }

    /**
     * Static form of playJugadaAndNotify. The result goes to s, and null is returned.
     */
    public static JugadaInfo playJugadaFromService(BoletosService that, SingleSubscriber s, List sorteosId, CombinacionJugada nApuestas, String loteriaId, boolean aleatoria, boolean recompartir, boolean almanaque, boolean reserve, double precio, double precioUnitario, GroupInfoBase groupInfo, List actionsOnWin, Double minJackpotAmount) {
        return that.playJugadaAndNotify(s, sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, groupInfo, actionsOnWin, minJackpotAmount);
    }

    /**
     * Applies the same geolocation gate as participarQuadalioWithGeolocation, here around
     * quickPlayJugada.
     */
    private void quickPlayWithGeolocation(final ProximoSorteo sorteo, final GroupInfoBase groupInfo, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.quickPlayAndNotify(s, sorteo, groupInfo)));
        } else {
            try {
                JugadaInfo res = quickPlayJugada(sorteo, groupInfo);
                s.onSuccess(res);
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }

    /**
     * Applies the same geolocation gate around playScannerCode.
     */
    private void scanCodeWithGeolocation(final String str, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.scanCodeAndNotify(s, str)));
        } else {
            try {
                JugadaInfo res = playScannerCode(str);
                s.onSuccess(res);
            } catch (Throwable e) {
                s.onError(e);
            }
        }

    }


    private void canjearPapeletaAndNotify(String papeleta, SingleSubscriber s) {
        try {
            RestOperation infoRefrescado = canjearPapeleta(papeleta);
            s.onSuccess(infoRefrescado);
        } catch (Throwable e) {
            s.onError(e);
        }
    }

    private JugadaInfo scanCodeAndNotify(SingleSubscriber s, String str) {
        try {
            s.onSuccess(playScannerCode(str));
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }

    /**
     * devolverPremio returns nothing, so success is signalled with null.
     */
    private void devolverPremioAndNotify(Boleto boleto, SingleSubscriber s) {
        try {
            devolverPremio(boleto);
            s.onSuccess(null);
        } catch (Throwable e) {
            s.onError(e);
        }
    }

    /**
     * Unregisters the device with a form POST that passes the credentials explicitly, and emits
     * the raw response.
     */
    private void unregisterDeviceAndNotify(String registrationId, String username, String password, SingleSubscriber s) {
        LoggerService.INSTANCE.logDebug("SERVICE", "unregister device: " + registrationId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("registrationId", registrationId);
        try {
            s.onSuccess(getHttpClientService().postForm(getUsersUrl() + "android/unregister", username, password, params));
        } catch (Exception e) {
            s.onError(e);
        }
    }

    /**
     * Posts an empty body to the lotenal constancia email path and returns the parsed result
     * without checking it.
     */
    @SneakyThrows
    private RestOperation sendConstanciaEmail(long boletoId) {
        RestOperation result;
        String json = getHttpClientService().postJson(getUsersUrl() + "lotenal/boleto/" + boletoId + "/send_constancia_email", "");
        result = parseResponse(json, RestOperation.class);
        return result;
    }

    /**
     * Posts the ConstanciaInfo as JSON to the lotenal constancia path and returns the parsed
     * ConstanciaResult.
     */
    @SneakyThrows
    private ConstanciaResult sendConstancia(Long boletoId, ConstanciaInfo constanciaInfo) {
        ConstanciaResult result;
        LoggerService.INSTANCE.logDebug("SERVICE", "Solicitando constancia del boleto " + boletoId);
        String json = this.getHttpClientService().postJson(getUsersUrl() + "lotenal/boleto/" + boletoId + "/constancia", toJson2(constanciaInfo));
        LoggerService.INSTANCE.logDebug("SERVICE", "response de la constancia" + json);
        result = this.parseResponse(json, ConstanciaResult.class);
        return result;
    }

    /**
     * Builds the ConstanciaInfo from both events and reports the result or the exception.
     */
    private void sendConstanciaAndNotify(Long boletoId, EventStateCitySelected stateAndCitySelected, EventConstanciaDatos constanciaDatos, SingleSubscriber s) {
        try {
            ConstanciaResult res = sendConstancia(boletoId, new ConstanciaInfo(stateAndCitySelected, constanciaDatos));
            s.onSuccess(res);
        } catch (Exception e) {
            s.onError(e);
        }
    }

    private void compartirAndNotify(Boleto boleto, List amigos, String mensajePrivado, double precio, boolean recompartir, boolean publico, String juego, GroupInfoBase groupInfo, SingleSubscriber s) {
        try {
            s.onSuccess(compartir(boleto, amigos, mensajePrivado, precio, recompartir, publico, juego, groupInfo));
        } catch (Throwable e) {
            s.onError(e);
        }
    }

    private void sendConstanciaEmailAndNotify(long boletoId, SingleSubscriber s) {
        try {
            s.onSuccess(sendConstanciaEmail(boletoId));
        } catch (Exception e) {
            s.onError(e);
        }
    }

    private JugadaInfo jugarLoteriaAndNotify(SingleSubscriber s, JugadaLoteria jugadaLoteria) {
        try {
            JugadaInfo res = playLoteria(jugadaLoteria);
            s.onSuccess(res);
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }


    private JugadaInfo repeatBoletoAndNotify(SingleSubscriber s, Boleto boleto, List sorteosIds, String loteriaId, boolean aleatoria, boolean recompartir, double precio, Long groupId) {
        try {
            JugadaInfo res = repeatBoletoPlay(boleto, sorteosIds, loteriaId, aleatoria, recompartir, precio, groupId);
            s.onSuccess(res);
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }

    /**
     * Applies the same geolocation gate around playLoteria.
     */
    private void jugarLoteriaWithGeolocation(final JugadaLoteria jugadaLoteria, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.jugarLoteriaAndNotify(s, jugadaLoteria)));
        } else {
            try {
                s.onSuccess(playLoteria(jugadaLoteria));
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }

    /**
     * Gate around jugarDescriptor without extra info. The deferred path calls
     * playDescriptorAndNotify, which also passes null extra.
     */
    private void playDescriptorOrRequestLocation(final List sorteosId, final CombinacionJugadaDescriptor combinacion, final String gameId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final double precio, final Comparticion comparticion, final GroupInfoBase groupId, final List actionsOnWin, final Double minJackpotAmount, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.playDescriptorAndNotify(s, sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupId, actionsOnWin, minJackpotAmount)));
        } else {
            try {
                JugadaInfo infoRefrescado = jugarDescriptor(sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupId, null, actionsOnWin, minJackpotAmount);

                s.onSuccess(infoRefrescado);
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }


    /**
     * Gate around jugarDescriptor that passes the extra info on both paths.
     */
    private void playDescriptorWithInfoOrRequestLocation(final List sorteosId, final CombinacionJugadaDescriptor combinacion, final String gameId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final double precio, final Comparticion comparticion, final GroupInfoBase groupId, final ExtraRotulacionInfo extra, final List actionOnWins, final Double minJackpotAmount, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.playDescriptorWithInfoAndNotify(s, sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupId, extra, actionOnWins, minJackpotAmount)));
        } else {
            try {
                JugadaInfo infoRefrescado = jugarDescriptor(sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupId, extra, actionOnWins, minJackpotAmount);

                s.onSuccess(infoRefrescado);
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }

    private JugadaInfo playDescriptorWithInfoAndNotify(SingleSubscriber s, List sorteosId, CombinacionJugadaDescriptor combinacion, String gameId, boolean aleatoria, boolean recompartir, boolean almanaque, double precio, Comparticion comparticion, GroupInfoBase groupInfo, ExtraRotulacionInfo extra, List actionsOnWin, Double minJackpotAmount) {
        try {
            s.onSuccess(jugarDescriptor(sorteosId, combinacion, gameId, aleatoria, recompartir, almanaque, precio, comparticion, groupInfo, extra, actionsOnWin, minJackpotAmount));
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }

    /**
     * Gate around jugarCombinacion, carrying the share on both paths.
     */
    private void playCombinacionWithGeolocation(final List sorteosId, final CombinacionJugada nApuestas, final String loteriaId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final boolean reserve, final double precio, final double precioUnitario, final Comparticion comparticion, final GroupInfoBase groupId, final boolean isQuickPlay, final List actionsOnWin, final Double minJackpotAmount, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.playCombinacionAndNotify(s, sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, comparticion, groupId, isQuickPlay, actionsOnWin, minJackpotAmount)));
        } else {
            try {
                JugadaInfo infoRefrescado = jugarCombinacion(sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, comparticion, groupId, isQuickPlay, actionsOnWin, minJackpotAmount);

                s.onSuccess(infoRefrescado);
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }

    private JugadaInfo playCombinacionAndNotify(SingleSubscriber s, List sorteosId, CombinacionJugada nApuestas, String loteriaId, boolean aleatoria, boolean recompartir, boolean almanaque, boolean reserve, double precio, double precioUnitario, Comparticion comparticion, GroupInfoBase groupInfo, boolean isQuickPlay, List actionsOnWin, Double minJackpotAmount) {
        try {
            s.onSuccess(jugarCombinacion(sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, comparticion, groupInfo, isQuickPlay, actionsOnWin, minJackpotAmount));
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }

    private JugadaInfo playJugadaAndNotify(SingleSubscriber s, List sorteosId, CombinacionJugada nApuestas, String loteriaId, boolean aleatoria, boolean recompartir, boolean almanaque, boolean reserve, double precio, double precioUnitario, GroupInfoBase groupInfo, List actionsOnWin, Double minJackpotAmount) {
        try {
            JugadaInfo res = jugarJugada(sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, groupInfo, actionsOnWin, minJackpotAmount);
            s.onSuccess(res);
        } catch (Throwable e) {
            s.onError(e);
        }
        return null;
    }

    /**
     * Applies the same geolocation gate around repeatBoletoPlay.
     */
    private void repeatBoletoWithGeolocation(final Boleto boleto, final List sorteosIds, final String loteriaId, final boolean aleatoria, final boolean recompartir, final double precio, final Long groupId, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.repeatBoletoAndNotify(s, boleto, sorteosIds, loteriaId, aleatoria, recompartir, precio, groupId)));
        } else {
            try {
                JugadaInfo res = repeatBoletoPlay(boleto, sorteosIds, loteriaId, aleatoria, recompartir, precio, groupId);
                s.onSuccess(res);
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }

    /**
     * Applies the same geolocation gate around jugarJugada.
     */
    private void playJugadaWithGeolocation(final List sorteosId, final CombinacionJugada nApuestas, final String loteriaId, final boolean aleatoria, final boolean recompartir, final boolean almanaque, final boolean reserve, final double precio, final double precioUnitario, final GroupInfoBase groupInfo, final List actionsOnWin, final Double minJackpotAmount, final SingleSubscriber s) {
        if (endPointConfigService.isPlayGeolocationAllowed()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> BoletosService.this.playJugadaAndNotify(s, sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, groupInfo, actionsOnWin, minJackpotAmount)));
        } else {
            try {
                s.onSuccess(jugarJugada(sorteosId, nApuestas, loteriaId, aleatoria, recompartir, almanaque, reserve, precio, precioUnitario, groupInfo, actionsOnWin, minJackpotAmount));
            } catch (Throwable e) {
                s.onError(e);
            }
        }
    }
}
