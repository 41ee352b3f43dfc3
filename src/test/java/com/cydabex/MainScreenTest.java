package com.cydabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cydabex.activities.MainActivity;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.utils.DateTextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.binding.GameNextDrawBinding;
import app.fragments.GamesFragment;

/** The main screen after login: its tabs filled from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private LoggedInApp app;
    private ActivityController<MainActivity> screen;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
    }

    @After
    public void stop() {
        // ends the screen, so its tabs' EventBus subscribers leave the (static) bus
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void gamesTabListsTheServersUpcomingGames() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = screen.get();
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
        // each drawn row names its game (by its name, not its code) and tells its draw's day in words: today's time,
        // tomorrow, or in how many days
        Map<String, String> names = Map.of("BONOLOTO", "Bonoloto", "EURODREAMS", "EuroDreams", "EUROMILLONES", "Euromillones",
                "GORDO_PRIMITIVA", "Gordo", "LOTERIA_NACIONAL", "Lotería", "PRIMITIVA", "Primitiva");
        ListView list = gamesList(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            ProximoSorteo draw = (ProximoSorteo) list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
            assertEquals(names.get(draw.getJuego()), DataBindingUtil.<GameNextDrawBinding>getBinding(list.getChildAt(i)).detailTextOne.getText().toString());
            String day = ((TextView) list.getChildAt(i).findViewById(R.id.fechaSorteo)).getText().toString();
            int days = DateTextUtils.daysFromToday(draw.getFechaSorteo());
            if (days == 0) {
                assertTrue(day, day.matches("a las \\d{1,2}:\\d{2}"));
            } else {
                assertEquals(days == 1 ? "Mañana" : "dentro de " + days + " días", day);
            }
        }
        // a Spanish user's list ends with its last game: the USA's trust section is not there
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a trust section", list.findViewById(R.id.reviews_view));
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
