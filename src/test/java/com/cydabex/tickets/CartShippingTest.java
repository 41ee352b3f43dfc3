package com.cydabex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.JugadaLoteria;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.login.InitActivity;
import com.cydabex.loteriaEspanya.CarritoEnvioActivity;
import com.cydabex.loteriaEspanya.EnvioDireccionActivity;
import com.cydabex.play.PlayBetTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adapters.ShippingAdminAdapter;
import app.fragments.TicketsFragment;

/** Job 20: a décimo the user holds at its shop, put in the cart from its ticket row and sent home through the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // the cart's list, under its total and above its balance and buttons, holds its choice rows in sight from 800dp
public class CartShippingTest {

    private LoggedInApp app;
    /** The ticket of the décimo put in the cart. */
    private long ticket;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * The ticket row's send button puts the décimo in the cart; the main toolbar's cart opens it; sending home, an
     * address given (in another provincia than the shop's), the shipping the cart shows is charged and the stand-in
     * records the delivery of that ticket.
     */
    @Test
    public void aDecimoInTheCartIsSentHomeAndItsShippingCharged() throws Exception {
        List<Throwable> thrown = PlayBetTest.busFailures();
        CarritoEnvioActivity cart = cartSendingHomeToValencia();

        // the shop's shipping to Valencia, priced by the stand-in, is the cart's total; send, confirm
        double total = shippingTotal(cart);
        // the two options end the cart's header: no blank gap under them (job 20)
        View pickUp = ReflectionHelpers.getField(cart, "buttonRecoger");
        assertEquals("a gap under the options", ((View) pickUp.getParent().getParent()).getHeight(), pickUp.getBottom());
        assertTrue(reading(cart, "Editar dirección").isShown()); // the address row, the address given, offers to edit it
        View address = (View) reading(cart, "Editar dirección").getParent(); // and ends there: no blank under it
        assertEquals("a gap under the address", ((View) address.getParent()).getHeight(), address.getBottom());
        sendAndConfirm(cart, () -> { });

        assertTrue(LoggedInApp.idleUntil(() -> delivery(ticket) != null));
        assertEquals("Valencia", delivery(ticket).get("provincia").getAsString());
        JsonObject bet = app.call("GET", "/x/rest/users/boletos/" + ticket).getAsJsonObject().getAsJsonObject("apuesta");
        assertEquals(delivery(ticket).get("id").getAsLong(), bet.get("envioCasaId").getAsLong());
        assertEquals(4.0, total, 0.001);
        assertEquals(20 - 6 - total, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    /**
     * A send the stand-in refuses (the balance withdrawn elsewhere while the address's confirmation was open, past
     * the app's own check): the cart shows the refusal's message, and nothing is sent.
     */
    @Test
    public void aSendTheStandInRefusesShowsItsMessage() throws Exception {
        CarritoEnvioActivity cart = cartSendingHomeToValencia();
        shippingTotal(cart);
        sendAndConfirm(cart, () -> app.call("POST", "/x/rest/users/withdraw?cantidad=12&cuenta=ES9121000418450200051332"));

        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && says(d, "El envío cuesta");
        }));
        assertNull(delivery(ticket));
    }

    /**
     * A send the stand-in refuses because the password was changed elsewhere (a reset mail's link followed while the
     * address's confirmation was open): the app takes it as a failed login, says so and ends the session (the log-in
     * screens open); nothing is sent.
     */
    @Test
    public void aSendRefusedForAPasswordChangedElsewhereEndsTheSession() throws Exception {
        CarritoEnvioActivity cart = cartSendingHomeToValencia();
        shippingTotal(cart);
        sendAndConfirm(cart, this::passwordResetElsewhere);

        assertNotNull(LoggedInApp.awaitStarted(cart, InitActivity.class));
        assertEquals(CydaBexApp.strings.withKey.global.incorrectLogin, ShadowToast.getTextOfLatestToast());
        assertNull(delivery(ticket));
    }

    /**
     * A pickup the stand-in refuses because the password was changed elsewhere while the pickup's confirmation was
     * open: as for a send, the app says the login failed and ends the session; nothing is booked for pickup.
     */
    @Test
    public void aPickupRefusedForAPasswordChangedElsewhereEndsTheSession() throws Exception {
        CarritoEnvioActivity cart = cartWithADecimo();
        View pickUp = ReflectionHelpers.getField(cart, "buttonRecoger");
        assertTrue(LoggedInApp.idleUntil(() -> shadowOf(pickUp).getOnClickListener() != null));
        LoggedInApp.tapAsDrawn(reading(cart, "Recoger en la administración"));
        TextView toPickUp = cart.findViewById(R.id.textNumRecogidas);
        assertTrue(LoggedInApp.idleUntil(() -> !"0".contentEquals(toPickUp.getText())));
        assertFalse(cart.findViewById(R.id.enviar_button).isShown()); // picking up shows its own button only
        tapAndConfirm(cart.findViewById(R.id.buttonConfirmRecogida),
                CydaBexApp.strings.withKey.tickets.list.buttons.deliver.action.confirmPickup.buttonTitle, this::passwordResetElsewhere);

        assertNotNull(LoggedInApp.awaitStarted(cart, InitActivity.class));
        assertEquals(CydaBexApp.strings.withKey.global.incorrectLogin, ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.call("GET", "/__test__/deliveries").getAsJsonObject().getAsJsonArray("pickups").size());
    }

    /**
     * The décimo sent home from its ticket's panel ("Enviar a casa", in the right drawer) is in the
     * cart the main toolbar opens: its row and its amount shown, not an empty cart of "Importe 0,00"; the address
     * given there is the one its "Editar dirección" opens.
     */
    @Test
    public void aDecimoSentHomeFromItsPanelIsInTheCart() throws Exception {
        MainActivity main = boletosTabWithADecimo();
        ticketsList(main).getChildAt(0).performClick();
        // its panel slides open in the right drawer; Robolectric draws no frames: drawn here, as on a device, they move
        // the slide on till it ends
        View window = main.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View panel = main.findViewById(R.id.right_drawer);
        assertTrue(LoggedInApp.idleUntil(() -> { window.draw(frame); return drawer.isDrawerOpen(GravityCompat.END)
                && panel.findViewById(R.id.textEnviarCasa) != null && panel.findViewById(R.id.textEnviarCasa).isShown(); }));
        LoggedInApp.tapAsDrawn(panel.findViewById(R.id.textEnviarCasa));
        // the panel shuts itself (a frame once it is shut clears its shade over the toolbar)
        assertTrue(LoggedInApp.idleUntil(() -> { boolean shut = !drawer.isDrawerVisible(GravityCompat.END); window.draw(frame); return shut; }));

        CarritoEnvioActivity cart = sendingHomeToValencia(openCart(main));
        assertEquals(4.0, shippingTotal(cart), 0.001);
        assertTrue(((View) cart.findViewById(R.id.listViewAdmins)).findViewById(R.id.bodyBoleto).isShown());

        // the address row's "Editar dirección" opens the address given, its postal code and province shown
        LoggedInApp.tapAsDrawn(reading(cart, "Editar dirección"));
        EnvioDireccionActivity form = Robolectric.buildActivity(EnvioDireccionActivity.class,
                LoggedInApp.awaitStarted(cart, EnvioDireccionActivity.class)).setup().get();
        TextView code = form.findViewById(R.id.postalCode);
        assertTrue("no postal code shown", LoggedInApp.idleUntil(() -> "46004".contentEquals(code.getText())));
        assertEquals("Valencia", ((TextView) form.findViewById(R.id.regionSpain)).getText().toString());
    }

    /**
     * A postal code typed with a letter in it ("4600A"), the address form then left by back: the form tells the postal
     * code is wrong and closes.
     */
    @Test
    public void aPostalCodeWithALetterIsToldWrongOnLeavingTheAddressForm() throws Exception {
        CarritoEnvioActivity cart = cartWithADecimo();
        View sendHome = ReflectionHelpers.getField(cart, "buttonEnviar");
        assertTrue(LoggedInApp.idleUntil(() -> shadowOf(sendHome).getOnClickListener() != null));
        LoggedInApp.tapAsDrawn(reading(cart, "Enviar a casa"));
        View noAddress = ReflectionHelpers.getField(cart, "layoutSinDireccion");
        assertTrue(LoggedInApp.idleUntil(() -> noAddress.getVisibility() == View.VISIBLE && shadowOf(noAddress).getOnClickListener() != null));
        LoggedInApp.tapAsDrawn(reading(cart, "Añadir dirección de envío"));
        EnvioDireccionActivity form = Robolectric.buildActivity(EnvioDireccionActivity.class,
                LoggedInApp.awaitStarted(cart, EnvioDireccionActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(form.findViewById(R.id.regionSpain)::isShown));
        EditText code = form.findViewById(R.id.postalCode);
        code.setText("4600A");
        form.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(CydaBexApp.strings.withKey.localDeliveryInfo.postalCodeError, String.valueOf(code.getError()));
        assertTrue(form.isFinishing());
    }

    /**
     * A décimo put in the cart from its row still shows so (the send button's green words) once the Boletos list is
     * fetched anew, and a tap there takes it out of the cart.
     */
    @Test
    public void aDecimoInTheCartStaysSoWhenTheListRefreshes() throws Exception {
        MainActivity main = boletosTabWithADecimo();
        RecyclerView list = ticketsList(main);
        // Robolectric draws no frames: drawn here, they move the pager on to the Boletos tab
        View window = main.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        assertTrue(LoggedInApp.idleUntil(() -> { window.draw(frame); list.getLocationInWindow(at); return at[0] == 0; }));
        LoggedInApp.tapAsDrawn(list.getChildAt(0).findViewById(R.id.botonExpansion));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(list.getChildAt(0).findViewById(R.id.botonEnviarCasa));
        boolean[] refreshed = {false};
        main.refreshBoletos(() -> refreshed[0] = true);
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View send = list.getChildAt(0).findViewById(R.id.botonEnviarCasa);
        assertEquals(main.getColor(R.color.green_jugar_fondo), ((TextView) send.findViewById(R.id.textEnviarCasa)).getCurrentTextColor());
        LoggedInApp.tapAsDrawn(send);
        assertTrue(main.boletosService.getCarritoBoletos().getBoletos().isEmpty());
    }

    /** The décimo of a user credited 20 euros, put in the cart from its ticket row, the cart opened from the main toolbar. */
    private CarritoEnvioActivity cartWithADecimo() throws Exception {
        MainActivity main = boletosTabWithADecimo();
        // its row's send button puts it in the cart
        RecyclerView list = ticketsList(main);
        list.getChildAt(0).findViewById(R.id.botonExpansion).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(0).findViewById(R.id.botonEnviarCasa).performClick();
        return openCart(main);
    }

    /** The main screen of a user credited 20 euros who has bought a décimo, its row shown in the Boletos tab. */
    private MainActivity boletosTabWithADecimo() throws Exception {
        app.call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        // a décimo of 12345 bought through the app's own ticket service, as the Lotería screen buys it
        JugadaLoteria play = new JugadaLoteria();
        for (ProximoSorteo p : main.boletosService.getAllInfoSaved2().getProximosSorteos()) {
            if ("LOTERIA_NACIONAL".equals(p.getJuego())) {
                play.setSorteoId(p.getSorteoId());
            }
        }
        DecimoInfo decimo = new DecimoInfo("12345");
        decimo.setCantidad(1);
        play.setDecimos(List.of(decimo));
        ticket = main.boletosService.playLoteria(play).getBoletoIds().get(0);

        // its row in the Boletos tab
        main.refreshBoletos();
        main.findViewById(R.id.boletosTab).performClick();
        RecyclerView list = ticketsList(main);
        assertTrue(LoggedInApp.idleUntil(() -> list.getChildCount() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** The cart, the main toolbar's cart tapped where drawn. */
    private static CarritoEnvioActivity openCart(MainActivity main) throws Exception {
        LoggedInApp.tapAsDrawn(main.findViewById(R.id.actionbar_customview_news).findViewById(R.id.carritoLink));
        Intent open = LoggedInApp.awaitStarted(main, CarritoEnvioActivity.class);
        assertNotNull("the toolbar's cart, tapped where it is drawn, opened nothing", open);
        return Robolectric.buildActivity(CarritoEnvioActivity.class, open).setup().get();
    }

    /**
     * The décimo of a user credited 20 euros, put in the cart from its ticket row, the cart opened from the main
     * toolbar, sending home chosen and an address in Valencia given through the address form.
     */
    private CarritoEnvioActivity cartSendingHomeToValencia() throws Exception {
        return sendingHomeToValencia(cartWithADecimo());
    }

    /** The cart, sending home chosen and an address in Valencia given through the address form. */
    private static CarritoEnvioActivity sendingHomeToValencia(CarritoEnvioActivity cart) throws Exception {
        // send home, the row that says so tapped; with no address yet, the send button (black until then) still reads,
        // and the address row, tapped where it asks for one, opens the address form
        View sendHome = ReflectionHelpers.getField(cart, "buttonEnviar");
        assertTrue(LoggedInApp.idleUntil(() -> shadowOf(sendHome).getOnClickListener() != null));
        LoggedInApp.tapAsDrawn(reading(cart, "Enviar a casa"));
        View noAddress = ReflectionHelpers.getField(cart, "layoutSinDireccion");
        assertTrue(LoggedInApp.idleUntil(() -> noAddress.getVisibility() == View.VISIBLE && shadowOf(noAddress).getOnClickListener() != null));
        assertTrue(LoggedInApp.readable(cart.findViewById(R.id.enviar_button)));
        LoggedInApp.tapAsDrawn(reading(cart, "Añadir dirección de envío"));
        Intent addressIntent = LoggedInApp.awaitStarted(cart, EnvioDireccionActivity.class);
        assertNotNull(addressIntent);
        EnvioDireccionActivity form = Robolectric.buildActivity(EnvioDireccionActivity.class, addressIntent).setup().get();
        TextView province = form.findViewById(R.id.regionSpain);
        assertTrue("no province told by the postal code", LoggedInApp.idleUntil(province::isShown));
        ((EditText) form.findViewById(R.id.nombre)).setText("Ana Prueba");
        ((EditText) form.findViewById(R.id.address)).setText("Calle de Colón 3");
        ((EditText) form.findViewById(R.id.location)).setText("Valencia");
        ((TextView) form.findViewById(R.id.mobilePrefix)).setText("+34");
        ((EditText) form.findViewById(R.id.addresseePhone)).setText("612345678");
        EditText code = form.findViewById(R.id.postalCode);
        code.setText("46004");
        assertEquals("Valencia", province.getText().toString()); // the postal code typed fills its province
        // the save button acts once the stand-in has accepted the postal code (typed again while the button stays
        // off: a check of the form's first fill may answer last, as in ShipHomeTest)
        assertTrue(LoggedInApp.idleUntil(() -> {
            form.findViewById(R.id.saveButton).performClick();
            if (!form.isFinishing()) {
                code.setText("46004");
            }
            return form.isFinishing();
        }));
        assertEquals(102, shadowOf(form).getResultCode());
        shadowOf(cart).receiveResult(addressIntent, 102, shadowOf(form).getResultIntent());
        return cart;
    }

    /** The cart's shipping total, once the stand-in has priced it. */
    private static double shippingTotal(CarritoEnvioActivity cart) throws InterruptedException {
        ListView admins = cart.findViewById(R.id.listViewAdmins);
        double[] total = {0};
        assertTrue(LoggedInApp.idleUntil(() -> admins.getAdapter() instanceof HeaderViewListAdapter
                && (total[0] = ((ShippingAdminAdapter) ((HeaderViewListAdapter) admins.getAdapter()).getWrappedAdapter()).calculateShippingTotal()) > 0));
        return total[0];
    }

    /**
     * The cart's send button tapped once the cart has made it active (its black gives way to the play background, which
     * may come after the priced total), and the address confirmed in the dialog it asks with, once meanwhile has run.
     */
    private static void sendAndConfirm(CarritoEnvioActivity cart, Runnable meanwhile) throws Exception {
        assertFalse(cart.findViewById(R.id.buttonConfirmRecogida).isShown()); // sending shows its own button only
        View send = cart.findViewById(R.id.enviar_button);
        assertTrue(LoggedInApp.idleUntil(() -> !(send.getBackground() instanceof ColorDrawable)));
        tapAndConfirm(send, "Calle de Colón 3", meanwhile);
    }

    /** A button tapped where it is drawn, and the dialog it asks with (saying asked) confirmed, once meanwhile has run. */
    private static void tapAndConfirm(View button, String asked, Runnable meanwhile) throws Exception {
        LoggedInApp.tapAsDrawn(button);
        Dialog[] confirm = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            confirm[0] = d != null && d.isShowing() && d.findViewById(R.id.BtnOk) != null && says(d, asked) ? d : null;
            return confirm[0] != null;
        }));
        meanwhile.run();
        confirm[0].findViewById(R.id.BtnOk).performClick();
    }

    /** The password reset elsewhere, through the reset mail's link. */
    private void passwordResetElsewhere() {
        app.call("GET", "/x/rest/beginForgotPassword?username=" + app.mail());
        String token = app.call("GET", "/__test__/accounts/" + app.mail() + "/reset-token").getAsJsonObject().get("token").getAsString();
        app.call("POST", "/x/rest/resetPassword?token=" + token + "&password=OtraClave99");
    }

    /** The one view of the cart's screen that shows words. */
    private static View reading(CarritoEnvioActivity cart, String words) {
        ArrayList<View> found = new ArrayList<>();
        cart.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(words, 1, found.size());
        return found.get(0);
    }

    private static boolean says(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The home delivery the stand-in recorded for ticket, or null. */
    private JsonObject delivery(long ticket) {
        for (JsonElement e : app.call("GET", "/__test__/deliveries").getAsJsonObject().getAsJsonArray("shipping")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("boletoIds")) {
                if (id.getAsLong() == ticket) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static RecyclerView ticketsList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketsFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.listBoletos);
            }
        }
        throw new AssertionError("no tickets tab");
    }
}
