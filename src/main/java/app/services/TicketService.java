/*
 * Client for the ticket (boleto) endpoints under the users URL: placing plays, repeats, lottery
 * purchases and group participations, plus collection, home delivery, sharing, archiving,
 * deleting, subscriptions, proofs and refreshing the locally stored user data (AllInfo). A play
 * Single does nothing until subscribed. It then goes through a *WithGeolocation method, which
 * either runs the send at once or posts EventGeolocationRequiredToPlay carrying a callback that
 * runs it later. The send methods serialize the request, prefix the path with "unfinish/" when the
 * one-shot pending flag is set, parse a JugadaInfo and turn exceeded-limit errors into a normal
 * JugadaInfo. Shared state includes the in-memory cart, which is also persisted as JSON in
 * preferences, that pending flag, a ticket map and a repaint flag. refreshAllInfo runs in a fixed
 * order: fetch, replace the store, register games, check the minimum version, record closed
 * groups, page in missing tickets, then migrate old notification settings.
 */
package app.services;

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
import com.cydabex.beans.AbonoDay;
import com.cydabex.beans.AbonosNotExecutedCached;
import com.cydabex.beans.Administracion;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.AnnualSummary;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.BoletoCancelled;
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
import com.cydabex.beans.Movimiento;
import com.cydabex.beans.MovimientosInfo;
import com.cydabex.beans.Preference;
import com.cydabex.beans.Preferences;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RepeticionJugada;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.StateInfo;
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
import com.cydabex.services.dto.ComparticionGrupoDTO;
import com.cydabex.services.dto.ExceededLimitRestOperation;
import com.cydabex.services.dto.ScannerCodeDTO;
import com.cydabex.utils.DateFormats;
import com.cydabex.utils.ShareHelper;
import com.cydabex.utils.rx.RxUtils;

import analytics.AnalyticsService;

import app.error2.AllInfoException;
import app.error2.UpdateTask;

import app.network.AllInfoFallbackException;
import app.network.ApiException2;
import app.network.HttpEndpointProvider;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.ResetContentException;
import app.network.RestClient;
import app.network.RestOperationException;
import app.network.StateSubscriptionException;
import app.network.VerificationRequiredException;

import de.greenrobot.event.EventBus;

import com.cydabex.services.appindexing.AppIndexingInfoManagerService;

import app.belrerex.BelreRexLookup;

import logging.Logger;

import preferences.PreferencesService;

import com.cydabex.services.parsers.AllInfoParser;

import events.DeleteEvent;
import events.GameActionEvent;
import events.GameEvent;
import events.PlayEvent;
import events.ShareEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;

/**
 * The superclass provides the HTTP client, the preferences service, the base users and rest URLs,
 * toJson, parseResponse and the getAllInfo store used throughout.
 */
public class TicketService extends HttpEndpointProvider {
    /**
     * Tag for this class's log lines; the two analytics error logs use their own "ANALYTICS" tag
     * instead.
     */
    private static String logTag = "SERVICE";

    /**
     * Used to open the default SharedPreferences and passed to every tracker call.
     */
    private final Context context;
    AllInfoParser restClient;
    /**
     * Receives the reports of subscriptions not executed and tickets not validated; its failures
     * are only logged.
     */
    EventsService analyticsSender;
    /**
     * Supplies lottery draw info for quick play and is called after successful lottery-type
     * descriptor plays.
     */
    SorteoService sorteosService;
    /**
     * In-memory copy of the cart. Null means it has not been loaded yet: getCarritoBoletosSaved
     * fills it from storage on first use and disconnect sets it back to null.
     */
    CarritoBoletos carrito;
    /**
     * Analytics tracker; play events are recorded only for normal plays, not for plays sent on the
     * "unfinish/" path.
     */
    protected AnalyticsService tracker;
    /**
     * Receives the game descriptors after each refresh and is disconnected on logout.
     */
    JuegosService sessionManager;
    /**
     * Starts empty. returnBoletoFromDict takes entries out with remove, so a stored ticket can be
     * handed out at most once.
     */
    private Map<Long, Boleto> boletoCache;
    /**
     * Its index is cleared on every disconnect, whether or not credentials are stored.
     */
    private AppIndexingInfoManagerService cacheManager;
    /**
     * Plain flag that callers set and read; no logic in this class depends on it.
     */
    private boolean repaintPending = false;
    /**
     * Checks the minimum app version against each freshly refreshed AllInfo.
     */
    private UpdateTask allInfoHolder;
    /**
     * Pretty-printing Gson used only to reformat play JSON for the log; the body actually posted
     * is the compact toJson output.
     */
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * One-shot flag. setNextCallMustSendJugadaPendiente sets it and getUnfinishPrefix reads and
     * clears it, so only the first play sent afterwards uses the "unfinish/" path and skips play
     * tracking.
     */
    private boolean nextCallMustSendJugadaPendiente;
    /**
     * Decides whether a play must wait for geolocation before it is sent.
     */
    private final EndPointConfigService locationChecker;

    /**
     * All dependencies are injected. The HTTP client, preferences and location services go to the
     * superclass and the rest are kept in fields. The ticket map starts empty, while the cart
     * stays null until first read.
     */
    @Inject
    public TicketService(
            Context context,
            PreferencesService preferencesService,
            SorteoService sorteoService,
            AllInfoParser restClient,
            AnalyticsService tracker,
            RestClient httpClient,
            LocationService locationService,
            JuegosService sessionManager,
            AppIndexingInfoManagerService cacheManager,
            UpdateTask allInfoHolder,
            EndPointConfigService locationChecker,
            EventsService analyticsSender
    ) {
        super(httpClient, preferencesService, locationService);
        this.context = context;
        this.sorteosService = sorteoService;
        this.restClient = restClient;
        this.tracker = tracker;
        this.sessionManager = sessionManager;
        this.boletoCache = new HashMap<>();
        this.cacheManager = cacheManager;
        this.allInfoHolder = allInfoHolder;
        this.locationChecker = locationChecker;
        this.analyticsSender = analyticsSender;
    }

