/*
 * Calls a lottery REST backend for draw results, upcoming draws, match info, stock limits and
 * lottery ticket searches, and keeps a shared ticket cart between calls. Each blocking method
 * builds a URL from the inherited REST base, runs a GET or JSON POST through the inherited HTTP
 * client and parses the reply, with checked exceptions rethrown undeclared through @SneakyThrows.
 * The Single variants wrap these methods so the request runs only when subscribed and failures
 * arrive through onError. Ticket search results are merged into the cart, and the release methods
 * take what the cart clears and post it in the background, logging the outcome.
 */
package com.cydabex.services;

import lombok.SneakyThrows;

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
import com.cydabex.services.http.AbstractHttpAllInfoStoreService;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.http.HttpNoContentException;
import com.cydabex.services.http.VerificationRequiredException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.parsers.SorteoParser;
import com.cydabex.services.preferences.PreferencesService;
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

import rx.Single;
import rx.SingleSubscriber;

public class SorteosService extends AbstractHttpAllInfoStoreService {

	/**
	 * Tag passed to every LoggerService call made through logTag in this class.
	 */
	private static String logTag = "RESULTADOS_SERVICE";
	/**
	 * Cart shared by search, amount changes and releases; liberateNotSelectedDecimosWithCompra2
	 * replaces it, so hold no reference to the old instance.
	 */
	SearchLotteryCart cart = new SearchLotteryCart();
	SorteoParser parser;

	/**
	 * Catches Throwable so that checked exceptions rethrown undeclared by getStockMaximo still
	 * reach the subscriber instead of escaping the Single.
	 */
	private void emitStockMaximo(Long sorteoId, String includeAdminId, SingleSubscriber<? super StockMaximo> singleSubscriber) {
		try {
			singleSubscriber.onSuccess(getStockMaximo(sorteoId,includeAdminId));
		} catch (Throwable e) {
			singleSubscriber.onError(e);
		}
	}
	
	/**
	 * Fire-and-forget: the caller gets no result, and success or failure is only logged.
	 */
	private void liberateDecimosAsync(final SearchLotteryLiberationRequest request) {
		
		// An empty id list returns at once with no network call; getTransactionsIds() must not be
		// null.
		if(request.getTransactionsIds().size()==0)return;
		RxUtils.subscribe(Single.create(new Single.OnSubscribe<Void>() {
			@Override
			public void call(SingleSubscriber<? super Void> singleSubscriber) {
				try {
					liberateDecimos(request);
					singleSubscriber.onSuccess(null);
				} catch (Exception e) {
					singleSubscriber.onError(e);
				}
			}}),
		new SingleSubscriber<Void>() {
			@Override
			public void onSuccess(Void value) {
				LoggerService.INSTANCE.info("SorteosService","liberados correctamente "+request.getTransactionsIds().size());
			}

			@Override
			public void onError(Throwable error) {
				LoggerService.INSTANCE.error("SorteosService",error);
			}});
	}

	/**
	 * Builds a filter whose id and only game id are both the game's id; used to pick one game's
	 * entries from the cached lists.
	 */
	private FilterDescriptor buildDescriptorForJuego(Juego juego) {
		FilterDescriptor filter = new FilterDescriptor(juego.getId());
		filter.setJuegosIds(Collections.singletonList(juego.getId()));
		return filter;
	}
	
	
	@SneakyThrows
	private SearchLotteryResult searchDecimos(SearchLotteryRequest searchLotteryRequest) {
		String json = toJson(searchLotteryRequest);
		LoggerService.INSTANCE.info(logTag,"Buscando decimos "+json);
		
		String response = getHttpClientService().postJson(getRestUrl()+"lottery/search", json);
		SearchLotteryResult ret = parseResponse(response, SearchLotteryResult.class);
		if(ret==null) {
			ret = new SearchLotteryResult();
		}
		
		LoggerService.INSTANCE.info(logTag,"Se obtiene "+response);
		addMoreResults(ret);
		return ret;
	}

	
	/**
	 * The base class keeps the HTTP client, preferences and location services, which give the
	 * inherited getters used throughout.
	 */
	public SorteosService(HttpClientService httpClientService,PreferencesService preferencesService, SorteoParser parser, LocationService locationService) {
		super(httpClientService,preferencesService,locationService);
		this.parser = parser;
	}


