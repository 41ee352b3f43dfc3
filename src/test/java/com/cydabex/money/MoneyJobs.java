package com.cydabex.money;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.CreditCardBean;
import com.cydabex.beans.UserInfoExtraArray;
import com.cydabex.beans.UserInfoExtraPair;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.services.AgendaRepository;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        // it then asks these users, who have no identity check, for one (DialogsAtStartOrderViewModel); the user closes it there
        Dialog prompt = shownDialogWith("Verifica tu identidad");
        assertNotNull("no identity check prompt", prompt);
        LoggedInApp.tapAsDrawn(prompt.findViewById(R.id.closePopUp));
        return main;
    }

    /** The user's USA state (job 40), as the app sends it to the stand-in. */
    protected static void userInState(String code) throws Exception {
        UserInfoExtraArray state = new UserInfoExtraArray();
        state.getExtras().add(new UserInfoExtraPair("userStateCode", code));
        LoggedInApp.userService().addExtrasList(state);
    }

    /** A USA user of the state code who has accepted the terms and saved a card, "Visa de Ana". */
    protected void usaUserWithACard(String code) throws Exception {
        call("POST", "/__test__/market/US", false);
        AgendaRepository users = LoggedInApp.userService();
        users.acceptTerms();
        userInState(code);
        CreditCardBean card = new CreditCardBean("4111111111111111", "07/29", "123");
        card.setCreditCardAlias("Visa de Ana");
        users.addDirectPaymentMethod2(card);
    }

    /** The deposit screen opened from the main screen, once it lists the saved card. */
    protected CargarActivity depositScreenWithTheCard() throws Exception {
        MainActivity main = mainScreen().get();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 600 ms of the clock's start count as repeats
        View list = cargar.findViewById(R.id.user_payment_methods_list_view);
        if (!LoggedInApp.idleUntil(() -> shownTexts(list).contains("Visa de Ana"))) {
            throw new AssertionError("the saved card is not listed");
        }
        return cargar;
    }

    /** The texts of the text views under view that are shown. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The dialog shown, of any screen, that shows all of texts, once it is there, else null. */
    protected static Dialog shownDialogWith(String... texts) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        LoggedInApp.idleUntil(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && shownTexts(d.getWindow().getDecorView()).containsAll(List.of(texts))).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** Taps view where the user would: on the nearest of it and its parents that answers taps. */
    protected static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The view of that id under root once it is there (the screen loads in the background), else null. */
    protected static View await(View root, int id) throws InterruptedException {
        LoggedInApp.idleUntil(() -> root.findViewById(id) != null);
        return root.findViewById(id);
    }

    /** Taps the main menu's row of that title; the screen it opens, started from its Intent. */
    protected <T extends Activity> T fromMenu(MainActivity main, String title, Class<T> type) throws InterruptedException {
        View row = withText(main.findViewById(R.id.menuOptionsContainer), title);
        assertNotNull("no " + title, row);
        // taps within 600 ms of the clock's start count as repeats and are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(row);
        Intent started = LoggedInApp.awaitStarted(main, type);
        assertNotNull(type.getSimpleName() + " not opened", started);
        return open(type, started);
    }

    /** The text view under root that shows text, once it is there (the screen loads in the background), else null. */
    protected static View withText(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        LoggedInApp.idleUntil(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
