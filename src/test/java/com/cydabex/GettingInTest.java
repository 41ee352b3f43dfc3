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

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.cydabex.activities.MainActivity;
import com.cydabex.library.InAppDisclosureAboutUserDataForGooglePlayActivity;
import com.cydabex.login.InitActivity;
import com.cydabex.stubs.server.StubServer;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import app.services.Country;
import app.splash.DevSplashFragment;
import app.splash.LoginFragment;
import app.splash.RegisterFragment;
import app.splash.ResetPasswordFragment;
import app.splash.SplashFragment;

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
        // the password's rules are written out, in the strings asset's words
        var rules = CydaBexApp.strings.withKey.authentication.userRegister.validations;
        for (String rule : List.of(rules.title, rules.minChars, rules.upperCase, rules.lowerCase, rules.number, rules.specialChar)) {
            assertNotNull(rule, withText(form, rule));
        }
        // and the terms the sign-up accepts
        assertNotNull("no terms line", withText(form, CydaBexApp.strings.withKey.authentication.userRegister.terms.infoAgreement));
        // but no "Ya tengo cuenta", which the form never answers (job 4)
        assertFalse("a dead 'Ya tengo cuenta' shown", form.findViewById(R.id.loginButton).isShown());
        TextView met = form.findViewById(R.id.min_chars);
        int unmarked = met.getCurrentTextColor();
        type(form, R.id.email, LoggedInApp.MAIL);
        type(form, R.id.name, LoggedInApp.NAME);
        type(form, R.id.password, LoggedInApp.PASSWORD);
        // only the rules that sign-up marks stand: not the no-spaces one, which it neither marks nor hides
        assertFalse("the no-spaces rule left standing", form.findViewById(R.id.noSpacesRule).isShown());
        // a rule met is marked in words that read (4.5:1)
        assertTrue(LoggedInApp.idleUntil(() -> met.getCurrentTextColor() != unmarked));
        assertTrue(Integer.toHexString(met.getCurrentTextColor()), ColorUtils.calculateContrast(met.getCurrentTextColor() | 0xFF000000, LoggedInApp.behind(met)) >= 4.5);
        form.findViewById(R.id.sign_in_button).performClick();
        acceptDisclosure();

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

    /**
     * Jobs 2 and 4: the first screen, left for the sign-up form and come back to, shows its carousel's pictures again,
     * not one recycled (whose drawing throws).
     */
    @Test
    public void theFirstScreenComeBackToStillHasItsPictures() throws Exception {
        firstScreen();
        init.findViewById(R.id.register_button).performClick();
        shownForm(RegisterFragment.class);
        init.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.widget.ImageView picture = init.findViewById(R.id.imageSplashPage);
        assertFalse(((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().isRecycled());
    }

    /** Job 4: an e-mail that already has an account: the server's refusal shows over the form, no account opens. */
    @Test
    public void signUpWithARegisteredMailShowsTheRefusalOnTheForm() throws Exception {
        register();
        View form = registerForm(LoggedInApp.NAME);
        assertTrue(LoggedInApp.idleUntil(() -> shownDialogTexts().contains("Ya hay una cuenta con ese correo electrónico")));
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
        assertEquals("No hay ninguna cuenta con ese correo electrónico", mail.getError().toString());
    }

    /** Job 1: Portugal chosen on the developer screen's country sheet; the first screen then runs for Portugal. */
    @Test
    public void countryChosenOnTheDeveloperScreen() throws Exception {
        View dev = developerScreen();
        LoggedInApp.tapAsDrawn(dev.findViewById(R.id.countryName));
        View[] portugal = new View[1];
        assertTrue("the country sheet not opened", LoggedInApp.idleUntil(() -> (portugal[0] = shownRow(Country.PT.getCode())) != null));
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

    /**
     * Job 3: a Google account signed in on the device, handed back to the first screen (its button hides without Play
     * services, as under this host): the main screen opens logged in as that account, a new one the first time (after
     * the data disclosure); logged out and signed in again, the same account, with no disclosure.
     */
    @Test
    public void googleSignInReachesTheMainScreenAsThatAccount() throws Throwable {
        String mail = "lucia.google@example.com";
        GoogleSignInAccount account = googleAccount(mail, "Lucía Google");
        reachesTheMainScreenTwiceAs(mail, () -> googleSignedIn(account));
    }

    /**
     * Job 3: the Facebook button, the SDK's login answered with a made-up Facebook user's token (the stand-in issued it),
     * and that user's Graph answer handed to the app (its request goes to Facebook's server, which no machine here
     * reaches): the main screen opens logged in as that user's account, after the disclosure; the same again with none.
     */
    @Test
    public void facebookLoginReachesTheMainScreenAsThatAccount() throws Throwable {
        String mail = "marcos.facebook@example.com";
        JsonObject user = JsonParser.parseString(answer("POST", "/__test__/facebook/users?email=" + mail + "&name=Marcos")).getAsJsonObject();
        reachesTheMainScreenTwiceAs(mail, () -> facebookLogin(user));
    }

    /**
     * A login from the first screen reaches the main screen logged in as that mail's account: after the data disclosure
     * the first time (a new account), and, logged out, again with none (the account is found).
     */
    private void reachesTheMainScreenTwiceAs(String mail, ThrowingRunnable login) throws Throwable {
        firstScreen();
        login.run();
        acceptDisclosure();
        assertNotNull("MainActivity not opened", LoggedInApp.awaitStarted(init, MainActivity.class));
        assertEquals(mail, loggedInAs());

        init.logout();
        firstScreen();
        login.run();
        assertNotNull("MainActivity not opened again", LoggedInApp.awaitStarted(init, MainActivity.class));
        assertEquals(mail, loggedInAs());
    }

    /**
     * A Google account as Play services' sign-in hands it back: the library's own stored form of an account, with an
     * id token (a JWT) for the client id the stand-in gives the app, naming that e-mail.
     */
    private GoogleSignInAccount googleAccount(String mail, String name) throws Exception {
        String clientId = JsonParser.parseString(answer("GET", "/rest/google/login/info")).getAsJsonObject()
                .getAsJsonArray("clientIds").get(0).getAsString();
        long expires = System.currentTimeMillis() / 1000 + 3600;
        JSONObject claims = new JSONObject().put("iss", "https://accounts.google.com").put("aud", clientId)
                .put("sub", "1" + mail.hashCode()).put("email", mail).put("name", name).put("exp", expires);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(new byte[32]);
        return GoogleSignInAccount.zab(new JSONObject().put("id", claims.get("sub")).put("tokenId", idToken).put("email", mail)
                .put("displayName", name).put("expirationTime", expires).put("obfuscatedIdentifier", claims.get("sub"))
                .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid")).toString());
    }

    /** The Google sign-in's result, handed back to the first screen as the host hands it (request code 139). */
    private void googleSignedIn(GoogleSignInAccount account) {
        Fragment splash = init.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        splash.onActivityResult(139, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    /** The Facebook button tapped, the SDK's login answered with the user's access token, and its Graph answer handed in. */
    private void facebookLogin(JsonObject user) throws Exception {
        View button = init.findViewById(R.id.fb_login_button);
        assertTrue(LoggedInApp.idleUntil(button::isEnabled));
        button.performClick();
        Intent login = LoggedInApp.awaitStarted(init, FacebookActivity.class);
        LoginClient.Request request = login.getBundleExtra(com.facebook.login.LoginFragment.REQUEST_KEY)
                .getParcelable(com.facebook.login.LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken(user.get("token").getAsString(), FacebookSdk.getApplicationId(), user.get("id").getAsString(),
                request.getPermissions(), List.of(), List.of(), AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        shadowOf(init).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(com.facebook.login.LoginFragment.RESULT_KEY,
                LoginClient.Result.Companion.createTokenResult(request, token)));
        shadowOf(Looper.getMainLooper()).idle();
        // the Graph answer to the app's own newMeRequest callback (SplashFragment.FacebookLoginCallback.onGraphResponse)
        Class<?> type = Class.forName("app.splash.SplashFragment$FacebookLoginCallback");
        Constructor<?> created = type.getDeclaredConstructor(SplashFragment.class, SplashFragment.class);
        created.setAccessible(true);
        Fragment splash = init.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
        Method graph = type.getDeclaredMethod("onGraphResponse", LoginResult.class, JSONObject.class, GraphResponse.class);
        graph.setAccessible(true);
        graph.invoke(created.newInstance(splash, splash), new LoginResult(token, null, token.getPermissions(), Set.of()),
                new JSONObject().put("id", user.get("id").getAsString()).put("email", user.get("email").getAsString()), null);
    }

    /** The data disclosure a new account sees first, accepted (the sign-up or login goes on). */
    private void acceptDisclosure() throws InterruptedException {
        Intent disclosure = LoggedInApp.awaitStarted(init, InAppDisclosureAboutUserDataForGooglePlayActivity.class);
        assertNotNull("disclosure not opened", disclosure);
        View accept = Robolectric.buildActivity(InAppDisclosureAboutUserDataForGooglePlayActivity.class, disclosure)
                .setup().get().findViewById(R.id.acceptButton);
        // its button ignores taps in the first 10 s of the clock (uptime), as in any 10 s after a tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        accept.performClick();
    }

    /** The mail the app's session holds the credentials of. */
    private static String loggedInAs() {
        return ((CydaBexApp) RuntimeEnvironment.getApplication()).preferencesService.getLogin();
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
        HttpURLConnection c = call(method, path, json, user, password);
        try {
            return c.getResponseCode();
        } finally {
            c.disconnect();
        }
    }

    /** The body the server stand-in answers to a call without credentials (path after its base URL). */
    private String answer(String method, String path) throws IOException {
        HttpURLConnection c = call(method, path, null, null, null);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    private HttpURLConnection call(String method, String path, String json, String user, String password) throws IOException {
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
        return c;
    }
}
