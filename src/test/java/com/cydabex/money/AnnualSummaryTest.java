package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.ResumenAnualActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Job 26: the yearly summary, opened from the last row of the Saldo tab, shows this year's totals as the stand-in sums them, and downloads them as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class AnnualSummaryTest extends MoneyJobs {

    @Test
    @Config(qualifiers = "w400dp-h800dp") // the download button below the year's figures, as drawn on a phone
    public void yearlySummaryShowsTheMoneyPutInThisYear() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid")); // a phone in Spain: its year is the one the stand-in sums (Madrid time)
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=25", false);
        ResumenAnualActivity summary = openSummary();
        String income = CydaBexApp.strings.withKey.userProfile.balance.annualSummaryInfo.income;
        String current = CydaBexApp.strings.withKey.userProfile.balance.annualSummaryInfo.amountCurrent;
        List<String>[] lines = new List[1];
        assertTrue(String.valueOf(lines[0]), LoggedInApp.idleUntil(() -> {
            lines[0] = shownTexts(summary.findViewById(R.id.ll_listado));
            return lines[0].stream().anyMatch(l -> l.startsWith(income + ":") && l.replaceAll("\\h", "").contains("25,00"))
                    && lines[0].stream().anyMatch(l -> l.startsWith(current + ":") && l.replaceAll("\\h", "").contains("25,00"));
        }));

        // "Descargar resumen" hands the system's download the summary's PDF, asked with the user's credentials
        TextView download = (TextView) withText(summary.findViewById(R.id.button_download), "Descargar resumen");
        assertTrue("no readable download button", download != null && LoggedInApp.readable(download));
        LoggedInApp.tapAsDrawn(download);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) summary.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0)); // the first id
        int year = Calendar.getInstance().get(Calendar.YEAR);
        String url = request.getUri().toString();
        assertTrue(url, url.startsWith(app.server().baseUrl()) && url.endsWith("users/movimientos/summary/pdf?year=" + year));
        String credentials = "Basic " + Base64.getEncoder().encodeToString((app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8));
        assertTrue(request.getRequestHeaders().toString(), request.getRequestHeaders().stream()
                .anyMatch(h -> "Authorization".equals(h.first) && credentials.equals(h.second)));
        // that address gives a PDF of the year's figures; another year's gives that year's
        String pdf = download(url, credentials);
        assertTrue(pdf, pdf.contains("Resumen anual " + year) && pdf.contains("Cargas de saldo: 25,00"));
        String before = download(url.replace("year=" + year, "year=" + (year - 1)), credentials);
        assertTrue(before, before.contains("Resumen anual " + (year - 1)) && before.contains("Cargas de saldo: 0,00"));
    }

    /** The balance tab's yearly summary row, scrolled to and tapped: the summary screen it opens. */
    private ResumenAnualActivity openSummary() throws Exception {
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
        return open(ResumenAnualActivity.class, start);
    }

    /** The summary's download waits for its own completion: another download of the app completing first opens nothing. */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void anotherDownloadCompletingDoesNotOpenAsTheSummary() throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=25", false);
        ResumenAnualActivity summary = openSummary();
        LoggedInApp.tapAsDrawn(withText(summary.findViewById(R.id.button_download), "Descargar resumen"));
        assertEquals(1, shadowOf((DownloadManager) summary.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // another download of the app (a ticket's certificate, asked before) completes while the summary's is under way
        summary.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the other download opened as the summary", shadowOf(summary).getNextStartedActivity());
    }

    /** The text of the PDF at url, asked with the credentials. */
    private static String download(String url, String credentials) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", credentials);
        assertEquals("application/pdf", c.getContentType());
        try (InputStream in = c.getInputStream(); PDDocument pdf = Loader.loadPDF(in.readAllBytes())) {
            return new PDFTextStripper().getText(pdf);
        }
    }
}
