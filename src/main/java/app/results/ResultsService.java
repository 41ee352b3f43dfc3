/*
 * Asks a REST backend whether plays or scanned barcodes have prizes. The two check methods
 * serialize their input to JSON, post it with authentication under the base URL and parse the
 * reply as a ValidacionResultadoDTO. The barcode method reads a BarcodePrizeCheckDTO instead. JSON
 * conversion, the rest client and both URLs come from BaseService, and request and reply bodies
 * are logged at debug level.
 */
package app.results;

import android.net.Uri;

import com.cydabex.beans.Jugada;
import com.cydabex.services.dto.BarcodePrizeCheckDTO;
import com.cydabex.services.dto.JugadaLoteriaComprobarDTO;
import com.cydabex.services.dto.ValidacionResultadoDTO;

import app.services.LocationService;
import app.network.ApiException2;
import app.network.BaseService;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.RestClient;
import app.network.VerificationRequiredException;
import preferences.PreferencesService;

import logging.Logger;

public class ResultsService extends BaseService {

    private static String TAG = "RESULTS_SERVICE";

    /**
     * Nothing here catches exceptions, so a failure in postJsonWithAuth reaches the caller
     * unchanged.
     */
    public ValidacionResultadoDTO checkPrize(Jugada jugada) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.info(TAG,"starting comprobarPremio()");

        String jugadaString = toJson(jugada);

        Logger.LoggerInstance.debug(TAG, "Comprobando el resultado para la jugada: " + jugadaString);

        String resultado = restClient.postJsonWithAuth(getBaseUrl() + "resultados/jugada/check", jugadaString);

        Logger.LoggerInstance.debug(TAG, "El servidor devuelve: " + resultado);

        return fromJson(resultado, ValidacionResultadoDTO.class);
    }

    /**
     * Same flow as checkPrize; only the input DTO, the jugadaLoteria path and the log text differ.
     */
    public ValidacionResultadoDTO checkLotteryPrize(JugadaLoteriaComprobarDTO jugada) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.info(TAG,"starting comprobarPremioLoteria()");

        String jugadaString = toJson(jugada);

        Logger.LoggerInstance.debug(TAG, "Comprobando el resultado para la jugada de loteria: " + jugadaString);

        String resultado = restClient.postJsonWithAuth(getBaseUrl() + "resultados/jugadaLoteria/check", jugadaString);

        Logger.LoggerInstance.debug(TAG, "El servidor devuelve: " + resultado);

        return fromJson(resultado, ValidacionResultadoDTO.class);
    }

    /**
     * No JSON body is built here, and the result type differs from the one the check methods
     * return.
     */
    public BarcodePrizeCheckDTO parseBarcode2(String barcode) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.info(TAG,"starting parseBarcode()");

        Logger.LoggerInstance.debug(TAG, "Comprobando el resultado para el código: " + barcode);

        // Unlike the check methods, this is a plain get against the users URL. The
        // barcode is URL-encoded before being appended to the query string.
        String resultado = restClient.get(getApiUrl() + "scanner?code=" + Uri.encode(barcode));

        Logger.LoggerInstance.debug(TAG, "El servidor devuelve: " + resultado);

        return fromJson(resultado, BarcodePrizeCheckDTO.class);
    }

    /**
     * Holds no state of its own; all three dependencies go straight to BaseService.
     */
    public ResultsService(RestClient restClient, PreferencesService preferencesService, LocationService locationService) {
        super(restClient, preferencesService, locationService);
    }
}
