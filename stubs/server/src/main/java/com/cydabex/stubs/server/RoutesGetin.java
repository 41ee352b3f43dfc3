/*
 * Part of the stand-in for the app's backend (stubs/server), which can't be had: what the app asks before
 * and around getting in (the social sign-in settings, the Android versions the service supports, the
 * welcome promotion), from the stand-in's state (Store). Paths are relative to the app's restUrl.
 */
package com.cydabex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

    /** AllInfo.androidMinVersion (AndroidMinVersion): the oldest app version the service accepts and the newest. */
    static JsonObject androidMinVersion(Store st) {
        JsonObject v = new JsonObject();
        v.addProperty("minVersion", st.androidMinVersion);
        v.addProperty("lastVersion", st.androidLastVersion);
        v.addProperty("updateUrl", "https://play.google.com/store/apps/details?id=com.cydabex");
        v.addProperty("message", "Esta versión ya no funciona: actualiza la app a la versión " + st.androidMinVersion + " para seguir");
        return v;
    }
}