    @SneakyThrows
    private void liberateDecimos(SearchLotteryLiberationRequest searchLotteryRequest) {
    	String json = toJson(searchLotteryRequest);
    	LoggerService.INSTANCE.info(logTag,"Liberando decimos "+json);
		try {
			String response = getHttpClientService().postJson(getRestUrl()+"lottery/free/search", json);
			LoggerService.INSTANCE.warn(logTag,"No se ha podido liberar"+response);
		} catch (Exception e){
			// VerificationRequiredException comes through the client's sneaky throw, undeclared.
			if (!(e instanceof HttpNoContentException || e instanceof VerificationRequiredException)) throw e;
			LoggerService.INSTANCE.info(logTag,"Todo liberado correctamente");
		}
		
	}
	
	@SneakyThrows
	public StockMaximo getStockMaximo(Long sorteoLoteriaId, String includeAdminId){
		LoggerService.trace(logTag,"starting getStockMaximo()");
		LoggerService.INSTANCE.info(logTag,"getStockMaximo, sorteoId="+sorteoLoteriaId+", adminId="+includeAdminId);
		String url = getRestUrl()+"lottery/info/"+sorteoLoteriaId+"?adminId="+includeAdminId;
		String response = getHttpClientService().get(url);
		StockMaximo ret = parseResponse(response, StockMaximo.class);
		LoggerService.INSTANCE.info(logTag,"Obtenido: "+ret);

		return ret;
	}

	/**
	 * Returns a raw Single. No request runs until it is subscribed.
	 */
	public Single getStockMaximoSingle(final Long sorteoId, final String includeAdminId){
		LoggerService.trace(logTag,"starting getStockMaximoSingle()");
		return Single.create((SingleSubscriber<? super StockMaximo> singleSubscriber) -> SorteosService.this.emitStockMaximo(sorteoId, includeAdminId, singleSubscriber));
	}
	
	@SneakyThrows
	public StockMaximo getStockMaximoExcluyendoAdmin(Long sorteoLoteriaId, String excludeAdminId,int amount){
		LoggerService.trace(logTag,"starting getStockMaximoExcluyendoAdmin()");
		LoggerService.INSTANCE.info(logTag,"getStockMaximoExcluyendoAdmin, sorteoId="+sorteoLoteriaId+", adminId="+excludeAdminId+", amount="+amount);
		
		String url = getRestUrl()+"lottery/info/"+sorteoLoteriaId+"?adminExclude="+excludeAdminId+"&amount="+amount;
		String response = getHttpClientService().get(url);
		StockMaximo ret = parseResponse(response, StockMaximo.class);
		LoggerService.INSTANCE.info(logTag,"Obtenido: "+ret);
		
		return ret;
	}
	
	/**
	 * Wraps searchDecimos, so subscribing both runs the search and merges the results into the
	 * cart.
	 */
	public Single searchDecimosSingle(final SearchLotteryRequest searchLotteryRequest){
		LoggerService.trace(logTag,"starting searchDecimosForDescriptorSorteoSingle()");
		return Single.create(new Single.OnSubscribe<SearchLotteryResult>() {
			@Override
			public void call(SingleSubscriber<? super SearchLotteryResult> searchLotteryResultSingleSubscriber) {
				try {
					searchLotteryResultSingleSubscriber.onSuccess(searchDecimos(searchLotteryRequest));
				} catch (Exception e) {
					searchLotteryResultSingleSubscriber.onError(e);
				}
			}
		});
	}


    /**
     * The cart's method also returns entries to release, but that return value is dropped here, so
     * nothing is freed by this call.
     */
    public void addMoreResults(SearchLotteryResult searchLotteryResult) {
		LoggerService.trace(logTag,"starting addMoreResults()");
    	cart.addMoreResultsAndReturnTheOneToLiberate(searchLotteryResult);
    }

	public void changeCarritoLotteryAmount2(SearchLotteryResultEntry entry, int amount) {
		LoggerService.trace(logTag,"starting changeCarritoLotteryAmount()");
		cart.changeCarritoLotteryAmount(entry,amount);
	}
	
