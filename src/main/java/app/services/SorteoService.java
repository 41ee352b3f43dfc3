/*
 * Client for the lottery draw endpoints: it builds REST URLs from getRestUrl(), gets or posts JSON
 * through getHttpClientService(), and turns replies into beans with fromJson or the injected
 * SorteoParser. Blocking methods throw the network exceptions, and several have Single wrappers
 * that run the blocking call only when subscribed and send its outcome to onSuccess or onError.
 * One SearchLotteryCart is shared state: decimo searches feed their results into it, and the
 * liberate methods take release requests from it and send them through a Single whose outcome is
 * only logged. Paged result fetches write back into getAllInfo().
 */
package app.services;

import android.location.Location;

import com.cydabex.beans.Decimo;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.Juego;
import com.cydabex.beans.LoteriaSorteoInfo;
import com.cydabex.beans.MatchesInfoSorteo;
import com.cydabex.beans.PartidosInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.SearchLotteryCart;
import com.cydabex.beans.SearchLotteryLiberationRequest;
import com.cydabex.beans.SearchLotteryRequest;
import com.cydabex.beans.SearchLotteryResult;
import com.cydabex.beans.SearchLotteryResultEntry;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.StockMaximo;
import com.cydabex.beans.UltimosResultados;
import com.cydabex.utils.rx.RxUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import app.network.ApiException2;
import app.network.HttpEndpointProvider;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.RestClient;
import app.network.StateSubscriptionException;
import app.network.VerificationRequiredException;

import logging.Logger;

import com.cydabex.services.parsers.SorteoParser;

import preferences.PreferencesService;

import rx.Single;
import rx.SingleSubscriber;

public class SorteoService extends HttpEndpointProvider {
    /**
     * Log tag for this class; liberateTransactions logs under a different literal tag.
     */
    private static String tag = "RESULTADOS_SERVICE";

    /**
     * Shared by every search and liberate call on this instance; liberateNotSelectedWithCompra
     * swaps in a fresh cart.
     */
    SearchLotteryCart cart = new SearchLotteryCart();

    SorteoParser resultParser;

    @Inject
    public SorteoService(RestClient restClient, PreferencesService prefs,
                         SorteoParser resultParser, LocationService locationService) {
        super(restClient, prefs, locationService);

        this.resultParser = resultParser;
    }

    /**
     * Dado un juego, crea un descriptor de filtro donde filtrarlo.
     */
    private FilterDescriptor buildFilterDescriptor(Juego juego) {
        // The descriptor's id and its one-entry game list both carry the game id, so the game
        // filters match only that game.
        FilterDescriptor f = new FilterDescriptor(juego.getId());
        f.setJuegosIds(Collections.singletonList(juego.getId()));
        return f;
    }

    /**
     * Obtiene todos los decimos que coincidan con los parametros
     */
    private SearchLotteryResult searchDecimos(SearchLotteryRequest request)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        String requestString = toJson(request);

        Logger.LoggerInstance.info(tag, "Buscando decimos " + requestString);
        // Posts the request JSON to lottery/search with authentication.
        String json = getHttpClientService().postJsonWithAuth(getRestUrl() + "lottery/search", requestString);


        SearchLotteryResult result = fromJson(json, SearchLotteryResult.class);
        // A null parse becomes an empty result, so callers and the cart always receive an object.
        if (result == null) {
            result = new SearchLotteryResult();
        }
        Logger.LoggerInstance.info(tag, "Se obtiene " + json);

        // Merged into the shared cart before returning, so later liberate calls work from a cart
        // that includes this result.
        addMoreResults(result);

