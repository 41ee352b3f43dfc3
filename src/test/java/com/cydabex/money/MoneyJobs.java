package com.cydabex.money;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cydabex.LoggedInApp;
import com.cydabex.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** What the money job tests share: a logged-in user (LoggedInApp), the main screen as the app opens it, calls to the stand-in. */
public abstract class MoneyJobs {

    protected LoggedInApp app;
    protected Context context;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        // the screens end as Android ends them, so nothing of this test (EventBus subscribers...) outlives it
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        app.stop();
    }

    /** A screen started from the Intent the app built, as Android starts it. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** MainActivity as the app opens it after the login, its first load done. */
    protected ActivityController<MainActivity> mainScreen() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        opened.add(main);
        if (!LoggedInApp.idleUntil(main.get().countingIdlingResourceForInitialLoad::isIdleNow)) {
            throw new AssertionError("the main screen's first load did not end");
        }
        return main;
    }

    /** A call to the stand-in (path after its base URL), as the user when asUser; the answer's body. */
    protected String call(String method, String path, boolean asUser) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (asUser) {
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                    .encodeToString((app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8)));
        }
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(new byte[0]);
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
