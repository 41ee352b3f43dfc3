package com.cydabex.stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The stand-in server's rules, through HTTP as the app sends its requests. */
public class StubServerTest {

    private StubServer server;
    private String rest;
    private int lastCode;

    @Before
    public void start() throws IOException {
        server = new StubServer(0).start();
        rest = server.baseUrl() + "/exampleweb/rest/";
        call("POST", "registration", "{\"name\":\"Ana\",\"mail\":\"ana@example.test\",\"password\":\"secreto1\"}", null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginNeedsTheRightPassword() throws IOException {
        JsonObject wrong = call("POST", "userLogin", "username=ana%40example.test&password=otra", null);
        assertEquals(403, lastCode);
        assertEquals("LOGIN_INCORRECT", wrong.get("status").getAsString());
        assertEquals("OK", call("POST", "userLogin", "username=ana%40example.test&password=secreto1", null).get("status").getAsString());
        call("GET", "users/me", null, "ana@example.test:otra");
        assertEquals(401, lastCode);
    }

    @Test
    public void aDepositStaysUnpaidUntilTheTestMarksItPaid() throws IOException {
        JsonObject dep = call("POST", "users/paymentmethod/load", "{\"amount\":25.0}", "ana@example.test:secreto1");
        assertEquals("PENDIENTE", dep.get("status").getAsString());
        assertEquals(0.0, balance(), 0);
        callUrl("POST", server.baseUrl() + "/__test__/deposits/" + dep.get("code").getAsString() + "/paid", "", null);
        assertEquals(25.0, balance(), 0);
    }

    @Test
    public void aBetCostsBetsTimesPriceTimesDrawsAndIsRefusedBeyondTheBalance() throws IOException {
        callUrl("POST", server.baseUrl() + "/__test__/accounts/ana@example.test/credit?amount=3", "", null);
        long draw = call("GET", "sorteos/proximo/BONOLOTO", null, null).get("sorteoId").getAsLong();
        String bets = "{\"juego\":\"BONOLOTO\",\"sorteoIds\":[" + draw + "],\"combinacionJugada\":{\"apuestas\":["
                + "{\"numeros\":[{\"numero\":\"1\"},{\"numero\":\"2\"},{\"numero\":\"3\"},{\"numero\":\"4\"},{\"numero\":\"5\"},{\"numero\":\"6\"}]},"
                + "{\"numeros\":[{\"numero\":\"7\"},{\"numero\":\"8\"},{\"numero\":\"9\"},{\"numero\":\"10\"},{\"numero\":\"11\"},{\"numero\":\"12\"}]}]}}";
        JsonObject played = call("POST", "users/play", bets, "ana@example.test:secreto1");
        assertEquals("OK", played.get("status").getAsString());
        assertEquals(1.0, played.get("precioJugada").getAsDouble(), 0);
        assertEquals(2.0, balance(), 0);
        JsonObject tickets = call("GET", "users/boletos/me?firstResult=0", null, "ana@example.test:secreto1");
        assertEquals(1, tickets.getAsJsonArray("boletos").size());
        JsonObject pastTheEnd = call("GET", "users/boletos/me?firstResult=20", null, "ana@example.test:secreto1");
        assertEquals(0, pastTheEnd.getAsJsonArray("boletos").size());
        assertEquals(1, pastTheEnd.get("total").getAsInt());

        String many = bets.replace("\"sorteoIds\":[" + draw + "]", "\"sorteoIds\":[" + draw + "],\"aleatorio\":true,\"numApuestas\":5")
                .replaceAll("\"apuestas\":\\[.*\\]\\}\\}", "\"apuestas\":[]}}");
        assertEquals("NOSALDO", call("POST", "users/play", many, "ana@example.test:secreto1").get("status").getAsString());
        assertEquals(2.0, balance(), 0);

        String invalid = bets.replace("{\"numero\":\"12\"}", "{\"numero\":\"50\"}");
        call("POST", "users/play", invalid, "ana@example.test:secreto1");
        assertEquals(400, lastCode);
        assertEquals(2.0, balance(), 0);
    }

    private double balance() throws IOException {
        return call("GET", "users/me", null, "ana@example.test:secreto1").get("saldo").getAsDouble();
    }

    private JsonObject call(String method, String path, String body, String credentials) throws IOException {
        return callUrl(method, rest + path, body, credentials);
    }

    private JsonObject callUrl(String method, String url, String body, String credentials) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (credentials != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-type", body.startsWith("{") ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        lastCode = c.getResponseCode();
        try (InputStream in = lastCode < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
