package com.cydabex.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.SplashActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.activities.TermsConditionsActivity;
import com.cydabex.activities.UriResolverActivity;
import com.cydabex.beans.Sorteo;
import com.cydabex.dialogs.customDialog.CustomDialog;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.customViews.ShSwitchView;
import com.cydabex.utils.security.SecurityPreferences;
import com.cydabex.utils.security.SecuritySettingsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;

import app.fragments.ResultDetailFragment;

/** The app's background entry points and its security lock: deep links, pushes, updates, the rating and start prompts, the PIN. */
@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {

    private LoggedInApp app;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Job 38: the user switches the lock on, sets a PIN twice on the keypad; the lock's options show. */
    @Test
    public void securityLockIsSwitchedOnWithANewPin() throws Exception {
        SecuritySettingsActivity settings = Robolectric.buildActivity(SecuritySettingsActivity.class,
                new Intent(context, SecuritySettingsActivity.class)).setup().get();
        View options = settings.findViewById(R.id.listConfigElements);
        assertEquals(View.GONE, options.getVisibility());

        ((ShSwitchView) settings.findViewById(R.id.checkActivationSecurity)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog keypad = pinDialog();
        // its digits read on the window's picture behind them (4.5:1, as text must)
        int back = ((android.graphics.drawable.BitmapDrawable) keypad.getWindow().getDecorView().getBackground()).getBitmap().getPixel(0, 0);
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) keypad.findViewById(R.id.button1)).getCurrentTextColor() | 0xFF000000, back | 0xFF000000) >= 4.5);
        for (String pin : new String[]{"1234", "1234"}) {
            for (char digit : pin.toCharArray()) {
                keypad.findViewById(digitButton(digit)).performClick();
            }
        }
        assertTrue(LoggedInApp.idleUntil(() -> options.getVisibility() == View.VISIBLE));
        assertEquals(CydaBexApp.strings.withKey.security.codeSaved,
                ((TextView) keypad.findViewById(R.id.textViewInfo)).getText().toString());
        assertFalse(keypad.isShowing());
    }

    /** Job 42: a cydabex:// link, as Android delivers it, opens the screen it names. */
    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cydabex://sugerencias"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(UriResolverActivity.class.getName(), handler.activityInfo.name);

        UriResolverActivity resolver = Robolectric.buildActivity(UriResolverActivity.class,
                link.setClassName(context, handler.activityInfo.name)).setup().get();
        assertNotNull(LoggedInApp.awaitStarted(resolver, SugerenciaActivity.class));
        assertTrue(resolver.isFinishing());
    }

    /** Job 42: a game's link opened at a cold start, before the app's data has loaded, is ignored instead of crashing the app. */
    @Test
    public void gameLinkOpenedBeforeTheDataHasLoadedIsIgnored() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cydabex://jugar/?juego=PRIMITIVA"))
                .setClass(context, UriResolverActivity.class);
        UriResolverActivity resolver = Robolectric.buildActivity(UriResolverActivity.class, link).setup().get();
        assertTrue(resolver.isFinishing());
    }

    /** Job 42: a draw's result link opens the main screen on that draw's result, its prize table shown. */
    @Test
    public void resultLinkOpensThatDrawsResult() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        var drawn = app.call("GET", "/x/rest/allinfo/common").getAsJsonObject().getAsJsonArray("resultados").get(0).getAsJsonObject();
        long draw = drawn.get("id").getAsLong();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cydabex://sorteos/" + draw + "/result"))
                .setClass(context, UriResolverActivity.class);
        UriResolverActivity resolver = Robolectric.buildActivity(UriResolverActivity.class, link).setup().get();
        Intent open = LoggedInApp.awaitStarted(resolver, MainActivity.class);
        assertNotNull(open);

        MainActivity shown = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Fragment[] detail = new Fragment[1];
        assertTrue(LoggedInApp.idleUntil(() ->
                (detail[0] = shown.getSupportFragmentManager().findFragmentById(R.id.right_drawer)) instanceof ResultDetailFragment));
        Sorteo result = detail[0].requireArguments().getParcelable("sorteo");
        assertEquals(draw, result.getId().longValue());
        // the table's first category: its name, winners and prize
        for (var field : drawn.getAsJsonObject("tablaEscrutinio").getAsJsonArray("rows").get(0).getAsJsonObject().getAsJsonArray("fields")) {
            String label = field.getAsJsonObject().get("label").getAsString();
            assertTrue(label, LoggedInApp.idleUntil(() -> hasText(detail[0].requireView(), label)));
        }
    }

    /** Job 44: once the server no longer accepts this version, the main screen asks for the update, which can't be passed by. */
    @Test
    public void aVersionTheServerNoLongerAcceptsAsksForTheUpdate() throws Exception {
        String message = app.call("POST", "/__test__/android/min-version?version=2").getAsJsonObject().get("message").getAsString();
        Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        assertTrue(LoggedInApp.idleUntil(() -> shownDialog(message) != null));
        assertFalse(shadowOf(shownDialog(message)).isCancelable());
    }

    /** Job 44: a user who installed the app days ago and has opened it a few times is asked on the main screen to rate it. */
    @Test
    public void aRegularUserIsAskedToRateTheApp() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putLong("RATING_INSTALL_DATE", System.currentTimeMillis() - Duration.ofDays(4).toMillis())
                .putInt("RATING_LAUNCH_TIMES", 2).putInt("RATING_NUMBER_EVENTS", 3).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment") != null));
        // it asks the strings asset's question
        assertTrue(LoggedInApp.idleUntil(() -> shownDialog(CydaBexApp.strings.withKey.rate.title) != null));
        assertEquals(3, preferences.getInt("RATING_LAUNCH_TIMES", 0));
    }

    /**
     * Job 44, the start prompts: a new user, not known to be of age and with no verified identity, is first asked to
     * verify it; on its birthday, closing that prompt brings the birthday greeting, whose close lets the chain go on.
     */
    @Test
    public void theIdentityPromptIsFollowedByTheBirthdayGreeting() throws Exception {
        View birthday = openMainBornOn(LocalDate.now().withYear(1992)).findViewById(R.id.anim_birthday);
        assertEquals(View.GONE, birthday.getVisibility());

        assertTrue(LoggedInApp.idleUntil(() -> shownDialog(CydaBexApp.strings.withKey.kyc.modalKycNeeded.content) != null));
        ((CustomDialog) shownDialog(CydaBexApp.strings.withKey.kyc.modalKycNeeded.content)).getCancelButton().performClick();
        assertTrue(LoggedInApp.idleUntil(() -> birthday.getVisibility() == View.VISIBLE));
        birthday.performClick();
        assertEquals(View.GONE, birthday.getVisibility());
    }

    /** The start prompts on any other day: the birthday step passes on, closing the identity prompt brings no greeting. */
    @Test
    public void onAnotherDayNoBirthdayGreetingFollowsTheIdentityPrompt() throws Exception {
        View birthday = openMainBornOn(LocalDate.now().minusDays(1).withYear(1992)).findViewById(R.id.anim_birthday);
        assertTrue(LoggedInApp.idleUntil(() -> shownDialog(CydaBexApp.strings.withKey.kyc.modalKycNeeded.content) != null));
        ((CustomDialog) shownDialog(CydaBexApp.strings.withKey.kyc.modalKycNeeded.content)).getCancelButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialog(CydaBexApp.strings.withKey.kyc.modalKycNeeded.content));
        assertEquals(View.GONE, birthday.getVisibility());
    }

    /** The start prompts: the identity prompt over a new user's main screen reads in words, and its button opens the identity check. */
    @Test
    public void theIdentityPromptReadsAndOpensTheIdentityCheck() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        String text = "Necesitamos comprobar que eres mayor de edad: ten a mano tu documento de identidad.";
        assertTrue(LoggedInApp.idleUntil(() -> shownDialog(text) != null));
        CustomDialog prompt = (CustomDialog) shownDialog(text);
        assertEquals("Verifica tu identidad", ((TextView) prompt.findViewById(R.id.titleModel)).getText().toString());
        assertEquals("Verificar", prompt.getOkButton().getText().toString());
        prompt.getOkButton().performClick();
        assertNotNull(LoggedInApp.awaitStarted(main, KycActivity.class));
        assertFalse(prompt.isShowing());
    }

    /** The main screen of a user whose birth date, sent as the app's data form sends it (PUT users/me), is birthDate. */
    private MainActivity openMainBornOn(LocalDate birthDate) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(app.server().baseUrl() + "/x/rest/users/me").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Content-Type", "application/json");
        put.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8)));
        put.getOutputStream().write(("{\"fechaNacimientoString\":\"" + birthDate + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, put.getResponseCode());
        return Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
    }

    /** Job 43: a push handed to the app's messaging service posts a notification whose tap opens its link. */
    @Test
    public void pushPostsANotificationThatOpensItsLink() throws Exception {
        ResolveInfo receiver = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        Bundle data = new Bundle();
        data.putString("titleSuggested", "Premio%20en%20tu%20boleto");
        data.putString("descriptionSuggested", "Has%20ganado%2012%20euros");
        data.putString("notificationType", "PREMIO");
        data.putString("pushUrl", "cydabex://terms");
        data.putString("google.message_id", "0:1");
        // Firebase resolves the service above and hands it the received message intent.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data);
        FirebaseMessagingService service = Robolectric.buildService(
                Class.forName(receiver.serviceInfo.name).asSubclass(FirebaseMessagingService.class), message)
                .create().get();
        service.handleIntent(message);

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertTrue(LoggedInApp.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Premio en tu boleto", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Has ganado 12 euros", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertNotNull(LoggedInApp.awaitStarted(main, TermsConditionsActivity.class));
    }

    /** Job 44: after an update the app installed, the package-replaced broadcast posts the "updated" notification. */
    @Test
    public void packageReplacedAfterAnUpdatePostsItsNotification() {
        new PreferencesService(context).markUpdateInstalling();
        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(CydaBexApp.strings.withKey.global.updateOkTitle, posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertFalse(new PreferencesService(context).isUpdatePending());
    }

    /** The dialog on screen that shows text. */
    private static android.app.Dialog shownDialog(String text) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) {
                return d;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static android.app.Dialog pinDialog() {
        android.app.Dialog shown = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.button1) != null) {
                shown = d;
            }
        }
        assertNotNull("no PIN keypad", shown);
        return shown;
    }

    /** Turns the lock on with the PIN 1234, on a phone with no fingerprint set, so that the lock asks for its PIN. */
    private SecurityPreferences lockWithPin1234() throws Exception {
        SecurityPreferences lock = new SecurityPreferences(context);
        StringBuilder pin = new StringBuilder(); // the keypad stores its PIN as a hex SHA-1
        for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest("1234".getBytes(StandardCharsets.UTF_8))) {
            pin.append(String.format("%02x", b));
        }
        lock.setPin(pin.toString());
        lock.setActivated(true);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                context.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        return lock;
    }

    private static int digitButton(char digit) {
        int[] ids = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        return ids[digit - '0'];
    }

    /**
     * Job 38: with the lock on and its "on start" option set (as the settings screen stores them), the app's start
     * asks for the PIN on the main screen; the PIN typed closes the keypad.
     */
    @Test
    public void theAppsStartAsksForThePin() throws Exception {
        SecurityPreferences lock = lockWithPin1234();
        lock.setFlag(SecurityPreferences.initAppKey, true);
        // a new app process: no session has passed the lock yet (Robolectric keeps the statics of earlier tests)
        SecurityPreferences.Companion.setSessionVerified(false);

        Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        android.app.Dialog keypad = pinDialog();
        for (char digit : "1234".toCharArray()) {
            keypad.findViewById(digitButton(digit)).performClick();
        }
        assertTrue(LoggedInApp.idleUntil(() -> !keypad.isShowing()));
    }

    /** Job 38: with the lock on, a second tap on a protected action while its PIN keypad shows runs nothing until the PIN is typed. */
    @Test
    public void aSecondTapWhileThePinShowsWaitsForThePin() throws Exception {
        MainActivity main = mainAskingForThePin();
        com.cydabex.utils.security.SecurityController controller = com.cydabex.utils.security.SecurityController.getInstance();

        int[] runs = {0};
        for (int tap = 1; tap <= 2; tap++) {
            controller.createSecurityContainer(main, () -> { runs[0]++; return kotlin.Unit.INSTANCE; }, () -> kotlin.Unit.INSTANCE, true).start();
        }
        android.app.Dialog keypad = pinDialog();
        assertEquals(0, runs[0]);
        for (char digit : "1234".toCharArray()) {
            keypad.findViewById(digitButton(digit)).performClick();
        }
        assertTrue(LoggedInApp.idleUntil(() -> !keypad.isShowing()));
        assertEquals(1, runs[0]);
    }

    /** Job 38: with the lock on, a digit tapped while the keypad tells the right PIN runs the protected action once only. */
    @Test
    public void aDigitTappedAfterTheRightPinRunsTheActionOnce() throws Exception {
        MainActivity main = mainAskingForThePin();
        com.cydabex.utils.security.SecurityController controller = com.cydabex.utils.security.SecurityController.getInstance();

        int[] runs = {0};
        controller.createSecurityContainer(main, () -> { runs[0]++; return kotlin.Unit.INSTANCE; }, () -> kotlin.Unit.INSTANCE, true).start();
        android.app.Dialog keypad = pinDialog();
        for (char digit : "12345".toCharArray()) {
            keypad.findViewById(digitButton(digit)).performClick();
        }
        assertTrue(LoggedInApp.idleUntil(() -> !keypad.isShowing()));
        assertEquals(1, runs[0]);
    }

    /** The lock on with PIN 1234 and no PIN typed lately: the main screen, whose protected actions ask for the PIN. */
    private MainActivity mainAskingForThePin() throws Exception {
        lockWithPin1234();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        com.cydabex.utils.security.SecurityController controller = com.cydabex.utils.security.SecurityController.getInstance();
        controller.setLastSuccessDate(new java.util.Date(0)); // no PIN typed lately
        controller.clearContainer();
        return main;
    }

    /**
     * Job 44: a user who installed the app days ago is asked to rate it when opening the main screen a third time:
     * its sessions of use are counted, none written by hand.
     */
    @Test
    public void theThirdSessionOfUseAsksToRateTheApp() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("RATING_INSTALL_DATE", System.currentTimeMillis() - Duration.ofDays(4).toMillis()).commit();
        for (int session = 1; session <= 3; session++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
            assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("session " + session, session == 3, main.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment") != null);
        }
    }

    /** Job 42: a cydabex://home link opened while logged out takes the user to the first screen, where one logs in. */
    @Test
    public void homeLinkOpenedWhileLoggedOutGoesToTheFirstScreen() throws Exception {
        new preferences.PreferencesService(context).removeCredentials(); // as the logout leaves them
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cydabex://home")).setClass(context, UriResolverActivity.class);
        UriResolverActivity resolver = Robolectric.buildActivity(UriResolverActivity.class, link).setup().get();
        Intent open = LoggedInApp.awaitStarted(resolver, MainActivity.class);
        assertNotNull(open);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertNotNull(LoggedInApp.awaitStarted(main, com.cydabex.login.InitActivity.class));
        assertTrue(main.isFinishing());
    }
}
