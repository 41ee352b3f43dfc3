/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: one request as the
 * app sends it (app/network/RestClient.java, com/cydabex/services/http/HttpClientService.java).
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class Req {

    final String method;
    /** The path after ".../rest/" (the app's restUrl), e.g. "users/me". */
    final String path;
    final Map<String, String> query;
    final Map<String, String> headers = new LinkedHashMap<>();
    final String body;
    /** The body as it came (a picture's bytes). */
    final byte[] bytes;
    /** User and password from the Basic Authorization header, or null. */
    final String authUser;
    final String authPassword;
    /** The server's own base ("http://127.0.0.1:port"), for links it hands out. */
    final String base;
    /** The language asked (Accept-Language), or, where none is named, the one the account last asked for (Store.language). */
    String language;

    Req(HttpExchange ex, String path) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.query = parseForm(ex.getRequestURI().getRawQuery());
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        InputStream in = ex.getRequestBody();
        // postJsonAuthed sends its JSON gzip-compressed and says so in Content-Encoding.
        if ("gzip".equalsIgnoreCase(headers.get("content-encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        this.bytes = out.toByteArray();
        this.body = new String(bytes, StandardCharsets.UTF_8);
        String user = null, pass = null;
        String auth = headers.get("authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String decoded = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = decoded.indexOf(':');
            if (colon >= 0) {
                user = decoded.substring(0, colon);
                pass = decoded.substring(colon + 1);
            }
        }
        this.authUser = user;
        this.authPassword = pass;
        this.language = headers.getOrDefault("accept-language", "");
        this.base = "http://" + ex.getLocalAddress().getAddress().getHostAddress() + ":" + ex.getLocalAddress().getPort();
    }

    /** Form fields of a urlencoded body, or of the query when the body is empty. */
    Map<String, String> form() {
        Map<String, String> m = new LinkedHashMap<>(query);
        String type = headers.getOrDefault("content-type", "");
        if (!body.isEmpty() && !type.contains("json") && !type.startsWith("text/plain") && !type.startsWith("multipart")) {
            m.putAll(parseForm(body));
        }
        return m;
    }

    JsonObject json() {
        if (body.isBlank()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Api.Fail(400, "ERROR", english() ? "The request is not valid JSON" : "La petición no es un JSON válido");
        }
    }

    /** Whether the app asks for English (Accept-Language: the locale it shows, as "en-US"): the names it shows as given are English then. */
    boolean english() {
        return language.startsWith("en");
    }

    String param(String name) {
        String v = form().get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
