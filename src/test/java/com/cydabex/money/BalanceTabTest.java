package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 26: the "Saldo" tab of the main screen shows the balance and the movements the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTabTest extends MoneyJobs {

    @Test
    public void saldoTabShowsTheBalanceAndTheMovements() throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=25", false);

        MainActivity main = mainScreen().get();
        main.findViewById(R.id.saldoTabView).performClick();
        // the list reads the movements from the user service's store, which the first load fills a moment after
        // the tab was drawn (AllInfoStore.loadAllInfo stores in the background): the user's tap on "all" redraws it
        LoggedInApp.idleUntil(() -> main.session.getAllInfoSaved() != null);
        main.findViewById(R.id.filtroTodo).performClick();

        TextView balance = main.findViewById(R.id.textSaldoEntero);
        List<String> texts = new ArrayList<>();
        boolean shown = LoggedInApp.idleUntil(() -> {
            texts.clear();
            shownTexts(main.findViewById(R.id.listSaldos), texts);
            return balance.isShown() && texts.stream().anyMatch(t -> t.contains("Abono de prueba"));
        });
        assertTrue(balance.getText() + " " + texts, shown);
        assertEquals("25,00€", balance.getText().toString().replaceAll("\\h", ""));
        // the movement names its kind as the filter that lists it does (the user's deposit, not a group's contribution)
        String deposits = ((TextView) main.findViewById(R.id.filtroRecargas)).getText().toString();
        assertTrue(texts.toString(), texts.contains(deposits + " - Abono de prueba"));
        assertTrue("the filter chosen looks as the others", LoggedInApp.behind(main.findViewById(R.id.filtroTodo)) != LoggedInApp.behind(main.findViewById(R.id.filtroJugadas)));
    }

    private static void shownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
