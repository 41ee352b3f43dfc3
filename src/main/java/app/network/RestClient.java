/*
 * Sends HTTP requests to the backend through HttpURLConnection and returns response bodies as
 * strings. Each sender applies the shared headers from configureConnection: Basic auth when
 * credentials are given, device and app details, last sync time and location. It then passes the
 * status code to handleResponse, which either returns the body or throws an exception chosen by
 * the code and the error body. GETs run through getJson, which also adds a cache-busting
 * parameter, optional app-status headers and a developer timing report; POST and PUT requests with
 * a body run through executeRequest, while DELETE, raw streams and multipart bodies have their own
 * senders. A 421 naming another country switches the location service, and the sender repeats its
 * request against the rebased URL; redirects are fetched again as GETs.
 */
package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Movimiento;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.services.dto.ExceededLimitRestOperation;
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation;
import com.cydabex.utils.ToastUtils;

import app.services.AllInfoRepository;
import app.services.Country;
import app.services.LocationService;
import logging.Logger;
import org.apache.http.HttpEntity;
import preferences.PreferencesService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The injector keeps one instance, so lastLocation and the injected stores are shared by every
 * request sent through it.
 */
@Singleton
public class RestClient extends EndpointProvider {
    /**
     * When true, configureConnection sends a fixed device ID instead of the device's ANDROID_ID
     * and, when no location is known, a fixed geolocation stamped with the current time.
     */
    private boolean useFixedDeviceId = false;

    /**
     * Used for the ANDROID_ID lookup, package version info, the main looper for toasts and, when
     * it is the application class, the on-screen detailed log.
     */
    Context context;
    /**
     * Source of the lastUpdate header; exposed through getAllInfoStore.
     */
    AllInfoRepository userStore;

    /**
     * Read once per request by configureConnection to build the x-geolocation headers; never
     * assigned in this class, so it stays null until other code sets it.
     */
    public Location lastLocation;

    /**
     * The preference and location services go to the EndpointProvider superclass; the inherited
     * getPreferencesService, getLocationService, getCountryBaseUrl and parseJson are used
     * throughout this class.
     */
    @Inject
    public RestClient(Context context, PreferencesService preferencesService, AllInfoRepository allInfoRepository, LocationService locationService) {
        super(preferencesService, locationService);
        this.context = context;
        this.userStore = allInfoRepository;
    }

    /**
     * Joins the ids of at most the first 10 movements with commas; a null or empty list gives "".
     * A comma follows each id until the tenth, where the loop breaks, so only shorter lists end
     * with a comma for the check below to drop: ids 5, 7, 9 build "5,7,9," and return "5,7,9".
     */
    private String movementIds(List<Movimiento> movimientos){
        StringBuilder builder = new StringBuilder("");
        if (movimientos!=null && movimientos.size() > 0){
            int count = 0;
            for (Movimiento movimiento:movimientos){
                builder.append(movimiento.getId());
                count++;
                if (count>=10){
                    break;
                }else{
                    builder.append(",");
                }
            }
            //If end with , delete it
            if (builder.lastIndexOf(",")==builder.length()-1){
                builder.deleteCharAt(builder.length()-1);
            }
        }
        return builder.toString();
    }

    /**
     * Sends a request with a body for POST, PUT or DELETE and returns the response body from
     * handleResponse. setJsonHeader takes precedence over postPlainText; with neither, no
     * Content-type is set here. compress gzips the UTF-8 body and declares Content-Encoding gzip.
     * timeout only raises the read timeout above 15000 ms. Any IOException, including a failed
     * connect, becomes ApiException2; status-driven exceptions from handleResponse pass through
     * unchanged.
     */
    private String executeRequest(String urlSuffix, String username, String password, String requestDataInJson, boolean setJsonHeader, boolean postPlainText, HttpMethod httpMethod, int timeout, boolean compress)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
        String result = null;

        Logger.INSTANCE.debug("HTTP", httpMethod.name() + " " + urlSuffix);
        logToScreen(httpMethod.name() + " " + urlSuffix);

