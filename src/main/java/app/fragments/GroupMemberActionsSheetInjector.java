/*
 * Static setters that each store one service in the matching field of
 * GroupMemberActionsSheetFragment. They check nothing, so a null argument is stored as given.
 */
package app.fragments;

import app.services.EndPointConfigService;
import app.services.GroupsService;
import app.services.TicketService;

import preferences.PreferencesService;

/**
 * Sets the fields annotated with {@link javax.inject.Inject} on
 * {@link GroupMemberActionsSheetFragment}.
 */
public final class GroupMemberActionsSheetInjector {
  /**
   * The session is where the sheet reads the signed-in user's id and the endpoint's admin limit.
   */
  public static void setSession(GroupMemberActionsSheetFragment target, TicketService session) {
    target.session = session;
  }

  public static void setMoneyFormatter(GroupMemberActionsSheetFragment target,
      EndPointConfigService moneyFormatter) {
    target.moneyFormatter = moneyFormatter;
  }

  public static void setGroupRepository(GroupMemberActionsSheetFragment target,
      GroupsService groupRepository) {
    target.groupRepository = groupRepository;
  }

  public static void setTooltipPreferences(GroupMemberActionsSheetFragment target,
      PreferencesService tooltipPreferences) {
    target.tooltipPreferences = tooltipPreferences;
  }
}
