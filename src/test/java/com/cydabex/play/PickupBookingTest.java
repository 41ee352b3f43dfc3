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

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
        Thread.setDefaultUncaughtExceptionHandler(null);
        app.stop();
    }

    /**
     * The pickup service, a play by hand: the shop chosen in the shops' list, two décimos of one of its numbers
     * picked in the manual drawer, the pickup's details seen, the play confirmed: the stand-in holds the ticket,
     * paid from the balance, and a pickup request for it at that shop.
     */
    @Test
    public void decimoBoughtForPickupIsBookedAtItsShop() throws Exception {
        List<Throwable> thrown = failures();
        MainActivity main = PlayBetTest.loggedInMain(app, 20);
        JugarLoteriaActivity play = PlayBetTest.openLoteria(main);
        play.findViewById(R.id.recogida_button).performClick();
        assertTrue(play.serviceSelectorViewModel.isPickupSelected());
        // the choice loads the draw's décimos again: as a user, once they are in
        assertTrue(LoggedInApp.idleUntil(() -> play.findViewById(R.id.progressSorteo).getVisibility() == View.GONE));
        String shopName = chooseShopByHand(play);

        // the manual drawer, opened on the shop's décimos: two of its first number, each with the row's plus
        shadowOf(Looper.getMainLooper()).idle();
        String number = twoDecimosOfOneNumber(play);
        PlayBetTest.closeDrawer(play);

        // the play section's pickup breakdown names the shop once its décimos are loaded
        assertTrue(LoggedInApp.idleUntil(() -> play.getDesgloseCostesRecogida() != null
                && ((TextView) play.getDesgloseCostesRecogida().findViewById(R.id.details_list)).length() > 0));
        // and its banner tells of picking the décimos up at the shop, not of a courier to an address
        String banner = ((TextView) play.getBannerExplicativoCodigoRecogida().findViewById(R.id.text)).getText().toString();
        assertTrue(banner, play.getBannerExplicativoCodigoRecogida().isShown() && banner.contains("recógelos en la administración"));
        // its details: the pickup's screen lists the shop with the décimos to pick up there
        play.getDesgloseCostesRecogida().findViewById(R.id.go_to_details_label).performClick();
        CarritoEnvioActivity details = Robolectric.buildActivity(CarritoEnvioActivity.class,
                LoggedInApp.awaitStarted(play, CarritoEnvioActivity.class)).setup().get();
        ListView admins = details.findViewById(R.id.listViewAdmins);
        assertTrue(LoggedInApp.idleUntil(() -> admins.getAdapter() != null
                && admins.getAdapter().getCount() - admins.getHeaderViewsCount() == 1));
        details.finish();
        PlayBetTest.confirmPlay(play);

        JsonObject ticket = bookedForPickup(number);
        // the ticket is on that pickup, at the shop chosen, which holds its décimos
        JsonObject onPickup = ticket.getAsJsonObject("apuesta").getAsJsonObject("envioCasa");
        assertEquals("Recogida", onPickup.get("empresaEnvio").getAsString());
        assertTrue(onPickup.get("direccion").getAsString().startsWith(shopName + ", "));
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * Décimos picked by hand before the pickup service is chosen: the play button, tapped while the choice loads the
     * draw's décimos again, plays nothing (no shop is chosen yet, so nothing can be picked up); the play then goes on
     * as a pickup: the shop chosen, the play confirmed, paid and booked for pickup.
     */
    @Test
    public void handPlayMadeBeforePickupIsPlayedOnlyOnceAShopIsChosen() throws Exception {
        List<Throwable> thrown = failures();
        MainActivity main = PlayBetTest.loggedInMain(app, 20);
        JugarLoteriaActivity play = PlayBetTest.openLoteria(main);
        play.findViewById(R.id.botonManual).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String number = twoDecimosOfOneNumber(play);
        PlayBetTest.closeDrawer(play);

        // pickup, its warning about the play made accepted, and the play button tapped at once
        play.findViewById(R.id.recogida_button).performClick();
        okOfLatestDialog();
        assertTrue(play.serviceSelectorViewModel.isPickupSelected());
        assertEquals(View.VISIBLE, play.findViewById(R.id.progressSorteo).getVisibility());
        PlayBetTest.tap(play.findViewById(R.id.jugar_button));
        assertTrue(LoggedInApp.idleUntil(() -> play.findViewById(R.id.progressSorteo).getVisibility() == View.GONE));
        assertEquals(0, app.call("GET", "/x/rest/users/boletos/me").getAsJsonObject().getAsJsonArray("boletos").size());

        // the play by hand, now for pickup: a shop chosen, the drawer closed on the décimos it holds, the play confirmed
        chooseShopByHand(play);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LoggedInApp.idleUntil(() -> PlayBetTest.decimoPlus(play, null) != null));
        assertEquals(2, play.getJugadaLoteria().getNumApuestas());
        // Robolectric draws no frames, so the drawer's slide does not end by itself: it ends here, as on a device
        ((DrawerLayout) play.findViewById(R.id.drawer_layout_jugar)).openDrawer(GravityCompat.END, false);
        PlayBetTest.closeDrawer(play);
        PlayBetTest.confirmPlay(play);
        bookedForPickup(number);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /** The manual button for pickup: its explanation's OK opens the shops' list, whose second shop is chosen; its name. */
    private static String chooseShopByHand(JugarLoteriaActivity play) throws Exception {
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
        shadowOf(play).receiveResult(choose, Activity.RESULT_OK, shadowOf(shops).getResultIntent());
        return shadowOf(shops).getResultIntent().getStringExtra("ADMIN_SELECTED_NAME");
    }

    /** Two décimos of one number picked in the play's drawer, each with its row's plus: that number. */
    private static String twoDecimosOfOneNumber(JugarLoteriaActivity play) throws Exception {
        View[] plus = {null};
        assertTrue(LoggedInApp.idleUntil(() -> (plus[0] = PlayBetTest.decimoPlus(play, null)) != null));
        PlayBetTest.tap(plus[0]);
        String number = play.getJugadaLoteria().getDecimos().get(0).getNumero();
        assertTrue(LoggedInApp.idleUntil(() -> (plus[0] = PlayBetTest.decimoPlus(play, number)) != null));
        PlayBetTest.tap(plus[0]);
        assertEquals(2, play.getJugadaLoteria().getNumApuestas());
        return number;
    }

    /** The user's one ticket, of two décimos of number, once a pickup request holds it; the balance paid for it. */
    private JsonObject bookedForPickup(String number) throws Exception {
        JsonObject[] pickup = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            JsonArray pickups = app.call("GET", "/__test__/deliveries").getAsJsonObject().getAsJsonArray("pickups");
            pickup[0] = pickups.size() == 1 ? pickups.get(0).getAsJsonObject() : null;
            return pickup[0] != null;
        }));
        JsonObject ticket = PlayBetTest.onlyTicket(app);
        assertEquals(ticket.get("id").getAsLong(), pickup[0].getAsJsonArray("boletoIds").get(0).getAsLong());
        assertEquals(number + ", " + number, ticket.getAsJsonObject("apuesta").get("combinacion").getAsString());
        assertEquals(20 - ticket.get("precio").getAsDouble(), app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
        return ticket;
    }

    /** What the event bus's subscribers and the main thread throw from now on (on a device, each would end the app). */
    private static List<Throwable> failures() {
        List<Throwable> thrown = PlayBetTest.busFailures();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        return thrown;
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
