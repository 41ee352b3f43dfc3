package com.cydabex.groups;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.stubs.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import events.AuthEvent;

/** The group jobs' setting: the server stand-in in-process, the app's endpoint on it, and calls on the stand-in as a user. */
final class GroupsApp {
    final StubServer server;

    GroupsApp() throws Exception {
        server = new StubServer(0).start();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("endpoint", server.baseUrl()).commit();
    }

    /** Runs the main looper until the condition holds or a few seconds have passed; returns the condition. */
    static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** A call on the stand-in's REST API (".../rest/" + path) or its test calls ("/__test__/..."), as the given user. */
    JsonObject call(String method, String path, String user, String password, String body) throws Exception {
        String url = server.baseUrl() + (path.startsWith("/") ? path : "/exampleweb/rest/" + path);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (user != null) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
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

    /** Signs a new user up on the stand-in and logs in through the app's own user service; the app's session is then theirs. */
    void signIn(String mail, String password) throws Exception {
        call("POST", "registration", null, null, "{\"name\":\"Ana\",\"mail\":\"" + mail + "\",\"password\":\"" + password + "\"}");
        ActivityController<CreateGroupActivity> any = Robolectric.buildActivity(CreateGroupActivity.class).setup();
        any.get().ticketLimitHelper.login2(mail, password, AuthEvent.EMAIL);
        refreshSession(any.get());
        any.destroy();
    }

    /** Reloads the user's data (AllInfo: balance, groups...) into the app's session, as the app does after a login or a payment. */
    static void refreshSession(AbstractActivity activity) {
        activity.session.refreshAllInfoSingle(false).toBlocking().value();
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

    void stop() {
        server.stop();
    }
}
