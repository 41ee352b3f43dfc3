/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: what the app asks before
 * and around getting in (the social sign-in settings, the Google and Facebook logins, the Android versions the
 * service supports, the welcome promotion), from the stand-in's state (Store). Paths are relative to the app's restUrl.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class RoutesGetin {

    private RoutesGetin() {
    }

    static void register(StubServer s, Store st) {
        // FacebookLoginInfo: the app id and the permissions the login asks for
        s.add("GET", "facebook/login/info", (r, m) -> {
            JsonObject o = new JsonObject();
            o.addProperty("appId", st.facebookAppId);
            o.addProperty("permissions", "email,public_profile");
            return o;
        });
        // GoogleLoginInfo: the client ids the app asks Google's sign-in for an id token with
        s.add("GET", "google/login/info", (r, m) -> {
            JsonObject o = new JsonObject();
            JsonArray ids = new JsonArray();
            st.googleClientIds.forEach(ids::add);
            o.add("clientIds", ids);
            return o;
        });
        // AgendaRepository.loginGoogle (RegisterRestResponse): the account of the e-mail the Google id token names
        s.add("POST", "google/login", (r, m) -> {
            JsonObject id = googleIdToken(st, r.param("token"));
            if (id == null) {
                return Api.op("ERROR", r.english() ? "The Google login could not be read" : "No se ha podido leer el inicio de sesión con Google");
            }
            return st.socialLogin(id.get("email").getAsString(), id.has("name") ? id.get("name").getAsString() : null, r.english());
        });
        // AgendaRepository.loginFacebook (RegisterRestResponse): the account of the Facebook user the access token was issued to
        s.add("POST", "facebook/login", (r, m) -> {
            JsonObject user;
            synchronized (st) {
                user = st.facebookUsers.get(String.valueOf(r.param("token")));
            }
            if (user == null) {
                return Api.op("ERROR", r.english() ? "The Facebook login could not be read" : "No se ha podido leer el inicio de sesión con Facebook");
            }
            return st.socialLogin(user.get("email").getAsString(), user.get("name").getAsString(), r.english());
        });
        // VersionsAndroid: the Android API levels the service no longer supports
        s.add("GET", "users/versions/android", (r, m) -> {
            JsonArray invalid = new JsonArray();
            synchronized (st) {
                for (int level : st.invalidAndroidVersions) {
                    JsonObject v = new JsonObject();
                    v.addProperty("number", level);
                    invalid.add(v);
                }
            }
            JsonObject o = new JsonObject();
            o.add("invalidVersions", invalid);
            return o;
        });
        // WelcomeGiftRestOperation: the welcome promotion running for new devices, none while welcomeGift is null
        s.add("GET", "users/promocion", (r, m) -> {
            JsonObject o = Api.ok(null);
            if (st.welcomeGift != null) {
                o.add("welcomeGift", st.welcomeGift);
            }
            return o;
        });
    }

    /**
     * What a Google id token says: a JWT (header, payload and signature, base64url) whose payload names the issuer
     * (Google's accounts), the audience (one of the client ids google/login/info hands out), when it expires (exp, in
     * seconds) and the e-mail; its payload while it says all that, else null.
     */
    static JsonObject googleIdToken(Store st, String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        try {
            JsonObject c = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            boolean google = c.get("iss").getAsString().matches("(https://)?accounts\\.google\\.com");
            boolean ours = st.googleClientIds.contains(c.get("aud").getAsString());
            boolean live = c.get("exp").getAsLong() * 1000 > st.now();
            return parts.length == 3 && google && ours && live && c.get("email").getAsString().contains("@") ? c : null;
        } catch (RuntimeException e) {
            // not three parts, not base64url JSON, or a claim missing
            return null;
        }
    }

    /** AllInfo.androidMinVersion (AndroidMinVersion): the oldest app version the service accepts and the newest; its message in the asked language. */
    static JsonObject androidMinVersion(Store st, boolean en) {
        JsonObject v = new JsonObject();
        v.addProperty("minVersion", st.androidMinVersion);
        v.addProperty("lastVersion", st.androidLastVersion);
        v.addProperty("updateUrl", "https://play.google.com/store/apps/details?id=com.cydabex");
        v.addProperty("message", en ? "This version no longer works: update the app to version " + st.androidMinVersion + " to go on"
                : "Esta versión ya no funciona: actualiza la app a la versión " + st.androidMinVersion + " para seguir");
        return v;
    }
}
