package com.cydabex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.JugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.util.Base64;

import app.fragments.GamesFragment;
import app.services.AgendaRepository;

/** Job 7: a random bet played from the games tab, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class PlayBetTest {

    private static final String PHONE = "612345678";

    private LoggedInApp app;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void randomBonolotoBetFromTheGamesTabIsPlayedAndPaid() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));

        // What a new user does before a first bet: put money in, accept the terms, give name, surnames,
        // birth date and NIF (the Spanish market asks for it), verify the phone.
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        AgendaRepository users = LoggedInApp.userService();
        users.acceptTerms();
        UserInfo me = main.getSession().getAllInfoSaved2().getUserInfo();
        me.setNombre("Ana");
        me.setApellidos("Prueba Gómez");
        me.setFechaNacimientoString("1990-05-17");
        me.setCif("12345678Z");
        users.changeData2(me);
        users.startPhoneVerification(PHONE);
        users.verifyPhone(PHONE, call("GET", "/__test__/accounts/" + app.mail() + "/phone-code").getAsJsonObject().get("code").getAsString());
        boolean[] refreshed = {false};
        main.refresh(() -> refreshed[0] = true);
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0]));

        // The games tab: Bonoloto's play button opens its play screen.
        ListView list = gamesList(main);
        ListAdapter rows = list.getAdapter();
        int bonoloto = -1;
        for (int i = 0; i < rows.getCount() && bonoloto < 0; i++) {
            if ("BONOLOTO".equals(((ProximoSorteo) rows.getItem(i)).getJuego())) {
                bonoloto = i;
            }
        }
        assertTrue(bonoloto >= 0);
        // (the play button ignores taps within 600 ms of the clock's start, which a device's uptime is long past)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(bonoloto - list.getFirstVisiblePosition());
        row.findViewById(R.id.textJugar).performClick();
        Intent open = LoggedInApp.awaitStarted(main, JugarActivity.class);
        assertNotNull(open);

        // Random combination, play, confirm.
        JugarActivity play = Robolectric.buildActivity(JugarActivity.class, open).setup().get();
        play.findViewById(R.id.botonAleatorio).performClick();
        play.findViewById(R.id.jugar_button).performClick();
        Dialog[] confirm = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            confirm[0] = d != null && d.isShowing() && d.findViewById(R.id.BtnOk) != null ? d : null;
            return confirm[0] != null;
        }));
        confirm[0].findViewById(R.id.BtnOk).performClick();

        // The stand-in holds the ticket, and the balance paid for it.
        JsonObject[] ticket = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            var boletos = call("GET", "/x/rest/users/boletos/me").getAsJsonObject().getAsJsonArray("boletos");
            ticket[0] = boletos.size() == 1 ? boletos.get(0).getAsJsonObject() : null;
            return ticket[0] != null;
        }));
        assertEquals("BONOLOTO", ticket[0].getAsJsonObject("apuesta").get("juego").getAsString());
        assertTrue(ticket[0].getAsJsonObject("apuesta").get("aleatoria").getAsBoolean());
        double price = ticket[0].get("precio").getAsDouble();
        assertTrue(price > 0);
        assertEquals(20 - price, call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
    }

    private static ListView gamesList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GamesFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listBotes);
            }
        }
        throw new AssertionError("no games tab");
    }

    /** A call to the stand-in, as the logged-in user. */
    private JsonElement call(String method, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                    (app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8)));
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
