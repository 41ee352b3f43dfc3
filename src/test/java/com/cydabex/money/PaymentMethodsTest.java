package com.cydabex.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.UserInfoExtraArray;
import com.cydabex.beans.UserInfoExtraPair;
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewCardActivity;
import com.cydabex.paymentMethod.activities.AddPaymentMethodSelectTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.services.AgendaRepository;

/**
 * Job 24: in a market with payment methods (the stand-in's USA), a card added from the deposit screen
 * becomes the user's payment method on the stand-in, and the deposit screen lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest extends MoneyJobs {

    @Test
    public void cardAddedFromTheDepositScreenIsAPaymentMethod() throws Exception {
        call("POST", "/__test__/market/US", false);
        AgendaRepository users = LoggedInApp.userService();
        users.acceptTerms();
        // the state the user plays from (job 40), which a card is added for
        UserInfoExtraArray state = new UserInfoExtraArray();
        state.getExtras().add(new UserInfoExtraPair("userStateCode", "CO"));
        users.addExtrasList(state);
        MainActivity main = mainScreen().get();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 600 ms of the clock's start count as repeats
        await(cargar.findViewById(android.R.id.content), R.id.addPaymentMethodLayout).performClick();
        Intent select = LoggedInApp.awaitStarted(cargar, AddPaymentMethodSelectTypeActivity.class);
        assertNotNull("AddPaymentMethodSelectTypeActivity not opened", select);

        AddPaymentMethodSelectTypeActivity type = open(AddPaymentMethodSelectTypeActivity.class, select);
        type.findViewById(R.id.card_payment).performClick();
        Intent form = LoggedInApp.awaitStarted(type, AddPaymentMethodNewCardActivity.class);
        assertNotNull("AddPaymentMethodNewCardActivity not opened", form);
        AddPaymentMethodNewCardActivity card = open(AddPaymentMethodNewCardActivity.class, form);
        ((TextView) card.findViewById(R.id.cardnumber)).setText("4111111111111111");
        ((TextView) card.findViewById(R.id.expiration_date)).setText("07/29");
        ((TextView) card.findViewById(R.id.cvc_code)).setText("123");
        ((TextView) card.findViewById(R.id.cardalias)).setText("Visa de Ana");
        card.findViewById(R.id.add_card_button).performClick();

        assertTrue("the form stayed", LoggedInApp.idleUntil(card::isFinishing));
        // the results go back as Android hands them: the form's to the type screen, the type screen's to the deposit screen
        shadowOf(type).receiveResult(form, shadowOf(card).getResultCode(), null);
        assertTrue("the type screen stayed", type.isFinishing());
        shadowOf(cargar).receiveResult(select, shadowOf(type).getResultCode(), null);
        View list = cargar.findViewById(R.id.user_payment_methods_list_view);
        assertTrue(shownTexts(list).toString(), LoggedInApp.idleUntil(() -> shownTexts(list).containsAll(List.of("Visa de Ana", "**** 1111"))));
    }
}
