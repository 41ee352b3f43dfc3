package com.cydabex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.JugarLoteriaActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.loteriaEspanya.EnvioDireccionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Job 20, ship home at play time: a Lotería décimo picked, sent home to an address given on the play screen. */
@RunWith(RobolectricTestRunner.class)
public class ShipHomeTest {

    private LoggedInApp app;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Envío a casa chosen, a décimo picked in the drawer, the address given from the
     * play screen's address row (the postal code checked by the stand-in), played: the stand-in holds the ticket
     * with its home shipping, and the balance paid for the décimo and the shipping.
     */
    @Test
    public void decimoPickedIsPlayedAndShippedHome() throws Exception {
        List<Throwable> thrown = PlayBetTest.busFailures();
        JugarLoteriaActivity play = decimoToSendHome(false, "Calle Mayor 1", "Ciudad Real", "13001");
        String number = play.getJugadaLoteria().getDecimos().get(0).getNumero();
        // the row shows the address, and the cost breakdown the shipping's price (from the stand-in)
        assertTrue(LoggedInApp.idleUntil(() -> ((TextView) play.getDesgloseCostesEnvio().findViewById(R.id.gastos)).length() > 0));
        assertEquals("Calle Mayor 1. 13001 Ciudad Real", ((TextView) play.getRowEnvioDireccion().findViewById(R.id.textDireccion)).getText().toString());
        // and the shop the décimo is sent from, in words of a shipping (not of a pickup)
        TextView from = play.getDesgloseCostesEnvio().findViewById(R.id.details_list);
        assertTrue(LoggedInApp.idleUntil(() -> from.length() > 0));
        assertTrue(from.getText().toString(), from.getText().toString().startsWith("Enviado desde "));

        // played, the address confirmed in the confirmation
        play.findViewById(R.id.jugar_button).performClick();
        Dialog confirm = awaitDialog(d -> d.findViewById(R.id.checkbox) != null);
        confirm.findViewById(R.id.checkbox).performClick();
        confirm.findViewById(R.id.BtnOk).performClick();

        // the stand-in: the ticket with its home shipping, to that address; the décimo and the shipping paid
        JsonObject ticket = PlayBetTest.onlyTicket(app);
        JsonObject bet = ticket.getAsJsonObject("apuesta");
        assertEquals(number, bet.get("combinacion").getAsString());
        JsonArray shipping = app.call("GET", "/__test__/deliveries").getAsJsonObject().getAsJsonArray("shipping");
        assertEquals(1, shipping.size());
        JsonObject sent = shipping.get(0).getAsJsonObject();
        assertEquals(bet.get("envioCasaId").getAsLong(), sent.get("id").getAsLong());
        assertEquals("13001", sent.get("codPostal").getAsString());
        assertEquals("Calle Mayor 1", sent.get("direccion").getAsString());
        // (3 euros, and 1 more, the décimo's shop being in another province)
        assertEquals(20 - ticket.get("precio").getAsDouble() - 4.0, balance(), 0.001);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * No shipping reaches Ceuta: the stand-in refuses its price, the screen says so, and playing offers the décimo
     * without the shipping (the refusal's message in the offer); bought, the ticket has no shipping and only the
     * décimo is paid.
     */
    @Test
    public void addressWithoutShippingIsOfferedTheDecimoAlone() throws Exception {
        List<Throwable> thrown = PlayBetTest.busFailures();
        JugarLoteriaActivity play = decimoToSendHome(false, "Calle Real 1", "Ceuta", "51001");
        Dialog refused = awaitDialog(d -> hasText(d, "Ceuta"));
        refused.findViewById(R.id.BtnOk).performClick();

        play.findViewById(R.id.jugar_button).performClick();
        Dialog offer = awaitDialog(d -> d != refused && hasText(d, "Ceuta"));
        assertNull(offer.findViewById(R.id.checkbox));
        offer.findViewById(R.id.BtnOk).performClick();

        JsonObject ticket = PlayBetTest.onlyTicket(app);
        assertFalse(ticket.getAsJsonObject("apuesta").has("envioCasaId"));
        assertEquals(0, app.call("GET", "/__test__/deliveries").getAsJsonObject().getAsJsonArray("shipping").size());
        assertEquals(20 - ticket.get("precio").getAsDouble(), balance(), 0.001);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /** Envío a casa and Al azar chosen, an address given, played: the random décimo's ticket is shipped to that address. */
    @Test
    public void randomDecimoIsPlayedAndShippedHome() throws Exception {
        List<Throwable> thrown = PlayBetTest.busFailures();
        JugarLoteriaActivity play = decimoToSendHome(true, "Calle Sierpes 2", "Sevilla", "41004");
        // the cost breakdown shows the shipping's price of the décimo drawn at random
        assertTrue(LoggedInApp.idleUntil(() -> ((TextView) play.getDesgloseCostesEnvio().findViewById(R.id.gastos)).length() > 0));
        LoggedInApp.tapAsDrawn(play.findViewById(R.id.jugar_button));
        Dialog confirm = awaitDialog(d -> d.findViewById(R.id.checkbox) != null);
        confirm.findViewById(R.id.checkbox).performClick();
        confirm.findViewById(R.id.BtnOk).performClick();

        JsonObject bet = PlayBetTest.onlyTicket(app).getAsJsonObject("apuesta");
        JsonObject sent = app.call("GET", "/__test__/deliveries").getAsJsonObject().getAsJsonArray("shipping").get(0).getAsJsonObject();
        assertEquals(bet.get("envioCasaId").getAsLong(), sent.get("id").getAsLong());
        assertEquals("41004", sent.get("codPostal").getAsString());
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * Lotería's play screen, opened from the games tab by a user ready to play with 20 euros, with envío a casa
     * chosen, the first décimo of the drawer picked (or, if random, Al azar), and an address given (in town, whose
     * province its postal code tells) from the address row.
     */
    private JugarLoteriaActivity decimoToSendHome(boolean random, String street, String town, String postalCode) throws Exception {
        MainActivity main = PlayBetTest.loggedInMain(app, 20);
        JugarLoteriaActivity play = PlayBetTest.openLoteria(main);
        // (the first time, envío a casa also opens its explanation)
        play.findViewById(R.id.envio_button).performClick();
        assertTrue(play.serviceSelectorViewModel.isSendHomeSelected());
        // the choice loads the draw's décimos again: as a user, once they are in
        assertTrue(LoggedInApp.idleUntil(() -> play.findViewById(R.id.progressSorteo).getVisibility() == View.GONE));

        if (random) {
            // Al azar, on the play screen (the drawer the screen opened with closed by its OK)
            PlayBetTest.closeDrawer(play);
            LoggedInApp.tapAsDrawn(play.findViewById(R.id.botonAleatorio));
        } else {
            // a décimo of the drawer's first row, picked with its plus
            play.findViewById(R.id.botonManual).performClick();
            // the drawer's new fragment takes the place of any earlier one on the main thread's next pass
            shadowOf(Looper.getMainLooper()).idle();
            View[] plus = {null};
            assertTrue(LoggedInApp.idleUntil(() -> (plus[0] = PlayBetTest.decimoPlus(play, null)) != null));
            PlayBetTest.tap(plus[0]);
            assertEquals(1, play.getJugadaLoteria().getNumApuestas());
            PlayBetTest.closeDrawer(play);
        }

        // the address row, still without an address, opens the address screen
        View row = play.getRowEnvioDireccion();
        assertTrue(row.isShown());
        row.findViewById(R.id.layoutSinDireccion).performClick();
        Intent open = LoggedInApp.awaitStarted(play, EnvioDireccionActivity.class);
        assertNotNull(open);
        EnvioDireccionActivity form = Robolectric.buildActivity(EnvioDireccionActivity.class, open).setup().get();
        // (the province follows from the postal code typed)
        assertTrue(LoggedInApp.idleUntil(form.findViewById(R.id.regionSpain)::isShown));
        ((TextView) form.findViewById(R.id.nombre)).setText("Ana Prueba");
        ((TextView) form.findViewById(R.id.address)).setText(street);
        ((TextView) form.findViewById(R.id.location)).setText(town);
        // the user's verified mobile, its country's prefix apart
        assertEquals("+34", ((TextView) form.findViewById(R.id.mobilePrefix)).getText().toString());
        // the prefix, tapped, offers the countries to choose it by
        LoggedInApp.tapAsDrawn(form.findViewById(R.id.mobilePrefix));
        awaitDialog(d -> hasText(d, CydaBexApp.S.withKey.userProfile.verifyPhone.selectPrefixOrCountry)).dismiss();
        assertEquals("612345678", ((TextView) form.findViewById(R.id.addresseePhone)).getText().toString());
        TextView code = form.findViewById(R.id.postalCode);
        code.setText(postalCode);
        // the save button acts once the stand-in has found the postal code in the province; each edit starts its own
        // check, and one of the form's first fill (no code) may answer last, so the code is typed again, as a user
        // does while the button stays off
        assertTrue(LoggedInApp.idleUntil(() -> {
            form.findViewById(R.id.saveButton).performClick();
            if (!form.isFinishing()) {
                code.setText(postalCode);
            }
            return form.isFinishing();
        }));
        assertEquals(102, shadowOf(form).getResultCode());
        shadowOf(play).receiveResult(open, 102, shadowOf(form).getResultIntent());
        return play;
    }

    /** The dialog shown latest, once it is showing and fits. */
    private static Dialog awaitDialog(Predicate<Dialog> fits) throws InterruptedException {
        Dialog[] shown = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            shown[0] = d != null && d.isShowing() && fits.test(d) ? d : null;
            return shown[0] != null;
        }));
        return shown[0];
    }

    private static boolean hasText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private double balance() {
        return app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble();
    }
}
