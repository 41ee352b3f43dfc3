package com.cydabex.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.DescriptorJugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.changeUserSelectedStateOfUSA.ChangeUserSelectedStateOfUSAActivity;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.UserInfoExtraArray;
import com.cydabex.beans.UserInfoExtraPair;
import com.cydabex.play.PlayBetTest;
import com.cydabex.settings.SettingsActivity;
import com.cydabex.userContainerForm.UserContainerActivity;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.services.AgendaRepository;

/**
 * Job 40: in the stand-in's USA market, the state a user plays from, changed from the notification
 * settings of a category, is the user's state on the stand-in, and the settings screen names it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UsaStateTest extends MoneyJobs {

    @Test
    public void stateChosenFromTheSettingsIsTheUsersState() throws Exception {
        call("POST", "/__test__/market/US", false);
        AgendaRepository users = LoggedInApp.userService();
        UserInfoExtraArray state = new UserInfoExtraArray();
        state.getExtras().add(new UserInfoExtraPair("userStateCode", "CO"));
        users.addExtrasList(state);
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
     * Job 40: with a state, each game the games tab lists opens its play screen (in the USA each is described
     * generically, with the states it is sold in); a play from a state that isn't served is refused, and the app
     * shows its dialog of the states that are.
     */
    @Test
    public void aPlayFromAStateNotServedShowsTheStatesServed() throws Exception {
        call("POST", "/__test__/market/US", false);
        UserInfoExtraArray state = new UserInfoExtraArray();
        state.getExtras().add(new UserInfoExtraPair("userStateCode", "NY"));
        LoggedInApp.userService().addExtrasList(state);
        MainActivity main = mainScreen().get();
        app.readyToPlay(main, 20);
        Set<String> games = new LinkedHashSet<>();
        ListAdapter rows = PlayBetTest.gamesList(main).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            games.add(((ProximoSorteo) rows.getItem(i)).getJuego());
        }
        games.remove(null); // the USA's trust section
        for (String game : games) {
            PlayBetTest.openGame(main, game, DescriptorJugarActivity.class);
        }
        DescriptorJugarActivity play = open(DescriptorJugarActivity.class, PlayBetTest.openGame(main, "EURODREAMS", DescriptorJugarActivity.class));
        play.findViewById(R.id.botonAleatorio).performClick();
        PlayBetTest.confirmPlay(play);
        // the stand-in's refusal, its title and its subtitle naming the states served, in the app's dialog of them
        assertTrue("no dialog of the states served", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .containsAll(List.of("No disponible en New York", "Puedes jugar y cargar con tarjeta desde: Colorado, New Jersey."))));
        // its button below the text it closes
        List<String> texts = shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("Puedes jugar y cargar con tarjeta desde: Colorado, New Jersey.") < texts.indexOf("Entendido"));
    }

    /** Job 35: a new USA account, whose identity check has no status yet, sees one e-mail field on its profile, not the check's too. */
    @Test
    public void aNewAccountsProfileShowsOneEmailField() throws Exception {
        call("POST", "/__test__/market/US", false);
        MainActivity main = mainScreen().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 600 ms of the clock's start count as repeats
        main.findViewById(R.id.menu_user_settings).performClick();
        UserContainerActivity data = open(UserContainerActivity.class, LoggedInApp.awaitStarted(main, UserContainerActivity.class));
        assertTrue(LoggedInApp.idleUntil(() -> data.findViewById(R.id.surname) != null) && LoggedInApp.idleUntilRxDone());
        assertTrue("a second e-mail field", !data.findViewById(R.id.email_en_kyc).isShown());
    }

    private String callQuietly(String path) {
        try {
            return call("GET", path, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
