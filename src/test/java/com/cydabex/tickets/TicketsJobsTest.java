package com.cydabex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CompartirBoletoActivity;
import com.cydabex.activities.ComprobarActivity;
import com.cydabex.activities.ComprobarActivityDescriptor;
import com.cydabex.activities.ConstanciaActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.SolicitarPremioActivity;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.JugadaInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.SorteoBaseBean;
import com.cydabex.scanner.CheckPrizeViewModel;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioActivity;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.rx.RxUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.fragments.ResultadosFragment;
import app.fragments.TicketsFragment;
import events.AuthEvent;

/**
 * My tickets and results (jobs 12 to 19): the main screen's tabs filled from the server stand-in, a ticket's
 * actions from its row, the scanner, a big prize's payment request and a Lotería ticket's certificate.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsJobsTest {

    private LoggedInApp app;
    private MainActivity main;
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
        mainScreen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = mainScreen.get();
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
        assertTrue(texts(row).toString(), texts(row).get(0).startsWith("Primitiva"));
        row.performClick();
        String bets = ticketJson(ticket).getAsJsonObject("apuesta").get("combinacion").getAsString();
        assertTrue(LoggedInApp.idleUntil(() -> {
            WebView detail = main.findViewById(R.id.right_drawer).findViewById(R.id.webviewBoleto);
            String html = detail == null || shadowOf(detail).getLastLoadDataWithBaseURL() == null ? null
                    : shadowOf(detail).getLastLoadDataWithBaseURL().data;
            return html != null && html.contains(bets);
        }));
    }

    /**
     * Job 12: a Primitiva for a later draw bought (and looked at on the tab) before a Bonoloto for an earlier draw,
     * which then ends: the Boletos tab shows both, each with its game, its numbers (its first bet's) and its draw's
     * date.
     */
    @Test
    public void ticketsBoughtForDrawsInTheOtherOrderAllShowWithTheirNumbers() throws Exception {
        ProximoSorteo later = null;
        for (ProximoSorteo p : main.boletosService.getAllInfoSaved2().getProximosSorteos()) {
            later = "PRIMITIVA".equals(p.getJuego()) ? p : later; // the last one listed: after the next Bonoloto
        }
        long primitiva = quickPlay(later);
        firstTicketRow();
        long bonoloto = quickPlay("BONOLOTO");
        call("POST", "/__test__/draws/" + ticketJson(bonoloto).getAsJsonObject("sorteo").get("id").getAsLong() + "/finish");
        firstTicketRow();
        RecyclerView list = ticketsList();
        Map<Long, String> games = Map.of(primitiva, "Primitiva", bonoloto, "Bonoloto");
        for (long ticket : new long[] {primitiva, bonoloto}) {
            JsonObject held = ticketJson(ticket);
            String game = games.get(ticket);
            String date = DateTextUtils.formatRelativeDay(new Date(held.getAsJsonObject("sorteo").get("fecha").getAsLong()), false);
            String numbers = held.getAsJsonObject("apuesta").get("combinacion").getAsString().split(" \\| ")[0];
            List<String> rows = new ArrayList<>();
            assertTrue(game + " " + rows, LoggedInApp.idleUntil(() -> {
                rows.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    List<String> row = texts(list.getChildAt(i));
                    rows.add(row.toString());
                    if (row.get(0).startsWith(game) && row.contains(date) && row.contains(numbers)) {
                        return true;
                    }
                }
                return false;
            }));
        }
    }

    /**
     * Job 13: the ticket row's archive button archives it on the server; it leaves the tab's list. A ticket whose
     * draw is over is deleted from its row (its delete button, then the confirmation). The archived filter lists
     * the archived ticket, whose row's button unarchives it.
     */
    @Test
    public void archivingATicketFromItsRowMovesItToTheArchive() throws Exception {
        long ticket = quickPlay("BONOLOTO");
        View row = firstTicketRow();
        row.findViewById(R.id.botonExpansion).performClick();
        row.findViewById(R.id.botonArchivar).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("fechaArchivado")));
        RecyclerView list = ticketsList();
        assertTrue(LoggedInApp.idleUntil(() -> !list.isShown()));

        long finished = quickPlay("PRIMITIVA");
        call("POST", "/__test__/draws/" + ticketJson(finished).getAsJsonObject("sorteo").get("id").getAsLong() + "/finish");
        firstTicketRow();
        assertTrue(LoggedInApp.idleUntil(() -> list.isShown() && String.join(" ", texts(list.getChildAt(0))).startsWith("Primitiva")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        expanded(list.getChildAt(0)).findViewById(R.id.botonBorrar).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        // a ticket carries no status: the server's refusal of a deleted one does
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(finished).has("status")
                && ticketJson(finished).get("status").getAsString().equals("ERROR")));

        // the archived filter lists the archived ticket; its row's archive button, now unarchive, takes it out
        View filters = main.findViewById(R.id.filterBoletosLayout);
        // the filters row was built once, with the tab, from the AllInfo both stores held by then: it is there
        assertNotNull(filters.findViewWithTag("ARCHIVADOS"));
        filters.findViewWithTag("ARCHIVADOS").performClick();
        assertTrue(LoggedInApp.idleUntil(() -> list.isShown() && list.getChildCount() > 0
                && String.join(" ", texts(list.getChildAt(0))).startsWith("Bonoloto")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        expanded(list.getChildAt(0)).findViewById(R.id.botonArchivar).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> !ticketJson(ticket).has("fechaArchivado")));
    }

    /**
     * Job 13: a ticket deleted on the server from elsewhere (the user's other device) leaves the Boletos tab at the
     * app's next refresh (as on a return to the app): the answer names it deleted, and the app drops the row it held.
     */
    @Test
    public void aTicketDeletedElsewhereLeavesTheTabAtTheNextRefresh() throws Exception {
        long ticket = quickPlay("BONOLOTO");
        call("POST", "/__test__/draws/" + ticketJson(ticket).getAsJsonObject("sorteo").get("id").getAsLong() + "/finish");
        assertTrue(texts(firstTicketRow()).get(0).startsWith("Bonoloto"));
        call("DELETE", "/rest/users/boletos/" + ticket);
        boolean[] refreshed = {false};
        main.refreshBoletos(() -> refreshed[0] = true);
        RecyclerView list = ticketsList();
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0] && !list.isShown()));
    }

    /**
     * Job 15: the Resultados tab shows the latest Primitiva draw (one the user played, its bet drawn) with its drawn
     * numbers, as the stand-in holds it; opened, its detail shows the bets the draw received and its prize table:
     * each category with its winners (the user's bet, in the first) and prize.
     */
    @Test
    public void resultsTabListsTheLatestResult() throws Exception {
        long ticket = quickPlay("PRIMITIVA");
        long played = ticketJson(ticket).getAsJsonObject("sorteo").get("id").getAsLong();
        call("POST", "/__test__/draws/" + played + "/finish?winner=" + ticket);
        // the app opened again later: the results as the stand-in now holds them
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        Sorteo shown = latestResultRow("PRIMITIVA");
        assertEquals(played, shown.getId().longValue());
        View row = resultsList().findViewHolderForAdapterPosition(resultsAdapter().getCurrentList().indexOf(shown)).itemView;
        String texts = String.join(" ", texts(row));
        JsonObject draw = drawJson(shown.getId());
        for (String n : draw.get("combinacion").getAsString().split(" ")) {
            assertTrue(texts + " lacks " + n, texts.contains(n));
        }

        row.performClick();
        // Robolectric draws no frames, so the drawer's slide open does not end by itself: it ends here, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.END, false);
        List<String> detail = new ArrayList<>();
        boolean opened = LoggedInApp.idleUntil(() -> {
            detail.clear();
            detail.addAll(texts(main.findViewById(R.id.right_drawer)));
            return detail.contains("1") && detail.contains(main.getMoneyFormatter().formatCurrency(draw.get("recaudacion").getAsDouble()));
        });
        assertTrue(detail.toString(), opened);
        assertEquals("1", draw.getAsJsonObject("tablaEscrutinio").getAsJsonArray("rows").get(0).getAsJsonObject()
                .getAsJsonArray("fields").get(1).getAsJsonObject().get("label").getAsString());
        for (var category : draw.getAsJsonObject("tablaEscrutinio").getAsJsonArray("rows")) {
            for (var field : category.getAsJsonObject().getAsJsonArray("fields")) {
                assertTrue(detail + " lacks " + field, detail.contains(field.getAsJsonObject().get("label").getAsString()));
            }
        }
    }

    /**
     * Job 16: a Primitiva result opened from the Resultados tab, its check button opens ComprobarActivity;
     * typing the drawn numbers there shows the prize the stand-in computes for them: none while the bet is
     * incomplete (three numbers), the jackpot for all six. A Lotería Nacional result's check (its scanner's manual
     * entry) shows the draw's first and second prizes, and the first prize for its drawn number; its "Guardar" reads while
     * the number is incomplete and once whole.
     */
    @Test
    public void checkingTheDrawnNumbersOfAResultShowsTheirPrize() throws Exception {
        List<Throwable> thrown = com.cydabex.play.PlayBetTest.busFailures();
        Sorteo result = latestResultRow("PRIMITIVA");
        resultsList().findViewHolderForAdapterPosition(resultsAdapter().getCurrentList().indexOf(result)).itemView.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> main.findViewById(R.id.botonComprobar) != null));
        TextView words = (TextView) ((ViewGroup) main.findViewById(R.id.botonComprobar)).getChildAt(0); // its words read on its green
        assertTrue("the check button can't be read", ColorUtils.calculateContrast(words.getCurrentTextColor(), LoggedInApp.behind(words)) >= 4.5);
        main.findViewById(R.id.botonComprobar).performClick();
        Intent check = LoggedInApp.awaitStarted(main, ComprobarActivity.class);
        assertNotNull(check);
        ComprobarActivity comprobar = Robolectric.buildActivity(ComprobarActivity.class, check).setup().get();
        JsonObject draw = drawJson(result.getId());
        String[] drawn = draw.get("combinacion").getAsString().split(" ");
        // three of them, a bet the game doesn't complete: it wins nothing
        for (int i = 0; i < drawn.length; i++) {
            String n = drawn[i];
            assertTrue(LoggedInApp.idleUntil(() -> numberButton(comprobar, n) != null));
            numberButton(comprobar, n).performClick();
            if (i == 2) { // its check asked (the prize hidden), then answered
                View bets = null;
                for (Fragment f : comprobar.getSupportFragmentManager().getFragments()) {
                    bets = f instanceof com.cydabex.fragments.ManualFragment ? f.getView() : bets;
                }
                View checking = bets.findViewById(R.id.premioContainer);
                assertTrue(LoggedInApp.idleUntil(() -> checking.getVisibility() != View.VISIBLE));
                assertTrue(LoggedInApp.idleUntil(() -> checking.getVisibility() == View.VISIBLE));
                assertEquals("0", ((TextView) bets.findViewById(R.id.premioEnteroText)).getText().toString());
            }
        }
        // all six drawn: the draw's jackpot, shown in full
        String jackpot = Long.toString(draw.get("bote").getAsLong());
        TextView prize = comprobar.findViewById(R.id.premioText);
        assertTrue(LoggedInApp.idleUntil(() -> prize.isShown() && prize.getText().toString().replaceAll("[^0-9]", "").startsWith(jackpot)));
        // the bet is whole: its store button's words read on the play background it takes
        TextView store = comprobar.findViewById(R.id.textAlmacenar);
        assertTrue("the store button can't be read", store.isShown() && ColorUtils.calculateContrast(store.getCurrentTextColor(), LoggedInApp.behind(store)) >= 4.5);
        comprobar.finish();

        // a Lotería Nacional result's check (the scanner, its manual entry): its drawn number typed, with the
        // amount played, is its first prize
        Sorteo loteria = resultsAdapter().getCurrentList().stream().filter(s -> "LOTERIA_NACIONAL".equals(s.getJuego())).findFirst().get();
        resultsList().scrollToPosition(resultsAdapter().getCurrentList().indexOf(loteria));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ComprobarActivity decimo = manualCheck(loteria);
        assertTrue(LoggedInApp.idleUntil(() -> decimo.findViewById(R.id.numeroDecimo) != null));
        ((TextView) decimo.findViewById(R.id.importeDecimo)).setText("20");
        String first = drawJson(loteria.getId()).get("primerPremio").getAsString();
        TextView second = decimo.findViewById(R.id.premio2); // the finished draw's prizes: the second's number too
        assertTrue("no second prize: " + second.getText(), second.isShown() && second.getText().toString().matches("\\d{5}"));
        // its "Guardar" reads on the black it has while the number is incomplete, and on the green once it is whole
        TextView save = decimo.findViewById(R.id.almacenarButton);
        ((TextView) decimo.findViewById(R.id.numeroDecimo)).setText(first.substring(0, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Guardar can't be read on " + Integer.toHexString(LoggedInApp.behind(save)),
                save.isShown() && ColorUtils.calculateContrast(save.getCurrentTextColor(), LoggedInApp.behind(save)) >= 4.5);
        ((TextView) decimo.findViewById(R.id.numeroDecimo)).setText(first);
        List<String> shown = new ArrayList<>();
        boolean prized = LoggedInApp.idleUntil(() -> {
            shown.clear();
            shown.addAll(texts(decimo.getWindow().getDecorView()));
            return String.join(" ", shown).replaceAll("[^0-9 ]", "").contains("60000");
        });
        assertTrue(shown.toString(), prized);
        assertTrue("Guardar can't be read on " + Integer.toHexString(LoggedInApp.behind(save)),
                save.isShown() && ColorUtils.calculateContrast(save.getCurrentTextColor(), LoggedInApp.behind(save)) >= 4.5);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * Job 13: from the row of a played ticket, subscribe (the sheet's play button), rename it and repeat it on
     * the next draw: the stand-in holds the subscription, the new name and the repeated ticket.
     */
    @Test
    public void subscribingRenamingAndRepeatingATicketFromItsRow() throws Exception {
        app.readyToPlay(main, 20);
        long ticket = quickPlay("PRIMITIVA");
        expanded(firstTicketRow()).findViewById(R.id.botonFavorito).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> inSheet(R.id.jugar_button) != null));
        inSheet(R.id.jugar_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("abono")));

        expanded(firstTicketRow()).findViewById(R.id.botonEditarNombre).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> inSheet(R.id.edit_text) != null));
        EditText name = (EditText) inSheet(R.id.edit_text);
        name.setText("Mi boleto");
        inSheet(R.id.okButton).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("descNombre")));
        assertEquals("Mi boleto", ticketJson(ticket).get("descNombre").getAsString());

        int before = myTickets().size();
        expanded(firstTicketRow()).findViewById(R.id.botonRepetir).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> inSheet(R.id.jugar_button) != null && inSheet(R.id.jugar_button).isShown()));
        inSheet(R.id.jugar_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> myTickets().size() == before + 1));
    }

    /** Job 13: the repeat sheet still open when the phone turns is closed on the recreated screen, which shows on. */
    @Test
    public void theRepeatSheetOpenWhenTheScreenTurnsIsClosedOnTheNewScreen() throws Exception {
        app.readyToPlay(main, 20);
        quickPlay("PRIMITIVA");
        expanded(firstTicketRow()).findViewById(R.id.botonRepetir).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> inSheet(R.id.jugar_button) != null));
        main = mainScreen.recreate().get();
        assertTrue(LoggedInApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("bottom_sheet_dialog") == null));
        assertTrue(main.findViewById(R.id.boletosTab).isShown());
    }

    /**
     * Job 14: a ticket's share button opens the share screen; past its first-time info, its GRUPOS page tells a user
     * in no group so. In a group, the user's group is chosen and the gift confirmed: the ticket becomes the group's
     * on the stand-in.
     */
    @Test
    public void sharingATicketGivesItToMyGroup() throws Exception {
        long ticket = quickPlay("PRIMITIVA");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CompartirBoletoActivity alone = shareScreen();
        Intent info = shadowOf(alone).getNextStartedActivityForResult().intent;
        shadowOf(alone).receiveResult(info, android.app.Activity.RESULT_OK, null);
        assertTrue(LoggedInApp.idleUntil(() -> texts(alone.findViewById(R.id.private_empty)).contains("Aún no formas parte de ningún grupo.")));
        alone.finish();
        long group = JsonParser.parseString(call("POST", "/exampleweb/rest/users/groups",
                "{\"name\":\"Peña Ana\",\"code\":\"PENAANA\",\"codePublic\":false}")).getAsJsonObject().get("id").getAsLong();
        CompartirBoletoActivity share = shareScreen();
        assertTrue(LoggedInApp.idleUntil(() -> groupRow(share) != null));
        TextView button = share.findViewById(R.id.share_button);
        assertTrue(button.getBackground() != null && "Continuar".contentEquals(button.getText()));
        LoggedInApp.tapAsDrawn(groupRow(share));
        assertTrue(LoggedInApp.idleUntil(() -> java.util.Arrays.stream(groupRow(share).findViewById(R.id.tickSeleccionado).getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked)));
        LoggedInApp.tapAsDrawn(button);
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(String.join(" ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("Peña Ana"));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("groupId") && ticketJson(ticket).get("groupId").getAsLong() == group));
    }

    /**
     * Job 14: Ana shares a Primitiva ticket with Luis, who has an account here, through the app's share service; its
     * draw gives it four numbers, half of the prize Luis's. Luis, logged in, finds it among his tickets; its "Devolver",
     * tapped where drawn, asks to give the prize back to Ana, and gives her his part; the ticket offers it no more.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aSharedTicketsPrizeIsGivenBackToWhoSharedIt() throws Exception {
        LoggedInApp.giveData(main);
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        long shared = play("1 2 3 4 5 6");
        long winner = play("1 2 3 4 40 41");
        callAs("luis@example.com", "secreto1", "POST", "/exampleweb/rest/registration",
                "{\"name\":\"Luis\",\"mail\":\"luis@example.com\",\"password\":\"secreto1\"}");
        com.cydabex.beans.Relation luis = new com.cydabex.beans.Relation();
        luis.setNombre("Luis");
        luis.setClienteRelacionId(JsonParser.parseString(callAs("luis@example.com", "secreto1", "GET", "/exampleweb/rest/users/me", null))
                .getAsJsonObject().get("id").getAsLong());
        com.cydabex.beans.Boleto ticket = new com.cydabex.beans.Boleto();
        ticket.setId(shared);
        ticket.setPrecio(1.0);
        ticket.setPrecioOriginal(1.0);
        assertTrue(main.boletosService.compartir(ticket, List.of(luis), "", 0, true, false, "PRIMITIVA", null).isOk());
        call("POST", "/__test__/draws/" + ticketJson(shared).getAsJsonObject("sorteo").get("id").getAsLong() + "/finish?winner=" + winner);
        double before = balance();

        main.logout();
        LoggedInApp.userService().login2("luis@example.com", "secreto1", AuthEvent.EMAIL);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        View row = expanded(settled(firstTicketRow()));
        View giveBack = row.findViewById(R.id.botonDevolverPremio);
        assertTrue("no Devolver on the shared ticket", giveBack.isShown());
        // Ana's bet: Luis doesn't subscribe it
        assertFalse("Ana's ticket offers Luis to subscribe it", row.findViewById(R.id.botonFavorito).isShown());
        LoggedInApp.tapAsDrawn(giveBack);
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.payments.prizeReturnedConfirmOther, Map.of("user", "Ana"))));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> balance() == before + 25));
        assertTrue(LoggedInApp.idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(CydaBexApp.strings.withKey.payments.prizeReturned)));
        assertEquals("Devolver still offered", View.GONE, firstTicketRow().findViewById(R.id.botonDevolverPremio).getVisibility());
    }

    /** Job 14: a ticket shared with a friend at a price tells the server what that friend pays. */
    @Test
    public void aTicketSharedWithAFriendKeepsTheFriendsPrice() throws Exception {
        LoggedInApp.giveData(main);
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        long shared = play("1 2 3 4 5 6");
        com.cydabex.beans.Relation luis = new com.cydabex.beans.Relation();
        luis.setNombre("Luis");
        luis.setTelefono("600000001");
        com.cydabex.beans.Boleto ticket = new com.cydabex.beans.Boleto();
        ticket.setId(shared);
        ticket.setPrecio(1.0);
        ticket.setPrecioOriginal(1.0);
        assertTrue(main.boletosService.compartir(ticket, List.of(luis), "", 0.5, true, false, "PRIMITIVA", null).isOk());
        assertEquals("0.5", ticketJson(shared).getAsJsonArray("comparticiones").get(0).getAsJsonObject().get("precio").toString());
    }

    /**
     * The row, once the tabs' slide to its tab has ended: Robolectric draws no frames, so the slide a tab's tap starts
     * moves on only as the screen is drawn, as a device draws it.
     */
    private View settled(View row) throws Exception {
        View window = main.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        assertTrue(LoggedInApp.idleUntil(() -> {
            window.draw(frame);
            row.getLocationOnScreen(at);
            return at[0] >= 0 && at[0] < window.getWidth();
        }));
        return row;
    }

    /** A Primitiva bet of the given numbers, played on the next draw through the stand-in; its ticket. */
    private long play(String numbers) throws IOException {
        String bet = "{\"juego\":\"PRIMITIVA\",\"combinacionJugada\":{\"apuestas\":[{\"numeros\":[\"" + numbers.replace(" ", "\",\"") + "\"]}]}}";
        return JsonParser.parseString(call("POST", "/exampleweb/rest/users/play", bet)).getAsJsonObject().getAsJsonArray("boletoIds").get(0).getAsLong();
    }

    /** Ana's balance on the stand-in. */
    private double balance() {
        try {
            return JsonParser.parseString(callAs(app.mail(), app.password(), "GET", "/exampleweb/rest/users/me", null)).getAsJsonObject().get("saldo").getAsDouble();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Job 17: the Resultados tab's scanner row opens the scanner (its camera allowed); a code the server does not
     * know gets its warning, and the code the camera reads off a played ticket that has won is checked: the screen
     * shows that ticket's draw and prize.
     */
    @Test
    public void scanningATicketsCodeChecksItsPrize() throws Exception {
        long ticket = quickPlay("PRIMITIVA");
        long draw = ticketJson(ticket).getAsJsonObject("sorteo").get("id").getAsLong();
        call("POST", "/__test__/draws/" + draw + "/finish?winner=" + ticket);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.resultadosTab).performClick();
        RecyclerView list = resultsList();
        assertTrue(LoggedInApp.idleUntil(() -> list.getChildCount() > 1));
        list.getChildAt(0).performClick();
        Intent open = LoggedInApp.awaitStarted(main, ScanActivity.class);
        assertNotNull(open);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, open).setup().get();
        assertNotNull(scan.getScanner());
        scan.comprobarCodigoLeido("999999999");
        ArrayList<View> warning = new ArrayList<>();
        android.graphics.Rect onScreen = new android.graphics.Rect();
        // the warning is drawn on the scanner's screen (a view laid out below it is shown, yet not seen)
        assertTrue(LoggedInApp.idleUntil(() -> {
            scan.getWindow().getDecorView().findViewsWithText(warning, "999999999", View.FIND_VIEWS_WITH_TEXT);
            return !warning.isEmpty() && warning.get(0).isShown() && warning.get(0).getGlobalVisibleRect(onScreen)
                    && onScreen.intersect(0, 0, scan.getWindow().getDecorView().getWidth(), scan.getWindow().getDecorView().getHeight());
        }));
        // its bar's words read on its colour (white on the error bar: a contrast of 4.5 at least)
        TextView warned = (TextView) warning.get(0);
        assertTrue("the warning can't be read", ColorUtils.calculateContrast(warned.getCurrentTextColor(), LoggedInApp.behind(warned)) >= 4.5);
        scan.comprobarCodigoLeido(Long.toString(ticket));
        CheckPrizeViewModel shown = new ViewModelProvider(scan).get(CheckPrizeViewModel.class);
        assertTrue(LoggedInApp.idleUntil(() -> "La Primitiva".equals(shown.getDraw().getValue())));
        double prize = ticketJson(ticket).get("premio").getAsDouble();
        assertTrue(prize > 0);
        assertTrue(LoggedInApp.idleUntil(() -> shown.getTotalPrize().getValue() != null
                && shown.getTotalPrize().getValue().doubleValue() == prize));
        // the prize's bar (the last one shown) tells it, its words read on its colour (white on the prize bar)
        List<View> bars = new ArrayList<>();
        collect(scan.getWindow().getDecorView(), R.id.notificationTextView, bars);
        TextView bar = (TextView) bars.get(bars.size() - 1);
        assertTrue(bar.getText().toString(), bar.isShown() && bar.getText().toString().replaceAll("[^0-9]", "").startsWith(Long.toString((long) prize)));
        assertTrue("the prize can't be read", ColorUtils.calculateContrast(bar.getCurrentTextColor(), LoggedInApp.behind(bar)) >= 4.5);
        // its manual entry offers the games to check by hand: Primitiva's opens its check screen
        LoggedInApp.tapAsDrawn(scan.findViewById(R.id.botonManual));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.primitiva));
        assertNotNull(LoggedInApp.awaitStarted(scan, ComprobarActivity.class));
    }

    /**
     * Job 17: another user's ticket, its draw still to come, scanned: the result sheet asks to save it (not yet saved)
     * and its "Guardar" keeps it among the user's tickets (the saved dialog, which names it no décimo, then the ticket
     * in the Boletos tab). An unknown code is refused above.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp") // the scanner's sheet and its buttons as drawn on a phone
    public void savingAnotherUsersScannedTicketKeepsItInMyTickets() throws Exception {
        callAs("luis@example.com", "secreto1", "POST", "/rest/registration", "{\"name\":\"Luis\",\"mail\":\"luis@example.com\",\"password\":\"secreto1\"}");
        call("POST", "/__test__/accounts/luis@example.com/credit?amount=5");
        long luis = JsonParser.parseString(callAs("luis@example.com", "secreto1", "POST", "/rest/users/play",
                "{\"juego\":\"PRIMITIVA\",\"aleatorio\":true}")).getAsJsonObject().getAsJsonArray("boletoIds").get(0).getAsLong();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.resultadosTab).performClick();
        RecyclerView list = resultsList();
        assertTrue(LoggedInApp.idleUntil(() -> list.getChildCount() > 1));
        list.getChildAt(0).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, LoggedInApp.awaitStarted(main, ScanActivity.class)).setup().get();
        scan.comprobarCodigoLeido(Long.toString(luis));
        View save = scan.findViewById(R.id.active_save_button);
        assertTrue(LoggedInApp.idleUntil(() -> save.isShown()));
        // before "Guardar" the sheet's bar asks to save the ticket: it doesn't say it is saved
        List<View> bars = new ArrayList<>();
        collect(scan.getWindow().getDecorView(), R.id.notificationTextView, bars);
        String asks = ((TextView) bars.get(bars.size() - 1)).getText().toString();
        assertEquals(CydaBexApp.strings.withKey.check.toast.scanNotificationSave, asks);
        assertFalse(asks, asks.matches("(?i).*(guardad[oa]|saved).*"));
        LoggedInApp.tapAsDrawn(save);
        dialogSaying(CydaBexApp.strings.withKey.games.checkLottery.stored.title);
        // the saved dialog's words (its title and "see" button) fit the Primitiva: they call it no décimo
        List<String> told = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(told.toString(), told.contains(CydaBexApp.strings.withKey.games.checkLottery.stored.seeTicketAction)
                && told.stream().noneMatch(t -> t.toLowerCase().contains("décimo")));
        ShadowDialog.getLatestDialog().dismiss();
        scan.finish();
        // the first row of the Boletos tab: Luis's Primitiva, with its numbers
        String numbers = JsonParser.parseString(callAs("luis@example.com", "secreto1", "GET", "/rest/users/boletos/" + luis, null))
                .getAsJsonObject().getAsJsonObject("apuesta").get("combinacion").getAsString();
        List<String> row = texts(firstTicketRow());
        assertTrue(row.toString(), row.get(0).startsWith("Primitiva") && row.contains(numbers));
    }

    /**
     * Jobs 16, 17: a papeleta of the next Lotería draw that shop 01 sold, typed on the Lotería check's manual entry
     * ("Papeleta"): its draw is still to come, and the dialog's "Canjear" redeems it ("Papeleta canjeada"), its
     * décimo then in the Boletos tab; typed again it is told already redeemed, and a made-up code is not found.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp") // the check screen's button and the dialogs as drawn on a phone
    public void aPapeletaTypedIsCheckedAndRedeemedOnce() throws Exception {
        LoggedInApp.giveData(main);
        Sorteo loteria = latestResultRow("LOTERIA_NACIONAL");
        ComprobarActivity check = manualCheck(loteria);
        assertTrue(LoggedInApp.idleUntil(() -> check.findViewById(R.id.botonPapeleta) != null));
        // "Décimo" shows its number and amount, each under its name, and not the papeleta's code; "Papeleta" the other way
        var manual = CydaBexApp.strings.withKey.check.manual;
        assertTrue(check.findViewById(R.id.numeroDecimo).isShown() && check.findViewById(R.id.importeDecimo).isShown());
        assertFalse(check.findViewById(R.id.numeroParticipacion).isShown());
        assertTrue(texts(check.findViewById(R.id.sectionSelectNumero)).contains(manual.input.ticket.header)
                && texts(check.findViewById(R.id.sectionImporte)).contains(manual.amount.header));
        LoggedInApp.tapAsDrawn(check.findViewById(R.id.botonPapeleta));
        assertFalse(check.findViewById(R.id.numeroDecimo).isShown() || check.findViewById(R.id.importeDecimo).isShown());
        assertTrue(check.findViewById(R.id.numeroParticipacion).isShown()
                && texts(check.findViewById(R.id.sectionSelectPapeleta)).contains(manual.input.voucher.header));
        var popups = CydaBexApp.strings.withKey.check.popup;
        typePapeleta(check, "01-001-L-01", popups.save.title);
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        dialogSaying(popups.redeemOk.title);
        ShadowDialog.getLatestDialog().dismiss();
        List<String> row = texts(firstTicketRow());
        assertTrue(row.toString(), row.get(0).startsWith("Lotería Nacional") && row.contains(ticketJson(
                myTickets().get(0).getAsJsonObject().get("id").getAsLong()).getAsJsonObject("apuesta").get("combinacion").getAsString()));
        typePapeleta(check, "01-001-L-01", popups.usedSameUser.title);
        ShadowDialog.getLatestDialog().dismiss();
        typePapeleta(check, "99-999-X-99", popups.errorNotExists.title);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(popups.errorNotExists.description));
    }

    /**
     * Job 17's data rule: a papeleta's "Canjear" before the user's data is given asks for it ("Completa tus datos"),
     * whose button opens the data form carrying the code; once the data is given, "Canjear" redeems it.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aPapeletaIsRedeemedOnlyOnceTheUsersDataIsGiven() throws Exception {
        ComprobarActivity check = manualCheck(latestResultRow("LOTERIA_NACIONAL"));
        assertTrue(LoggedInApp.idleUntil(() -> check.findViewById(R.id.botonPapeleta) != null));
        LoggedInApp.tapAsDrawn(check.findViewById(R.id.botonPapeleta));
        var popups = CydaBexApp.strings.withKey.check.popup;
        typePapeleta(check, "01-001-L-01", popups.save.title);
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        dialogSaying(CydaBexApp.strings.withKey.userProfile.checkUserData.fillYourData);
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        Intent form = LoggedInApp.awaitStarted(check, DatosUsuarioActivity.class);
        assertEquals("01-001-L-01", form.getStringExtra("DATA_REQUEST_NEEDED"));
        assertEquals(0, myTickets().size());
        LoggedInApp.giveData(main);
        typePapeleta(check, "01-001-L-01", popups.save.title);
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        dialogSaying(popups.redeemOk.title);
        assertEquals(1, myTickets().size());
    }

    /** The papeleta's code typed on the check's manual entry and its button tapped; the dialog then shown says title. */
    private void typePapeleta(ComprobarActivity check, String code, String title) throws Exception {
        EditText field = check.findViewById(R.id.numeroParticipacion);
        field.setText("");
        field.setText(code);
        LoggedInApp.tapAsDrawn(check.findViewById(R.id.almacenarButton));
        dialogSaying(title);
    }

    private void dialogSaying(String text) throws Exception {
        assertTrue(text, LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text)));
    }

    /**
     * Job 18: a ticket wins the jackpot (the test fixes its draw's result); the main screen's refresh shows the
     * big-prize notice, whose button opens the prize request; a wrong IBAN is told by the paste button, and a valid
     * one pasted with it is confirmed and requests the prize.
     */
    @Test
    public void aBigPrizeIsRequestedFromTheMainScreensNotice() throws Exception {
        long ticket = quickPlay("PRIMITIVA");
        long draw = ticketJson(ticket).getAsJsonObject("sorteo").get("id").getAsLong();
        call("POST", "/__test__/draws/" + draw + "/finish?winner=" + ticket);
        main.refreshBoletos();
        View notice = main.findViewById(R.id.anim_bigprize);
        assertTrue(LoggedInApp.idleUntil(notice::isShown));
        notice.findViewById(R.id.button_accept).performClick();
        Intent open = LoggedInApp.awaitStarted(main, SolicitarPremioActivity.class);
        assertNotNull(open);
        SolicitarPremioActivity request = Robolectric.buildActivity(SolicitarPremioActivity.class, open).setup().get();
        // a wrong IBAN pasted into the first block fills the blocks; the paste button, tapped where it is drawn (it
        // reads), tells it is wrong; two keys deleted, that tooltip is gone, and Confirmar is off
        ClipboardManager clipboard = (ClipboardManager) request.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("IBAN", "ES0021000418450200051332"));
        EditText first = request.findViewById(R.id.cuentabancaria1);
        View confirm = request.findViewById(R.id.btnConfirm);
        View paste = request.findViewById(R.id.btnPaste);
        Rect whole = new Rect(0, 0, confirm.getWidth(), confirm.getHeight());
        first.onTextContextMenuItem(android.R.id.paste);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the test's clock starts at 0: a tap in its first 600ms is taken for a double tap
        assertTrue("the paste button shows no words", paste instanceof TextView && ((TextView) paste).length() > 0 && LoggedInApp.readable((TextView) paste));
        LoggedInApp.tapAsDrawn(paste);
        confirm.requestRectangleOnScreen(whole, true); // scrolled down to the button, under the blocks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("El IBAN no es válido", LoggedInApp.tooltipShown(request));
        first.setSelection(4);
        for (String key : new String[] {"DEL", "DEL"}) {
            first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.keyCodeFromString("KEYCODE_" + key)));
            first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.keyCodeFromString("KEYCODE_" + key)));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(LoggedInApp.tooltipShown(request));
        assertTrue(!confirm.isEnabled());
        // its See ticket shows the ticket in the drawer (swiped shut again)
        LoggedInApp.tapAsDrawn(request.findViewById(R.id.btnShowBoleto));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(request.findViewById(R.id.right_drawer).findViewById(R.id.webviewBoleto));
        ((DrawerLayout) request.findViewById(R.id.drawer_layout)).closeDrawers();
        // a valid Spanish IBAN (24 characters: six blocks of the seven) copied and pasted with the paste button fills
        // the blocks, tells nothing, and Confirmar requests the prize
        clipboard.setPrimaryClip(ClipData.newPlainText("IBAN", "ES76 2077 0024 0031 0257 5766"));
        LoggedInApp.tapAsDrawn(paste);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(LoggedInApp.tooltipShown(request));
        assertEquals("2077", ((TextView) request.findViewById(R.id.cuentabancaria2)).getText().toString());
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertTrue(LoggedInApp.idleUntil(request::isFinishing));
        assertTrue(!ticketJson(ticket).has("pendingPrizeAppInfo"));
    }

    /**
     * Job 19: a Lotería ticket's certificate button opens the certificate screen; a state chosen, the form's
     * name, CURP, RFC and terms filled and sent, the certificate is made, downloaded (a PDF), and then mailed to the user.
     */
    @Test
    public void aLoteriaTicketsCertificateIsMadeAndMailed() throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        ProximoSorteo next = nextDraw("LOTERIA_NACIONAL");
        JugadaLoteria play = new JugadaLoteria();
        play.setSorteoId(next.getSorteoId());
        DecimoInfo decimo = new DecimoInfo("12345");
        decimo.setCantidad(1);
        play.setDecimos(List.of(decimo));
        long ticket = main.boletosService.playLoteria(play).getBoletoIds().get(0);
        expanded(firstTicketRow()).findViewById(R.id.botonConstancia).performClick();
        Intent open = LoggedInApp.awaitStarted(main, ConstanciaActivity.class);
        assertNotNull(open);
        ConstanciaActivity certificate = Robolectric.buildActivity(ConstanciaActivity.class, open).setup().get();
        Spinner states = certificate.findViewById(R.id.estado);
        assertEquals(CydaBexApp.strings.withKey.acknowledge.selectState, states.getSelectedItem()); // the state list's prompt
        for (int i = 0; i < states.getCount(); i++) {
            if ("Durango".equals(states.getItemAtPosition(i))) {
                states.setSelection(i);
            }
        }
        View action = certificate.findViewById(R.id.action_button);
        assertNotNull("the action is drawn as a button", action.getBackground());
        assertTrue(LoggedInApp.idleUntil(action::isEnabled));
        sendCertificateForm(certificate, action);
        assertTrue(LoggedInApp.idleUntil(() -> certificate.getSupportFragmentManager().findFragmentByTag("CONFIRM_FRAGMENT_TAG") != null
                && action.isEnabled()));
        assertTrue(ticketJson(ticket).has("proof"));
        // its Descargar, tapped where it is drawn, downloads the certificate: what the download asks for, with the
        // app's credentials, is a PDF
        LoggedInApp.tapAsDrawn(certificate.findViewById(R.id.constancia_pdf));
        android.app.DownloadManager.Request download = shadowOf((android.app.DownloadManager) certificate.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertNotNull(download);
        HttpURLConnection pdf = (HttpURLConnection) new URL(shadowOf(download).getUri().toString()).openConnection();
        shadowOf(download).getRequestHeaders().forEach(h -> pdf.setRequestProperty(h.first, h.second));
        try (InputStream in = pdf.getResponseCode() < 400 ? pdf.getInputStream() : pdf.getErrorStream()) {
            String got = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            assertTrue("the certificate's download answers " + pdf.getResponseCode() + " " + got, got.startsWith("%PDF"));
        }
        action.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && String.join(" ", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains(app.mail())));
    }

    /** Job 19 with the certificate screen recreated (the phone turned) before its form is sent: the certificate is made for the ticket. */
    @Test
    public void aCertificateScreenRecreatedStillMakesItsTicketsCertificate() throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        JugadaLoteria play = new JugadaLoteria();
        play.setSorteoId(nextDraw("LOTERIA_NACIONAL").getSorteoId());
        DecimoInfo decimo = new DecimoInfo("12345");
        decimo.setCantidad(1);
        play.setDecimos(List.of(decimo));
        long ticket = main.boletosService.playLoteria(play).getBoletoIds().get(0);
        expanded(firstTicketRow()).findViewById(R.id.botonConstancia).performClick();
        ConstanciaActivity certificate = Robolectric.buildActivity(ConstanciaActivity.class,
                LoggedInApp.awaitStarted(main, ConstanciaActivity.class)).setup().recreate().get();
        Spinner states = certificate.findViewById(R.id.estado);
        for (int i = 0; i < states.getCount(); i++) {
            if ("Durango".equals(states.getItemAtPosition(i))) {
                states.setSelection(i);
            }
        }
        View action = certificate.findViewById(R.id.action_button);
        assertTrue(LoggedInApp.idleUntil(action::isEnabled));
        sendCertificateForm(certificate, action);
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("proof")));
    }

    /** Past the state, the certificate's form filled in as a user in Mexico would, and sent. */
    private static void sendCertificateForm(ConstanciaActivity certificate, View action) throws InterruptedException {
        action.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> certificate.findViewById(R.id.CURP) != null));
        ((EditText) certificate.findViewById(R.id.nombre)).setText("Ana");
        ((EditText) certificate.findViewById(R.id.apellidos)).setText("Prueba Gómez");
        ((EditText) certificate.findViewById(R.id.CURP)).setText("PEGA900517MDFRMN09");
        ((EditText) certificate.findViewById(R.id.RFC)).setText("PEGA900517AB1");
        ((android.widget.CompoundButton) certificate.findViewById(R.id.constancia_terms)).setChecked(true);
        assertTrue(LoggedInApp.idleUntil(action::isEnabled));
        action.performClick();
    }

    /**
     * Job 13 after logging out and in again (the app still running): the Boletos tab comes with its filter row,
     * whose ARCHIVADOS filter lists a ticket archived from its row.
     */
    @Test
    public void afterLoggingInAgainTheArchivedFilterListsAnArchivedTicket() throws Exception {
        main.logout();
        LoggedInApp.userService().login2(LoggedInApp.MAIL, LoggedInApp.PASSWORD, AuthEvent.EMAIL);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        long ticket = quickPlay("BONOLOTO");
        View row = firstTicketRow();
        row.findViewById(R.id.botonExpansion).performClick();
        row.findViewById(R.id.botonArchivar).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("fechaArchivado")));
        View archived = main.findViewById(R.id.filterBoletosLayout).findViewWithTag("ARCHIVADOS");
        assertNotNull("no filter row", archived);
        archived.performClick();
        // the tapped filter alone looks chosen (job 12)
        ViewGroup bar = (ViewGroup) archived.getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals("chosen look of filter " + bar.getChildAt(i).getTag(), bar.getChildAt(i) == archived,
                    bar.getChildAt(i).getBackground().getConstantState() == archived.getBackground().getConstantState());
        }
        RecyclerView list = ticketsList();
        assertTrue(LoggedInApp.idleUntil(() -> list.isShown() && list.getChildCount() > 0
                && String.join(" ", texts(list.getChildAt(0))).startsWith("Bonoloto")));
    }

    /** Jobs 12-13: a ticket tapped opens in the right drawer with its actions shown; its archive button archives it. */
    @Test
    public void aTicketOpenedInTheDrawerShowsItsActions() throws Exception {
        long ticket = quickPlay("BONOLOTO");
        firstTicketRow().performClick();
        // Robolectric draws no frames, so the drawer's slide open does not end by itself: it ends here, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.END, false);
        View drawer = main.findViewById(R.id.right_drawer);
        assertTrue(LoggedInApp.idleUntil(() -> drawer.findViewById(R.id.botonArchivar) != null
                && drawer.findViewById(R.id.botonArchivar).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.findViewById(R.id.botonArchivar).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ticketJson(ticket).has("fechaArchivado")));
    }

    // ------------------------------------------------------------------------------------ helpers

    /** The row with its action buttons shown (its expand button tapped). */
    private static View expanded(View row) throws Exception {
        row.findViewById(R.id.botonExpansion).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return row;
    }

    /** A view of the newest bottom sheet the main screen shows, or null. */
    private View inSheet(int id) {
        List<Fragment> shown = main.getSupportFragmentManager().getFragments();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof DialogFragment && ((DialogFragment) shown.get(i)).getDialog() != null
                    && ((DialogFragment) shown.get(i)).getDialog().isShowing()) {
                return ((DialogFragment) shown.get(i)).getDialog().getWindow().getDecorView().findViewById(id);
            }
        }
        return null;
    }

    /** The share screen, opened by the share button of the first ticket row. */
    private CompartirBoletoActivity shareScreen() throws Exception {
        expanded(firstTicketRow()).findViewById(R.id.botonCompartir).performClick();
        Intent open = LoggedInApp.awaitStarted(main, CompartirBoletoActivity.class);
        assertNotNull(open);
        return Robolectric.buildActivity(CompartirBoletoActivity.class, open).setup().get();
    }

    /** The first row of the share screen's group list, or null while it shows none. */
    private static View groupRow(CompartirBoletoActivity share) {
        ListView groups = share.findViewById(R.id.list);
        return groups == null || !groups.isShown() || groups.getChildCount() == 0 ? null : groups.getChildAt(0);
    }

    /** The user's open tickets as the stand-in lists them. */
    private com.google.gson.JsonArray myTickets() {
        try {
            return JsonParser.parseString(call("GET", "/exampleweb/rest/users/boletos/me")).getAsJsonObject().getAsJsonArray("boletos");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private ProximoSorteo nextDraw(String game) {
        for (ProximoSorteo p : main.boletosService.getAllInfoSaved2().getProximosSorteos()) {
            if (game.equals(p.getJuego())) {
                return p;
            }
        }
        throw new AssertionError("no next draw of " + game);
    }

    /** The Resultados tab opened through its tab view, scrolled to the latest result of game; that result. */
    /** The result's row opened, its check's scanner and the scanner's manual entry: the check screen. */
    private ComprobarActivity manualCheck(Sorteo result) throws Exception {
        resultsList().findViewHolderForAdapterPosition(resultsAdapter().getCurrentList().indexOf(result)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.botonComprobar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, LoggedInApp.awaitStarted(main, ScanActivity.class)).setup().get();
        scan.findViewById(R.id.botonManual).performClick();
        return Robolectric.buildActivity(ComprobarActivity.class, LoggedInApp.awaitStarted(scan, ComprobarActivity.class)).setup().get();
    }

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
        return quickPlay(nextDraw(game));
    }

    /** The same on the given draw. */
    private long quickPlay(ProximoSorteo draw) throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        JugadaInfo played = (JugadaInfo) main.boletosService.quickPlaySingle(draw, null).toBlocking().value();
        assertEquals(1, played.getBoletoIds().size());
        return played.getBoletoIds().get(0);
    }

    /**
     * The app's refresh after a play, the Boletos tab opened through its tab view; its first row, once that refresh
     * has answered (the rows of an earlier step may still show until then).
     */
    private View firstTicketRow() throws Exception {
        boolean[] refreshed = {false};
        main.refreshBoletos(() -> refreshed[0] = true);
        main.findViewById(R.id.boletosTab).performClick();
        RecyclerView list = ticketsList();
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0] && list.getChildCount() > 0));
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
        return call(method, path, null);
    }

    /** The same with a JSON body. */
    private String call(String method, String path, String body) throws IOException {
        return callAs(app.mail(), app.password(), method, path, body);
    }

    /** The same as the user of the given mail and password. */
    private String callAs(String mail, String password, String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((mail + ":" + password).getBytes(StandardCharsets.UTF_8)));
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    /**
     * Job 16: on a result's check screen, a drawn number below 10 picked is marked a hit (the prize colour), as the
     * app compares the draw's numbers with its own as text.
     */
    @Test
    public void aDrawnNumberBelowTenPickedOnTheCheckScreenIsAHit() throws Exception {
        Sorteo result = null;
        String low = null;
        for (String game : new String[] {"PRIMITIVA", "BONOLOTO"}) {
            Sorteo row = latestResultRow(game);
            for (String n : drawJson(row.getId()).get("combinacion").getAsString().split(" ")) {
                if (result == null && Integer.parseInt(n) < 10) {
                    result = row;
                    low = n;
                }
            }
            if (result != null) {
                break;
            }
        }
        assertNotNull("no latest result with a drawn number below 10", result);
        resultsList().findViewHolderForAdapterPosition(resultsAdapter().getCurrentList().indexOf(result)).itemView.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> main.findViewById(R.id.botonComprobar) != null));
        main.findViewById(R.id.botonComprobar).performClick();
        ComprobarActivity comprobar = Robolectric.buildActivity(ComprobarActivity.class,
                LoggedInApp.awaitStarted(main, ComprobarActivity.class)).setup().get();
        String n = low;
        assertTrue(LoggedInApp.idleUntil(() -> numberButton(comprobar, n) != null));
        numberButton(comprobar, n).performClick();
        assertEquals(androidx.core.content.ContextCompat.getColor(comprobar, R.color.numero_apuesta_premio_seleccionado_borde),
                numberButton(comprobar, n).getCurrentTextColor());
    }

    /** Job 16: the numbers picked on a result's check screen stay picked once the screen is recreated (the phone turned). */
    @Test
    public void numbersPickedOnTheCheckScreenStayPickedWhenItIsRecreated() throws Exception {
        Sorteo result = latestResultRow("PRIMITIVA");
        resultsList().findViewHolderForAdapterPosition(resultsAdapter().getCurrentList().indexOf(result)).itemView.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> main.findViewById(R.id.botonComprobar) != null));
        main.findViewById(R.id.botonComprobar).performClick();
        ActivityController<ComprobarActivity> screen = Robolectric.buildActivity(ComprobarActivity.class,
                LoggedInApp.awaitStarted(main, ComprobarActivity.class)).setup();
        String[] picked = java.util.Arrays.copyOf(drawJson(result.getId()).get("combinacion").getAsString().split(" "), 2);
        for (String n : picked) {
            assertTrue(LoggedInApp.idleUntil(() -> numberButton(screen.get(), n) != null));
            numberButton(screen.get(), n).performClick();
        }
        ComprobarActivity again = screen.recreate().get();
        int pickedColour = androidx.core.content.ContextCompat.getColor(again, R.color.numero_apuesta_premio_seleccionado_borde);
        for (String n : picked) {
            assertTrue("not picked after the screen was recreated: " + n, LoggedInApp.idleUntil(() -> numberButton(again, n) != null
                    && numberButton(again, n).getCurrentTextColor() == pickedColour));
        }
    }

    /**
     * A game's check screen by its descriptor (ComprobarActivityDescriptor, which no screen starts yet, so it is built
     * here) left for the home screen while its draws still load shows its bet page when the user comes back, and is not
     * closed as if the connection had failed.
     */
    @Test
    public void theDescriptorCheckScreenLeftWhileItLoadsShowsItsBetsOnReturn() throws Exception {
        Intent open = new Intent(main, ComprobarActivityDescriptor.class).putExtra("RESULTADO_INICIAL", new SorteoBaseBean(latestResultRow("EURODREAMS")));
        CountDownLatch loading = holdAppRxWork();
        ActivityController<ComprobarActivityDescriptor> screen = Robolectric.buildActivity(ComprobarActivityDescriptor.class, open).setup();
        screen.pause().stop().saveInstanceState(new android.os.Bundle());
        loading.countDown();
        assertTrue(LoggedInApp.idleUntilRxDone());
        screen.restart().start().resume();
        assertFalse("closed, told: " + ShadowToast.getTextOfLatestToast(), screen.get().isFinishing());
        assertTrue(LoggedInApp.idleUntil(() -> betPage(screen.get()) != null && betPage(screen.get()).isShown()));
    }

    /**
     * The same check screen turned (recreated) while its draws still load shows its bet page, and no connection
     * failure is told for the screen it replaced.
     */
    @Test
    public void theDescriptorCheckScreenTurnedWhileItLoadsTellsNoFailure() throws Exception {
        Intent open = new Intent(main, ComprobarActivityDescriptor.class).putExtra("RESULTADO_INICIAL", new SorteoBaseBean(latestResultRow("EURODREAMS")));
        CountDownLatch loading = holdAppRxWork();
        ActivityController<ComprobarActivityDescriptor> screen = Robolectric.buildActivity(ComprobarActivityDescriptor.class, open).setup();
        ComprobarActivityDescriptor again = screen.recreate().get();
        loading.countDown();
        assertTrue(LoggedInApp.idleUntil(() -> betPage(again) != null && betPage(again).isShown()));
        assertTrue(LoggedInApp.idleUntilRxDone());
        assertNull("told: " + ShadowToast.getTextOfLatestToast(), ShadowToast.getLatestToast());
    }

    /** Holds the app's Rx work (its one background thread) until the latch is counted down, as a slow network does. */
    private static CountDownLatch holdAppRxWork() {
        CountDownLatch hold = new CountDownLatch(1);
        RxUtils.backgroundScheduler().createWorker().schedule(() -> {
            try {
                hold.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return hold;
    }

    /** The bet page the descriptor check screen shows, or null while it shows none. */
    private static View betPage(ComprobarActivityDescriptor screen) {
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("MANUAL_COMPROBAR_TAG");
        return page == null ? null : page.getView();
    }
}
