package com.cydabex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.fragments.ResultadosFragment;
import app.fragments.TicketsFragment;

/** My tickets and results (jobs 12, 13, 15, 16): the main screen's tabs filled from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TicketsJobsTest {

    private LoggedInApp app;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Job 12: a quick play of the next Primitiva draw shows as a row of the Boletos tab; a tap opens its detail. */
    @Test
    public void ticketsTabListsMyPlayAndOpensItsDetail() throws Exception {
        long ticket = quickPlay("PRIMITIVA");
        View row = firstTicketRow();
        assertTrue(texts(row).toString(), texts(row).get(0).startsWith("PRIMITIVA"));
        row.performClick();
        String bets = ticketJson(ticket).getAsJsonObject("apuesta").get("combinacion").getAsString();
        assertTrue(LoggedInApp.idleUntil(() -> {
            WebView detail = main.findViewById(R.id.right_drawer).findViewById(R.id.webviewBoleto);
            String html = detail == null || shadowOf(detail).getLastLoadDataWithBaseURL() == null ? null
                    : shadowOf(detail).getLastLoadDataWithBaseURL().data;
            return html != null && html.contains(bets);
        }));
    }

    /** Job 13: the ticket row's archive button archives it on the server; it leaves the tab's list. */
    @Test
    public void archivingATicketFromItsRowMovesItToTheArchive() throws Exception {
        long ticket = quickPlay("BONOLOTO");
        View row = firstTicketRow();
        row.findViewById(R.id.botonExpansion).performClick();
        row.findViewById(R.id.botonArchivar).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("fechaArchivado")));
        RecyclerView list = ticketsList();
        assertTrue(LoggedInApp.idleUntil(() -> !list.isShown()));
    }

    /** Job 15: the Resultados tab shows the latest Primitiva draw with its drawn numbers, as the stand-in holds it. */
    @Test
    public void resultsTabListsTheLatestResult() throws Exception {
        Sorteo shown = latestResultRow("PRIMITIVA");
        String texts = String.join(" ", texts(resultsList().findViewHolderForAdapterPosition(
                resultsAdapter().getCurrentList().indexOf(shown)).itemView));
        for (String n : drawJson(shown.getId()).get("combinacion").getAsString().split(" ")) {
            assertTrue(texts + " lacks " + n, texts.contains(n));
        }
    }

    /**
     * Job 16: a Primitiva result opened from the Resultados tab, its check button opens ComprobarActivity;
     * typing the drawn numbers there shows the prize the stand-in computes for them.
     */
    @Test
    public void checkingTheDrawnNumbersOfAResultShowsTheirPrize() throws Exception {
        List<Throwable> thrown = com.cydabex.play.PlayBetTest.busFailures();
        Sorteo result = latestResultRow("PRIMITIVA");
        resultsList().findViewHolderForAdapterPosition(resultsAdapter().getCurrentList().indexOf(result)).itemView.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> main.findViewById(R.id.botonComprobar) != null));
        main.findViewById(R.id.botonComprobar).performClick();
        Intent check = LoggedInApp.awaitStarted(main, ComprobarActivity.class);
        assertNotNull(check);
        ComprobarActivity comprobar = Robolectric.buildActivity(ComprobarActivity.class, check).setup().get();
        JsonObject draw = drawJson(result.getId());
        for (String n : draw.get("combinacion").getAsString().split(" ")) {
            assertTrue(LoggedInApp.idleUntil(() -> numberButton(comprobar, n) != null));
            numberButton(comprobar, n).performClick();
        }
        // all six drawn: the draw's jackpot, shown in full
        String jackpot = Long.toString(draw.get("bote").getAsLong());
        TextView prize = comprobar.findViewById(R.id.premioText);
        assertTrue(LoggedInApp.idleUntil(() -> prize.isShown() && prize.getText().toString().replaceAll("[^0-9]", "").startsWith(jackpot)));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    // ------------------------------------------------------------------------------------ helpers

    /** The Resultados tab opened through its tab view, scrolled to the latest result of game; that result. */
    private Sorteo latestResultRow(String game) throws Exception {
        main.findViewById(R.id.resultadosTab).performClick();
        RecyclerView list = resultsList();
        assertTrue(LoggedInApp.idleUntil(() -> list.getChildCount() > 1));
        List<Sorteo> results = resultsAdapter().getCurrentList();
        int row = 1; // row 0 is the scanner's (Spain)
        while (!game.equals(results.get(row).getJuego())) {
            row++;
        }
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return results.get(row);
    }

    @SuppressWarnings("unchecked")
    private ListAdapter<Sorteo, ?> resultsAdapter() {
        return (ListAdapter<Sorteo, ?>) resultsList().getAdapter();
    }

    /** The draw as the stand-in holds it (its public API). */
    private JsonObject drawJson(long id) throws IOException {
        return JsonParser.parseString(call("GET", "/rest/sorteos/" + id)).getAsJsonObject();
    }

    /** The number button showing n on the check screen's bet page. */
    private static TextView numberButton(ComprobarActivity comprobar, String n) {
        List<View> found = new ArrayList<>();
        collect(comprobar.getWindow().getDecorView(), R.id.numero, found);
        for (View v : found) {
            if (v.isShown() && n.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** A quick play (the games list's one-tap play) through the app's own ticket service; the new ticket's id. */
    private long quickPlay(String game) throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        ProximoSorteo next = null;
        for (ProximoSorteo p : main.boletosService.getAllInfoSaved2().getProximosSorteos()) {
            if (game.equals(p.getJuego()) && next == null) {
                next = p;
            }
        }
        assertNotNull(next);
        JugadaInfo played = (JugadaInfo) main.boletosService.quickPlaySingle2(next, null).toBlocking().value();
        assertEquals(1, played.getBoletoIds().size());
        return played.getBoletoIds().get(0);
    }

    /** The app's refresh after a play, the Boletos tab opened through its tab view; its first row. */
    private View firstTicketRow() throws Exception {
        main.refreshBoletos();
        main.findViewById(R.id.boletosTab).performClick();
        RecyclerView list = ticketsList();
        assertTrue(LoggedInApp.idleUntil(() -> list.getChildCount() > 0));
        // a user's tap comes a moment after the screen shows (the rows' buttons ignore taps within 600 ms of the last)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getChildAt(0);
    }

    /** The ticket as the stand-in holds it (its normal API, as the user). */
    private JsonObject ticketJson(long id) {
        try {
            return JsonParser.parseString(call("GET", "/rest/users/boletos/" + id)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private RecyclerView ticketsList() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listBoletos);
            }
        }
        throw new AssertionError("no tickets tab");
    }

    private RecyclerView resultsList() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResultadosFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listResultados);
            }
        }
        throw new AssertionError("no results tab");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A call on the stand-in (path after its base URL), as the logged-in user; the answer's body. */
    private String call(String method, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8)));
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
