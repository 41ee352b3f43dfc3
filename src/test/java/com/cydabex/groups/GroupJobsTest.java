package com.cydabex.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cydabex.R;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.activities.usersSelector.CreateGroupUsersSelectorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.nombreSyrelix)).setText("Peña del bar");
        create.findViewById(R.id.save_button).performClick();
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(CreateGroupUsersSelectorActivity.class.getName(), next.getComponent().getClassName());

        CreateGroupUsersSelectorActivity selector = Robolectric.buildActivity(CreateGroupUsersSelectorActivity.class, next).setup().get();
        selector.findViewById(R.id.save_button).performClick();
        ShadowActivity shadow = shadowOf(selector);
        assertTrue(GroupsApp.idleUntil(selector::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        JsonArray groups = app.call("GET", "users/allinfo/v2", MAIL, PASSWORD, null).getAsJsonArray("groups");
        assertEquals(1, groups.size());
        JsonObject group = groups.get(0).getAsJsonObject();
        assertEquals("Peña del bar", group.get("name").getAsString());
        assertEquals(group.get("id").getAsLong(), shadow.getResultIntent().getLongExtra("GROUP_ID", -1));
    }
}
