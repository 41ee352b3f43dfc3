/*
 * A base for fragments that show one group. The group moves between instances only as its id under
 * "GROUP_ID", written by putGroupArguments or onSaveInstanceState. onArgumentsReceived turns that
 * id back into a GroupExtendedInfo through the injected GroupsService. setGroup swaps in a new
 * group and has the subclass redraw it through refreshGroupView.
 */
package app.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.services.GroupsService;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.fragments.BaseFragment;

import javax.inject.Inject;

import logging.Logger;

public abstract class AbstractGroupFragment extends BaseFragment {

    private final String logTag = "AbstractGroupFragment";


    @Inject
    GroupsService groupService;

    protected GroupExtendedInfo group;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(logTag, "onCreate");

        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);

        // Injection runs first, so groupService is set before onArgumentsReceived, which reads it.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // group must be set by now. Only its id is kept, so a recreated fragment reloads the group
        // from groupService.
        outState.putLong("GROUP_ID", group.getId());
    }

    @Override
    protected void onArgumentsReceived(@NonNull Bundle argsBundle) {
        final long groupId = argsBundle.getLong("GROUP_ID");
        // A missing key gives 0 from getLong, and that id is still passed to the service.
        group = groupService.obtainStoredGroupExtendedInfo2(groupId);
    }

    public void setGroup(GroupExtendedInfo groupExtendedInfo) {
        this.group = groupExtendedInfo;
        refreshGroupView();
    }

    public static Bundle putGroupArguments(@NonNull Bundle argsBundle, GroupExtendedInfo group) {
        argsBundle.putLong("GROUP_ID", group.getId());
        return argsBundle;
    }

    protected abstract void refreshGroupView();

}
