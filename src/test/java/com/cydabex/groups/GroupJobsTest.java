package com.cydabex.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.JoinGroupActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.activities.HuchaPremiosGroupActivity;
import com.cydabex.activities.TransferMoneyToGroupActivity;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity;
import com.cydabex.utils.SlideSelector;

import app.fragments.GroupMemberActionsSheetFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 28-31: create a group, join one by code from the groups tab, use it (members, leave), move money into it, its prize pot. */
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
    public void moneyGoesFromMeToANewGroup() throws Exception {
        app.call("POST", "/__test__/accounts/" + LoggedInApp.MAIL + "/credit?amount=50", null, null, null);
        CreatedGroup created = createGroup("Los del bar", false);
        Intent transferIntent = shadowOf(created.screen).getNextStartedActivity();
        assertEquals(TransferMoneyToGroupActivity.class.getName(), transferIntent.getComponent().getClassName());

        TransferMoneyToGroupActivity transfer = Robolectric.buildActivity(TransferMoneyToGroupActivity.class, transferIntent).setup().get();
        EditText amount = transfer.findViewById(R.id.amount_cargar).findViewById(R.id.textViewAmount);
        amount.setText("20");
        transfer.findViewById(R.id.cargar_button).performClick();
        assertTrue(LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(transfer::isFinishing));

        JsonObject group = app.callAsUser("GET", "users/groups/" + created.id, null);
        assertEquals(20.0, group.getAsJsonObject("balanceStatus").get("balance").getAsDouble(), 0.001);
        assertEquals(30.0, app.callAsUser("GET", "users/me", null).get("saldo").getAsDouble(), 0.001);
    }

    @Test
    public void prizePotShowsTheGroupsMembers() throws Exception {
        CreatedGroup created = createGroup("Peña del bar", true);
        shadowOf(created.screen).clearNextStartedActivities();
        HuchaPremiosGroupActivity.launcher.launch(created.screen, created.id);
        HuchaPremiosGroupActivity pot = Robolectric.buildActivity(HuchaPremiosGroupActivity.class, shadowOf(created.screen).getNextStartedActivity()).setup().get();
        LoggedInApp.idleUntil(() -> GroupsApp.visibleTexts(pot.getWindow().getDecorView(), new ArrayList<>()).contains(LoggedInApp.NAME));

        assertFalse(pot.isFinishing());
        List<String> texts = GroupsApp.visibleTexts(pot.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains(LoggedInApp.NAME));
        assertEquals("0,00 €", ((TextView) pot.findViewById(R.id.textSaldoEntero)).getText().toString().replace('\u00a0', ' '));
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
        join.performClick();

        Intent opened = LoggedInApp.awaitStarted(landing, GroupContainerActivity.class);
        assertEquals(groupId, opened.getLongExtra("GROUP_SELECTED_ID", -1));
        assertEquals(2, app.callAsUser("GET", "users/groups/" + groupId, null).get("numMembers").getAsInt());
    }

    @Test
    public void groupsTabOpensAGroupWhoseMembersTabListsItsMembers() throws Exception {
        long groupId = app.othersGroup("luis@example.com", "Peña Sol", "SOL123");
        app.callAsUser("POST", "users/groups/join", "{\"code\":\"SOL123\"}");

        MainActivity main = GroupsApp.startMain();
        View tab = GroupsApp.groupsTab(main);
        ListView list = tab.findViewById(R.id.list);
        assertTrue(LoggedInApp.idleUntil(() -> list.getChildCount() > 0));
        assertTrue(GroupsApp.visibleTexts(list, new ArrayList<>()).contains("Peña Sol"));
        list.getChildAt(0).performClick();

        Intent opened = LoggedInApp.awaitStarted(main, GroupContainerActivity.class);
        assertEquals(groupId, opened.getLongExtra("GROUP_SELECTED_ID", -1));
        GroupContainerActivity group = Robolectric.buildActivity(GroupContainerActivity.class, opened).setup().get();
        assertTrue(LoggedInApp.idleUntil(() -> group.findViewById(R.id.membersTab).isShown()));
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
        leave[0].performClick();
        LoggedInApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.BtnOk).performClick();
        assertTrue(LoggedInApp.idleUntil(group::isFinishing));
        assertEquals(1, app.call("GET", "users/groups/" + groupId, "luis@example.com", "secreto1", null).get("numMembers").getAsInt());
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
    private static final class CreatedGroup {
        CreateGroupActivity screen;
        long id;
    }

    /** Creates a group as the user does: the groups tab's new-group button, the create screen, then its members selector; the selector's result goes back to the create screen. */
    private CreatedGroup createGroup(String name, boolean managedBalance) throws Exception {
        CreatedGroup created = new CreatedGroup();
        MainActivity main = GroupsApp.startMain();
        GroupsApp.groupsTab(main).findViewById(R.id.new_private_syrelix).performClick();
        created.screen = Robolectric.buildActivity(CreateGroupActivity.class, LoggedInApp.awaitStarted(main, CreateGroupActivity.class)).setup().get();
        ((EditText) created.screen.findViewById(R.id.nombreSyrelix)).setText(name);
        ((SlideSelector) created.screen.findViewById(R.id.section_balance_mode)).setSelected(managedBalance);
        created.screen.findViewById(R.id.save_button).performClick();
        Intent next = shadowOf(created.screen).getNextStartedActivity();
        assertEquals(CreateGroupUsersSelectorActivity.class.getName(), next.getComponent().getClassName());

        CreateGroupUsersSelectorActivity selector = Robolectric.buildActivity(CreateGroupUsersSelectorActivity.class, next).setup().get();
        selector.findViewById(R.id.save_button).performClick();
        ShadowActivity shadow = shadowOf(selector);
        // The first group made in a test JVM can take longer than one idleUntil (classes loaded, code not yet compiled).
        assertTrue(LoggedInApp.idleUntil(selector::isFinishing) || LoggedInApp.idleUntil(selector::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        created.id = shadow.getResultIntent().getLongExtra("GROUP_ID", -1);
        shadowOf(created.screen).receiveResult(next, Activity.RESULT_OK, shadow.getResultIntent());
        return created;
    }
}
