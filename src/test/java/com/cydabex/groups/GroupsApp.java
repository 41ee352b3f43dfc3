package com.cydabex.groups;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cydabex.LoggedInApp;
import com.cydabex.activities.MainActivity;
import com.cydabex.fragments.GroupsListFragment;
import com.cydabex.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The group jobs' setting: a logged-in user (LoggedInApp), and calls on the server stand-in as a user. */
final class GroupsApp {
    final LoggedInApp user;

    /** What was thrown to a thread's end (an Rx or main-thread callback's exception): on a device, the app's crash. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    GroupsApp() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        user = LoggedInApp.start();
    }

    /** A call on the stand-in's REST API (".../rest/" + path) or its test calls ("/__test__/..."), as the given user. */
    JsonObject call(String method, String path, String mail, String password, String body) throws Exception {
        String url = user.server().baseUrl() + (path.startsWith("/") ? path : "/exampleweb/rest/" + path);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (mail != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((mail + ":" + password).getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** A call on the stand-in as the logged-in user. */
    JsonObject callAsUser(String method, String path, String body) throws Exception {
        return call(method, path, user.mail(), user.password(), body);
    }

    /** Another account on the stand-in, signed up there, with a group it made under the given public code; the group's id. */
    long othersGroup(String mail, String name, String code) throws Exception {
        call("POST", "registration", null, null, "{\"name\":\"Luis\",\"mail\":\"" + mail + "\",\"password\":\"secreto1\"}");
        return call("POST", "users/groups", mail, "secreto1", "{\"name\":\"" + name + "\",\"code\":\"" + code + "\",\"codePublic\":true}").get("id").getAsLong();
    }

    /** The user's personal data filled and phone verified on the stand-in, with the code its SMS would bring. */
    void fillDataAndVerifyPhone() throws Exception {
        callAsUser("PUT", "users/me", "{\"nombre\":\"Ana\",\"apellidos\":\"Prueba\",\"fechaNacimientoString\":\"1990-05-04\",\"cif\":\"12345678Z\"}");
        callAsUser("POST", "users/inicioVerificarNumero?telefono=600111222", null);
        String code = call("GET", "/__test__/accounts/" + user.mail() + "/phone-code", null, null, null).get("code").getAsString();
        callAsUser("POST", "users/verificarNumero?token=" + code, null);
    }

    /** MainActivity started as after the login, its first load done, then its groups tab chosen through the tab bar; the tab's view. */
    static View groupsTab(MainActivity main) throws Exception {
        LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow);
        main.findViewById(R.id.quadalioTab).performClick();
        View[] tab = new View[1];
        LoggedInApp.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupsListFragment && f.getView() != null && f.getView().isShown()) {
                    tab[0] = f.getView();
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** The texts the user sees under the view. */
    static java.util.List<String> visibleTexts(android.view.View view, java.util.List<String> texts) {
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), texts);
            }
        }
        return texts;
    }

    /** Stops the stand-in; fails if the app crashed meanwhile. */
    void stop() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        user.stop();
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }
}
