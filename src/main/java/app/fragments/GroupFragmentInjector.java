/*
 * A static setter that writes a GroupsService into the groupService field of an
 * AbstractGroupFragment.
 */
package app.fragments;

import app.services.GroupsService;

public final class GroupFragmentInjector {

    public static void injectGroupService(AbstractGroupFragment instance, GroupsService groupsService) {
        instance.groupService = groupsService;
    }
}
