/*
 * Sends lottery plays and scanned codes to the server and parses each reply into a DTO. Each
 * method serializes or encodes its input, calls the inherited httpClient, logs the raw reply, then
 * turns it into the result type through parseResponse from AbstractService. @SneakyThrows lets the
 * checked HttpException, and any checked exception from the HTTP client, reach callers without
 * being declared.
 */
package com.cydabex.services.comprobar;

import java.net.URLEncoder;

import lombok.SneakyThrows;

import com.cydabex.beans.Jugada;
import com.cydabex.services.LocationService;
import com.cydabex.services.dto.BarcodePrizeCheckDTO;
import com.cydabex.services.dto.JugadaLoteriaComprobarDTO;
import com.cydabex.services.dto.ValidacionResultadoDTO;
import com.cydabex.services.http.AbstractHttp;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;

public class ResultadosService extends AbstractHttp {

	private static String TAG = "RESULTS_SERVICE";

    public ResultadosService(HttpClientService httpClient, PreferencesService preferencesService, LocationService locationService){
        super(httpClient,preferencesService,locationService);
    }

	@SneakyThrows
	public ValidacionResultadoDTO checkJugada(Jugada jugada) {
        LoggerService.trace(TAG, "starting comprobarPremio()" );

        // Built with toJson2, so null handling follows getGsonSerializingNulls rather than the
        // Gson used to parse the reply.
        String json = super.toJson2(jugada);
		LoggerService.INSTANCE.debug(TAG, "Comprobando el resultado para la jugada: " + json);

        // The endpoint is the inherited REST base URL followed directly by
        // resultados/jugada/check, with no slash inserted between them.
        String respuesta = httpClient.postJson(getRestUrl()+ "resultados/"+ "jugada/check", json);
		LoggerService.INSTANCE.debug(TAG, "El servidor devuelve: " + respuesta);
		return parseResponse(respuesta, ValidacionResultadoDTO.class);
	}

	@SneakyThrows
	public ValidacionResultadoDTO checkJugadaLoteria(JugadaLoteriaComprobarDTO jugada) {
        LoggerService.trace(TAG, "starting comprobarPremioLoteria()" );

        String json = super.toJson2(jugada);
		LoggerService.INSTANCE.debug(TAG, "Comprobando el resultado para la jugada de loteria: " + json);

        // Same flow as checkJugada, but the lottery play goes to the
        // resultados/jugadaLoteria/check endpoint.
        String respuesta = httpClient.postJson(getRestUrl()+ "resultados/jugadaLoteria/check", json);
        LoggerService.INSTANCE.debug(TAG, "El servidor devuelve: " + respuesta);
		return parseResponse(respuesta, ValidacionResultadoDTO.class);
	}

    @SneakyThrows
    public BarcodePrizeCheckDTO parseBarcode2(String barcodeValue) {
        LoggerService.trace(TAG, "starting parseBarcode()" );

        LoggerService.INSTANCE.debug(TAG, "Comprobando el resultado para el código: " + barcodeValue);

        // The code is URL-encoded before being appended to the query string.
        String response = httpClient.get(getUsersUrl()+ "scanner" + "?code="+URLEncoder.encode(barcodeValue, "UTF-8"));
        LoggerService.INSTANCE.debug(TAG, "El servidor devuelve: " + response);

        return this.parseResponse(response, BarcodePrizeCheckDTO.class);
    }

}
