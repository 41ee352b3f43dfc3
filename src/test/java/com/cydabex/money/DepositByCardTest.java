package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.PagoTarjetaActivity;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.customViews.ShSwitchView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import app.fragments.CreditCardFragment;

/**
 * Job 22: a card deposit of the amount the user types on the card tab opens the stand-in's payment page for
 * that amount, as the user; it adds the money once paid.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositByCardTest extends MoneyJobs {

    @Test
    public void cardDepositPaysTheAmountTyped() throws Exception {
        // the deposit screen as the play flow opens it for the amount a bet lacks (AbstractJugarActivity)
        LoggedInApp.userService().acceptTerms(); // a new user first accepts the terms (TermsConditionsActivity)
        MainActivity main = mainScreen().get();
        Intent start = CargarActivity.IntentFactory.createIntent(main, 20.0);
        CargarActivity cargar = open(CargarActivity.class, start);
        View tab = cargar.findViewById(R.id.botonTarjeta);
        assertTrue("no card tab", LoggedInApp.idleUntil(tab::isShown)); // the tabs show once the country check has passed
        assertFalse("a tab that does nothing is shown", cargar.findViewById(R.id.botonIupay).isShown());
        tab.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof CreditCardFragment));
        // the chosen method looks otherwise than the others
        assertTrue("the chosen method looks as the others", LoggedInApp.behind(tab) != LoggedInApp.behind(cargar.findViewById(R.id.botonTransferencia)));
        // the card tab's amount, as the user types it
        TextView amount = cargar.findViewById(R.id.fragmentContent).findViewById(R.id.amount_cargar).findViewById(R.id.textViewAmount);
        assertTrue("the card tab shows no amount to type", amount.isShown());
        // Spain offers no payment methods: no fee and total, which the screen fills only for them
        List<String> shown = shownTexts(cargar.findViewById(android.R.id.content));
        assertTrue(shown.toString(), !shown.contains(cargar.getString(R.string.activity_w_service_fee)) && !shown.contains(cargar.getString(R.string.activity_w_total_to_pay)));
        // its "+" raises the amount and its "−" lowers it
        AmountSelectorWithDecimals selector = cargar.findViewById(R.id.fragmentContent).findViewById(R.id.amount_cargar);
        double first = selector.getValueWithDecimals();
        LoggedInApp.touch(selector.findViewById(R.id.buttonPlus), 1, 1);
        assertTrue("'+' took " + first + " to " + selector.getValueWithDecimals(), selector.getValueWithDecimals() > first);
        LoggedInApp.touch(selector.findViewById(R.id.buttonMinus), 1, 1);
        assertEquals(first, selector.getValueWithDecimals(), 0.001);
        amount.setText("35");
        // the button that sends it reads on its green
        TextView send = cargar.findViewById(R.id.cargar_button);
        assertTrue("'" + send.getText() + "' can't be read", ColorUtils.calculateContrast(send.getCurrentTextColor(), LoggedInApp.behind(send)) >= 4.5);
        send.performClick();
        Intent pay = LoggedInApp.awaitStarted(cargar, PagoTarjetaActivity.class);
        assertNotNull("PagoTarjetaActivity not opened", pay);
        assertEquals(35.0, pay.getDoubleExtra("CANTIDAD", 0), 0.001);

        PagoTarjetaActivity page = open(PagoTarjetaActivity.class, pay);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webviewPagoTarjeta));
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.server().baseUrl()) && url.contains("amount=35.0"));
        assertTrue(String.valueOf(web.getLastAdditionalHttpHeaders()),
                web.getLastAdditionalHttpHeaders().get("Authorization").startsWith("Basic "));
        // the payment page as the WebView loads it: the deposit is recorded unpaid, then paid
        String body = call("GET", url.substring(app.server().baseUrl().length()), true);
        assertTrue(body, body.contains("35.00 &euro;"));
        assertTrue(call("GET", "/rest/users/me", true).contains("\"saldo\":0.0"));
        call("POST", "/__test__/deposits/" + body.replaceAll("(?s).*Carga (\\d+).*", "$1") + "/paid", false);
        String me = call("GET", "/rest/users/me", true);
        assertTrue(me, me.contains("\"saldo\":35.0"));
    }

    /** Job 22: the card tab's "−" takes the amount no lower than the least the deposit screen was opened for. */
    @Test
    public void theCardTabsMinusStopsAtTheLeastAmount() throws Exception {
        LoggedInApp.userService().acceptTerms();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(mainScreen().get(), 20.0));
        View tab = cargar.findViewById(R.id.botonTarjeta);
        assertTrue("no card tab", LoggedInApp.idleUntil(tab::isShown));
        tab.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof CreditCardFragment));
        AmountSelectorWithDecimals selector = cargar.findViewById(R.id.fragmentContent).findViewById(R.id.amount_cargar);
        assertEquals(20.0, selector.getValueWithDecimals(), 0.001);
        LoggedInApp.touch(selector.findViewById(R.id.buttonMinus), 1, 1);
        assertEquals(20.0, selector.getValueWithDecimals(), 0.001);
    }

    /** Job 22: a card deposit typed below the market's card minimum (5 €) is sent for that minimum. */
    @Test
    public void aCardDepositTypedBelowTheMarketsMinimumIsSentForTheMinimum() throws Exception {
        LoggedInApp.userService().acceptTerms();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(mainScreen().get(), null));
        View tab = cargar.findViewById(R.id.botonTarjeta);
        assertTrue("no card tab", LoggedInApp.idleUntil(tab::isShown));
        tab.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof CreditCardFragment));
        TextView amount = cargar.findViewById(R.id.fragmentContent).findViewById(R.id.amount_cargar).findViewById(R.id.textViewAmount);
        amount.requestFocus();
        amount.setText("2");
        cargar.findViewById(R.id.cargar_button).performClick();
        Intent pay = LoggedInApp.awaitStarted(cargar, PagoTarjetaActivity.class);
        assertNotNull("PagoTarjetaActivity not opened", pay);
        assertEquals(5.0, pay.getDoubleExtra("CANTIDAD", 0), 0.001);
    }

    /** Job 22: a payment the card's bank refuses comes back to the app with its reason in words; the page closes and hands it on. */
    @Test
    public void aRefusedCardPaymentHandsItsReasonBack() throws Exception {
        LoggedInApp.userService().acceptTerms();
        MainActivity main = mainScreen().get();
        PagoTarjetaActivity page = open(PagoTarjetaActivity.class, PagoTarjetaActivity.createCardPaymentIntent(main, 20.0, false, null, null));
        WebView web = page.findViewById(R.id.webviewPagoTarjeta);
        shadowOf(web).getWebViewClient().onLoadResource(web, "gameapp://home?error=Tarjeta%20denegada");
        assertTrue(page.isFinishing());
        assertEquals(48, shadowOf(page).getResultCode());
        assertEquals("Tarjeta denegada", shadowOf(page).getResultIntent().getStringExtra("MESSAGE"));
    }

    /**
     * Job 22 in the USA: a deposit by saved card of the amount button the user taps; one over the daily load limit the
     * user set is refused with the app's dialog of that limit. The automatic top-up turned on is kept, and shown with
     * its amount when the screen is opened again.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aCardDepositOverTheUsersLimitShowsTheLimitsDialog() throws Exception {
        usaUserWithACard("CO");
        limits("{\"balanceLoadLimitDaily\":50.0}"); // as the limits screen saves them (PUT users/limits)
        CargarActivity cargar = depositScreenWithTheCard();
        // the most chosen amount says so under it
        assertEquals(List.of("$50.00", "El más elegido"), shownTexts((View) withText(cargar.findViewById(android.R.id.content), "$50.00").getParent()));
        // each amount button, tapped where drawn, sets its amount
        LoggedInApp.tapAsDrawn(withText(cargar.findViewById(android.R.id.content), "$30.00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(30.0, ((AmountSelectorWithDecimals) cargar.findViewById(R.id.amount_to_load_with_decimals)).getValueWithDecimals(), 0.001);
        // the fee stands under its name, as the total under its own
        List<String> texts = shownTexts(cargar.findViewById(android.R.id.content));
        assertEquals(((TextView) cargar.findViewById(R.id.commissionText)).getText().toString(), texts.get(texts.indexOf(cargar.getString(R.string.activity_w_service_fee)) + 1));
        // and reads in the colour of the amount chosen
        int chosen = ColorUtils.compositeColors(((TextView) withText(cargar.findViewById(android.R.id.content), "$30.00")).getCurrentTextColor(), Color.WHITE);
        assertTrue("the amount chosen can't be read", ColorUtils.calculateContrast(chosen, Color.WHITE) >= 4.5);
        LoggedInApp.tapAsDrawn(withText(cargar.findViewById(android.R.id.content), "$100.00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(cargar.findViewById(R.id.cargar_button)); // an amount chosen, the button sends the deposit
        Dialog limit = shownDialogWith("Límite diario de carga: $50",
                "Esta carga supera el límite que fijaste. Puedes cambiarlo en Juego responsable.");
        assertNotNull("no dialog of the limit", limit);
        // the automatic top-up the user turns on is kept as the user leaves the screen
        limit.dismiss();
        LoggedInApp.tapAsDrawn(cargar.findViewById(R.id.automatic_reload_switch));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(cargar);
        LoggedInApp.idleUntilRxDone();
        assertTrue("the automatic top-up is not kept", call("GET", "/rest/users/me", true).contains("\"autoCreditMultiple\""));
        // reopened, the screen shows the switch on and the amount kept
        CargarActivity again = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(cargar, 20.0));
        View list = again.findViewById(R.id.user_payment_methods_list_view);
        assertTrue("the saved card is not listed", LoggedInApp.idleUntil(() -> shownTexts(list).contains("Visa de Ana")));
        assertTrue("the switch is off", ((ShSwitchView) again.findViewById(R.id.automatic_reload_switch)).isOn());
        AmountSelectorWithDecimals kept = again.findViewById(R.id.amount_auto_credit_with_decimals);
        assertTrue("the amount kept is hidden", kept.isShown());
        assertEquals(5.0, kept.getValueWithDecimals(), 0.001);
    }

    /** The user's limits, sent to the stand-in as the app's limits screen sends them. */
    private void limits(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + "/rest/users/limits").openConnection();
        c.setRequestMethod("PUT");
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
