package com.cydabex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CompartirBoletoActivity;
import com.cydabex.activities.DescriptorJugarActivity;
import com.cydabex.activities.JugarActivity;
import com.cydabex.activities.JugarLoteriaActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.PrizesListActivity;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.loteriaEspanya.EnviosInfoActivity;
import com.cydabex.loteriaEspanya.RecogidasInfoActivity;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.userContainerForm.datosUsuario.DatosUsuarioActivity;
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity;
import com.google.gson.JsonObject;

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
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import app.fragments.GamesFragment;
import app.fragments.ManualPlayFragment;
import com.cydabex.utils.customViews.ShSwitchView;
import com.cydabex.utils.wheelSelector.WheelView;

/** Job 7: bets played from the games tab (random and manual), paid from the balance. */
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
        // What a new user does before a first bet: money, terms, personal data and NIF, a verified phone.
        MainActivity main = loggedInMain(app, 20);
        // The games tab: Bonoloto's play button opens its play screen; random combination, play, confirm.
        JugarActivity play = Robolectric.buildActivity(JugarActivity.class, openGame(main, "BONOLOTO", JugarActivity.class)).setup().get();
        // titled with the game's name, not its code
        assertEquals("Bonoloto", ((TextView) play.findViewById(R.id.actionTitle)).getText().toString());
        // the numbers' drawer, open on the screen's start: its random button, tapped where it is drawn, fills a bet
        View drawer = play.findViewById(R.id.right_drawer_jugar);
        LoggedInApp.tapAsDrawn(drawer.findViewById(R.id.aleatorioButton));
        assertEquals("1", ((TextView) drawer.findViewById(R.id.textNumApuestas)).getText().toString());
        closeDrawer(play);
        // its weekly banner's switch has its words beside it, and no switch on the screen is without words
        List<View> views = new ArrayList<>(List.of(play.getWindow().getDecorView()));
        List<String> beside = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            for (int c = 0; views.get(i) instanceof ViewGroup && c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(c));
            }
            if (views.get(i) instanceof ShSwitchView && views.get(i).isShown()) {
                beside.add(texts((View) views.get(i).getParent(), TextView::isShown).replaceAll("[|\\s]+", " ").trim());
            }
        }
        assertTrue(beside.toString(), beside.contains(CydaBexApp.strings.withKey.games.play.bannerWeeklyBonoloto.title) && !beside.contains(""));
        play.findViewById(R.id.botonAleatorio).performClick();
        String priceText = confirmPlay(play);

        // The stand-in holds the ticket, and the balance paid for it.
        JsonObject ticket = onlyTicket(app);
        assertEquals("BONOLOTO", ticket.getAsJsonObject("apuesta").get("juego").getAsString());
        assertTrue(ticket.getAsJsonObject("apuesta").get("aleatoria").getAsBoolean());
        double price = ticket.get("precio").getAsDouble();
        assertTrue(price > 0);
        assertEquals("Precio de la apuesta: " + play.getEndPointConfigService().formatNumberWithCurrency(price), priceText);
        assertEquals(20 - price, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
    }

    /**
     * Job 7, "Comparte y juega gratis": a random Primitiva bet, the promotion's switch on (the price drops to nothing),
     * shared with a friend who has no account here, played: the stand-in makes the ticket at 0 €, the balance stays, and
     * the ticket's row reads as not yet accepted (its action to invite that friend) until the friend signs up. The
     * friend is chosen on the share screen, opened from the play screen's share section (shown while the promotion is
     * on), among the phone's contacts: one who has an account here is refused in the app's words.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aPlaySharedWithANewFriendIsFree() throws Exception {
        MainActivity main = loggedInMain(app, 20);
        // the phone's contacts, which the user lets the app read: Luis has an account here (his phone), Marta has none
        registerWithPhone(app, "luis@example.com", "Luis Gil", "600111222");
        Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PROPERTY_CONTACT_PERMISSION_AGREE", true).commit();

        JugarActivity play = Robolectric.buildActivity(JugarActivity.class, openGame(main, "PRIMITIVA", JugarActivity.class)).setup().get();
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.right_drawer_jugar).findViewById(R.id.aleatorioButton));
        closeDrawer(play);
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.botonAleatorio));
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.switchPromoShared));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the share section, shown while the promotion is on, opens the share screen for the promotion
        TextView shareSection = play.findViewById(R.id.sectionCompartirText);
        assertTrue("the share section is not shown with the promotion on", shareSection.isShown() && LoggedInApp.readable(shareSection));
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.sectionCompartir));
        Intent toPromoShare = LoggedInApp.awaitStarted(play, CompartirBoletoActivity.class);
        assertTrue(toPromoShare.getBooleanExtra("SHARED_PROMO_ACTIVA", false));
        CompartirBoletoActivity promoShare = Robolectric.buildActivity(CompartirBoletoActivity.class, toPromoShare).setup().get();
        // past its first-time info, it reads the contacts
        Intent info = shadowOf(promoShare).getNextStartedActivityForResult().intent;
        shadowOf(promoShare).receiveResult(info, android.app.Activity.RESULT_OK, null);
        assertTrue(LoggedInApp.idleUntil(() -> contactRow(promoShare, "Marta Ruiz") != null && contactRow(promoShare, "Luis Gil") != null));
        // Luis, who has an account, is refused; Marta is chosen
        LoggedInApp.tapAsDrawn(contactRow(promoShare, "Luis Gil"));
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView::isShown)
                .contains(CydaBexApp.strings.withKey.games.play.bannerShareFree.dialogs.onlyNewUsersContent));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LoggedInApp.tapAsDrawn(contactRow(promoShare, "Marta Ruiz"));
        comeBackShared(play, toPromoShare, promoShare);
        // the play screen names the friend in its share section, and plays for nothing
        assertTrue(shareSection.getText().toString(), shareSection.isShown() && shareSection.getText().toString().contains("Marta Ruiz")
                && LoggedInApp.readable(shareSection));
        assertTrue(confirmPlay(play, true).endsWith(play.getEndPointConfigService().formatNumberWithCurrency(0.0)));
        JsonObject ticket = onlyTicket(app);
        assertEquals("34600222333", ticket.getAsJsonArray("comparticiones").get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals(0, ticket.get("precio").getAsDouble(), 0.001);
        assertEquals("PRERESERVE", ticket.getAsJsonObject("apuesta").get("asignacion").getAsString());
        assertEquals(20, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);

        // the Boletos tab: the ticket's row, opened, offers to invite the friend (Boleto.isPromoShareNotAccepted)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        boolean[] refreshed = {false};
        main.refreshBoletos(() -> refreshed[0] = true);
        main.findViewById(R.id.boletosTab).performClick();
        RecyclerView list = main.findViewById(R.id.listBoletos);
        View window = main.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        // Robolectric draws no frames: drawn here, the tabs' slide to Boletos moves on as on a device
        assertTrue(LoggedInApp.idleUntil(() -> {
            window.draw(frame);
            if (list.getChildCount() > 0) {
                list.getChildAt(0).getLocationOnScreen(at);
            }
            return refreshed[0] && list.getChildCount() > 0 && at[0] >= 0 && at[0] < window.getWidth();
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(list.getChildAt(0).findViewById(R.id.botonExpansion));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the row does not read as not yet accepted", list.getChildAt(0).findViewById(R.id.shareWhatsappText).isShown());
    }

    /**
     * The share screen's button, then the share's options and their last step, each tapped where drawn and each
     * answering the screen that opened it, as the framework hands results back, down to the play screen.
     */
    private static void comeBackShared(android.app.Activity play, Intent toShare, CompartirBoletoActivity share) throws Exception {
        LoggedInApp.tapAsDrawn(share.findViewById(R.id.share_button));
        Intent toOptions = shadowOf(share).getNextStartedActivityForResult().intent;
        android.app.Activity options = Robolectric.buildActivity(com.cydabex.pelnoDor.CompartirBoletoOptionsStartActivity.class, toOptions).setup().get();
        LoggedInApp.tapAsDrawn(options.findViewById(R.id.share_button));
        Intent toLast = shadowOf(options).getNextStartedActivityForResult().intent;
        android.app.Activity last = Robolectric.buildActivity(com.cydabex.pelnoDor.CompartirBoletoOptionsFinishActivity.class, toLast).setup().get();
        LoggedInApp.tapAsDrawn(last.findViewById(R.id.share_button));
        assertTrue(last.isFinishing());
        shadowOf(options).receiveResult(toLast, shadowOf(last).getResultCode(), shadowOf(last).getResultIntent());
        assertTrue(options.isFinishing());
        shadowOf(share).receiveResult(toOptions, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertTrue(share.isFinishing());
        shadowOf(play).receiveResult(toShare, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The phone's contacts: Luis Gil and Marta Ruiz. */
    public static class PhoneContacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    android.provider.ContactsContract.CommonDataKinds.Phone.DATA4, android.provider.ContactsContract.CommonDataKinds.Phone.DATA1});
            c.addRow(new Object[]{"Luis Gil", "34600111222", "600 111 222"});
            c.addRow(new Object[]{"Marta Ruiz", "34600222333", "600 222 333"});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The row of the share screen's contacts that names name, or null while it shows none. */
    private static View contactRow(CompartirBoletoActivity share, String name) {
        List<View> views = new ArrayList<>(List.of(share.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            for (int c = 0; views.get(i) instanceof ViewGroup && c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(c));
            }
            TextView shown = views.get(i).getParent() instanceof RecyclerView ? views.get(i).findViewById(R.id.textNombreAmigo) : null;
            if (shown != null && views.get(i).isShown() && name.contentEquals(shown.getText())) {
                return views.get(i);
            }
        }
        return null;
    }

    /** Another account on the stand-in, signed up there, with the given phone as its own. */
    private static void registerWithPhone(LoggedInApp app, String mail, String name, String phone) throws Exception {
        String auth = "Basic " + java.util.Base64.getEncoder().encodeToString((mail + ":secreto1").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String[][] calls = {{"registration", "{\"name\":\"" + name + "\",\"mail\":\"" + mail + "\",\"password\":\"secreto1\"}"},
                {"users/inicioVerificarNumero?telefono=" + phone, null}};
        for (String[] call : calls) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(app.server().baseUrl() + "/exampleweb/rest/" + call[0]).openConnection();
            c.setRequestMethod("POST");
            if (call[1] == null) {
                c.setRequestProperty("Authorization", auth);
            }
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write((call[1] == null ? "" : call[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            assertTrue(call[0] + " refused", c.getResponseCode() < 400);
        }
    }

    /**
     * Job 7, Bonoloto's least bets (its descriptor's numMinBets), two as its drawer tells: one bet filled in the drawer,
     * the play is refused in the app's words and nothing is bought; a second bet filled on the drawer's next page, it
     * is bought for both. The play button's words read (4.5:1) on the black of the refused play and on the play
     * background of the valid one.
     */
    @Test
    public void aOneBetBonolotoIsRefusedAndATwoBetOneBought() throws Exception {
        MainActivity main = loggedInMain(app, 20);
        JugarActivity play = Robolectric.buildActivity(JugarActivity.class, openGame(main, "BONOLOTO", JugarActivity.class)).setup().get();
        View drawer = play.findViewById(R.id.right_drawer_jugar);
        LoggedInApp.tapAsDrawn(drawer.findViewById(R.id.aleatorioButton));
        closeDrawer(play);
        // refused, the play button is painted black: its words read on it
        TextView jugar = play.findViewById(R.id.jugar_button);
        assertTrue("the refused play button can't be read", ColorUtils.calculateContrast(jugar.getCurrentTextColor(), LoggedInApp.behind(jugar)) >= 4.5);
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.jugar_button));
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        String refusal = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView::isShown);
        assertTrue(refusal, refusal.contains(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.games.play.warningMinBids,
                java.util.Collections.singletonMap("n", "2"))));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk));
        assertEquals(0, app.call("GET", "/x/rest/users/boletos/me").getAsJsonObject().getAsJsonArray("boletos").size());

        play.findViewById(R.id.botonManual).performClick();
        // Robolectric draws no frames: drawn here, as on a device, they move the drawer's slide on till it ends
        View window = play.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        DrawerLayout slide = play.findViewById(R.id.drawer_layout_jugar);
        assertTrue(LoggedInApp.idleUntil(() -> { window.draw(frame); return slide.isDrawerOpen(GravityCompat.END); }));
        LoggedInApp.tapAsDrawn(drawer.findViewById(R.id.imagenApuestaJuegoNext));
        LoggedInApp.tapAsDrawn(drawer.findViewById(R.id.aleatorioButton));
        assertEquals("2", ((TextView) drawer.findViewById(R.id.textNumApuestas)).getText().toString());
        closeDrawer(play);
        // valid, it is painted with the play background: its words read on it too
        assertTrue("the play button can't be read", ColorUtils.calculateContrast(jugar.getCurrentTextColor(), LoggedInApp.behind(jugar)) >= 4.5);
        confirmPlay(play);
        assertEquals(1.0, onlyTicket(app).get("precio").getAsDouble(), 0.001);
    }

    /**
     * Jobs 7 and 45: a new user with money plays Bonoloto; the play asks in its own words for what it lacks: the
     * personal data (its OK opens their screen); the play left and the data given, played anew, a verified phone (its
     * OK opens the phone's verification).
     */
    @Test
    public void aPlayAsksInItsOwnWordsForTheDataAndThePhoneItLacks() throws Exception {
        app.call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        LoggedInApp.userService().acceptTerms();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        ActivityController<JugarActivity> play = Robolectric.buildActivity(JugarActivity.class, openGame(main, "BONOLOTO", JugarActivity.class)).setup();
        String prompt = shownPrompt(play.get());
        assertTrue(prompt, prompt.contains(CydaBexApp.strings.withKey.userProfile.checkUserData.fillYourData));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk));
        assertNotNull(LoggedInApp.awaitStarted(play.get(), DatosUsuarioActivity.class));
        play.pause().stop().destroy();

        LoggedInApp.giveData(main);
        boolean[] refreshed = {false};
        main.refresh(() -> refreshed[0] = true);
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0]));
        JugarActivity again = Robolectric.buildActivity(JugarActivity.class, openGame(main, "BONOLOTO", JugarActivity.class)).setup().get();
        prompt = shownPrompt(again);
        assertTrue(prompt, prompt.contains(CydaBexApp.strings.withKey.games.play.warningPhone.description));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk));
        assertNotNull(LoggedInApp.awaitStarted(again, VerificarTelefonoActivity.class));
    }

    /** A random bet on a play screen, its play button tapped; the texts of the prompt it shows. */
    private static String shownPrompt(android.app.Activity play) throws Exception {
        play.findViewById(R.id.botonAleatorio).performClick();
        int before = ShadowDialog.getShownDialogs().size();
        play.findViewById(R.id.jugar_button).performClick();
        assertTrue(shownDialogTexts(), LoggedInApp.idleUntil(() -> ShadowDialog.getShownDialogs().size() > before
                && ShadowDialog.getLatestDialog().isShowing()));
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView::isShown);
    }

    /**
     * Job 7 with a subscription by jackpot: on Primitiva's play screen, a random bet, the subscription switched on and
     * "Según el bote" chosen; its selector, at the game's jackpot, raised one step with its plus. The play bought holds
     * the subscription at that jackpot.
     */
    @Test
    public void aJackpotSubscriptionIsChosenAndBoughtFromThePlayScreen() throws Exception {
        JugarActivity play = subscribedPrimitivaPlay();
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.container_button_jackpot));
        View jackpot = play.findViewById(R.id.selector_of_jackpot);
        assertEquals("3 M", ((TextView) jackpot.findViewById(R.id.textViewAmount)).getText().toString());
        tap(jackpot.findViewById(R.id.buttonPlus));
        assertEquals("4 M", ((TextView) jackpot.findViewById(R.id.textViewAmount)).getText().toString());
        confirmPlay(play);

        JsonObject abono = onlyTicket(app).getAsJsonObject("abono");
        assertNotNull(abono);
        assertEquals(4000000, abono.get("abonoMinJackpotAmount").getAsDouble(), 0.001);
    }

    /**
     * Job 7 with a subscription by days: on Primitiva's play screen the subscription switched on chooses its draw days
     * (Lun, Jue, Sáb); Jue, tapped where it is drawn, is left out. The play bought is subscribed on the other two.
     */
    @Test
    public void aSubscriptionByDaysIsBoughtOnTheDaysLeftChosen() throws Exception {
        JugarActivity play = subscribedPrimitivaPlay();
        TextView thursday = play.findViewById(R.id.tv_thursday);
        assertEquals("Jue", thursday.getText().toString());
        LoggedInApp.tapAsDrawn(thursday);
        assertTrue(LoggedInApp.readable(thursday));
        confirmPlay(play);

        List<String> days = new ArrayList<>();
        onlyTicket(app).getAsJsonObject("abono").getAsJsonArray("abonoDays").forEach(d -> days.add(d.getAsJsonObject().get("day").getAsString()));
        assertEquals(List.of("Mon", "Sat"), days);
    }

    /** Primitiva's play screen from the games tab: the numbers' drawer, open on the screen's start, closed; a random bet; the subscription (its days hidden till then) switched on. */
    private JugarActivity subscribedPrimitivaPlay() throws Exception {
        MainActivity main = loggedInMain(app, 20);
        JugarActivity play = Robolectric.buildActivity(JugarActivity.class, openGame(main, "PRIMITIVA", JugarActivity.class)).setup().get();
        closeDrawer(play);
        play.findViewById(R.id.botonAleatorio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a plain play shows the subscription's days", play.findViewById(R.id.selector_days).isShown());
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.sectionAbono).findViewById(R.id.botonSelector));
        return play;
    }

    /**
     * Job 7, manual: a game's manual drawer, its numbers (and its extra numbers) tapped, the drawer closed with its
     * OK; each play is charged and its ticket holds those numbers: Primitiva; Euromillones with its two stars;
     * El Gordo, whose drawer, the numbers tapped, asks for the key number by its name (EuroDreams is played from its
     * generic descriptor: euroDreamsIsPlayedFromItsDescriptorAndItsPrizesListOpens). Primitiva's numbers are tapped in
     * the drawer its screen opens with, the others' in the one "Elegir números" opens. No EventBus subscriber may throw
     * on the way.
     */
    @Test
    public void manualBetsArePlayedWithTheTappedNumbers() throws Exception {
        List<Throwable> thrown = busFailures();
        MainActivity main = loggedInMain(app, 20);
        double paid = playManual(main, "PRIMITIVA", true, "03 11 19 27 35 43", "", null);
        paid += playManual(main, "EUROMILLONES", false, "03 11 19 27 35", "2 12", null);
        paid += playManual(main, "GORDO_PRIMITIVA", false, "03 11 19 27 35", "7", "número clave");
        assertEquals(20 - paid, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * game's play screen from the games tab, its manual drawer (the one it opens with if startDrawer), the numbers and
     * then the extras tapped (once the numbers are in, the drawer's help names the extras asked for: helpNames, unless
     * null), the drawer closed with the toolbar's OK (the back arrow then in its place), played with its play button,
     * read and tapped where it is drawn; the ticket of game the stand-in holds has those numbers. Its
     * price.
     */
    private double playManual(MainActivity main, String game, boolean startDrawer, String numbers, String extras, String helpNames) throws Exception {
        ActivityController<JugarActivity> screen = Robolectric.buildActivity(JugarActivity.class, openGame(main, game, JugarActivity.class)).setup();
        JugarActivity play = screen.get();
        if (!startDrawer) {
            play.findViewById(R.id.botonManual).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapNumbers(play, false, numbers);
        assertTrue(shownHelp(play), helpNames == null || shownHelp(play).contains(helpNames));
        // the extras tapped where they are drawn (Euromillones' last star, 12, scrolled to at the drawer's foot)
        for (String n : extras.isEmpty() ? new String[0] : extras.split(" ")) {
            LoggedInApp.tapAsDrawn(numberButton(play, true, n));
        }
        // the toolbar's OK, read above the drawer and tapped where it is drawn, closes the drawer
        TextView ok = play.findViewById(R.id.actionBarOKButton);
        assertTrue(LoggedInApp.readable(ok));
        LoggedInApp.tapAsDrawn(ok);
        int[] okAt = new int[2], drawerAt = new int[2];
        ok.getLocationInWindow(okAt);
        play.findViewById(R.id.right_drawer_jugar).getLocationInWindow(drawerAt);
        assertTrue("the OK lies under the drawer", okAt[1] + ok.getHeight() <= drawerAt[1]);
        // Robolectric draws no frames: drawn here, as on a device, they move the drawer's slide on till it ends
        View window = play.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        DrawerLayout drawer = play.findViewById(R.id.drawer_layout_jugar);
        assertTrue(LoggedInApp.idleUntil(() -> { window.draw(frame); return !drawer.isDrawerOpen(GravityCompat.END); }));
        // closed, the toolbar leads back again: no OK, which with the drawer closed would leave the screen, bet and all
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the back arrow, the drawer closed", play.findViewById(R.id.actionBarBackButton).isShown());
        assertFalse("the OK, the drawer closed", ok.isShown());
        TextView jugar = play.findViewById(R.id.jugar_button);
        assertTrue("play button: " + jugar.getText(), jugar.length() > 0 && LoggedInApp.readable(jugar));
        confirmPlay(play, true);

        JsonObject[] ticket = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            for (var b : app.call("GET", "/x/rest/users/boletos/me").getAsJsonObject().getAsJsonArray("boletos")) {
                ticket[0] = game.equals(b.getAsJsonObject().getAsJsonObject("apuesta").get("juego").getAsString()) ? b.getAsJsonObject() : ticket[0];
            }
            return ticket[0] != null;
        }));
        JsonObject bet = ticket[0].getAsJsonObject("apuesta");
        assertFalse(bet.get("aleatoria").getAsBoolean());
        StringBuilder stars = new StringBuilder();
        for (String n : extras.isEmpty() ? new String[0] : extras.split(" ")) {
            stars.append(stars.length() == 0 ? " + " : " ").append(String.format("%02d", Integer.parseInt(n)));
        }
        assertEquals(numbers + stars, bet.get("combinacion").getAsString());
        // played, the screen ends (it goes back to the main screen), as it does on a device
        screen.pause().stop().destroy();
        return ticket[0].get("precio").getAsDouble();
    }

    /** The shown number buttons (or extras buttons) of a manual drawer that read the numbers (space-separated), tapped. */
    private static void tapNumbers(android.app.Activity play, boolean extras, String numbers) throws Exception {
        for (String n : numbers.isEmpty() ? new String[0] : numbers.split(" ")) {
            assertTrue(LoggedInApp.idleUntil(() -> numberButton(play, extras, n) != null));
            numberButton(play, extras, n).performClick();
        }
    }

    /** The help texts the shown bet pages of a manual drawer show. */
    private static String shownHelp(android.app.Activity play) {
        return texts(play.getWindow().getDecorView(), v -> v.getId() == R.id.textAyuda && v.isShown());
    }

    /**
     * Job 8: Lotería Nacional's manual drawer, a number searched with the number filter's wheels (the stand-in finds
     * it), a décimo of it added to the play with its plus; the rows' décimo picture comes from the stand-in. Played,
     * the stand-in holds the ticket of that décimo and the balance paid for it.
     */
    @Test
    public void loteriaDecimoSearchedByNumberIsAddedToThePlay() throws Exception {
        List<Throwable> thrown = busFailures();
        MainActivity main = loggedInMain(app, 20);
        JugarLoteriaActivity play = openLoteria(main);
        // the drawer it opens with is a manual play's, also once the service buttons are bound
        assertEquals(JugarLoteriaActivity.BetMode.MANUAL, play.getTipoCompra());
        play.findViewById(R.id.botonManual).performClick();
        // the drawer's new fragment takes the place of any earlier one on the main thread's next pass
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoggedInApp.idleUntil(() -> decimoPlus(play, null) != null));
        // the number filter's five wheels, turned to 1 2 3 4 5 (a wheel settles on the digit in its middle)
        play.findViewById(R.id.filter_numero).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the filters not chosen, on their dark chips, still read
        TextView admin = play.findViewById(R.id.filter_admin_text);
        assertTrue("the filter not chosen can't be read", admin.isShown() && ColorUtils.calculateContrast(admin.getCurrentTextColor(), LoggedInApp.behind(admin)) >= 4.5);
        int[] wheels = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = play.findViewById(wheels[i]);
            wheel.setSelection(i + 2); // entries: "_", then 0-9
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AbsListView.OnScrollListener settle = ReflectionHelpers.getField(wheel, "mOnScrollListener");
            settle.onScrollStateChanged(wheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        View[] plus = {null};
        assertTrue(LoggedInApp.idleUntil(() -> (plus[0] = decimoPlus(play, "12345")) != null));
        // the drawer's phrase, the search answered, counts the décimos found of the draw's stock
        TextView phrase = ((ManualPlayFragment) play.getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER_JUGAR")).getFiltersView().getTextPhrase();
        LoggedInApp.idleUntil(() -> phrase.getText().toString().startsWith("10 de "));
        assertEquals("10 de 1000000 disponibles", phrase.getText().toString());
        tap(plus[0]);
        assertEquals(1, play.getJugadaLoteria().getNumApuestas());
        assertEquals("12345", play.getJugadaLoteria().getDecimos().get(0).getNumero());
        // the décimo's picture the rows show, from the stand-in
        ManualPlayFragment drawer = (ManualPlayFragment) play.getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER_JUGAR");
        assertEquals("image/png", new URL(drawer.filterViewModel.getLoteriaImageUrl()).openConnection().getContentType());
        // the drawer's bar names its amount once, under it
        ArrayList<View> priceWords = new ArrayList<>();
        drawer.getView().findViewById(R.id.precioBoleto).findViewsWithText(priceWords, CydaBexApp.strings.withKey.games.play.price, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, priceWords.size());
        // played: the stand-in holds the ticket of décimo 12345, and the balance paid for it
        closeDrawer(play);
        // the drawer, closed, has handed its décimo to the screen's count
        assertEquals(1, play.getNumApuestas());
        confirmPlay(play);
        JsonObject ticket = onlyTicket(app);
        assertFalse(ticket.getAsJsonObject("apuesta").get("aleatoria").getAsBoolean());
        assertEquals("12345", ticket.getAsJsonObject("apuesta").get("combinacion").getAsString());
        assertEquals(20 - ticket.get("precio").getAsDouble(), app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * Job 8's drawer: a second page of décimos loaded (the list's loading row), the drawer coming back on top
     * (BaseGameActivity's reloadFilters) lists the search's first décimos again, not those after the count loaded.
     */
    @Test
    public void loteriaDrawerReloadedAfterASecondPageListsTheFirstDecimos() throws Exception {
        MainActivity main = loggedInMain(app, 20);
        JugarLoteriaActivity play = openLoteria(main);
        play.findViewById(R.id.botonManual).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoggedInApp.idleUntil(() -> decimoPlus(play, null) != null));
        ManualPlayFragment drawer = (ManualPlayFragment) play.getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER_JUGAR");
        int page = drawer.seekerViewModel.getCount();
        String first = drawer.seekerViewModel.decimoAt(0).getNumero();
        // the loading row after the page asks for the next one
        drawer.getListView().getAdapter().getView(page, null, drawer.getListView());
        assertTrue(LoggedInApp.idleUntil(() -> drawer.seekerViewModel.getCount() == 2 * page));
        drawer.reloadFilters();
        assertTrue(LoggedInApp.idleUntil(() -> !drawer.seekerViewModel.getLoading().getValue() && drawer.seekerViewModel.getCount() == page));
        assertEquals(first, drawer.seekerViewModel.decimoAt(0).getNumero());
    }

    /**
     * Job 20's services: Lotería's send-home and pickup buttons are offered for the draw; each, chosen, opens its
     * explanation (the send-home one priced from the stand-in's shipping prices).
     */
    @Test
    public void sendHomeAndPickupServicesOpenTheirExplanations() throws Exception {
        List<Throwable> thrown = busFailures();
        MainActivity main = loggedInMain(app, 20);
        JugarLoteriaActivity play = openLoteria(main);
        play.findViewById(R.id.envio_button).performClick();
        assertNotNull(LoggedInApp.awaitStarted(play, EnviosInfoActivity.class));
        play.findViewById(R.id.recogida_button).performClick();
        assertNotNull(LoggedInApp.awaitStarted(play, RecogidasInfoActivity.class));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /** Job 8, random: Lotería's random play names no décimo; the stand-in draws it from the stock and charges it. */
    @Test
    public void randomDecimoIsDrawnFromTheStockAndPaid() throws Exception {
        MainActivity main = loggedInMain(app, 20);
        JugarLoteriaActivity play = openLoteria(main);
        play.findViewById(R.id.botonAleatorio).performClick();
        confirmPlay(play);

        JsonObject ticket = onlyTicket(app);
        assertTrue(ticket.getAsJsonObject("apuesta").get("aleatoria").getAsBoolean());
        assertTrue(ticket.getAsJsonObject("apuesta").get("combinacion").getAsString().matches("\\d{5}"));
        assertEquals(20 - ticket.get("precio").getAsDouble(), app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
    }

    /**
     * Job 7 for a game the app plays from its generic descriptor: EuroDreams opens the descriptor play screen from the
     * games tab; its draw's prize rows open the prizes list; a bet of the numbers tapped where its manual drawer draws
     * them, which the drawer counts as one play, is played, charged and held as a ticket, which the tickets tab lists.
     */
    @Test
    public void euroDreamsIsPlayedFromItsDescriptorAndItsPrizesListOpens() throws Exception {
        List<Throwable> thrown = busFailures();
        MainActivity main = loggedInMain(app, 20);
        DescriptorJugarActivity play = Robolectric.buildActivity(DescriptorJugarActivity.class,
                openGame(main, "EURODREAMS", DescriptorJugarActivity.class)).setup().get();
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
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.botonManual));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric draws no frames, so the drawer's slide does not end by itself: it ends here, as on a device
        ((DrawerLayout) play.findViewById(R.id.drawer_layout_jugar)).openDrawer(GravityCompat.END, false);
        shadowOf(Looper.getMainLooper()).idle();
        // the numbers, then the dream number, tapped where the drawer's grid draws them (scrolled to)
        assertTrue(LoggedInApp.idleUntil(() -> numberButton(play, false, "3") != null));
        for (String n : "3 11 19 27 35 40".split(" ")) {
            LoggedInApp.tapAsDrawn(numberButton(play, false, n));
        }
        assertTrue(shownHelp(play), shownHelp(play).contains("sueño"));
        LoggedInApp.tapAsDrawn(numberButton(play, true, "4"));
        // the drawer counts the bet the numbers make: one play
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView count = play.findViewById(R.id.right_drawer_jugar).findViewById(R.id.textNumApuestas);
        assertEquals("1", count.getText().toString());
        closeDrawer(play);
        String priceText = confirmPlay(play);

        // played: the stand-in holds its ticket with those numbers, and the balance paid for it
        JsonObject ticket = onlyTicket(app);
        JsonObject bet = ticket.getAsJsonObject("apuesta");
        assertEquals("EURODREAMS", bet.get("juego").getAsString());
        assertFalse(bet.get("aleatoria").getAsBoolean());
        assertEquals("03 11 19 27 35 40 + 04", bet.get("combinacion").getAsString());
        double price = ticket.get("precio").getAsDouble();
        assertEquals(draw.get("precio").getAsDouble(), price, 0.001);
        assertEquals("Precio de la apuesta: " + play.getEndPointConfigService().formatNumberWithCurrency(price), priceText);
        assertEquals(20 - price, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);

        // the tickets tab lists it
        main.refreshBoletos();
        main.findViewById(R.id.boletosTab).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> main.findViewById(R.id.listBoletos) != null
                && ((RecyclerView) main.findViewById(R.id.listBoletos)).getChildCount() > 0));
        RecyclerView tickets = main.findViewById(R.id.listBoletos);
        String row = texts(tickets.getChildAt(0), v -> true);
        assertTrue(row, row.contains("EuroDreams") && row.contains("03 11 19 27 35 40"));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * Job 7: a descriptor game's manual drawer, its bet made whole, shows its hint to finish ("Cuando termines, toca
     * aquí para jugar") from its anchor (tooltipOk) with the drawer's width to wrap in, not down the screen's edge a
     * letter a line.
     */
    @Test
    public void theDrawersHintToFinishHasRoomToBeRead() throws Exception {
        MainActivity main = loggedInMain(app, 20);
        DescriptorJugarActivity play = Robolectric.buildActivity(DescriptorJugarActivity.class,
                openGame(main, "EURODREAMS", DescriptorJugarActivity.class)).setup().get();
        play.findViewById(R.id.botonManual).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((DrawerLayout) play.findViewById(R.id.drawer_layout_jugar)).openDrawer(GravityCompat.END, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapNumbers(play, false, "3 11 19 27 35 40");
        tapNumbers(play, true, "4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String hint = CydaBexApp.strings.withKey.games.play.manualScreen.helpFinishPlay;
        ArrayList<View> shown = new ArrayList<>();
        play.findViewById(R.id.containerTooltip).findViewsWithText(shown, hint, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no hint to finish", !shown.isEmpty() && shown.get(0).isShown());
        // its words wrap within the room from their left edge (the anchor's) to the screen's right edge
        int[] at = new int[2];
        shown.get(0).getLocationInWindow(at);
        int screen = play.getWindow().getDecorView().getWidth();
        assertTrue("the hint has " + (screen - at[0]) + " px of the screen's " + screen, screen - at[0] >= screen / 2);
        // the hint to add more bets, shown 400 ms after it under the next bet's arrow, stands below it, clear of it
        ArrayList<View> more = new ArrayList<>();
        play.findViewById(R.id.containerTooltip).findViewsWithText(more,
                CydaBexApp.strings.withKey.games.play.manualScreen.helpMoreBetsOptional, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no hint to add more bets", !more.isEmpty() && more.get(0).isShown());
        Rect finish = drawnAt(shown.get(0)), addMore = drawnAt(more.get(0));
        assertFalse("the hint to finish " + finish + " lies under the hint to add more bets " + addMore,
                finish.top >= addMore.top || Rect.intersects(finish, addMore));
    }

    /** Where the tooltip holding words is drawn in its window. */
    private static Rect drawnAt(View words) {
        View tooltip = words;
        while (tooltip.getParent() != words.getRootView().findViewById(R.id.containerTooltip)) {
            tooltip = (View) tooltip.getParent();
        }
        int[] at = new int[2];
        tooltip.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + tooltip.getWidth(), at[1] + tooltip.getHeight());
    }

    /** The plus of the décimo row of number (any number if null) in the play screen's drawer, or null. */
    static View decimoPlus(JugarLoteriaActivity play, String number) {
        ManualPlayFragment drawer = (ManualPlayFragment) play.getSupportFragmentManager().findFragmentByTag("RIGHT_DRAWER_JUGAR");
        ListView list = drawer == null || drawer.getView() == null ? null : drawer.getListView();
        if (list == null) {
            return null;
        }
        for (int i = 0; i < drawer.seekerViewModel.getDecimos().getValue().size(); i++) {
            DecimoInfo decimo = drawer.seekerViewModel.decimoAt(i);
            if (decimo != null && (number == null || number.equals(decimo.getNumero()))) {
                // the row the list shows, or (the list, under the filters and the cart on the test's small screen,
                // gets no height to lay rows out in) the row its adapter makes for that place
                View row = i - list.getFirstVisiblePosition() < list.getChildCount() && i >= list.getFirstVisiblePosition()
                        ? list.getChildAt(i - list.getFirstVisiblePosition()) : list.getAdapter().getView(i, null, list);
                return row.findViewById(R.id.buttonPlus);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------ helpers

    /** The main screen after sign-up, the user ready to play with euros in the balance. */
    static MainActivity loggedInMain(LoggedInApp app, int euros) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        app.readyToPlay(main, euros);
        return main;
    }

    /** Lotería Nacional's play screen, opened from the games tab. */
    static JugarLoteriaActivity openLoteria(MainActivity main) throws Exception {
        JugarLoteriaActivity play = Robolectric.buildActivity(JugarLoteriaActivity.class, openGame(main, "LOTERIA_NACIONAL", JugarLoteriaActivity.class)).setup().get();
        // as a user, once the draw's décimos have loaded (their end sets the play section up anew) and the service
        // buttons are bound (after the user's address, a separate load, has answered: a tap before does nothing)
        assertTrue(LoggedInApp.idleUntil(() -> play.findViewById(R.id.progressSorteo).getVisibility() == View.GONE
                && play.buttonsIdlingResource.isIdleNow()));
        return play;
    }

    /** The games tab's play button of game, tapped; the Intent of the play screen it opens. */
    public static Intent openGame(MainActivity main, String game, Class<? extends android.app.Activity> screen) throws Exception {
        // the main screen is in front again once an earlier play screen has ended, and goes behind (paused) the one it
        // opens: a play's confirmation is for the screen in front alone, as on a device
        android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        if (!main.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            device.callActivityOnResume(main);
        }
        ListView list = gamesList(main);
        ListAdapter rows = list.getAdapter();
        int row = -1;
        for (int i = 0; i < rows.getCount() && row < 0; i++) {
            if (game.equals(((ProximoSorteo) rows.getItem(i)).getJuego())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        list.setSelection(row);
        // (the play button ignores taps within 600 ms of the clock's start, which a device's uptime is long past)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.textJugar).performClick();
        Intent open = LoggedInApp.awaitStarted(main, screen);
        assertNotNull(open);
        device.callActivityOnPause(main);
        return open;
    }

    /** A finger's tap (down, then up) at the middle of view: the amount selectors' buttons act on touches. */
    static void tap(View view) {
        LoggedInApp.touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The toolbar's OK of a play screen, which closes its drawer of numbers or décimos. */
    static void closeDrawer(android.app.Activity play) {
        play.findViewById(R.id.actionBarOKButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DrawerLayout drawer = play.findViewById(R.id.drawer_layout_jugar);
        // Robolectric draws no frames, so the slide the OK starts does not end by itself: it ends here, as on a device
        if (drawer.isDrawerVisible(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END, false);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The play button of a play screen, then the OK of the play confirmation it shows (the dialog with the price).
     * Every message dialog holds an OK too (custom_dialog: the minimum-bets warning, no balance, user data missing, the
     * security check's error): a wait for any dialog with an OK takes such a warning for the confirmation.
     */
    public static String confirmPlay(android.app.Activity play) throws Exception {
        return confirmPlay(play, false);
    }

    /** confirmPlay, the play button tapped where it is drawn if asDrawn. */
    public static String confirmPlay(android.app.Activity play, boolean asDrawn) throws Exception {
        int before = ShadowDialog.getShownDialogs().size();
        if (asDrawn) {
            LoggedInApp.tapAsDrawn(play.findViewById(R.id.jugar_button));
        } else {
            play.findViewById(R.id.jugar_button).performClick();
        }
        Dialog[] confirm = {null};
        boolean shown = LoggedInApp.idleUntil(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (Dialog d : dialogs.subList(before, dialogs.size())) {
                confirm[0] = d.isShowing() && d.findViewById(R.id.textViewPrecio) != null ? d : confirm[0];
            }
            return confirm[0] != null;
        });
        assertTrue("no play confirmation; dialogs shown:" + shownDialogTexts(), shown);
        // The confirmation names the bet's price (the strings asset's placeholder, filled).
        String priceText = ((TextView) confirm[0].findViewById(R.id.textViewPrecio)).getText().toString();
        confirm[0].findViewById(R.id.BtnOk).performClick();
        return priceText;
    }

    /** The texts of the dialogs shown so far in this test, in order. */
    private static String shownDialogTexts() {
        StringBuilder texts = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            texts.append("\n ").append(d.getClass().getSimpleName()).append(d.isShowing() ? " (showing):" : ":")
                    .append(texts(d.getWindow().getDecorView(), v -> v.length() > 0));
        }
        return texts.toString();
    }

    /** The texts of the text views under root that pass which, each after " | ". */
    private static String texts(View root, java.util.function.Predicate<TextView> which) {
        StringBuilder texts = new StringBuilder();
        ArrayList<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof android.view.ViewGroup) {
                for (int c = 0; c < ((android.view.ViewGroup) v).getChildCount(); c++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(c));
                }
            } else if (v instanceof TextView && which.test((TextView) v)) {
                texts.append(" | ").append(((TextView) v).getText());
            }
        }
        return texts.toString();
    }

    /** The user's one ticket on the stand-in, once there is one. */
    static JsonObject onlyTicket(LoggedInApp app) throws Exception {
        JsonObject[] ticket = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            var boletos = app.call("GET", "/x/rest/users/boletos/me").getAsJsonObject().getAsJsonArray("boletos");
            ticket[0] = boletos.size() == 1 ? boletos.get(0).getAsJsonObject() : null;
            return ticket[0] != null;
        }));
        return ticket[0];
    }

    /** What EventBus subscribers throw from now on (on a device, each would end the app). */
    public static List<Throwable> busFailures() {
        BusFailures failures = new BusFailures();
        EventBus.getDefault().register(failures);
        return failures.thrown;
    }

    /** Collects the failures of the default EventBus's subscribers. */
    public static final class BusFailures {
        final List<Throwable> thrown = new ArrayList<>();

        public void onEvent(SubscriberExceptionEvent e) {
            thrown.add(e.throwable);
        }
    }

    /** The shown number button of a manual bet page that reads n, in its numbers' columns, or else in its extras'. */
    static TextView numberButton(android.app.Activity screen, boolean extra, String n) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, n, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            View column = v;
            while (column != null && column.getId() != R.id.contentNumeros && column.getId() != R.id.contentEstrellas) {
                column = column.getParent() instanceof View ? (View) column.getParent() : null;
            }
            if (v.getId() == R.id.numero && v.isShown() && n.contentEquals(((TextView) v).getText())
                    && column != null && (column.getId() == R.id.contentEstrellas) == extra) {
                return (TextView) v;
            }
        }
        return null;
    }

    public static ListView gamesList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GamesFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listBotes);
            }
        }
        throw new AssertionError("no games tab");
    }
}
