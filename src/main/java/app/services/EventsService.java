/*
 * Asks the private events endpoint whether a given kind of event should be sent. The four boolean
 * checks all go through checkShouldSend, which picks a fixed path for the EventType, issues a GET
 * through the inherited restClient and reads the status field of the parsed map. The two list
 * methods build a path from the event type followed by one underscore-prefixed boletoId per entry,
 * fire the GET and discard the reply.
 */
package app.services;

import com.cydabex.beans.AbonoNotExecutedCached;
import com.cydabex.beans.AbonosNotExecutedCached;
import com.cydabex.beans.BoletoCancelled;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.network.ApiException2;
import app.network.BaseService;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.RestClient;
import app.network.VerificationRequiredException;
import logging.Logger;
import preferences.PreferencesService;

public class EventsService extends BaseService {

    @Inject
    public EventsService(RestClient client, PreferencesService preferences, LocationService location) {
        super(client, preferences, location);
    }

    private static String logTag = "EVENTS";

    enum EventType {
        CREDIT("credit"),
        ALLDATA("alldata"),
        BANNER("banner"),
        PLAY("play"),
        TICKET_NOT_VALIDATED("ticket_not_validated"),
        SUBSCRIPTION_NOT_EXECUTED("subscription_not_executed");

        private String value;

        EventType(String value) {
            this.value = value;
        }
    }

    /**
     * The four boolean checks differ only in the EventType they pass, and each returns the
     * server's verdict as read by checkShouldSend.
     */
    public boolean shouldSendFirstCredit() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting shouldSendFirstCredit()");
        return checkShouldSend(EventType.CREDIT);
    }

    public boolean shouldSendAllData() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting shouldSendAllData()");
        return checkShouldSend(EventType.ALLDATA);
    }

    public boolean shouldSendBanner2() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting shouldSendBanner()");
        return checkShouldSend(EventType.BANNER);
    }

    public boolean shouldSendPlay() throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting shouldSendPlay()");
        return checkShouldSend(EventType.PLAY);
    }

    /**
     * An empty list sends the bare type path with no ids appended, and nothing is returned to the
     * caller.
     */
    public void shouldSendTicketNotValidated2(List<BoletoCancelled> cancelledTicketList) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting shouldSendTicketNotValidated()");
        StringBuilder boletosIds = new StringBuilder();
        for (BoletoCancelled boletoCancelled : cancelledTicketList) {
            boletosIds.append('_').append(boletoCancelled.getBoletoId());
        }
        // The enum constant is concatenated through its name, not its value field. For tickets
        // with ids 5 and 9 the path ends in TICKET_NOT_VALIDATED_5_9.
        String url = getPrivateUrl() + "events/shouldSend/" + EventType.TICKET_NOT_VALIDATED + boletosIds;
        restClient.get(url);
    }

    public void shouldSendSubscriptionNotExecuted2(AbonosNotExecutedCached abonosNotExecutedCached) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.debug(logTag, "starting shouldSendSubscriptionNotExecuted()");
        StringBuilder boletosIds = new StringBuilder();
        // Same id-joining as for tickets, taken from the cached list inside
        // abonosNotExecutedCached. The path then ends in SUBSCRIPTION_NOT_EXECUTED followed by the
        // ids.
        for (AbonoNotExecutedCached abonoNotExecuted : abonosNotExecutedCached.getAbonosNotExecutedCache()) {
            boletosIds.append('_').append(abonoNotExecuted.getBoletoId());
        }
        String url = getPrivateUrl() + "events/shouldSend/" + EventType.SUBSCRIPTION_NOT_EXECUTED + boletosIds;
        restClient.get(url);
    }

    /**
     * Callers in this class pass only the four constants that have a case below, so url is always
     * set before the GET.
     */
    private boolean checkShouldSend(EventType type) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        String url = null;
        switch (type) {
            case ALLDATA:
                url = getPrivateUrl() + "events/shouldSend/alldata";
                break;
            case CREDIT:
                url = getPrivateUrl() + "events/shouldSend/credit";
                break;
            case BANNER:
                url = getPrivateUrl() + "events/shouldSend/banner";
                break;
            case PLAY:
                url = getPrivateUrl() + "events/shouldSend/play";
                break;
        }
        Map<String, Object> result = parseResponse(restClient.get(url), HashMap.class);
        // This yields true only when the parsed map holds exactly the string OK under status. A
        // missing key or any other value yields false.
        return ("OK").equals(result.get("status")) ? true : false;
    }

}