    /**
     * Shared by recoger. The request is logged as an annulment only when isAnulacion is non-null
     * and true, and as a collection otherwise. The server answer is parsed and then checked by
     * checkOperation, which returns the server message or throws.
     */
    private String processRecogida(RecogidaRequest req, boolean vaciarCarrito) throws ServiceException, ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        String reqJson = toJson(req);
        // The null check keeps an unset Boolean from throwing when it is unboxed.
        if (req.isAnulacion() != null && req.isAnulacion()) {
            Logger.LoggerInstance.info(logTag, "Anulación de los boletos: " + reqJson);
        } else {
            Logger.LoggerInstance.info(logTag, "Recogida de los boletos: " + reqJson);
        }
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "recogida", reqJson);
        RestOperation operation = parseResponse(response, RestOperation.class);
        // The same body is parsed a second time as the exceeded-limit subtype so it carries the
        // limit data. checkOperation then throws RestOperationException instead of a plain
        // ServiceException.
        if (operation.getStatus().equals("SELF_LIMIT_EXCEEDED")) {
            operation = parseResponse(response, ExceededLimitRestOperation.class);
        }
        // The cart is emptied only if the operation is ok and vaciarCarrito is true.
        return checkOperation(operation, vaciarCarrito);

    }

    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    private List<Long> toBoletoIds(List<Boleto> boletos) {
        List<Long> list = new ArrayList<>();
        for (Boleto boleto : boletos) {
            list.add(boleto.getId());
        }
        return list;
    }

    /**
     * Reads and clears the pending flag in one step. sendJugada, sendJugadaDescriptor,
     * sendParticipacionMultiple, repetirBoleto and finishJugarLoteria each call it once per send.
     * Example: with the flag set, the first play goes to "unfinish/play" and the next one to
     * "play".
     */
    private String getUnfinishPrefix() {
        String prefix = nextCallMustSendJugadaPendiente ? "unfinish/" : "";
        resetNextCall();
        return prefix;
    }

    /**
     * Loop condition for loadAllBoletos. It returns false when the ticket list is null, already
     * holds getTotalBoletos entries or has reached 50. Otherwise it returns true only if every
     * ticket's order date is a positive number of days from today as computed by daysFromToday.
     * Example: 20 of 35 tickets stored and all positive gives true, so another page is fetched.
     */
    private boolean allBoletosHaveOrderDate(AllInfo allInfo) {
        if (allInfo.getBoletos() == null ||
                allInfo.getBoletos().size() >= allInfo.getTotalBoletos() ||
                allInfo.getBoletos().size() >= 50) {
            return false;
        }

        // Runs synchronously on the caller's thread. distinct does not change the outcome of all,
        // and all on an empty list yields true, so an empty list with a larger total also returns
        // true.
        return Observable.from(allInfo.getBoletos())
                .map(boleto -> DateFormats.daysFromToday(boleto.getOrderDate()))
                .distinct()
                .all(days -> days > 0)
                .toSingle()
                .toBlocking()
                .value();
    }

    /**
     * Posts the proof request built from the state, city and personal-data events to
     * lotenal/boleto/{id}/constancia and logs the raw response before parsing it.
     */
    private ConstanciaResult requestConstancia(Long idBoleto, ConstanciaInfo constanciaInfo) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Logger.LoggerInstance.info(logTag, "Solicitando constancia del boleto " + idBoleto);
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "lotenal/boleto/" + idBoleto + "/constancia", toJson(constanciaInfo));
        Logger.LoggerInstance.info(logTag, "response de la constancia" + response);
        return parseResponse(response, ConstanciaResult.class);
    }

    /**
     * Posts an empty body. The parsed RestOperation is returned without an ok check, so the caller
     * must inspect its status.
     */
    private RestOperation sendConstanciaEmail(long idBoleto) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "lotenal/boleto/" + idBoleto + "/send_constancia_email", "");
        return parseResponse(response, RestOperation.class);
    }

    /**
     * Builds the descriptor play and sends it through sendJugadaDescriptor. The weight normally
     * comes from the combination's bet count with the amount multiplier applied. For Pick 3 games
     * it is recomputed bet by bet from each bet's multiplier, divided by the multBet of the first
     * boolean play type whenever that type is switched on for the bet.
     */
    private JugadaInfo buildJugadaDescriptorPlay(List<Long> sortIds, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo,
                                                 ExtraRotulacionInfo extraRotulacionInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        int weight = combi.getNumApuestasWithAmountMultiplier();
        JugadaDescriptor jugada = new JugadaDescriptor(sortIds, juego, weight, almanaque, aleatoria, recompartir, combi, groupInfo, precioTotal, abonoDays, abonoMinJackpotAmount);
        if (BelreRexLookup.INSTANCE.isPick3Game(juego)) {
            int newWeight = 0;
            for (CombinacionApuestaDescriptor apuesta : jugada.getCombinacionJugada().getBets()) {
                int weightApuesta = 1;
                // Random plays keep a divisor of 1, so only the multiplier counts for them.
                if (!aleatoria) {
                    HashMap<String, Boolean> values = apuesta.obtainBoolenValuesAsMap(combi.descriptor);
                    // Only the first boolean type on play is consulted; the others never change
                    // the divisor.
                    if (!combi.descriptor.getBoolTypesOnPlay().isEmpty()) {
                        TypeGenericDescriptor typeDescriptor = combi.descriptor.getBoolTypesOnPlay().get(0);
                        // A missing or false entry leaves the divisor at 1. Example: multiplier 6,
                        // amount 0.5 and the type on with multBet 6 gives an amount of 0.5 and
                        // adds 1 to the weight; with the type off the amount becomes 3.0 and the
                        // weight grows by 6.
                        if (Boolean.TRUE == values.get(typeDescriptor.typeId)) {
                            weightApuesta = typeDescriptor.getMultBet();
                        }
                    }
                }
                // The amount is written back into the bet object itself, so the combination
                // carries the adjusted amounts when it is serialized.
                apuesta.setAmountBet(apuesta.getAmountBet() * apuesta.getMultiplier() / weightApuesta);
                newWeight += apuesta.getMultiplier() / weightApuesta;
            }
            // Rebuilt with the summed weight and the same arguments, because the first descriptor
            // was built with the unadjusted weight.
            jugada = new JugadaDescriptor(sortIds, juego, newWeight, almanaque, aleatoria, recompartir, combi, groupInfo, precioTotal, abonoDays, abonoMinJackpotAmount);
        }
        // Added after the weight is final. It is null for the NoExtra paths.
        jugada.addExtraRotulacionInfo(extraRotulacionInfo);
        return sendJugadaDescriptor(jugada, comparticion);
    }

    /**
     * Turns an exceeded-limit failure into a JugadaInfo carrying the status and the exceeded
     * limit, so the caller receives a successful result it can inspect. Any other
     * RestOperationException is rethrown unchanged.
     */
    private JugadaInfo handleExceededLimit(RestOperationException e) throws RestOperationException {
        if (e.getRestOperation() instanceof ExceededLimitRestOperation) {
            JugadaInfo jugadaInfo = new JugadaInfo();
            jugadaInfo.setStatus(e.getRestOperation().getStatus());
            jugadaInfo.setExceededLimit(((ExceededLimitRestOperation) e.getRestOperation()).getExceededLimit());
            return jugadaInfo;
        } else {
            throw e;
        }
    }

    /**
     * Runs only when the server reports closed groups. It merges them into the list already held
     * by the preferences service, skipping ids already present, stores the whole list as JSON
     * under PROPERTY_THERE_ARE_DELETED_GROUPS and posts EventShowDialogGroupDeletedMX.
     */
    private void storeDeletedGroups(AllInfo allInfo) {
        if (!allInfo.getOnGroupClosedMX().isEmpty()) {
            List<GroupClosedMX> groups = new ArrayList<>();
            if (getPreferencesService().getInfoForGroupClosedInMX() != null && !getPreferencesService().getInfoForGroupClosedInMX().isEmpty()) {
                groups.addAll(getPreferencesService().getInfoForGroupClosedInMX());
            }
            for (GroupClosedMX group : allInfo.getOnGroupClosedMX()) {
                if (!containsGroup(group, groups)) {
                    groups.add(group);
                }
            }
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a handler of the event posted next can read the new value.
            editor.putString("PROPERTY_THERE_ARE_DELETED_GROUPS", new Gson().toJson(groups));
            editor.apply();
            EventBus.getDefault().post(new EventShowDialogGroupDeletedMX());
        }
    }

    /**
     * Linear scan matching on getGroupId; used to keep the merged list free of duplicate groups.
     */
    private boolean containsGroup(GroupClosedMX group, List<GroupClosedMX> groups) {
        for (GroupClosedMX groupClosedMX : groups) {
            if (groupClosedMX.getGroupId() == group.getGroupId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves notification settings that were turned off under the old local keys into the server
     * preferences carried by allInfo.
     */
    private void syncPreferences(AllInfo allInfo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Preferences serverPreferences = allInfo.getPreferences();
        //Los ajustes desactivados en las preferencias locales antiguas se pasan a las del servidor
        PreferenceManager.setDefaultValues(context, R.xml.pref_notification, false);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = null;
        for (Preference.Key k : Preference.Key.values()) {
            // A missing old key reads as true, so only settings explicitly turned off locally are
            // carried over as "false".
            boolean currentValue = mPrefs.getBoolean(k.getLocalOldKey(), true);
            if (!currentValue) {
                serverPreferences.getPreference(k.getKey()).setValue("false");
                if (editor == null) {
                    editor = mPrefs.edit();
                }
                editor.remove(k.getLocalOldKey());
            }
        }
        // The server is updated only when at least one old key was migrated. The local keys are
        // removed only after the PUT has succeeded.
        if (editor != null) {
            savePreferences(serverPreferences);
            editor.commit();
        }
    }

    /**
     * Deferred form of the scanner play, run by the geolocation event's callback. The result or
     * any Throwable goes to the subscriber, and the method itself returns null.
     */
    private JugadaInfo scanCodeCallback(SingleSubscriber<? super JugadaInfo> subscriber, String scannerCode) throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {
        try {
            subscriber.onSuccess(processScannerCode(scannerCode));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * If the endpoint config requires geolocation to play, the work is wrapped in a callback and
     * posted with EventGeolocationRequiredToPlay. The Single then stays pending until whoever
     * handles the event runs the callback. Otherwise the scan runs at once on the subscribing
     * thread. Either way the outcome reaches the subscriber only through onSuccess or onError.
     */
    private void scanCodeWithGeolocation(String scannerCode, SingleSubscriber<? super JugadaInfo> subscriber) {
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> scanCodeCallback(subscriber, scannerCode)));
        } else {
            try {
                subscriber.onSuccess(processScannerCode(scannerCode));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Callback run after geolocation is confirmed; it sends the lottery play and reports to the
     * subscriber, returning null.
     */
    private JugadaInfo jugarLoteriaCallback(SingleSubscriber<? super JugadaInfo> subscriber, JugadaLoteria jugadaLoteria) throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {
        try {
            subscriber.onSuccess(finishJugarLoteria(jugadaLoteria));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * Same deferral as scanCodeWithGeolocation, with finishJugarLoteria as the deferred work.
     */
    private void jugarLoteriaWithGeolocation(JugadaLoteria jugadaLoteria, SingleSubscriber<? super JugadaInfo> subscriber) {
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> jugarLoteriaCallback(subscriber, jugadaLoteria)));
        } else {
            try {
                subscriber.onSuccess(finishJugarLoteria(jugadaLoteria));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Callback for a simple play: runs jugarSimple and reports the result or error to the
     * subscriber, returning null.
     */
    private JugadaInfo jugarCallback(SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sortIds, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {
        try {
            subscriber.onSuccess(jugarSimple(sortIds, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, groupInfo, abonoDays, abonoMinJackpotAmount));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * Same deferral as scanCodeWithGeolocation.
     */
    private void jugarWithGeolocation(List<Long> sortIds, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount, SingleSubscriber<? super JugadaInfo> subscriber) {
        // When geolocation is not required the play runs inline with the same arguments the
        // callback would capture.
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> jugarCallback(subscriber, sortIds, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, groupInfo, abonoDays, abonoMinJackpotAmount)));
        } else {
            try {
                subscriber.onSuccess(jugarSimple(sortIds, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, groupInfo, abonoDays, abonoMinJackpotAmount));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Callback for a possibly shared play: runs jugarComparticion with every argument captured
     * when the Single was subscribed.
     */
    private JugadaInfo jugarComparticionCallback(SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sortIds, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, Comparticion comparticion, GroupInfoBase groupInfo, boolean isAbono, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, MessageException, LoginIncorrectException, VerificationRequiredException {
        try {
            subscriber.onSuccess(jugarComparticion(sortIds, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, comparticion, groupInfo, isAbono, abonoDays, abonoMinJackpotAmount));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * Same deferral as scanCodeWithGeolocation.
     */
    private void jugarComparticionWithGeolocation(List<Long> sortIds, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, Comparticion comparticion, GroupInfoBase groupInfo, boolean isAbono, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount, SingleSubscriber<? super JugadaInfo> subscriber) {
        // The lambda captures the arguments, so a play deferred behind the geolocation event is
        // sent with the values given at subscription, not later ones.
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> jugarComparticionCallback(subscriber, sortIds, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, comparticion, groupInfo, isAbono, abonoDays, abonoMinJackpotAmount)));
        } else {
            try {
                subscriber.onSuccess(jugarComparticion(sortIds, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, comparticion, groupInfo, isAbono, abonoDays, abonoMinJackpotAmount));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Callback for a descriptor play that includes the extra labelling info.
     */
    private JugadaInfo jugarDescriptorCallback(SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sortIds, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, ExtraRotulacionInfo extraRotulacionInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, MessageException, VerificationRequiredException, LoginIncorrectException {
        try {
            subscriber.onSuccess(buildJugadaDescriptorPlay(sortIds, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, extraRotulacionInfo, abonoDays, abonoMinJackpotAmount));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * Same deferral as scanCodeWithGeolocation.
     */
    private void jugarDescriptorWithGeolocation(List<Long> sortIds, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, ExtraRotulacionInfo extraRotulacionInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount, SingleSubscriber<? super JugadaInfo> subscriber) {
        // Both branches call buildJugadaDescriptorPlay directly, so the Pick 3 weight rework
        // applies whether or not the play was deferred.
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> jugarDescriptorCallback(subscriber, sortIds, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, extraRotulacionInfo, abonoDays, abonoMinJackpotAmount)));
        } else {
            try {
                subscriber.onSuccess(buildJugadaDescriptorPlay(sortIds, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, extraRotulacionInfo, abonoDays, abonoMinJackpotAmount));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Same as jugarDescriptorCallback but passes null labelling info, so the descriptor receives
     * null from addExtraRotulacionInfo.
     */
    private JugadaInfo jugarDescriptorNoExtraCallback(SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sortIds, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, MessageException, VerificationRequiredException, LoginIncorrectException {
        try {
            subscriber.onSuccess(buildJugadaDescriptorPlay(sortIds, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, null, abonoDays, abonoMinJackpotAmount));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * Same deferral as scanCodeWithGeolocation.
     */
    private void jugarDescriptorNoExtraWithGeolocation(List<Long> sortIds, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount, SingleSubscriber<? super JugadaInfo> subscriber) {
        // Differs from jugarDescriptorWithGeolocation only in sending null as the labelling info.
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> jugarDescriptorNoExtraCallback(subscriber, sortIds, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, abonoDays, abonoMinJackpotAmount)));
        } else {
            try {
                subscriber.onSuccess(buildJugadaDescriptorPlay(sortIds, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, null, abonoDays, abonoMinJackpotAmount));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Callback for a group participation; sends the whole list in one request and reports to the
     * subscriber.
     */
    private JugadaInfo participarCallback(SingleSubscriber<? super JugadaInfo> subscriber, ArrayList<Participacion> participaciones) throws ApiException2, MessageException, LoginIncorrectException, VerificationRequiredException {
        try {
            subscriber.onSuccess(sendParticipacionMultiple(participaciones));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * Same deferral as scanCodeWithGeolocation, with sendParticipacionMultiple as the deferred
     * work.
     */
    private void participarWithGeolocation(ArrayList<Participacion> participaciones, SingleSubscriber<? super JugadaInfo> subscriber) {
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> participarCallback(subscriber, participaciones)));
        } else {
            try {
                subscriber.onSuccess(sendParticipacionMultiple(participaciones));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Callback for a quick play; the geolocation decision is made once here, so the nested send
     * paths inside quickPlayInternal do not check it again.
     */
    private JugadaInfo quickPlayCallback(SingleSubscriber<? super JugadaInfo> subscriber, ProximoSorteo sorteo, GroupInfoBase groupInfo) throws ApiException2, MessageException, VerificationRequiredException, LoginIncorrectException {
        try {
            subscriber.onSuccess(quickPlayInternal(sorteo, groupInfo));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * Same deferral as scanCodeWithGeolocation, with quickPlayInternal as the deferred work.
     */
    private void quickPlayWithGeolocation(ProximoSorteo sorteo, GroupInfoBase groupInfo, SingleSubscriber<? super JugadaInfo> subscriber) {
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> quickPlayCallback(subscriber, sorteo, groupInfo)));
        } else {
            try {
                subscriber.onSuccess(quickPlayInternal(sorteo, groupInfo));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Sends the scanned code together with the device registration id to play/scannercode. Unlike
     * the other play sends it ignores the pending flag and records no play event. An
     * exceeded-limit response comes back as a JugadaInfo instead of an error.
     */
    private JugadaInfo processScannerCode(String scannerCode) throws ApiException2, MessageException, VerificationRequiredException, LoginIncorrectException {
        JugadaInfo jugadaInfo;
        String json = toJson(new ScannerCodeDTO(scannerCode, getPreferencesService().getRegistrationId()));
        Logger.LoggerInstance.info(logTag, "ScannerCode: " + json);
        String urlPath = getUsersUrl() + "play/scannercode";
        String response = getHttpClientService().postJsonWithAuth(urlPath, json);
        try {
            jugadaInfo = parseResponse(response, JugadaInfo.class);
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * Callback for repeating a ticket; passes the captured group id through unchanged.
     */
    private JugadaInfo repetirCallback(SingleSubscriber<? super JugadaInfo> subscriber, Boleto boleto, List<Long> nuevosSorteos, String juego, boolean aleatoria, boolean recompartir, double precioTotal, Long groupIdToSpoof) throws ApiException2, MessageException, LoginIncorrectException, VerificationRequiredException {
        try {
            subscriber.onSuccess(repetirBoleto(boleto, nuevosSorteos, juego, aleatoria, recompartir, precioTotal, groupIdToSpoof));
        } catch (Throwable throwable) {
            subscriber.onError(throwable);
        }
        return null;
    }

    /**
     * An operation that is not ok throws RestOperationException when it is the exceeded-limit
     * subtype, carrying the operation, and ServiceException with the server message otherwise. An
     * ok operation optionally empties the cart and returns the message, so the cart is never
     * emptied on failure.
     */
    private String checkOperation(RestOperation restOperation, boolean vaciarCarrito) throws ServiceException, RestOperationException {
        if (!restOperation.isOk()) {
            if (restOperation instanceof ExceededLimitRestOperation) {
                throw new RestOperationException(restOperation);
            } else {
                throw new ServiceException(restOperation.getMessage());
            }
        } else {
            if (vaciarCarrito) {
                emptyCarrito();
            }
            return restOperation.getMessage();
        }
    }

    /**
     * Same deferral as scanCodeWithGeolocation, with repetirBoleto as the deferred work.
     */
    private void repetirWithGeolocation(Boleto boleto, List<Long> nuevosSorteos, String juego, boolean aleatoria, boolean recompartir, double precioTotal, Long groupIdToSpoof, SingleSubscriber<? super JugadaInfo> subscriber) {
        if (locationChecker.isGeolocationPlay()) {
            EventBus.getDefault().post(new EventGeolocationRequiredToPlay(() -> repetirCallback(subscriber, boleto, nuevosSorteos, juego, aleatoria, recompartir, precioTotal, groupIdToSpoof)));
        } else {
            try {
                subscriber.onSuccess(repetirBoleto(boleto, nuevosSorteos, juego, aleatoria, recompartir, precioTotal, groupIdToSpoof));
            } catch (Throwable throwable) {
                subscriber.onError(throwable);
            }
        }
    }

    /**
     * Common send for Jugada plays. It attaches the registration id and any sharing, validates the
     * bets unless told to skip, chooses the path, posts, parses the result and copies request
     * flags onto it. Exceeded-limit failures become a JugadaInfo through handleExceededLimit.
     */
    private JugadaInfo sendJugada(Jugada jugada, Comparticion comparticion, boolean checkNumApuestas) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        jugada.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        if (comparticion != null) {
            jugada.setComparticion(comparticion);
        }
        // Validation runs when the flag is false. jugar always passes false; jugarWithIndex passes
        // its skipNumApuestas, so a caller-supplied bet count skips validation.
        if (!checkNumApuestas) {
            jugada.validarApuestas(jugada.getCombinacionJugada().getDescriptor());
        }
        String reqJson = toJson(jugada);
        // Re-parsing and pretty-printing is for the log only; reqJson is what gets posted.
        String reqJsonParse = gson.toJson(JsonParser.parseString(reqJson));
        Logger.LoggerInstance.info(logTag, "Jugada: " + reqJsonParse);
        // Read before the path is chosen, so a shared-promo play also clears the pending flag even
        // though its prereserves path does not use the prefix.
        String uFPrefix = getUnfinishPrefix();
        String urlPath;
        if (!jugada.isSharedPromo()) {
            urlPath = getUsersUrl() + uFPrefix + "play";
        } else {
            urlPath = getUsersUrl() + "prereserves/play";
        }
        JugadaInfo jugadaInfo;
        try {
            String response = getHttpClientService().postJsonWithAuth(urlPath, reqJson);
            jugadaInfo = parseResponse(response, JugadaInfo.class);
            // Copied from the request so callers can read the promo flag and group id from the
            // result alone.
            jugadaInfo.setSharedPromo(jugada.isSharedPromo());
            jugadaInfo.setGroupIdToSpoof(jugada.getGroupIdToSpoof());
            // Ticket ids from a shared-promo play are recorded in preferences; a missing id list
            // is skipped.
            if (jugada.isSharedPromo() && jugadaInfo.getBoletoIds() != null) {
                getPreferencesService().markPromoTickets(jugadaInfo.getBoletoIds());
            }
            // Play analytics only for a normal send; a resend on the "unfinish/" path is not
            // tracked.
            if (isEmptyPrefix(uFPrefix)) {
                tracker.trackPlay(context, new PlayEvent(jugada));
            }
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * Carga más boletos del servidor mientras la lista guardada esté incompleta y no se reciba una página vacía.
     *
     * @param allInfo info guardada del usuario
     * @throws ApiException2
     * @throws LoginIncorrectException
     */
    private void loadAllBoletos(AllInfo allInfo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // A null allInfo means there is nothing stored to extend, so no request is made.
        if (allInfo == null) {
            return;
        }
        BoletosInfo boletosInfo = null;
        // The null check lets the first pass run on the order-date test alone. Later passes also
        // stop as soon as a page comes back empty.
        while ((boletosInfo == null || boletosInfo.getBoletos().size() > 0) &&
                allBoletosHaveOrderDate(allInfo)) {
            boletosInfo = obtenerMasBoletos(allInfo.getBoletos().size(), new FilterDescriptor(Filtro.TODO), null);
            allInfo = getAllInfo().getAllInfo();
        }
    }

    /**
     * Descriptor counterpart of sendJugada. It has no bet validation and no shared-promo path, and
     * it posts with postJsonTimeout and a timeout argument of 30000 instead of postJsonWithAuth.
     * After a successful play it may release draws on the draw service.
     */
    private JugadaInfo sendJugadaDescriptor(JugadaDescriptor jugada, Comparticion comparticion) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        jugada.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        if (comparticion != null) {
            jugada.setComparticion(comparticion);
        }
        String reqJson = toJson(jugada);
        String reqJsonParse = gson.toJson(JsonParser.parseString(reqJson));
        Logger.LoggerInstance.info(logTag, "Jugada: " + reqJsonParse);
        JugadaInfo jugadaInfo;
        String uFPrefix = getUnfinishPrefix();
        try {
            String response = getHttpClientService().postJsonTimeout(getUsersUrl() + uFPrefix + "play/descriptor", reqJson, 30000);
            jugadaInfo = parseResponse(response, JugadaInfo.class);
            jugadaInfo.setGroupIdToSpoof(jugada.getGroupIdToSpoof());
            if (isEmptyPrefix(uFPrefix)) {
                tracker.trackPlay(context, new PlayEvent(jugada));
            }
            // Runs only after the response parsed successfully and the combination's descriptor is
            // of LOTTERY type. An exceeded-limit response skips it because the parse throws first.
            if (jugada.getCombinacionJugada() != null && jugada.getCombinacionJugada().descriptor.obtainDescriptorType() == DescriptorType.LOTTERY) {
                sorteosService.liberateNotSelectedWithCompra();
            }
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * Wraps the participations in one ParticipacionMultiple. The group id is taken from the first
     * participation, and every participation gets its own play event on a normal send.
     */
    private JugadaInfo sendParticipacionMultiple(ArrayList<Participacion> participaciones) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        JugadaInfo jugadaInfo;
        ParticipacionMultiple partiMultiple = new ParticipacionMultiple();
        // The size check keeps an empty list from failing when the group id is read for the
        // request.
        if (participaciones.size() > 0 && participaciones.get(0).getGroupIdToSpoof() != null) {
            partiMultiple.setGroupIdToSpoof(participaciones.get(0).getGroupIdToSpoof());
        }
        partiMultiple.setParticipaciones(participaciones);
        partiMultiple.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        String reqJson = toJson(partiMultiple);
        Logger.LoggerInstance.info(logTag, "Participacion: " + reqJson);
        String uFPrefix = getUnfinishPrefix();
        try {
            String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + uFPrefix + "quadalio/participacion/multiple", reqJson);
            jugadaInfo = parseResponse(response, JugadaInfo.class);
            jugadaInfo.setGroupIdToSpoof(participaciones.get(0).getGroupIdToSpoof());
            if (isEmptyPrefix(uFPrefix)) {
                for (Participacion partici : participaciones) {
                    tracker.trackPlay(context, new PlayEvent(partici));
                }
            }
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * An empty prefix marks a normal, non-pending send; it decides whether play analytics are
     * recorded.
     */
    private boolean isEmptyPrefix(String uFPrefix) {
        return uFPrefix.isEmpty();
    }

    private void resetNextCall() {
        setNextCallMustSendJugadaPendiente(Boolean.FALSE);
    }

    /**
     * Builds a repeat of an existing ticket for new draws. The almanac flag comes from the
     * original ticket's bet rather than from a parameter, and the group id is copied onto the
     * result.
     */
    private JugadaInfo repetirBoleto(Boleto boleto, List<Long> sorteos, String juego, boolean aleatoria, boolean recompartir, double precioTotal, Long groupIdToSpoof) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.LoggerInstance.info(logTag, "Repitiendo jugada del boleto " + boleto.getId() + " para los sorteos: " + sorteos);
        RepeticionJugada repeticion = new RepeticionJugada();
        repeticion.setSorteoIds(sorteos);
        repeticion.setIdBoleto(boleto.getId());
        repeticion.setJuego(juego);
        repeticion.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        repeticion.setAleatoria(aleatoria);
        repeticion.setAlmanaque(boleto.getApuesta().isAlmanaque());
        repeticion.setRecompartir(recompartir);
        repeticion.setPrecioTotal(precioTotal);
        repeticion.setGroupIdToSpoof(groupIdToSpoof);
        String jsonToSend = toJson(repeticion);
        Logger.LoggerInstance.info(logTag, "Repetición boleto: " + jsonToSend);
        String uFPrefix = getUnfinishPrefix();
        JugadaInfo jugadaInfo;
        try {
            String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + uFPrefix + "boleto/repetir", jsonToSend);
            jugadaInfo = parseResponse(response, JugadaInfo.class);
            jugadaInfo.setGroupIdToSpoof(groupIdToSpoof);
            if (isEmptyPrefix(uFPrefix)) {
                // Tracked with the sharing rebuilt from the original ticket, so analytics see the
                // same sharing as the repeated ticket.
                tracker.trackPlay(context, new PlayEvent(repeticion, boleto.createComparticion()));
            }
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }


    /**
     * Replaces the in-memory cart and writes it as JSON through the preferences service, so later
     * reads return this instance without going back to storage.
     */
    private void saveCarrito(CarritoBoletos carrito) {
        this.carrito = carrito;
        String json = getStorageGson().toJson(this.carrito);
        getPreferencesService().setCarritoBoletosJson(json);
    }

    /**
     * Quick play with a random minimal combination, tried in order. A generic descriptor goes to
     * the descriptor endpoint. A numbers game goes through jugar, which validates the bets.
     * Anything else is treated as lottery: one random décimo at the draw price.
     */
    private JugadaInfo quickPlayInternal(ProximoSorteo sorteo, GroupInfoBase groupInfo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        GenericBelreRex descriptor = getAllInfoSaved().obtainGenericBelreRex(sorteo);
        if (descriptor != null) {
            List<TypeGenericDescriptor> tipos = descriptor.getExtraSelectableTypes(descriptor.getTipoJugadaSencilla());
            Map<String, Boolean> typeValues = new HashMap<String, Boolean>();
            for (TypeGenericDescriptor type : tipos) {
                // Each extra selectable type of the simple play type starts at its default value.
                typeValues.put(type.typeId, type.obtainDefaultValueAsBool());
            }
            // Uses the minimum bet count of the simple play type, so the quick play is the
            // smallest valid combination.
            CombinacionJugadaDescriptor combi = descriptor.generateCombinacionAleatoria(descriptor.getTipoJugadaSencilla().getNumMinBets(descriptor), descriptor.getTipoJugadaSencilla(), typeValues, 1, true);
            JugadaDescriptor jugada = JugadaDescriptor.jugadaOfQuickPlay(sorteo, combi, groupInfo);
            return sendJugadaDescriptor(jugada, null);
        } else {
            BelreRex belreRex = getAllInfoSaved().getGameDescriptors().getBelreRex(sorteo);
            if (belreRex instanceof NumbersBelreRex) {
                NumbersBelreRex dictDescriptor = (NumbersBelreRex) belreRex;
                CombinacionJugada combi = dictDescriptor.generateCombinacionAleatoria(belreRex.getTipoJugadaSencilla().getNumMinBets());
                Jugada jugada = Jugada.jugadaOfQuickPlay(sorteo, combi, groupInfo);
                return jugar(jugada, null);
            } else {
                //caso loteria
                //Obtengo decimos
                LoteriaSorteoInfo loteriaSorteoInfo = sorteosService.getInfoSorteoLoteria(sorteo.getSorteoId(), 0, null, null, null, Boolean.FALSE, null);
                // A draw with no décimos left fails with a RuntimeException carrying the localized
                // sold-out text; the Single reports it through onError.
                if (loteriaSorteoInfo.getDecimos().size() == 0) {
                    throw new RuntimeException(CydaBexApp.strings.withKey.games.play.ticketsSoldOut);
                }
                JugadaLoteria jugadaLoteria = new JugadaLoteria();
                jugadaLoteria.setSorteoId(sorteo.getSorteoId());
                jugadaLoteria.setDecimos(loteriaSorteoInfo.generateCombinacionAleatoria(1));
                jugadaLoteria.setAleatorio(true);
                jugadaLoteria.setQuickPlay(true);
                jugadaLoteria.setPrecioTotal(sorteo.getPrecio());
                // With a group, the group id is carried on the lottery play; without one it is
                // left unset.
                if (groupInfo != null) {
                    jugadaLoteria.setGroupIdToSpoof(groupInfo.getId());
                }
                return finishJugarLoteria(jugadaLoteria);
            }
        }
    }

    //PUBLIC METHODS

    /**
     * Obtiene el boleto del servidor y salva su boletoHtml en las preferencias.
     *
     * @param idBoleto
     */
    public Boleto getBoletoSavingHtml(long idBoleto) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // Always fetches from the server. The HTML is stored under the id of the returned ticket,
        // not the requested id.
        Logger.debug(logTag, "starting getBoletoSavingHml()");
        Boleto boleto = getBoletoFromServer(idBoleto);
        getPreferencesService().saveBoletoHtml(boleto.getId(), boleto.getBoletoHtml());
        return boleto;
    }

    /**
     * Devuelve del disco duro el carrito de boletos. Un carrito vacío en caso de error.
     */
    /** getAllInfoSaved() under the name the screens call it by. */
    public AllInfo getAllInfoSaved2() {
        return getAllInfoSaved();
    }

    /**
     * Returns the cached cart if it is already loaded. Otherwise it reads the JSON from the
     * preferences service and caches the parsed result.
     */
    public CarritoBoletos getCarritoBoletosSaved() {
        Logger.debug(logTag, "starting getCarritoBoletosSaved()");
        if (carrito != null) {
            return carrito;
        } else {
            String json = getPreferencesService().getCarritoBoletosJson();
            // No stored JSON means an empty cart, which is cached, so the preferences service is
            // not asked again until disconnect.
            if (json == null) {
                return carrito = new CarritoBoletos();
            }
            try {
                // A parse failure returns a new empty cart and caches nothing, so the next call
                // tries storage again.
                return carrito = parseResponse(json, CarritoBoletos.class);
            } catch (ApiException2 e) {
                return new CarritoBoletos();
            }
        }
    }

    /**
     * Refresca los datos de la aplicación desde la url /allinfo. En caso de error lanza una excepción
     * con los datos asociados al usuario salvados.
     *
     * @param reloadAll true si debe obtener todos los boletos, false en caso contrario.
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws AllInfoException
     */
    public AllInfo refreshAllInfo(boolean reloadAll) throws ApiException2, LoginIncorrectException, AllInfoException, MessageException, VerificationRequiredException {
        // Chooses allinfo/v2 with credentials and allinfo/common without. With reloadAll it adds
        // lastUpdate=0 to the query. Any ApiException2, including one raised after the store was
        // already replaced, is logged and rethrown as AllInfoFallbackException carrying the
        // store's current info.
        Logger.debug(logTag, "starting refreshAllInfo()");
        try {
            String json = null;
            //Si no hay credenciales se usa la url de allinfo/common.
            try {
                if (getPreferencesService().hasCredentials()) {
                    json = getHttpClientService().getWithInfo(getUsersUrl() + "allinfo/v2" + (reloadAll ? "?lastUpdate=0" : ""), getAllInfoSaved());
                } else {
                    json = getHttpClientService().getWithInfo(getRestUrl() + "allinfo/common", getAllInfoSaved());
                }
            } catch (StateSubscriptionException e) {
                Logger.LoggerInstance.info(logTag, "NO CONTENT IN ALLINFO");
                loadAllBoletos(getAllInfoSaved());
                return null;
            } catch (ResetContentException e) {
                Logger.LoggerInstance.info(logTag, "RESET CONTENT IN ALLINFO");
                getAllInfo().clear();
                json = e.getBody();
            }
            // A null body reaches the outer catch below and so becomes an AllInfoFallbackException
            // like any other server error.
            if (json == null) {
                throw new ApiException2("Respuesta del servidor incorrecta");
            }
            // The store is replaced first, so the steps after it all read the freshly refreshed
            // data.
            AllInfo allInfo = getAllInfo().refresh(json);
            // the games the screens name and draw (the parser fills only the other games service)
            sessionManager.addGames(allInfo.getGenericDescriptors(), allInfo.getEndPoint());
            allInfoHolder.checkMinVersionFromPackage(allInfo);
            storeDeletedGroups(allInfo);
            // The order matters here. Tickets are paged in only after the store holds the new
            // data, and preference migration runs last, so a failure in migration still leaves the
            // refreshed store in place.
            loadAllBoletos(allInfo);
            syncPreferences(allInfo);
            return allInfo;
        } catch (ApiException2 e) {
            Logger.warn(logTag, "Error al obtener la respuesta del servidor");
            Logger.LoggerInstance.error(logTag, e);
            // The carried info may be null, for example after a reset cleared the store.
            throw new AllInfoFallbackException(getAllInfo().getAllInfo(), e);
        }
    }

    /**
     * Obtiene los datos asociados al pago realizado mediante la cadena query
     *
     * @param query
     */
    public RestOperation getPspResponse(String query) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // The query is appended as given after "?", so the caller must pass an already encoded
        // query string.
        Logger.debug(logTag, "starting getPspResponse()");
        Logger.LoggerInstance.info(logTag, "getPspResponse");
        String response = getHttpClientService().get(getUsersUrl() + "movimientos/pspResponse?" + query);
        return parseResponse(response, RestOperation.class);
    }

    /**
     * Devuelve un Single con el mensaje del servidor al pedir la recogida de los boletos dados como argumento.
     * Si el resultado del servidor no es "ok" el Single emite un error con el mensaje.
     *
     * @param boletos
     * @return Single<String> con el resultado de la recogida
     */
    public Single<String> getRecogerRequestSingle(List<Boleto> boletos, boolean vaciarCarrito) {
        // Lazy: the collection request is sent only on subscription and on the subscribing thread.
        // A ServiceException or exceeded-limit RestOperationException reaches onError.
        Logger.debug(logTag, "starting getRecogerRequestSingle()");
        return Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(recoger(boletos, vaciarCarrito));
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Devuelve un Single con el resultado de la llamada a refreshAllInfo.
     */
    public Single<AllInfo> refreshAllInfoSingle(boolean reloadAll) {
        // The Single can succeed with null when refreshAllInfo takes the no-content path.
        Logger.debug(logTag, "starting refreshAllInfoSingle()");
        return Single.create(new Single.OnSubscribe<AllInfo>() {
            @Override
            public void call(SingleSubscriber<? super AllInfo> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(refreshAllInfo(reloadAll));
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Unlike getBoletoSavingHtml, the ticket HTML is not stored.
     */
    public Single<Boleto> getSingleBoletoRetriever(final long idBoleto) {
        Logger.debug(logTag, "starting getSingleBoletoRetriever()");
        return Single.create(new Single.OnSubscribe<Boleto>() {
            @Override
            public void call(SingleSubscriber<? super Boleto> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(getBoletoFromServer(idBoleto));
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Busca primero en el servidor los datos del usuario. Si ocurre algún error
     * devuelve la última version salvada satisfactoriamente.
     */
    public Single<AllInfo> refreshAllInfoSingleOrObtainStored() {
        Logger.debug(logTag, "starting refreshAllInfoSingleOrObtainStored()");
        return Single.create(new Single.OnSubscribe<AllInfo>() {
            @Override
            public void call(SingleSubscriber<? super AllInfo> singleSubscriber) {
                try {
                    // Incremental refresh. A null result, meaning the no-content path, falls back
                    // to the saved info.
                    AllInfo allInfo = refreshAllInfoDefault();
                    if (allInfo != null) {
                        singleSubscriber.onSuccess(allInfo);
                    } else {
                        singleSubscriber.onSuccess(getAllInfoSaved());
                    }
                } catch (AllInfoFallbackException e) {
                    if (e.getInfo() != null) {
                        singleSubscriber.onSuccess(e.getInfo());
                    } else {
                        singleSubscriber.onError(e);
                    }
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    /**
     * Devuelve el tamaño del carrito de la compra
     */
    public int getSizeCarrito() {
        // Loads the cart from storage if it is not in memory yet.
        Logger.debug(logTag, "starting getSizeCarrito()");
        return getCarritoBoletosSaved().getBoletos().size();
    }

    /**
     * Refresca los estados posibles para el usuario desde el servidor
     *
     * @throws ApiException2
     * @throws LoginIncorrectException
     */
    public List<StateInfo> refreshStates() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // Always uses the common endpoint, whatever the credentials. The response is parsed with
        // fetchAllInfo instead of refresh, and only the states list is pushed into the store. A
        // reset still clears the whole store, and no content returns null after paging in tickets.
        Logger.debug(logTag, "starting refreshStates()");
        try {
            String json = null;
            try {
                json = getHttpClientService().getWithInfo(getRestUrl() + "allinfo/common", getAllInfoSaved());
            } catch (StateSubscriptionException e) {
                Logger.LoggerInstance.info(logTag, "NO CONTENT IN ALLINFO");
                loadAllBoletos(getAllInfoSaved());
                return null;
            } catch (ResetContentException e) {
                Logger.LoggerInstance.info(logTag, "RESET CONTENT IN ALLINFO");
                getAllInfo().clear();
                json = e.getBody();
            }
            if (json == null) {
                throw new ApiException2("Respuesta del servidor incorrecta");
            }
            AllInfo allInfo = getAllInfo().fetchAllInfo(json);
            getAllInfo().updateStates(allInfo.getEndPoint().getStates());
            return allInfo.getEndPoint().getStates();
        } catch (ApiException2 e) {
            Logger.warn(logTag, "Error al obtener la respuesta del servidor");
            Logger.LoggerInstance.error(logTag, e);
            throw new AllInfoFallbackException(getAllInfo().getAllInfo(), e);
        }
    }


    public SorteoService getSorteosService() {
        Logger.debug(logTag, "starting getSorteosService()");
        return sorteosService;
    }

    /**
     * Borra del almacenamiento local los datos del usuario login relativos a la aplicación
     */
    public void removeAllInfo() {
        Logger.debug(logTag, "starting removeAllInfo()");
        getAllInfo().clear();
    }

    /**
     * Subscribes to a ticket. The day list is sent only when it is non-empty, while the minimum
     * jackpot is always set, possibly to null. The result is not checked for ok, and the subscribe
     * event is tracked whatever the server answered.
     */
    public RestOperation abonar(Boleto boleto, boolean aleatorio, boolean recompartir, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting abonar()");
        Logger.LoggerInstance.info(logTag, "Abonandose a boleto " + boleto.getId());
        SubscribeInfo subscribeInfo = new SubscribeInfo();
        subscribeInfo.setAleatorio(aleatorio);
        subscribeInfo.setRecompartir(recompartir);
        if (abonoDays != null && !abonoDays.isEmpty()) {
            subscribeInfo.setAbonoDays(abonoDays);
        }
        subscribeInfo.setAbonoMinJackpotAmount(abonoMinJackpotAmount);
        String accionApuestaJson = toJson(subscribeInfo);
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "boleto/" + boleto.getId() + "/subscribe", accionApuestaJson);
        Logger.LoggerInstance.info(logTag, "response del abono " + response);
        RestOperation rest = parseResponse(response, RestOperation.class);
        tracker.trackSubscribe(context, new GameActionEvent(true, boleto.getSorteo().getJuego(), "subscribe"));
        return rest;
    }

    /**
     * Obtiene del servidor los filtros de boletos del usuario y los publica en un EventFiltersRefresh.
     */
    public void getTicketFiltersUSA() throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        // Result is delivered through EventFiltersRefresh, not returned. A null or empty filter
        // set posts an empty list, so listeners are told either way.
        Logger.debug(logTag, "starting getTicketFiltersUSA()");
        List<FilterDescriptor> filtersDownloaded = new ArrayList<>();
        String url = getUsersUrl() + "boletos/me/filters";
        String response = getHttpClientService().get(url);
        EndPointFilterInfo filtersInfo = parseResponse(response, EndPointFilterInfo.class);
        if (filtersInfo != null && !filtersInfo.filters.isEmpty()) {
            for (EndPointFilterEntry entry : filtersInfo.filters) {
                filtersDownloaded.add(new FilterDescriptor(entry));
            }
        }
        EventBus.getDefault().post(new EventFiltersRefresh(filtersDownloaded));
    }

    /**
     * Loads the cart if needed, removes the ticket and persists the whole cart again.
     */
    public void removeBoletoFromCarrito(Boleto boleto) {
        Logger.debug(logTag, "starting removeBoletoToCarrito()");
        CarritoBoletos carrito = getCarritoBoletosSaved();
        carrito.removeBoleto(boleto);
        saveCarrito(carrito);
    }

    public Single<JugadaInfo> repetirJugadaSingle(Boleto boleto, List<Long> nuevosSorteos, String juego, boolean aleatoria, boolean recompartir, double precioTotal, Long groupIdToSpoof) {
        Logger.debug(logTag, "starting repetirJugadaSingle()");
        return Single.create(subscriber -> repetirWithGeolocation(boleto, nuevosSorteos, juego, aleatoria, recompartir, precioTotal, groupIdToSpoof, subscriber));
    }

    /**
     * Removes while returning, so a second call for the same id gets null.
     */
    public Boleto returnBoletoFromDict(Long boletoId) {
        Logger.debug(logTag, "starting returnBoletoFromDict()");
        return boletoCache.remove(boletoId);
    }

    /**
     * GET to boleto/{id}/notifproof; a non-ok answer is thrown as ServiceException with the server
     * message. This is a different endpoint from sendConstanciaEmail.
     */
    public void sendConstanciaByEmail(long idBoleto) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException, ServiceException {
        Logger.debug(logTag, "sendConstanciaByEmail");
        String url = getUsersUrl() + "boleto/" + idBoleto + "/notifproof";
        String response = getHttpClientService().get(url);
        Logger.LoggerInstance.info(logTag, "El servidor devuelve: " + response);
        RestOperation result = parseResponse(response, RestOperation.class);
        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
    }

    public boolean isRepaintPending() {
        Logger.debug(logTag, "starting isRepaintPending()");
        return repaintPending;
    }

    /**
     * Loads the cart if needed, adds the ticket and persists the whole cart again.
     */
    public void addBoletoToCarrito(Boleto boleto) {
        Logger.debug(logTag, "starting addBoletoToCarrito()");
        CarritoBoletos carrito = getCarritoBoletosSaved();
        carrito.addBoleto(boleto);
        saveCarrito(carrito);
    }

    /**
     * Passes false as the skip flag, so the bets are always validated before sending.
     */
    public JugadaInfo jugar(Jugada jugada, Comparticion comparticion) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting jugar()");
        return sendJugada(jugada, comparticion, false);
    }


    /**
     * The ConstanciaInfo is built only when the Single is subscribed. Only Exception is caught and
     * passed to onError.
     */
    public Single<ConstanciaResult> sendConstanciaDataSingle(Long idBoleto, EventStateCitySelected evCP, EventConstanciaDatos evDatos) {
        Logger.debug(logTag, "starting sendConstanciaDataSingle()");
        return Single.create(new Single.OnSubscribe<ConstanciaResult>() {
            @Override
            public void call(SingleSubscriber<? super ConstanciaResult> subscriber) {
                try {
                    subscriber.onSuccess(requestConstancia(idBoleto, new ConstanciaInfo(evCP, evDatos)));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Storing a code in the almanac uses the scanner play path, including the geolocation
     * deferral.
     */
    public Single<JugadaInfo> almacenarEnAlmanaqueSingle(String code) {
        Logger.debug(logTag, "starting almacenarEnAlmanaqueSingle()");
        return Single.create(subscriber -> scanCodeWithGeolocation(code, subscriber));
    }

    /**
     * Indica al servidor que el usuario desea hacer un apuesta en el sorteo indicado adjuntando
     * el JSON de la selección y dado si la selección es aleatoria o no.
     *
     * @param combi      selección de números que representa una jugada en combinación jugada (pueden ser varias apuestas)
     * @param sorteos    sorteos que pertenecen al boleto
     * @param aleatoria  true para apuestas aleatorias, false para apuestas personalizadas.
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws MessageException
     */
    public JugadaInfo jugarComparticion(List<Long> sorteos, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, Comparticion comparticion, GroupInfoBase groupInfo, boolean isAbono, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // Not abono-aware beyond passing isAbono. With the skip flag false the bet count is the
        // size of combi's bet list and the bets are validated; the 0 is ignored.
        Logger.debug(logTag, "starting jugar()");
        return jugarWithIndex(sorteos, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, comparticion, groupInfo, isAbono, false, 0, abonoDays, abonoMinJackpotAmount);
    }

    /**
     * Posts the id as a form. The local store is changed only after the server answers ok, and the
     * archive event is tracked afterwards.
     */
    public void archivar(Boleto ticket) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting archivar()");
        Logger.LoggerInstance.info(logTag, "archivando boleto " + ticket.getId());
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", ticket.getId().toString());
        String response = getHttpClientService().postFormAuthed(getUsersUrl() + "archivar", params);
        RestOperation result = parseResponse(response, RestOperation.class);
        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
        getAllInfo().archiveBoleto(ticket);
        tracker.trackArchive(context, new GameEvent(ticket.getSorteo().getJuego(), true));
    }

    /**
     * Indica al servidor que el usuario desea hacer un apuesta en el sorteo indicado adjuntando
     * el JSON de la selección y dado si la selección es aleatoria o no.
     *
     * @param sorteos            sorteos que pertenecen al boleto
     * @param combi              selección de números que representa una jugada en combinación jugada (pueden ser varias apuestas)
     * @param juego              juego
     * @param aleatoria          true para apuestas aleatorias, false para apuestas personalizadas.
     * @param recompartir        indica si la apuesta se juega recompartido o no
     * @param precioTotal        precio total que paga el apostante
     * @param precioOriginal     precio original de la apuesta
     * @param comparticion       si es compartida indica la lista de usuarios con los que se comparte
     *                           y el porcentaje que se queda cada uno, en otro caso este parametro es null se crea un boleto para ti mismo
     * @param isAbono            variable que indica si la jugada va a ser almacenada como abono o no
     * @param skipNumApuestas    indica si no hay que validar las apuestas y se usa numApuestas
     * @param numApuestas        número de apuestas que componene la jugada
     * @param abonoDays          lista de días para los que se va a crear un abono
     * @param abonoMinJackpotAmount cantidad mínima que debe tener un bote para comprar el boleto
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws MessageException
     */
    public JugadaInfo jugarWithIndex(List<Long> sorteos, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir,
                                     boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, Comparticion comparticion, GroupInfoBase groupInfo, boolean isAbono,
                                     boolean skipNumApuestas, int numApuestas, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // The bet count is numApuestas when skipNumApuestas is true, otherwise the size of combi's
        // bet list. Example: skip with 4 sends a count of 4 and no validation; without skip, a
        // combination of 3 bets sends 3 and is validated.
        Logger.debug(logTag, "starting jugar()");
        return sendJugada(new Jugada(sorteos, juego, skipNumApuestas ? numApuestas : combi.getApuestas().size(), precioTotal, precioOriginal, isSharedPromo, almanaque, aleatoria, recompartir, combi, groupInfo, isAbono, abonoDays, abonoMinJackpotAmount), comparticion, skipNumApuestas);
    }

    public Single<RestOperation> sendConstanciaEmailSingle(long idBoleto) {
        Logger.debug(logTag, "starting sendConstanciaEmailSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> subscriber) {
                try {
                    subscriber.onSuccess(sendConstanciaEmail(idBoleto));
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * DELETE on boletos/{id}. A non-ok answer throws before the ticket is removed from the local
     * store or tracked.
     */
    public void borrar(Boleto ticket) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting borrar()");
        Logger.LoggerInstance.info(logTag, "borrando boleto " + ticket.getId());
        String response = getHttpClientService().delete(getUsersUrl() + "boletos/" + ticket.getId());
        RestOperation result = parseResponse(response, RestOperation.class);
        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
        getAllInfo().removeBoleto(ticket);
        tracker.trackDelete(context, new DeleteEvent(ticket.getSorteo().getJuego()));
    }

    /**
     * Plain play: no sharing and not a subscription, delegated through jugarComparticion.
     */
    public JugadaInfo jugarSimple(List<Long> sorteos, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting jugar()");
        return jugarComparticion(sorteos, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, null, groupInfo, false, abonoDays, abonoMinJackpotAmount);
    }

    public void sendSubscriptionNotExecuted(AbonosNotExecutedCached shouldSendAbonosNotExecuted) {
        Logger.debug(logTag, "starting sendSubscriptionNotExecuted()");
        try {
            // Exceptions are only logged, so a failing report never interrupts the caller.
            analyticsSender.shouldSendSubscriptionNotExecuted2(shouldSendAbonosNotExecuted);
        } catch (Exception e) {
            Logger.LoggerInstance.error("ANALYTICS", e);
        }
    }

    /**
     * borra todos los boletos archivados de un usuario en el servidor
     *
     * @throws ApiException2
     * @throws LoginIncorrectException
     */
    public void deleteAllArchived() throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // Server deletion first; the local archived tickets are removed only after an ok answer.
        // The delete event carries no game.
        Logger.debug(logTag, "starting borrarTodos()");
        Logger.LoggerInstance.info(logTag, "borrando todos los boletos");
        String response = getHttpClientService().delete(getUsersUrl() + "boletos/archived");
        RestOperation result = parseResponse(response, RestOperation.class);
        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
        tracker.trackDelete(context, new DeleteEvent(null));
        getAllInfo().removeArchivedBoletos();
    }

    public void sendTicketNotValidated(List<BoletoCancelled> boletosCancelled) {
        Logger.debug(logTag, "starting sendTicketNotValidated()");
        try {
            // Exceptions are only logged, so a failing report never interrupts the caller.
            analyticsSender.shouldSendTicketNotValidated2(boletosCancelled);
        } catch (Exception e) {
            Logger.LoggerInstance.error("ANALYTICS", e);
        }
    }

    /**
     * Cambia el nombre de los boletos en el servidor y lo almacena en memoria
     *
     * @param boleto
     * @param newName
     * @param precio
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws ServiceException
     */
    public void cambiaNombre(Boleto boleto, String newName, Double precio) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // Sends the id and new name, plus almanaquePrecio when a price is given, as a PUT to
        // boletos. Only after an ok answer does it change the given Boleto object and write the
        // stored info again with persist.
        Logger.debug(logTag, "starting cambiaNombre()");
        Map<String, Object> nameChange = new HashMap<>();
        nameChange.put("idBoleto", boleto.getId());
        nameChange.put("name", newName);
        if (precio != null) {//se esta cambiando el boleto a un almanaque
            nameChange.put("almanaquePrecio", precio);
        }
        String json = toJson(nameChange);
        Logger.LoggerInstance.info(logTag, "Change boleto name: " + json);
        String response = getHttpClientService().put(getUsersUrl() + "boletos", json);
        RestOperation rest = parseResponse(response, RestOperation.class);
        if (!rest.isOk()) {
            throw new ServiceException(rest.getMessage());
        } else {
            boleto.setDescNombre(newName);
            if (precio != null) {
                boleto.setPrecio(precio);
            }
            getAllInfo().persist(getAllInfoSaved());
        }
    }

    public Single<JugadaInfo> jugarLoteriaSingle(JugadaLoteria jugadaLoteria) {
        Logger.debug(logTag, "starting jugarLoteriaSingle()");
        return Single.create(subscriber -> jugarLoteriaWithGeolocation(jugadaLoteria, subscriber));
    }

    /**
     * The value is unboxed into the primitive field; true sends the next play on the "unfinish/"
     * path.
     */
    public void setNextCallMustSendJugadaPendiente(Boolean nextCallMustSendJugadaPendiente) {
        Logger.debug(logTag, "starting setNextCallMustSendJugadaPendiente()");
        this.nextCallMustSendJugadaPendiente = nextCallMustSendJugadaPendiente;
    }

    /**
     * The raw code string is posted as the body without going through toJson. The result is
     * returned without an ok check.
     */
    public RestOperation canjearPapeleta(String codigo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting canjearPapeleta()");
        Logger.LoggerInstance.info(logTag, "Canjeando la papeleta: " + codigo);
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "papeletas", codigo);
        Logger.LoggerInstance.info(logTag, "El servidor devuelve: " + response);
        return parseResponse(response, RestOperation.class);
    }

    public Single<JugadaInfo> jugarComparticionSingle(List<Long> sorteos, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, Comparticion comparticion, GroupInfoBase groupInfo, boolean isAbono, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        Logger.debug(logTag, "starting jugarSingle()");
        return Single.create(subscriber -> jugarComparticionWithGeolocation(sorteos, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, comparticion, groupInfo, isAbono, abonoDays, abonoMinJackpotAmount, subscriber));
    }

    /**
     * Marca si hay un repintado pendiente.
     */
    public void setRepaintPending(boolean repaintPending) {
        // Only stores the flag; nothing here reacts to it.
        Logger.debug(logTag, "starting setRepaintPending()");
        this.repaintPending = repaintPending;
    }

    public Single<RestOperation> canjearPapeletaSingle(String codigo) {
        Logger.debug(logTag, "starting canjearPapeletaSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    singleSubscriber.onSuccess(canjearPapeleta(codigo));
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    public Single<JugadaInfo> jugarSimpleSingle(List<Long> sorteos, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        Logger.debug(logTag, "starting jugarSingle()");
        return Single.create(subscriber -> jugarWithGeolocation(sorteos, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, groupInfo, abonoDays, abonoMinJackpotAmount, subscriber));
    }

    /**
     * Vuelve a guardar la info almacenada del usuario.
     */
    public void updateAllinfoSaved() {
        // Writes the in-memory info back to storage, for example after callers changed it in
        // place.
        Logger.debug(logTag, "starting updateAllinfoSaved()");
        getAllInfo().persist(getAllInfoSaved());
    }

    public Single<JugadaInfo> jugarDescriptorSingle(List<Long> sorteos, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, ExtraRotulacionInfo extraRotulacionInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        Logger.debug(logTag, "starting jugarSingleDescriptor()");
        return Single.create(subscriber -> jugarDescriptorWithGeolocation(sorteos, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, extraRotulacionInfo, abonoDays, abonoMinJackpotAmount, subscriber));
    }

    /**
     * PUT of the full preferences. The response body is ignored, so only a thrown exception
     * signals failure, and the modification is tracked after the PUT returns.
     */
    public void savePreferences(Preferences preferences) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        String reqJson = toJson(preferences);
        Logger.LoggerInstance.info(logTag, "New preference: " + reqJson);
        getHttpClientService().put(getUsersUrl() + "preferences", reqJson);
        tracker.trackPrefsModified(context);
    }

    public Single<JugadaInfo> jugarDescriptorNoExtraSingle(List<Long> sorteos, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        Logger.debug(logTag, "starting jugarSingleDescriptor()");
        return Single.create(subscriber -> jugarDescriptorNoExtraWithGeolocation(sorteos, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, abonoDays, abonoMinJackpotAmount, subscriber));
    }

    /**
     * Uses the rest URL. The province is URL-encoded while the postal code is appended as given.
     */
    public CPAndProvinceCheck checkProvinciaAndCP(String cp, String provincia) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting checkProvinciaAndCP()");
        String response = getHttpClientService().get(getRestUrl() + "delivery/checkCp?cp=" + cp + "&province=" + ShareHelper.INSTANCE.urlEncode(provincia));
        return parseResponse(response, CPAndProvinceCheck.class);
    }

    /**
     * Obtiene todas las jugadas pendientes y las marca como finalizadas en el servidor
     */
    public void cleanUnrecoveredPlays() throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {
        // Lists the pending plays, then marks each one finished with a PUT in turn. Any failure
        // throws before the local list is cleared, leaving the stored pending plays untouched.
        Logger.debug(logTag, "starting cleanUnrecoveredPlays()");
        String url = getUsersUrl() + "unfinish/all";
        String plays = getHttpClientService().get(url);
        Type type = new TypeToken<ArrayList<UnfinishedPlay>>() {}.getType();
        List<UnfinishedPlay> playsList = getGson().fromJson(plays, type);
        for (UnfinishedPlay jugadaPendiente : playsList) {
            String result = getHttpClientService().put(getUsersUrl() + "unfinish/finished/" + jugadaPendiente.getId(), "");
            Logger.LoggerInstance.info(logTag, result);
        }
        //Actualizo allInfo sin jugadas pendientes
        AllInfo allInfo = getAllInfoSaved();
        allInfo.setUnfinishedPlays(new ArrayList<UnfinishedPlay>());
        getAllInfo().persist(allInfo);
    }

    /**
     * Comparte un boleto con los amigos indicados, indica el comentario que se hace del boleto, el precio por usuario seleccionado
     * y si se repartió o no el premio.
     *
     * @param ticket
     * @param amigosSeleccionados Lista de amigos con los que se comparte, null en caso de un grupo
     * @param comentario
     * @param precioPorAmigo      euros por cada amigo seleccionado
     * @param repartioPremio      false en caso de que no se marque el checkbox y true en otro caso
     * @param publicMode          publico si es una repetición de un boleto publico
     * @param juego               juego del boleto
     * @param groupInfo           null en caso de no compartir con un grupo
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws ServiceException
     */
    public RestOperation compartir(Boleto ticket, List<Relation> amigosSeleccionados, String comentario,
                                   double precioPorAmigo, boolean repartioPremio, boolean publicMode, String juego, GroupInfoBase groupInfo) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // Builds the sharing locally, then posts it to compartir. A non-ok answer throws
        // ServiceException before the share is tracked.
        Logger.debug(logTag, "starting compartir()");
        Comparticion comparticion = createComparticion(ticket, amigosSeleccionados, comentario, precioPorAmigo, repartioPremio, publicMode, juego, groupInfo);
        String json = toJson(comparticion);
        Logger.LoggerInstance.info(logTag, "Compartir: " + json);
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "compartir", json);
        RestOperation operationResult = parseResponse(response, RestOperation.class);
        if (!operationResult.isOk()) {
            throw new ServiceException(operationResult.getMessage());
        }
        tracker.trackShare(context, new ShareEvent(comparticion, "share"));
        return operationResult;
    }

    /**
     * Lazy wrapper; the sharing is built and sent only on subscription.
     */
    public Single<RestOperation> compartirObservable(Boleto ticket, List<Relation> amigosSeleccionados, String comentario,
                                                     double precioPorAmigo, boolean repartioPremio, boolean publicMode, String juego, GroupInfoBase groupInfo) {
        Logger.debug(logTag, "starting compartirObservable()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> subscriber) {
                try {
                    subscriber.onSuccess(compartir(ticket, amigosSeleccionados, comentario, precioPorAmigo, repartioPremio, publicMode, juego, groupInfo));
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Crea la comparticion sin enviarla al servidor.
     * Comparte un boleto con los amigos indicados, indica el comentario que se hace del boleto, el precio por usuario seleccionado
     * y si se repartió o no el premio.
     *
     * @param ticket
     * @param amigosSeleccionados Lista de amigos con los que se comparte, null en caso de un grupo
     * @param comentario
     * @param precioPorAmigo      euros por cada amigo seleccionado
     * @param repartioPremio      false en caso de que no se marque el checkbox y true en otro caso
     * @param publicMode          modo público de la comparticion
     * @param juego
     * @param groupInfo           null en caso de no compartir con un grupo
     */
    public Comparticion createComparticion(Boleto ticket, List<Relation> amigosSeleccionados, String comentario,
                                           double precioPorAmigo, boolean repartioPremio, boolean publicMode, String juego, GroupInfoBase groupInfo) {
        // Builds the sharing without any request. The base percentage is 100, or 100 × price /
        // original price when a ticket is given. Friends split it evenly with one extra share in
        // the divisor, and a group gets a single entry with the sharing marked open.
        Logger.debug(logTag, "starting createComparticion()");
        Comparticion comparticion = new Comparticion();
        double porcentaje = 100.0;
        if (ticket == null) {
            comparticion.setIdBoleto(null);
        } else {
            // Example: price 5 and original price 10 give 50.
            porcentaje = 100 * (ticket.getPrecio() / ticket.getPrecioOriginal());
            comparticion.setIdBoleto(ticket.getId());
        }
        comparticion.setPublicMode(publicMode);
        if (groupInfo == null) {
            // The list must be non-null on this branch. Example: 50 and 3 friends give 50 / 4 =
            // 12.5 each.
            double porcentajeRepartido = porcentaje / (amigosSeleccionados.size() + 1);
            for (Relation amigo : amigosSeleccionados) {
                ComparticionUsuario cm = new ComparticionUsuario(amigo, comentario, precioPorAmigo, porcentajeRepartido);
                // Without prize splitting each friend is still added, but with a percentage of 0.
                if (!repartioPremio) {
                    cm.setPorcentajeBase100(0.0);
                }
                comparticion.addComparticion(cm);
            }
            comparticion.setOpened(false);
        } else {
            // With a group the friend list is not read at all.
            ComparticionUsuario cm = new ComparticionUsuario(groupInfo, comentario);
            comparticion.addComparticion(cm);
            comparticion.setOpened(true);
        }
        comparticion.setJuego(juego);
        return comparticion;
    }

    /**
     * Passes no ticket, so the split starts from a base of 100.
     */
    public Comparticion createComparticionFromGroup(ComparticionGrupoDTO comparticionSyrelix, double precio, String juego) {
        Logger.debug(logTag, "starting createComparticion()");
        return createComparticion(null, comparticionSyrelix.getAmigosSeleccionados(), comparticionSyrelix.getMensaje(),
                precio, comparticionSyrelix.isPremioRepartido(), comparticionSyrelix.isPublico(), juego, comparticionSyrelix.getGroupInfo());
    }

    /**
     * Se desabona del Abono que se le pasa como argumento. Devuelve un RestOperation con el
     * resultado del servidor.
     *
     * @param abono
     * @param allInfoSaved
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws ServiceException
     */
    public RestOperation desabonar(Abono abono, AllInfo allInfoSaved) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // DELETE on abonos/{id}/subscription. The result is returned unchecked, and the
        // unsubscribe is tracked with no game whatever the answer.
        Logger.debug(logTag, "starting desabonar()");
        Logger.LoggerInstance.info(logTag, "Desabonandose de abono " + abono.getId());
        String response = getHttpClientService().delete(getUsersUrl() + "abonos/" + abono.getId() + "/subscription");
        RestOperation rest = parseResponse(response, RestOperation.class);
        tracker.trackSubscribe(context, new GameActionEvent(false, null, "subscribe"));
        return rest;
    }

    /**
     * Desarchiva el boleto que se le pasa con el id de su cadena idBoleto, lo cual produce que
     * se pase al estado de desarchivado
     *
     * @param ticket
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws ServiceException
     */
    public void desarchivar(Boleto ticket) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // Mirror of archivar on the desarchivar endpoint. The local store is changed only after an
        // ok answer, and the event is tracked with false.
        Logger.debug(logTag, "starting desarchivar()");
        Logger.LoggerInstance.info(logTag, "archivando boleto " + ticket.getId());
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", ticket.getId().toString());
        String response = getHttpClientService().postFormAuthed(getUsersUrl() + "desarchivar", params);
        RestOperation result = parseResponse(response, RestOperation.class);
        if (!result.isOk()) {
            throw new ServiceException(result.getMessage());
        }
        getAllInfo().unarchiveBoleto(ticket);
        tracker.trackArchive(context, new GameEvent(ticket.getSorteo().getJuego(), false));
    }

    /**
     * Pide al servidor devolver el premio del boleto compartido.
     *
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws ServiceException
     */
    public void devolverPremio(Boleto boleto) throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // Posts only the ticket id as JSON to compartir/returnPrize; a non-ok answer throws
        // ServiceException with the server message.
        Logger.debug(logTag, "starting devolverPremio()");
        Map<String, Object> nameChange = new HashMap<>();
        nameChange.put("idBoleto", boleto.getId());
        String json = toJson(nameChange);
        Logger.LoggerInstance.info(logTag, "Devolver premio: " + json);
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "compartir/returnPrize", json);
        RestOperation rest = parseResponse(response, RestOperation.class);
        if (!rest.isOk()) {
            throw new ServiceException(rest.getMessage());
        }
    }

    /**
     * Succeeds with null, since there is no value to deliver.
     */
    public Single<Void> devolverPremioObservable(Boleto boleto) {
        Logger.debug(logTag, "starting devolverPremioObservable()");
        return Single.create(new Single.OnSubscribe<Void>() {
            @Override
            public void call(SingleSubscriber<? super Void> subscriber) {
                try {
                    devolverPremio(boleto);
                    subscriber.onSuccess(null);
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Debería llamarse cuando el usuario cierra sesión
     */
    public void disconnect() {
        // The app-indexing index is cleared on every call, but the rest runs only when both login
        // and password are stored. Device unregistering is fired off in the background with its
        // result ignored. Local state is cleared at once without waiting for it: preferences, HTTP
        // client, session, store and cart, then logout is tracked.
        Logger.debug(logTag, "starting disconnect()");
        cacheManager.clearIndex();
        // Login and password are read into locals before disconnectUser runs, so the background
        // unregister request can still use them after the preferences are cleared.
        String login = getPreferencesService().getLogin();
        String password = getPreferencesService().getPassword();
        if (null != login && null != password) {
            final String registrationId = getPreferencesService().getRegistrationId();
            // An empty registration id means the device has nothing to unregister, so no request
            // is sent.
            if (!registrationId.equals("")) {
                //unregister
                RxUtils.subscribe(Single.create(new Single.OnSubscribe<String>() {

                    @Override
                    public void call(SingleSubscriber<? super String> singleSubscriber) {
                        Logger.LoggerInstance.info(logTag, "unregister device: " + registrationId);
                        Map<String, String> params = new HashMap<>();
                        params.put("registrationId", registrationId);
                        try {
                            String response = getHttpClientService().postForm(getUsersUrl() + "android/unregister", login, password, params);
                            singleSubscriber.onSuccess(response);
                        } catch (Exception e) {
                            singleSubscriber.onError(e);
                        }
                    }
                }), new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            }
            // Runs right after the unregister Single is subscribed, whether or not it has
            // finished.
            getPreferencesService().disconnectUser();
            getHttpClientService().init();
            sessionManager.disconnectUser();
            getAllInfo().clear();
            carrito = null;
            tracker.trackLogout(context);
        }
    }

    /**
     * Vacía el carrito de la compra
     */
    public void emptyCarrito() {
        // Replaces both the in-memory cart and the stored JSON with a new empty cart.
        Logger.debug(logTag, "starting emptyCarrito()");
        CarritoBoletos carrito = new CarritoBoletos();
        saveCarrito(carrito);
    }

    /**
     * Pide el envío a domicilio de todos los boletos introducidos como argumento.
     *
     * @param boletos
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws ServiceException
     * @throws MessageException
     */
    public String enviar(List<Boleto> boletos, String nombre, String codPostal, String direccion, String poblacion, String provincia, String telefono, String observaciones)
            throws ApiException2, LoginIncorrectException, ServiceException, MessageException, VerificationRequiredException {
        // Builds the home-delivery request for the given tickets and posts it to enviocasa/v2. The
        // phone is set only when non-null. As in processRecogida, an exceeded-limit status is
        // re-parsed as the subtype. checkOperation is called with true, so the cart is emptied on
        // success.
        Logger.debug(logTag, "starting enviar()");
        EnvioCasaRequest req = new EnvioCasaRequest();
        req.setProvincia(provincia);
        req.setDireccion(direccion);
        req.setBoletoIds(toBoletoIds(boletos));
        req.setNombre(nombre);
        req.setCodPostal(codPostal);
        req.setPoblacion(poblacion);
        req.setObservaciones(observaciones);
        if (telefono != null) {
            req.setTelefono(telefono);
        }
        String reqJson = toJson(req);
        Logger.LoggerInstance.info(logTag, "Envio casa: " + reqJson);
        String response = getHttpClientService().postJsonWithAuth(getUsersUrl() + "enviocasa/v2", reqJson);
        RestOperation operation = parseResponse(response, RestOperation.class);
        if (operation.getStatus().equals("SELF_LIMIT_EXCEEDED")) {
            operation = parseResponse(response, ExceededLimitRestOperation.class);
        }
        return checkOperation(operation, true);
    }

    /**
     * Carga de manera síncrona más boletos en la lista de boletos del sistema con un filtro concreto
     *
     * @param startAt número de boletos iniciales
     * @throws LoginIncorrectException
     * @throws ApiException2
     */
    public BoletosInfo obtenerMasBoletos(int startAt, FilterDescriptor descriptor, GroupInfoBase info) throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting obtenerMasBoletos()");
        Logger.LoggerInstance.info(logTag, "Obteniendo mas boletos desde la posicion " + String.valueOf(startAt));
        String urlPath = getUsersUrl() + "boletos/me" + descriptor.getUrlPath() + "?firstResult=" + startAt;
        if (info != null) {
            urlPath += "&groupId=" + info.getId();
        }
        String response = getHttpClientService().get(urlPath);
        BoletosInfo boletosInfo = parseResponse(response, BoletosInfo.class);
        if (Filtro.TODO.equals(descriptor.getFiltro()) || Filtro.PROXIMOS.equals(descriptor.getFiltro())) {
            if (info == null) {
                getAllInfo().addBoletos(boletosInfo.getBoletos());
            }
        }
        return boletosInfo;
    }

    /**
     * Envía al servidor la jugada de lotería y devuelve el resultado.
     *
     * @param loteria
     * @return resultado con los datos de la jugada
     */
    public JugadaInfo finishJugarLoteria(JugadaLoteria loteria) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // Lottery counterpart of sendJugada, with no bet validation. Shared promos go to
        // prereserves/play, ticket ids are marked as promo, normal sends are tracked, and
        // exceeded-limit failures become a JugadaInfo.
        Logger.debug(logTag, "starting finishJugarLoteria()");
        JugadaInfo jugadaInfo;
        loteria.setAndroidRegistrationId(getPreferencesService().getRegistrationId());
        String reqJson = toJson(loteria);
        Logger.LoggerInstance.info(logTag, "Jugada Loteria: " + reqJson);
        // Read before the path choice, so a shared-promo lottery play also clears the pending
        // flag.
        String uFPrefix = getUnfinishPrefix();
        String urlPath;
        if (!loteria.isSharedPromo()) {
            urlPath = getUsersUrl() + uFPrefix + "play/loteria";
        } else {
            urlPath = getUsersUrl() + "prereserves/play";
        }
        String response = null;
        try {
            response = getHttpClientService().postJsonWithAuth(urlPath, reqJson);
            jugadaInfo = parseResponse(response, JugadaInfo.class);
            jugadaInfo.setGroupIdToSpoof(loteria.getGroupIdToSpoof());
            if (loteria.isSharedPromo() && jugadaInfo.getBoletoIds() != null) {
                getPreferencesService().markPromoTickets(jugadaInfo.getBoletoIds());
            }
            if (isEmptyPrefix(uFPrefix)) {
                tracker.trackPlay(context, new PlayEvent(loteria));
            }
        } catch (RestOperationException e) {
            jugadaInfo = handleExceededLimit(e);
        }
        return jugadaInfo;
    }

    /**
     * Devuelve un Single con el resultado de la llamada al metodo obtenerMasBoletos.
     *
     * @param startAt número de boletos iniciales
     */
    public Single<BoletosInfo> obtenerMasBoletosSingle(final int startAt, final FilterDescriptor descriptor, final GroupInfoBase info) {
        Logger.debug(logTag, "starting obtenerMasBoletosSingle()");
        return Single.create(new Single.OnSubscribe<BoletosInfo>() {
            @Override
            public void call(SingleSubscriber<? super BoletosInfo> subscriber) {
                try {
                    subscriber.onSuccess(obtenerMasBoletos(startAt, descriptor, info));
                } catch (Throwable e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Obtiene más movimientos desde el punto actual en el que tiene cargados
     *
     * @throws LoginIncorrectException
     * @throws ApiException2
     */
    public List<Movimiento> obtenerMasMovimientos() throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        // The offset is the number of movements already stored. A non-empty page is appended to
        // the store.
        Logger.debug(logTag, "starting obtenerMasMovimientos()");
        int movimientoStartAt = getAllInfoSaved().getMovimientos().size();
        Logger.LoggerInstance.info(logTag, "Obteniendo mas movimientos desde la posicion " + String.valueOf(movimientoStartAt));
        String response = getHttpClientService().get(getUsersUrl() + "movimientos/me?firstResult=" + movimientoStartAt);
        MovimientosInfo moviInfo = parseResponse(response, MovimientosInfo.class);
        List<Movimiento> movis = moviInfo.getMovimientos();
        if (movis.size() > 0) {
            getAllInfo().addMovimientos(movis);
        } else {
            AllInfo allInfo = getAllInfo().getAllInfo();
            if (allInfo != null) {
                allInfo.setTotalMovimientos(allInfo.getMovimientos().size());
                getAllInfo().persist(allInfo);
            }
        }
        return movis;
    }

    /**
     * Devuelve el Single con el resultado de la obtención de nuevos movimientos
     */
    public Single<List<Movimiento>> obtenerMasMovimientosSingle() {
        Logger.debug(logTag, "starting obtenerMasMovimientosSingle()");
        return Single.create(new Single.OnSubscribe<List<Movimiento>>() {
            @Override
            public void call(SingleSubscriber<? super List<Movimiento>> subscriber) {
                try {
                    subscriber.onSuccess(obtenerMasMovimientos());
                } catch (Exception e) {
                    // Only Exception is caught and passed to onError.
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Devuelve la url que permitiría obtener el resumen anual de un usuario
     *
     * @param año año del cual se quiere generar el PDF.
     */
    public String obtenerPDFResumenAnual(String año) {
        // Only builds the URL; no request is made and the year is not encoded.
        Logger.debug(logTag, "starting obtenerPDFResumenAnual()");
        return getUsersUrl() + "movimientos/summary/pdf?year=" + año;
    }

    /**
     * Obtiene el resumen anual de movimientos de un usuario desde el servidor
     *
     * @throws LoginIncorrectException
     * @throws ApiException2
     */
    public AnnualSummary obtenerResumenAnual(String año) throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting obtenerResumenAnual()");
        String response = getHttpClientService().get(getUsersUrl() + "movimientos/summary?year=" + año);
        return parseResponse(response, AnnualSummary.class);
    }

    /**
     * Obtiene el precio de envío a un administrador determinado por provincia, envuelto en una administración, que es lo que devuelve.
     *
     * @param administracion administración a la cual se le quiere obtener el precio de envío
     * @param provincia      provincia a la que se quiere enviar
     * @throws LoginIncorrectException
     * @throws ApiException2
     * @throws MessageException
     */
    public Administracion getAdminWithEnvio(Administracion administracion, String provincia) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        // Asks for the delivery price of one administration to a province. An encoding that comes
        // back empty falls back to the raw value. The same Administracion object is updated with
        // the price and returned.
        Logger.debug(logTag, "starting getAdminWithEnvio()");
        String encodedAdmId = ShareHelper.INSTANCE.urlEncode(administracion.getId());
        String encodedADprov = ShareHelper.INSTANCE.urlEncode(provincia);
        if (encodedAdmId.length() == 0) {
            encodedAdmId = administracion.getId();
        }
        if (encodedADprov.length() == 0) {
            encodedADprov = provincia;
        }
        String response = getHttpClientService().get(getUsersUrl() + "envioCasa/" + encodedAdmId + "?provinciaEnvio=" + encodedADprov);
        EnvioPrice ep = parseResponse(response, EnvioPrice.class);
        administracion.setEnvioPrice(ep);
        return administracion;
    }

    public Single<JugadaInfo> participarQuadalioSingle(ArrayList<Participacion> participaciones) {
        Logger.debug(logTag, "starting participarQuadalioSingle()");
        return Single.create(subscriber -> participarWithGeolocation(participaciones, subscriber));
    }

    /**
     * Devuelve el objeto con los datos de una administracion con id idAdministracion.
     * Null en caso de error.
     *
     * @param idAdministracion
     * @throws LoginIncorrectException
     * @throws MessageException
     * @throws ApiException2
     */
    public Administracion getAdministracion(String idAdministracion) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        // Uses the rest URL and parses with getGson rather than parseResponse. Any exception,
        // including a parse failure, is logged as a warning and turned into null.
        Logger.debug(logTag, "starting getAdministracion()");
        try {
            String response = getHttpClientService().get(getRestUrl() + "admins/" + idAdministracion);
            return getGson().fromJson(response, Administracion.class);
        } catch (Exception e) {
            Logger.warn(logTag, "Error al obtener la administracion: " + idAdministracion + " " + e.getMessage());
            return null;
        }
    }

    /**
     * Obtiene el precio de envío a una lista de administradores
     *
     * @param administraciones lista de administraciones de las cuales se quiere saber el precio de envío hasta la provincia
     * @param provincia        provincia a la que se quiere enviar
     * @throws LoginIncorrectException
     * @throws ApiException2
     * @throws MessageException
     */
    public List<Administracion> getAdministracionesWithEnvio(List<Administracion> administraciones, String provincia) throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        // Sequential, one request per administration, updating each in place. If one fails, the
        // earlier ones keep their new prices and the exception propagates.
        Logger.debug(logTag, "starting getAdministracionesWithEnvio()");
        for (Administracion admin : administraciones) {
            getAdminWithEnvio(admin, provincia);
        }
        return administraciones;
    }

    /**
     * Devuelve la info asociada al usuario que se encuentra guardada localmente.
     */
    public AllInfo getAllInfoSaved() {
        Logger.debug(logTag, "starting getAllInfoSaved()");
        return getAllInfo().getAllInfo();
    }

    /**
     * Hace una jugada rápida aleatoria en el sorteo indicado
     *
     * @param sorteo
     */
    public Single<JugadaInfo> quickPlaySingle(ProximoSorteo sorteo, GroupInfoBase group) {
        Logger.debug(logTag, "starting quickPlaySingle()");
        return Single.create(subscriber -> quickPlayWithGeolocation(sorteo, group, subscriber));
    }

    /**
     * Obtiene un boleto concreto del servidor.
     *
     * @param boletoId
     * @throws ApiException2
     * @throws LoginIncorrectException
     * @throws MessageException
     */
    public Boleto getBoletoFromServer(long boletoId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // GET boletos/{id}; nothing is cached or stored.
        Logger.debug(logTag, "starting getBoletoFromServer()");
        String urlPath = getUsersUrl() + "boletos/" + boletoId;
        String response = getHttpClientService().get(urlPath);
        return parseResponse(response, Boleto.class);
    }

    /**
     * Pide la recogida de los boletos introducidos como argumento al servidor.
     *
     * @param boletos Boletos a recoger
     * @return Resultado de la operación
     * @throws LoginIncorrectException
     * @throws MessageException
     * @throws ApiException2
     * @throws ServiceException
     */
    public String recoger(List<Boleto> boletos, boolean vaciarCarrito) throws LoginIncorrectException, MessageException, ApiException2, ServiceException, VerificationRequiredException {
        // Collection without the annulment flag being set here; the cart is emptied only when
        // vaciarCarrito is true and the server answers ok.
        Logger.debug(logTag, "starting recoger()");
        RecogidaRequest req = new RecogidaRequest();
        req.setBoletoIds(toBoletoIds(boletos));
        return processRecogida(req, vaciarCarrito);
    }

    /**
     * Lets code outside the class run the private callback. Anything that escapes is rethrown
     * through sneakyThrow, so callers need no throws clause.
     */
    public static JugadaInfo runJugarComparticionCallback(TicketService service, SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sorteos, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, Comparticion comparticion, GroupInfoBase groupInfo, boolean isAbono, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        try {
            return service.jugarComparticionCallback(subscriber, sorteos, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, comparticion, groupInfo, isAbono, abonoDays, abonoMinJackpotAmount);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same bridge as runJugarComparticionCallback, for descriptor plays without labelling info.
     */
    public static JugadaInfo runJugarDescriptorNoExtraCallback(TicketService service, SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sorteos, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        try {
            return service.jugarDescriptorNoExtraCallback(subscriber, sorteos, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, abonoDays, abonoMinJackpotAmount);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same bridge, for descriptor plays with labelling info.
     */
    public static JugadaInfo runJugarDescriptorCallback(TicketService service, SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sorteos, CombinacionJugadaDescriptor combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, double precioTotal, Comparticion comparticion, GroupInfoBase groupInfo, ExtraRotulacionInfo extraRotulacionInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        try {
            return service.jugarDescriptorCallback(subscriber, sorteos, combi, juego, aleatoria, recompartir, almanaque, precioTotal, comparticion, groupInfo, extraRotulacionInfo, abonoDays, abonoMinJackpotAmount);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same bridge, for simple plays.
     */
    public static JugadaInfo runJugarCallback(TicketService service, SingleSubscriber<? super JugadaInfo> subscriber, List<Long> sorteos, CombinacionJugada combi, String juego, boolean aleatoria, boolean recompartir, boolean almanaque, boolean isSharedPromo, double precioTotal, double precioOriginal, GroupInfoBase groupInfo, List<AbonoDay> abonoDays, Double abonoMinJackpotAmount) {
        try {
            return service.jugarCallback(subscriber, sorteos, combi, juego, aleatoria, recompartir, almanaque, isSharedPromo, precioTotal, precioOriginal, groupInfo, abonoDays, abonoMinJackpotAmount);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Incremental refresh: false leaves out the lastUpdate=0 parameter.
     */
    public AllInfo refreshAllInfoDefault() throws ApiException2, LoginIncorrectException, AllInfoException, MessageException, VerificationRequiredException {
        return refreshAllInfo(false);
    }

    public Single<AllInfo> refreshAllInfoSingleDefault() {
        return refreshAllInfoSingle(false);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...);
        // the method never returns normally.
        throw (T) thrown;
    }
}
