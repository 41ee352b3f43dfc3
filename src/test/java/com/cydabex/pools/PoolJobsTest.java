package com.cydabex.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.fragments.DatePickerDialogFragment;
import com.cydabex.jugar.JugarSyrelixActivity;
import com.cydabex.quadalio.quadalioEmpresaForm.QuadalioEmpresaFormActivity;
import com.cydabex.quadalio.quadalioEmpresaForm.SyrelixCreatedInfoActivity;
import com.cydabex.quadalioEmpresaForm.JoinSyrelixInfoActivity;
import com.cydabex.scanner.ScanActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.binding.GameNextDrawBinding;
import app.fragments.BirthDatePicker;
import events.AuthEvent;
import app.fragments.GamesFragment;
import app.fragments.SyrelixListFragment;
import syrelix.empresa.QuadalioEmpresaStep3CreationFormFragment;
import syrelix.empresa.SyrelixStep2CreationFormFragment;
import penyaedition.DescriptionsEditFragment;
import quadalio.empresa.SyrelixEditionFragment;

/** Jobs 9-11: shared pools, reached from the games tab's rows. */
@RunWith(RobolectricTestRunner.class)
// a phone's height: the games tab's row buttons are tapped where they are drawn, which on Robolectric's default 470 dp
// lie under the tab bar
@Config(qualifiers = "w360dp-h640dp")
public class PoolJobsTest {

