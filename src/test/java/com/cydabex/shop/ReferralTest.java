package com.cydabex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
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

/** Job 32: a friend signs up with my sponsor code; the menu's header shows my initials, its sponsor row my code, one friend, and the friend in the achieved list; an invitation by WhatsApp. */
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
        // the menu's header, above the sponsor row: a user with no picture shows the initials of their name
        TextView initials = main.findViewById(R.id.user_iniciales);
        assertTrue(LoggedInApp.idleUntil(() -> initials.getVisibility() == View.VISIBLE && "AP".contentEquals(initials.getText())));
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

    @Test
    public void whatsAppInvitesAFriendWithMyMessage() throws Exception {
        // WhatsApp on the device
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        new PreferencesService(RuntimeEnvironment.getApplication()).setContactPermissionAgree2(true);
        MainActivity main = main();
        main.findViewById(R.id.menu_embajador).performClick();
        UserContainerActivity sponsor = Robolectric.buildActivity(UserContainerActivity.class, LoggedInApp.awaitStarted(main, UserContainerActivity.class)).setup().get();
        View[] button = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (button[0] = sponsor.findViewById(R.id.embajador_whatsapp)) != null && button[0].isShown()));
        button[0].performClick();

        Intent shared = shadowOf(sponsor).getNextStartedActivity();
        assertNotNull(shared);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.whatsapp", shared.getPackage());
        assertFalse(shared.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }
}
