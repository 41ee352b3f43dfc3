package com.cydabex.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.JugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.SplashActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.activities.UriResolverActivity;
import com.cydabex.activities.WebViewActivity;
import com.cydabex.activities.changeAppLanguage.ChangeAppLanguageActivity;
import com.cydabex.controlAndElroRo.ElroRoActivity;
import com.cydabex.dialogs.enableNotifications.ViewActivateNotificationsActivity;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.login.InitActivity;
import com.cydabex.play.PlayBetTest;
import com.cydabex.settings.SettingsActivity;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.userContainerForm.datosUsuario.VerificarTelefonoActivity;
import com.cydabex.userContainerForm.noticias.NoticiaDetalleActivity;
import com.cydabex.utils.i18n.EnableNotificationModal;
import com.cydabex.utils.security.dialogs.SecurityDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import kyc.steps.KycPersonalDataFragment;
import kyc.steps.KycStepFragment;
import kyc.steps.KycStepVerifyMobileNumber;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * The account jobs of a logged-in user, each through its screen as the app's menu (or a play) opens it, against
 * the server stand-in: identity verification (34), edit my personal data, picture, phone (read from its SMS, 45),
 * logout and deletion (35), read the news (36), language (37), spending limits (39), send a suggestion and read the
 * FAQ (41).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private LoggedInApp app;
    private Context context;
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    /** A logged-in user on the main screen after its first load, as the app is when its menu opens. */
    @Before
    public void logIn() throws Exception {
        app = LoggedInApp.start();
        context = RuntimeEnvironment.getApplication();
        mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        main = mainScreen.get();
        assertTrue(LoggedInApp.idleUntil(main.countingIdlingResourceForInitialLoad::isIdleNow));
        // the menu header ignores taps in the first 600 ms of the clock (uptime), as within 600 ms of a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void editPersonalDataSavesTheNewSurnameOnTheServer() throws Exception {
        UserContainerActivity screen = userData();
        // Spain asks for the identity number with no document type: no empty spinner under the surname (job 35)
        assertTrue("an empty document type under the surname", !screen.findViewById(R.id.id_number_wrapper).isShown() && screen.findViewById(R.id.nif).isShown());
        // nor Portugal's document date and issuing country blocks, empty (job 35)
        assertTrue("empty document blocks", !screen.findViewById(R.id.date_document_wrapper).isShown() && !screen.findViewById(R.id.entidad_emisora).isShown());
        // its province follows from the postal code: the province's field, no empty spinner of states under it
        assertTrue("an empty spinner under the province", screen.findViewById(R.id.region).isShown() && !screen.findViewById(R.id.regionSpinner).isShown());
        // the new surname, and what a new account still lacks: identity number, mobile and birth date
        ((TextView) screen.findViewById(R.id.surname)).setText("Martínez Ruiz");
        ((TextView) screen.findViewById(R.id.nif)).setText("12345678Z");
        ((TextView) screen.findViewById(R.id.mobile)).setText("600123456");
        // and an address
        ((TextView) screen.findViewById(R.id.address)).setText("12 Elm Street");
        ((TextView) screen.findViewById(R.id.postalCode)).setText("07001");
        ((TextView) screen.findViewById(R.id.location)).setText("Newark");
        pickBirthday(screen);
        screen.findViewById(R.id.continueButton).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> new JsonPrimitive("Martínez Ruiz").equals(get("rest/users/me").getAsJsonObject().get("apellidos"))));
        // the mobile is not verified yet: its verification opens
        assertTrue(LoggedInApp.awaitStarted(screen, VerificarTelefonoActivity.class) != null);
        // reopened, the form holds the address saved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserContainerActivity again = userData();
        List<String> address = new ArrayList<>();
        for (int id : new int[] {R.id.address, R.id.postalCode, R.id.location}) {
            address.add(((TextView) again.findViewById(id)).getText().toString());
        }
        assertEquals(List.of("12 Elm Street", "07001", "Newark"), address);
    }

    /** The personal data with the mobile left empty are not saved: the mobile asks to be filled in. */
    @Test
    public void personalDataWithNoMobileAreNotSaved() throws Exception {
        UserContainerActivity screen = userData();
        ((TextView) screen.findViewById(R.id.surname)).setText("Martínez Ruiz");
        ((TextView) screen.findViewById(R.id.nif)).setText("12345678Z");
        pickBirthday(screen);
        screen.findViewById(R.id.continueButton).performClick();
        // the button is enabled again once the form is checked and a save it started has ended
        assertTrue(LoggedInApp.idleUntil(() -> screen.findViewById(R.id.continueButton).isEnabled()));
        assertTrue("no error on the mobile", ((TextView) screen.findViewById(R.id.mobile)).getError() != null);
        assertTrue("saved", !new JsonPrimitive("Martínez Ruiz").equals(get("rest/users/me").getAsJsonObject().get("apellidos")));
    }

    /** Job 35: "Verificar" beside a new account's e-mail, tapped where drawn: the dialog tells what the server did. */
    @Test
    public void verifyBesideTheEmailTellsThatTheMailIsVerified() throws Exception {
        List<String> words = verifyMail(userData());
        assertTrue("the dialog reads " + words, words.contains("Tu correo " + app.mail() + " ha quedado verificado"));
    }

    /** Taps "Verificar" beside the e-mail of the user data screen where drawn; the words of the dialog that answers, once shown. */
    private static List<String> verifyMail(Activity data) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(data.findViewById(R.id.verificar_button_edit_text));
        assertTrue("no answer", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()));
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Job 45: a user with no mobile saved plays; the play asks for a verified mobile, whose verification opens; the
     * mobile is typed there (its country the market's), the code is asked for, and the SMS that brings it is handed
     * over as the host does (SMS User Consent: broadcast, consent screen, its result).
     */
    @Test
    public void mobileTypedAtThePlaysRequestIsVerifiedFromItsSms() throws Exception {
        // what a play needs but the mobile: terms, personal data and money
        app.call("POST", "/__test__/accounts/" + app.mail() + "/credit?amount=20");
        LoggedInApp.userService().acceptTerms();
        LoggedInApp.giveData(main);
        assertTrue(LoggedInApp.idleUntilRxDone());
        main.refresh(null);
        assertTrue(LoggedInApp.idleUntilRxDone());
        JugarActivity play = Robolectric.buildActivity(JugarActivity.class, PlayBetTest.openGame(main, "BONOLOTO", JugarActivity.class)).setup().get();
        play.findViewById(R.id.botonAleatorio).performClick();
        play.findViewById(R.id.jugar_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        Intent verify = LoggedInApp.awaitStarted(play, VerificarTelefonoActivity.class);
        assertTrue(verify != null);
        VerificarTelefonoActivity phone = Robolectric.buildActivity(VerificarTelefonoActivity.class, verify).setup().get();
        ((TextView) phone.findViewById(R.id.mobile)).setText("600123456");
        phone.findViewById(R.id.sendSms_button).performClick();
        String codeOf = "/__test__/accounts/" + app.mail() + "/phone-code";
        assertTrue(LoggedInApp.idleUntil(() -> app.call("GET", codeOf).getAsJsonObject().has("code")));
        String code = app.call("GET", codeOf).getAsJsonObject().get("code").getAsString();
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.USER_CONSENT");
        // the host's Play services holds the permission that the receiver asks of the SMS's sender
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent));
        ShadowActivity.IntentForResult asked = awaitForResult(phone, consent.getAction());
        shadowOf(phone).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Tu código de verificación es " + code + ". No lo compartas."));
        assertTrue(LoggedInApp.idleUntil(() -> code.contentEquals(((TextView) phone.findViewById(R.id.token)).getText())
                && get("rest/users/me").getAsJsonObject().get("telefonoVerificado").getAsBoolean()));
        assertTrue(get("rest/users/me").getAsJsonObject().get("telefono").getAsString().endsWith("34600123456"));
    }

    /**
     * Job 34: the profile offers the identity check once the e-mail is verified; its photos reach the stand-in, and
     * the profile and the balance tab tell that its review is pending.
     */
    @Test
    public void identityPhotosReachTheServerAndItsReviewIsPending() throws Exception {
        app.readyToPlay(main, 0);
        // the user grants the camera; it gives no frames here, so each capture step is fed a picture as its
        // camera callback would hand it over
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<UserContainerActivity> dataScreen = userDataScreen();
        UserContainerActivity data = dataScreen.get();
        KycActivity kyc = identityCheckFromTheProfile(dataScreen);
        View start = data.findViewById(R.id.kyc_block_perfil_no_verificado).findViewById(R.id.start_kyc_button);
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        for (int step = 0; step < 20 && !(current(kyc) instanceof KycPersonalDataFragment); step++) {
            KycStepFragment shown = current(kyc);
            assertTrue("no KYC step shown", shown != null);
            if (shown.getClass().getSimpleName().contains("Capture")) {
                shown.onImageCaptured(photo);
                kyc.showInitialFragment();
            } else {
                shown.getPrimaryButton().performClick();
            }
            assertTrue("stays on " + shown.getClass().getSimpleName(), LoggedInApp.idleUntil(() -> current(kyc) != shown));
        }
        assertTrue(current(kyc) instanceof KycPersonalDataFragment);
        assertTrue(LoggedInApp.idleUntil(() -> "PENDING".equals(kycStatus())));
        // back on the profile, it tells the review is pending in place of the offer
        dataScreen.pause().stop().restart().start().resume();
        View pendingBlock = data.findViewById(R.id.kyc_block_perfil_verificando);
        assertTrue("the profile shows no pending review", LoggedInApp.idleUntil(() -> pendingBlock.isShown() && !start.isShown()));
        // back on the main screen, its balance tab tells the review is pending
        mainScreen.pause().stop().restart().start().resume();
        main.findViewById(R.id.saldoTabView).performClick();
        View pending = main.findViewById(R.id.banner_kyc_pending);
        assertTrue("no pending notice", LoggedInApp.idleUntil(pending::isShown));
        TextView notice = main.findViewById(R.id.text_kyc);
        assertTrue("the notice says nothing", notice.isShown() && notice.getText().length() > 0);
    }

    @Test
    public void avatarPictureIsUploaded() throws Exception {
        UserContainerActivity data = userData();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // the manifest's provider, as Android starts it
        Robolectric.buildContentProvider(FileProvider.class).create(context.getPackageManager()
                .resolveContentProvider("com.cydabex.provider", PackageManager.GET_META_DATA));
        // a camera app on the device
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        data.findViewById(R.id.card_user_image).performClick();
        // the chooser; the camera app writes its picture where the app asked it to
        ShadowActivity.IntentForResult chooser = awaitForResult(data, Intent.ACTION_CHOOSER);
        try (FileOutputStream out = new FileOutputStream(new File(data.getExternalCacheDir(), "tempImage"))) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(data).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // then the cropper, which crops it in place
        ShadowActivity.IntentForResult crop = awaitForResult(data, null);
        shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertTrue(LoggedInApp.idleUntil(() -> get("rest/users/me").getAsJsonObject().has("pictureUrl")));
        // the picture's address serves the picture uploaded
        HttpURLConnection picture = (HttpURLConnection) new URL(get("rest/users/me").getAsJsonObject().get("pictureUrl").getAsString()).openConnection();
        assertEquals(200, picture.getResponseCode());
        try (InputStream in = picture.getInputStream()) {
            assertArrayEquals(Files.readAllBytes(new File(data.getExternalCacheDir(), "tempImage").toPath()), in.readAllBytes());
        }
        // and the screen shows it, loaded from there (a failed load keeps the round placeholder, no BitmapDrawable)
        ImageView avatar = data.findViewById(R.id.user_image);
        assertTrue(LoggedInApp.idleUntil(() -> avatar.isShown() && avatar.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void logoutKeepsTheAccount() throws Exception {
        UserContainerActivity data = userData();
        data.findViewById(R.id.cerrar_sesion_button).performClick();
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CydaBexApp.strings.withKey.global.acceptButton).performClick();
        assertTrue(LoggedInApp.awaitStarted(data, InitActivity.class) != null);
        assertEquals(app.mail(), get("rest/users/me").getAsJsonObject().get("mail").getAsString());
    }

    @Test
    public void accountIsDeletedFromItsOwnButton() throws Exception {
        UserContainerActivity data = userData();
        data.findViewById(R.id.eliminarCuenta).performClick();
        // the deletion is asked for on its own dialog, whose accept stands on the second button
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                CydaBexApp.strings.withKey.userProfile.userData.formDeleteAccount.accept).performClick();
        assertTrue(LoggedInApp.awaitStarted(data, InitActivity.class) != null);
        assertEquals(401, status("rest/users/me"));
    }

    @Test
    public void newsTabListsTheServersNews() throws Exception {
        main.findViewById(R.id.menu_user_settings).performClick();
        Activity screen = opened(UserContainerActivity.class);
        screen.findViewById(R.id.noticiasTab).performClick();
        List<String> titles = new ArrayList<>();
        for (JsonElement n : get("rest/users/news").getAsJsonObject().getAsJsonArray("news")) {
            titles.add(n.getAsJsonObject().get("title").getAsString());
        }
        assertTrue(titles.size() > 0);
        assertTrue(LoggedInApp.idleUntil(() -> texts(screen.findViewById(R.id.newsList), new ArrayList<>()).containsAll(titles)));
        // the first one opened: its detail shows the body
        JsonObject first = get("rest/users/news").getAsJsonObject().getAsJsonArray("news").get(0).getAsJsonObject();
        View row = shown(screen.findViewById(R.id.newsList), first.get("title").getAsString());
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        List<Dialog> shownBefore = new ArrayList<>(ShadowDialog.getShownDialogs());
        row.performClick();
        NoticiaDetalleActivity detail = opened(screen, NoticiaDetalleActivity.class);
        assertEquals(first.get("content").getAsString(), ((TextView) detail.findViewById(R.id.noticia_content)).getText().toString());
        // its own load of the news ends without an error shown over it
        Job load = JobKt.getJob(LifecycleOwnerKt.getLifecycleScope(detail).getCoroutineContext());
        assertTrue(LoggedInApp.idleUntil(() -> SequencesKt.none(load.getChildren())));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).toString(), shownBefore.contains(dialog) || !dialog.isShowing());
        }
    }

    /** Job 38: with no lock set, the user's screen opened from the menu header shows no lock prompt over it. */
    @Test
    public void userScreenAsksForNoLockWhileNoneIsSet() throws Exception {
        main.findViewById(R.id.menu_user_settings).performClick();
        opened(UserContainerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog.getClass().getName(), !(dialog instanceof SecurityDialog) || !dialog.isShowing());
        }
    }

    /** Job 37: the language chosen in the menu is saved, the app restarts and shows it (the strings asset's words
     *  and the layouts' resource words); Español brings Spanish back. */
    @Test
    public void languageChosenInTheMenuIsShownAfterTheRestart() throws Exception {
        assertEquals("Juegos", ((TextView) main.findViewById(R.id.juegosTabText)).getText().toString());
        MainActivity english = chooseLanguage(main, "Idioma", "English");
        assertEquals("en_US", PreferenceManager.getDefaultSharedPreferences(context).getString("CURRENT_LANGUAGE", null));
        assertEquals("Games", ((TextView) english.findViewById(R.id.juegosTabText)).getText().toString());
        // the app's own context too (its toasts), in the same process
        assertEquals("Games", context.getString(R.string.activity_tab_games));
        // and on the screens the menu opens (the spending control reads the strings under another of their names)
        ((View) shown(english.findViewById(R.id.menuOptionsContainer), "Spending control").getParent()).performClick();
        shown(opened(english, ElroRoActivity.class).getWindow().getDecorView(), "Daily deposits");
        // "Verify" beside the e-mail in "My details" tells what was done in English (job 35); the stand-in's names read in
        // the app's language after that screen's refresh too (the notification settings' categories)
        ActivityController<UserContainerActivity> details = userDataScreen(english);
        List<String> words = verifyMail(details.get());
        assertTrue("the dialog reads " + words, words.contains("Your e-mail " + app.mail() + " is now verified"));
        details.get().finish();
        details.pause().stop().destroy();
        ((View) shown(english.findViewById(R.id.menuOptionsContainer), CydaBexApp.strings.withKey.menu.items.notifications).getParent()).performClick();
        shown(opened(english, SettingsActivity.class).findViewById(R.id.fragmentContent), "My tickets");
        // (a draw's result as its link opens it: its prize table's headers)
        long draw = app.call("GET", "/x/rest/allinfo/common").getAsJsonObject().getAsJsonArray("resultados").get(0).getAsJsonObject().get("id").getAsLong();
        Activity link = Robolectric.buildActivity(UriResolverActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("cydabex://sorteos/" + draw + "/result")).setClass(context, UriResolverActivity.class)).setup().get();
        MainActivity result = Robolectric.buildActivity(MainActivity.class, LoggedInApp.awaitStarted(link, MainActivity.class)).setup().get();
        for (String header : new String[] {"Category", "Winners", "Prize"}) {
            shown(result.findViewById(R.id.right_drawer), header);
        }
        // a version the service no longer accepts asks for the update in English too (job 44)
        app.call("POST", "/__test__/android/min-version?version=2");
        Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && find(d.getWindow().getDecorView(), "This version no longer works: update the app to version 2 to go on") != null)));
        app.call("POST", "/__test__/android/min-version?version=1");
        chooseLanguage(english, "Language", "Español");
        MainActivity spanish = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        shown(spanish.findViewById(R.id.menuOptionsContainer), "Idioma");
        assertEquals("Juegos", ((TextView) spanish.findViewById(R.id.juegosTabText)).getText().toString());
    }

    /** Opens the language screen from the menu row that reads {@code row}, picks {@code language}, and opens the
     *  main screen again after the restart. */
    private MainActivity chooseLanguage(MainActivity from, String row, String language) throws Exception {
        ((View) shown(from.findViewById(R.id.menuOptionsContainer), row).getParent()).performClick();
        Activity screen = opened(from, ChangeAppLanguageActivity.class);
        // its title, in the language the app shows, names it as the menu row does
        shown(screen.getWindow().getDecorView(), row);
        ((View) shown(screen.findViewById(R.id.languageList), language).getParent()).performClick();
        assertTrue(LoggedInApp.awaitStarted(screen, SplashActivity.class) != null);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(restarted.countingIdlingResourceForInitialLoad::isIdleNow));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return restarted;
    }

    /** The menu's Twitter row opens the app's account page (the link is built from a resource pattern). */
    @Test
    public void theMenusTwitterRowOpensTheAccountsPage() {
        main.findViewById(R.id.menu_twitter).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().matches("https://twitter\\.com/\\w+"));
    }

    /** Job 41: the menu's FAQ page is served; and job 39's responsible gaming page, from its own row. */
    @Test
    public void faqAndResponsibleGamingPagesOfTheMenuAreServed() throws Exception {
        String[][] pages = {{CydaBexApp.strings.withKey.menu.items.faq, "/pages/faqFull"},
                {CydaBexApp.strings.withKey.menu.items.playResponsible, "/pages/responsibleGame"}};
        for (String[] page : pages) {
            Activity screen = fromMenu(page[0], WebViewActivity.class);
            String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
            assertTrue(url, url.startsWith(app.server().baseUrl() + page[1]));
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
            }
        }
    }

    @Test
    public void weeklySpendingLimitIsSavedOnTheServer() throws Exception {
        Activity screen = fromMenu(CydaBexApp.strings.withKey.menu.items.controlOfExpenses, ElroRoActivity.class);
        // the user's limits loaded: unset ones show their hint
        assertTrue(LoggedInApp.idleUntil(() -> screen.findViewById(R.id.item_spending_weekly) != null
                && ((TextView) screen.findViewById(R.id.item_spending_weekly).findViewById(R.id.et_limit)).getHint() != null));
        // and when the user may change them next: a new user at once, the edit banner shows (the save's confirmation
        // depends on that answer; the other banner is hidden from the start, so its absence tells nothing)
        assertTrue(LoggedInApp.idleUntil(() -> screen.findViewById(R.id.cl_delete_limits_maximum).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.containerBanners).getVisibility());
        ((TextView) screen.findViewById(R.id.item_spending_weekly).findViewById(R.id.et_limit)).setText("150");
        View save = screen.findViewById(R.id.btn_save_button);
        assertTrue(LoggedInApp.idleUntil(save::isEnabled));
        Dialog before = ShadowDialog.getLatestDialog();
        save.performClick();
        // the change is confirmed in a dialog first
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before));
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CydaBexApp.strings.withKey.global.acceptButton).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> get("rest/users/limits").getAsJsonObject().has("spendingLimitWeekly")));
        assertEquals(150.0, get("rest/users/limits").getAsJsonObject().get("spendingLimitWeekly").getAsDouble(), 0.001);
    }

    @Test
    public void suggestionReachesTheServerAndIsConfirmed() throws Exception {
        Activity screen = fromMenu(CydaBexApp.strings.withKey.menu.items.suggestions, SugerenciaActivity.class);
        // the help address, tapped where it is drawn, opens the mail app
        LoggedInApp.tapAsDrawn(screen.findViewById(R.id.btn_mail_contact));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(screen).getNextStartedActivity().getAction());
        ((TextView) screen.findViewById(R.id.sugerencia)).setText("Más sorteos de Bonoloto, por favor");
        screen.findViewById(R.id.save_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> get("__test__/suggestions").getAsJsonArray().size() == 1));
        JsonObject sent = get("__test__/suggestions").getAsJsonArray().get(0).getAsJsonObject();
        assertTrue(sent.toString().contains("Más sorteos de Bonoloto, por favor"));
        String confirmed = CydaBexApp.strings.withKey.suggestions.mailboxOutOk;
        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView(), new ArrayList<>()).contains(confirmed);
        }));
    }

    @Test
    public void notificationSwitchedOffIsSavedOnTheServer() throws Exception {
        Activity screen = fromMenu(CydaBexApp.strings.withKey.menu.items.notifications, SettingsActivity.class);
        View content = screen.findViewById(R.id.fragmentContent);
        // the categories of the user's notifications, then the switches of the first one
        ((View) shown(content, "Mis boletos").getParent()).performClick();
        ((View) shown(content, "Premios").getParent()).findViewById(R.id.checkPref).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> {
            for (JsonElement p : get("rest/users/preferences").getAsJsonObject().getAsJsonArray("preferences")) {
                if ("notif_premio".equals(p.getAsJsonObject().get("key").getAsString())) {
                    return "false".equals(p.getAsJsonObject().get("value").getAsString());
                }
            }
            return false;
        }));
    }

    /** Job 43: with notifications off, a start of the main screen opens their prompt first, in its words; closed where
     *  drawn, it has been asked: the next start opens it no more. */
    @Test
    public void notificationsOffOpenTheirPromptOnceAtStart() throws Exception {
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Activity prompt = opened(started(), ViewActivateNotificationsActivity.class);
        EnableNotificationModal words = CydaBexApp.strings.withKey.notificationPermissions.enableNotificationModal;
        for (String said : List.of(words.title, words.content, words.text1, words.text2, words.button)) {
            shown(prompt.getWindow().getDecorView(), said);
        }
        LoggedInApp.tapAsDrawn(prompt.findViewById(R.id.actionBarCloseButton));
        assertTrue(prompt.isFinishing());
        MainActivity again = started();
        assertTrue(LoggedInApp.idleUntilRxDone());
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertTrue("the prompt opened again", !String.valueOf(next.getComponent()).contains(ViewActivateNotificationsActivity.class.getName()));
        }
    }

    /** A new start of the main screen, after its first load. */
    private MainActivity started() throws InterruptedException {
        MainActivity started = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(started.countingIdlingResourceForInitialLoad::isIdleNow));
        return started;
    }

    /** The user data screen, as the menu's user header opens it, once its form is shown. */
    /** The birth date, taken as the date picker offers it. */
    private static void pickBirthday(UserContainerActivity screen) throws InterruptedException {
        screen.findViewById(R.id.birthday).performClick();
        Fragment[] picker = new Fragment[1];
        assertTrue(LoggedInApp.idleUntil(() -> (picker[0] = screen.getSupportFragmentManager().findFragmentByTag("datePicker")) != null
                && picker[0].getView() != null));
        picker[0].getView().findViewById(R.id.okButton).performClick();
    }

    private UserContainerActivity userData() throws InterruptedException {
        return userDataScreen().get();
    }

    private ActivityController<UserContainerActivity> userDataScreen() throws InterruptedException {
        return userDataScreen(main);
    }

    private static ActivityController<UserContainerActivity> userDataScreen(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.menu_user_settings).performClick();
        Intent started = LoggedInApp.awaitStarted(main, UserContainerActivity.class);
        assertTrue("UserContainerActivity not opened", started != null);
        ActivityController<UserContainerActivity> screen = Robolectric.buildActivity(UserContainerActivity.class, started).setup();
        assertTrue(LoggedInApp.idleUntil(() -> screen.get().findViewById(R.id.surname) != null));
        // the form shows the user's data again once its resume's refresh answers: typing starts after that
        assertTrue(LoggedInApp.idleUntilRxDone());
        return screen;
    }

    /** The status of the user's identity check as the stand-in answers it, or null. */
    private String kycStatus() {
        JsonObject me = get("rest/users/me").getAsJsonObject();
        return me.has("kyc") ? me.getAsJsonObject("kyc").get("status").getAsString() : null;
    }

    private static KycStepFragment current(KycActivity kyc) {
        return (KycStepFragment) kyc.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    /** The next screen of that action which that activity started for a result, once it is started. */
    private static ShadowActivity.IntentForResult awaitForResult(Activity from, String action) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        assertTrue("nothing started for " + action, LoggedInApp.idleUntil(() -> {
            for (ShadowActivity.IntentForResult i; found[0] == null && (i = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (i.intent != null && Objects.equals(action, i.intent.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** Taps the main menu's row of that title; the screen it opens, started from its Intent. */
    private <T extends Activity> T fromMenu(String title, Class<T> screen) throws InterruptedException {
        ((View) shown(main.findViewById(R.id.menuOptionsContainer), title).getParent()).performClick();
        return opened(screen);
    }

    private <T extends Activity> T opened(Class<T> screen) throws InterruptedException {
        return opened(main, screen);
    }

    private static <T extends Activity> T opened(Activity from, Class<T> screen) throws InterruptedException {
        Intent started = LoggedInApp.awaitStarted(from, screen);
        assertTrue(screen.getSimpleName() + " not opened", started != null);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The text view under root that shows text, once it is there. */
    private static TextView shown(View root, String text) throws InterruptedException {
        TextView[] found = new TextView[1];
        assertTrue("no " + text, LoggedInApp.idleUntil(() -> (found[0] = find(root, text)) != null));
        return found[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    /** What the stand-in answers to a GET (path after its base URL), with the user's credentials. */
    private JsonElement get(String path) {
        try (InputStream in = asUser(path).getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The HTTP status of that GET. */
    private int status(String path) throws Exception {
        return asUser(path).getResponseCode();
    }

    private HttpURLConnection asUser(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.server().baseUrl() + "/" + path).openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((app.mail() + ":" + app.password()).getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    /**
     * Job 34: a user whose mobile is not verified starts the identity check from the profile, on its mobile step; a
     * wrong SMS code is refused there, and the right code typed next verifies the mobile and moves on to the next step.
     */
    @Test
    public void aWrongSmsCodeOnTheIdentityChecksMobileStepIsRefusedAndTheRightOneVerifies() throws Exception {
        KycActivity kyc = identityCheckFromTheProfile(userDataScreen());
        assertTrue("no mobile step", LoggedInApp.idleUntil(() -> current(kyc) instanceof KycStepVerifyMobileNumber));
        View step = current(kyc).requireView();
        // the prefix, tapped, offers the countries to choose it by
        LoggedInApp.tapAsDrawn(step.findViewById(R.id.mobilePrefix));
        Dialog countries = ShadowDialog.getLatestDialog();
        assertTrue("no country picker", countries != null && countries.isShowing()
                && texts(countries.getWindow().getDecorView(), new ArrayList<>()).contains(CydaBexApp.S.withKey.userProfile.verifyPhone.selectCountry));
        countries.dismiss();
        ((TextView) step.findViewById(R.id.mobile)).setText("612345678");
        step.findViewById(R.id.sendSms_button).performClick();
        String codeOf = "/__test__/accounts/" + app.mail() + "/phone-code";
        assertTrue("no code sent", LoggedInApp.idleUntil(() -> step.findViewById(R.id.paso2Layout).isShown()
                && app.call("GET", codeOf).getAsJsonObject().has("code")));
        String code = app.call("GET", codeOf).getAsJsonObject().get("code").getAsString();
        // a wrong code: the stand-in's refusal shows, its accept button closes it
        Dialog refusal = verifyWith(step, code.equals("0000") ? "1111" : "0000");
        assertTrue("no refusal", texts(refusal.getWindow().getDecorView(), new ArrayList<>()).contains("El código no es correcto"));
        refusal.findViewById(R.id.BtnOk).performClick();
        assertTrue(!refusal.isShowing() && current(kyc) instanceof KycStepVerifyMobileNumber);
        // then the code that was sent: the mobile is verified, and the next step follows
        verifyWith(step, code).findViewById(R.id.BtnOk).performClick();
        assertTrue(get("rest/users/me").getAsJsonObject().get("telefonoVerificado").getAsBoolean());
        assertTrue("stays on the mobile step", LoggedInApp.idleUntil(() -> !(current(kyc) instanceof KycStepVerifyMobileNumber)));
    }

    /** The identity check's mobile step of a user with no saved mobile offers the SIM's number, its prefix apart. */
    @Test
    public void theMobileStepOffersTheSimsNumberWhole() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        ActivityController<KycActivity> screen = Robolectric.buildActivity(KycActivity.class, new Intent(context, KycActivity.class));
        TelephonyManager sim = screen.get().getSystemService(TelephonyManager.class);
        shadowOf(sim).setLine1Number("+34612345678");
        shadowOf(sim).setSimCountryIso("es");
        KycActivity kyc = screen.setup().get();
        assertTrue("no mobile step", LoggedInApp.idleUntil(() -> current(kyc) instanceof KycStepVerifyMobileNumber));
        TextView mobile = current(kyc).requireView().findViewById(R.id.mobile);
        assertEquals("612345678", mobile.getText().toString().replace(" ", ""));
    }

    /** The profile's identity check started as a new account reaches it: the e-mail verified first, then the
     *  mobile typed in the form and the offered button tapped. */
    private KycActivity identityCheckFromTheProfile(ActivityController<UserContainerActivity> dataScreen) throws Exception {
        UserContainerActivity data = dataScreen.get();
        // the profile asks a new account to verify its e-mail first: the user opens the mail's link and comes back
        get("rest/users/verificarMail");
        dataScreen.pause().stop().restart().start().resume();
        View start = data.findViewById(R.id.kyc_block_perfil_no_verificado).findViewById(R.id.start_kyc_button);
        assertTrue("the profile offers no identity check", LoggedInApp.idleUntil(start::isShown));
        // nor asks any more to verify the e-mail (job 35)
        assertTrue("asks to verify the verified e-mail", !data.findViewById(R.id.verificacionMailLayout).isShown());
        TextView sentence = find(data.getWindow().getDecorView(), "Verifica el correo que te enviamos a " + app.mail());
        assertTrue("the verified e-mail's sentence still shows", sentence == null || !sentence.isShown());
        // the mobile as the form asks for it, its country's prefix apart
        ((TextView) data.findViewById(R.id.mobilePrefix)).setText("+34");
        ((TextView) data.findViewById(R.id.mobile)).setText("612345678");
        start.performClick();
        return opened(data, KycActivity.class);
    }

    /** Types the code on the mobile step and taps verify; the dialog that answers, once shown. */
    private static Dialog verifyWith(View step, String code) throws InterruptedException {
        ((TextView) step.findViewById(R.id.token)).setText(code);
        Dialog before = ShadowDialog.getLatestDialog();
        step.findViewById(R.id.verificar_button).performClick();
        assertTrue("no answer to " + code, LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    /** The identity check's mobile step left by back while its code is being sent: nothing crashes as the answer comes. */
    @Test
    public void leavingTheMobileStepWhileItsCodeIsSentCrashesNothing() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            KycActivity kyc = Robolectric.buildActivity(KycActivity.class, new Intent(context, KycActivity.class)).setup().get();
            assertTrue("no mobile step", LoggedInApp.idleUntil(() -> current(kyc) instanceof KycStepVerifyMobileNumber));
            View step = current(kyc).requireView();
            ((TextView) step.findViewById(R.id.mobile)).setText("612345678");
            step.findViewById(R.id.sendSms_button).performClick();
            kyc.getOnBackPressedDispatcher().onBackPressed();
            String codeOf = "/__test__/accounts/" + app.mail() + "/phone-code";
            int[] after = {0};
            // the code sent, then a moment for its answer to reach the step that was left
            LoggedInApp.idleUntil(() -> !crashes.isEmpty()
                    || app.call("GET", codeOf).getAsJsonObject().has("code") && ++after[0] > 25);
            assertTrue("no code sent", app.call("GET", codeOf).getAsJsonObject().has("code"));
            assertTrue("left the step", !(current(kyc) instanceof KycStepVerifyMobileNumber));
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
    /**
     * The identity check's mobile step whose code is sent again after going back to the number: its minute counts
     * from the new code, so the first code's minute ends without timing the step out while the new one still runs.
     */
    @Test
    public void aCodeSentAgainAfterGoingBackHasItsOwnMinute() throws Exception {
        KycActivity kyc = Robolectric.buildActivity(KycActivity.class, new Intent(context, KycActivity.class)).setup().get();
        assertTrue("no mobile step", LoggedInApp.idleUntil(() -> current(kyc) instanceof KycStepVerifyMobileNumber));
        View step = current(kyc).requireView();
        ((TextView) step.findViewById(R.id.mobile)).setText("612345678");
        step.findViewById(R.id.sendSms_button).performClick();
        assertTrue("no code sent", LoggedInApp.idleUntil(() -> step.findViewById(R.id.paso2Layout).isShown()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // back to the number, and the code sent again
        kyc.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("not back on the number", step.findViewById(R.id.paso1Layout).isShown());
        step.findViewById(R.id.sendSms_button).performClick();
        assertTrue("no code sent again", LoggedInApp.idleUntil(() -> step.findViewById(R.id.paso2Layout).isShown()));
        // the first code's minute is over, not the second's: no dialog says time is up
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue("timed out with " + ((TextView) step.findViewById(R.id.verificacionTelefonoCounter)).getText() + " left",
                latest == before || !latest.isShowing() || !texts(latest.getWindow().getDecorView(), new ArrayList<>())
                        .contains(CydaBexApp.S.withKey.userProfile.verifyPhone.verifyTimeout));
    }
}