	/**
	 * Empties the whole cart and sends every returned transaction id for release in the
	 * background.
	 */
	public void liberateAllDecimos2() {
		LoggerService.trace(logTag,"starting liberateAllDecimos()");
		SearchLotteryLiberationRequest freeLottery = cart.cleanAll();
		liberateDecimosAsync(freeLottery);	
	}

	/**
	 * Clears only entries not added by the user. The rest stay in the cart.
	 */
	public void liberateNotSelectedDecimos2() {
		LoggerService.trace(logTag,"starting liberateNotSelectedDecimos()");
		SearchLotteryLiberationRequest freeLottery = cart.cleanNotAdded();
		liberateDecimosAsync(freeLottery);
	}
	
	/**
	 * Releases the entries that were not added, then swaps in an empty cart. Entries that were
	 * added are dropped from the cart without being sent for release.
	 */
	public void liberateNotSelectedDecimosWithCompra2() {
		LoggerService.trace(logTag,"starting liberateNotSelectedDecimosWithCompra()");
		liberateNotSelectedDecimos2();
		cart = new SearchLotteryCart();
	}

	@SneakyThrows
	public Sorteo getResultado(Long idSorteo){
		LoggerService.trace(logTag,"starting getResultado()");
		String path = MessageFormat.format("sorteos/{0}", idSorteo.toString());
		String response = getHttpClientService().get(getRestUrl() + path);
		return parseResponse(response, Sorteo.class);
	}
	
	@SneakyThrows
	public Sorteo getResultadoLoteriaNacional(Decimo d){
		LoggerService.trace(logTag,"starting getResultadoLoteriaNacional()");
		String path = MessageFormat.format("sorteo/LOTERIA_NACIONAL/byNumSorteo?numSorteo={0}&anyo={1}", d.getNumSorteo(),d.getAnyo());
		String response = getHttpClientService().get(getRestUrl() + path);
		return parseResponse(response, Sorteo.class);
	}

	@SneakyThrows
	public List<Sorteo> getMoreResultsByEstadoDeUsa(int start, String estado, FilterDescriptor filter) {
		LoggerService.INSTANCE.info(logTag,"obtenerMasResultadosFiltrandoPorEstadoDeUsa. Obteniendo mas resultados desde la posicion "+start);

		String response;
		if(filter==null || filter.getId().equals(Filtro.TODO.name())) {
			response = getHttpClientService().get(getRestUrl() + "sorteos/finished?firstResult="+start+"&filters=state:"+estado);
		}else{
			response = getHttpClientService().get(getRestUrl() + "sorteos/finished/"+filter.getId()+"?firstResult="+start+"&filters=state:"+estado);
		}

		UltimosResultados ultimosResultados = this.parser.parseUltimosResultados(response);
		this.getAllInfoStore().addResultados(ultimosResultados.getResultados());
		this.getAllInfoStore().getAllInfo().setTotalResultados(ultimosResultados.getTotal());

		return ultimosResultados.getResultados();
	}

	@SneakyThrows
	public List<Sorteo> getMoreResultsByJuego(int start, FilterDescriptor filter) {

		LoggerService.INSTANCE.info(logTag,"obtenerMasResultadosFiltrandoPorJuego");

		String juegosIds = String.join("+",filter.getJuegosIds());

		String response = getHttpClientService().get(getRestUrl() + "sorteos/finished/"+juegosIds+"?firstResult="+start);
		UltimosResultados ultimosResultados = this.parser.parseUltimosResultados(response);
		this.getAllInfoStore().addResultados(ultimosResultados.getResultados());
		this.getAllInfoStore().getAllInfo().setTotalResultados(ultimosResultados.getTotal());

		return ultimosResultados.getResultados();
	}

	@SneakyThrows
	public List<Sorteo> getUltimosResultadosDeJuego(Juego juego) {
		LoggerService.trace(logTag,"starting obtenerUltimosResultadosDeJuego()");
		LoggerService.INSTANCE.info(logTag,"Obteniendo los ultimos resultados de un juego de tipo "+juego.getNombre());
		String response = getHttpClientService().get(getRestUrl() + "sorteos/finished/"+juego.getId());
		return parser.parseSorteoList(response);
	}

