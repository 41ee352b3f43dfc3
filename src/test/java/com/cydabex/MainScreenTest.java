package com.cydabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cydabex.activities.MainActivity;
import com.cydabex.beans.ProximoSorteo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import app.fragments.GamesFragment;

/** The main screen after login: its tabs filled from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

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
    public void gamesTabListsTheServersUpcomingGames() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        Set<String> games = new TreeSet<>();
        assertTrue(LoggedInApp.idleUntil(() -> {
            ListAdapter list = gamesList(main).getAdapter();
            for (int i = 0; list != null && i < list.getCount(); i++) {
                games.add(((ProximoSorteo) list.getItem(i)).getJuego());
            }
            return !games.isEmpty();
        }));
        // the rows are drawn, as the user sees them
        assertTrue(LoggedInApp.idleUntil(() -> gamesList(main).getChildCount() > 0));
        assertEquals(new TreeSet<>(Set.of("BONOLOTO", "EURODREAMS", "EUROMILLONES", "GORDO_PRIMITIVA",
                "LOTERIA_NACIONAL", "PRIMITIVA")), games);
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
