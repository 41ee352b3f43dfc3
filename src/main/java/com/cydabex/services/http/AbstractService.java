/*
 * Shared JSON parsing and serialization for server-facing classes, plus static base URL and
 * country values seen by every subclass. Each conversion obtains a Gson from GsonFactory, passing
 * false for parsing and toJson and true for toJson2.
 */
package com.cydabex.services.http;

import com.google.gson.Gson;
import com.cydabex.services.CydaBexCountry;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.GsonFactory;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

public abstract class AbstractService {

	/**
	 * Static, so one value is shared across all instances; hasBaseUrl reports whether it is
	 * non-null.
	 */
	private static String baseUrl;

	private static CydaBexCountry country;


	/**
	 * Logs the current value at trace level before returning it; the result is null while no
	 * country has been assigned.
	 */
	public static CydaBexCountry getCountry2() {
        LoggerService.trace("AbstractService","getCountryForInstrumentedTests: " +  country);
        return country;
	}

	public static String getBaseUrl() {
		return baseUrl;
	}

	private Gson gsonFor(boolean serializeNulls) {
		return GsonFactory.create(serializeNulls);
	}

	public static boolean hasBaseUrl(){
		return baseUrl !=null;
	}

	/**
	 * @return instancia parseada de la clase solicitada
	 * @throws HttpException si no ha podido parsearlo
	 */
	public <T> T parseResponse(String contenido, Class<T> clazz) throws HttpException {
		// Catching Throwable means even runtime errors from Gson reach callers as the checked
		// HttpException, with the original kept as cause.
		try {
			return this.getGson().fromJson(contenido, clazz);
        } catch (Throwable e) {
            throw new HttpException("Error analizando la respuesta del servidor", e);
        }
	}

	/**
	 * parseResponse typed as the requested class.
	 */
	@SneakyThrows
	@SuppressWarnings("unchecked")
	public <T> T fromJson(String contenido, Class<T> clazz) {
		return parseResponse(contenido, clazz);
	}

    public Map parseMap(String contenido) throws HttpException {
        try {
            Gson gson = this.getGson();
            Map map = new HashMap();
            return (Map) gson.fromJson(contenido, map.getClass());
        } catch (Throwable e) {
            throw new HttpException("Error analizando la respuesta del servidor", e);
        }
    }

	public Gson getGson() {
		return gsonFor(false);
	}

	public  Gson getGsonSerializingNulls() {
		return gsonFor(true);
	}

    /**
     * Serializes without the null values.
     */
    public String toJson(Object oObject) {
        return getGson().toJson(oObject);
    }

    public String toJson2(Object oObject){

       return getGsonSerializingNulls().toJson(oObject);
    }
}
