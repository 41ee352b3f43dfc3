/*
 * Sends authenticated HTTP requests over HttpURLConnection (GET, form, JSON, text, gzip, raw
 * stream, multipart, PUT and DELETE) and turns each response code into either a body string or a
 * typed exception. Each sender opens a connection, adds timeouts, Basic credentials and device and
 * app headers through setCommonHeaders, writes its body, and hands the status code to
 * handleResponse. When handleResponse throws InvalidEndpointException after a 421, the sender
 * calls itself again with the replaced URL; redirects are re-issued as GETs. Shared state is the
 * public lastLocation and the AllInfoStore, both read into headers, while GETs can also post
 * per-phase timings to the main thread.
 */
package com.cydabex.services.http;

import lombok.SneakyThrows;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.Movimiento;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.VerificationRequiredRestOperation;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.LocationService;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.services.dto.ExceededLimitRestOperation;
import com.cydabex.services.dto.ExternalPaymentMethodRestOperation;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.ToastCustomUtils;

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
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.inject.Singleton;

import org.apache.http.HttpEntity;

/**
 * Injected as a singleton, so lastLocation and the stored context are shared by every caller of
 * this instance.
 */
@Singleton
public class HttpClientService extends AbstractEndpoint {


	/**
	 * Read only by setCommonHeaders, to send the date of the stored AllInfo as the lastUpdate
	 * header.
	 */
	AllInfoStore allInfoStore;

	/**
	 * Only read in this class: when non-null, each request going through setCommonHeaders carries
	 * its latitude, longitude, accuracy and time as geolocation headers.
	 */
	public Location lastLocation;
	
	/**
	 * Used for the main looper, content resolver, package manager, locale, toasts and the detailed
	 * log, so it must stay valid for the service's lifetime.
	 */
	Context context;
	
	/**
	 * The preferences and location services go to the superclass and are reached later through
	 * getPreferencesService and getLocationService.
	 */
	public HttpClientService(Context context, 
			PreferencesService preferencesService,
			AllInfoStore allInfoStore,
			LocationService locationService) {
		super(preferencesService, locationService);
		this.context = context;
		this.allInfoStore = allInfoStore;
	}

