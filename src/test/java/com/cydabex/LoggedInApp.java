package com.cydabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cydabex.beans.RestOperation;
import com.cydabex.stubs.server.StubServer;
import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.services.AgendaRepository;
import app.splash.LoginFragment;
import events.AuthEvent;

import static org.robolectric.Shadows.shadowOf;

/**
 * A new user, signed up and logged in, for job tests: the server stand-in on a free port, the app's endpoint
 * setting at it, and the account registered and logged in through the app's own user service, reached as
 * LoginFragment reaches it, so the app's session (credentials in its preferences) is set as after a real login.
 * Use inside a Robolectric test: {@code LoggedInApp app = LoggedInApp.start(); ... app.stop();}
 */
public final class LoggedInApp {

    public static final String NAME = "Ana Prueba";
    public static final String MAIL = "ana.prueba@example.com";
    public static final String PASSWORD = "Clave1234";

    private final StubServer server;

    private LoggedInApp(StubServer server) {
        this.server = server;
    }

    /**
     * The server stand-in, started, with the app's endpoint setting pointing at it; no user yet. Also starts
     * FirebaseApp, as Android does through the manifest's FirebaseInitProvider (Robolectric starts no providers).
     */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer(0).start();
        Context context = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(context);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("endpoint", server.baseUrl()).commit();
        return server;
    }

    /** The app's user service, as the app injects it into its login screen. */
    public static AgendaRepository userService() {
        LoginFragment login = new LoginFragment();
        ((CydaBexApp) RuntimeEnvironment.getApplication()).getComponent().inject(login);
        return login.getUserService();
    }

    public static LoggedInApp start() throws Exception {
        StubServer server = startServer();
        AgendaRepository users = userService();
        RestOperation registered = users.registerUser2(NAME, MAIL, PASSWORD, null);
        if (!registered.isOk()) {
            server.stop();
            throw new IllegalStateException("sign-up refused: " + registered.getMessage());
        }
        users.login2(MAIL, PASSWORD, AuthEvent.EMAIL);
        return new LoggedInApp(server);
    }

    /**
     * Idles the main looper (its clock moving on) while background work runs, until done holds or about
     * ten seconds have passed; returns whether done holds.
     */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Idles (as idleUntil) until from has started an activity of the class next; its Intent, or null. */
    public static Intent awaitStarted(Activity from, Class<? extends Activity> next) throws InterruptedException {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && next.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public StubServer server() {
        return server;
    }

    public String mail() {
        return MAIL;
    }

    public String password() {
        return PASSWORD;
    }

    public void stop() {
        server.stop();
    }
}
