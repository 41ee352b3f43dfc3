package com.cydabex.money;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import app.fragments.BankTransferFragment;
import com.cydabex.fragments.DepositFragment;

/**
 * Job 27: the receipt of a bank deposit (deposit tab) and of a transfer (transfer tab), picked through
 * the deposit screen's document picker, reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest extends MoneyJobs {

    @Test
    public void depositAndTransferReceiptsAreSent() throws Exception {
        LoggedInApp.userService().acceptTerms();
        MainActivity main = mainScreen().get();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));

        cargar.findViewById(R.id.botonDeposito).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof DepositFragment));
        // with no receipt sent yet, the tab offers to add one, not to send another
        View more = cargar.findViewById(R.id.fragmentContent).findViewById(R.id.ll_add_more_comprobantes);
        assertFalse("'send another receipt' shown before any", more.isShown());
        Dialog before = ShadowDialog.getLatestDialog();
        pick(cargar, "ingreso.pdf");
        // the app tells the upload's outcome (a dialog) before the user goes on: an answer heard after the next
        // tab's pick would take that pick's place in the screen's voucher model (it keeps only the latest value)
        assertTrue(LoggedInApp.idleUntil(() -> vouchers().contains("\"kind\":\"depositos\",\"filename\":\"ingreso.pdf\"")
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        assertTrue("'send another receipt' not offered once one is sent", more.isShown());

        Dialog told = ShadowDialog.getLatestDialog();
        cargar.findViewById(R.id.botonTransferencia).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof BankTransferFragment
                && cargar.findViewById(R.id.ll_add_comprobante) != null));
        // the deposit's receipt is not told of again on the transfer tab, where none is sent yet
        String sent = CydaBexApp.strings.withKey.bankTransfer.dialogs.sentSuccessfully.title;
        assertTrue("the deposit's receipt told of again on the transfer tab", ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d != told && d.isShowing() && shownTexts(d.getWindow().getDecorView()).contains(sent)));
        // a row offers to copy only what can be copied: not the bank's name
        View bank = (View) withText(cargar.findViewById(R.id.fragmentContent), CydaBexApp.strings.withKey.bankTransfer.bank).getParent();
        assertFalse("the bank's name offers a copy", bank.findViewById(R.id.button_copy).isShown());
        pick(cargar, "transferencia.pdf");
        assertTrue(vouchers(), LoggedInApp.idleUntil(() -> vouchers().contains("\"kind\":\"transferencias\",\"filename\":\"transferencia.pdf\"")));
    }

    @Test
    public void theDepositTabsDelayWarningTellsOfDeposits() throws Exception {
        LoggedInApp.userService().acceptTerms();
        MainActivity main = mainScreen().get();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));

        // opened for a missing amount, the deposit tab first warns that a deposit takes days: its title and its text
        cargar.findViewById(R.id.botonDeposito).performClick();
        assertNotNull("the deposit tab's delay warning does not tell of deposits", shownDialogWith(
                CydaBexApp.strings.withKey.payments.load.delayWarning.title.deposit,
                CydaBexApp.strings.withKey.payments.load.delayWarning.content.deposit));
    }

    /** Taps the tab's "add receipt" and picks a document of that name in the picker it opens. */
    private void pick(CargarActivity cargar, String name) throws InterruptedException {
        LoggedInApp.tapAsDrawn(cargar.findViewById(R.id.fragmentContent).findViewById(R.id.ll_add_comprobante));
        ShadowActivity shadow = shadowOf(cargar);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("no document picker", picker);
        Uri document = Uri.parse("content://com.example.documents/" + name);
        shadowOf(cargar.getContentResolver()).registerInputStream(document,
                new ByteArrayInputStream(("%PDF-1.4 " + name).getBytes(StandardCharsets.UTF_8)));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
    }

    private String vouchers() {
        try {
            return call("GET", "/__test__/accounts/" + app.mail() + "/vouchers", false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
