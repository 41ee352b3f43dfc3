/*
 * Fragment base for screens about one group. The group id travels in the arguments bundle under
 * GROUP_ID. When the fragment is created, the id is turned into stored group info through
 * GroupsService. Callers can also replace the group later through setGroupInfo.
 */
package com.cydabex.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.services.GroupsService;
import com.cydabex.services.log.LoggerService;
import javax.inject.Inject;

public abstract class AbstractGroupFragment extends AbstractFragment {
    private final String logTag = "AbstractGroupFragment";
    protected GroupExtendedInfo groupInfo;

    @Inject
    GroupsService groupsService;

    /**
     * Writes the group's id into the given bundle and returns that same bundle, so the call can be
     * chained when building arguments.
     */
    public static Bundle putGroupId(Bundle args, GroupExtendedInfo group) {
        args.putLong("GROUP_ID", group.getId());
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LoggerService.debug(logTag, "onCreate");
        ((CydaBexApp) getActivity().getApplication()).getComponent().injectAbstractGroupFragment(this);
        // GroupsService is injected before super.onCreate, because the base onCreate calls
        // onReadArguments, which needs it.
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // groupInfo must be set by this point, or reading its id fails.
        outState.putLong("GROUP_ID", groupInfo.getId());
    }

    @Override
    protected void onReadArguments(Bundle arguments) {
        // Bundle.getLong returns 0 when GROUP_ID is missing, so a bundle built without putGroupId
        // looks up group 0.
        long groupId = arguments.getLong("GROUP_ID");
        groupInfo = groupsService.obtainStoredExtendedInfo(groupId);
    }

    /**
     * Replaces the group and notifies the subclass right away, even if the view is not built yet.
     */
    public void setGroupInfo(GroupExtendedInfo groupInfo) {
        this.groupInfo = groupInfo;
        onGroupInfoSet();
    }

    protected abstract void onGroupInfoSet();
}
