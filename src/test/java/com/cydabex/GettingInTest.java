package com.cydabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydabex.activities.MainActivity;
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity;
import com.cydabex.login.InitActivity;
import com.cydabex.stubs.server.StubServer;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import app.services.Country;
import app.splash.DevSplashFragment;
import app.splash.LoginFragment;
import app.splash.RegisterFragment;
import app.splash.ResetPasswordFragment;

/** Getting in from the first screen: sign up, log in, Facebook and Google, a forgotten password, the country; against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GettingInTest {

    private StubServer server;
    private InitActivity init;

    @Before
    public void startServer() throws Exception {
        server = LoggedInApp.startServer();
        // the Facebook SDK starts as Android starts it, from its provider in the manifest (Robolectric starts no providers)
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signUpCreatesTheAccountAndOpensTheMainScreen() throws Exception {
        firstScreen();
        init.findViewById(R.id.register_button).performClick();
        View form = shownForm(RegisterFragment.class);
        type(form, R.id.email, LoggedInApp.MAIL);
        type(form, R.id.name, LoggedInApp.NAME);
        type(form, R.id.password, LoggedInApp.PASSWORD);
        form.findViewById(R.id.sign_in_button).performClick();
        // a new account first sees the data disclosure; accepting it goes on with the sign-up
        Intent disclosure = LoggedInApp.awaitStarted(init, InAppDisclosureAboutUserDataForGooglePlayActivity.class);
        assertNotNull("disclosure not opened", disclosure);
        View accept = Robolectric.buildActivity(InAppDisclosureAboutUserDataForGooglePlayActivity.class, disclosure)
                .setup().get().findViewById(R.id.acceptButton);
        // its button ignores taps in the first 10 s of the clock (uptime), as in any 10 s after a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        accept.performClick();

        assertNotNull("MainActivity not opened", LoggedInApp.awaitStarted(init, MainActivity.class));
        assertEquals(200, status("GET", "/rest/users/me", null, LoggedInApp.MAIL, LoggedInApp.PASSWORD));
        assertTrue(CydaBexApp.isLoggedIn());
    }

    @Test
    public void logInOpensTheMainScreen() throws Exception {
        logIn(LoggedInApp.PASSWORD);
        assertNotNull("MainActivity not opened", LoggedInApp.awaitStarted(init, MainActivity.class));
        assertTrue(CydaBexApp.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheFailedAttemptDialog() throws Exception {
        logIn("Otra9999");
        String failedAttempt = CydaBexApp.strings.withKey.authentication.validation.failedAttemptTitle;
        assertTrue(LoggedInApp.idleUntil(() -> shownDialogTexts().contains(failedAttempt)));
        assertNull(LoggedInApp.awaitStarted(init, MainActivity.class));
        assertFalse(CydaBexApp.isLoggedIn());
    }

    @Test
    public void forgotPasswordSendsTheResetMailAndConfirmsIt() throws Exception {
        View login = loginForm();
        login.findViewById(R.id.forgot_button).performClick();
        View form = shownForm(ResetPasswordFragment.class);
        type(form, R.id.email_or_phone, LoggedInApp.MAIL);
        form.findViewById(R.id.resetPassButton).performClick();
        // the server's answer, which names the mail the reset link went to, is what the dialog shows
        assertTrue(LoggedInApp.idleUntil(() -> shownDialogTexts().stream().anyMatch(t -> t.contains(LoggedInApp.MAIL))));
        assertEquals(200, status("GET", "/__test__/accounts/" + LoggedInApp.MAIL + "/reset-token", null, null, null));
    }

    /** Job 4: an e-mail that already has an account: the server's refusal shows over the form, no account opens. */
    @Test
    public void signUpWithARegisteredMailShowsTheRefusalOnTheForm() throws Exception {
        register();
        View form = registerForm(LoggedInApp.NAME);
        assertTrue(LoggedInApp.idleUntil(() -> shownDialogTexts().contains("that e-mail already has an account")));
        assertTrue(form.isShown());
        assertNull(LoggedInApp.awaitStarted(init, MainActivity.class));
        assertFalse(CydaBexApp.isLoggedIn());
    }

    /** Job 4: no name: the field says it is required and no account is made. */
    @Test
    public void signUpWithoutANameCreatesNoAccount() throws Exception {
        View form = registerForm("");
        String required = CydaBexApp.strings.withKey.userProfile.userData.formUserData.validation.fieldRequired;
        TextView name = form.findViewById(R.id.name);
        assertTrue(LoggedInApp.idleUntil(() -> name.getError() != null && required.equals(name.getError().toString())));
        long settled = System.currentTimeMillis() + 2000;
        LoggedInApp.idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(401, status("GET", "/rest/users/me", null, LoggedInApp.MAIL, LoggedInApp.PASSWORD));
    }

    /** Job 5: an e-mail with no account: the server's answer shows on the field. */
    @Test
    public void forgotPasswordForAnUnknownMailShowsTheServerAnswer() throws Exception {
        View login = loginForm();
        login.findViewById(R.id.forgot_button).performClick();
        View form = shownForm(ResetPasswordFragment.class);
        TextView mail = form.findViewById(R.id.email_or_phone);
        mail.setText("nadie@example.com");
        form.findViewById(R.id.resetPassButton).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> mail.getError() != null));
        assertEquals("no account has that e-mail", mail.getError().toString());
    }

    /** Job 1: Portugal chosen on the developer screen's country sheet; the first screen then runs for Portugal. */
    @Test
    public void countryChosenOnTheDeveloperScreen() throws Exception {
        View dev = developerScreen();
        dev.findViewById(R.id.countrySelector).performClick();
        View[] portugal = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (portugal[0] = shownRow(Country.PT.getCode())) != null));
        portugal[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the screen as InitActivity's recreate() brings it back
        dev = developerScreen();
        assertEquals(Country.PT.getCode(), ((TextView) dev.findViewById(R.id.countryName)).getText().toString());
    }

    /** Job 3: the Facebook button reaches the SDK's login; its failed result is answered with the app's message. */
    @Test
    public void facebookLoginThatFailsShowsTheAppsMessage() throws Exception {
        firstScreen();
        View button = init.findViewById(R.id.fb_login_button);
        assertTrue(LoggedInApp.idleUntil(button::isEnabled));
        button.performClick();
        Intent login = LoggedInApp.awaitStarted(init, FacebookActivity.class);
        assertNotNull("the SDK's login not started", login);
        Intent failed = new Intent().putExtra(com.facebook.login.LoginFragment.RESULT_KEY,
                LoginClient.Result.Companion.createErrorResult(null, "Login failed", null));
        shadowOf(init).receiveResult(login, Activity.RESULT_OK, failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CydaBexApp.strings.withKey.authentication.userLogin.facebookError, ShadowToast.getTextOfLatestToast());
    }

    /** Job 3: a Google sign-in that failed, handed back to the first screen: the app's message, no account. */
    @Test
    public void googleSignInThatFailsShowsTheAppsMessage() throws Exception {
        firstScreen();
        // without Play services (as under this host) the button hides; the sign-in's result comes back as the host hands it
        assertEquals(View.INVISIBLE, init.findViewById(R.id.g_login_button).getVisibility());
        Fragment splash = init.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        splash.onActivityResult(139, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CydaBexApp.strings.withKey.authentication.userLogin.googleAppsError, ShadowToast.getTextOfLatestToast());
        assertFalse(CydaBexApp.isLoggedIn());
    }

    /** The first screen's developer screen (five taps on the logo), shown. */
    private View developerScreen() throws InterruptedException {
        firstScreen();
        for (int i = 0; i < 5; i++) {
            init.findViewById(R.id.logoText).performClick();
        }
        return shownForm(DevSplashFragment.class);
    }

    /** The row of the shown country sheet that names that country. */
    private static View shownRow(String country) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View name = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), country) : null;
            if (name != null) {
                return (View) name.getParent();
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The sign-up form filled with the test user's mail and password and that name, and sent. */
    private View registerForm(String name) throws InterruptedException {
        firstScreen();
        init.findViewById(R.id.register_button).performClick();
        View form = shownForm(RegisterFragment.class);
        type(form, R.id.email, LoggedInApp.MAIL);
        type(form, R.id.name, name);
        type(form, R.id.password, LoggedInApp.PASSWORD);
        form.findViewById(R.id.sign_in_button).performClick();
        return form;
    }

    private void register() throws IOException {
        String body = "{\"name\":\"" + LoggedInApp.NAME + "\",\"mail\":\"" + LoggedInApp.MAIL + "\",\"password\":\""
                + LoggedInApp.PASSWORD + "\"}";
        assertEquals(200, status("POST", "/rest/registration", body, null, null));
    }

    /** An account on the server stand-in, then the login form filled and sent. */
    private void logIn(String password) throws Exception {
        View form = loginForm();
        type(form, R.id.email, LoggedInApp.MAIL);
        type(form, R.id.password, password);
        form.findViewById(R.id.sign_in_button).performClick();
    }

    /** An account on the server stand-in, and the app's login form shown. */
    private View loginForm() throws Exception {
        register();
        firstScreen();
        init.findViewById(R.id.login_button).performClick();
        return shownForm(LoginFragment.class);
    }

    /** InitActivity started as SplashActivity starts it, at its first screen. */
    private void firstScreen() throws InterruptedException {
        init = Robolectric.buildActivity(InitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InitActivity.class)).setup().get();
        LoggedInApp.idleUntil(() -> init.findViewById(R.id.login_button) != null);
    }

    /** The view of InitActivity's step of that type, once it is shown. */
    private View shownForm(Class<? extends Fragment> type) throws InterruptedException {
        View[] shown = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> {
            for (Fragment f : init.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible()) {
                    shown[0] = f.getView();
                }
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** The texts of the dialogs on screen. */
    private static List<String> shownDialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The HTTP status the server stand-in answers to a call (path after its base URL). */
    private int status(String method, String path, String json, String user, String password) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (user != null) {
            c.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }
}
