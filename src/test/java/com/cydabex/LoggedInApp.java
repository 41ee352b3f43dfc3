package com.cydabex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;

import com.cydabex.activities.MainActivity;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.UserInfo;
import com.cydabex.stubs.server.StubServer;
import com.cydabex.utils.rx.RxUtils;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import app.services.AgendaRepository;
import app.splash.LoginFragment;
import events.AuthEvent;

import static org.junit.Assert.assertTrue;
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

    /** The app's Rx executor that startServer gave it. */
    private static ExecutorService rxExecutor;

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
        // A new default EventBus: screens register on the static default bus, and Robolectric keeps static
        // state between the tests of one sandbox, so the resumed screens of earlier tests would still act
        // on events (e.g. a play confirmation's EventContinueJugada, sending the play twice).
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A new single-thread executor for the app's Rx work (com.cydabex.utils.rx.RxUtils), as a new app process has:
        // the static one is shared by every test of the sandbox, and a task an earlier test left running holds it.
        Field rx = RxUtils.class.getDeclaredField("executor");
        rx.setAccessible(true);
        rxExecutor = Executors.newSingleThreadExecutor();
        rx.set(null, rxExecutor);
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
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /**
     * Idles (as idleUntil) until the Rx work that the app has queued so far has ended and its answers have
     * reached the main thread, as a screen's own loads have once it shows them; returns whether they have.
     * The executor runs its tasks one at a time in order, so a task queued now ends after them.
     */
    public static boolean idleUntilRxDone() throws InterruptedException {
        Future<?> queued = rxExecutor.submit(() -> { });
        boolean done = idleUntil(queued::isDone);
        shadowOf(Looper.getMainLooper()).idle();
        return done;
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

    /**
     * What a new user does on the main screen before a first play: money put in (euros), the terms accepted,
     * name, surnames, birth date and NIF (the Spanish market asks for it) given, the phone verified; then the
     * tabs refreshed. The data change also refreshes the session's saved AllInfo (the copy the play screens
     * read the balance from), so the money goes in first.
     */
    public void readyToPlay(MainActivity main, int euros) throws Exception {
        call("POST", "/__test__/accounts/" + MAIL + "/credit?amount=" + euros);
        AgendaRepository users = userService();
        users.acceptTerms();
        giveData(main);
        users.startPhoneVerification("612345678");
        users.verifyPhone("612345678", call("GET", "/__test__/accounts/" + MAIL + "/phone-code").getAsJsonObject().get("code").getAsString());
        boolean[] refreshed = {false};
        main.refresh(() -> refreshed[0] = true);
        if (!idleUntil(() -> refreshed[0])) {
            throw new IllegalStateException("the main screen's refresh did not end");
        }
    }

    /** Name, surnames, birth date and NIF (the Spanish market asks for it) given, as the user's data screen saves them. */
    public static void giveData(MainActivity main) throws Exception {
        UserInfo me = main.getSession().getAllInfoSaved2().getUserInfo();
        me.setNombre("Ana");
        me.setApellidos("Prueba Gómez");
        me.setFechaNacimientoString("1990-05-17");
        me.setCif("12345678Z");
        userService().changeData2(me);
    }

    /** A call to the stand-in as this user (path from the server's root, e.g. /x/rest/users/me or /__test__/...). */
    public JsonElement call(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                    (MAIL + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8)));
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /** Taps view where it is drawn, as a finger does: scrolled to, then touched at its middle through its window; fails if it is not on the screen. */
    public static void tapAsDrawn(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " at " + x + "," + y + " is not drawn on the " + window.getWidth() + "x" + window.getHeight() + " screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        touch(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The words of the tooltip shown over screen (in its container, @id/containerTooltip), or null. */
    public static String tooltipShown(Activity screen) {
        ViewGroup tips = screen.findViewById(R.id.containerTooltip);
        for (int i = 0; i < tips.getChildCount(); i++) {
            TextView words = tips.getChildAt(i).findViewById(R.id.textTooltip);
            if (words.isShown()) {
                return words.getText().toString();
            }
        }
        return null;
    }

    /** A finger's touch (down, then up) at x, y of target. */
    public static void touch(View target, float x, float y) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0);
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Whether view's words stand out from what is drawn behind them. */
    public static boolean readable(TextView view) {
        return ColorUtils.calculateContrast(view.getCurrentTextColor() | 0xFF000000, behind(view)) >= 2;
    }

    /** The colour drawn behind view: the nearest solid background up its parents (a colour, a shape, a one-colour picture,
     *  multiplied by the tint its view multiplies it by), else white. */
    public static int behind(View view) {
        int back = Color.WHITE;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable d = v.getBackground() == null ? null : v.getBackground().getCurrent();
            int color = d instanceof ColorDrawable ? ((ColorDrawable) d).getColor()
                    : d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null
                    ? ((GradientDrawable) d).getColor().getColorForState(v.getDrawableState(), 0)
                    : d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
            if (Color.alpha(color) == 255) {
                back = color;
                if (v.getBackgroundTintList() != null && v.getBackgroundTintMode() == PorterDuff.Mode.MULTIPLY) {
                    int tint = v.getBackgroundTintList().getColorForState(v.getDrawableState(), 0xFFFFFFFF);
                    back = Color.rgb(Color.red(color) * Color.red(tint) / 255, Color.green(color) * Color.green(tint) / 255,
                            Color.blue(color) * Color.blue(tint) / 255);
                }
                break;
            }
        }
        return back;
    }
}
