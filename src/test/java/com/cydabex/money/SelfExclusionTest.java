package com.cydabex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.controlAndElroRo.ElroRoActivity;
import com.cydabex.utils.DateTextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import app.services.AgendaRepository;

/**
 * Job 39: self-exclusion, from the menu's spending control: the code the stand-in sends by SMS to the
 * verified phone confirms it and its end date is shown, a wrong one is refused; and the self-control test that lets a user raise the maximums.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfExclusionTest extends MoneyJobs {

    @Test
    public void selfExclusionIsConfirmedWithTheSmsCode() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid")); // a phone in Spain: its dates are the stand-in's (Madrid time)
        MainActivity main = mainScreen().get();
        // what a self-exclusion asks first: the e-mail and the phone verified (the number as the app's own screens
        // send it: E.164 without the '+'; the code's request reads the country from it); then the main screen refreshed
        call("GET", "/rest/users/verificarMail", true);
        AgendaRepository users = LoggedInApp.userService();
        users.startPhoneVerification("34612345678");
        users.verifyPhone("34612345678", call("GET", "/__test__/accounts/" + app.mail() + "/phone-code", false)
                .replaceAll(".*\"code\":\"(\\d+)\".*", "$1"));
        boolean[] refreshed = {false};
        main.refresh(() -> refreshed[0] = true);
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0]));
        ElroRoActivity screen = fromMenu(main, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);

        await(screen.findViewById(R.id.fragmentContent), R.id.switch_exclusion).performClick();
        ((CheckBox) screen.findViewById(R.id.check_receive_sms)).setChecked(true);
        screen.findViewById(R.id.btn_save_button).performClick();
        // the code's step takes the place of the limits' step once the stand-in has sent the code
        assertTrue("the code's step not shown", LoggedInApp.idleUntil(() -> !screen.findViewById(R.id.paso1Layout).isShown()
                && screen.findViewById(R.id.paso2Layout).isShown()));
        String code = call("GET", "/__test__/accounts/" + app.mail() + "/elroro-token", false).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        // a wrong code first: the stand-in's refusal shows, and no self-exclusion
        confirmCode(screen, code.equals("000000") ? "111111" : "000000");
        assertTrue("the refusal is not shown", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("El código no es válido")));
        assertTrue(screen.findViewById(R.id.paso2Layout).isShown());
        assertFalse(shownTexts(screen.getWindow().getDecorView()).contains(CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusion));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        // then the code that was sent
        Dialog confirmation = confirmCode(screen, code);

        assertTrue("the self-exclusion is not shown", LoggedInApp.idleUntil(() -> !screen.findViewById(R.id.paso2Layout).isShown()
                && screen.findViewById(R.id.info_exclusion_layout).isShown()));
        // with its end date: the first period offered, a month from today
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 1);
        String until = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.elroRo.steps.inputLimit.infoExclusionWithDate,
                Collections.singletonMap("date", DateTextUtils.dateFormat.format(month.getTime())));
        assertTrue("no end date", shownTexts(screen.getWindow().getDecorView()).contains(until));
        assertFalse("the confirmation is left over the self-exclusion", confirmation.isShowing());
        // the code was used
        assertTrue(call("GET", "/__test__/accounts/" + app.mail() + "/elroro-token", false).contains("ERROR"));
        // left, and opened again from the menu: the self-exclusion with its date, no limits form
        screen.getOnBackPressedDispatcher().onBackPressed();
        ElroRoActivity again = fromMenu(main, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        assertTrue("the self-exclusion is not shown again", LoggedInApp.idleUntil(() -> shownTexts(again.getWindow().getDecorView()).contains(until)));
        assertFalse("the limits form is shown again", again.findViewById(R.id.paso1Layout).isShown());
    }

    /** Job 39 for a USA user: a daily deposit limit typed into its emptied field reads after the dollar sign, and is saved. */
    @Test
    public void usaDailyLimitReadsAfterTheDollarSignAndIsSaved() throws Exception {
        call("POST", "/__test__/market/US", false);
        ElroRoActivity screen = fromMenu(mainScreen().get(), CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        View item = await(screen.findViewById(R.id.fragmentContent), R.id.item_balance_daily);
        EditText daily = item.findViewById(R.id.et_limit);
        assertTrue(LoggedInApp.idleUntil(() -> screen.findViewById(R.id.cl_delete_limits_maximum).isShown()));
        // the limit's name stands above its field
        int[] name = new int[2], field = new int[2];
        item.findViewById(R.id.tv_info).getLocationOnScreen(name);
        daily.getLocationOnScreen(field);
        assertTrue("the daily limit's name is not above its field", name[1] < field[1]);
        // typed as a keyboard types, at the caret: 7 and a letter key by key (the field takes the digit only), the
        // field emptied, then 50
        daily.requestFocus();
        for (int key : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_A}) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("$ 7", daily.getText().toString());
        daily.getText().clear();
        daily.getText().insert(daily.getSelectionStart(), "5");
        daily.getText().insert(daily.getSelectionStart(), "0");
        assertEquals("$ 50", daily.getText().toString());
        View save = screen.findViewById(R.id.btn_save_button);
        assertTrue(LoggedInApp.idleUntil(save::isEnabled));
        // saved at once, outside Spain
        LoggedInApp.tapAsDrawn(save);
        assertTrue("the limit is not saved", LoggedInApp.idleUntil(() -> {
            try {
                return call("GET", "/rest/users/limits", true).contains("\"balanceLoadLimitDaily\":50.0");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** Types the code and confirms it, as the user does; the confirmation. */
    private static Dialog confirmCode(ElroRoActivity screen, String code) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.token)).setText(code);
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.verificar_button).performClick();
        assertTrue("no confirmation", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        Dialog confirmation = ShadowDialog.getLatestDialog();
        confirmation.findViewById(R.id.BtnOk).performClick();
        return confirmation;
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp") // the limits step's "more info" as drawn on a phone
    public void selfControlTestOpensFromTheEditBannerAndIsSent() throws Exception {
        MainActivity main = mainScreen().get();
        // the limits step's "more info", scrolled to and tapped, opens the spending control's info page, which the stand-in serves
        ElroRoActivity info = fromMenu(main, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        // (once the step has loaded: the lookup of the next test's date has answered)
        View banner = await(info.findViewById(R.id.fragmentContent), R.id.cl_delete_limits_maximum);
        assertTrue("no banner", LoggedInApp.idleUntil(() -> banner.isShown() && banner.hasOnClickListeners()));
        // a daily load above its maximum, typed, reads in red on its warning field (4.5:1, as text must), and can't be saved
        EditText daily = info.findViewById(R.id.item_balance_daily).findViewById(R.id.et_limit);
        daily.setText("900");
        assertTrue("the daily load is not shown red", LoggedInApp.idleUntil(() -> daily.getCurrentTextColor() == context.getColor(R.color.red)));
        assertFalse(info.findViewById(R.id.btn_save_button).isEnabled());
        assertTrue("the daily load doesn't read", ColorUtils.calculateContrast(daily.getCurrentTextColor(), LoggedInApp.behind(daily)) >= 4.5);
        View more = info.findViewById(R.id.btn_more_info);
        assertTrue("no more info", more.isShown());
        ((ScrollView) info.findViewById(R.id.scroll_view)).fullScroll(View.FOCUS_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInApp.tapAsDrawn(more);
        String url = shadowOf((WebView) await(info.findViewById(R.id.fragmentContent), R.id.wb)).getLastLoadedUrl();
        assertEquals(app.server().baseUrl() + "/pages/elroRoUrlInfo", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        info.finish();
        ElroRoActivity screen = fromMenu(main, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        // no test taken yet: the banner that lets the user raise the maximums opens it, once the lookup of the
        // next attempt has answered (it binds the banner's tap then)
        ViewGroup questions = selfControlTest(screen);
        for (int i = 0; i < questions.getChildCount(); i++) {
            questions.getChildAt(i).findViewById(R.id.tv_response_no).performClick();
        }
        View send = screen.findViewById(R.id.btn_send_form);
        assertTrue(LoggedInApp.idleUntil(send::isEnabled));
        send.performClick();
        String allRight = CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalAllRightTitle;
        assertTrue("the answers were not taken", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(allRight)));
        // all no: the maximums are lifted (the law's stay), a daily load above the old one is saved on Aceptar and shown again
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        EditText raised = await(screen.findViewById(R.id.fragmentContent), R.id.item_balance_daily).findViewById(R.id.et_limit);
        LoggedInApp.tapAsDrawn(raised);
        raised.getText().clear();
        raised.getText().insert(raised.getSelectionStart(), "900");
        View save = screen.findViewById(R.id.btn_save_button);
        assertTrue("a daily load above the old maximum can't be saved", LoggedInApp.idleUntil(save::isEnabled));
        Dialog before = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(save);
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk));
        assertTrue("the raised limit is not saved", LoggedInApp.idleUntil(() -> {
            try {
                return call("GET", "/rest/users/limits", true).contains("\"balanceLoadLimitDaily\":900.0");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        screen.finish();
        ElroRoActivity again = fromMenu(main, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        EditText shown = await(again.findViewById(R.id.fragmentContent), R.id.item_balance_daily).findViewById(R.id.et_limit);
        assertTrue("the raised limit is not shown again", LoggedInApp.idleUntil(() -> shown.getText().toString().equals("900 €")));
    }

    /** The self-control test opened from the limits step's banner, once the banner takes taps; its questions. */
    private static ViewGroup selfControlTest(ElroRoActivity screen) throws InterruptedException {
        View banner = await(screen.findViewById(R.id.fragmentContent), R.id.cl_delete_limits_maximum);
        assertTrue("no banner", LoggedInApp.idleUntil(() -> banner.isShown() && banner.hasOnClickListeners()));
        banner.performClick();
        ViewGroup questions = (ViewGroup) await(screen.findViewById(R.id.fragmentContent), R.id.ll_questions_form);
        assertTrue("no questions", LoggedInApp.idleUntil(() -> questions.getChildCount() == 4));
        return questions;
    }

    /**
     * Job 39: a self-control test failed (an answer yes) bars raising the maximums for a while: the screen opened
     * again offers no test, it tells the days to the next attempt.
     */
    @Test
    public void aFailedSelfControlTestIsNotOfferedAgainAtOnce() throws Exception {
        MainActivity main = mainScreen().get();
        ElroRoActivity screen = fromMenu(main, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        ViewGroup questions = selfControlTest(screen);
        questions.getChildAt(0).findViewById(R.id.tv_response_yes).performClick();
        for (int i = 1; i < questions.getChildCount(); i++) {
            questions.getChildAt(i).findViewById(R.id.tv_response_no).performClick();
        }
        View send = screen.findViewById(R.id.btn_send_form);
        assertTrue(LoggedInApp.idleUntil(send::isEnabled));
        send.performClick();
        // the answers counted, sent on OK; the bar then told, accepted
        assertTrue("no count of the answers", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog counted = ShadowDialog.getLatestDialog();
        counted.findViewById(R.id.BtnOk).performClick();
        String barred = CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveBannedTitle;
        assertTrue("the answers were not taken", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != counted
                && ShadowDialog.getLatestDialog().isShowing()
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(barred)));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();

        ElroRoActivity again = fromMenu(main, CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        View next = await(again.findViewById(R.id.fragmentContent), R.id.tv_info_next_attempt);
        assertTrue("the days to the next attempt are not told", LoggedInApp.idleUntil(next::isShown));
        assertFalse("the test is offered again", again.findViewById(R.id.cl_delete_limits_maximum).isShown());
    }

    /**
     * Job 39: back on the limits step, which asks again when the next self-control test may be taken, the user opens
     * the test from the banner at once: the test shows, and that answer, come after the step has gone, crashes nothing.
     */
    @Test
    public void selfControlTestOpenedAsTheLimitsStepComesBackShows() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ActivityController<ElroRoActivity> elroRo = null;
        try {
            MainActivity main = mainScreen().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tap(withText(main.findViewById(R.id.menuOptionsContainer), CydaBexApp.strings.withKey.menu.items.controlOfExpenses));
            elroRo = Robolectric.buildActivity(ElroRoActivity.class, LoggedInApp.awaitStarted(main, ElroRoActivity.class)).setup();
            ElroRoActivity screen = elroRo.get();
            View banner = await(screen.findViewById(R.id.fragmentContent), R.id.cl_delete_limits_maximum);
            assertTrue("no banner", LoggedInApp.idleUntil(() -> banner.isShown() && banner.hasOnClickListeners()));
            elroRo.pause().resume();
            banner.performClick();
            ViewGroup questions = (ViewGroup) await(screen.findViewById(R.id.fragmentContent), R.id.ll_questions_form);
            assertTrue("no questions", LoggedInApp.idleUntil(() -> questions.getChildCount() == 4));
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
            if (elroRo != null) {
                elroRo.pause().stop().destroy();
            }
        }
    }

    /**
     * Job 39: a limit saved (outside Spain, at once) and the screen left while its progress still shows, within the
     * two seconds before the save button comes back: nothing crashes.
     */
    @Test
    public void leavingAsALimitIsSavedCrashesNothing() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            call("POST", "/__test__/market/US", false);
            MainActivity main = mainScreen().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tap(withText(main.findViewById(R.id.menuOptionsContainer), CydaBexApp.strings.withKey.menu.items.controlOfExpenses));
            ActivityController<ElroRoActivity> elroRo = Robolectric.buildActivity(ElroRoActivity.class, LoggedInApp.awaitStarted(main, ElroRoActivity.class)).setup();
            ElroRoActivity screen = elroRo.get();
            EditText daily = await(screen.findViewById(R.id.fragmentContent), R.id.item_balance_daily).findViewById(R.id.et_limit);
            assertTrue(LoggedInApp.idleUntil(() -> screen.findViewById(R.id.cl_delete_limits_maximum).isShown()));
            daily.requestFocus();
            daily.getText().clear();
            daily.getText().insert(daily.getSelectionStart(), "50");
            View save = screen.findViewById(R.id.btn_save_button);
            assertTrue(LoggedInApp.idleUntil(save::isEnabled));
            LoggedInApp.tapAsDrawn(save);
            View progress = screen.findViewById(R.id.fragmentContent).findViewById(R.id.progressBar);
            assertTrue("the save shows no progress", LoggedInApp.idleUntil(progress::isShown));
            elroRo.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