    private LoggedInApp app;
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /** The pools screen openPools opened last. */
    private ActivityController<JugarSyrelixActivity> poolsScreen;

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
        mainScreen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = mainScreen.get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    // a phone's height: on Robolectric's default 470 dp the pools screen's header (play button, amount, balance, tabs)
    // leaves its list no room
    @Config(qualifiers = "w360dp-h640dp")
    public void participationsBoughtInAPoolAreCountedAndCharged() throws Exception {
        app.readyToPlay(main, 20);
        JugarSyrelixActivity pools = openPools("PRIMITIVA");
        assertTrue(LoggedInApp.idleUntil(() -> poolRows(pools).getChildCount() > 0));
        View row = poolRows(pools).getChildAt(0);
        // its shares left ("Quedan", "100 participaciones") read on the card
        for (int id : new int[] {R.id.remaining, R.id.participaciones}) {
            TextView left = row.findViewById(id);
            assertTrue("'" + left.getText() + "' can't be read", left.length() > 0 && left.isShown() && LoggedInApp.readable(left));
        }
        LoggedInApp.tapAsDrawn(row.findViewById(R.id.clickable_area_boton_seleccionar));
        // the chosen pool's share count, between its minus and plus, reads at a size a user sees (12 sp at least)
        TextView count = poolRows(pools).getChildAt(0).findViewById(R.id.textViewNumApuestas);
        assertEquals("1", count.getText().toString());
        assertTrue(count.getTextSize() + " px", count.getTextSize() >= 12 * count.getResources().getDisplayMetrics().scaledDensity);
        pools.findViewById(R.id.jugar_button).performClick();
        Dialog[] confirm = {null};
        assertTrue(LoggedInApp.idleUntil(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing()));
        confirm[0].findViewById(R.id.BtnOk).performClick();

        assertNotNull(LoggedInApp.awaitStarted(pools, MainActivity.class));
        // the pools screen goes away after the buy, telling of no refused security code
        poolsScreen.pause();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue("the buy is told refused", !last.isShowing() || !texts(last.getWindow().getDecorView()).contains(CydaBexApp.strings.withKey.security.error.buyBoleto));
        JsonObject pool = testCall("pools").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(99, pool.get("participacionesRestantes").getAsInt());
        assertEquals(15.0, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aPrivatePoolIsJoinedWithItsCode() throws Exception {
        JsonObject secret = testCall("pools").getAsJsonArray().get(1).getAsJsonObject();
        boolean[] refreshed = {false};
        main.refresh(() -> refreshed[0] = true);
        assertTrue(LoggedInApp.idleUntil(() -> refreshed[0]));
        // the code typed in lower case, where the pools screen draws its field (Lotería's)
        JugarSyrelixActivity pools = openPools("LOTERIA_NACIONAL");
        View list = (View) poolRows(pools).getParent();
        while (list.findViewById(R.id.private_syrelix_code) == null) {
            list = (View) list.getParent();
        }
        LoggedInApp.tapAsDrawn(list.findViewById(R.id.private_syrelix_code));
        ((EditText) list.findViewById(R.id.private_syrelix_code)).setText(secret.get("privateCode").getAsString().toLowerCase());
        LoggedInApp.tapAsDrawn(list.findViewById(R.id.join_private_syrelix));

        Dialog[] answer = {null};
        assertTrue(LoggedInApp.idleUntil(() -> (answer[0] = ShadowDialog.getLatestDialog()) != null && answer[0].isShowing()
                && !(answer[0] instanceof ProgressDialog)));
        assertTrue(texts(answer[0].getWindow().getDecorView()).contains(secret.get("nombre").getAsString()));
        assertEquals(1, testCall("pools").getAsJsonArray().get(1).getAsJsonObject().get("numMembers").getAsInt());
    }

    @Test
    // a taller phone: at 640 dp the pools screen's header, its words as Robolectric measures them, leaves the
    // companies page's list no height to scroll its rows' actions into
    @Config(qualifiers = "w360dp-h760dp")
    public void aCompanyPoolIsMadeOnALoteriaDraw() throws Exception {
        // the Lotería row's companies button, the companies list's new-pool button
        JugarSyrelixActivity pools = openPools("LOTERIA_NACIONAL", row -> row.detailTextTwo);
        View[] create = {null};
        StringBuilder seen = new StringBuilder();
        boolean shown = LoggedInApp.idleUntil(() -> {
            seen.setLength(0);
            for (Fragment f : pools.getSupportFragmentManager().getFragments()) {
                View b = f instanceof SyrelixListFragment && f.getView() != null ? f.getView().findViewById(R.id.new_private_syrelix) : null;
                seen.append(f.getClass().getSimpleName()).append(b == null ? " -" : " " + b.getVisibility() + "/" + b.isShown()).append("; ");
                if (b != null && b.isShown()) {
                    create[0] = b;
                }
            }
            return create[0] != null;
        });
        assertTrue(seen.toString(), shown);
        create[0].performClick();
        Intent asked = LoggedInApp.awaitStarted(pools, QuadalioEmpresaFormActivity.class);
        poolsScreen.pause().stop();
        QuadalioEmpresaFormActivity form = Robolectric.buildActivity(QuadalioEmpresaFormActivity.class, asked).setup().get();

        // step 1: a free code, checked with the stand-in, and a name, which a tooltip over the form asks for while it
        // is missing; on to the décimos
        EditText code = form.findViewById(R.id.editCodeSyrelix);
        code.setText(code.getText() + "OFICINA7");
        View tick = form.findViewById(R.id.imageTick);
        assertTrue(LoggedInApp.idleUntil(tick::isShown));
        form.findViewById(R.id.buttonContinue).performClick();
        View tooltips = form.findViewById(R.id.containerTooltip);
        String nameMissing = CydaBexApp.strings.withKey.games.clubs.newClubs.step1.codeForm.requiredError;
        assertTrue("the missing name is not told", tooltips != null && LoggedInApp.idleUntil(() -> tooltips.findViewById(R.id.textTooltip) != null
                && tooltips.findViewById(R.id.textTooltip).isShown() && nameMissing.contentEquals(((TextView) tooltips.findViewById(R.id.textTooltip)).getText())));
        ((EditText) form.findViewById(R.id.nombreSyrelix)).setText("Oficina Centro");
        form.findViewById(R.id.buttonContinue).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM") instanceof SyrelixStep2CreationFormFragment));

        // step 2: one décimo of the first number offered, added with its row's plus button
        ListView decimos = form.findViewById(R.id.listDecimos);
        assertTrue(LoggedInApp.idleUntil(() -> decimos.getAdapter() != null && decimos.getAdapter().getCount() > 1));
        View row = decimos.getAdapter().getView(0, null, decimos);
        String number = ((TextView) row.findViewById(R.id.numerosDecimoText)).getText().toString();
        View plus = row.findViewById(R.id.buttonPlus);
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.buttonContinue).performClick();

        // step 3: made with its button, readable where it is drawn; the form hands back the new pool, which the stand-in
        // holds under its code
        assertTrue(LoggedInApp.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM") instanceof QuadalioEmpresaStep3CreationFormFragment));
        shadowOf(Looper.getMainLooper()).idle();
        TextView make = form.findViewById(R.id.buttonContinue);
        assertTrue("'" + make.getText() + "' can't be read", make.length() > 0 && LoggedInApp.readable(make));
        LoggedInApp.tapAsDrawn(make);
        assertTrue(LoggedInApp.idleUntil(form::isFinishing));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject made = null;
        for (JsonElement p : testCall("pools").getAsJsonArray()) {
            if ("OFICINA7".equals(p.getAsJsonObject().get("privateCode") == null ? null : p.getAsJsonObject().get("privateCode").getAsString())) {
                made = p.getAsJsonObject();
            }
        }
        assertNotNull(made);
        assertEquals("Oficina Centro", made.get("nombre").getAsString());
        assertEquals(9, app.call("GET", "/x/rest/lottery/decimos/" + made.get("sorteoId").getAsLong() + "?numero=" + number).getAsJsonObject()
                .getAsJsonArray("decimos").get(0).getAsJsonObject().get("cantidad").getAsInt());

        // back on the pools screen, the new pool is opened for its maker once the draw's pools list it
        shadowOf(pools).receiveResult(asked, android.app.Activity.RESULT_OK, shadowOf(form).getResultIntent());
        poolsScreen.restart().resume();
        Intent opened = LoggedInApp.awaitStarted(pools, SyrelixCreatedInfoActivity.class);
        assertNotNull("the new pool is not opened", opened);
        SyrelixCreatedInfoActivity info = Robolectric.buildActivity(SyrelixCreatedInfoActivity.class, opened).setup().get();
        assertTrue(texts(info.getWindow().getDecorView()).contains("Oficina Centro"));

        // its share button, tapped where it is drawn, opens the share sheet: the pool's code, and a copy button that
        // copies the message written from the pool's name and code
        LoggedInApp.tapAsDrawn(info.findViewById(R.id.buttonShare));
        Fragment[] sheet = {null};
        assertTrue("no share sheet", LoggedInApp.idleUntil(() -> (sheet[0] = info.getSupportFragmentManager().findFragmentByTag("share_dialog")) != null
                && sheet[0].getView() != null && sheet[0].getView().isShown()));
        assertTrue(texts(sheet[0].getView()).contains("OFICINA7"));
        LoggedInApp.tapAsDrawn(sheet[0].getView().findViewById(R.id.buttonShareCipboard));
        CharSequence copied = ((android.content.ClipboardManager) info.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText();
        assertTrue("copied: " + copied, copied.toString().contains("Oficina Centro") && copied.toString().contains("OFICINA7"));

        // back from it on the companies screen, the pool is listed with its décimo's number, and its maker is offered
        // its share action there, tapped where it is drawn
        info.finish();
        ViewGroup[] page = {null};
        assertTrue("not listed", LoggedInApp.idleUntil(() -> (page[0] = companiesPage(pools)) != null
                && texts(page[0]).contains("Oficina Centro") && texts(page[0]).contains("Nº " + number)));
        // its name and number, which the row paints white, are drawn over the company's picture
        View picture = page[0].findViewById(R.id.image_background);
        assertTrue("the name and number are not over the picture", over(page[0].findViewById(R.id.syrelixNombre), picture)
                && over(page[0].findViewById(R.id.numero_jugado), picture));
        // and so are its shares left, which the row paints white too
        TextView left = page[0].findViewById(R.id.remaining);
        assertTrue("the shares left ('" + left.getText() + "') are not shown over the picture", left.length() > 0 && over(left, picture));
        // its maker writes its short description on its edit form (the row's edit button, the description's row);
        // back on the companies page, the row shows it on the card below the company's picture, as it is painted black
        LoggedInApp.tapAsDrawn(page[0].findViewById(R.id.buttonEditSyrelix));
        Intent editAsked = LoggedInApp.awaitStarted(pools, QuadalioEmpresaFormActivity.class);
        poolsScreen.pause().stop();
        QuadalioEmpresaFormActivity edit = Robolectric.buildActivity(QuadalioEmpresaFormActivity.class, editAsked).setup().get();
        TextView[] descRow = {null};
        assertTrue(LoggedInApp.idleUntil(() -> (descRow[0] = shownWithText(edit.getWindow().getDecorView(), CydaBexApp.strings.withKey.syrelix.editSyrelixDescr)) != null));
        LoggedInApp.tapAsDrawn(descRow[0]);
        assertTrue(LoggedInApp.idleUntil(() -> edit.getSupportFragmentManager().findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM") instanceof DescriptionsEditFragment));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) edit.findViewById(R.id.editTextDescription)).setText("Lotería de Navidad de la oficina");
        LoggedInApp.tapAsDrawn(edit.findViewById(R.id.buttonContinue));
        assertTrue(LoggedInApp.idleUntil(() -> edit.getSupportFragmentManager().findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM") instanceof SyrelixEditionFragment));
        // a new name, saved with the edit form's button, tapped where it is drawn
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) edit.findViewById(R.id.nombreSyrelix)).setText("Oficina Centro Sur");
        TextView save = edit.findViewById(R.id.buttonContinue);
        assertTrue("the edit form's button has no words", save.length() > 0 && LoggedInApp.readable(save));
        LoggedInApp.tapAsDrawn(save);
        assertTrue("the new name is not saved", LoggedInApp.idleUntil(() -> "Oficina Centro Sur".equals(testCall("pools").getAsJsonArray()
                .get(testCall("pools").getAsJsonArray().size() - 1).getAsJsonObject().get("nombre").getAsString())));
        edit.finish();
        poolsScreen.restart().resume();
        assertTrue("the short description is not listed", LoggedInApp.idleUntil(() -> (page[0] = companiesPage(pools)) != null
                && texts(page[0]).contains("Lotería de Navidad de la oficina")));
        View desc = page[0].findViewById(R.id.descCorta);
        View band = page[0].findViewById(R.id.image_background);
        int[] d = new int[2];
        int[] b = new int[2];
        desc.getLocationOnScreen(d);
        band.getLocationOnScreen(b);
        assertTrue("the short description is drawn over the picture", desc.isShown() && d[1] >= b[1] + band.getHeight());
        LoggedInApp.tapAsDrawn(page[0].findViewById(R.id.buttonShareCode));
        assertTrue("no share sheet", LoggedInApp.idleUntil(() -> pools.getSupportFragmentManager().findFragmentByTag("share_dialog") != null));

        // another user reads the pool's QR code (its code's address) with the Resultados tab's scanner: a code no
        // pool has is told not found; the pool's is shown and joined with its button
        poolsScreen.pause().stop();
        main.logout();
        LoggedInApp.userService().registerUser2("Luis Prueba", "luis.prueba@example.com", app.password(), null);
        LoggedInApp.userService().login2("luis.prueba@example.com", app.password(), AuthEvent.EMAIL);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        main.findViewById(R.id.resultadosTab).performClick();
        ViewGroup[] results = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                results[0] = f instanceof app.fragments.ResultadosFragment && f.getView() != null ? f.getView().findViewById(R.id.listResultados) : results[0];
            }
            return results[0] != null && results[0].getChildCount() > 1;
        }));
        results[0].getChildAt(0).performClick();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, LoggedInApp.awaitStarted(main, ScanActivity.class)).setup().get();
        scan.comprobarCodigoLeido("https://www.cydabex.net/e/OFICINA8");
        Robolectric.buildActivity(JoinSyrelixInfoActivity.class, LoggedInApp.awaitStarted(scan, JoinSyrelixInfoActivity.class)).setup();
        assertTrue("a wrong code is not refused", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("no encontrada con el código OFICINA8")));
        scan.comprobarCodigoLeido("https://www.cydabex.net/e/OFICINA7");
        JoinSyrelixInfoActivity join = Robolectric.buildActivity(JoinSyrelixInfoActivity.class,
                LoggedInApp.awaitStarted(scan, JoinSyrelixInfoActivity.class)).setup().get();
        assertTrue("the pool is not shown", LoggedInApp.idleUntil(() -> join.findViewById(R.id.onlyJoinButton).isShown()
                && texts(join.getWindow().getDecorView()).contains("Oficina Centro")));
        // it asks for no code, so no lock is shown; its last day is read after its words
        assertFalse("a lock is shown though no code is asked", join.findViewById(R.id.candado_img).isShown());
        TextView limit = join.findViewById(R.id.limitDateText);
        assertEquals(CydaBexApp.strings.withKey.syrelix.joinSyrelix.dateLimit + "\n" + limit.getText() + "\n", texts((View) limit.getParent()));
        // its price's whole part is read before its cents, on one line, and its shares left after their words
        View whole = join.findViewById(R.id.syrelixSaldoEnteroText);
        View cents = join.findViewById(R.id.syrelixSaldoDecimalText);
        int[] w = new int[2];
        int[] c = new int[2];
        whole.getLocationOnScreen(w);
        cents.getLocationOnScreen(c);
        assertTrue("the price reads its cents before its whole part", w[0] + whole.getWidth() <= c[0]
                && c[1] < w[1] + whole.getHeight() && w[1] < c[1] + cents.getHeight());
        TextView shares = join.findViewById(R.id.remainingShares);
        assertEquals(CydaBexApp.strings.withKey.syrelix.joinSyrelix.remainingTickets + "\n" + shares.getText() + "\n", texts((View) shares.getParent()));
        LoggedInApp.tapAsDrawn(join.findViewById(R.id.onlyJoinButton));
        assertNotNull("not joined", LoggedInApp.awaitStarted(join, JugarSyrelixActivity.class));
        com.google.gson.JsonArray all = testCall("pools").getAsJsonArray();
        assertEquals(2, all.get(all.size() - 1).getAsJsonObject().get("numMembers").getAsInt());
    }

    /**
     * Job 10's step 2: a décimo picked with its row's plus, then another number searched with the number filter's
     * wheels; the search does not return the picked number, so the list shows it first, then the searched number's.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aCompanyPoolsPickedDecimoStaysListedWhenAnotherNumberIsSearched() throws Exception {
        JugarSyrelixActivity pools = openPools("LOTERIA_NACIONAL", row -> row.detailTextTwo);
        View[] create = {null};
        assertTrue(LoggedInApp.idleUntil(() -> {
            for (Fragment f : pools.getSupportFragmentManager().getFragments()) {
                View b = f instanceof SyrelixListFragment && f.getView() != null ? f.getView().findViewById(R.id.new_private_syrelix) : null;
                if (b != null && b.isShown()) {
                    create[0] = b;
                }
            }
            return create[0] != null;
        }));
        create[0].performClick();
        Intent asked = LoggedInApp.awaitStarted(pools, QuadalioEmpresaFormActivity.class);
        poolsScreen.pause().stop();
        QuadalioEmpresaFormActivity form = Robolectric.buildActivity(QuadalioEmpresaFormActivity.class, asked).setup().get();
        EditText code = form.findViewById(R.id.editCodeSyrelix);
        code.setText(code.getText() + "OFICINA8");
        View tick = form.findViewById(R.id.imageTick);
        assertTrue(LoggedInApp.idleUntil(tick::isShown));
        ((EditText) form.findViewById(R.id.nombreSyrelix)).setText("Oficina Norte");
        form.findViewById(R.id.buttonContinue).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM") instanceof SyrelixStep2CreationFormFragment));
        SyrelixStep2CreationFormFragment step2 = (SyrelixStep2CreationFormFragment) form.getSupportFragmentManager().findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM");

        // one décimo of the first number offered, added with its row's plus button
        ListView decimos = form.findViewById(R.id.listDecimos);
        assertTrue(LoggedInApp.idleUntil(() -> decimos.getAdapter() != null && decimos.getAdapter().getCount() > 1));
        View row = decimos.getAdapter().getView(0, null, decimos);
        String number = ((TextView) row.findViewById(R.id.numerosDecimoText)).getText().toString();
        View plus = row.findViewById(R.id.buttonPlus);
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // the number filter's five wheels turned to 1 2 3 4 5 (a wheel settles on the digit in its middle)
        step2.getView().findViewById(R.id.filter_numero).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        int[] wheels = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
        for (int i = 0; i < wheels.length; i++) {
            com.cydabex.utils.wheelSelector.WheelView wheel = step2.getView().findViewById(wheels[i]);
            wheel.setSelection(i + 2); // entries: "_", then 0-9
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            android.widget.AbsListView.OnScrollListener settle = org.robolectric.util.ReflectionHelpers.getField(wheel, "mOnScrollListener");
            settle.onScrollStateChanged(wheel, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        }
        // the search answered: the searched number is listed
        LoggedInApp.idleUntil(() -> !step2.seekerViewModel.getLoading().getValue() && step2.seekerViewModel.indexOfNumero("12345") >= 0);
        assertEquals(2, step2.seekerViewModel.getCount());
        assertEquals(number, step2.seekerViewModel.decimoAt(0).getNumero());
        assertEquals("12345", step2.seekerViewModel.decimoAt(1).getNumero());
    }

    /**
     * Job 11: the picker of a pool's closing date (the form's date row spans two years only near a year's end, so it is
     * opened here with set dates): with the year scrolled back to its earliest date's year while an earlier month
     * shows, the month moves up to that date's, and the days run from that date's day to the month's end.
     */
    @Test
    public void theClosingDatePickersFirstYearStartsAtItsFirstDay() throws Exception {
        BirthDatePicker.Companion.createWithMin(main, "", new GregorianCalendar(2031, Calendar.FEBRUARY, 15).getTime(),
                new GregorianCalendar(2031, Calendar.DECEMBER, 31).getTime(), new GregorianCalendar(2030, Calendar.MAY, 10).getTime(),
                (day, month, year) -> kotlin.Unit.INSTANCE);
        Fragment[] picker = new Fragment[1];
        assertTrue(LoggedInApp.idleUntil(() -> (picker[0] = main.getSupportFragmentManager().findFragmentByTag("datePicker")) != null
                && picker[0].getView() != null));
        NumberPicker year = picker[0].getView().findViewById(R.id.yearPicker);
        year.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)); // one year back, as a user scrolls it
        year.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(LoggedInApp.idleUntil(() -> { year.computeScroll(); return year.getValue() == 2030; }));
        assertEquals(5, ((NumberPicker) picker[0].getView().findViewById(R.id.monthPicker)).getValue());
        NumberPicker day = picker[0].getView().findViewById(R.id.dayPicker);
        NumberPicker shownDay = day.isShown() ? day : picker[0].getView().findViewById(R.id.dayPickerUSA);
        assertEquals(10, shownDay.getMinValue());
        assertEquals(31, shownDay.getMaxValue());
    }

    /** Job 11: the date picker still open when the phone turns is closed on the recreated screen, which shows on. */
    @Test
    public void theDatePickerOpenWhenTheScreenTurnsIsClosedOnTheNewScreen() throws Exception {
        BirthDatePicker.create(main, "", null, null, (day, month, year) -> kotlin.Unit.INSTANCE);
        assertTrue(LoggedInApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("datePicker") != null));
        main = mainScreen.recreate().get();
        assertTrue(LoggedInApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("datePicker") == null));
        assertTrue(main.findViewById(R.id.boletosTab).isShown());
    }

    /**
     * Job 11: the company form's other date picker (DatePickerDialogFragment) still open when the phone turns is closed
     * on the recreated screen, which shows on.
     */
    @Test
    public void theFormsOtherDatePickerOpenWhenTheScreenTurnsIsClosedOnTheNewScreen() throws Exception {
        DatePickerDialogFragment.show(main, "", null, null, (day, month, year) -> kotlin.Unit.INSTANCE);
        assertTrue(LoggedInApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("datePicker") != null));
        main = mainScreen.recreate().get();
        assertTrue(LoggedInApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("datePicker") == null));
        assertTrue(main.findViewById(R.id.boletosTab).isShown());
    }

    /** The companies page of the pools screen, as it is shown. */
    private static ViewGroup companiesPage(JugarSyrelixActivity pools) {
        for (Fragment f : pools.getSupportFragmentManager().getFragments()) {
            if (f instanceof SyrelixListFragment && f.getView() != null && f.getView().isShown()
                    && f.getArguments().getSerializable("SYRELIX_TYPE_SELECTED") == SyrelixListFragment.SyrelixType.SyrelixEmpresas) {
                return f.getView().findViewById(R.id.containerQuadalio);
            }
        }
        return null;
    }

    /** Whether words are shown within the box where picture is drawn. */
    private static boolean over(View words, View picture) {
        int[] w = new int[2];
        int[] p = new int[2];
        words.getLocationOnScreen(w);
        picture.getLocationOnScreen(p);
        return words.isShown() && picture.isShown() && w[0] >= p[0] && w[1] >= p[1]
                && w[0] + words.getWidth() <= p[0] + picture.getWidth() && w[1] + words.getHeight() <= p[1] + picture.getHeight();
    }

    /** The shown text view under v whose words are words, or null. */
    private static TextView shownWithText(View v, String words) {
        if (v instanceof TextView && v.isShown() && words.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = shownWithText(((ViewGroup) v).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The pools screen of the game's next draw, opened with its row's pools button on the games tab. */
    private JugarSyrelixActivity openPools(String game) throws InterruptedException {
        return openPools(game, row -> row.quadalioButton);
    }

    /** The pools screen of the game's next draw, opened with the given button of its row on the games tab. */
    private JugarSyrelixActivity openPools(String game, java.util.function.Function<GameNextDrawBinding, View> button) throws InterruptedException {
        ListView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GamesFragment && f.getView() != null) {
                list = f.getView().findViewById(R.id.listBotes);
            }
        }
        ListAdapter rows = list.getAdapter();
        int[] i = {0};
        assertTrue(LoggedInApp.idleUntil(() -> {
            for (i[0] = 0; i[0] < rows.getCount(); i[0]++) {
                if (rows.getItem(i[0]) instanceof ProximoSorteo && game.equals(((ProximoSorteo) rows.getItem(i[0])).getJuego())) {
                    return true;
                }
            }
            return false;
        }));
        // the row as it is drawn, its button reading its words and tapped where it is
        list.setSelection(i[0]);
        shadowOf(Looper.getMainLooper()).idle();
        TextView tapped = (TextView) button.apply(DataBindingUtil.getBinding(list.getChildAt(i[0] - list.getFirstVisiblePosition())));
        assertTrue("the button reads no words", tapped.getText().length() > 0 && LoggedInApp.readable(tapped));
        LoggedInApp.tapAsDrawn(tapped);
        Intent open = LoggedInApp.awaitStarted(main, JugarSyrelixActivity.class);
        assertNotNull(open);
        // the main screen goes behind the pools screen
        mainScreen.pause().stop();
        poolsScreen = Robolectric.buildActivity(JugarSyrelixActivity.class, open).setup();
        JugarSyrelixActivity pools = poolsScreen.get();
        assertTrue(LoggedInApp.idleUntil(() -> poolRows(pools) != null));
        return pools;
    }

    /** The rows of the pools screen's first tab (all pools). */
    private static ViewGroup poolRows(JugarSyrelixActivity pools) {
        for (Fragment f : pools.getSupportFragmentManager().getFragments()) {
            if (f instanceof SyrelixListFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.containerQuadalio);
            }
        }
        return null;
    }

    private JsonElement testCall(String path) {
        return app.call("GET", "/__test__/" + path);
    }

    /**
     * Job 9: a pool's ticket offers more of its participations while its draw is open: on the Boletos tab, the
     * expanded row's buy-more button opens the pool's dialog, whose play button buys one more, each time.
     */
    @Test
    public void moreParticipationsAreBoughtFromAPoolsTicket() throws Exception {
        app.readyToPlay(main, 20);
        JugarSyrelixActivity pools = openPools("PRIMITIVA");
        assertTrue(LoggedInApp.idleUntil(() -> poolRows(pools).getChildCount() > 0));
        poolRows(pools).getChildAt(0).findViewById(R.id.clickable_area_boton_seleccionar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pools.findViewById(R.id.jugar_button).performClick();
        confirmPlay();
        // the pools screen finishes, back to the main screen, which alone is resumed and on the bus
        Intent back = LoggedInApp.awaitStarted(pools, MainActivity.class);
        assertNotNull(back);
        assertTrue(pools.isFinishing());
        poolsScreen.pause();
        mainScreen.newIntent(back).restart().start().resume();
        poolsScreen.stop().destroy();

        // bought twice from the ticket: the first buy, played, leaves the main screen free for the next
        for (int left = 98; left >= 97; left--) {
            boolean[] refreshed = {false};
            main.refreshBoletos(() -> refreshed[0] = true);
            main.findViewById(R.id.boletosTab).performClick();
            androidx.recyclerview.widget.RecyclerView[] list = {null};
            assertTrue(LoggedInApp.idleUntil(() -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    list[0] = f instanceof app.fragments.TicketsFragment && f.getView() != null ? f.getView().findViewById(R.id.listBoletos) : list[0];
                }
                return refreshed[0] && list[0] != null && list[0].getChildCount() > 0;
            }));
            // a user's tap comes a moment after the screen shows (the rows' buttons ignore taps within 600 ms of the last)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            View row = list[0].getChildAt(0);
            app.binding.RowBoletoBinding ticket = DataBindingUtil.getBinding(row);
            // the row counts the pool's bets: its 100 participations of 5 € pay for 500 Primitiva bets of 1 €
            assertEquals("Boleto con 500 apuestas", ((TextView) row.findViewById(R.id.textMasApuestas)).getText().toString());
            // expanded once, the row stays so after a buy
            if (!ticket.rowTop.isShown()) {
                row.findViewById(R.id.botonExpansion).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            }
            assertTrue("no buy-more button", ticket.rowTop.isShown());
            ticket.rowTop.performClick();
            View[] buy = {null};
            assertTrue("no buy-more dialog", LoggedInApp.idleUntil(() -> {
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                            && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                        buy[0] = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView().findViewById(R.id.jugar_button);
                    }
                }
                return buy[0] != null && buy[0].isShown();
            }));
            buy[0].performClick();
            confirmPlay();
            int remaining = left;
            assertTrue("participations left not " + left, LoggedInApp.idleUntil(() -> testCall("pools").getAsJsonArray().get(0).getAsJsonObject()
                    .get("participacionesRestantes").getAsInt() == remaining));
        }
        assertEquals(5.0, app.call("GET", "/x/rest/users/me").getAsJsonObject().get("saldo").getAsDouble(), 0.001);
    }

    /** The play's confirmation, shown, accepted. */
    private static void confirmPlay() throws InterruptedException {
        Dialog[] confirm = {null};
        assertTrue("no play confirmation", LoggedInApp.idleUntil(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing()
                && confirm[0].findViewById(R.id.BtnOk) != null));
        confirm[0].findViewById(R.id.BtnOk).performClick();
    }

    /**
     * Job 10: the private pool joined with its code is listed at once: the answer's OK opens its draw's pools
     * again, the joined pool among them. The code is typed where the pools screen draws its field: Lotería's
     * (the screen shows it for Lotería's draws only), tapped where drawn at a phone's size.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aPrivatePoolJoinedIsListedAtOnce() throws Exception {
        JsonObject secret = testCall("pools").getAsJsonArray().get(1).getAsJsonObject();
        JugarSyrelixActivity pools = openPools("LOTERIA_NACIONAL");
        assertTrue(!texts(pools.getWindow().getDecorView()).contains(secret.get("nombre").getAsString()));
        View list = (View) poolRows(pools).getParent();
        while (list.findViewById(R.id.private_syrelix_code) == null) {
            list = (View) list.getParent();
        }
        LoggedInApp.tapAsDrawn(list.findViewById(R.id.private_syrelix_code));
        ((EditText) list.findViewById(R.id.private_syrelix_code)).setText(secret.get("privateCode").getAsString());
        LoggedInApp.tapAsDrawn(list.findViewById(R.id.join_private_syrelix));
        Dialog[] answer = {null};
        assertTrue(LoggedInApp.idleUntil(() -> (answer[0] = ShadowDialog.getLatestDialog()) != null && answer[0].isShowing()
                && !(answer[0] instanceof ProgressDialog)));
        answer[0].findViewById(R.id.BtnOk).performClick();

        Intent again = LoggedInApp.awaitStarted(pools, JugarSyrelixActivity.class);
        assertNotNull("the pools are not opened again", again);
        JugarSyrelixActivity joined = Robolectric.buildActivity(JugarSyrelixActivity.class, again).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> poolRows(joined) != null
                && texts(joined.getWindow().getDecorView()).contains(secret.get("nombre").getAsString())));
    }
}
