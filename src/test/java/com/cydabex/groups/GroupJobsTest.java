package com.cydabex.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydabex.LoggedInApp;
import com.cydabex.R;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.JoinGroupActivity;
import com.cydabex.activities.MainActivity;

import app.fragments.GroupMemberActionsSheetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 28-29: join a group by code from the groups tab; the tab lists the group, opens it, its members tab, leave. */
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
}
