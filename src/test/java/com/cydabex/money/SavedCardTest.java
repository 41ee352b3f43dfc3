package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.PagoTarjetaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.fragments.CreditCardFragment;

/**
 * Job 22: a card deposit that keeps the card under an alias; once the stand-in has that payment (a test's
 * own call marks it paid), the next deposit offers the saved card and goes to the payment page with it; deleted, it is
 * offered no more.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedCardTest extends MoneyJobs {

    @Test
    public void cardKeptWithAPaidDepositPaysTheNextOne() throws Exception {
        LoggedInApp.userService().acceptTerms();
        MainActivity main = mainScreen().get();
        CargarActivity cargar = cardTab(main);
        cargar.findViewById(R.id.sectionSelectorTarjetaPrevia).findViewById(R.id.botonSelector).performClick();
        assertTrue("no field for the card's name", cargar.findViewById(R.id.aliasTarjeta).isShown());
        ((TextView) cargar.findViewById(R.id.aliasTarjeta)).setText("MiVisa");
        cargar.findViewById(R.id.cargar_button).performClick();
        String url = pageUrl(cargar);
        assertTrue(url, url.contains("creditCardAlias=MiVisa") && url.contains("useSavedCreditCard=false"));

        // the payment page as the WebView loads it, then paid
        String page = call("GET", url.substring(app.server().baseUrl().length()), true);
        call("POST", "/__test__/deposits/" + page.replaceAll("(?s).*Carga (\\d+).*", "$1") + "/paid", false);
        boolean[] refreshed = {false};
        main.refresh(() -> refreshed[0] = true);
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0]));

        CargarActivity again = cardTab(main);
        TextView saved = (TextView) again.findViewById(R.id.aliasTarjetaSaved);
        assertTrue(saved.getText().toString(), saved.isShown() && saved.getText().toString().startsWith("MiVisa"));
        // its delete button, tapped where it is drawn, asks to confirm; the user keeps the card
        Dialog before = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(again.findViewById(R.id.botonAliasDelete));
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnCancel).performClick();
        again.findViewById(R.id.cargar_button).performClick();
        assertTrue("no confirmation", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.BtnOk).performClick();
        String second = pageUrl(again);
        assertTrue(second, second.contains("useSavedCreditCard=true") && !second.contains("creditCardAlias"));
        String me = call("GET", "/rest/users/me", true);
        assertTrue(me, me.contains("\"saldo\":20.0") && me.contains("\"creditCardAlias\":\"MiVisa\""));

        // deleted from the deposit screen (confirmed), the card is gone when the screen is opened again
        again.finish();
        CargarActivity third = cardTab(main);
        Dialog shown = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(third.findViewById(R.id.botonAliasDelete));
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing()));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.BtnOk).performClick();
        // the stand-in's answer is told in a dialog, which the user accepts
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        third.finish();
        refreshed[0] = false;
        main.refresh(() -> refreshed[0] = true);
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0]));
        TextView gone = (TextView) cardTab(main).findViewById(R.id.aliasTarjetaSaved);
        assertFalse(gone.getText().toString(), gone.isShown());
    }

    /** The deposit screen for 20 euros, as the play flow opens it, on its card tab. */
    private CargarActivity cardTab(MainActivity main) {
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));
        cargar.findViewById(R.id.botonTarjeta).performClick();
        try {
            assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof CreditCardFragment));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return cargar;
    }

    /** The payment page the deposit screen opened (PagoTarjetaActivity's WebView): its URL. */
    private String pageUrl(CargarActivity cargar) throws InterruptedException {
        Intent pay = LoggedInApp.awaitStarted(cargar, PagoTarjetaActivity.class);
        assertNotNull("PagoTarjetaActivity not opened", pay);
        assertEquals(20.0, pay.getDoubleExtra("CANTIDAD", 0), 0.001);
        PagoTarjetaActivity page = open(PagoTarjetaActivity.class, pay);
        return shadowOf((WebView) page.findViewById(R.id.webviewPagoTarjeta)).getLastLoadedUrl();
    }
}
