package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.RetirarActivity;
import com.cydabex.beans.UserInfo;
import com.cydabex.utils.AmountFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.services.AgendaRepository;

import java.time.Duration;

/** Job 25: a withdrawal to a bank account, from the Saldo tab, takes the amount off the stand-in's balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest extends MoneyJobs {

    private static final String IBAN = "ES9121000418450200051332";

    @Test
    public void withdrawalToAnIbanLeavesTheRestOnTheBalance() throws Exception {
        call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=50", false);
        ActivityController<MainActivity> screen = mainScreen();
        MainActivity main = screen.get();

        // The personal data a withdrawal needs, through the app's user service: a verified phone (its code
        // from the stand-in), surnames and birth date.
        AgendaRepository users = LoggedInApp.userService();
        users.startPhoneVerification("600000000");
        String code = call("GET", "/__test__/accounts/" + app.mail() + "/phone-code", false)
                .replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        users.verifyPhone("600000000", code);
        UserInfo me = main.boletosService.getAllInfoSaved2().getUserInfo();
        me.setApellidos("Prueba Gil");
        me.setFechaNacimientoString("1990-01-01");
        users.changeData2(me);
        // back on the main screen (a new Intent brings it to the front), which loads the user's data again
        screen.newIntent(new Intent(context, MainActivity.class));
        LoggedInApp.idleUntil(() -> main.boletosService.getAllInfoSaved2().getUserInfo().isTelefonoVerificado());

        main.findViewById(R.id.saldoTabView).performClick();
        main.findViewById(R.id.botonTransferir).performClick();
        Intent start = LoggedInApp.awaitStarted(main, RetirarActivity.class);
        assertNotNull("RetirarActivity not opened", start);
        assertEquals(AmountFormatter.INSTANCE.formatCurrency(50.0, "", "").toString(), ((TextView) main.findViewById(R.id.saldoText)).getText().toString());
        // the withdrawal screen covers the main screen, as on a device
        screen.pause().stop();
        RetirarActivity retirar = open(RetirarActivity.class, start);
        // the empty form's tap leaves one error tooltip, not several piled on one another (a dismissed one leaves its container)
        TextView withdraw = retirar.findViewById(R.id.withdraw_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 600 ms of the clock's start count as repeats
        LoggedInApp.tapAsDrawn(withdraw);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup tips = retirar.findViewById(R.id.containerTooltip);
        assertEquals("error tooltips left in the container", 1, tips.getChildCount());
        int[] fields = {R.id.cuentabancaria1, R.id.cuentabancaria2, R.id.cuentabancaria3, R.id.cuentabancaria4,
                R.id.cuentabancaria5, R.id.cuentabancaria6};
        for (int i = 0; i < fields.length; i++) {
            assertTrue("IBAN field " + i + " says nothing", ((EditText) retirar.findViewById(fields[i])).getHint() != null);
            ((EditText) retirar.findViewById(fields[i])).setText(IBAN.substring(i * 4, i * 4 + 4));
        }
        ((EditText) retirar.findViewById(R.id.cantidadEntero)).setText("30");
        ((EditText) retirar.findViewById(R.id.cantidadDecimal)).setText("00");
        // "Mis datos" (it opens the user's details) does not stand as the IBAN fields' heading, but below them
        assertTrue("'Mis datos' heads the IBAN", LoggedInApp.idleUntil(() ->
                retirar.findViewById(R.id.botonDatosUsuario).getTop() >= retirar.findViewById(R.id.cuenta_bancaria_es).getBottom()));
        // the withdrawal's button is drawn as one (on its own colour, its words read), tapped where drawn
        assertTrue("withdraw is no button", LoggedInApp.behind(withdraw) != LoggedInApp.behind((View) withdraw.getParent())
                && ColorUtils.calculateContrast(withdraw.getCurrentTextColor(), LoggedInApp.behind(withdraw)) >= 4.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 600 ms of the clock's start count as repeats
        LoggedInApp.tapAsDrawn(withdraw);
        assertTrue("no confirmation", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // a message that doesn't scroll shows no scroll arrows
        assertTrue("scroll arrows", !confirm.findViewById(R.id.customScrollIndicatorToStart).isShown() && !confirm.findViewById(R.id.customScrollIndicatorToEnd).isShown());
        confirm.findViewById(R.id.BtnOk).performClick();
        // the app tells the outcome in a dialog; its accept closes the withdrawal screen
        assertTrue("no outcome", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();

        assertTrue("the withdrawal screen stayed", LoggedInApp.idleUntil(retirar::isFinishing));
        // back on the main screen, its balance shows what is left
        screen.restart().resume();
        assertTrue(LoggedInApp.idleUntil(() -> main.boletosService.getAllInfoSaved2().getUserInfo().getSaldo() == 20.0));
        assertTrue(LoggedInApp.idleUntil(() -> AmountFormatter.INSTANCE.formatCurrency(20.0, "", "").toString().contentEquals(((TextView) main.findViewById(R.id.saldoText)).getText())));
        String me2 = call("GET", "/rest/users/me", true);
        assertTrue(me2, me2.contains("\"saldo\":20.0"));
        String movements = call("GET", "/rest/users/movimientos/me", true);
        assertTrue(movements, movements.contains("RETIRADA") && movements.contains(IBAN));
    }
}
