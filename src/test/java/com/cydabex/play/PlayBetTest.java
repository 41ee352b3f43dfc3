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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.JugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.ProximoSorteo;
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

/** Job 7: a random bet played from the games tab, paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class PlayBetTest {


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

        // What a new user does before a first bet: money, terms, personal data and NIF, a verified phone.
        app.readyToPlay(main, 20);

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
        // The confirmation names the bet's price (the strings asset's placeholder, filled).
        String priceText = ((TextView) confirm[0].findViewById(R.id.textViewPrecio)).getText().toString();
        confirm[0].findViewById(R.id.BtnOk).performClick();

        // The stand-in holds the ticket, and the balance paid for it.
        JsonObject[] ticket = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            var boletos = app.call("GET", "/x/rest/users/boletos/me").getAsJsonObject().getAsJsonArray("boletos");
            ticket[0] = boletos.size() == 1 ? boletos.get(0).getAsJsonObject() : null;
            return ticket[0] != null;
        }));
        assertEquals("BONOLOTO", ticket[0].getAsJsonObject("apuesta").get("juego").getAsString());
        assertTrue(ticket[0].getAsJsonObject("apuesta").get("aleatoria").getAsBoolean());
        double price = ticket[0].get("precio").getAsDouble();
        assertTrue(price > 0);
        assertEquals("Price of the bet: " + play.getEndPointConfigService().formatNumberWithCurrency(price), priceText);
        assertEquals(20 - price, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
    }

    private static ListView gamesList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GamesFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listBotes);
            }
        }
        throw new AssertionError("no games tab");
    }
}
