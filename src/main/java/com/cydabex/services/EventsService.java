/*
 * Reports user events to the backend over HTTP GET, using the users URL and HTTP client inherited
 * from AbstractHttp. The three shouldSend methods log, then ask the server whether an event type
 * should be sent. They return true only when the parsed JSON reply has status "OK". The two send
 * methods build a URL from the event type and the ids of the given items, then issue the request
 * without reading its reply.
 */
package com.cydabex.services;

import lombok.SneakyThrows;

import com.cydabex.beans.AbonoNotExecutedCached;
import com.cydabex.beans.AbonosNotExecutedCached;
import com.cydabex.beans.BoletoCancelled;
import com.cydabex.services.http.AbstractHttp;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class EventsService extends AbstractHttp {

	/**
	 * The send methods concatenate the constant itself, so the URL gets its name, for example
	 * TICKET_NOT_VALIDATED, not the code field.
	 */
	enum EventType {
		CREDIT("credit"),
		ALLDATA("alldata"),
		BANNER("banner"),
		PLAY("play"),
		TICKET_NOT_VALIDATED("ticket_not_validated"),
		SUBSCRIPTION_NOT_EXECUTED("subscription_not_executed");

		private String code;
		EventType(String code) {
			this.code = code;
		}
	};

	private static String LOG_TAG = "EVENTS";


	public EventsService(HttpClientService httpClient,PreferencesService preferencesService, LocationService locationService) {
		super(httpClient, preferencesService, locationService);
	}

	/**
	 * Lombok's SneakyThrows lets checked exceptions from the request or the parsing propagate
	 * without being declared.
	 */
	@SneakyThrows
	private boolean checkShouldSend(EventType eventType){
		String url = null;
		// Only these four types have a path here; for any other type the switch leaves url null.
		switch (eventType) {
			case ALLDATA: url = getUsersUrl() + "events/shouldSend/alldata";break;
			case CREDIT: url = getUsersUrl() + "events/shouldSend/credit";break;
			case BANNER: url = getUsersUrl() + "events/shouldSend/banner";break;
			case PLAY: url = getUsersUrl() + "events/shouldSend/play";break;
		}

		String response = httpClient.get(url);
		HashMap json = parseResponse(response, HashMap.class);
		// A missing status, or any value other than "OK", gives false.
		return "OK".equals(json.get("status"));
	}

	public boolean shouldSendAllData(){
		LoggerService.log(LOG_TAG,"starting shouldSendAllData()");
		return checkShouldSend(EventType.ALLDATA);
	}

	public boolean shouldSendFirstCredit(){
		LoggerService.log(LOG_TAG, "starting shouldSendFirstCredit()");
		return checkShouldSend(EventType.CREDIT);
	}

	public boolean shouldSendPlay(){
		LoggerService.log(LOG_TAG,"starting shouldSendPlay()");
		return checkShouldSend(EventType.PLAY);
	}

	@SneakyThrows
	public void sendSubscriptionNotExecuted(AbonosNotExecutedCached abonosNotExecutedCached) {
		LoggerService.log(LOG_TAG, "starting shouldSendSubscriptionNotExecuted()");

		StringBuilder sb = new StringBuilder();
		List<AbonoNotExecutedCached> abonosNotExecutedCache = abonosNotExecutedCached.getAbonosNotExecutedCache();
        // Each id is prefixed with an underscore, so ids 5 and 9 give
        // events/shouldSend/SUBSCRIPTION_NOT_EXECUTED_5_9. An empty list leaves just the type
        // name.
        for (AbonoNotExecutedCached abonoNotExecutedCache : abonosNotExecutedCache) {
            sb.append("_");
            sb.append(abonoNotExecutedCache.getBoletoId());
        }
        String url = getUsersUrl() + "events/shouldSend/" + EventType.SUBSCRIPTION_NOT_EXECUTED + sb;
		httpClient.get(url);
	}

	@SneakyThrows
	public void sendTicketNotValidated(List<BoletoCancelled> boletosCancelled) {
		LoggerService.log(LOG_TAG,"starting shouldSendTicketNotValidated()");
		StringBuilder sb = new StringBuilder();
        // Same underscore suffix scheme as for subscriptions, here after TICKET_NOT_VALIDATED.
        for (BoletoCancelled boletoCancelled : boletosCancelled) {
            sb.append("_");
            sb.append(boletoCancelled.getBoletoId());
        }
        String url =  getUsersUrl() + "events/shouldSend/" + EventType.TICKET_NOT_VALIDATED + sb;
		httpClient.get(url);
	}
}
