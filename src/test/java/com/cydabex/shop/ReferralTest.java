package com.cydabex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.cydabex.activities.usersSelector.CydaBexUsersSelectorActivity;
import com.cydabex.beans.Relation;
import java.util.ArrayList;
import java.util.List;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import org.robolectric.android.controller.ActivityController;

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
        new PreferencesService(RuntimeEnvironment.getApplication()).setContactPermissionAgree(true);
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

    /** Job 32: the contacts allowed once the screen turned while the system asked: the sponsor tab syncs them and shows its summary. */
    @Test
    public void contactsAllowedAfterTheScreenTurnedShowTheSummary() throws Exception {
        String code = call("GET", "users/me", app.mail(), app.password(), null).getAsJsonObject().get("tokenSponsor").getAsString();
        call("POST", "registration", null, null,
                "{\"name\":\"Bea Amiga\",\"mail\":\"bea@example.com\",\"password\":\"Clave5678\",\"promoCode\":\"" + code + "\"}");
        // the user agreed in the app's disclosure; the system's permission is not given yet
        new PreferencesService(RuntimeEnvironment.getApplication()).setContactPermissionAgree(true);
        MainActivity main = main();
        main.findViewById(R.id.menu_embajador).performClick();
        ActivityController<UserContainerActivity> screen = Robolectric.buildActivity(UserContainerActivity.class, LoggedInApp.awaitStarted(main, UserContainerActivity.class)).setup();
        assertTrue(LoggedInApp.idleUntil(() -> screen.get().findViewById(R.id.ver_ranking_button) != null && screen.get().findViewById(R.id.ver_ranking_button).isShown()));

        screen.recreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        screen.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_CONTACTS}, new int[] {PackageManager.PERMISSION_GRANTED});
        TextView friends = screen.get().findViewById(R.id.total_amigos);
        assertTrue(LoggedInApp.idleUntil(() -> "1".contentEquals(friends.getText())));
    }

    /** Job 32: invitations by WhatsApp and by SMS carry my message. */
    @Test
    public void whatsAppAndSmsInviteAFriendWithMyMessage() throws Exception {
        // WhatsApp on the device
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        new PreferencesService(RuntimeEnvironment.getApplication()).setContactPermissionAgree(true);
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

        // by SMS, the endpoint sending none of its own: the app's dialog, its contacts chosen in the app's picker, sent
        LoggedInApp.tapAsDrawn(sponsor.findViewById(R.id.embajador_sms));
        Fragment[] sms = new Fragment[1];
        assertTrue(LoggedInApp.idleUntil(() -> (sms[0] = sponsor.getSupportFragmentManager().findFragmentByTag("sms_dialog")) != null
                && sms[0].getView() != null));
        Dialog dialog = ((DialogFragment) sms[0]).getDialog();
        LoggedInApp.tapAsDrawn(dialog.findViewById(R.id.selected_contacts));
        Intent picker = LoggedInApp.awaitStarted(sponsor, CydaBexUsersSelectorActivity.class);
        assertNotNull("no contact picker", picker);
        Relation friend = new Relation();
        friend.setNombre("Carla Vecina");
        friend.setTelefono("612000111");
        shadowOf(sponsor).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("SELECTED_USERS", new ArrayList<>(List.of(friend))));
        shadowOf(Looper.getMainLooper()).idle();
        LoggedInApp.tapAsDrawn(dialog.findViewById(R.id.send_button));
        assertTrue("the SMS was not sent", LoggedInApp.idleUntil(() -> app.call("GET", "/__test__/sponsor-sms").getAsJsonArray().size() == 1));
        assertTrue(app.call("GET", "/__test__/sponsor-sms").toString().contains("612000111"));
    }
}
