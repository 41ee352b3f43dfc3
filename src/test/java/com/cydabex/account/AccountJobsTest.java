package com.cydabex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.controlAndElroRo.ElroRoActivity;
import com.cydabex.settings.SettingsActivity;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The account jobs of a logged-in user, each through its screen as the app's menu opens it, against the
 * server stand-in: edit my personal data (35), read the news (36), spending limits (39), send a suggestion (41).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private LoggedInApp app;
    private Context context;
    private MainActivity main;

    /** A logged-in user on the main screen after its first load, as the app is when its menu opens. */
    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
        context = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        // the menu header ignores taps in the first 600 ms of the clock (uptime), as within 600 ms of a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void editPersonalDataSavesTheNewSurnameOnTheServer() throws Exception {
        main.findViewById(R.id.menu_user_settings).performClick();
        UserContainerActivity screen = opened(UserContainerActivity.class);
        assertTrue(LoggedInApp.idleUntil(() -> screen.findViewById(R.id.surname) != null));
        // the new surname, and what a new account still lacks: identity number, mobile and birth date
        ((TextView) screen.findViewById(R.id.surname)).setText("Martínez Ruiz");
        ((TextView) screen.findViewById(R.id.nif)).setText("12345678Z");
        ((TextView) screen.findViewById(R.id.mobile)).setText("600123456");
        screen.findViewById(R.id.birthday).performClick();
        Fragment[] picker = new Fragment[1];
        assertTrue(LoggedInApp.idleUntil(() -> (picker[0] = screen.getSupportFragmentManager().findFragmentByTag("datePicker")) != null
                && picker[0].getView() != null));
        picker[0].getView().findViewById(R.id.okButton).performClick();
        screen.findViewById(R.id.continueButton).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> new JsonPrimitive("Martínez Ruiz").equals(get("rest/users/me").getAsJsonObject().get("apellidos"))));
    }

    @Test
    public void newsTabListsTheServersNews() throws Exception {
        main.findViewById(R.id.menu_user_settings).performClick();
        Activity screen = opened(UserContainerActivity.class);
        screen.findViewById(R.id.noticiasTab).performClick();
        List<String> titles = new ArrayList<>();
        for (JsonElement n : get("rest/users/news").getAsJsonObject().getAsJsonArray("news")) {
            titles.add(n.getAsJsonObject().get("title").getAsString());
        }
        assertTrue(titles.size() > 0);
        assertTrue(LoggedInApp.idleUntil(() -> texts(screen.findViewById(R.id.newsList), new ArrayList<>()).containsAll(titles)));
    }

    @Test
    public void weeklySpendingLimitIsSavedOnTheServer() throws Exception {
        Activity screen = fromMenu(CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        // the user's limits loaded: unset ones show their hint
        assertTrue(LoggedInApp.idleUntil(() -> screen.findViewById(R.id.item_spending_weekly) != null
                && ((TextView) screen.findViewById(R.id.item_spending_weekly).findViewById(R.id.et_limit)).getHint() != null));
        ((TextView) screen.findViewById(R.id.item_spending_weekly).findViewById(R.id.et_limit)).setText("150");
        View save = screen.findViewById(R.id.btn_save_button);
        assertTrue(LoggedInApp.idleUntil(save::isEnabled));
        save.performClick();
        // the change is confirmed in a dialog first
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CydaBexApp.strings.withKey.global.acceptButton).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> get("rest/users/limits").getAsJsonObject().has("spendingLimitWeekly")));
        assertEquals(150.0, get("rest/users/limits").getAsJsonObject().get("spendingLimitWeekly").getAsDouble(), 0.001);
    }

    @Test
    public void suggestionReachesTheServerAndIsConfirmed() throws Exception {
        Activity screen = fromMenu(CydaBexApp.strings.withKey.menu.items.suggestions, SugerenciaActivity.class);
        ((TextView) screen.findViewById(R.id.sugerencia)).setText("Más sorteos de Bonoloto, por favor");
        screen.findViewById(R.id.save_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> get("__test__/suggestions").getAsJsonArray().size() == 1));
        JsonObject sent = get("__test__/suggestions").getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(sent.toString().contains("Más sorteos de Bonoloto, por favor"));
        String confirmed = CydaBexApp.strings.withKey.suggestions.mailboxOutOk;
        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView(), new ArrayList<>()).contains(confirmed);
        }));
    }

    @Test
    public void notificationSwitchedOffIsSavedOnTheServer() throws Exception {
        Activity screen = fromMenu(CydaBexApp.strings.withKey.menu.items.notifications, SettingsActivity.class);
        View content = screen.findViewById(R.id.fragmentContent);
        // the categories of the user's notifications, then the switches of the first one
        ((View) shown(content, "Mis boletos").getParent()).performClick();
        ((View) shown(content, "Premios").getParent()).findViewById(R.id.checkPref).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> {
            for (JsonElement p : get("rest/users/preferences").getAsJsonObject().getAsJsonArray("preferences")) {
                if ("notif_premio".equals(p.getAsJsonObject().get("key").getAsString())) {
                    return "false".equals(p.getAsJsonObject().get("value").getAsString());
                }
            }
            return false;
        }));
    }

    /** Taps the main menu's row of that title; the screen it opens, started from its Intent. */
    private <T extends Activity> T fromMenu(String title, Class<T> screen) throws InterruptedException {
        ((View) shown(main.findViewById(R.id.menuOptionsContainer), title).getParent()).performClick();
        return opened(screen);
    }

    private <T extends Activity> T opened(Class<T> screen) throws InterruptedException {
        Intent started = LoggedInApp.awaitStarted(main, screen);
        assertTrue(screen.getSimpleName() + " not opened", started != null);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The text view under root that shows text, once it is there. */
    private static TextView shown(View root, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        assertTrue("no " + text, LoggedInApp.idleUntil(() -> (found[0] = find(root, text)) != null));
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    /** What the stand-in answers to a GET (path after its base URL), with the user's credentials. */
    private JsonElement get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + "/" + path).openConnection();
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                    .encodeToString((app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8)));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
