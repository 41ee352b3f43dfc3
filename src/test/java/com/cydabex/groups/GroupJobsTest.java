package com.cydabex.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.activities.CreateSyrelixTypeActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.JoinGroupActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.HuchaPremiosGroupActivity;
import com.cydabex.activities.HuchaPremiosInfoActivity;
import com.cydabex.activities.RepartirHuchaPremiosActivity;
import com.cydabex.activities.RequestMoneyForGroupActivity;
import com.cydabex.activities.TransferAndRequestMoneyToGroupActivity;
import com.cydabex.activities.TransferFixedMoneyToGroupActivity;
import com.cydabex.activities.TransferMoneyToGroupActivity;
import com.cydabex.activities.TraspasarHuchaPremios;
import com.cydabex.activities.WithdrawFixedMoneyFromGroupActivity;
import com.cydabex.activities.WithdrawMoneyFromGroupActivity;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity;
import com.cydabex.huchaPremios.HistorialIndividualPremiosHuchaActivity;
import com.cydabex.utils.AmountSelectorWithDecimals;
import com.cydabex.utils.SlideSelector;

import app.fragments.GroupMemberActionsSheetFragment;
import events.AuthEvent;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 28-31: create a group, join one by code from the groups tab, use it (chat, members, leave), move money into it (and see it told) and ask for it, its prize pot. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    private GroupsApp app;

    @Before
    public void start() throws Exception {
        app = new GroupsApp();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    @Config(qualifiers = "h800dp") // the transfer screen's history list lies below the first 470dp
    public void moneyGoesFromMeToANewGroup() throws Exception {
        app.call("POST", "/__test__/accounts/" + LoggedInApp.MAIL + "/credit?amount=50", null, null, null);
        CreatedGroup created = createGroup("Los del bar", false, "VIERNES7");
        Intent transferIntent = shadowOf(created.screen).getNextStartedActivity();
        assertEquals(TransferMoneyToGroupActivity.class.getName(), transferIntent.getComponent().getClassName());

        TransferMoneyToGroupActivity transfer = Robolectric.buildActivity(TransferMoneyToGroupActivity.class, transferIntent).setup().get();
        assertTrue("the group's balance after it can't be read", LoggedInApp.readable(transfer.findViewById(R.id.amount_group)));
        EditText amount = transfer.findViewById(R.id.amount_cargar).findViewById(R.id.textViewAmount);
        amount.setText("51");
        offersToLoad(transfer, transfer.findViewById(R.id.cargar_button), 1);
        amount.setText("20");
        assertTrue("the group's balance with it can't be read", LoggedInApp.readable(transfer.findViewById(R.id.amount_group)));
        transfer.findViewById(R.id.cargar_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(transfer::isFinishing));

        JsonObject group = app.callAsUser("GET", "users/groups/" + created.id, null);
        assertEquals("VIERNES7", group.get("code").getAsString());
        assertEquals(20.0, group.getAsJsonObject("balanceStatus").get("balance").getAsDouble(), 0.001);
        assertEquals(30.0, app.callAsUser("GET", "users/me", null).get("saldo").getAsDouble(), 0.001);

        // the group's balance tab tells of it, and the transfer screen opened again from there lists it, with no error
        String told = LoggedInApp.NAME + " ha aportado 20,00 € al grupo";
        ActivityController<GroupContainerActivity> groupScreen = openGroupScreen(GroupsApp.startMain(), created.id);
        GroupContainerActivity opened = groupScreen.get();
        opened.findViewById(R.id.saldoTab).performClick();
        View[] entries = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (entries[0] = opened.findViewById(R.id.entries_list)) != null
                && GroupsApp.visibleTexts(entries[0], new ArrayList<>()).contains(told)));
        View again = opened.findViewById(R.id.transfer_button);
        assertTrue(again.isShown());
        int shown = ShadowDialog.getShownDialogs().size();
        again.performClick();
        Intent secondIntent = LoggedInApp.awaitStarted(opened, TransferMoneyToGroupActivity.class);
        TransferMoneyToGroupActivity second = Robolectric.buildActivity(TransferMoneyToGroupActivity.class, secondIntent).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> GroupsApp.visibleTexts(second.findViewById(R.id.list), new ArrayList<>()).contains(told)));
        assertEquals("a dialog over the transfer screen", shown, ShadowDialog.getShownDialogs().size());

        // 10 more from there; back on the group (paused and stopped under the transfer screen, as Android does, then its
        // result and its resume), its balance tab shows the new balance
        groupScreen.pause().stop();
        ((EditText) second.findViewById(R.id.amount_cargar).findViewById(R.id.textViewAmount)).setText("10");
        second.findViewById(R.id.cargar_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        backWithBalance(groupScreen, secondIntent, second, "30,00 €");
    }

    @Test
    public void aGroupsPrizePotIsSharedOutToItsMembers() throws Exception {
        CreatedGroup created = createGroup("Peña del bar", true, null);
        // a group whose admin manages the money goes on to the transfer-and-request screen
        Intent next = shadowOf(created.screen).getNextStartedActivity();
        assertEquals(TransferAndRequestMoneyToGroupActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(TransferAndRequestMoneyToGroupActivity.class, next).setup().get().isFinishing());
        app.call("POST", "/__test__/groups/" + created.id + "/prize?amount=12", null, null, null);

        // the group's balance tab, its prize pot block
        GroupContainerActivity group = openGroup(GroupsApp.startMain(), created.id);
        group.findViewById(R.id.saldoTab).performClick();
        View[] block = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (block[0] = group.findViewById(R.id.keep_managed_block)) != null && block[0].isShown()));
        assertEquals("Saldo del grupo", ((TextView) group.findViewById(R.id.header_title)).getText().toString());
        assertTrue(GroupsApp.visibleTexts(block[0], new ArrayList<>()).contains("Hucha de premios"));
        group.findViewById(R.id.withdraw_button).performClick();
        assertEquals("Repartir", ((TextView) Robolectric.buildActivity(WithdrawFixedMoneyFromGroupActivity.class, LoggedInApp.awaitStarted(group, WithdrawFixedMoneyFromGroupActivity.class)).setup().get().findViewById(R.id.withdraw_button)).getText().toString());
        block[0].performClick();
        HuchaPremiosGroupActivity pot = Robolectric.buildActivity(HuchaPremiosGroupActivity.class, LoggedInApp.awaitStarted(group, HuchaPremiosGroupActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> GroupsApp.visibleTexts(pot.getWindow().getDecorView(), new ArrayList<>()).contains(LoggedInApp.NAME)));
        assertEquals("12,00 €", ((TextView) pot.findViewById(R.id.textSaldoEntero)).getText().toString().replace('\u00a0', ' '));
        // a member's row opens their prize history
        RecyclerView members = pot.findViewById(R.id.listMiembros);
        assertTrue(LoggedInApp.idleUntil(() -> members.getChildCount() > 0));
        members.getChildAt(0).performClick();
        HistorialIndividualPremiosHuchaActivity history = Robolectric.buildActivity(HistorialIndividualPremiosHuchaActivity.class,
                LoggedInApp.awaitStarted(pot, HistorialIndividualPremiosHuchaActivity.class)).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> GroupsApp.visibleTexts(history.getWindow().getDecorView(), new ArrayList<>()).toString().contains("Ana")));

        // its explanation: every text filled
        pot.findViewById(R.id.botonHelp).performClick();
        HuchaPremiosInfoActivity info = Robolectric.buildActivity(HuchaPremiosInfoActivity.class, LoggedInApp.awaitStarted(pot, HuchaPremiosInfoActivity.class)).setup().get();
        ViewGroup explanation = info.findViewById(R.id.containerInfo);
        assertEquals(12, GroupsApp.visibleTexts(explanation, new ArrayList<>()).size());

        // the whole pot shared out among the members (the user alone): confirmed, paid into the user's balance
        pot.findViewById(R.id.botonRepartirPremios).performClick();
        RepartirHuchaPremiosActivity share = Robolectric.buildActivity(RepartirHuchaPremiosActivity.class, LoggedInApp.awaitStarted(pot, RepartirHuchaPremiosActivity.class)).setup().get();
        assertEquals("Repartir", ((TextView) share.findViewById(R.id.withdraw_button)).getText().toString());
        assertTrue(GroupsApp.visibleTexts(share.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("Repartir todo", "Repartir entre todos los miembros")));
        share.findViewById(R.id.withdraw_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(share::isFinishing));
        assertEquals(0.0, app.callAsUser("GET", "users/groups/" + created.id, null).getAsJsonObject("balanceStatus").get("balanceBlocked").getAsDouble(), 0.001);
        assertEquals(12.0, app.callAsUser("GET", "users/me", null).get("saldo").getAsDouble(), 0.001);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp") // the share-out screen shows its members over its totals and switches
    public void thePotMovesToTheBalanceTheAmountItsScreenSaysForEachMember() throws Exception {
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña del bar\",\"code\":\"BAR123\",\"codePublic\":true,"
                + "\"prizeMode\":\"KEEP_MANAGED\",\"balanceMode\":\"MANAGED\"}").get("id").getAsLong();
        app.call("POST", "registration", null, null, "{\"name\":\"Luis\",\"mail\":\"luis@example.com\",\"password\":\"secreto1\"}");
        app.call("POST", "users/groups/join", "luis@example.com", "secreto1", "{\"code\":\"BAR123\"}");
        // 10 € of prizes for each of the two members
        app.call("POST", "/__test__/groups/" + groupId + "/prize?amount=20", null, null, null);

        // the group's balance tab, its pot, its move to the balance (paused and stopped under it, as Android does)
        GroupContainerActivity group = openGroup(GroupsApp.startMain(), groupId);
        group.findViewById(R.id.saldoTab).performClick();
        View[] block = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (block[0] = group.findViewById(R.id.keep_managed_block)) != null && block[0].isShown()));
        // the admin's ask for money of a group whose money the admin manages: the members asked stand under their title
        group.findViewById(R.id.request_button).performClick();
        TransferAndRequestMoneyToGroupActivity ask = Robolectric.buildActivity(TransferAndRequestMoneyToGroupActivity.class, LoggedInApp.awaitStarted(group, TransferAndRequestMoneyToGroupActivity.class)).setup().get();
        List<String> asked = GroupsApp.visibleTexts(ask.findViewById(R.id.members_section), new ArrayList<>());
        assertTrue(asked.toString(), asked.containsAll(List.of("Miembros a los que se pide", "Luis")));
        ask.finish();
        block[0].performClick();
        ActivityController<HuchaPremiosGroupActivity> potScreen = Robolectric.buildActivity(HuchaPremiosGroupActivity.class,
                LoggedInApp.awaitStarted(group, HuchaPremiosGroupActivity.class)).setup();
        HuchaPremiosGroupActivity pot = potScreen.get();
        pot.findViewById(R.id.botonTraspasarSaldo).performClick();
        TraspasarHuchaPremios move = Robolectric.buildActivity(TraspasarHuchaPremios.class, LoggedInApp.awaitStarted(pot, TraspasarHuchaPremios.class)).setup().get();
        potScreen.pause().stop();

        // from the most a member has (10 €) down to 5 € a member; the confirmation tells the 10 € it moves
        View minus = move.findViewById(R.id.amount_traspaso).findViewById(R.id.buttonMinus);
        for (int i = 0; i < 5; i++) {
            press(minus);
        }
        move.findViewById(R.id.withdraw_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        String told = String.join(" ", GroupsApp.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(told, told.replace('\u00a0', ' ').contains("10,00 €"));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(move::isFinishing));

        // 5 € from each member's prizes into the group's balance; a third member, Marta, joins with no prizes (seen on the
        // group opened again): the pot, back on screen, holds the other 10 €
        app.call("POST", "registration", null, null, "{\"name\":\"Marta\",\"mail\":\"marta@example.com\",\"password\":\"secreto1\"}");
        app.call("POST", "users/groups/join", "marta@example.com", "secreto1", "{\"code\":\"BAR123\"}");
        openGroup(GroupsApp.startMain(), groupId);
        potScreen.restart().resume();
        assertTrue(LoggedInApp.idleUntil(() -> "10,00 €".equals(((TextView) pot.findViewById(R.id.textSaldoEntero)).getText().toString().replace('\u00a0', ' '))));
        JsonObject balance = app.callAsUser("GET", "users/groups/" + groupId, null).getAsJsonObject("balanceStatus");
        assertEquals(10.0, balance.get("balance").getAsDouble(), 0.001);
        assertEquals(10.0, balance.get("balanceBlocked").getAsDouble(), 0.001);

        // the user's prize history, from her row (the first by name): the prize kept for her in, her 5 € moved out
        RecyclerView members = pot.findViewById(R.id.listMiembros);
        assertTrue(LoggedInApp.idleUntil(() -> members.getChildCount() > 0));
        members.getChildAt(0).performClick();
        HistorialIndividualPremiosHuchaActivity history = Robolectric.buildActivity(HistorialIndividualPremiosHuchaActivity.class,
                LoggedInApp.awaitStarted(pot, HistorialIndividualPremiosHuchaActivity.class)).setup().get();
        List<String> amounts = List.of("+10", "-5");
        assertTrue(LoggedInApp.idleUntil(() -> GroupsApp.visibleTexts(history.findViewById(R.id.listPremios), new ArrayList<>()).containsAll(amounts)));

        // the rest shared out, 3 € typed for each member: Marta stands under her section's title; both other members'
        // names and prizes are drawn whole in the grid
        pot.findViewById(R.id.botonRepartirPremios).performClick();
        RepartirHuchaPremiosActivity share = Robolectric.buildActivity(RepartirHuchaPremiosActivity.class, LoggedInApp.awaitStarted(pot, RepartirHuchaPremiosActivity.class)).setup().get();
        // it opens on "Repartir todo"; a member's cell tapped leaves it (that member out), and its switch goes off
        GridView cells = share.findViewById(R.id.membersEnableGrid);
        shadowOf(Looper.getMainLooper()).idle();
        cells.performItemClick(cells.getChildAt(1), 1, cells.getItemIdAtPosition(1));
        assertFalse(((SlideSelector) share.findViewById(R.id.sectionRepartoHucha)).getSelectedStatus());
        ((EditText) share.findViewById(R.id.amount_reparto).findViewById(R.id.textViewAmount)).setText("3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Miembros sin premios suficientes en la hucha", "M", "Marta"), GroupsApp.visibleTexts(share.findViewById(R.id.container_members_disable), new ArrayList<>()).subList(0, 3));
        GridView grid = share.findViewById(R.id.membersEnableGrid);
        assertEquals("the members drawn in the grid", 2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            for (int id : new int[] {R.id.userName, R.id.enrichedInfo}) {
                View words = grid.getChildAt(i).findViewById(id);
                words.requestRectangleOnScreen(new Rect(0, 0, words.getWidth(), words.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idle();
                Rect drawn = new Rect();
                boolean whole = words.isShown() && words.getGlobalVisibleRect(drawn) && drawn.width() == words.getWidth() && drawn.height() == words.getHeight();
                assertTrue(((TextView) words).getText() + " is cut to " + drawn + " of " + words.getWidth() + "x" + words.getHeight(), whole);
            }
        }

        // the move to the balance again: Marta, an active member with no prizes, leaves nothing to move, and it says so
        pot.findViewById(R.id.botonTraspasarSaldo).performClick();
        TraspasarHuchaPremios blocked = Robolectric.buildActivity(TraspasarHuchaPremios.class, LoggedInApp.awaitStarted(pot, TraspasarHuchaPremios.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No hay nada que pasar al saldo del grupo.", ((TextView) blocked.findViewById(R.id.members_enable_subtitle)).getText().toString());
        assertTrue(blocked.findViewById(R.id.members_enable_subtitle).isShown());
    }

    /** Job 31: "+" on the pot's move to the balance goes up to the next whole euro, never past the most a member has. */
    @Test
    public void thePotsMoveToTheBalanceGoesUpByWholeEurosWithinItsMost() throws Exception {
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña del bar\",\"code\":\"BAR123\",\"codePublic\":true,"
                + "\"prizeMode\":\"KEEP_MANAGED\",\"balanceMode\":\"MANAGED\"}").get("id").getAsLong();
        app.call("POST", "registration", null, null, "{\"name\":\"Luis\",\"mail\":\"luis@example.com\",\"password\":\"secreto1\"}");
        app.call("POST", "users/groups/join", "luis@example.com", "secreto1", "{\"code\":\"BAR123\"}");
        app.call("POST", "/__test__/groups/" + groupId + "/prize?amount=6.4", null, null, null); // 3,20 € for each member
        GroupContainerActivity group = openGroup(GroupsApp.startMain(), groupId);
        group.findViewById(R.id.saldoTab).performClick();
        View[] block = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (block[0] = group.findViewById(R.id.keep_managed_block)) != null && block[0].isShown()));
        block[0].performClick();
        HuchaPremiosGroupActivity pot = Robolectric.buildActivity(HuchaPremiosGroupActivity.class, LoggedInApp.awaitStarted(group, HuchaPremiosGroupActivity.class)).setup().get();
        pot.findViewById(R.id.botonTraspasarSaldo).performClick();
        TraspasarHuchaPremios move = Robolectric.buildActivity(TraspasarHuchaPremios.class, LoggedInApp.awaitStarted(pot, TraspasarHuchaPremios.class)).setup().get();
        AmountSelectorWithDecimals amount = move.findViewById(R.id.amount_traspaso);
        LoggedInApp.idleUntilRxDone();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) amount.findViewById(R.id.textViewAmount)).setText("2.4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2.4, amount.getValueWithDecimals(), 0.001);
        press(amount.findViewById(R.id.buttonPlus));
        assertEquals(3.0, amount.getValueWithDecimals(), 0.001);
    }

    @Test
    @Config(qualifiers = "h800dp") // the balance tab's movements lie below the first 470dp
    public void theGroupsMovementsShowMoneyInAndOut() throws Exception {
        app.call("POST", "/__test__/accounts/" + LoggedInApp.MAIL + "/credit?amount=20", null, null, null);
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña Ana\",\"code\":\"ANA123\",\"codePublic\":true,"
                + "\"prizeMode\":\"SHARE\",\"balanceMode\":\"FREE\"}").get("id").getAsLong();
        app.callAsUser("POST", "users/groups/" + groupId + "/balance/transfer", "{\"amount\":20}");
        app.callAsUser("POST", "users/groups/" + groupId + "/balance/withdraw", "{\"amount\":5}");

        // the balance tab's movements: the 5 € taken out on top, the 20 € put in below it (scrolled to)
        GroupContainerActivity group = openGroup(GroupsApp.startMain(), groupId);
        group.findViewById(R.id.saldoTab).performClick();
        ListView[] list = new ListView[1];
        assertTrue(LoggedInApp.idleUntil(() -> (list[0] = group.findViewById(R.id.entries_list)) != null
                && GroupsApp.visibleTexts(list[0], new ArrayList<>()).contains("-5")));
        assertTrue(LoggedInApp.idleUntil(() -> {
            list[0].setSelection(list[0].getCount() - 1);
            return GroupsApp.visibleTexts(list[0], new ArrayList<>()).contains("+20");
        }));
    }

    @Test
    public void theAdminRenamesTheGroupInItsSettings() throws Exception {
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña Ana\",\"code\":\"ANA123\",\"codePublic\":true,\"balanceMode\":\"MANAGED\"}").get("id").getAsLong();

        // the group's settings, from its bar; the new name saved through Editar and its confirmation
        GroupContainerActivity group = openGroup(GroupsApp.startMain(), groupId);
        group.findViewById(R.id.settingsAction).performClick();
        CreateGroupActivity settings = Robolectric.buildActivity(CreateGroupActivity.class, LoggedInApp.awaitStarted(group, CreateGroupActivity.class)).setup().get();
        // the admin manages the money: the members' automatic contribution, its switch named
        List<String> autoCredit = GroupsApp.visibleTexts(settings.findViewById(R.id.section_auto_credit), new ArrayList<>());
        assertTrue(autoCredit.toString(), autoCredit.contains("Aportación automática"));
        ((EditText) settings.findViewById(R.id.nombreSyrelix)).setText("Peña Ana y Luis");
        // and a photo, taken with the phone's camera app (which writes it where the app asks), then cropped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Robolectric.buildContentProvider(FileProvider.class).create(settings.getPackageManager().resolveContentProvider("com.cydabex.provider", PackageManager.GET_META_DATA));
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        shadowOf(settings.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(settings.getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        settings.findViewById(R.id.imagenSyrelix).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(settings).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(new File(settings.getExternalCacheDir(), "tempImage"))) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        settings.findViewById(R.id.edit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(settings::isFinishing));
        assertEquals("Peña Ana y Luis", app.callAsUser("GET", "users/groups/" + groupId, null).get("name").getAsString());
        assertFalse(app.callAsUser("GET", "users/groups/" + groupId, null).get("pictureUrl").getAsString().endsWith("group_default.png"));
    }

    @Test
    public void theAdminOpensANewPoolFromTheGroupsGamesTab() throws Exception {
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña Ana\",\"code\":\"ANA123\",\"codePublic\":true}").get("id").getAsLong();
        GroupContainerActivity group = openGroup(GroupsApp.startMain(), groupId);
        group.findViewById(R.id.gamesTab).performClick();
        View create = group.findViewById(R.id.addGameAction);
        assertTrue("no button to make a pool", LoggedInApp.idleUntil(create::isShown));
        LoggedInApp.tapAsDrawn(create);
        assertTrue(LoggedInApp.awaitStarted(group, CreateSyrelixTypeActivity.class) != null);
    }

    @Test
    public void theAdminAsksTheMembersForMoney() throws Exception {
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña Ana\",\"code\":\"ANA123\",\"codePublic\":true}").get("id").getAsLong();
        app.call("POST", "registration", null, null, "{\"name\":\"Luis\",\"mail\":\"luis@example.com\",\"password\":\"secreto1\"}");
        long luis = app.call("POST", "users/groups/join", "luis@example.com", "secreto1", "{\"code\":\"ANA123\"}").get("clientId").getAsLong();

        GroupContainerActivity group = openGroup(GroupsApp.startMain(), groupId);
        group.findViewById(R.id.saldoTab).performClick();
        View[] request = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (request[0] = group.findViewById(R.id.request_button)) != null && request[0].isShown() && request[0].isEnabled()));
        request[0].performClick();
        RequestMoneyForGroupActivity ask = Robolectric.buildActivity(RequestMoneyForGroupActivity.class, LoggedInApp.awaitStarted(group, RequestMoneyForGroupActivity.class)).setup().get();
        // as it opens, every member asked 5 €: its total is what that asks, and it can be sent
        List<String> total = GroupsApp.visibleTexts(ask.findViewById(R.id.withdrawGroupTabView), new ArrayList<>());
        assertTrue(total.toString(), total.contains("5,00"));
        assertTrue("Pedir ahora is off", ask.findViewById(R.id.withdraw_button).isEnabled());
        View plus = ask.findViewById(R.id.amount_cargar).findViewById(R.id.buttonPlus);
        for (int i = 0; i < 3; i++) {
            press(plus);
        }
        // the members to ask, under their title, and the switch for all of them say what they are
        List<String> shown = GroupsApp.visibleTexts(ask.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Elige a quién pedir", "Todos los miembros")));
        double each = ((AmountSelectorWithDecimals) ask.findViewById(R.id.amount_cargar)).getValueWithDecimals();
        ask.findViewById(R.id.withdraw_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(ask::isFinishing));

        JsonObject asked = app.callAsUser("GET", "users/groups/" + groupId + "/history", null).getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("TRANSFER_MONEY_REQUEST", asked.get("type").getAsString());
        assertEquals(luis, asked.get("clientId").getAsLong());
        assertTrue(each > 0);
        assertEquals(each, asked.get("amount").getAsDouble(), 0.001);
        // in a group whose members manage their own money the ask owes nothing: Luis, opened again, stays in its members
        GroupContainerActivity again = openGroup(GroupsApp.startMain(), groupId);
        again.findViewById(R.id.membersTab).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> again.findViewById(R.id.membersGrid) != null
                && GroupsApp.visibleTexts(again.findViewById(R.id.membersGrid), new ArrayList<>()).contains("Luis")));
        // the admin makes Luis admin too: his cell, "Hacer administrador" in its sheet, confirmed; his cell then bears the admin's badge
        Dialog before = ShadowDialog.getLatestDialog();
        View window = again.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        // the members' loads ended and laid out first: a grid whose data changed since its last layout drops a tap
        assertTrue(LoggedInApp.idleUntilRxDone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // frames drawn, as the screen draws them: the tabs' pager scrolls on to the members while they are
        assertTrue(LoggedInApp.idleUntil(() -> { window.draw(frame); memberCell(again, "Luis").getLocationInWindow(at); return at[0] >= 0; }));
        LoggedInApp.tapAsDrawn(memberCell(again, "Luis"));
        View[] role = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (role[0] = sheetView(again, R.id.changeRoleActionText)) != null && role[0].isShown()));
        assertEquals("Hacer administrador", ((TextView) role[0]).getText().toString());
        LoggedInApp.tapAsDrawn(role[0]);
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue("Luis is not shown as admin", LoggedInApp.idleUntil(() -> memberCell(again, "Luis") != null
                && memberCell(again, "Luis").findViewById(R.id.adminIndicator).isShown()));

        // sharing out the balance ("Repartir", from the tab's "Retirar"): the members to share among, under their title,
        // and the switch for all of them say what they are; the 2 € Ana put in, shared out between the two, 1 € each
        app.call("POST", "/__test__/accounts/" + LoggedInApp.MAIL + "/credit?amount=2", null, null, null);
        app.callAsUser("POST", "users/groups/" + groupId + "/balance/transfer", "{\"amount\":2}");
        GroupContainerActivity full = openGroup(GroupsApp.startMain(), groupId);
        full.findViewById(R.id.withdraw_secondary_button).performClick();
        WithdrawMoneyFromGroupActivity share = Robolectric.buildActivity(WithdrawMoneyFromGroupActivity.class, LoggedInApp.awaitStarted(full, WithdrawMoneyFromGroupActivity.class)).setup().get();
        List<String> told = GroupsApp.visibleTexts(share.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(told.toString(), told.containsAll(List.of("Elige entre quién repartir", "Todos los miembros")));
        share.findViewById(R.id.withdraw_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(share::isFinishing));
        assertEquals("Luis's share", 1.0, app.call("GET", "users/me", "luis@example.com", "secreto1", null).get("saldo").getAsDouble(), 0.001);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aMemberAskedForMoneyTransfersItAndKeepsTheirAutomaticContribution() throws Exception {
        // Ana manages her group's money and asks Tomás, a member, for 3 €; the app is Tomás's
        long groupId = groupAskingTomasForThreeEuros();
        LoggedInApp.userService().login2("tomas@example.com", "secreto1", AuthEvent.EMAIL);

        // his Saldo tab: Transferir on, told pending; he pays the 3 € from there
        ActivityController<GroupContainerActivity> groupScreen = openGroupScreen(GroupsApp.startMain(), groupId);
        GroupContainerActivity group = groupScreen.get();
        // first its welcome: the automatic contribution offered under its title and message, not above them
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View message = ShadowDialog.getLatestDialog().findViewById(R.id.textConfirmModel);
        View offered = ShadowDialog.getLatestDialog().findViewById(R.id.linear_layout).findViewById(R.id.auto_credit_switch);
        int[] read = new int[2];
        int[] below = new int[2];
        message.getLocationOnScreen(read);
        offered.getLocationOnScreen(below);
        assertTrue("the switch at " + below[1] + ", the message at " + read[1], offered.isShown() && below[1] >= read[1] + message.getHeight());
        View transfer = transferButton(group);
        assertTrue("Transferir is off", transfer.isEnabled());
        TextView pending = group.findViewById(R.id.pending_transfer_label);
        assertTrue(pending.isShown() && pending.getText().length() > 0);
        LoggedInApp.tapAsDrawn(transfer);
        Intent payIntent = LoggedInApp.awaitStarted(group, TransferFixedMoneyToGroupActivity.class);
        TransferFixedMoneyToGroupActivity pay = Robolectric.buildActivity(TransferFixedMoneyToGroupActivity.class, payIntent).setup().get();
        groupScreen.pause().stop();
        LoggedInApp.tapAsDrawn(pay.findViewById(R.id.cargar_button));
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk));
        backWithBalance(groupScreen, payIntent, pay, "3,00 €");
        assertTrue("Transferir is still on", LoggedInApp.idleUntil(() -> !group.findViewById(R.id.transfer_button).isEnabled()));

        // his automatic contribution, on at 10 in the group's settings, reads 10 when they open again
        group.findViewById(R.id.settingsAction).performClick();
        CreateGroupActivity settings = Robolectric.buildActivity(CreateGroupActivity.class, LoggedInApp.awaitStarted(group, CreateGroupActivity.class)).setup().get();
        LoggedInApp.tapAsDrawn(settings.findViewById(R.id.auto_credit_switch).findViewById(R.id.botonSelector));
        AmountSelectorWithDecimals most = settings.findViewById(R.id.auto_credit_max_amount);
        LoggedInApp.tapAsDrawn(most.findViewById(R.id.buttonPlus));
        assertEquals(10.0, most.getValueWithDecimals(), 0.001);
        LoggedInApp.tapAsDrawn(settings.findViewById(R.id.edit_button));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk));
        assertTrue(LoggedInApp.idleUntil(settings::isFinishing));
        group.findViewById(R.id.settingsAction).performClick();
        CreateGroupActivity again = Robolectric.buildActivity(CreateGroupActivity.class, LoggedInApp.awaitStarted(group, CreateGroupActivity.class)).setup().get();
        assertTrue(((SlideSelector) again.findViewById(R.id.auto_credit_switch)).getSelectedStatus());
        assertEquals(10.0, ((AmountSelectorWithDecimals) again.findViewById(R.id.auto_credit_max_amount)).getValueWithDecimals(), 0.001);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void aMemberWhoLowersTheirAutomaticContributionStillTransfersWhatTheyWereAskedFor() throws Exception {
        // Tomás, asked for 3 € in Ana's managed group, has 10 € and his automatic contribution on at 10
        long groupId = groupAskingTomasForThreeEuros();
        app.call("PUT", "users/groups/" + groupId + "/members/me/profile", "tomas@example.com", "secreto1", "{\"autoCreditMaxAmount\":10}");
        LoggedInApp.userService().login2("tomas@example.com", "secreto1", AuthEvent.EMAIL);

        // on Transferir's screen he lowers it to 5, then adds the funds: he is asked to confirm the 3 € he owes
        ActivityController<GroupContainerActivity> groupScreen = openGroupScreen(GroupsApp.startMain(), groupId);
        LoggedInApp.tapAsDrawn(transferButton(groupScreen.get()));
        TransferFixedMoneyToGroupActivity pay = Robolectric.buildActivity(TransferFixedMoneyToGroupActivity.class,
                LoggedInApp.awaitStarted(groupScreen.get(), TransferFixedMoneyToGroupActivity.class)).setup().get();
        groupScreen.pause().stop();
        AmountSelectorWithDecimals most = pay.findViewById(R.id.auto_credit_max_amount);
        LoggedInApp.tapAsDrawn(most.findViewById(R.id.buttonMinus));
        assertEquals(5.0, most.getValueWithDecimals(), 0.001);
        LoggedInApp.tapAsDrawn(pay.findViewById(R.id.cargar_button));
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.textViewPrecio) != null));
        String asked = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewPrecio)).getText().toString();
        assertTrue(asked, asked.contains("3,00"));
    }

    @Test
    public void theAdminSharesOutAndAsksForAManagedGroupsMoney() throws Exception {
        // Ana manages her group's money and put 2 € in; Tomás is a member
        app.call("POST", "/__test__/accounts/" + LoggedInApp.MAIL + "/credit?amount=10", null, null, null);
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña Ana\",\"code\":\"ANA123\",\"codePublic\":true,\"balanceMode\":\"MANAGED\"}").get("id").getAsLong();
        app.call("POST", "registration", null, null, "{\"name\":\"Tomás\",\"mail\":\"tomas@example.com\",\"password\":\"secreto1\"}");
        app.call("POST", "users/groups/join", "tomas@example.com", "secreto1", "{\"code\":\"ANA123\"}");
        app.callAsUser("POST", "users/groups/" + groupId + "/balance/transfer", "{\"amount\":2}");

        // Retirar, Repartir: the 2 € shared out between the two active members, 1 € into each one's balance
        ActivityController<GroupContainerActivity> groupScreen = openGroupScreen(GroupsApp.startMain(), groupId);
        GroupContainerActivity group = groupScreen.get();
        group.findViewById(R.id.saldoTab).performClick();
        View[] withdraw = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (withdraw[0] = group.findViewById(R.id.withdraw_button)) != null && withdraw[0].isShown() && withdraw[0].isEnabled()));
        withdraw[0].performClick();
        Intent shareIntent = LoggedInApp.awaitStarted(group, WithdrawFixedMoneyFromGroupActivity.class);
        WithdrawFixedMoneyFromGroupActivity share = Robolectric.buildActivity(WithdrawFixedMoneyFromGroupActivity.class, shareIntent).setup().get();
        groupScreen.pause().stop();
        share.findViewById(R.id.withdraw_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        backWithBalance(groupScreen, shareIntent, share, "0,00 €");
        assertEquals(9.0, app.callAsUser("GET", "users/me", null).get("saldo").getAsDouble(), 0.001);
        assertEquals(1.0, app.call("GET", "users/me", "tomas@example.com", "secreto1", null).get("saldo").getAsDouble(), 0.001);

        // Pedir dinero, 3 €: from her balance into the group's, and asked of Tomás
        group.findViewById(R.id.request_button).performClick();
        Intent askIntent = LoggedInApp.awaitStarted(group, TransferAndRequestMoneyToGroupActivity.class);
        TransferAndRequestMoneyToGroupActivity ask = Robolectric.buildActivity(TransferAndRequestMoneyToGroupActivity.class, askIntent).setup().get();
        groupScreen.pause().stop();
        EditText typed = ask.findViewById(R.id.amount_cargar).findViewById(R.id.textViewAmount);
        typed.setText("10");
        offersToLoad(ask, ask.findViewById(R.id.withdraw_button), 1);
        typed.setText("0");
        View plus = ask.findViewById(R.id.amount_cargar).findViewById(R.id.buttonPlus);
        for (int i = 0; i < 3; i++) {
            press(plus);
        }
        ask.findViewById(R.id.withdraw_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        backWithBalance(groupScreen, askIntent, ask, "3,00 €");

        // Tomás's Saldo tab: Transferir on, for what he was asked
        LoggedInApp.userService().login2("tomas@example.com", "secreto1", AuthEvent.EMAIL);
        GroupContainerActivity his = openGroup(GroupsApp.startMain(), groupId);
        his.findViewById(R.id.saldoTab).performClick();
        assertTrue("Transferir is off", LoggedInApp.idleUntil(() -> his.findViewById(R.id.transfer_button) != null && his.findViewById(R.id.transfer_button).isShown()
                && his.findViewById(R.id.transfer_button).isEnabled()));
    }

    /** More than the user has, sent with button and refused: the offer to load money, whose Recargar (tapped where drawn) opens the load screen for what is short. */
    private static void offersToLoad(Activity screen, View button, double missing) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        LoggedInApp.tapAsDrawn(button);
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk) != null));
        LoggedInApp.tapAsDrawn(ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk));
        Intent load = shadowOf(screen).getNextStartedActivity();
        assertEquals(CargarActivity.class.getName(), load == null ? null : load.getComponent().getClassName());
        assertEquals(missing, load.getDoubleExtra("CANTIDAD_INICIAL", -1), 0.001);
    }

    /** The money screen opened from the group's screen ended: the group's screen back (restarted, given its result,
     *  resumed, as Android does), once its balance tab reads balance. */
    private static void backWithBalance(ActivityController<GroupContainerActivity> groupScreen, Intent opened, Activity money,
                                        String balance) throws InterruptedException {
        assertTrue(LoggedInApp.idleUntil(money::isFinishing));
        groupScreen.restart();
        shadowOf(groupScreen.get()).receiveResult(opened, shadowOf(money).getResultCode(), shadowOf(money).getResultIntent());
        groupScreen.resume();
        TextView whole = groupScreen.get().findViewById(R.id.balance_currency_text);
        TextView decimals = groupScreen.get().findViewById(R.id.balance_text);
        assertTrue(LoggedInApp.idleUntil(() -> balance.equals((whole.getText() + "" + decimals.getText()).replace('\u00a0', ' '))));
    }

    @Test
    public void joinsAGroupByItsCodeFromTheGroupsTab() throws Exception {
        long groupId = app.othersGroup("luis@example.com", "Peña Sol", "SOL123");
        app.fillDataAndVerifyPhone();

        MainActivity main = GroupsApp.startMain();
        View tab = GroupsApp.groupsTab(main);
        ((EditText) tab.findViewById(R.id.private_syrelix_code)).setText("SOL123");
        tab.findViewById(R.id.join_private_syrelix).performClick();
        JoinGroupActivity landing = Robolectric.buildActivity(JoinGroupActivity.class, LoggedInApp.awaitStarted(main, JoinGroupActivity.class)).setup().get();
        TextView join = landing.findViewById(R.id.onlyJoin);
        assertTrue(LoggedInApp.idleUntil(join::isShown));
        assertEquals("Peña Sol", ((TextView) landing.findViewById(R.id.groupName)).getText().toString());
        // a group that asks no credit to join shows none of the credit's amounts
        for (int id : new int[] {R.id.amount_to_load, R.id.saldoTabGroupView, R.id.saldoTabView}) {
            assertFalse(landing.getResources().getResourceEntryName(id) + " shown", landing.findViewById(id).isShown());
        }
        join.performClick();

        Intent opened = LoggedInApp.awaitStarted(landing, GroupContainerActivity.class);
        assertEquals(groupId, opened.getLongExtra("GROUP_SELECTED_ID", -1));
        assertEquals(2, app.callAsUser("GET", "users/groups/" + groupId, null).get("numMembers").getAsInt());
    }

    @Test
    public void groupsTabOpensAGroupWhoseMembersTabListsItsMembers() throws Exception {
        long groupId = app.othersGroup("luis@example.com", "Peña Sol", "SOL123");
        app.callAsUser("POST", "users/groups/join", "{\"code\":\"SOL123\"}");
        app.call("POST", "users/groups/" + groupId + "/message", "luis@example.com", "secreto1", "{\"message\":\"Buenas, Ana\"}");

        GroupContainerActivity group = openGroup(GroupsApp.startMain(), groupId);
        // the group has no money: its banner says so, as its button (Añadir dinero) adds the member's
        assertEquals("El grupo no tiene saldo: añade dinero para jugar", ((TextView) group.findViewById(R.id.popupText)).getText().toString());

        // The chat: the group's history listed (another member's message with its author), a message sent.
        group.findViewById(R.id.chatTab).performClick();
        View[] field = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (field[0] = group.findViewById(R.id.message)) != null && field[0].isShown()));
        ListView chat = group.findViewById(R.id.list_of_messages_of_chat);
        assertTrue(LoggedInApp.idleUntil(() -> GroupsApp.visibleTexts(chat, new ArrayList<>()).containsAll(List.of("Luis", "Buenas, Ana"))));
        // the send button comes with the text: an empty message can't be sent
        View send = group.findViewById(R.id.message_send);
        assertFalse(send.isShown());
        ((EditText) field[0]).setText("Hola, peña");
        assertTrue(send.isShown());
        send.performClick();
        assertTrue(LoggedInApp.idleUntil(() -> "Hola, peña".equals(lastEntry(groupId).get("desc").getAsString())));
        assertTrue(LoggedInApp.idleUntil(() -> GroupsApp.visibleTexts(chat, new ArrayList<>()).contains("Hola, peña")));

        group.findViewById(R.id.membersTab).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> group.findViewById(R.id.membersGrid) != null && group.findViewById(R.id.membersGrid).isShown()
                && ((GridView) group.findViewById(R.id.membersGrid)).getChildCount() == 2));
        GridView members = group.findViewById(R.id.membersGrid);
        List<String> texts = GroupsApp.visibleTexts(members, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Luis") && texts.contains("Ana"));

        // Leaving: the user's own row, its actions sheet, the leave action, the confirmation.
        for (int i = 0; i < members.getChildCount(); i++) {
            if (GroupsApp.visibleTexts(members.getChildAt(i), new ArrayList<>()).contains("Ana")) {
                members.performItemClick(members.getChildAt(i), i, members.getItemIdAtPosition(i));
            }
        }
        View[] leave = new View[1];
        assertTrue(LoggedInApp.idleUntil(() -> (leave[0] = sheetView(group, R.id.kickAction)) != null && leave[0].isShown()));
        assertTrue("the sheet's words lie on the screen behind it", ((View) leave[0].getParent()).getBackground() != null);
        assertEquals("Salir del grupo", ((TextView) sheetView(group, R.id.kickActionText)).getText().toString());
        LoggedInApp.tapAsDrawn(sheetView(group, R.id.kickActionText));
        assertTrue("the leave not confirmed", LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(group::isFinishing));
        assertEquals(1, app.call("GET", "users/groups/" + groupId, "luis@example.com", "secreto1", null).get("numMembers").getAsInt());
    }

    /** Ana's managed group, in which Tomás, a member with 10 €, is asked for 3 €; gives the group's id. */
    private long groupAskingTomasForThreeEuros() throws Exception {
        long groupId = app.callAsUser("POST", "users/groups", "{\"name\":\"Peña Ana\",\"code\":\"ANA123\",\"codePublic\":true,\"balanceMode\":\"MANAGED\"}").get("id").getAsLong();
        app.call("POST", "registration", null, null, "{\"name\":\"Tomás\",\"mail\":\"tomas@example.com\",\"password\":\"secreto1\"}");
        long tomas = app.call("POST", "users/groups/join", "tomas@example.com", "secreto1", "{\"code\":\"ANA123\"}").get("clientId").getAsLong();
        app.callAsUser("POST", "users/groups/" + groupId + "/balance/request", "{\"userIds\":[" + tomas + "],\"amount\":3}");
        app.call("POST", "/__test__/accounts/tomas@example.com/credit?amount=10", null, null, null);
        return groupId;
    }

    /** The group's Saldo tab opened: its Transferir button, once the tab has scrolled in. */
    private static View transferButton(GroupContainerActivity group) throws InterruptedException {
        group.findViewById(R.id.saldoTab).performClick();
        View[] transfer = new View[1];
        int[] at = new int[2];
        View window = group.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(LoggedInApp.idleUntil(() -> {
            window.draw(frame); // a frame drawn, as the screen draws them: the tabs' pager scrolls on while they are
            transfer[0] = group.findViewById(R.id.transfer_button);
            if (transfer[0] != null) {
                transfer[0].getLocationInWindow(at);
            }
            return transfer[0] != null && transfer[0].isShown() && at[0] >= 0; // the tab scrolled in
        }));
        return transfer[0];
    }

    /** A press on a button that acts on touch (an amount selector's plus or minus), as a finger gives it. */
    private static void press(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The group's newest history entry on the stand-in. */
    private JsonObject lastEntry(long groupId) {
        try {
            return app.callAsUser("GET", "users/groups/" + groupId + "/history", null).getAsJsonArray("entries").get(0).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The group's row in the groups tab, tapped: the group's screen it opens. */
    private static GroupContainerActivity openGroup(MainActivity main, long groupId) throws Exception {
        return openGroupScreen(main, groupId).get();
    }

    /** The group's screen opened from its row in the groups tab, with its life cycle to drive. */
    private static ActivityController<GroupContainerActivity> openGroupScreen(MainActivity main, long groupId) throws Exception {
        ListView list = GroupsApp.groupsTab(main).findViewById(R.id.list);
        assertTrue(LoggedInApp.idleUntil(() -> list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        Intent opened = LoggedInApp.awaitStarted(main, GroupContainerActivity.class);
        assertEquals(groupId, opened.getLongExtra("GROUP_SELECTED_ID", -1));
        ActivityController<GroupContainerActivity> group = Robolectric.buildActivity(GroupContainerActivity.class, opened).setup();
        // its tabs show at once, but act once the group has loaded (its load binds them; a tap before does nothing)
        assertTrue(LoggedInApp.idleUntil(() -> shadowOf((View) group.get().findViewById(R.id.membersTab)).getOnClickListener() != null));
        return group;
    }

    /** The cell of the members tab's grid that shows the member named, or null. */
    private static View memberCell(GroupContainerActivity group, String name) {
        GridView grid = group.findViewById(R.id.membersGrid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (GroupsApp.visibleTexts(grid.getChildAt(i), new ArrayList<>()).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private static View sheetView(GroupContainerActivity group, int id) {
        for (androidx.fragment.app.Fragment f : group.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupMemberActionsSheetFragment && f.getView() != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The create screen after the user named a group and confirmed it (no members invited), with the group's id. */
    /** The phone's contacts: Marta, who has an account here. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.DATA4, ContactsContract.CommonDataKinds.Phone.DATA1});
            c.addRow(new Object[]{"Marta Ruiz", "34600222333", "600 222 333"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aContactChosenWhileTheGroupIsMadeBecomesAMember() throws Exception {
        app.call("POST", "registration", null, null, "{\"name\":\"Marta Ruiz\",\"mail\":\"marta@example.com\",\"password\":\"secreto1\"}");
        app.call("POST", "users/inicioVerificarNumero?telefono=600222333", "marta@example.com", "secreto1", null);
        String code = app.call("GET", "/__test__/accounts/marta@example.com/phone-code", null, null, null).get("code").getAsString();
        app.call("POST", "users/verificarNumero?token=" + code, "marta@example.com", "secreto1", null);
        // the user lets the app read the phone's contacts
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("PROPERTY_CONTACT_PERMISSION_AGREE", true).commit();
        CreatedGroup created = createGroup("Los del bar", false, null, "Marta Ruiz");
        assertEquals(2, app.callAsUser("GET", "users/groups/" + created.id, null).get("numMembers").getAsInt());
    }

    private static View contactRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.textNombreAmigo);
            if (shown != null && name.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static final class CreatedGroup {
        CreateGroupActivity screen;
        long id;
    }

    /** Creates a group as the user does: the groups tab's new-group button, the create screen (saved first with no name, which it tells of; managed: the admin manages its money and keeps its prizes in a pot; a public code, if given), then its members selector (the contacts given chosen); the selector's result goes back to the create screen. */
    private CreatedGroup createGroup(String name, boolean managed, String publicCode, String... contacts) throws Exception {
        CreatedGroup created = new CreatedGroup();
        MainActivity main = GroupsApp.startMain();
        GroupsApp.groupsTab(main).findViewById(R.id.new_private_syrelix).performClick();
        created.screen = Robolectric.buildActivity(CreateGroupActivity.class, LoggedInApp.awaitStarted(main, CreateGroupActivity.class)).setup().get();
        // saved with no name yet: the form (scrolled back up to its top) tells of it right over the name's field
        LoggedInApp.tapAsDrawn(created.screen.findViewById(R.id.save_button));
        View top = created.screen.findViewById(R.id.actionbar_group_subtitle);
        top.requestRectangleOnScreen(new Rect(0, 0, top.getWidth(), top.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Falta el nombre del grupo", LoggedInApp.tooltipShown(created.screen));
        View tip = ((ViewGroup) created.screen.findViewById(R.id.containerTooltip)).getChildAt(0);
        View words = tip.findViewById(R.id.textTooltip);
        int[] field = new int[2];
        int[] told = new int[2];
        created.screen.findViewById(R.id.nombreSyrelix).getLocationInWindow(field);
        words.getLocationInWindow(told);
        assertTrue("words end " + (field[1] - told[1] - words.getHeight()) + "px above the field", field[1] - told[1] - words.getHeight() < 2 * words.getHeight());
        LoggedInApp.tapAsDrawn(tip); // read, tapped away
        ((EditText) created.screen.findViewById(R.id.nombreSyrelix)).setText(name);
        ((SlideSelector) created.screen.findViewById(R.id.section_balance_mode)).setSelected(managed);
        ((SlideSelector) created.screen.findViewById(R.id.hucha_premios)).setSelected(managed);
        if (publicCode != null) {
            // checked with the stand-in as it is typed: free while no group has it
            ((SlideSelector) created.screen.findViewById(R.id.sectionCompartirCodigo)).setSelected(true);
            ((EditText) created.screen.findViewById(R.id.codigoSyrelix)).setText(publicCode);
            ImageView checked = created.screen.findViewById(R.id.codigo_valid);
            assertTrue(LoggedInApp.idleUntil(() -> checked.getDrawable() != null && shadowOf(checked.getDrawable()).getCreatedFromResId() == R.drawable.validado));
        }
        created.screen.findViewById(R.id.save_button).performClick();
        Intent next = shadowOf(created.screen).getNextStartedActivity();
        assertEquals(CreateGroupUsersSelectorActivity.class.getName(), next.getComponent().getClassName());

        CreateGroupUsersSelectorActivity selector = Robolectric.buildActivity(CreateGroupUsersSelectorActivity.class, next).setup().get();
        // its button is bound once the contacts' background sync has ended and the list is shown
        View save = selector.findViewById(R.id.save_button);
        assertTrue(LoggedInApp.idleUntil(() -> shadowOf(save).getOnClickListener() != null));
        int label = ((TextView) save).getCurrentTextColor() | 0xFF000000;
        assertTrue("Continuar doesn't read on its colour", ColorUtils.calculateContrast(label, LoggedInApp.behind(save)) >= 4.5);
        RecyclerView list = selector.findViewById(R.id.list);
        for (String contact : contacts) {
            assertTrue("no row for " + contact, LoggedInApp.idleUntil(() -> contactRow(list, contact) != null));
            contactRow(list, contact).performClick();
        }
        save.performClick();
        ShadowActivity shadow = shadowOf(selector);
        // The first group made in a test JVM can take longer than one idleUntil (classes loaded, code not yet compiled).
        assertTrue(LoggedInApp.idleUntil(selector::isFinishing) || LoggedInApp.idleUntil(selector::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        created.id = shadow.getResultIntent().getLongExtra("GROUP_ID", -1);
        shadowOf(created.screen).receiveResult(next, Activity.RESULT_OK, shadow.getResultIntent());
        return created;
    }
}
