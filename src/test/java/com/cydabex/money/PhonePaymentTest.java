package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.syteza.SytezaActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.fragments.PhonePaymentFragment;

/**
 * Job 23: a deposit by phone payment, from the deposit screen's phone tab, waits for the bank app's
 * confirmation; on the stand-in it stays unpaid, so "already paid" finds it rejected and adds no money.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonePaymentTest extends MoneyJobs {

    @Test
    public void phonePaymentWaitsForTheBankAndStaysUnpaid() throws Exception {
        LoggedInApp.userService().acceptTerms();
        MainActivity main = mainScreen().get();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));
        View tab = cargar.findViewById(R.id.botonPhonePayment);
        assertTrue("no phone payment tab", LoggedInApp.idleUntil(tab::isShown)); // the tabs show once the country check has passed
        tab.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> cargar.getSupportFragmentManager().findFragmentById(R.id.fragmentContent) instanceof PhonePaymentFragment));
        // the prefix, tapped, offers the countries to choose it by
        LoggedInApp.tapAsDrawn(cargar.findViewById(R.id.mobilePrefix));
        Dialog countries = ShadowDialog.getLatestDialog();
        ArrayList<View> title = new ArrayList<>();
        if (countries != null && countries.isShowing()) {
            countries.getWindow().getDecorView().findViewsWithText(title, CydaBexApp.S.withKey.userProfile.verifyPhone.selectPrefixOrCountry, View.FIND_VIEWS_WITH_TEXT);
        }
        assertFalse("no country picker", title.isEmpty());
        countries.dismiss();
        ((TextView) cargar.findViewById(R.id.mobile)).setText("612345678");
        cargar.findViewById(R.id.cargar_button).performClick();
        Intent start = LoggedInApp.awaitStarted(cargar, SytezaActivity.class);
        assertNotNull("the payment's wait screen not opened", start);

        Dialog before = ShadowDialog.getLatestDialog();
        SytezaActivity wait = open(SytezaActivity.class, start);
        TextView done = (TextView) await(wait.findViewById(R.id.fragmentContent), R.id.paymentAlreadyDone);
        done.performClick();
        String rejected = CydaBexApp.strings.withKey.payments.phone.zalvaTix.paymentAlreadyDoneRepeat;
        assertTrue(done.getText().toString(), LoggedInApp.idleUntil(() -> rejected.contentEquals(done.getText())
                && wait.findViewById(R.id.layout_info).isShown()));
        assertFalse(wait.isFinishing());
        // the status checks read the stand-in's answer: no error is told over the wait screen
        assertEquals(before, ShadowDialog.getLatestDialog());
        String me = call("GET", "/rest/users/me", true);
        assertTrue(me, me.contains("\"saldo\":0.0"));
        assertEquals(20.0, start.getDoubleExtra("AMOUNT", 0), 0.001);
    }
}