	@SneakyThrows
	public Sorteo getResultadoJuegoEnFecha(Juego juego, Date fecha) {
		LoggerService.trace(logTag,"starting getResultadoJuegoEnFecha()");
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		String date = formatter.format(fecha);
		LoggerService.INSTANCE.info(logTag,"Obteniendo los resultados de un juego de tipo "+juego.getNombre()+"en para la fecha: "+date);
		
		String path = MessageFormat.format("sorteo/{0}/byDate?fecha={1}",juego.getId(),date);
		LoggerService.INSTANCE.info(logTag,"Invocando a la url: "+(getRestUrl() + path));
		String response = getHttpClientService().get(getRestUrl() + path);
		return this.parser.parseSorteo(response);
	}

	/**
	 * Filters the cached upcoming draws down to this game. No request is made.
	 */
	public List<ProximoSorteo> getProximosSorteosOfJuego(Juego juego){
		LoggerService.trace(logTag,"starting getProximosSorteosOfJuego()");
		FilterDescriptor filter = buildDescriptorForJuego(juego);
		List<ProximoSorteo> ret = new ArrayList<>();
		if(filter!=null) {
			ret = new ProximosSorteosFilter().filter(getAllInfoStore().getAllInfo().getProximosSorteos(), filter);
		}
		return ret;
	}

	/**
	 * Sorts this game's cached upcoming draws by draw date, earliest first, and returns the first
	 * one whose administration is not closed. If all are closed it returns the earliest. At least
	 * one upcoming draw must exist, or get(0) throws IndexOutOfBoundsException.
	 */
	public ProximoSorteo getProximoSorteoOpenByDate(Juego juego) {
		LoggerService.trace(logTag,"starting getProximosSorteosOfJuegoOpenByDate()");
		List<ProximoSorteo> proximosSorteosOfJuego = this.getProximosSorteosOfJuego(juego);
		Collections.sort(proximosSorteosOfJuego, new Comparator<ProximoSorteo>() {
            @Override
            public int compare(ProximoSorteo o1, ProximoSorteo o2) {
                return o1.getFechaSorteo().compareTo(o2.getFechaSorteo());
            }
        });

		for (ProximoSorteo proximoSorteo : proximosSorteosOfJuego){
			if(!proximoSorteo.isAdministracionCerrada()){
				return proximoSorteo;
			}
		}
		return proximosSorteosOfJuego.get(0);
	}


