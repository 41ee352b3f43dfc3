package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.DescriptorJugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.changeUserSelectedStateOfUSA.ChangeUserSelectedStateOfUSAActivity;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.RatingsBean;
import com.cydabex.play.PlayBetTest;
import com.cydabex.settings.SettingsActivity;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsAdapter;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * Job 40: in the stand-in's USA market, the state a user plays from, changed from the notification
 * settings of a category, is the user's state on the stand-in, and the settings screen names it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UsaStateTest extends MoneyJobs {

    @Test
    public void stateChosenFromTheSettingsIsTheUsersState() throws Exception {
        call("POST", "/__test__/market/US", false);
        userInState("CO");
        MainActivity main = mainScreen().get();
        SettingsActivity settings = fromMenu(main, CydaBexApp.strings.withKey.menu.items.notifications, SettingsActivity.class);
        tap(withText(settings.findViewById(R.id.fragmentContent), "Mis boletos"));
        View title = withText(settings.findViewById(R.id.fragmentContent), "Colorado");
        assertTrue("the category's state not shown", title != null && title.getId() == R.id.actiontitle && title.isShown());
        title.performClick();
        Intent start = LoggedInApp.awaitStarted(settings, ChangeUserSelectedStateOfUSAActivity.class);
        assertNotNull("ChangeUserSelectedStateOfUSAActivity not opened", start);

        ChangeUserSelectedStateOfUSAActivity choose = open(ChangeUserSelectedStateOfUSAActivity.class, start);
        tap(withText(choose.findViewById(R.id.content), "New Jersey"));
        assertTrue("the state screen stayed", LoggedInApp.idleUntil(choose::isFinishing));
        assertTrue(LoggedInApp.idleUntil(() -> callQuietly("/rest/users/me").contains("\"userStateCode\":\"NJ\"")));
        // back on the settings, as Android hands the chosen state's answer over: its name is shown
        shadowOf(settings).receiveResult(start, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        View chosen = withText(settings.findViewById(R.id.fragmentContent), "New Jersey");
        assertTrue("the chosen state not shown", chosen != null && chosen.getId() == R.id.actiontitle && chosen.isShown());
    }

    /**
     * Job 40: in the USA each game the games tab lists is described generically, with the states it is sold in (those
     * served); a user whose state isn't served is stopped there, and the app offers to tell them when the state opens.
     * Tapped, the stand-in keeps the state for the user, and a second try tells that the user asked.
     */
    @Test
    public void aPlayFromAStateNotServedShowsTheStatesServed() throws Exception {
        call("POST", "/__test__/market/US", false);
        userInState("NY");
        MainActivity main = mainScreen().get();
        app.readyToPlay(main, 20);
        for (String game : listedGames(main)) {
            tapGame(main, game);
            assertTrue("no dialog of the states", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing() && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                    .containsAll(List.of("Aún no se puede jugar en New York. ¿Quieres que te avisemos en cuanto se pueda?", "Avísame"))));
        }
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.bt_notify));
        assertTrue("not told it will be", LoggedInApp.idleUntil(() -> shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("¡Genial!")));
        assertEquals("[\"NY\"]", callQuietly("/rest/users/states/notifyme"));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.bt_notify));
        // a second try: the dialog tells the user asked, and only closes
        tapGame(main, "EURODREAMS");
        assertTrue("no second dialog of the states", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ya nos pediste que te avisáramos: lo haremos en cuanto se pueda jugar en New York.")));
        List<String> texts = shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Entendido") && !texts.contains("Avísame"));
    }

    /**
     * Job 40: with a state served, each game the games tab lists opens its play screen; a play once the user's state
     * is one that isn't served is refused, and the app shows its dialog of the states served, offering to tell the
     * user when the state opens, until the user has asked.
     */
    @Test
    public void aPlayRefusedForAStateNotServedOffersToTellWhenItOpens() throws Exception {
        call("POST", "/__test__/market/US", false);
        userInState("NJ");
        MainActivity main = mainScreen().get();
        app.readyToPlay(main, 20);
        for (String game : listedGames(main)) {
            PlayBetTest.openGame(main, game, DescriptorJugarActivity.class);
        }
        DescriptorJugarActivity play = open(DescriptorJugarActivity.class, PlayBetTest.openGame(main, "EURODREAMS", DescriptorJugarActivity.class));
        play.findViewById(R.id.botonAleatorio).performClick();
        // while the play screen is open, the user's state becomes New York (chosen on another device), and the app
        // loads the user's data again, as its screens do
        userInState("NY");
        play.refreshAllInfo();
        assertTrue(LoggedInApp.idleUntilRxDone());
        PlayBetTest.confirmPlay(play);
        // the stand-in's refusal, its title and its subtitle naming the states served, in the app's dialog of them
        assertTrue("no dialog of the states served", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(List.of("No disponible en New York", "Puedes jugar y cargar con tarjeta desde: Colorado, New Jersey."))));
        // its button below the text offers to tell the user when New York opens; tapped, the stand-in keeps it
        List<String> texts = shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("Puedes jugar y cargar con tarjeta desde: Colorado, New Jersey.") < texts.indexOf("Avísame"));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.bt_notify));
        assertTrue("not told it will be", LoggedInApp.idleUntil(() -> shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("¡Genial!")));
        assertEquals("[\"NY\"]", callQuietly("/rest/users/states/notifyme"));
        // its "got it" closes the dialog; "Jugar" tapped again brings the play's confirmation and its refusal again
        Dialog refusal = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(refusal.findViewById(R.id.bt_notify));
        assertTrue(LoggedInApp.idleUntil(() -> !refusal.isShowing()));
        PlayBetTest.confirmPlay(play, true);
        assertTrue("no refusal again", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != refusal
                && ShadowDialog.getLatestDialog().isShowing() && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("No disponible en New York")));
    }

    /** Job 40: a New York user's card deposit is refused as a play is: the app's dialog of the states served. */
    @Test
    public void aCardDepositFromAStateNotServedShowsTheStatesServed() throws Exception {
        usaUserWithACard("NY");
        CargarActivity cargar = depositScreenWithTheCard();
        LoggedInApp.tapAsDrawn(withText(cargar.findViewById(android.R.id.content), "$30.00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(cargar.findViewById(R.id.cargar_button)); // an amount chosen, the button sends the deposit
        assertNotNull("no dialog of the states served", shownDialogWith("No disponible en New York",
                "Puedes jugar y cargar con tarjeta desde: Colorado, New Jersey.", "Avísame"));
    }

    /**
     * Jobs 6, 40: the USA games list ends with its trust section, loaded from the stand-in with the main screen: what
     * its users say (the reviews' rating and the reviews) and its winners' row.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void theGamesListEndsWithWhatUsersSayAndTheWinners() throws Exception {
        call("POST", "/__test__/market/US", false);
        MainActivity main = mainScreen().get();
        ListView list = PlayBetTest.gamesList(main);
        list.setSelection(list.getAdapter().getCount() - 1);
        View reviews = await(list, R.id.reviews_view);
        assertNotNull("no trust section", reviews);
        assertTrue(shownTexts(reviews).toString(), LoggedInApp.idleUntil(() -> shownTexts(reviews).containsAll(List.of(
                "Lo que dicen nuestros usuarios", "4.7", "12 valoraciones", "Fácil y rápida", "Juego en un minuto y el boleto me llega al momento."))));
        View section = list.findViewById(R.id.winners_view);
        RecyclerView winners = section.findViewById(R.id.horizontalList);
        assertTrue("no winners shown", LoggedInApp.idleUntil(() -> shownTexts(section).contains("Nuestros ganadores") && winners.getChildCount() > 0
                && ((ImageView) winners.getChildAt(0).findViewById(R.id.image)).getDrawable() != null));
    }

    /**
     * Jobs 6, 40: the winners' row swiped to its end, back to its start and to its end again before the next page has
     * come: that page is asked for once, each winner listed once.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void theWinnersNextPageSwipedToTwiceListsEachWinnerOnce() throws Exception {
        assertEquals("winners listed", 12, rowsAfterSwipingToTheEndTwice(R.id.winners_view, 10));
    }

    /**
     * Jobs 6, 40: the same with the reviews' list: each review listed once (the rating row and the stand-in's 12
     * reviews).
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void theReviewsNextPageSwipedToTwiceListsEachReviewOnce() throws Exception {
        assertEquals("rows listed", 13, rowsAfterSwipingToTheEndTwice(R.id.reviews_view, 11));
    }

    private int rowsAfterSwipingToTheEndTwice(int sectionId, int firstPage) throws Exception {
        call("POST", "/__test__/market/US", false);
        MainActivity main = mainScreen().get();
        ListView list = PlayBetTest.gamesList(main);
        list.setSelection(list.getAdapter().getCount() - 1);
        View section = await(list, sectionId);
        assertNotNull("no section", section);
        RecyclerView rows = section.findViewById(R.id.horizontalList);
        assertTrue("nothing shown", LoggedInApp.idleUntil(() -> rows.getChildCount() > 0));
        assertEquals(firstPage, rows.getAdapter().getItemCount());
        // swiped to the end (the loading row asks for the next page), back and to the end again, before that page comes
        rows.scrollBy(100000, 0);
        rows.scrollBy(-100000, 0);
        rows.scrollBy(100000, 0);
        int[] after = {0};
        LoggedInApp.idleUntil(() -> rows.getAdapter().getItemCount() > firstPage && ++after[0] > 25);
        return rows.getAdapter().getItemCount();
    }

    /** The reviews' list with no review yet shows its rating alone. */
    @Test
    public void theRatingShowsAloneWithNoReviewYet() throws Exception {
        MainActivity main = mainScreen().get();
        RatingsBean rating = new RatingsBean();
        rating.setStars(4.5);
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new RatingsAndReviewsAdapter(main.getLayoutInflater(), main, rating, new ArrayList<>(), new FontsUtils(main),
                false, review -> { }, new RatingsAndReviewsAdapter.OnLoadMoreReviewsListener(() -> Unit.INSTANCE)));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        assertEquals(1, list.getChildCount());
        assertEquals("4.5", ((TextView) list.getChildAt(0).findViewById(R.id.valueGlobal)).getText().toString());
    }

    /** The games the games tab lists (the USA's trust section aside). */
    private static Set<String> listedGames(MainActivity main) {
        Set<String> games = new LinkedHashSet<>();
        ListAdapter rows = PlayBetTest.gamesList(main).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            games.add(((ProximoSorteo) rows.getItem(i)).getJuego());
        }
        games.remove(null); // the USA's trust section
        return games;
    }

    /** Taps the play control of the game's row in the games tab, where it is drawn. */
    private static void tapGame(MainActivity main, String game) {
        ListView list = PlayBetTest.gamesList(main);
        int row = 0;
        while (!game.equals(((ProximoSorteo) list.getAdapter().getItem(row)).getJuego())) {
            row++;
        }
        list.setSelection(row);
        // (the play button ignores taps within 600 ms of the clock's start, which a device's uptime is long past)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.textJugar));
    }

    /**
     * Job 35: a new USA account, whose identity check has no status yet, sees one e-mail field on its profile, not the
     * check's too; nor an identity number, which the app keeps only outside the USA: its data saves twice without one.
     * Its phone's prefix, tapped, opens the country picker: with the United States picked, a US number is saved under +1,
     * and the profile shows "+1" beside its flag again.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aNewAccountsProfileShowsOneEmailFieldAndNoIdentityNumber() throws Exception {
        call("POST", "/__test__/market/US", false);
        MainActivity main = mainScreen().get();
        UserContainerActivity data = myData(main);
        assertTrue("a second e-mail field", !data.findViewById(R.id.email_en_kyc).isShown());
        LoggedInApp.tapAsDrawn(data.findViewById(R.id.mobilePrefix));
        String usa = new Locale("", "US").getDisplayCountry(); // as the picker names it
        Dialog countries = shownDialogWith(usa);
        assertNotNull("no country picker", countries);
        LoggedInApp.tapAsDrawn(withText(countries.getWindow().getDecorView(), usa));
        ((TextView) data.findViewById(R.id.mobile)).setText("2015550123");
        data.findViewById(R.id.birthday).performClick();
        Fragment[] picker = new Fragment[1];
        assertTrue(LoggedInApp.idleUntil(() -> (picker[0] = data.getSupportFragmentManager().findFragmentByTag("datePicker")) != null
                && picker[0].getView() != null));
        picker[0].getView().findViewById(R.id.okButton).performClick();
        for (String surname : new String[] {"Smith", "Smith Jones"}) {
            UserContainerActivity screen = "Smith".equals(surname) ? data : myData(main);
            assertTrue("an identity number field", !screen.findViewById(R.id.nif).isShown());
            TextView prefix = screen.findViewById(R.id.mobilePrefix);
            assertTrue("the prefix reads " + prefix.getText(), "+1".contentEquals(prefix.getText()) && prefix.getCompoundDrawables()[0] != null);
            ((TextView) screen.findViewById(R.id.surname)).setText(surname);
            LoggedInApp.tapAsDrawn(screen.findViewById(R.id.save_button));
            assertTrue("not saved: " + surname, LoggedInApp.idleUntil(() -> new JsonPrimitive(surname).equals(JsonParser.parseString(callQuietly("/rest/users/me"))
                    .getAsJsonObject().get("apellidos"))));
        }
        assertEquals("12015550123", JsonParser.parseString(callQuietly("/rest/users/me")).getAsJsonObject().get("telefono").getAsString());
    }

    /** "Mis datos" opened from the main screen's menu, its data shown. */
    private UserContainerActivity myData(MainActivity main) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 600 ms of the clock's start count as repeats
        main.findViewById(R.id.menu_user_settings).performClick();
        UserContainerActivity data = open(UserContainerActivity.class, LoggedInApp.awaitStarted(main, UserContainerActivity.class));
        assertTrue(LoggedInApp.idleUntil(() -> data.findViewById(R.id.surname) != null) && LoggedInApp.idleUntilRxDone());
        return data;
    }

    private String callQuietly(String path) {
        try {
            return call("GET", path, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
