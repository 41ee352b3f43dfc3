package com.cydabex.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.ResumenAnualActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 26: the yearly summary, opened from the last row of the Saldo tab, shows this year's totals as the stand-in sums them. */
@RunWith(RobolectricTestRunner.class)
public class AnnualSummaryTest extends MoneyJobs {

    @Test
    public void yearlySummaryShowsTheMoneyPutInThisYear() throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=25", false);
        MainActivity main = mainScreen().get();
        main.findViewById(R.id.saldoTabView).performClick();
        LoggedInApp.idleUntil(() -> main.session.getAllInfoSaved() != null);
        main.findViewById(R.id.filtroTodo).performClick();
        // the summary is the list's last row, below the movements: the user scrolls down to it
        RecyclerView list = main.findViewById(R.id.listSaldos);
        View[] row = new View[1];
        assertTrue("no yearly summary row", LoggedInApp.idleUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return (row[0] = list.findViewById(R.id.tv_info_resume)) != null;
        }));
        tap(row[0]);
        Intent start = LoggedInApp.awaitStarted(main, ResumenAnualActivity.class);
        assertNotNull("ResumenAnualActivity not opened", start);

        ResumenAnualActivity summary = open(ResumenAnualActivity.class, start);
        String income = CydaBexApp.strings.withKey.userProfile.balance.annualSummaryInfo.income;
        String current = CydaBexApp.strings.withKey.userProfile.balance.annualSummaryInfo.amountCurrent;
        List<String>[] lines = new List[1];
        assertTrue(String.valueOf(lines[0]), LoggedInApp.idleUntil(() -> {
            lines[0] = shownTexts(summary.findViewById(R.id.ll_listado));
            return lines[0].stream().anyMatch(l -> l.startsWith(income + ":") && l.replaceAll("\\h", "").contains("25,00"))
                    && lines[0].stream().anyMatch(l -> l.startsWith(current + ":") && l.replaceAll("\\h", "").contains("25,00"));
        }));
    }
}