        // Declared outside the try so the finally block can disconnect it whether the request
        // succeeds or throws.
        HttpURLConnection conection = null;
        try {
            URL url = new URL(urlSuffix);
            conection = (HttpURLConnection) url.openConnection();
            conection.setRequestProperty("Accept", "application/json");
            if (setJsonHeader){
                conection.setRequestProperty("Content-type", "application/json; charset=utf-8");
            }else if (postPlainText){
                conection.setRequestProperty("Content-type", "text/plain");
            }
            if (compress){
                conection.setRequestProperty("Content-Encoding", "gzip");
            }

            // Must run before connect, because request properties can no longer be set once the
            // connection is open.
            configureConnection(conection, username, password, timeout);

            // HttpMethod has only these three values, so every call sets its method here; GETs go
            // through getJson instead.
            switch (httpMethod){
                case POST:
                    conection.setRequestMethod("POST");
                    break;
                case PUT:
                    conection.setRequestMethod("PUT");
                    break;
                case DELETE:
                    conection.setRequestMethod("DELETE");
                    break;
            }
            conection.setDoInput(true);
            conection.setDoOutput(true);

            // Length 0 selects the default chunk size, so the body is streamed in chunks without a
            // Content-Length; like the headers, this must be set before connect.
            conection.setChunkedStreamingMode(0);

            conection.connect();

            OutputStream os = conection.getOutputStream();
            // In the gzip branch os is reassigned, so the os.close() below closes the
            // GZIPOutputStream; that close writes the gzip trailer, which flush alone does not,
            // before closing the connection stream.
            if (compress){
                GZIPOutputStream gzipOut = new GZIPOutputStream(os);
                gzipOut.write(requestDataInJson.getBytes("UTF-8"));
                gzipOut.flush();
                os = gzipOut;
            }else{
                // Closing the BufferedWriter also closes the connection's output stream underneath
                // it.
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                BufferedWriter bw = new BufferedWriter(writer);
                bw.write(requestDataInJson);
                bw.flush();
                bw.close();
            }
            os.close();

            // Blocks until the status line arrives, which completes the request before
            // handleResponse looks at headers and body.
            int code = conection.getResponseCode();

            try {
                result = handleResponse(urlSuffix, username, password, code, conection, url);
            } catch (EndpointMismatchException e) {
                // Repeats the whole request, with the same body and options, against the URL
                // rebased to the country that handleResponse just switched to; a second mismatch
                // recurses again.
                result = executeRequest(e.rebaseUrl(urlSuffix), username, password, requestDataInJson, setJsonHeader, postPlainText, httpMethod, timeout, compress);
            }
        } catch (IOException e) {

            // The IOException text only reaches the logs; the thrown ApiException2 carries the
            // method and URL but not the cause.
            final String msg = "Problem performing " + httpMethod.name()+": " + e;
            Logger.INSTANCE.debug("HTTP", msg);
            logToScreen(msg);
            throw new ApiException2("Error al realizar la peticion "+httpMethod.name()+" " + urlSuffix);
        } finally {
            if (null!=conection){
                conection.disconnect();
            }
        }
        return result;
    }

    /**
     * Posts a multipart HttpEntity with fixed 10 s read and 15 s connect timeouts; Content-length
     * and the content type header are copied from the entity. On a country mismatch the same
     * entity object is written again to the rebased URL.
     */
    private String postMultiPart(String urlSuffix, HttpEntity body, String username, String password)
            throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
        String result = null;

        final String msg = "POST (MultiPart) " + urlSuffix;
        Logger.INSTANCE.debug("HTTP", msg);
        logToScreen(msg);

        HttpURLConnection conection = null;
        try {
            URL url = new URL(urlSuffix);
            conection = (HttpURLConnection) url.openConnection();

            configureAuth(conection, username, password);
            // These overwrite the 15000 ms read and 5000 ms connect timeouts that configureAuth
            // just set, so they must stay after it.
            conection.setReadTimeout(10000);
            conection.setConnectTimeout(15000);
            conection.setRequestMethod("POST");

            conection.setUseCaches(false);
            conection.setDoInput(true);
            conection.setDoOutput(true);
            conection.setRequestProperty("Connection", "Keep-Alive");

            conection.addRequestProperty("Content-length", body.getContentLength()+"");
            // Both the header name and its value come from the entity's content type header.
            conection.addRequestProperty(body.getContentType().getName(),
                    body.getContentType().getValue());

                OutputStream os = conection.getOutputStream();
                // The entity writes its parts directly into the connection's request stream.
                body.writeTo(conection.getOutputStream());
                os.close();

                int code = conection.getResponseCode();

                try {
                    result = handleResponse(urlSuffix, username, password, code, conection, url);
                } catch (EndpointMismatchException e) {
                    result = postMultiPart(e.rebaseUrl(urlSuffix), body, username, password);
                }

        } catch (IOException e) {
            // Unlike executeRequest, the IOException is kept as the cause here.
            throw new ApiException2("Error al realizar la peticion MultiPart " + urlSuffix, e);
        } finally {
            if (null!=conection){
                conection.disconnect();
            }
        }
        return result;
    }

    /**
     * Turns a status code into a body or an exception. It returns only a non-empty 200 body or the
     * result of following a redirect. 204 and 205 are treated as failures too, and every other
     * status is mapped below by its code and, where present, by the JSON error body.
     */
    private String handleResponse(String sentUrl, String username, String password, int code, HttpURLConnection conection, URL url)
            throws ApiException2, LoginIncorrectException, EndpointMismatchException, MessageException, VerificationRequiredException {
        // A no-content answer is reported as StateSubscriptionException rather than as an empty
        // success.
        if (HttpURLConnection.HTTP_NO_CONTENT==code) {
            throw new StateSubscriptionException();
        } else if ((HttpURLConnection.HTTP_OK != code) && (HttpURLConnection.HTTP_RESET != code)){
            // Covers 301, 302, 303 and 307; 307 is written as a literal because HttpURLConnection
            // has no constant for it.
            if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307) {
                String location = conection.getHeaderField("Location");
                URL target = null;
                if (location != null) {
                    try {
                        target = new URL(url, location);
                    } catch (MalformedURLException e) {
                        target = null;
                    }
                }
                // Credentials are forwarded only when isSameServer accepts the target. The
                // redirect is always fetched as a GET through getWithCredentials, whatever the
                // original method, so it also gets a timestamp parameter.
                boolean sendCredentials = target != null && isSameServer(url, target);
                return getWithCredentials(target != null ? target.toString() : location,
                        sendCredentials ? username : null, sendCredentials ? password : null);
            } else {
                String errorMsg = "El servidor devuelve: " + code +" para " + sentUrl;
                Logger.error("HTTP", errorMsg);
                logToScreen(errorMsg);
                // 503 and 401 skip body parsing entirely.
                if (HttpURLConnection.HTTP_UNAVAILABLE==code){
                    throw new MessageException("El servidor devuelve: " + code);
                }else if (HttpURLConnection.HTTP_UNAUTHORIZED==code){
                    throw new LoginIncorrectException("El servidor devuelve: " + code);
                }else if (426 == code){
                    //CydaBex VerificationRequired version
                    try{
                        // The 426 body is parsed as VerificationRequiredRestOperation, and the
                        // parsed object is carried inside VerificationRequiredException; a failure
                        // to read the body becomes ApiException2.
                        String responseError = readErrorBody(conection);
                        VerificationRequiredRestOperation verificationRequiredRestOperation = parseJson(responseError, VerificationRequiredRestOperation.class);
                        throw new VerificationRequiredException(verificationRequiredRestOperation);
                    }catch (IOException e) {
                        throw new ApiException2("Servidor devuelve codigo " + code);
                    }
                }else{
                    try {
                        String responseError = readErrorBody(conection);
                        Logger.INSTANCE.debug("HTTP", "response: " + responseError);
                        logToScreen(errorMsg);
                        RestOperation ret = null;
                        // A non-JSON error body is tolerated: the ApiException2 from parseJson is
                        // only logged and ret stays null, which sends the code to the fallback
                        // mapping below.
                        try{
                            ret = parseJson(responseError, RestOperation.class);
                        }catch (ApiException2 e) {
                            Logger.INSTANCE.debug("HTTP", "Error response isn't a JSON");
                            logToScreen(errorMsg);
                        }

                        // A blank body, an unparsable one or one without a status all fall back to
                        // exceptions chosen by the code alone: 500, 404 and 400 get their own
                        // types, and anything else, e.g. 403, becomes UnexpectedStatusException.
                        if ("".equals(responseError.trim()) || ret == null || ret.getStatus() == null){
                            //Si no se devolvió un json con formato de RestOperation, probablemente sea un error de servidor interno
                            if (500==code) {
                                throw new ServerErrorException("status " + code);
                            }else if (404==code){
                                throw new NotFoundException("Servidor devuelve codigo " + code);
                            }else if (400==code){
                                throw new BadRequestException("Servidor devuelve codigo " + code);
                            }else {
                                throw new UnexpectedStatusException(code);
                            }
                        }else{

                            // A 421 with an endpoint name means the account belongs to another
                            // country. The location service is switched and
                            // EndpointMismatchException is thrown, so each caller rebases its URL
                            // and repeats the same request. A 421 without an endpoint ends as a
                            // plain RestOperationException.
                            if (421 == code && ret.getEndpoint() != null){

                                Logger.INSTANCE.warn("HTTP", "User en endpoint equivocado, deberia ser: " + ret.getEndpoint());
                                logToScreen(errorMsg);

                                // The base URL is read before userChangesCountry changes it, so
                                // the exception carries the old base next to the new country.
                                String oldEndpoint = getCountryBaseUrl();

                                Country newCountry;
                                try {
                                    newCountry = Country.valueOf(ret.getEndpoint());
                                } catch (IllegalArgumentException e){
                                    // An endpoint name that is not a Country constant ends as a
                                    // RestOperationException with status ERROR, and the country is
                                    // left unchanged.
                                    throw new RestOperationException(new RestOperation("ERROR", "Error 421 con endpoint " + ret.getEndpoint()));
                                }
                                getLocationService().userChangesCountry(newCountry);
                                throw new EndpointMismatchException(ret, newCountry, oldEndpoint);
                            } else if (ret.getStatus().equals("SPLIT_TOKEN_REFRESH_REQUIRED")){
                              ret = parseJson(responseError, ExternalPaymentMethodRestOperation.class);
                            } else if (ret.getStatus().equals("SELF_LIMIT_EXCEEDED")){
                              ret = parseJson(responseError, ExceededLimitRestOperation.class);
                            }

                            throw new RestOperationException(ret);
                        }
                    } catch (IOException e) {
                        // If the error body cannot be read, 500 still maps to ServerErrorException
                        // and any other code to ApiException2.
                        if (500==code) {
                            throw new ServerErrorException("status " + code);
                        }
                        throw new ApiException2("Servidor devuelve codigo " + code);
                    }
                }
            }
        } else {
            try {
                // Only 200 and 205 reach here, so the input stream is read without the IOException
                // it raises for error statuses.
                String responseBody = readBody(conection);

                // An empty or whitespace-only 200 body is treated as a server error, so callers
                // never receive a blank string.
                if (responseBody == null || "".equals(responseBody.trim())){
                    logToScreen("Empty response");
                    throw new ServerErrorException("Empty response");
                } else if (HttpURLConnection.HTTP_RESET == code){
                    logToScreen("reset content");
                    throw new ResetContentException("reset content", responseBody);
                } else{
                    logToScreen("Response OK:\n" + responseBody);
                    return responseBody;
                }

            } catch (IOException e) {
                throw new ApiException2("Error al parsear el contenido de la peticion GET: " + url, e);
            }
        }
    }

    private static boolean isSameServer(URL from, URL to) {
        if (from.getHost() == null || !from.getHost().equalsIgnoreCase(to.getHost())) {
            return false;
        }
        String fromProtocol = from.getProtocol();
        String toProtocol = to.getProtocol();
        if (fromProtocol.equalsIgnoreCase(toProtocol)) {
            // Explicit ports are compared first; -1 means the URL has no port and is replaced by
            // the protocol default, so 443 equals an omitted https port.
            return from.getPort() == to.getPort() || (from.getPort() == -1 ? from.getDefaultPort() : from.getPort())
                    == (to.getPort() == -1 ? to.getDefaultPort() : to.getPort());
        }
        return "http".equalsIgnoreCase(fromProtocol) && "https".equalsIgnoreCase(toProtocol);
    }

    /**
     * Returns "" when the connection has no error stream. Lines are concatenated without
     * separators, so line breaks in the body are dropped; InputStreamReader without a charset uses
     * the platform default.
     */
    private String readErrorBody(HttpURLConnection conection)
            throws IOException {
        InputStream errorStream = conection.getErrorStream();
        if (errorStream == null) {
            return "";
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder responseError = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            responseError.append(line);
        }
        return responseError.toString();
    }

    /**
     * Joins lines from the success stream the same way as readErrorBody; only called for 200 and
     * 205.
     */
    private String readBody(HttpURLConnection conection)
            throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(conection.getInputStream()));
        StringBuilder responseBody = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            responseBody.append(line);
        }
        return responseBody.toString();
    }


    /**
     * Adds balance, movements and boletosTouchInfo headers describing the cached app state. A null
     * status adds nothing, balance needs user info, and an empty movement or boleto list still
     * sends its header with an empty value.
     */
    private void addAppStatusHeaders(HttpURLConnection conection, AllInfo status){
        if (status!=null){
            //Mando el saldo del usuario
            if (status.getUserInfo()!=null){
                conection.setRequestProperty("balance", String.valueOf(status.getUserInfo().getSaldo()));
            }
            //Mando los ids de los movimientos (hasta 10)
            conection.setRequestProperty("movements", movementIds(status.getMovimientos()));

            //Mando los Ids y último touch de los boletos (hasta 20)
            conection.setRequestProperty("boletosTouchInfo", encodeBoletos(status.getBoletos()));
        }
    }

    /**
     * Appends a timestamped line to the application's detailed log, e.g. "14:03:07.250: GET …\n".
     * Does nothing when context is not the application class or the API level is below 26, where
     * java.time is not available.
     */
    private void logToScreen(String msg) {
        if (context instanceof CydaBexApp && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CydaBexApp app = (CydaBexApp) context;
            LocalDateTime now = LocalDateTime.now();
            String newMsg = now.format(DateTimeFormatter.ofPattern("HH:mm:ss.SSS")) + ": ";
            newMsg += msg + "\n";
            app.appendToDetailedLog(newMsg);

        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as is, e.g. "maker" becomes
     * "Maker"; null or empty gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Applies the timeouts and the headers that every request shares. The connect timeout is fixed
     * at 5000 ms. The read timeout is at least 15000 ms, so -1 or 10000 give 15000 and 30000 gives
     * 30000.
     */
    private void configureConnection(HttpURLConnection conection, String username, String password, int timeout) {
        conection.setConnectTimeout(5000);
        if (timeout <= 15000){
            conection.setReadTimeout(15000);
        }else{
            conection.setReadTimeout(timeout);
        }
        // Basic auth is sent only when both parts are present. NO_WRAP keeps the Base64 text on
        // one line, because a line break inside the header value would break the header. getBytes
        // without a charset uses the platform default.
        if (username != null && password != null){
            conection.setRequestProperty("Authorization", "Basic "
                    + Base64.encodeToString((username + ":" + password).getBytes(),
                    Base64.NO_WRAP));
        }

        String deviceId = "";
        if (useFixedDeviceId) {
            deviceId = "8172accd154992b4";
        } else {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        conection.setRequestProperty("androidDeviceId", deviceId);
        // A failure to read the registration id is only printed, so the request goes on without
        // that header.
        try {
            conection.setRequestProperty("androidRegistrationId", getPreferencesService().getRegistrationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        conection.setRequestProperty("osVersion", osVersion);
        String deviceDesc = deviceDescription();
        conection.setRequestProperty("deviceDesc", deviceDesc);
        // Locale strings use underscores, e.g. es_ES, while the header takes es-ES.
        conection.setRequestProperty("Accept-Language", getLocationService().getLocale(context).toString().replace("_", "-"));
        // A missing package entry for the app itself is treated as fatal and stops the request
        // with a RuntimeException.
        try {
            conection.setRequestProperty("versionCode",
                    String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                            .versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("MINVERSION", "Error getting version code");
            throw new RuntimeException("Error getting version code", e);
        }
        conection.setRequestProperty("deviceType", getPreferencesService().getDeviceType().name());
        // The gplay header carries the value of isLoggingEnabled, as "true" or "false".
        String playSystem = String.valueOf(CydaBexApp.isLoggingEnabled());
        conection.setRequestProperty("gplay", playSystem);

        // The client clock, in epoch milliseconds.
        conection.setRequestProperty("tlClientTime", (Long.valueOf(new Date().getTime())).toString());

        // The date of the cached AllInfo in epoch milliseconds, or 0 when there is no cache or no
        // date.
        conection.setRequestProperty("lastUpdate", String.valueOf(userStore.getAllInfo() != null && userStore.getAllInfo().getFechaAllInfo()!=null ? userStore.getAllInfo().getFechaAllInfo().getTime() : 0L));

        // The field is copied once so that the null check and both headers use the same Location
        // even if the field is replaced meanwhile. The format is lat:lon:accuracy, e.g.
        // "1.5:2.5:10.0".
        Location l = lastLocation;
        if (l != null) {
            conection.setRequestProperty("x-geolocation",
                    String.format("%s:%s:%s", l.getLatitude(), l.getLongitude(), l.getAccuracy()));
            conection.setRequestProperty("x-geolocation-timestamp", String.valueOf(l.getTime()));

        } else {
            // With no known location, fixed-ID mode sends fixed coordinates stamped with the
            // current time; otherwise no geolocation headers are sent.
            if (useFixedDeviceId) {
                conection.setRequestProperty("x-geolocation",
                        String.format("%s:%s:%s", "39.369799", "-104.902415", "12.284"));
                conection.setRequestProperty("x-geolocation-timestamp", Long.toString(new Date().getTime()));
            }
        }
    }

    /**
     * Builds "Manufacturer Model Release" and skips the manufacturer when the model already starts
     * with it, case-sensitively: maker, Phone 5, 13 gives "Maker Phone 5 13", and the model "maker
     * Phone 5" also gives "Maker Phone 5 13".
     */
    public static String deviceDescription() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model) + " " + android.os.Build.VERSION.RELEASE;
        } else {
            return capitalize(manufacturer) + " " + model + " " + android.os.Build.VERSION.RELEASE;
        }
    }

    /**
     * URL-encodes the pairs as UTF-8 form data joined by &, in the map's iteration order. Pairs
     * with a null key or value are skipped, so {a="x y", b=null} gives "a=x+y", and a null map
     * gives "".
     */
    private String encodeParams(Map<String, String> keyValuePairs) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (keyValuePairs != null){
            boolean first = true;
            for (Map.Entry<String, String> entry : keyValuePairs.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append("&");
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    /**
     * The methods executeRequest can send; GET is handled separately by getJson.
     */
    private enum HttpMethod{
        POST,
        PUT,
        DELETE
    }

    /**
     * When developer requests are enabled, reports how long each phase of a GET took. Each phase
     * is the gap between consecutive timestamps, and -1 marks a phase that was never reached.
     * Start 1000, stamps 1010, 1030, 1032, 1200, 1500 and end 1510 give 10, 20, 2, 168, 300 and 10
     * ms. The total uses a fresh clock reading taken here.
     */
    private void showTimingReport(long startTime, long createRequestTime, long configureTimeoutTime, long addHeadersTime, long stablishConnectionTime, long obtainResponseTime, long processResponseTime, boolean exception, String url, int code) {
        if (getPreferencesService().isDeveloperRequestEnabled()) {
            long endTime = new Date().getTime();

            final long total = endTime - startTime;
            final long createRequest = createRequestTime == -1 ? -1 : createRequestTime - startTime;
            final long configureTimeouts = configureTimeoutTime == -1 ? -1 : configureTimeoutTime - createRequestTime;
            final long addHeaders = addHeadersTime == -1 ? -1 : addHeadersTime - configureTimeoutTime;
            final long establishConnection = stablishConnectionTime == -1 ? -1 : stablishConnectionTime - addHeadersTime;
            final long obtainResponse = obtainResponseTime == -1 ? -1 : obtainResponseTime - stablishConnectionTime;
            final long processResponse = (processResponseTime == -1 || obtainResponse == -1) ? -1 : processResponseTime - obtainResponseTime;

            // Toasts need the main thread, so the report is posted to the main looper instead of
            // being shown on the request's thread.
            Handler mainHandler = new Handler(context.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String text = "url: " + url + "\ncode: " + code + "\nexception: " + exception+"\ncreateRequest: "+createRequest+"\nconfigureTimeouts: "+configureTimeouts+"\naddHeaders: "+addHeaders+"\nstablishConnection: "+establishConnection+"\nobtainResponse: "+obtainResponse+"\nprocessResponse: "+processResponse+"\ntotal: "+total;
                    Logger.INSTANCE.debug("HTTP", text);
                    logToScreen(text);
                    ToastUtils.makeToast(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Encodes at most the first 20 boletos as id:lastTouched joined by commas, leaving the time
     * empty when it is null: ids 4 and 6 with times 1700 and null give "4:1700,6:". The trailing
     * comma is trimmed as in movementIds.
     */
    private String encodeBoletos(List<Boleto> boletos) {
        StringBuilder builder = new StringBuilder("");
        if (boletos!=null && boletos.size()>0){
            int count = 0;
            for (Boleto boleto:boletos){
                builder.append(boleto.getId());
                builder.append(":");
                if (boleto.getLastTouched()!=null){
                    builder.append(String.valueOf(boleto.getLastTouched()));
                }
                count++;
                if (count>=20){
                    break;
                }else{
                    builder.append(",");
                }
            }
            //If end with , delete it
            if (builder.lastIndexOf(",")==builder.length()-1){
                builder.deleteCharAt(builder.length()-1);
            }
        }

        return builder.toString();
    }

    /**
     * Sends a GET without credentials; a LoginIncorrectException is rethrown as ApiException2
     * because this method does not declare it.
     */
    public String getAnonymous(String urlSuffix)
            throws ApiException2, MessageException, VerificationRequiredException {
        try {
            return getWithCredentials(urlSuffix, null, null);
        } catch (LoginIncorrectException e) {
            throw new ApiException2("HttpLoginException", e);
        }
    }

	/**
	 * Wraps LoginIncorrectException the same way, for a form POST without credentials.
	 */
	public String postFormAnonymous(String urlSuffix, Map<String, String> keyValuePairs)
			throws ApiException2, MessageException, VerificationRequiredException {
		try {
			return postForm(urlSuffix, null, null, keyValuePairs);
		} catch (LoginIncorrectException e) {
			throw new ApiException2("HttpLoginException", e);
		}
	}

	/**
	 * Sends a DELETE without a body, using the stored credentials. handleResponse gets null
	 * credentials, so a redirect from here is fetched as a GET without them; a country mismatch
	 * repeats the DELETE on the rebased URL with the stored credentials again.
	 */
	public String delete(String urlSuffix)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		String result = null;

        Logger.INSTANCE.debug("HTTP", "DELETE " + urlSuffix);
        logToScreen("DELETE " + urlSuffix);

		HttpURLConnection conection = null;
		try {
			URL url = new URL(urlSuffix);
			conection = (HttpURLConnection) url.openConnection();
			conection.setRequestProperty("Accept", "application/json");

			configureAuth(conection, getPreferencesService().getLogin(), getPreferencesService().getPassword());
			conection.setRequestMethod("DELETE");
			conection.setDoInput(true);

			conection.connect();

			int code = conection.getResponseCode();

			try {
				result = handleResponse(urlSuffix, null, null, code, conection, url);
			} catch (EndpointMismatchException e) {
				result = delete(e.rebaseUrl(urlSuffix));
			}

		} catch (IOException e) {
			throw new ApiException2("Error al realizar la peticion DELETE", e);
		} finally {
			if (null != conection) {
				conection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Applies the shared headers with timeout -1, which configureConnection turns into a 15000 ms
	 * read timeout.
	 */
	private void configureAuth(HttpURLConnection conection, String username, String password) {
		configureConnection(conection, username, password, -1);
	}

	/**
	 * Uses the stored credentials and sends no app-status headers.
	 */
	public String get(String urlSuffix)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		return getWithInfo(urlSuffix, null);
	}

	/**
	 * Uses the stored login and password; a non-null allInfo adds the app-status headers.
	 */
	public String getWithInfo(String urlSuffix, AllInfo allInfo)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		return getJson(urlSuffix, getPreferencesService().getLogin(), getPreferencesService().getPassword(), allInfo);
	}

	/**
	 * Uses explicit credentials and sends no app-status headers; handleResponse also uses it to
	 * follow redirects.
	 */
	public String getWithCredentials(String urlSuffix, String username, String password)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		return getJson(urlSuffix, username, password, null);
	}

	/**
	 * Sends a GET and returns the body from handleResponse. A timestamp is recorded after each
	 * phase for showTimingReport, which runs in the finally block on success and on failure.
	 */
	public String getJson(String urlSuffix, String username, String password, AllInfo allInfo)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		long start = new Date().getTime();
		boolean exception = false;

		String path = urlSuffix;
		char add = '?';
		if (urlSuffix.indexOf('?') >= 0) {
			add = '&';
		}
		// Each GET gets a timestamp query parameter, joined with & if the URL already has a query.
		// For example, /x?a=1 becomes /x?a=1&timestamp=<start millis>, so every GET URL is unique.
		path += add + "timestamp=" + start;

		Logger.INSTANCE.debug("HTTP", "GET " + path);
        logToScreen("GET " + path);

		String result = null;
		HttpURLConnection conection = null;

		// -1 marks the phases not yet reached, so after an early failure those phases show as -1
		// in the report.
		long beforeCreateRequestTime = -1;
		long beforeConfigureTimeoutTime = -1;
		long beforeAddHeadersTime = -1;
		long beforeStablishConnectionTime = -1;
		long beforeObtainResponseTime = -1;
		long endTime = -1;
		int code = -1;
		try {
			URL url = new URL(path);
			conection = (HttpURLConnection) url.openConnection();
			conection.setRequestProperty("Accept", "application/json");

			beforeCreateRequestTime = new Date().getTime();

			configureAuth(conection, username, password);

			beforeConfigureTimeoutTime = new Date().getTime();
			// Any failure while building the app-status headers is logged, and the GET still goes
			// ahead.
			try{
				addAppStatusHeaders(conection, allInfo);
			} catch (Exception e){
			    Logger.error("HTTP", "Error al mandar la cabecera de app status");
                logToScreen("Error al mandar la cabecera de app status");
			}
			beforeAddHeadersTime = new Date().getTime();

			conection.setRequestMethod("GET");
			conection.setDoInput(true);

			conection.connect();
			beforeStablishConnectionTime = new Date().getTime();

			code = conection.getResponseCode();
			beforeObtainResponseTime = new Date().getTime();

			try {
				result = handleResponse(path, username, password, code, conection, url);
			} catch (EndpointMismatchException e) {
				// The retry appends its own timestamp to the rebased path and produces its own
				// timing report.
				result = getJson(e.rebaseUrl(path), username, password, allInfo);
			}
		} catch (IOException e) {
			// Only an IOException sets the flag; exceptions thrown by handleResponse are reported
			// with exception false.
			exception = true;
			throw new ApiException2("Error al realizar la peticion Get "+path, e);
		} finally {
		    endTime = new Date().getTime();
			if (null != conection) {
				try {
					// Closes the response stream before disconnecting; on error statuses
					// getInputStream throws, and that is ignored.
					InputStream in = conection.getInputStream();
					if(in != null){
						in.close();
					}
				} catch (Exception e) {
					// Los errores al cerrar el stream se ignoran
				}
				conection.disconnect();
			}
			showTimingReport(start, beforeCreateRequestTime, beforeConfigureTimeoutTime, beforeAddHeadersTime, beforeStablishConnectionTime, beforeObtainResponseTime, endTime, exception, path, code);
		}
		return result;
	}

	/**
	 * Posts URL-encoded form data through executeRequest as a POST, with no Content-type set here,
	 * the default 15000 ms read timeout and no compression; an encoding failure becomes
	 * ApiException2.
	 */
	public String postForm(String urlSuffix, String username, String password, Map<String, String> keyValuePairs)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
			try {
				String encodedData = encodeParams(keyValuePairs);
				return executeRequest(urlSuffix, username, password, encodedData, false, false, HttpMethod.POST, -1, false);
			} catch (UnsupportedEncodingException e) {
				throw new ApiException2("Error al introducir los parámetros en la petición POST: " +
						urlSuffix, e);
			}
	}

	/**
	 * Sends the stream with content type image/png.
	 */
	public String postImage(String urlSuffix, InputStream inputStream, String username, String password)
			throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
		return postStream(urlSuffix, inputStream, username, password, "image/png");
	}

	/**
	 * Streams the body unchanged with the given content type and returns the body from
	 * handleResponse. The input stream is read to its end but not closed here.
	 */
	public String postStream(String urlSuffix, InputStream inputStream, String username, String password, String contentType)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		String result = null;

        Logger.INSTANCE.debug("HTTP", "POST " + urlSuffix);
        logToScreen("POST " + urlSuffix);

		HttpURLConnection conection = null;
		try {
			URL url = new URL(urlSuffix);
			conection = (HttpURLConnection) url.openConnection();
			conection.setRequestProperty("Accept", "application/json");

			configureAuth(conection, username, password);
			conection.setRequestMethod("POST");

			conection.setDoInput(true);
			conection.setDoOutput(true);
			conection.setRequestProperty("Content-Type", contentType);

				OutputStream os = conection.getOutputStream();

				byte[] buffer = new byte[4096];
				int read = 0;
				// Every byte sent is also kept in memory, because the input stream is used up
				// after one pass and a country mismatch must send the same bytes again.
				ByteArrayOutputStream sent = new ByteArrayOutputStream();
				while ((read = inputStream.read(buffer)) > 0) {
					os.write(buffer, 0, read);
					sent.write(buffer, 0, read);
				}

			os.flush();
			os.close();

			int code = conection.getResponseCode();
			try {
				result = handleResponse(urlSuffix, username, password, code, conection, url);
			} catch (EndpointMismatchException e) {
				// The retry reads from a copy of the kept bytes.
				result = postStream(e.rebaseUrl(urlSuffix), new ByteArrayInputStream(sent.toByteArray()), username, password, contentType);
			}

		} catch (IOException e) {
			throw new ApiException2("Error al realizar la peticion POST " + urlSuffix, e);
		} finally {
			if (null != conection) {
				conection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Requests a URL without app headers or credentials, using browser-like headers, and discards
	 * the body. One 301, 302 or 303 redirect is followed by hand, with the Set-Cookie value sent
	 * back as Cookie; the redirect target's own status is not examined again. An error status on
	 * the final request makes getInputStream throw an IOException to the caller.
	 */
	public void prefetchUrl(String urlPath) throws IOException {
		URL url = new URL(urlPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(5000);
		conn.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
		conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android 5.0.2; Wiko) AppleWebKit/537.36 (KHTML, like Gecko) " +
				"Chrome/67.0.3396.87 Mobile Safari/537.36");
		conn.addRequestProperty("Referer", "google.com");

		int status = conn.getResponseCode();
		boolean redirect = false;

		if (status != HttpURLConnection.HTTP_OK) {
			if (status == HttpURLConnection.HTTP_MOVED_TEMP
					|| status == HttpURLConnection.HTTP_MOVED_PERM
					|| status == HttpURLConnection.HTTP_SEE_OTHER)
				redirect = true;
		}

		if (redirect) {
			// get redirect url from "location" header field
			String newUrl = conn.getHeaderField("Location");
			String cookies = conn.getHeaderField("Set-Cookie");
			conn.disconnect();
			conn = (HttpURLConnection) new URL(newUrl).openConnection();
			conn.setRequestProperty("Cookie", cookies);
			conn.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
			conn.addRequestProperty("User-Agent", "Mozilla");
			conn.addRequestProperty("Referer", "google.com");

		}

		// For a redirected connection, getInputStream is what sends the request; disconnect runs
		// even when it throws.
		try {
			conn.getInputStream().close();
		} finally {
			conn.disconnect();
		}

	}

    /**
     * Same as executeRequest, with no plain-text header and no compression.
     */
    private String retryRequest(String urlSuffix, String username, String password, String requestDataInJson, boolean setJsonHeader, HttpMethod httpMethod, int timeout)
            throws LoginIncorrectException, ApiException2, MessageException, VerificationRequiredException {
      return executeRequest(urlSuffix, username, password, requestDataInJson, setJsonHeader, false, httpMethod, timeout, false);
    }

    /**
     * JSON POST with the stored credentials and a gzip-compressed body, unlike postJsonWithAuth.
     */
    public String postJsonAuthed(String urlSuffix, String requestDataInJson)
            throws LoginIncorrectException, MessageException, VerificationRequiredException, ApiException2 {
        return executeRequest(urlSuffix, getPreferencesService().getLogin(), getPreferencesService().getPassword(), requestDataInJson, true, false, HttpMethod.POST, -1, true);
	}

	public String postFormAuthed(String urlSuffix, Map<String, String> keyValuePairs)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
		return postForm(urlSuffix, getPreferencesService().getLogin(), getPreferencesService().getPassword(), keyValuePairs);
	}

	public String postJsonWithAuth(String urlSuffix, String requestDataInJson)
			throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
      return postJsonTimeout(urlSuffix, requestDataInJson, -1);
    }

    /**
     * JSON POST with the stored credentials; timeout only has an effect above 15000 ms.
     */
    public String postJsonTimeout(String urlSuffix, String requestDataInJson, int timeout)
        throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
      return executeRequest(urlSuffix, getPreferencesService().getLogin(), getPreferencesService().getPassword(), requestDataInJson, true, false, HttpMethod.POST, timeout, false);
    }

    /**
     * POST of raw text with Content-type text/plain and the stored credentials.
     */
    public String postText(String urlSuffix, String text)
            throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        return executeRequest(urlSuffix, getPreferencesService().getLogin(), getPreferencesService().getPassword(), text, false, true, HttpMethod.POST, -1, false);
    }

    /**
     * JSON PUT with the stored credentials.
     */
    public String put(String urlSuffix, String requestDataInJson)
            throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        return putWithCredentials(urlSuffix, getPreferencesService().getLogin(), getPreferencesService().getPassword(), requestDataInJson);
    }

    public String putWithCredentials(String urlSuffix, String username, String password, String requestDataInJson)
            throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        return executeRequest(urlSuffix, username, password, requestDataInJson, true, false, HttpMethod.PUT, -1, false);
    }

	/**
	 * Uploads the file as image/png with the stored credentials. A missing file throws
	 * FileNotFoundException before any request is made; the file stream is closed afterwards, and
	 * close errors are ignored.
	 */
	public String postFile(String urlSuffix, File file)
			throws ApiException2, LoginIncorrectException, FileNotFoundException, MessageException, VerificationRequiredException {
		FileInputStream in = new FileInputStream(file);
		try {
			return postImage(urlSuffix, in, getPreferencesService().getLogin(), getPreferencesService().getPassword());
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// Los errores al cerrar el stream se ignoran
			}
		}
	}

	/**
	 * Multipart POST with the stored credentials.
	 */
	public String postMultiPartAuthed(String urlSuffix, HttpEntity body)
			throws LoginIncorrectException, MessageException, ApiException2, VerificationRequiredException {
		return postMultiPart(urlSuffix, body, getPreferencesService().getLogin(), getPreferencesService().getPassword());
	}

	public AllInfoRepository getAllInfoStore() {
		return userStore;
	}

	/**
	 * init and reset both have empty bodies, so calling them changes no state.
	 */
	public void init(){}

	public void reset(){}
}
