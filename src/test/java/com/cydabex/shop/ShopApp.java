package com.cydabex.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydabex.LoggedInApp;
import com.cydabex.activities.MainActivity;
import com.cydabex.fragments.MenuFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The shop jobs' way in: a logged-in user, their main screen and its menu drawer, and calls on the stand-in's API. */
abstract class ShopApp {

    LoggedInApp app;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** MainActivity as the app starts it after login, its first load done. */
    static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        return main;
    }

    /** Taps the menu drawer's row with this title and starts the screen it opens, as Android would. */
    static <T extends Activity> T openFromMenu(MainActivity main, String title, Class<T> next) throws Exception {
        View row = row(main, title);
        assertNotNull("no menu row " + title, row);
        row.performClick();
        Intent started = LoggedInApp.awaitStarted(main, next);
        assertNotNull(next.getSimpleName() + " not started", started);
        return Robolectric.buildActivity(next, started).setup().get();
    }

    static View row(MainActivity main, String title) throws Exception {
        View[] found = new View[1];
        LoggedInApp.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MenuFragment && f.getView() != null) {
                    found[0] = withText(f.getView(), title);
                }
            }
            return found[0] != null;
        });
        View v = found[0];
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The first TextView under root showing exactly text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A call on the stand-in's REST API (".../rest/" + path) as the given user (or none). */
    JsonElement call(String method, String path, String user, String password, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + "/exampleweb/rest/" + path).openConnection();
        c.setRequestMethod(method);
        if (user != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
