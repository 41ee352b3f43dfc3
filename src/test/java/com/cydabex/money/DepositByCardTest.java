package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.PagoTarjetaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.fragments.CreditCardFragment;

/** Job 22: a card deposit opens the stand-in's payment page for the amount, as the user; it adds no money. */
@RunWith(RobolectricTestRunner.class)
public class DepositByCardTest extends MoneyJobs {

    @Test
    public void cardDepositOpensThePaymentPageAsTheUserAndAddsNoMoney() throws Exception {
        // the deposit screen as the play flow opens it for the amount a bet lacks (AbstractJugarActivity)
        LoggedInApp.userService().acceptTerms(); // a new user first accepts the terms (TermsConditionsActivity)
        MainActivity main = mainScreen().get();
        Intent start = CargarActivity.IntentFactory.createIntent(main, 20.0);
        CargarActivity cargar = open(CargarActivity.class, start);
        cargar.findViewById(R.id.botonTarjeta).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof CreditCardFragment));
        cargar.findViewById(R.id.cargar_button).performClick();
        Intent pay = LoggedInApp.awaitStarted(cargar, PagoTarjetaActivity.class);
        assertNotNull("PagoTarjetaActivity not opened", pay);
        assertEquals(20.0, pay.getDoubleExtra("CANTIDAD", 0), 0.001);

        PagoTarjetaActivity page = open(PagoTarjetaActivity.class, pay);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webviewPagoTarjeta));
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.server().baseUrl()) && url.contains("amount=20.0"));
        assertTrue(String.valueOf(web.getLastAdditionalHttpHeaders()),
                web.getLastAdditionalHttpHeaders().get("Authorization").startsWith("Basic "));
        String me = call("GET", "/rest/users/me", true);
        assertTrue(me, me.contains("\"saldo\":0.0"));
    }
}
