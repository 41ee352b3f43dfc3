package com.cydabex.money;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.activities.RetirarActivity;
import com.cydabex.services.analytics.beans.Method;
import com.cydabex.stubs.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the money job tests share: the stand-in, a user of it logged in through the app's services, waiting, reading. */
public abstract class MoneyJobs {

    protected static final String MAIL = "ana@example.com";
    protected static final String PASSWORD = "Secret123!";

    protected StubServer server;
    protected Context context;

    @Before
    public void startServerAndLogIn() throws Exception {
        server = new StubServer(0).start();
        context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("endpoint", server.baseUrl()).commit();
        call("POST", "/rest/registration", "{\"name\":\"Ana\",\"mail\":\"" + MAIL + "\",\"password\":\"" + PASSWORD + "\"}", null);
        // The user has accepted the current terms (the app's terms screen posts this).
        call("POST", "/rest/users/acceptTerms", "", basicAuth());
        RetirarActivity any = Robolectric.buildActivity(RetirarActivity.class, RetirarActivity.createIntent(context)).create().get();
        any.userService.login(MAIL, PASSWORD, Method.EMAIL);
        any.boletosService.refreshAllInfo2();
        any.finish();
    }

    /** The app loads again what the stand-in holds for the user (as its refresh does). */
    protected void refreshAppInfo() throws Exception {
        RetirarActivity any = Robolectric.buildActivity(RetirarActivity.class, RetirarActivity.createIntent(context)).create().get();
        any.boletosService.refreshAllInfo2();
        any.finish();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A call to the stand-in (path under its base URL), as the given headers send it; the answer's body. */
    protected String call(String method, String path, String body, Map<String, String> headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (headers != null) {
            headers.forEach(c::setRequestProperty);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The logged-in user's own call to the stand-in. */
    protected String callAsUser(String method, String path) throws Exception {
        return call(method, path, null, basicAuth());
    }

    protected static Map<String, String> basicAuth() {
        String basic = Base64.getEncoder().encodeToString((MAIL + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        return Map.of("Authorization", "Basic " + basic);
    }

    /** Runs the main looper (and lets background work run) until the condition holds or a few seconds pass. */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    protected static List<String> visibleTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    protected static List<String> visibleTexts(View view) {
        return visibleTexts(view, new ArrayList<>());
    }
}
