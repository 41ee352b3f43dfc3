package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.PagoTarjetaActivity;
import app.fragments.CreditCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job 22: a card deposit opens the stand-in's payment page for the amount, as the user; it adds no money. */
@RunWith(RobolectricTestRunner.class)
public class DepositByCardTest extends MoneyJobs {

    @Test
    public void cardDepositOpensThePaymentPageAsTheUserAndAddsNoMoney() throws Exception {
        CargarActivity cargar = Robolectric.buildActivity(CargarActivity.class, CargarActivity.IntentFactory.createIntent(context, 20.0)).setup().get();
        cargar.findViewById(R.id.botonTarjeta).performClick();
        assertTrue(await(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof CreditCardFragment));
        cargar.findViewById(R.id.cargar_button).performClick();
        await(() -> shadowOf(cargar).peekNextStartedActivity() != null);

        Intent pay = shadowOf(cargar).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PagoTarjetaActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(20.0, pay.getDoubleExtra("CANTIDAD", 0), 0.001);

        PagoTarjetaActivity page = Robolectric.buildActivity(PagoTarjetaActivity.class, pay).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webviewPagoTarjeta));
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("amount=20.0"));

        assertTrue(String.valueOf(web.getLastAdditionalHttpHeaders()), web.getLastAdditionalHttpHeaders().get("Authorization").startsWith("Basic "));
        assertTrue(callAsUser("GET", "/rest/users/me").contains("\"saldo\":0.0"));
    }
}
