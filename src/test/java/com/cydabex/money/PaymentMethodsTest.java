package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewBankAccountActivity;
import com.cydabex.paymentMethod.activities.AddPaymentMethodNewCardActivity;
import com.cydabex.paymentMethod.activities.AddPaymentMethodSelectTypeActivity;
import com.cydabex.paymentMethod.activities.FillNeededDataForBankAccountActivity;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.services.AgendaRepository;

/**
 * Job 24: in a market with payment methods (the stand-in's USA), cards added from the deposit screen become
 * the user's payment methods on the stand-in, the deposit screen lists them, and one deleted there is gone; a bank account's
 * data form reads (each field says what it asks), its country comes from the list its field opens, and its continue opens the bank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp") // the bank form, its fields and continue in sight as drawn on a phone
public class PaymentMethodsTest extends MoneyJobs {

    @Test
    public void cardsAddedAndDeletedFromTheDepositScreen() throws Exception {
        call("POST", "/__test__/market/US", false);
        AgendaRepository users = LoggedInApp.userService();
        users.acceptTerms();
        // the state the user plays from (job 40), which a card is added for
        userInState("CO");
        // a verified phone (the bank's form then hides its fields)
        call("POST", "/rest/users/inicioVerificarNumero?telefono=3035550123", true);
        call("POST", "/rest/users/verificarNumero?token=" + call("GET", "/__test__/accounts/" + app.mail() + "/phone-code", false).replaceAll(".*\"code\":\"(\\d+)\".*", "$1"), true);
        MainActivity main = mainScreen().get();
        LoggedInApp.giveData(main);
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps within 600 ms of the clock's start count as repeats
        View list = cargar.findViewById(R.id.user_payment_methods_list_view);
        // the load button reads, as it can't load yet (no payment method)
        TextView load = cargar.findViewById(R.id.cargar_button);
        assertTrue("'" + load.getText() + "' can't be read", load.isShown() && load.length() > 0 && LoggedInApp.readable(load));
        // with no payment method the screen offers to add one; with one, it offers to add another
        addCard(cargar, withText(cargar.findViewById(android.R.id.content), cargar.getString(R.string.activity_w_add_method_button)), "4111111111111111", "Visa de Ana");
        assertTrue(shownTexts(list).toString(), LoggedInApp.idleUntil(() -> shownTexts(list).containsAll(List.of("Visa de Ana", "**** 1111"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View another = cargar.findViewById(R.id.addPaymentMethodButton);
        addCard(cargar, another, "5500000000000004", "Master de Ana");
        assertTrue(shownTexts(list).toString(), LoggedInApp.idleUntil(() -> shownTexts(list).containsAll(List.of("Visa de Ana", "Master de Ana", "**** 0004"))));
        assertTrue("'" + load.getText() + "' can't be read", load.isShown() && LoggedInApp.readable(load));
        // an amount chosen, the button can load: it reads, in another colour than while it can't
        int cannotLoad = LoggedInApp.behind(load);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(withText(cargar.findViewById(android.R.id.content), "$30.00"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("'" + load.getText() + "' can't be read", LoggedInApp.readable(load) && LoggedInApp.behind(load) != cannotLoad);

        // the first card's row: its delete button, then the confirmation
        View row = withText(list, "Visa de Ana");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        View delete = row.findViewById(R.id.delete_button);
        assertTrue("no delete button shown", delete.isShown() && delete.getHeight() > 0 && ((TextView) delete).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(delete);
        assertTrue("no confirmation", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(shownTexts(list).toString(), LoggedInApp.idleUntil(() -> !shownTexts(list).contains("Visa de Ana") && shownTexts(list).contains("Master de Ana")));
        String methods = call("GET", "/rest/users/paymentmethod", true);
        assertTrue(methods, methods.contains("Master de Ana") && !methods.contains("Visa de Ana"));
        // a bank account: the form of the data the bank needs says what it is, and its button reads
        tap(cargar.findViewById(R.id.addPaymentMethodButton));
        AddPaymentMethodSelectTypeActivity type = open(AddPaymentMethodSelectTypeActivity.class, LoggedInApp.awaitStarted(cargar, AddPaymentMethodSelectTypeActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(type.findViewById(R.id.online_banking));
        FillNeededDataForBankAccountActivity fill = open(FillNeededDataForBankAccountActivity.class, LoggedInApp.awaitStarted(type, FillNeededDataForBankAccountActivity.class));
        View form = fill.findViewById(android.R.id.content);
        assertTrue(shownTexts(form).toString(), shownTexts(form).containsAll(List.of(CydaBexApp.strings.withKey.payments.load.addMethod.fillDataNeededForTrustly.title,
                CydaBexApp.strings.withKey.global.continueButton, context.getString(R.string.words_fragment_fecha_de_nacimiento))));
        // each field says what it asks, by its label or its hint; the verified phone's fields are hidden
        for (int id : new int[] {R.id.name, R.id.middle_name, R.id.last_name, R.id.birthday, R.id.address, R.id.zip_code, R.id.city, R.id.country}) {
            TextView field = fill.findViewById(id);
            assertTrue(field + " says nothing of what it asks", field.isShown() && (labelOf(form, id) != null || field.getHint() != null && field.getHint().length() > 0));
        }
        assertTrue("the verified phone's fields are shown", !fill.findViewById(R.id.mobile).isShown() && !fill.findViewById(R.id.mobilePrefix).isShown());
        ((TextView) fill.findViewById(R.id.address)).setText("1437 Bannock St");
        ((TextView) fill.findViewById(R.id.zip_code)).setText("80202");
        ((TextView) fill.findViewById(R.id.city)).setText("Denver");
        ((Spinner) fill.findViewById(R.id.state_spinner)).setSelection(1);
        // the country, from the list of countries its field opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(fill.findViewById(R.id.country));
        RecyclerView countries = ShadowDialog.getLatestDialog().findViewById(R.id.listPaises);
        assertTrue("no list of countries", LoggedInApp.idleUntil(() -> countries.getChildCount() > 0));
        for (int i = 0; i < countries.getChildCount(); i++) { // each row drawn names its country
            assertTrue("row " + i + " names no country", ((TextView) countries.getChildAt(i).findViewById(R.id.textPais)).length() > 0);
        }
        String picked = ((TextView) countries.getChildAt(0).findViewById(R.id.textPais)).getText().toString();
        LoggedInApp.tapAsDrawn(countries.getChildAt(0));
        assertTrue(picked + " not in the country field", picked.length() > 0 && picked.contentEquals(((TextView) fill.findViewById(R.id.country)).getText()));
        // continue reads, drawn as a button (on its own colour), and opens the bank's page, which shows the link to the bank
        TextView proceed = fill.findViewById(R.id.continue_button);
        assertTrue("continue is no button", proceed.isEnabled() && LoggedInApp.readable(proceed) && LoggedInApp.behind(proceed) != LoggedInApp.behind((View) proceed.getParent()));
        LoggedInApp.tapAsDrawn(proceed);
        AddPaymentMethodNewBankAccountActivity bank = open(AddPaymentMethodNewBankAccountActivity.class, LoggedInApp.awaitStarted(fill, AddPaymentMethodNewBankAccountActivity.class));
        assertTrue("no bank page", LoggedInApp.idleUntil(() -> shadowOf((WebView) bank.findViewById(R.id.webview)).getLastLoadData() != null
                && shadowOf((WebView) bank.findViewById(R.id.webview)).getLastLoadData().data.contains("/external/link/")));
    }

    /**
     * Job 24: a USA user's bank form lists the USA's states; the state chosen reaches the stand-in as its code,
     * and the address given once is kept, so the form is not asked again.
     */
    @Test
    public void bankFormListsTheUsasStatesAndAsksTheAddressOnce() throws Exception {
        call("POST", "/__test__/market/US", false);
        LoggedInApp.userService().acceptTerms();
        userInState("NJ");
        MainActivity main = mainScreen().get();
        CargarActivity cargar = open(CargarActivity.class, CargarActivity.IntentFactory.createIntent(main, 20.0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FillNeededDataForBankAccountActivity form = open(FillNeededDataForBankAccountActivity.class,
                LoggedInApp.awaitStarted(onlineBanking(cargar), FillNeededDataForBankAccountActivity.class));
        ((TextView) form.findViewById(R.id.last_name)).setText("Prueba");
        ((TextView) form.findViewById(R.id.mobile)).setText("2015550123");
        form.findViewById(R.id.birthday_wrapper).performClick();
        Fragment[] picker = new Fragment[1];
        assertTrue(LoggedInApp.idleUntil(() -> (picker[0] = form.getSupportFragmentManager().findFragmentByTag("datePicker")) != null
                && picker[0].getView() != null));
        picker[0].getView().findViewById(R.id.okButton).performClick();
        ((TextView) form.findViewById(R.id.address)).setText("12 Elm Street");
        ((TextView) form.findViewById(R.id.zip_code)).setText("07001");
        ((TextView) form.findViewById(R.id.city)).setText("Newark");
        // the country as its picker puts it
        ((TextView) form.findViewById(R.id.country)).setText(new Locale("", "US").getDisplayCountry());
        Spinner states = form.findViewById(R.id.state_spinner);
        List<Object> listed = new ArrayList<>();
        for (int i = 0; i < states.getCount(); i++) {
            listed.add(states.getItemAtPosition(i));
        }
        assertTrue(listed.toString(), listed.contains("New Jersey"));
        states.setSelection(listed.indexOf("New Jersey"));
        shadowOf(Looper.getMainLooper()).idle();
        tap(form.findViewById(R.id.continue_button));
        assertTrue("the bank's page not opened", LoggedInApp.awaitStarted(form, AddPaymentMethodNewBankAccountActivity.class) != null);
        assertEquals(new JsonPrimitive("NJ"), JsonParser.parseString(call("GET", "/rest/users/me", true)).getAsJsonObject().get("provincia"));
        // the next time the user's data are all known (the address too): online banking opens the bank's page, no form
        assertTrue("the form is asked again", LoggedInApp.awaitStarted(onlineBanking(cargar), AddPaymentMethodNewBankAccountActivity.class) != null);
    }

    /** The deposit screen's add button (no payment method yet), then online banking tapped on the type screen; that screen. */
    private AddPaymentMethodSelectTypeActivity onlineBanking(CargarActivity cargar) throws Exception {
        tap(withText(cargar.findViewById(android.R.id.content), cargar.getString(R.string.activity_w_add_method_button)));
        AddPaymentMethodSelectTypeActivity type = open(AddPaymentMethodSelectTypeActivity.class, LoggedInApp.awaitStarted(cargar, AddPaymentMethodSelectTypeActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(type.findViewById(R.id.online_banking));
        return type;
    }

    /** The shown label (android:labelFor) of the field of that id under view, else null. */
    private static TextView labelOf(View view, int id) {
        if (view instanceof TextView && view.getLabelFor() == id && view.isShown() && ((TextView) view).length() > 0) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView label = labelOf(((ViewGroup) view).getChildAt(i), id);
            if (label != null) {
                return label;
            }
        }
        return null;
    }

    /** Taps add (shown), picks a card on the type screen, fills the card form; the results go back as Android hands them. */
    private void addCard(CargarActivity cargar, View add, String number, String alias) throws Exception {
        assertTrue("the add control is not shown", add != null && add.isShown() && ((TextView) add).length() > 0);
        tap(add);
        Intent select = LoggedInApp.awaitStarted(cargar, AddPaymentMethodSelectTypeActivity.class);
        assertNotNull("AddPaymentMethodSelectTypeActivity not opened", select);

        AddPaymentMethodSelectTypeActivity type = open(AddPaymentMethodSelectTypeActivity.class, select);
        // the card's card, with its picture and name, tapped where it is drawn
        TextView name = type.findViewById(R.id.card_payment_text);
        assertTrue("the card's name is not shown", name.isShown() && name.length() > 0 && name.getHeight() > 0);
        LoggedInApp.tapAsDrawn(type.findViewById(R.id.card_payment));
        Intent form = LoggedInApp.awaitStarted(type, AddPaymentMethodNewCardActivity.class);
        assertNotNull("AddPaymentMethodNewCardActivity not opened", form);
        AddPaymentMethodNewCardActivity card = open(AddPaymentMethodNewCardActivity.class, form);
        ((TextView) card.findViewById(R.id.cardnumber)).setText(number);
        ((TextView) card.findViewById(R.id.expiration_date)).setText("07/29");
        ((TextView) card.findViewById(R.id.cvc_code)).setText("123");
        ((TextView) card.findViewById(R.id.cardalias)).setText(alias);
        card.findViewById(R.id.add_card_button).performClick();

        assertTrue("the form stayed", LoggedInApp.idleUntil(card::isFinishing));
        shadowOf(type).receiveResult(form, shadowOf(card).getResultCode(), null);
        assertTrue("the type screen stayed", type.isFinishing());
        shadowOf(cargar).receiveResult(select, shadowOf(type).getResultCode(), null);
    }
}