        return result;

    }

    /**
     * Sends the release request to lottery/free/search. Exceptions other than the two caught below
     * propagate, and liberateSingle turns them into onError.
     */
    private void liberateDecimos(SearchLotteryLiberationRequest request)
            throws LoginIncorrectException, MessageException, ApiException2 {

        String requestString = toJson(request);

        Logger.LoggerInstance.info(tag, "Liberando decimos " + requestString);
        try {
            // A reply that returns normally is logged as a release that did not happen.
            String chain = getHttpClientService().postJsonWithAuth(getRestUrl() + "lottery/free/search", requestString);
            Logger.LoggerInstance.warn(tag, "No se ha podido liberar" + chain);
        } catch (StateSubscriptionException | VerificationRequiredException e) {
            Logger.LoggerInstance.info(tag, "Todo liberado correctamente");
        }

    }

    /**
     * Obtener informacion de un sorteo de loteria
     */
    public LoteriaSorteoInfo getInfoSorteoLoteria(Long sorteoId, int firstResult, String firstSortColumn, Integer minimumDecimos, String adminId, Boolean adminTienda, Location location)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting getInfoSorteoLoteria()");

        Logger.LoggerInstance.info(tag, "Obteniendo información del sorteo de loteria " + sorteoId);
        // With sorteoId 42, firstResult 0, adminTienda false and firstSortColumn 7 the path is
        // lottery/decimos/42?firstResult=0&includeReservations=true&numero=7. adminTienda is
        // unboxed here and below, so it must be non-null.
        String url = getRestUrl() + "lottery/decimos/" + sorteoId + "?firstResult=" + firstResult + "&includeReservations=" + !adminTienda;
        if (firstSortColumn != null) {
            // firstSortColumn is appended without URL encoding, unlike adminId below.
            url += "&numero=" + firstSortColumn;
        }
        if (minimumDecimos != null) {
            url += "&cantidadMinima=" + minimumDecimos;
        }
        if (adminId != null) {
            try {
                url += "&adminId=" + URLEncoder.encode(adminId, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 encoding is reported unsupported, the raw adminId is sent instead.
                url += "&adminId=" + adminId;
                e.printStackTrace();
            }
        }
        if (location != null) {
            url += "&latitud=" + location.getLatitude();
            url += "&longitud=" + location.getLongitude();
        }
        // Store requests both drop reservations above and add loteriaEmpresa=true.
        if (adminTienda) {
            url += "&loteriaEmpresa=true";
        }
        String result = getHttpClientService().get(url);

        // A null parse is replaced by an empty info object before its decimos are counted for the
        // log.
        LoteriaSorteoInfo info = fromJson(result, LoteriaSorteoInfo.class);
        if (info == null) {
            info = new LoteriaSorteoInfo();
        }
        Logger.LoggerInstance.info(tag, "Obtenidos " + info.getDecimos().size() + " decimos para el sorteo " + sorteoId);
        return info;

    }


    /**
     * adminExcluded is passed as getInfoSorteoLoteria's adminTienda argument. The request runs on
     * each subscription, not when this method is called.
     */
    public Single<LoteriaSorteoInfo> getInfoSorteoLoteriaSingle(final Long sorteoId, final int firstResult, final String firstSortColumn, final Integer minimumDecimos, final String adminId, final boolean adminExcluded, final Location location) {
        Logger.trace(tag, "starting getInfoSorteoLoteriaSingle()");

        return Single.create(new Single.OnSubscribe<LoteriaSorteoInfo>() {
            @Override
            public void call(SingleSubscriber<? super LoteriaSorteoInfo> singleSubscriber) {
                try {
                    //espera breve solo en la primera pagina
                    if (firstResult == 0) {
                        Thread.sleep(300);
                    }

                    singleSubscriber.onSuccess(getInfoSorteoLoteria(sorteoId, firstResult, firstSortColumn, minimumDecimos, adminId, adminExcluded, location));
                } catch (Throwable e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }


    /**
     * Obtener información del proximo sorteo de un determinado juego
     */
    public ProximoSorteo getProximoSorteo(String juegoId)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting getProximoSorteo()");

        String url = MessageFormat.format("sorteos/proximo/{0}", juegoId);

        // Returns fromJson's result directly, with no empty fallback unlike getInfoSorteoLoteria.
        return fromJson(getHttpClientService().get(getRestUrl() + url), ProximoSorteo.class);
    }

    public ProximoSorteo getProximoSorteoOpenByDate(Juego j) {
        Logger.trace(tag, "starting getProximoSorteosOfJuegoOpenByDate()");
        // The returned list is sorted in place, earliest fechaSorteo first; a null fechaSorteo on
        // the left side of a comparison throws.
        List<ProximoSorteo> sorteos = getProximosSorteosOfJuego(j);
        Collections.sort(sorteos, new Comparator<ProximoSorteo>() {
            @Override
            public int compare(ProximoSorteo lhs, ProximoSorteo rhs) {
                return lhs.getFechaSorteo().compareTo(rhs.getFechaSorteo());
            }
        });

        // The first draw in date order whose isAdministracionCerrada is false wins.
        for (ProximoSorteo s : sorteos) {
            if (!s.isAdministracionCerrada()) {
                return s;
            }
        }
        // When every draw is closed, the earliest one is returned. An empty list gives null.
        return sorteos.isEmpty() ? null : sorteos.get(0);
    }

    /**
     * Obtener los próximos sorteos de un determinado juego
     */
    public List<ProximoSorteo> getProximosSorteosOfJuego(Juego juego) {
        Logger.trace(tag, "starting getProximosSorteosOfJuego()");
        FilterDescriptor f = buildFilterDescriptor(juego);
        List<ProximoSorteo> sorteos = new ArrayList<>();
        if (f != null) {
            UpcomingDrawFilter service = new UpcomingDrawFilter();
            // Narrows the upcoming draws held by getAllInfo() to the given game through
            // UpcomingDrawFilter.
            sorteos = service.filter(getAllInfo().getAllInfo().getProximosSorteos(), f);
        }
        return sorteos;
    }

    /**
     * Obtener información datalleda de un sorteo concreto
     */
    public Sorteo getResultado(Long sorteoId)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting getResultado()");

        // toString() keeps MessageFormat from applying locale number formatting, which would turn
        // 12345 into 12,345 in an English locale.
        String url = MessageFormat.format("sorteos/{0}", sorteoId.toString());

        return fromJson(getHttpClientService().get(getRestUrl() + url), Sorteo.class);
    }

    public Sorteo getResultadoJuegoEnFecha(Juego juego, Date d)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting getResultadoJuegoEnFecha()");

        // The dd/MM/yyyy pattern gives a two-digit day and month and a four-digit year in the
        // query.
        String fecha = new SimpleDateFormat("dd/MM/yyyy").format(d);

        Logger.LoggerInstance.info(tag,
                "Obteniendo los resultados de un juego de tipo " + juego.getNombre() + "en para la fecha: " + fecha);
        String url = MessageFormat.format("sorteo/{0}/byDate?fecha={1}", juego.getId(), fecha);

        Logger.LoggerInstance.info(tag, "Invocando a la url: " + getRestUrl() + url);
        String json = getHttpClientService().get(getRestUrl() + url);
        // Parsed by SorteoParser rather than fromJson.
        return resultParser.parseSorteo(json);
    }

    public Sorteo getResultadoLoteriaNacional(Decimo d)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting getResultadoLoteriaNacional()");

        String url = MessageFormat.format("sorteo/LOTERIA_NACIONAL/byNumSorteo?numSorteo={0}&anyo={1}",
                d.getNumSorteo(), d.getAnyo());

        return fromJson(getHttpClientService().get(getRestUrl() + url), Sorteo.class);
    }

    /**
     * Obtener resultados correspondientes a un determinado juego.
     * En caso de no tener un numero suficiente pide al servidor mas resultados
     */
    public List<Sorteo> getResultadosJuegoPorFecha(Juego juego) {
        Logger.trace(tag, "starting getResultadosJuegoPorFecha()");
        FilterDescriptor f = buildFilterDescriptor(juego);
        List<Sorteo> sorteos = new ArrayList<>();

        if (f != null) {
            DrawFilter service = new DrawFilter();
            // Starts from the results held by getAllInfo(), narrowed to the game.
            sorteos = service.filter(getAllInfo().getAllInfo().getResultados(), f);
        }

        //Si no hay suficientes resultados buscamos
        if (sorteos.size() < 10) {
            try {
                sorteos = getUltimosResultadosDeJuego(juego);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return sorteos;
    }

    /**
     * Devuelve el maximo numeros consecutivos que puedo comprar
     */
    public StockMaximo getStockMaximo(Long sorteoId, String adminId)
            throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {

        Logger.trace(tag, "starting getStockMaximo()");
        Logger.LoggerInstance.info(tag, "getStockMaximo, sorteoId=" + sorteoId + ", adminId=" + adminId);

        // adminId is concatenated without encoding; a null adminId is sent as the text null.
        String url = getRestUrl() + "lottery/info/" + sorteoId + "?adminId=" + adminId;

        StockMaximo stockMaximo = fromJson(getHttpClientService().get(url), StockMaximo.class);

        Logger.LoggerInstance.info(tag, "Obtenido: " + stockMaximo);

        return stockMaximo;

    }

    /**
     * Devuelve el maximo numeros consecutivos que puedo comprar
     */
    public StockMaximo getStockMaximoExcluyendoAdmin(Long sorteoId, String adminId, int amount)
            throws ApiException2, VerificationRequiredException, MessageException, LoginIncorrectException {

        Logger.trace(tag, "starting getStockMaximoExcluyendoAdmin()");
        Logger.LoggerInstance.info(tag, "getStockMaximoExcluyendoAdmin, sorteoId=" + sorteoId + ", adminId=" + adminId + ", amount=" + amount);

        // Unlike getStockMaximo, the admin goes in as adminExclude along with the amount, for
        // example lottery/info/42?adminExclude=A1&amount=3.
        String url = getRestUrl() + "lottery/info/" + sorteoId + "?adminExclude=" + adminId + "&amount=" + amount;

        StockMaximo stockMaximo = fromJson(getHttpClientService().get(url), StockMaximo.class);

        Logger.LoggerInstance.info(tag, "Obtenido: " + stockMaximo);

        return stockMaximo;

    }

    public Single<StockMaximo> getStockMaximoSingle(final Long sorteoId, final String adminId) {
        Logger.trace(tag, "starting getStockMaximoSingle()");

        // Runs getStockMaximo only when subscribed, once per subscription.
        return Single.create(singleSubscriber -> emitStockMaximo(sorteoId, adminId, singleSubscriber));
    }

    /**
     * Any Throwable, including the checked network exceptions, is delivered to onError instead of
     * escaping.
     */
    private void emitStockMaximo(Long sorteoId, String adminId, SingleSubscriber<? super StockMaximo> result) {
        try {
            result.onSuccess(getStockMaximo(sorteoId, adminId));
        } catch (Throwable e) {
            result.onError(e);
        }
    }

    /**
     * The request comes from cart.cleanAll() and goes to liberateTransactions; whether the release
     * worked is only logged, never returned.
     */
    public void liberateAll() {
        Logger.trace(tag, "starting liberateAllDecimos()");
        SearchLotteryLiberationRequest req = cart.cleanAll();
        liberateTransactions(req);
    }

    /**
     * Same as liberateAll, but the request comes from cart.cleanNotAdded().
     */
    public void liberateNotSelected() {
        Logger.trace(tag, "starting liberateNotSelectedDecimos()");
        SearchLotteryLiberationRequest req = cart.cleanNotAdded();
        liberateTransactions(req);
    }

    public void liberateNotSelectedWithCompra() {
        Logger.trace(tag, "starting liberateNotSelectedDecimosWithCompra()");
        // The release is built from the current cart first; only afterwards is the cart replaced,
        // so later calls no longer see the old entries.
        liberateNotSelected();
        cart = new SearchLotteryCart();
    }

    /**
     * Obtiene mas resultados de la busqueda filtrando por estado
     */
    public List<Sorteo> getMoreResultsByState(int firstResult, String state, FilterDescriptor f)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.LoggerInstance.info(tag, "obtenerMasResultadosFiltrandoPorEstadoDeUsa. Obteniendo mas resultados desde la posicion " + firstResult);

        String url;
        if (f != null && !f.getId().equals(Filtro.TODO.name())) {
            url = getRestUrl() + "sorteos/finished/" + f.getId() + "?firstResult=" + firstResult + "&filters=state:" + state;
            // From here on, url holds the response body, not the address.
            url = getHttpClientService().get(url);
        } else {
            url = getRestUrl() + "sorteos/finished?firstResult=" + firstResult + "&filters=state:" + state;
            url = getHttpClientService().get(url);
        }


        UltimosResultados ultimosResultados = resultParser.parseUltimosResultados(url);
        // The page is appended to getAllInfo()'s results and the server total recorded there, so
        // later local filtering sees it.
        getAllInfo().addResultados(ultimosResultados.getResultados());
        getAllInfo().getAllInfo().setTotalResultados(ultimosResultados.getTotal());
        return ultimosResultados.getResultados();
    }

    public List<Sorteo> getMoreResultsByJuego(int firstResult, FilterDescriptor f)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.LoggerInstance.info(tag, "obtenerMasResultadosFiltrandoPorJuego");

        // Joins the game ids with +, so [A, B] becomes A+B; f and its id list must be non-null.
        String juegosIds = String.join("+", f.getJuegosIds());

        String url = getRestUrl() + "sorteos/finished/" + juegosIds + "?firstResult=" + firstResult;
        url = getHttpClientService().get(url);

        UltimosResultados ultimosResultados = resultParser.parseUltimosResultados(url);
        getAllInfo().addResultados(ultimosResultados.getResultados());
        getAllInfo().getAllInfo().setTotalResultados(ultimosResultados.getTotal());
        return ultimosResultados.getResultados();
    }

    /**
     * Fetches the latest finished draws for one game with no firstResult offset and, unlike the
     * getMoreResults methods, leaves getAllInfo() untouched.
     */
    public List<Sorteo> getUltimosResultadosDeJuego(Juego juego)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting obtenerUltimosResultadosDeJuego()");

        Logger.LoggerInstance.info(tag, "Obteniendo los ultimos resultados de un juego de tipo " + juego.getNombre());

        String url = getRestUrl() + "sorteos/finished/" + juego.getId();
        url = getHttpClientService().get(url);
        return resultParser.parseSorteoList(url);
    }

    /**
     * Obtiene todos los decimos que coincidan con los parametros
     */
    public Single<SearchLotteryResult> searchDecimosSingle(final SearchLotteryRequest dfs) {
        Logger.trace(tag, "starting searchDecimosForDescriptorSorteoSingle()");

        return Single.create(new Single.OnSubscribe<SearchLotteryResult>() {
            @Override
            public void call(SingleSubscriber<? super SearchLotteryResult> sub) {
                try {
                    // Each subscription runs searchDecimos, which also merges the result into the
                    // shared cart.
                    sub.onSuccess(searchDecimos(dfs));
                } catch (Exception e) {
                    sub.onError(e);
                }
            }
        });
    }

    /**
     * Añade mas resultados al carrito
     */
    public void addMoreResults(SearchLotteryResult result) {
        Logger.trace(tag, "starting addMoreResults()");
        // Called by searchDecimos for every search; other results can be merged into the cart here
        // too.
        cart.addMoreResultsAndReturnTheOneToLiberate(result);
    }

    /**
     * Cambia la cantidad de un tipo concreto de lotería añadida o eliminada al carrito
     */
    public void changeCarritoAmount(SearchLotteryResultEntry e, int amount) {
        Logger.trace(tag, "starting changeCarritoLotteryAmount()");
        // Passes the entry and amount straight to the cart without checking them.
        cart.changeCarritoLotteryAmount(e, amount);
    }

    /**
     * Reads sorteos/{id}/partidos; a null parse becomes an empty PartidosInfo before its partidos
     * are counted for the log.
     */
    public PartidosInfo getInfoPartidos(Long sorteoId)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting getInfoPartidos()");

        Logger.LoggerInstance.info(tag, "Obteniendo información de partidos " + sorteoId);
        String url = getRestUrl() + "sorteos/" + sorteoId + "/partidos";
        String result = getHttpClientService().get(url);
        PartidosInfo partidosInfo = fromJson(result, PartidosInfo.class);
        if (partidosInfo == null) {
            partidosInfo = new PartidosInfo();
        }
        Logger.LoggerInstance.info(tag, "Obtenidos " + partidosInfo.getPartidos().size() + " partidos para el sorteo " + sorteoId);
        return partidosInfo;
    }

    /**
     * Same pattern as getInfoPartidos but against matches/sorteos/{id}, returning
     * MatchesInfoSorteo.
     */
    public MatchesInfoSorteo getInfoPartidosForDescriptor(Long sorteoId)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        Logger.trace(tag, "starting getInfoPartidosForDescriptor()");

        Logger.LoggerInstance.info(tag, "Obteniendo información de partidos " + sorteoId);
        String url = getRestUrl() + "matches/sorteos/" + sorteoId;
        String result = getHttpClientService().get(url);
        MatchesInfoSorteo partidosInfo = fromJson(result, MatchesInfoSorteo.class);
        if (partidosInfo == null) {
            partidosInfo = new MatchesInfoSorteo();
        }
        Logger.LoggerInstance.info(tag, "Obtenidos " + partidosInfo.getMatches().size() + " partidos para el sorteo " + sorteoId);
        return partidosInfo;
    }

    /**
     * Runs getInfoPartidosForDescriptor on each subscription, routing any Throwable to onError.
     */
    public Single<MatchesInfoSorteo> getInfoPartidosForDescriptorSingle(final Long sorteoId) {
        Logger.trace(tag, "starting getInfoPartidosForDescriptorSingle()");

        return Single.create(new Single.OnSubscribe<MatchesInfoSorteo>() {
            @Override
            public void call(SingleSubscriber<? super MatchesInfoSorteo> sub) {
                try {
                    sub.onSuccess(getInfoPartidosForDescriptor(sorteoId));
                } catch (Throwable e) {
                    sub.onError(e);
                }
            }
        });
    }

    private void liberateTransactions(final SearchLotteryLiberationRequest request) {
        // No transaction ids means nothing is sent. Otherwise the release is subscribed at once
        // and its outcome only logged, so callers never see it.
        if (request.getTransactionsIds().size() == 0) {
            return;
        }

        Single<Void> liberacionesSingle = liberateSingle(request);
        RxUtils.subscribe(liberacionesSingle, new SingleSubscriber<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.LoggerInstance.info("SorteosService", "liberados correctamente " + request.getTransactionsIds().size());
            }

            @Override
            public void onError(Throwable error) {
                Logger.LoggerInstance.error("SorteosService", error);
            }
        });
    }

    /**
     * Wraps liberateDecimos; success emits null because the Single carries Void.
     */
    private Single<Void> liberateSingle(final SearchLotteryLiberationRequest request) {

        return Single.create(new Single.OnSubscribe<Void>() {
            @Override
            public void call(SingleSubscriber<? super Void> sub) {
                try {
                    liberateDecimos(request);
                    sub.onSuccess(null);
                } catch (Exception e) {
                    sub.onError(e);
                }
            }
        });
    }
}
