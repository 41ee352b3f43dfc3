package com.cydabex.shop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.MainActivity;
import com.cydabex.userContainerForm.UserContainerActivity;
import com.cydabex.userContainerForm.embajador.ranking.RankingContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.PreferencesService;

/** Job 32: a friend signs up with my sponsor code; the menu's sponsor row shows my code, one friend, and the friend in the achieved list. */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest extends ShopApp {

    @Test
    public void aFriendWhoSignedUpWithMyCodeIsAchieved() throws Exception {
        String code = call("GET", "users/me", app.mail(), app.password(), null).getAsJsonObject().get("tokenSponsor").getAsString();
        call("POST", "registration", null, null,
                "{\"name\":\"Bea Amiga\",\"mail\":\"bea@example.com\",\"password\":\"Clave5678\",\"promoCode\":\"" + code + "\"}");

        // the user let the app read their contacts before (the sponsor tab syncs them, then loads the summary)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        new PreferencesService(RuntimeEnvironment.getApplication()).setContactPermissionAgree2(true);
        MainActivity main = main();
        main.findViewById(R.id.menu_embajador).performClick();
        Intent started = LoggedInApp.awaitStarted(main, UserContainerActivity.class);
        assertNotNull(started);
        UserContainerActivity sponsor = Robolectric.buildActivity(UserContainerActivity.class, started).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> withText(sponsor.getWindow().getDecorView(), code) != null));
        TextView friends = sponsor.findViewById(R.id.total_amigos);
        assertTrue(LoggedInApp.idleUntil(() -> "1".contentEquals(friends.getText())));

        sponsor.findViewById(R.id.saldo_gratis).performClick();
        Intent achieved = LoggedInApp.awaitStarted(sponsor, RankingContainerActivity.class);
        assertNotNull(achieved);
        Activity list = Robolectric.buildActivity(RankingContainerActivity.class, achieved).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> withText(list.getWindow().getDecorView(), "Bea Amiga") != null));
    }
}
