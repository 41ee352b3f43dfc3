/*
 * Static setter that assigns the TicketService into a GroupsListSelectorFragment's groupRepository
 * field.
 */
package app.fragments;

import app.services.TicketService;

public final class GroupsListFieldInjector {
    public static void injectGroupRepository(GroupsListSelectorFragment instance, TicketService groupRepository) {
        instance.groupRepository = groupRepository;
    }
}
