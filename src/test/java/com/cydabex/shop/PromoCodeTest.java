package com.cydabex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cydabex.CydaBexApp;
import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.JugarActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.PromocionActivity;
import com.cydabex.activities.SplashActivity;
import com.cydabex.activities.changeAppLanguage.ChangeAppLanguageActivity;
import com.cydabex.activities.SharedPromoInfoActivity;
import com.cydabex.activities.WeeklyBonolotoInfoActivity;
import com.cydabex.play.PlayBetTest;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 33: the menu's promotions screen takes a promo code (here a friend's sponsor code) and the stand-in records it, a second one refused in the app's language; the games' banners open their info pages. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest extends ShopApp {

    @Test
    public void aFriendsCodeMakesThemMySponsor() throws Exception {
        call("POST", "registration", null, null,
                "{\"name\":\"Bea Amiga\",\"mail\":\"bea@example.com\",\"password\":\"Clave5678\"}");
        String code = call("GET", "users/me", "bea@example.com", "Clave5678", null)
                .getAsJsonObject().get("tokenSponsor").getAsString();

        PromocionActivity promo = openFromMenu(main(),
                CydaBexApp.strings.withKey.menu.items.promotions, PromocionActivity.class);
        ((EditText) promo.findViewById(R.id.codigo)).setText(code);
        promo.findViewById(R.id.save_button).performClick();

        assertTrue(LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && withText(d.getWindow().getDecorView(),
                    "Código " + code + " aplicado: Bea Amiga es tu padrino") != null;
        }));
        JsonArray achieved = call("GET", "users/sponsor", "bea@example.com", "Clave5678", null)
                .getAsJsonObject().getAsJsonArray("achieved");
        assertEquals(1, achieved.size());
        assertEquals(LoggedInApp.NAME, achieved.get(0).getAsJsonObject().get("nombre").getAsString());

        // in English (chosen in the menu, the app restarted), a second code is refused in English
        MainActivity english = main();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(english, "Idioma").performClick();
        Activity languages = Robolectric.buildActivity(ChangeAppLanguageActivity.class,
                LoggedInApp.awaitStarted(english, ChangeAppLanguageActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> withText(languages.findViewById(R.id.languageList), "English") != null));
        ((View) withText(languages.findViewById(R.id.languageList), "English").getParent()).performClick();
        assertNotNull(LoggedInApp.awaitStarted(languages, SplashActivity.class));
        PromocionActivity again = openFromMenu(main(), CydaBexApp.strings.withKey.menu.items.promotions, PromocionActivity.class);
        ((EditText) again.findViewById(R.id.codigo)).setText(code);
        Dialog before = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(again.findViewById(R.id.save_button));
        assertTrue("the refusal does not read in English", LoggedInApp.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d.isShowing() && withText(d.getWindow().getDecorView(), "You have already used a promo code") != null;
        }));
    }

    /**
     * Job 33, the info pages: the play screens opened from the games tab show their games' banners (Primitiva's
     * shared play, Bonoloto's weekly play); each banner's info icon opens its page.
     */
    @Test
    public void theGamesBannersOpenTheirInfoPages() throws Exception {
        MainActivity main = main();
        openBannerInfo(main, "PRIMITIVA", SharedPromoInfoActivity.class);
        openBannerInfo(main, "BONOLOTO", WeeklyBonolotoInfoActivity.class);
    }

    /** game's play screen from the games tab, its banner's info icon tapped once shown: the page it opens, opened. */
    private static void openBannerInfo(MainActivity main, String game, Class<? extends Activity> page) throws Exception {
        JugarActivity play = Robolectric.buildActivity(JugarActivity.class, PlayBetTest.openGame(main, game, JugarActivity.class)).setup().get();
        List<View> icons = new ArrayList<>();
        assertTrue(LoggedInApp.idleUntil(() -> {
            icons.clear();
            shown(play.getWindow().getDecorView(), R.id.iconInfo, icons);
            return icons.size() == 1;
        }));
        icons.get(0).performClick();
        Intent opened = LoggedInApp.awaitStarted(play, page);
        assertNotNull(page.getSimpleName() + " not started", opened);
        assertFalse(Robolectric.buildActivity(page, opened).setup().get().isFinishing());
    }

    /** The shown views under root with id. */
    private static void shown(View root, int id, List<View> found) {
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown(((ViewGroup) root).getChildAt(i), id, found);
        }
    }
}