	/**
	 * Avoids repeating the maker when the model already starts with it: maker "Acme" with model
	 * "Acme X1" on release 13 gives "Acme X1 13", while maker "acme" with model "X1" gives "Acme
	 * X1 13". The prefix test is case-sensitive.
	 */
	public static String getDeviceDescription() {
		String manufacturer = android.os.Build.MANUFACTURER;
	    String model = android.os.Build.MODEL;
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model) + " " + Build.VERSION.RELEASE;
	    } else {
	        return capitalize(manufacturer) + " " + model + " " + Build.VERSION.RELEASE;
	    }
	}

	/**
	 * Produces a form body without "?", for example "a=1+2&b=x" for a=1 2 and b=x; URLEncoder
	 * turns spaces into "+". Null or empty maps give "", so an empty body is sent.
	 */
	private String buildQueryString(Map<String, String> params) throws UnsupportedEncodingException {
		if (params == null || params.isEmpty()) {
			return "";
		} else {
			return appendParams(new StringBuilder(), params);
		}
	}
	
	/**
	 * Same as buildQueryString but with a leading "?" so the result can be appended directly to a
	 * URL; null or empty maps give "" and the URL stays unchanged.
	 */
	private String buildQueryStringWithPrefix(Map<String, String> params) throws UnsupportedEncodingException {
		if (params == null || params.isEmpty()) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append("?");
			return appendParams(builder, params);
		}
	}

	/**
	 * Envía al logcat, al log detallado y en un Toast el tiempo que ha tardado cada fase de la petición.
	 */
	private void logRequestTimings(final String urlWithParams, final int responseCode, final boolean exceptionWhileProcessingRequest, final long milisTimestampRequestCreation, final long milisTimestampRequestConfig, final long milisTimestampSetCommonHeaders, final long milisTimestampConnect, final long milisTimestampRequestResponseCode, final long milisTimestampResponseProcessed, final long milisTimestampRequestFinished) {

		// Every value here is already a duration in milliseconds computed by postTimingsToHandler,
		// where -1 marks a phase the request never reached.
		StringBuilder message = new StringBuilder()
				.append("url: " + urlWithParams + "\n")
				.append("code: " + responseCode + "\n")
				.append("exception: " + exceptionWhileProcessingRequest + "\n")
				.append("createRequest: " + milisTimestampRequestCreation + "\n")
				.append("configureTimeouts: " + milisTimestampRequestConfig + "\n")
				.append("addHeaders: " + milisTimestampSetCommonHeaders + "\n")
				.append("stablishConnection: " + milisTimestampConnect + "\n")
				.append("obtainResponse: " + milisTimestampRequestResponseCode + "\n")
				.append("processResponse: " + milisTimestampResponseProcessed + "\n")
				.append("total: " + milisTimestampRequestFinished);

		LoggerService.instance.log("HTTP", message.toString());
		logResponse(message.toString());

		// This is safe to show only because postTimingsToHandler runs this method through a
		// Handler on the main looper.
		ToastCustomUtils.makeToast(this.context, message.toString(), 0).show();
	}

	/**
	 * Postea en el main thread el tiempo que ha tardado cada fase de la petición.
	 */
	private void postTimingsToHandler(long requestStartedTime, long requestCreationFinished, long requestSetRequestConfig, long requestSentCommonHeaders, long milisTimestampConnect, long requestResponseCodeReceived, long requestResponseProcessed, boolean exceptionWhileProcessingRequest, String urlWithParams, int responseCode) {
		// When the developer preference is off, no timing work is done at all.
		if (this.getPreferencesService().isDeveloperRequestEnabled()) {
			final long milisTimestampRequestFinished = new Date().getTime() - requestStartedTime;

			final Handler handler = new Handler(this.context.getMainLooper());

			// Each phase is the gap between two consecutive timestamps. A -1 timestamp, meaning
			// the phase never happened because an exception came first, keeps the -1 instead of
			// producing a negative gap. Example: start 1000, creation 1002, auth headers 1004,
			// app-state headers 1005, connect 1050, code 1200, finished 1210 gives 2, 2, 1, 45,
			// 150 and 10.
			final long milisTimestampRequestCreation = requestCreationFinished == -1 ? -1 : requestCreationFinished - requestStartedTime;
			final long milisTimestampRequestConfig = requestSetRequestConfig == -1 ? -1 : requestSetRequestConfig - requestCreationFinished;
			final long milisTimestampSetCommonHeaders = requestSentCommonHeaders == -1 ? -1 : requestSentCommonHeaders - requestSetRequestConfig;
			final long milisTimestampRequestResponseCode = milisTimestampConnect == -1 ? -1 : milisTimestampConnect - requestSentCommonHeaders;
			final long milisTimestampResponseProcessed = requestResponseCodeReceived == -1 ? -1 : requestResponseCodeReceived - milisTimestampConnect;
			// This gap also stays -1 when the previous gap was -1, since the response-code
			// timestamp it subtracts would be missing.
			final long milisTimestampRequestFinished2 = requestResponseProcessed == -1 || milisTimestampResponseProcessed == -1 ? -1 : requestResponseProcessed - requestResponseCodeReceived;
			// Toasts and other UI work must run on the main thread, so the durations are captured
			// as finals and posted through a Handler on the main looper.
			handler.post(() -> logRequestTimings(urlWithParams, responseCode, exceptionWhileProcessingRequest, milisTimestampRequestCreation, milisTimestampRequestConfig, milisTimestampSetCommonHeaders, milisTimestampRequestResponseCode, milisTimestampResponseProcessed, milisTimestampRequestFinished2, milisTimestampRequestFinished));
		}
	}
	
	/**
	 * Builds "id:lastTouched" pairs joined by commas, for at most 20 Boleto entries; a null
	 * lastTouched leaves just "id:". Ids 7, 8 and 9 with 8 untouched give "7:T7,8:,9:T9". A null
	 * or empty list gives "".
	 */
	private String buildBoletosTouchInfo(List<Boleto> boletos) {
		StringBuilder timestamps = new StringBuilder();		
		if (boletos != null && !boletos.isEmpty()) {
			int received = 0;
			for (Boleto boleto : boletos) {
				timestamps.append(boleto.getId());
				timestamps.append(":");
				if (boleto.getLastTouched() != null) {
					timestamps.append(boleto.getLastTouched());
				}
				
				received++;
				// A comma goes after every entry except the twentieth, so a list shorter than 20
				// ends with a trailing comma.
				if (received >= 20) {
					break;
				} else {
					timestamps.append(",");
				}
			}
						
			// Removes that trailing comma when the list had fewer than 20 entries.
			if (timestamps.lastIndexOf(",") == timestamps.length()-1) {
				timestamps.deleteCharAt(timestamps.length()-1);
			}
		}
		return timestamps.toString();
	}
	
	/**
	 * Lists at most 10 Movimiento ids joined by commas, such as "3,5,8"; a null or empty list
	 * gives "". The trailing comma left when fewer than 10 ids exist is removed below.
	 */
	private String buildMovementsInfo(List<Movimiento> movements) {
		StringBuilder movementsInfo = new StringBuilder();		
		if (movements != null && !movements.isEmpty()) {
			int received = 0;
			for (Movimiento movimiento : movements) {
				movementsInfo.append(movimiento.getId());
				
				received++;
				if (received >= 10) {
					break;
				} else {
					movementsInfo.append(",");
				}
			}
						
			if (movementsInfo.lastIndexOf(",") == movementsInfo.length()-1) {
				movementsInfo.deleteCharAt(movementsInfo.length()-1);
			}
		}
		return movementsInfo.toString();
	}
	
	/**
	 * Shortcut to executeRequest that never sets a text/plain content type and never gzips the
	 * body.
	 */
	private String sendRequest(String restResource, String login, String password, String linea, boolean jsonRequest, HttpRequestMethod httpRequestMethod, int customTimeout) throws HttpException {
		return executeRequest(restResource, login, password, linea, jsonRequest, false, httpRequestMethod, customTimeout, false);
	}

	/**
	 * Only these three verbs carry a body through executeRequest; GET and the DELETE used by
	 * delete() use their own code paths.
	 */
	private enum HttpRequestMethod {POST, PUT, DELETE}

	/**
	 * Logs the call, configures the connection, streams linea as the body, then lets
	 * handleResponse choose the return value or exception. The connection is always released in
	 * finally, including when a retry happens.
	 */
	private String executeRequest(String restResource, String login, String password, String linea, boolean isJson, boolean isText, HttpRequestMethod httpRequestMethod, int customTimeout, boolean isGzipped) throws HttpException {
		String message = httpRequestMethod.name() + " " + restResource;
		LoggerService.instance.log("HTTP", message);
		logResponse(message);

		HttpURLConnection con = null;
		try {
			URL url = new URL(restResource);					
			con = (HttpURLConnection) url.openConnection();
			con.setRequestProperty("Accept", "application/json");

			// JSON wins when both flags are set; with neither flag, no Content-type header is
			// added.
			if (isJson) {
				con.setRequestProperty("Content-type", "application/json; charset=utf-8");
			} else if (isText) {
				con.setRequestProperty("Content-type", "text/plain");
			}

			if (isGzipped) {
				con.setRequestProperty("Content-Encoding", "gzip");
			}
			// Sets the timeouts, credentials and device headers before connect, because request
			// properties can no longer be changed after the connection is open.
			setCommonHeaders(con, login, password, customTimeout);
			switch (httpRequestMethod) {
				case POST:
					con.setRequestMethod("POST");
					break;
				case PUT:
					con.setRequestMethod("PUT");
					break;
				case DELETE:
					con.setRequestMethod("DELETE");
					break;
			}
			con.setDoInput(true);
			con.setDoOutput(true);
			// Chunked mode with 0 uses the default chunk size, so the body length need not be
			// known before writing.
			con.setChunkedStreamingMode(0);
			con.connect();

			OutputStream os = con.getOutputStream();
			// When gzipping, os is replaced by the gzip stream so the close below finishes the
			// gzip trailer and also closes the connection stream.
			if (isGzipped) {
				GZIPOutputStream gzipOS = new GZIPOutputStream(os);
				gzipOS.write(linea.getBytes(StandardCharsets.UTF_8));
				gzipOS.flush();
				os = gzipOS;
			} else {
				BufferedWriter writer = new BufferedWriter(
						new OutputStreamWriter(os, StandardCharsets.UTF_8));
				writer.write(linea);
				writer.flush();
				writer.close();
			}
			os.close();

			// Blocks until the server answers; everything after this depends only on the code and
			// on the connection's streams.
			int responseCode = con.getResponseCode();
			try {
				return handleResponse(restResource, login, password, responseCode, con, url);
			} catch (InvalidEndpointException e) {
				// Each 421 that names a known country triggers one more recursive attempt, with
				// the same body, against the URL rewritten by the exception.
				return executeRequest(e.replaceEndpoint(restResource), login, password, linea, isJson, isText, httpRequestMethod, customTimeout, isGzipped);
			}

		} catch (IOException pe) {
			String messageError = "Problem performing " + httpRequestMethod.name() + ": " + pe;
			LoggerService.instance.log("HTTP", messageError);
			logResponse(messageError);
			throw new HttpException("Error al realizar la peticion " + httpRequestMethod.name() + " " + restResource);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}

	}

	/**
	 * Appends the optional query map to the URL and streams the HttpEntity as the body; the code
	 * is then handled like every other request, with a retry on a 421 endpoint change.
	 */
	private String postMultiPartWithCredentials(String restResource, HttpEntity httpEntity, String login, String password, Map<String, String> query) throws HttpException {
		String message = "POST (MultiPart) " + restResource;
		LoggerService.instance.log("HTTP", message);
		logResponse(message);

		HttpURLConnection con = null;
		try {
			String params = buildQueryStringWithPrefix(query);
			URL url = new URL(restResource + params);

			con = (HttpURLConnection) url.openConnection();
			setAuthHeaders(con, login, password);
			// These come after setAuthHeaders and so override its defaults: read timeout 10 s
			// instead of 15 s, connect timeout 15 s instead of 5 s.
			con.setReadTimeout(10000);
			con.setConnectTimeout(15000);
			con.setRequestMethod("POST");
			con.setUseCaches(false);
			con.setDoInput(true);
			con.setDoOutput(true);


			//Enable Multipart POST
			con.setRequestProperty("Connection", "Keep-Alive");
			// Length and content type, including the multipart boundary, come from the entity
			// itself, so the headers match what writeTo produces.
			con.addRequestProperty("Content-length",httpEntity.getContentLength()+"");
			con.addRequestProperty(httpEntity.getContentType().getName(),httpEntity.getContentType().getValue());

			// Send multipart form data
			OutputStream os = con.getOutputStream();
			httpEntity.writeTo(con.getOutputStream());

			// close streams
			os.close();

			// Reading the code sends the request and receives the response after the entity was
			// written.
			int responseCode = con.getResponseCode();
			try {
				return handleResponse(restResource, login, password, responseCode, con, url);
			} catch (InvalidEndpointException e2) {
				// The retry passes the same entity object again, so it is written a second time.
				return postMultiPartWithCredentials(e2.replaceEndpoint(restResource), httpEntity, login, password, query);
			}

		} catch (UnsupportedEncodingException e) {
			throw new HttpException("Error al introducir los parámetros en la petición POST: " + restResource, e);
		} catch (IOException e) {
			throw new HttpException("Error al realizar la peticion MultiPart " + restResource, e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
	
	/**
	 * Parsear la respuesta de la llamada al RestService
	 * Manejar errores
	 */
	@SneakyThrows
	private String handleResponse(String restResource, String login, String password, int responseCode, HttpURLConnection con, URL url) throws HttpException, InvalidEndpointException {
		
		// Maps 204 to HttpNoContentException, returns the body for 200 and 205 (205 becomes an
		// exception), follows 301/302/303/307 as a GET, and maps the rest to typed exceptions.
		// @SneakyThrows lets checked exceptions not named in the throws clause, such as
		// HttpLoginException, escape; callers like postAnonymousForm rely on that.
		if (HttpURLConnection.HTTP_NO_CONTENT == responseCode) {
		    throw new HttpNoContentException();
		} else if (HttpURLConnection.HTTP_OK==responseCode || HttpURLConnection.HTTP_RESET == responseCode) {
			try {
				String response = readInputStream(con);
				
				// An empty or whitespace-only 200 body is treated as a server failure rather than
				// returned as "".
				if (response == null || response.trim().isEmpty()) {
					String message;
					message = "Empty response";   
					logResponse(message);		    	
					throw new HttpServerException(message);
				}
				
				// A 205 carries its body, such as an HTML error page, inside the exception instead
				// of returning it.
				if (HttpURLConnection.HTTP_RESET == responseCode) {
					String errorPageHTML = response;
					String message;
					message = "reset content";		    	
                    logResponse(message);		    	
					
                    HttpResetContentException resetException = new HttpResetContentException(message, errorPageHTML);					
					throw resetException;
				}
				
				logResponse(response);
				
				return response;
            } catch (IOException e) {
            	throw new HttpException("Error al parsear el contenido de la peticion GET: " + url, e);
            }
		} else if (responseCode==302 || responseCode==301 || responseCode==303 || responseCode==307) {
			// Credentials are forwarded only when the redirect target has the same scheme, host
			// and port; otherwise the GET is anonymous. The redirected GET also gets its own
			// timestamp parameter.
			String location = con.getHeaderField("Location");
			if (isSameOrigin(url, location)) {
				return getWithCredentials(location, login, password);
			}
			return getWithCredentials(location, null, null);
		} else  {
			String message;
			message = "El servidor devuelve: " + responseCode + " para " + restResource;
			LoggerService.warning("HTTP", message);
			logResponse(message);
			
			// These codes are checked before the body is read, so 503, 401 and 426 never reach
			// RestOperation parsing.
			if (503 == responseCode) {
				throw new CydaBexMaintenanceException("El servidor devuelve: " + responseCode);
			} else if (401 == responseCode) {
				throw new HttpLoginException("El servidor devuelve: " + responseCode);
			} else if (426 == responseCode) {
				String response;
				try {
					response = readErrorStream(con);
	                // The 426 error body must parse as a VerificationRequiredRestOperation, which
	                // the exception carries to the caller.
	                VerificationRequiredRestOperation verificationRequiredRestOperation = parseResponse(response, VerificationRequiredRestOperation.class);
	                throw new VerificationRequiredException(verificationRequiredRestOperation);
				} catch (IOException e) {
					throw new HttpException("Servidor devuelve codigo " + responseCode);
				}
			} else {
                String response;
                try {
                    // readErrorStream returns "" when no error body exists, which then fails the
                    // JSON parse and leads to the code-based fallback below.
                    response = readErrorStream(con);
                    LoggerService.instance.log("HTTP", "response: " + response);
        			logResponse(message);
                    RestOperation restOperation = null;
                    try {
                        // A non-JSON body leaves restOperation null instead of failing, so the
                        // status code alone decides the exception.
                        restOperation = parseResponse(response, RestOperation.class);
                    } catch (HttpException e) {
                        LoggerService.instance.log("HTTP", "Error response isn't a JSON");
            			logResponse(message);
                    }
                    
                    // Without a usable status the exception type comes from the code alone: 500,
                    // 404 and 400 have their own types, while any other code, such as 409, becomes
                    // HttpStatusException.
                    if (response.trim().isEmpty() || restOperation == null || restOperation.getStatus() == null) {
                    	if (500 == responseCode) {
        					throw new HttpServerException("status " + responseCode);
                        } else if (404 == responseCode) {
        					throw new HttpNotFoundException("Servidor devuelve codigo " + responseCode);
                        } else if (400 == responseCode) {
                            throw new HttpBadRequestException("Servidor devuelve codigo " + responseCode);
                        } else {
        					throw new HttpStatusException(responseCode);
        				}
                    }
                    
                    // A 421 that names an endpoint means the account belongs to another country's
                    // server; the request is redirected there rather than reported as an error.
                    if (responseCode == 421 && restOperation.getEndpoint() != null) {
                    	// User en endpoint equivocado, deberia ser restOperation.getEndpoint()
                    	LoggerService.instance.error("HTTP", "User en endpoint equivocado, deberia ser: " + restOperation.getEndpoint());
            			logResponse(message);
            			// Read before userChangesCountry, so it reflects the endpoint used by the
            			// failed request.
            			String oldEndpoint = getCountryEndpoint();
            			
            			CydaBexCountry newCountry;
            			try {
            				// The endpoint string must match a CydaBexCountry constant name
            				// exactly. Any other value becomes a RestOperationException with
            				// status "ERROR".
            				newCountry = CydaBexCountry.valueOf(restOperation.getEndpoint());
            			} catch (IllegalArgumentException e) {
            				throw new RestOperationException(new RestOperation("ERROR", "Error 421 con endpoint " + restOperation.getEndpoint()));		
            			}
            			
                    	// The location service switches country before the exception is thrown,
                    	// and the exception carries both the new country and the old endpoint, so
                    	// the caller can rewrite the URL and retry.
                    	getLocationService().userChangesCountry(newCountry);
        				throw new InvalidEndpointException(restOperation, newCountry, oldEndpoint);    			
                    }
                    
                    // These two statuses carry extra fields, so the same body is parsed again into
                    // the matching subclass before being thrown.
                    if (restOperation.getStatus().equals("SPLIT_TOKEN_REFRESH_REQUIRED")) {
							restOperation = (RestOperation) parseResponse(response, ExternalPaymentMethodRestOperation.class);
					} else if (restOperation.getStatus().equals("SELF_LIMIT_EXCEEDED")) {
						restOperation = (RestOperation) parseResponse(response, ExceededLimitRestOperation.class);
					}
                    // Any other status ends here; this branch never returns normally.
                    throw new RestOperationException(restOperation);
                } catch (IOException e) {
                    // Failing to read the error body still maps 500 to HttpServerException and
                    // every other code to a plain HttpException.
                    if (500 == responseCode) {
                        	throw new HttpServerException("status " + responseCode);
                    } else {
                    	throw new HttpException("Servidor devuelve codigo " + responseCode);
                    }
                }
			}
		} 
	}

	/**
	 * Resolves Location against the request URL, so a relative "/next" counts as same-origin.
	 * Missing ports become the scheme's default, so an https URL without a port matches one on 443
	 * but not one on 8443. A null value or a malformed Location gives false.
	 */
	private static boolean isSameOrigin(URL origin, String location) {
		if (origin == null || location == null) {
			return false;
		}
		try {
			URL target = new URL(origin, location);
			int originPort = origin.getPort() != -1 ? origin.getPort() : origin.getDefaultPort();
			int targetPort = target.getPort() != -1 ? target.getPort() : target.getDefaultPort();
			return origin.getHost().equalsIgnoreCase(target.getHost())
					&& origin.getProtocol().equalsIgnoreCase(target.getProtocol())
					&& originPort == targetPort;
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/**
	 * getErrorStream is null when the server sent no error body; "" is returned in that case so
	 * callers can still trim and parse it.
	 */
	private String readErrorStream(HttpURLConnection connection) throws IOException {
		InputStream errorStream = connection.getErrorStream();
		if (errorStream == null) {
			return "";
		}
		BufferedReader reader=new BufferedReader(
				new InputStreamReader(errorStream));
		StringBuilder errorText = new StringBuilder();
		String line = null;
		// readLine drops line breaks, so a multi-line body is joined into a single line; JSON
		// parsing still works on that.
		while ((line = reader.readLine()) != null) {
			errorText.append(line);
		}
		return errorText.toString();
	}

	/**
	 * Unlike the error stream, the input stream is assumed present; an IOException here becomes an
	 * HttpException in handleResponse.
	 */
	private String readInputStream(HttpURLConnection connection) throws IOException {
		BufferedReader reader =new BufferedReader(
				new InputStreamReader(connection.getInputStream()));
		StringBuilder response = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			response.append(line);
		}
		return response.toString();
	}
	
	/**
	 * Adds app-state headers (balance, recent movement ids, Boleto touch times) only when allInfo
	 * is given; a null allInfo adds none. The balance is skipped when no user info exists, while
	 * empty lists still send empty header values.
	 */
	private void setAllInfoHeaders(HttpURLConnection con, AllInfo allInfo) {
		if (allInfo != null) {
			if (allInfo.getUserInfo() != null) {
				con.setRequestProperty("balance", String.valueOf(allInfo.getUserInfo().getSaldo()));
			}
			con.setRequestProperty("movements", buildMovementsInfo(allInfo.getMovimientos()));
			con.setRequestProperty("boletosTouchInfo", buildBoletosTouchInfo(allInfo.getBoletos()));
		}
	}
	
	private void logResponse(String response) {
		// Detailed logging is opt-in through preferences and works only when the context is the
		// CydaBexApp instance.
		if (!this.getPreferencesService().isAppendDetailedLogEnabled()) {
			return;
		}
		
		if (this.context instanceof CydaBexApp) {					
			// Each entry gets a wall-clock prefix such as "14:03:07.250: ".
			LocalDateTime currentDate = LocalDateTime.now();
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");
			String prefix = currentDate.format(formatter) + ": ";

			// The detailed log can grow large, so an OutOfMemoryError while appending is reduced
			// to a warning and the request carries on.
			try {
				((CydaBexApp)this.context).appendToDetailedLog(prefix + "Response OK:\n" + response  + "\n");
			} catch (OutOfMemoryError e){
				LoggerService.warning("HTTP", "OutOfMemoryError al intentar invocar a appendLineToDetailedLogFileForResponsese()");
			}
		}
	}

	/**
	 * Entries with a null key or value are skipped, and the first flag keeps "&" only between
	 * entries that were kept: {a=null, b="c d"} gives "b=c+d". Keys and values are UTF-8
	 * URL-encoded.
	 */
	private String appendParams(StringBuilder paramsBuilder, Map<String, String> formparams) throws UnsupportedEncodingException {
		boolean first = true;
		for (Map.Entry<String, String> entry : formparams.entrySet()) {
			if (entry.getKey() != null && entry.getValue() != null) {
				if (first) {
					first = false;
				} else {
					paramsBuilder.append("&");
				}
				paramsBuilder.append(URLEncoder.encode(entry.getKey(),"UTF-8"));
				paramsBuilder.append("=");
				paramsBuilder.append(URLEncoder.encode(entry.getValue(),"UTF-8"));
			}
		}
		return paramsBuilder.toString();
	}

	/**
	 * Only the first character changes: "samsung" gives "Samsung", "LG" stays "LG", and null or ""
	 * give "".
	 */
	private static String capitalize(String text) {
	    if (text == null || text.isEmpty()) {
	        return "";
	    }
	    char first = text.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return text;
	    } else {
	        return Character.toUpperCase(first) + text.substring(1);
	    }
	}
	
	/**
	 * Passes -1 as the timeout, which setCommonHeaders turns into the 15 s read-timeout floor.
	 */
	private void setAuthHeaders(HttpURLConnection con, String login, String password) {
		setCommonHeaders(con, login, password, -1);  			
	}
	
	/**
	 * The connect timeout is always 5 s, and the read timeout is the larger of 15 s and
	 * customTimeout: -1 and 10000 both give 15000, while 30000 gives 30000.
	 */
	private void setCommonHeaders(HttpURLConnection con, String login, String password, int customTimeout) {
		con.setConnectTimeout(5000);
		if (customTimeout <= 15000) {
			con.setReadTimeout(15000);
		} else {
			con.setReadTimeout(customTimeout);
		}
		
		// Basic auth is sent only when both values are non-null; "login:password" is encoded with
		// NO_WRAP so no newline breaks the header. getBytes uses the platform default charset.
		if (login!=null && password!=null) {
			String encodedCredentials = Base64.encodeToString(new String(login+":"+password).getBytes(),
					       Base64.NO_WRAP);
			con.setRequestProperty("Authorization","Basic " + encodedCredentials);
		}

		// When AbstractService has a base URL, that URL is sent in place of the device's
		// ANDROID_ID.
		con.setRequestProperty("androidDeviceId",                                                   
				AbstractService.hasBaseUrl() ? AbstractService.getBaseUrl() : Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		// A failure to read the registration id is printed and ignored, so the request goes out
		// without that header.
		try {
			con.setRequestProperty("androidRegistrationId", this.getPreferencesService().getRegistrationId());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		con.setRequestProperty("osVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
		con.setRequestProperty("deviceDesc", getDeviceDescription());
		
		// Envia el idioma
		con.setRequestProperty("Accept-Language", this.getLocationService().getLocale(context).toString().replace("_", "-"));
		
		try {
			// A missing package makes this throw a RuntimeException, which aborts the request
			// before it connects.
			con.setRequestProperty("versionCode", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
		} catch (PackageManager.NameNotFoundException e) {
			LoggerService.warning("MINVERSION", "Error getting version code");
			throw new RuntimeException("Error getting version code", e);
		}
		con.setRequestProperty("deviceType", this.getPreferencesService().getDeviceType().name());
		con.setRequestProperty("gplay", String.valueOf(CydaBexApp.isGooglePlayVersion()));
		// The client's clock in epoch milliseconds at the time the headers were built.
		con.setRequestProperty("tlClientTime", ((Long) new Date().getTime()).toString());

		// Sends 0 when nothing is stored or the stored AllInfo has no date.
		con.setRequestProperty("lastUpdate", String.valueOf((allInfoStore.getAllInfo() != null && allInfoStore.getAllInfo().getFechaAllInfo() != null)? allInfoStore.getAllInfo().getFechaAllInfo().getTime():0));

		// The header format is "lat:lon:accuracy". With no known location, fixed values are sent
		// only when a base URL is set; otherwise no geolocation headers are added.
		if (lastLocation != null) {
			con.setRequestProperty("x-geolocation", String.format("%s:%s:%s", lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAccuracy()));
			con.setRequestProperty("x-geolocation-timestamp", String.valueOf(lastLocation.getTime()));
		} else if (AbstractService.hasBaseUrl()) {
			con.setRequestProperty("x-geolocation", String.format("%s:%s:%s", "39.369799", "-104.902415", "12.284"));
			con.setRequestProperty("x-geolocation-timestamp", Long.toString((new Date().getTime())));
		}
	}
	
	/**
	 * Empty; it performs no initialisation, so nothing must be called before the request methods.
	 */
	public void setup() {		
	}


	/**
	 * Sends the session credentials in the headers but gives handleResponse null credentials, so a
	 * redirect from a DELETE is followed anonymously. No body is written, and a 421 endpoint
	 * change retries the whole delete.
	 */
	public String delete(String restResource) throws HttpException {

		String message = "DELETE " + restResource;
		LoggerService.instance.log("HTTP", message);
		logResponse(message);

		HttpURLConnection con = null;
		try {
			URL url = new URL(restResource);

			con = (HttpURLConnection) url.openConnection();
			con.setRequestProperty("Accept", "application/json");
			setAuthHeaders(con, getPreferencesService().getLogin(), getPreferencesService().getPassword());
			con.setRequestMethod("DELETE");
			con.setDoInput(true);
			con.connect();

			int responseCode = con.getResponseCode();
			try {
				return handleResponse(restResource, null, null, responseCode, con, url);
			} catch (InvalidEndpointException e) {
				return delete(e.replaceEndpoint(restResource));
			}
		} catch (IOException e) {
			throw new HttpException("Error al realizar la peticion DELETE", e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
	
	/**
	 * The anonymous GET sends no Authorization header; a 401 is rewrapped as a generic
	 * HttpException holding the login exception as cause.
	 */
	public String getAnonymous(String restResource) throws HttpException {
		try {
			return getWithCredentials(restResource, null, null);
		} catch (HttpLoginException e) {
			throw new HttpException("HttpLoginException", e);
		}
	}
	
	public String postAnonymousForm(String restResource, Map<String, String> formparams) throws HttpException {
		// Any other exception is rethrown unchanged; because e is effectively final, Java's
		// precise rethrow lets throw e compile with only HttpException declared.
		try {
			return postForm(restResource, null, null, formparams);
		} catch (Exception e) {
			// HttpLoginException comes through handleResponse's sneaky throw, undeclared.
			if (!(e instanceof HttpLoginException)) throw e;
			throw new HttpException("HttpLoginException", e);
		}
	}

	/**
	 * Sends the text gzip-compressed with a JSON content type and the session credentials.
	 */
	public String postGzipped(String restResource, String text) throws HttpException {
		return executeRequest(restResource, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), text, true, false, HttpRequestMethod.POST, -1, true);
	}

	/**
	 * A GET with session credentials and no app-state headers.
	 */
	public String get(String restResource) throws HttpException {
		return getWithInfo(restResource, null);
	}

	/**
	 * Same as get, but also sends balance, movement and Boleto headers built from allInfo.
	 */
	public String getWithInfo(String restResource, AllInfo allInfo) throws HttpException {
		return executeGet(restResource, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), allInfo);
	}

	/**
	 * Redirects found by handleResponse come back through this method.
	 */
	public String getWithCredentials(String restResource, String login, String password) throws HttpException, HttpLoginException {
		return executeGet(restResource, login, password, null);
	}

	/**
	 * Adds a cache-busting timestamp to the URL, sends the request with credentials and optional
	 * app-state headers, and records a timestamp after each phase so postTimingsToHandler can
	 * compute durations.
	 */
	public String executeGet(String restResource, String login, String password, AllInfo allInfo) throws HttpException {
		String message;

		final long milisTimestampRequestStarted = new Date().getTime();

		// A millisecond timestamp is appended with the right separator, making every URL distinct.
		// "u" becomes "u?timestamp=1234" and "u?a=1" becomes "u?a=1&timestamp=1234".
		String urlWithParams = restResource + (restResource.indexOf('?') >= 0 ? "&" : "?") + "timestamp=" + milisTimestampRequestStarted;

		message = "GET " + urlWithParams;
		LoggerService.instance.log("HTTP", message);
		logResponse(message);

		HttpURLConnection connection = null;

		// -1 marks a phase not yet reached, which postTimingsToHandler keeps as -1 instead of
		// computing a duration.
		long milisTimestampRequestCreation = -1;
		long milisTimestampSetCommonHeaders = -1;
		long milisTimestampConnect = -1;
		long milisTimestampRequestResponseCode = -1;
		long milisTimestampSetAllInfoHeaders = -1;
		int responseCode = -1;
		boolean exceptionWhileProcessingRequest = false;

		try {
			URL url = new URL(urlWithParams);										
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Accept", "application/json");

			milisTimestampRequestCreation = new Date().getTime();

			setAuthHeaders(connection, login, password);

			milisTimestampSetCommonHeaders = new Date().getTime();

			// A failure while building app-state headers is only logged; the GET still goes out
			// without them.
			try {
				setAllInfoHeaders(connection, allInfo);
			} catch (Exception e ) {
				message = "Error al mandar la cabecera de app status";
				LoggerService.warning("HTTP", message);
				logResponse(message);
			}

			milisTimestampSetAllInfoHeaders = new Date().getTime();

			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			connection.connect();

			milisTimestampConnect = new Date().getTime();
			responseCode = connection.getResponseCode();

			milisTimestampRequestResponseCode = new Date().getTime();

			try {
				return handleResponse(urlWithParams, login, password, responseCode, connection, url);
			} catch (InvalidEndpointException e) {
				// The retried URL is built from urlWithParams, so if it keeps its query the new
				// call adds a second timestamp after "&".
				return executeGet(e.replaceEndpoint(urlWithParams), login, password, allInfo);
			}
		} catch (IOException e) {
			exceptionWhileProcessingRequest = true;
			throw new HttpException("Error al realizar la peticion Get " + urlWithParams, e);
		} finally {
			// Taken before cleanup so the total excludes the time spent closing the stream and
			// disconnecting.
			final long milisTimestampRequestFinished = new Date().getTime();

			if (connection != null) {
				try {
					// getInputStream throws for error codes, which is why failures while closing
					// it are ignored.
					InputStream is = connection.getInputStream();
					if (is != null)
						is.close();
				} catch (Exception e2) {/**/}

				connection.disconnect();
			}

			// Runs on success, on exceptions and on retries alike, so each executeGet call,
			// including the recursive ones, reports its own timings.
			postTimingsToHandler(milisTimestampRequestStarted, milisTimestampRequestCreation, milisTimestampSetCommonHeaders, milisTimestampSetAllInfoHeaders, milisTimestampConnect, milisTimestampRequestResponseCode, milisTimestampRequestFinished, exceptionWhileProcessingRequest, urlWithParams, responseCode);
		}
	}

	/**
	 * The URL-encoded map becomes the POST body; this path sets no Content-type header. An
	 * encoding failure is wrapped as HttpException.
	 */
	public String postForm(String restResource, String login, String password, Map<String, String> formparams) throws HttpException {
		try {
			String params = buildQueryString(formparams);
			return executeRequest(restResource, login, password, params, false, false, HttpRequestMethod.POST, -1, false);
		} catch (UnsupportedEncodingException e) {
			throw new HttpException("Error al introducir los parámetros en la petición POST: " + restResource, e);
		}
	}
	
	/**
	 * Same as postForm, using the login and password stored in preferences.
	 */
	public String postFormWithSession(String restResource, Map<String, String> formparams) throws HttpException {
		return postForm(restResource, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), formparams);
	}
	
	/**
	 * -1 falls below the 15 s floor, so the read timeout is 15 s.
	 */
	public String postJson(String restResource, String json) throws HttpException {
		return postJsonWithTimeout(restResource, json, -1);
	}
	
	/**
	 * The timeout only takes effect when it is above 15000 ms; smaller values still give 15 s.
	 */
	public String postJsonWithTimeout(String restResource, String json, int timeout) throws HttpException {
		return executeRequest(restResource, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), json, true, false, HttpRequestMethod.POST, timeout, false);
	}
	
	/**
	 * Sends the text uncompressed with Content-type text/plain; no gzip encoding is applied on
	 * this path.
	 */
	public String postCompressedText(String restResource, String text) throws HttpException {
		return executeRequest(restResource, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), text, false, true, HttpRequestMethod.POST, -1, false);
	}

	/**
	 * Requests the page with browser-like headers and no credentials, follows at most one 301, 302
	 * or 303 while forwarding one Set-Cookie value as Cookie, then discards the body. The
	 * redirected request is only sent when getInputStream is called, and an error code there
	 * throws IOException to the caller.
	 */
	public void prepareSession(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection)  (new URL(url).openConnection());
		con.setReadTimeout(5000);
		con.addRequestProperty("Accept-Language","en-US,en;q=0.8");
		con.addRequestProperty("User-Agent","Mozilla/5.0 (Linux; Android 5.0.2; Wiko) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.87 Mobile Safari/537.36");
		con.addRequestProperty("Referer","google.com");
		int responseCode = con.getResponseCode();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
					responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
					responseCode == HttpURLConnection.HTTP_SEE_OTHER) {
				url = con.getHeaderField("Location");
				String cookies = con.getHeaderField("Set-Cookie");
				con.disconnect();
				con = (HttpURLConnection)  (new URL(url).openConnection());
				con.setRequestProperty("Cookie", cookies);
				con.addRequestProperty("Accept-Language","en-US,en;q=0.8");
				con.addRequestProperty("User-Agent","Mozilla");
				con.addRequestProperty("Referer","google.com");
			}			
		}
		try {
			con.getInputStream().close();
		} finally {
			con.disconnect();
		}
	}		

	/**
	 * PUT with a JSON content type and the session credentials.
	 */
	public String put(String restResource, String linea) throws HttpException {
		return putWithCredentials(restResource, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), linea);
	}

	/**
	 * A PUT always declares a JSON content type, whatever linea contains.
	 */
	public String putWithCredentials(String restResource, String login, String password, String linea) throws HttpException {
		return executeRequest(restResource, login, password, linea, true, false, HttpRequestMethod.PUT, -1, false);
	}
	
	
	/**
	 * The file stream is opened here and always closed in finally; a missing file throws
	 * FileNotFoundException before any request is made.
	 */
	public String postImageFile(String restResource, File imageFile) throws HttpException, FileNotFoundException {
		FileInputStream in = new FileInputStream(imageFile);
		try {
			return postImageStream(restResource, in, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword());
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// Los errores al cerrar el stream se ignoran
			}
		}
	}

	/**
	 * Always declares image/png, whatever the stream's real format.
	 */
	public String postImageStream(String restResource, InputStream imageStream, String login, String password) throws HttpException {
		return postStream(restResource, imageStream, login, password, "image/png");
	}
	
	/**
	 * Copies the stream into the connection in 4 KB blocks while keeping a copy in memory, so a
	 * 421 endpoint retry can replay the same bytes after the original stream is used up.
	 */
	public String postStream(String restResource, InputStream imageStream, String login, String password, String mimeType) throws HttpException {
		String message = "POST " + restResource;
		LoggerService.instance.log("HTTP", message);	
		logResponse(message);		

		HttpURLConnection con = null;
		try {
			URL url = new URL(restResource);										
			con = (HttpURLConnection) url.openConnection();
			con.setRequestProperty("Accept", "application/json");

			setAuthHeaders(con, login, password);					
			con.setRequestMethod("POST");
			con.setDoInput(true);
			con.setDoOutput(true);	

			con.setRequestProperty("Content-Type", mimeType);

			OutputStream outputStream = con.getOutputStream();

			byte[] buf = new byte[4096];
			int bytesRead;
			ByteArrayOutputStream sent = new ByteArrayOutputStream();
			// A read returning 0 also ends the loop, the same as end of stream (-1).
			while ((bytesRead = imageStream.read(buf)) > 0) {				
				outputStream.write(buf, 0, bytesRead);
				sent.write(buf, 0, bytesRead);
			}

			outputStream.flush();
			// close streams
			outputStream.close();					
			
			int responseCode = con.getResponseCode();
			try {
				return handleResponse(restResource, login, password, responseCode, con, url);
			} catch (InvalidEndpointException e) {
				return postStream(e.replaceEndpoint(restResource), new ByteArrayInputStream(sent.toByteArray()), login, password, mimeType);
			}
		} catch (IOException e) {
			throw new HttpException("Error al realizar la peticion POST " + restResource, e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * Multipart POST with session credentials and no extra query.
	 */
	public String postMultiPart(String restResource, HttpEntity httpEntity) throws HttpException {
		return postMultiPartWithCredentials(restResource, httpEntity, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), null);
	}

	/**
	 * The params map is URL-encoded and appended as the query string, not added to the multipart
	 * body.
	 */
	public String postMultiPartWithParams(String restResource, HttpEntity httpEntity, Map<String, String> params) throws HttpException {
		return postMultiPartWithCredentials(restResource, httpEntity, this.getPreferencesService().getLogin(), this.getPreferencesService().getPassword(), params);
	}

	/**
	 * Empty; calling it changes no state, and lastLocation is left as it was.
	 */
	public void reset() {

	}

}
