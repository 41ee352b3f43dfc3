package com.cydabex.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.activities.HuchaPremiosGroupActivity;
import com.cydabex.activities.TransferMoneyToGroupActivity;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity;
import com.cydabex.utils.SlideSelector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Jobs 28-30: create a group, join one by code, use it, move money into it. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    private static final String MAIL = "ana@example.com";
    private static final String PASSWORD = "secreto1";

    private GroupsApp app;

    @Before
    public void start() throws Exception {
        app = new GroupsApp();
        app.signIn(MAIL, PASSWORD);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void createGroupLeavesItOnTheServer() throws Exception {
        CreatedGroup created = createGroup("Peña del bar", true);

        JsonArray groups = app.call("GET", "users/allinfo/v2", MAIL, PASSWORD, null).getAsJsonArray("groups");
        assertEquals(1, groups.size());
        JsonObject group = groups.get(0).getAsJsonObject();
        assertEquals("Peña del bar", group.get("name").getAsString());
        assertEquals(group.get("id").getAsLong(), created.id);
    }

    @Test
    public void moneyGoesFromMeToANewGroup() throws Exception {
        app.call("POST", "/__test__/accounts/" + MAIL + "/credit?amount=50", null, null, null);
        CreatedGroup created = createGroup("Los del bar", false);
        Intent transferIntent = shadowOf(created.screen).getNextStartedActivity();
        assertEquals(TransferMoneyToGroupActivity.class.getName(), transferIntent.getComponent().getClassName());

        TransferMoneyToGroupActivity transfer = Robolectric.buildActivity(TransferMoneyToGroupActivity.class, transferIntent).setup().get();
        EditText amount = transfer.findViewById(R.id.amount_cargar).findViewById(R.id.textViewAmount);
        amount.setText("20");
        transfer.findViewById(R.id.cargar_button).performClick();
        assertTrue(GroupsApp.idleUntil(transfer::isFinishing));

        JsonObject group = app.call("GET", "users/groups/" + created.id, MAIL, PASSWORD, null);
        assertEquals(20.0, group.getAsJsonObject("balanceStatus").get("balance").getAsDouble(), 0.001);
        assertEquals(30.0, app.call("GET", "users/me", MAIL, PASSWORD, null).get("saldo").getAsDouble(), 0.001);
    }

    @Test
    public void prizePotShowsTheGroupsMembers() throws Exception {
        CreatedGroup created = createGroup("Peña del bar", true);
        shadowOf(created.screen).clearNextStartedActivities();
        HuchaPremiosGroupActivity.launcher.launch(created.screen, created.id);
        HuchaPremiosGroupActivity pot = Robolectric.buildActivity(HuchaPremiosGroupActivity.class, shadowOf(created.screen).getNextStartedActivity()).setup().get();
        GroupsApp.idleUntil(() -> false);

        assertFalse(pot.isFinishing());
        List<String> texts = GroupsApp.visibleTexts(pot.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Ana"));
        assertEquals("0,00 €", ((TextView) pot.findViewById(R.id.textSaldoEntero)).getText().toString().replace('\u00a0', ' '));
    }

    /** The create screen after the user named a group and confirmed it (no members invited), with the group's id. */
    private static final class CreatedGroup {
        CreateGroupActivity screen;
        long id;
    }

    /** Creates a group as the user does: the create screen, then its members selector; the selector's result goes back to the create screen. */
    private CreatedGroup createGroup(String name, boolean managedBalance) {
        CreatedGroup created = new CreatedGroup();
        created.screen = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((EditText) created.screen.findViewById(R.id.nombreSyrelix)).setText(name);
        ((SlideSelector) created.screen.findViewById(R.id.section_balance_mode)).setSelected(managedBalance);
        created.screen.findViewById(R.id.save_button).performClick();
        Intent next = shadowOf(created.screen).getNextStartedActivity();
        assertEquals(CreateGroupUsersSelectorActivity.class.getName(), next.getComponent().getClassName());

        CreateGroupUsersSelectorActivity selector = Robolectric.buildActivity(CreateGroupUsersSelectorActivity.class, next).setup().get();
        selector.findViewById(R.id.save_button).performClick();
        ShadowActivity shadow = shadowOf(selector);
        assertTrue(GroupsApp.idleUntil(selector::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        created.id = shadow.getResultIntent().getLongExtra("GROUP_ID", -1);
        shadowOf(created.screen).receiveResult(next, Activity.RESULT_OK, shadow.getResultIntent());
        return created;
    }
}
