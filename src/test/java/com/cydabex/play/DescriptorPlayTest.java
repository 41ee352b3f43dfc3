package com.cydabex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.DescriptorJugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.PrizesListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * Job 7 for a game the app plays from its generic descriptor: EuroDreams opens the descriptor play screen from the games
 * tab; its draw's prize rows open the prizes list; a bet of the numbers tapped in its manual drawer is played, charged
 * and held as a ticket, which the tickets tab lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DescriptorPlayTest {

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
    public void euroDreamsIsPlayedFromItsDescriptorAndItsPrizesListOpens() throws Exception {
        List<Throwable> thrown = PlayBetTest.busFailures();
        MainActivity main = PlayBetTest.loggedInMain(app, 20);
        DescriptorJugarActivity play = Robolectric.buildActivity(DescriptorJugarActivity.class,
                PlayBetTest.openGame(main, "EURODREAMS", DescriptorJugarActivity.class)).setup().get();
        JsonObject draw = app.call("GET", "/x/rest/sorteos/proximo/EURODREAMS").getAsJsonObject();
        int prizes = draw.getAsJsonArray("prizeInfos").size();
        assertTrue(prizes > 1);

        // the draw's prize rows; the first one tapped opens the prizes list of the draw, all its prizes
        RecyclerView rows = ((ViewGroup) play.findViewById(R.id.jackpots_container)).findViewById(R.id.horizontalList);
        assertEquals(prizes, rows.getAdapter().getItemCount());
        assertTrue(LoggedInApp.idleUntil(() -> rows.getChildCount() > 0 && rows.getChildAt(0).isShown()));
        rows.getChildAt(0).performClick();
        Intent list = LoggedInApp.awaitStarted(play, PrizesListActivity.class);
        assertNotNull(list);
        PrizesListActivity prizesList = Robolectric.buildActivity(PrizesListActivity.class, list).setup().get();
        assertEquals(View.GONE, prizesList.findViewById(R.id.emptyMessage).getVisibility());
        assertEquals(prizes, ((RecyclerView) prizesList.findViewById(R.id.horizontalList)).getAdapter().getItemCount());

        // a bet of the numbers tapped in the manual drawer (its help, the numbers in, asks for the dream number by name)
        play.findViewById(R.id.botonManual).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric draws no frames, so the drawer's slide does not end by itself: it ends here, as on a device
        ((DrawerLayout) play.findViewById(R.id.drawer_layout_jugar)).openDrawer(GravityCompat.END, false);
        shadowOf(Looper.getMainLooper()).idle();
        PlayBetTest.tapNumbers(play, false, "3 11 19 27 35 40");
        assertTrue(PlayBetTest.shownHelp(play), PlayBetTest.shownHelp(play).contains("sueño"));
        PlayBetTest.tapNumbers(play, true, "4");
        PlayBetTest.closeDrawer(play);
        String priceText = PlayBetTest.confirmPlay(play);

        // played: the stand-in holds its ticket with those numbers, and the balance paid for it
        JsonObject ticket = PlayBetTest.onlyTicket(app);
        JsonObject bet = ticket.getAsJsonObject("apuesta");
        assertEquals("EURODREAMS", bet.get("juego").getAsString());
        assertFalse(bet.get("aleatoria").getAsBoolean());
        assertEquals("03 11 19 27 35 40 + 04", bet.get("combinacion").getAsString());
        double price = ticket.get("precio").getAsDouble();
        assertEquals(draw.get("precio").getAsDouble(), price, 0.001);
        assertEquals("Price of the bet: " + play.getEndPointConfigService().formatNumberWithCurrency(price), priceText);
        assertEquals(20 - price, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);

        // the tickets tab lists it
        main.refreshBoletos();
        main.findViewById(R.id.boletosTab).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> main.findViewById(R.id.listBoletos) != null
                && ((RecyclerView) main.findViewById(R.id.listBoletos)).getChildCount() > 0));
        RecyclerView tickets = main.findViewById(R.id.listBoletos);
        String row = PlayBetTest.texts(tickets.getChildAt(0), v -> true);
        assertTrue(row, row.contains("EURODREAMS") && row.contains(ticket.get("status").getAsString()));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }
}