	/**
	 * Cached results are used when there are at least 10. With fewer, the server list replaces
	 * them. If that request fails, the cached list is returned; for example, 4 cached results stay
	 * as the answer.
	 */
	public List<Sorteo> getResultadosJuegoPorFecha(Juego juego) {
		LoggerService.trace(logTag,"starting getResultadosJuegoPorFecha()");
		FilterDescriptor filter = buildDescriptorForJuego(juego);
		List<Sorteo> ret = new ArrayList<>();
		if(filter!=null) {
			ret = new SorteosFilter().filter(getAllInfoStore().getAllInfo().getResultados(), filter);
		}
		if(ret.size() < 10) {
			try {
				ret = getUltimosResultadosDeJuego(juego);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	@SneakyThrows
	public PartidosInfo getInfoPartidos(Long sorteoId) {
		LoggerService.trace(logTag,"starting getInfoPartidos()");
		LoggerService.INSTANCE.info(logTag,"Obteniendo información de partidos "+sorteoId);
		String response = getHttpClientService().get(getRestUrl()+"sorteos/"+sorteoId+"/partidos");
		PartidosInfo ret = parseResponse(response, PartidosInfo.class);
		if(ret==null) {
			ret = new PartidosInfo();
		}
		LoggerService.INSTANCE.info(logTag,"Obtenidos "+ret.getPartidos().size()+" partidos para el sorteo "+sorteoId);
		return ret;
	}
	
	@SneakyThrows
	public MatchesInfoSorteo getInfoPartidosForDescriptor(Long sorteoId) {
		LoggerService.trace(logTag,"starting getInfoPartidosForDescriptor()");
		LoggerService.INSTANCE.info(logTag,"Obteniendo información de partidos "+sorteoId);
		String response = getHttpClientService().get(getRestUrl()+"matches/sorteos/"+sorteoId);
		MatchesInfoSorteo ret = parseResponse(response, MatchesInfoSorteo.class);
		if(ret==null) {
			ret = new MatchesInfoSorteo();
		}
		LoggerService.INSTANCE.info(logTag,"Obtenidos "+ret.getMatches().size()+" partidos para el sorteo "+sorteoId);
		return ret;
	}
	
	
	/**
	 * Catches Throwable so the undeclared exceptions from getInfoPartidosForDescriptor are
	 * delivered through onError.
	 */
	public Single getInfoPartidosForDescriptorSingle(final Long sorteoId) {
		LoggerService.trace(logTag,"starting getInfoPartidosForDescriptorSingle()");
		return Single.create(new Single.OnSubscribe<MatchesInfoSorteo>() {
			@Override
			public void call(SingleSubscriber<? super MatchesInfoSorteo> singleSubscriber) {
				try {
					singleSubscriber.onSuccess(getInfoPartidosForDescriptor(sorteoId));
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	@SneakyThrows
	public LoteriaSorteoInfo getInfoSorteoLoteria(Long sorteoId,int firstResult,String numero,Integer cantidadMinima,String adminId,Boolean loteriaEmpresa,Location location,boolean onlyShowAvailables) {
		LoggerService.trace(logTag,"starting getInfoSorteoLoteria()");
		LoggerService.INSTANCE.info(logTag,"Obteniendo información del sorteo de loteria "+sorteoId);
		String url = getRestUrl()+"lottery/decimos/"+sorteoId+"?firstResult="+firstResult+"&includeReservations="+(!loteriaEmpresa && !onlyShowAvailables);
		if(numero!=null) {
			url+="&numero="+numero;
		}
		if(cantidadMinima!=null) {
			url+="&cantidadMinima="+cantidadMinima;
		}
		if(adminId!=null) {
			try {
				url+="&adminId="+URLEncoder.encode(adminId, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				url+="&adminId="+adminId;
				e.printStackTrace();
			}
		}
		// Latitude and longitude are sent only together, from the same Location.
		if(location!=null) {
			url+="&latitud="+location.getLatitude();
			url+="&longitud="+location.getLongitude();
		}

		if(loteriaEmpresa){
			url+="&loteriaEmpresa="+true;
		}
	
		String response = getHttpClientService().get(url);
		LoteriaSorteoInfo ret = parseResponse(response, LoteriaSorteoInfo.class);
		// An empty reply gives an empty LoteriaSorteoInfo rather than null.
		if(ret==null) {
			ret = new LoteriaSorteoInfo();
		}
		LoggerService.INSTANCE.info(logTag,"Obtenidos "+ret.getDecimos().size()+" decimos para el sorteo "+sorteoId);
		return ret;
	}
	
	/**
	 * Takes a primitive boolean for loteriaEmpresa, so the unboxing inside getInfoSorteoLoteria
	 * cannot fail through this path.
	 */
	public Single getInfoSorteoLoteriaSingle(final Long sorteoId, final int firstResult, final String numero, final Integer cantidadMinima, final String adminId, final boolean loteriaEmpresa, final Location location, final boolean onlyShowAvailables) {
		LoggerService.trace(logTag,"starting getInfoSorteoLoteriaSingle()");
		return Single.create(new Single.OnSubscribe<LoteriaSorteoInfo>() {
			@Override
			public void call(SingleSubscriber<? super LoteriaSorteoInfo> singleSubscriber) {
				try {
					// short delay before loading the first page
					if(firstResult==0){
						// The sleep blocks whichever thread the Single is subscribed on. Only page
						// zero waits; later pages do not.
						Thread.sleep(300);
					}
					singleSubscriber.onSuccess(getInfoSorteoLoteria(sorteoId,firstResult,numero,cantidadMinima,adminId,loteriaEmpresa,location,onlyShowAvailables));
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}

	
	@SneakyThrows
	public ProximoSorteo getProximoSorteo(String juegoId){
		LoggerService.trace(logTag,"starting getProximoSorteo()");
		String path = MessageFormat.format("sorteos/proximo/{0}",juegoId);
		String response = getHttpClientService().get(getRestUrl() + path);
		return parseResponse(response, ProximoSorteo.class);
	}
}
