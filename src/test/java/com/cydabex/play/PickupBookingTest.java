package com.cydabex.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.JugarLoteriaActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.loteriaEspanya.AdministracionFilterActivity;
import com.cydabex.loteriaEspanya.CarritoEnvioActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 20, pickup: Lotería décimos bought with the pickup service are booked for pickup at the shop holding them. */
@RunWith(RobolectricTestRunner.class)
public class PickupBookingTest {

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
     * The pickup service, a play by hand: the shop chosen in the shops' list, two décimos of one of its numbers
     * picked in the manual drawer, the pickup's details seen, the play confirmed: the stand-in holds the ticket,
     * paid from the balance, and a pickup request for it at that shop.
     */
    @Test
    public void decimoBoughtForPickupIsBookedAtItsShop() throws Exception {
        List<Throwable> thrown = PlayBetTest.busFailures();
        MainActivity main = PlayBetTest.loggedInMain(app, 20);
        JugarLoteriaActivity play = PlayBetTest.openLoteria(main);
        play.findViewById(R.id.recogida_button).performClick();
        assertTrue(play.serviceSelectorViewModel.isPickupSelected());
        // the choice loads the draw's décimos again: as a user, once they are in
        assertTrue(LoggedInApp.idleUntil(() -> play.findViewById(R.id.progressSorteo).getVisibility() == View.GONE));
        play.findViewById(R.id.botonManual).performClick();
        // the pickup explanation's OK opens the shops' list
        okOfLatestDialog();
        Intent choose = LoggedInApp.awaitStarted(play, AdministracionFilterActivity.class);
        assertNotNull(choose);
        AdministracionFilterActivity shops = Robolectric.buildActivity(AdministracionFilterActivity.class, choose).setup().get();
        ListView list = shops.findViewById(R.id.listAdministraciones);
        assertTrue(LoggedInApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.tickSeleccionado).performClick();
        assertTrue(shops.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shops).getResultCode());
        String shopName = shadowOf(shops).getResultIntent().getStringExtra("ADMIN_SELECTED_NAME");
        shadowOf(play).receiveResult(choose, Activity.RESULT_OK, shadowOf(shops).getResultIntent());

        // the manual drawer, opened on the shop's décimos: two of its first number, each with the row's plus
        shadowOf(Looper.getMainLooper()).idle();
        View[] plus = {null};
        assertTrue(LoggedInApp.idleUntil(() -> (plus[0] = PlayBetTest.decimoPlus(play, null)) != null));
        PlayBetTest.tap(plus[0]);
        String number = play.getJugadaLoteria().getDecimos().get(0).getNumero();
        assertTrue(LoggedInApp.idleUntil(() -> (plus[0] = PlayBetTest.decimoPlus(play, number)) != null));
        PlayBetTest.tap(plus[0]);
        assertEquals(2, play.getJugadaLoteria().getNumApuestas());
        PlayBetTest.closeDrawer(play);

        // the play section's pickup breakdown names the shop once its décimos are loaded
        assertTrue(LoggedInApp.idleUntil(() -> play.getDesgloseCostesRecogida() != null
                && ((TextView) play.getDesgloseCostesRecogida().findViewById(R.id.details_list)).length() > 0));
        // its details: the pickup's screen lists the shop with the décimos to pick up there
        play.getDesgloseCostesRecogida().findViewById(R.id.go_to_details_label).performClick();
        CarritoEnvioActivity details = Robolectric.buildActivity(CarritoEnvioActivity.class,
                LoggedInApp.awaitStarted(play, CarritoEnvioActivity.class)).setup().get();
        ListView admins = details.findViewById(R.id.listViewAdmins);
        assertTrue(LoggedInApp.idleUntil(() -> admins.getAdapter() != null
                && admins.getAdapter().getCount() - admins.getHeaderViewsCount() == 1));
        details.finish();
        PlayBetTest.confirmPlay(play);

        JsonObject[] pickup = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            JsonArray pickups = app.call("GET", "/__test__/deliveries").getAsJsonObject().getAsJsonArray("pickups");
            pickup[0] = pickups.size() == 1 ? pickups.get(0).getAsJsonObject() : null;
            return pickup[0] != null;
        }));
        JsonObject ticket = app.call("GET", "/x/rest/users/boletos/me").getAsJsonObject().getAsJsonArray("boletos").get(0).getAsJsonObject();
        assertEquals(ticket.get("id").getAsLong(), pickup[0].getAsJsonArray("boletoIds").get(0).getAsLong());
        // the ticket is on that pickup, at the shop chosen, which holds its décimos, and the balance paid for it
        JsonObject onPickup = ticket.getAsJsonObject("apuesta").getAsJsonObject("envioCasa");
        assertEquals("Recogida", onPickup.get("empresaEnvio").getAsString());
        assertTrue(onPickup.get("direccion").getAsString().startsWith(shopName + ", "));
        assertEquals(number + ", " + number, ticket.getAsJsonObject("apuesta").get("combinacion").getAsString());
        assertEquals(20 - ticket.get("precio").getAsDouble(), app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /** The OK of the dialog shown last, once one shows. */
    private static void okOfLatestDialog() throws Exception {
        Dialog[] shown = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            shown[0] = d != null && d.isShowing() && d.findViewById(R.id.BtnOk) != null ? d : null;
            return shown[0] != null;
        }));
        shown[0].findViewById(R.id.BtnOk).performClick();
    }
}
