/*
 * Bottom sheet for one member of a group: it shows the avatar and name and offers to change the
 * admin role, request funds, transfer credit, and kick the member or leave the group. newInstance
 * packs the member and the group as parcelables. onCreateDialog injects the services, unpacks both
 * objects, works out whether the member is the signed-in user and clears one of two tooltip flags.
 * bindContent then wires the listeners and sets each action's visibility, label and colour from
 * the viewer's admin role, the member's registration and credit state, and the isMexico flag. A
 * confirmed action subscribes a Single through ProgressSubscriber; on success it refreshes a
 * GroupContainerActivity host and dismisses the sheet.
 */
package app.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.RequestMoneyForGroupActivity;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.beans.groups.GroupPrizeInfos;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.binding.MemberSyrelixDetailBinding;
import app.services.EndPointConfigService;
import app.services.GroupsService;
import app.services.TicketService;

import dialogs2.ConfirmCallback;

import logging.Logger;

import preferences.PreferencesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public class GroupMemberActionsSheetFragment extends BaseBottomSheetFragment {

    private final String TAG = "GroupMemberActionsSheetFragment";

    /**
     * Read only through getAllInfoSaved2, for the signed-in user's id and the endpoint's admin
     * limit.
     */
    @Inject
    TicketService session;

    /**
     * Formats amounts for the messages and supplies the isMexico flag, which switches label and
     * message rules throughout.
     */
    @Inject
    EndPointConfigService moneyFormatter;

    /**
     * Supplies the stored extended group info, the Singles for role change, fund request, transfer
     * and kick, and the leave confirmation dialog.
     */
    @Inject
    GroupsService groupRepository;

    /**
     * Written once, in onCreateDialog, to mark a tooltip as seen.
     */
    @Inject
    PreferencesService tooltipPreferences;

    private GroupMemberUserInfo memberInfo;
    private GroupInfoBase groupInfo;
    /**
     * True when the member shown is the signed-in user. It turns the kick action into leave and
     * hides transfer and reminder. It stays false if the sheet has no arguments.
     */
    private boolean isCurrentUser = false;
    private MemberSyrelixDetailBinding binding;
    /**
     * Set as a side effect of getLeaveTitle. In the kick listener it is read as the last call
     * argument, after getLeaveTitle has run, because Java evaluates arguments left to right.
     */
    private boolean hasActiveTickets = false;

    public GroupMemberActionsSheetFragment() {
        super();
    }

    /**
     * The label offers to remove the role when the member already holds it and to grant it
     * otherwise. For a non-admin viewer the text is only greyed; the click goes to the only-admin
     * notice wired in setupButtonListeners.
     */
    private void updateAdminRoleButton() {
        if (memberInfo.iHaveAdminRole()) {
            binding.changeRoleActionText.setText(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.unset.title);
        } else {
            binding.changeRoleActionText.setText(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.set.title);
        }
        if (!groupInfo.iHaveAdminRole()) {
            binding.changeRoleActionText.setTextColor(getResources().getColor(R.color.grey_primary));
        }
    }

    /**
     * On the viewer's own row the label is leave, or leave-and-delete when isMexico and the viewer
     * is an admin. On anyone else's row it is kick. It is greyed only when a non-admin looks at
     * someone else, the same case that gets the only-admin listener.
     */
    private void updateLeaveButton() {
        if (isCurrentUser) {
            if (moneyFormatter.isMexico() && memberInfo.iHaveAdminRole()) {
                binding.kickActionText.setText(CydaBexApp.strings.withKey.groups.create.buttonLeaveAndDelete);
            } else {
                binding.kickActionText.setText(CydaBexApp.strings.withKey.groups.create.buttonLeave);
            }
        } else {
            binding.kickActionText.setText(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.kick.title);
        }
        if (!groupInfo.iHaveAdminRole() && !isCurrentUser) {
            binding.kickActionText.setTextColor(getResources().getColor(R.color.grey_primary));
        }
    }

    /**
     * Makes all four actions visible first and then hides them case by case, so a reused binding
     * never keeps a stale hidden state.
     */
    private void updateButtonVisibility() {
        binding.changeRoleAction.setVisibility(View.VISIBLE);
        binding.rememberAction.setVisibility(View.VISIBLE);
        binding.transferForAction.setVisibility(View.VISIBLE);
        binding.kickAction.setVisibility(View.VISIBLE);

        updateLeaveButton();
        // Hidden for unregistered members. It is also hidden when isMexico and the admin limit is
        // at most 1; because getMaxAdminUsers2 falls back to 1, missing config hides it in that
        // market.
        if (!memberInfo.isUserRegistered() || (moneyFormatter.isMexico() && getMaxAdminUsers2() <= 1)) {
            binding.changeRoleAction.setVisibility(View.GONE);
        } else {
            updateAdminRoleButton();
        }
        // Transfer only makes sense for another registered member who still needs credit to join.
        if (isCurrentUser || !memberInfo.isUserRegistered() || !memberInfo.isCreditRequired()) {
            binding.transferForAction.setVisibility(View.GONE);
        }
        // The last clause reduces to withdraw-required mode with a member who needs no credit.
        // Example: mode true and creditRequired false hides the action; with mode false the clause
        // is false.
        if (!memberInfo.isUserRegistered() || isCurrentUser || (groupInfo.isWithdrawRequiredMode() && (!groupInfo.isWithdrawRequiredMode() || !memberInfo.isCreditRequired()))) {
            binding.rememberAction.setVisibility(View.GONE);
        }
        // The action stays visible for non-admins, greyed, and its click shows the only-admin
        // notice.
        if (!groupInfo.iHaveAdminRole()) {
            binding.rememberActionText.setTextColor(getResources().getColor(R.color.grey_primary));
        }
    }

    /**
     * Used on the isMexico path when the group is not in withdraw-required mode. With a positive
     * balance it picks the active-tickets or the free-group-with-balance text. With no balance but
     * active tickets it keeps the text from the last "<br />" onward, tag included. With neither
     * it returns an empty string. Cutting the text requires the tag to be present: without it
     * lastIndexOf gives -1 and substring throws.
     */
    private String buildNonAdminLeaveMessage(GroupExtendedInfo extendedInfo) {
        String text = "";
        if (extendedInfo.getBalance() > 0) {
            if (extendedInfo.getBalanceStatus().getActiveBoletosCount() > 0) {
                text = CydaBexApp.strings.withKey.groups.leave.messageActiveTicketsNoAdmin;
            } else {
                text = CydaBexApp.strings.withKey.groups.leave.messageFreeGroupWithBalance;
            }
        } else {
            if (extendedInfo.getBalanceStatus().getActiveBoletosCount() > 0) {
                String messageTmp = CydaBexApp.strings.withKey.groups.leave.messageActiveTicketsNoAdmin;
                text = messageTmp.substring(messageTmp.lastIndexOf("<br />"));
            }
        }
        return text;
    }

    /**
     * Used when not isMexico. In withdraw-required mode with active tickets, for a user not in the
     * registered-but-inactive list, it returns only the mandatory-tickets text. Otherwise it joins
     * up to three paragraphs: blocked prizes, the balance (a per-member share or the free-group
     * text) and the free-group active-tickets notice.
     */
    private String buildLeaveMessageWithBalance(GroupExtendedInfo extendedInfo, Double prizesBlocked, long clienteId) {
        String text;
        if (extendedInfo.isWithdrawRequiredMode() && extendedInfo.getBalanceStatus().getActiveBoletosCount() > 0 &&
                isNotActiveMember(clienteId)) {
            text = CydaBexApp.strings.withKey.groups.leave.messageMandatoryActiveTickets;
        } else {
            text = "";
            if (prizesBlocked > 0) {
                Map<String, String> texts = new HashMap<>();
                // The blocked prize amount is formatted with 2 decimals into the
                // amountWithCurrency placeholder.
                texts.put("amountWithCurrency", moneyFormatter.formatCurrencyWithDecimals(prizesBlocked, 2));
                text += CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.leave.messageUserHasMoneyboxPrizes, texts);
            }
            if (extendedInfo.getBalance() > 0) {
                // A blank-line separator is added only after an earlier paragraph, so the text
                // never starts with empty lines.
                text += (text.isEmpty() ? "" : "\n\n");
                if (extendedInfo.isWithdrawRequiredMode()) {
                    // The balance is split evenly over active members. Example: balance 90 with 3
                    // active members gives 30, formatted with 2 decimals.
                    double amountPerUser = extendedInfo.getBalance() / extendedInfo.getMembersActive().size();
                    Map<String, String> texts = new HashMap<>();
                    texts.put("amountWithCurrency", moneyFormatter.formatCurrencyWithDecimals(amountPerUser, 2));
                    text += CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.leave.messageManagedGroupWithBalance, texts);
                } else {
                    text += CydaBexApp.strings.withKey.groups.leave.messageFreeGroupWithBalance;
                }
            }
            // Only groups not in withdraw-required mode get the active-tickets note; the managed
            // case was handled by the first branch.
            if (!extendedInfo.isWithdrawRequiredMode() && extendedInfo.getBalanceStatus().getActiveBoletosCount() > 0) {
                text += (text.isEmpty() ? "" : "\n\n");
                text += CydaBexApp.strings.withKey.groups.leave.messageFreeGroupWithActiveTickets;
            }
        }
        return text;
    }

    /**
     * Walks the saved config chain and returns 1 when any link is null, so callers always get a
     * number.
     */
    private int getMaxAdminUsers2() {
        if (session.getAllInfoSaved2() == null
                || session.getAllInfoSaved2().getEndPoint() == null
                || session.getAllInfoSaved2().getEndPoint().getGroupUsersInfo() == null
                || session.getAllInfoSaved2().getEndPoint().getGroupUsersInfo().getMaxAdminUsers() == null
        ) {
            return 1;
        } else {
            return session.getAllInfoSaved2().getEndPoint().getGroupUsersInfo().getMaxAdminUsers();
        }
    }

    private String buildLeaveDialogMessage(GroupExtendedInfo extendedInfo) {
        // Requires saved account info with a user, or this throws.
        long clientId = session.getAllInfoSaved2().getUserInfo().getId();
        double prizesBlocked = 0D;
        // Takes the first entry that has both a client id and an amount and matches the user; if
        // none matches, the blocked amount stays 0.
        for (GroupPrizeInfos prizeInfos : extendedInfo.getPrizesBlocked()) {
            if (prizeInfos.getClienteId() != null && prizeInfos.getAmount() != null) {
                // getClienteId is null-checked above because comparing it with a primitive long
                // unboxes it.
                if (prizeInfos.getClienteId() == clientId) {
                    prizesBlocked = prizeInfos.getAmount();
                    break;
                }
            }
        }

        String text = null;
        // Outside isMexico, all wording comes from buildLeaveMessageWithBalance.
        if (!moneyFormatter.isMexico()) {
            text = buildLeaveMessageWithBalance(extendedInfo, prizesBlocked, clientId);
        } else {
            // isMexico and withdraw-required mode with no active tickets: a user outside the
            // registered-but-inactive list gets the per-member share, but only with a positive
            // balance; otherwise text stays null. A user in that list gets the pending text. With
            // active tickets the mandatory-tickets text is used.
            if (extendedInfo.isWithdrawRequiredMode()) {
                if (extendedInfo.getBalanceStatus().getActiveBoletosCount() == 0) {
                    if (isNotActiveMember(clientId)) {
                        if (extendedInfo.getBalance() > 0) {
                            double amountPerUser = extendedInfo.getBalance() / extendedInfo.getMembersActive().size();

                            Map<String, String> texts = new HashMap<>();
                            texts.put("amountWithCurrency", moneyFormatter.formatCurrencyWithDecimals(amountPerUser, 2));

                            text = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.leave.messageManagedGroupWithBalance, texts);
                        }
                    } else {
                        text = CydaBexApp.strings.withKey.groups.leave.messageMandatoryNoAdminPending;
                    }
                } else {
                    text = CydaBexApp.strings.withKey.groups.leave.messageMandatoryActiveTickets;
                }
            } else {
                text = buildNonAdminLeaveMessage(extendedInfo);
            }
        }
        // Newlines become <br>, so the "\n\n" separators become "<br><br>" for HTML display; a
        // null result becomes an empty message.
        if (text != null) {
            text = text.replaceAll("\n", "<br>");
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Uses the active-tickets title only in withdraw-required mode with at least one active
     * ticket. The flag is cleared first so an earlier call cannot leak a stale true.
     */
    private String getLeaveTitle(GroupExtendedInfo extendedInfo) {
        String title = "";
        hasActiveTickets = false;
        if (extendedInfo.isWithdrawRequiredMode()) {
            if (extendedInfo.getBalanceStatus().getActiveBoletosCount() == 0) {
                title = CydaBexApp.strings.withKey.groups.leave.title;
            } else {
                title = CydaBexApp.strings.withKey.groups.leave.titleActiveTickets;
                hasActiveTickets = true;
            }
        } else {
            title = CydaBexApp.strings.withKey.groups.leave.title;
        }
        return title;
    }

    /**
     * Fetches the stored extended info fresh by group id. It returns false only if the client id
     * appears among members who are registered but not active, and true otherwise, including when
     * that list is empty.
     */
    private boolean isNotActiveMember(long clienteId) {
        GroupExtendedInfo extendedInfo = groupRepository.obtainStoredGroupExtendedInfo2(groupInfo.getId());
        for (GroupMemberUserInfo user : extendedInfo.getMembersRegisteredNotActive()) {
            if (user.getClientId() == clienteId) {
                return false;
            }
        }
        return true;
    }

    /**
     * When the viewer is an admin, the reminder and role actions do real work; for a non-admin
     * they show the only-admin notice. Kick is live for admins and on the viewer's own row.
     * Transfer always gets a listener, and updateButtonVisibility decides whether it can be seen.
     */
    private void setupButtonListeners() {
        // The activity is captured by every listener below, and all of them rely on it being an
        // AbstractActivity.
        AbstractActivity activity = (AbstractActivity) getActivity();
        View.OnClickListener noAdminListener = new View.OnClickListener() {
            @Override()
            public void onClick(View view) {
                activity.showOnlyGroupAdminAction();
            }
        };
        if (groupInfo.iHaveAdminRole()) {
            binding.rememberAction.setOnClickListener(new View.OnClickListener() {
                @Override()
                public void onClick(View view) {
                    // In withdraw-required mode, for a member who needs credit, it confirms and
                    // then requests the group's join credit from this one client. Otherwise it
                    // opens the money-request screen with request code 53 and closes the sheet at
                    // once.
                    if (groupInfo.isWithdrawRequiredMode() && memberInfo.isCreditRequired()) {
                        final List<Long> ids = new ArrayList<>();
                        ids.add(memberInfo.getClientId());
                        Map<String, String> texts = new HashMap<>();
                        texts.put("memberName", memberInfo.getName());
                        activity.createMessageDialogWithAction(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.requestFunds.confirmation, texts), new ConfirmCallback() {
                            @Override()
                            public boolean showProgressOnClick() {
                                return true;
                            }

                            @Override()
                            public void ok(Dialog dialog) {
                                // On success the group host refreshes and the sheet closes; other
                                // outcomes are left to ProgressSubscriber, which is given the
                                // dialog.
                                RxUtils.subscribe(groupRepository.requestBalanceMembersSingle2(groupInfo.getId(), ids, groupInfo.getBalanceStatus().getCreditRequiredToJoin()), new ProgressSubscriber<RestOperation>(activity, dialog) {
                                    @Override()
                                    public void onSuccess(RestOperation restOperation) {
                                        super.onSuccess(restOperation);
                                        if (activity instanceof GroupContainerActivity) {
                                            ((GroupContainerActivity) activity).refreshGroup(null);
                                        }
                                        GroupMemberActionsSheetFragment.this.dismiss();
                                    }
                                }, activity);
                            }
                        }).show();
                    } else {
                        // Started on the activity, so request code 53 comes back to the activity,
                        // not to this fragment.
                        getActivity().startActivityForResult(RequestMoneyForGroupActivity.createIntent(getActivity(), groupInfo, memberInfo.getClientId(), false), 53);
                        GroupMemberActionsSheetFragment.this.dismiss();
                    }
                }
            });
            binding.changeRoleAction.setOnClickListener(new View.OnClickListener() {
                @Override()
                public void onClick(View view) {
                    String msg;
                    // The Single is built from the member's role when tapped but is subscribed
                    // only if the user confirms in ok.
                    final Single single;
                    if (memberInfo.iHaveAdminRole()) {
                        msg = CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.unset.adminRole;
                        single = groupRepository.makeUserNotAdminSingle2(groupInfo, memberInfo.getClientId());
                    } else {
                        msg = CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.set.adminRole;
                        single = groupRepository.makeUserAdminSingle2(groupInfo, memberInfo.getClientId());
                    }
                    activity.createMessageDialogWithAction(msg, new ConfirmCallback() {
                        @Override()
                        public boolean showProgressOnClick() {
                            return true;
                        }

                        @Override()
                        public void ok(Dialog dialog) {
                            RxUtils.subscribe(single, new ProgressSubscriber<RestOperation>(activity, dialog) {
                                @Override()
                                public void onSuccess(RestOperation restOperation) {
                                    super.onSuccess(restOperation);
                                    if (activity instanceof GroupContainerActivity) {
                                        ((GroupContainerActivity) activity).refreshGroup(null);
                                    }
                                    GroupMemberActionsSheetFragment.this.dismiss();
                                }
                            }, activity);
                        }
                    }).show();
                }
            });
        } else {
            binding.rememberAction.setOnClickListener(noAdminListener);
            binding.changeRoleAction.setOnClickListener(noAdminListener);
        }
        if (groupInfo.iHaveAdminRole() || isCurrentUser) {
            binding.kickAction.setOnClickListener(new View.OnClickListener() {
                @Override()
                public void onClick(View view) {
                    // On the viewer's own row the leave flow gets its message and title from
                    // stored extended info. The argument order matters, because getLeaveTitle sets
                    // hasActiveTickets, which is passed after it.
                    if (isCurrentUser) {
                        GroupExtendedInfo extendedInfo = groupRepository.obtainStoredGroupExtendedInfo2(groupInfo.getId());
                        groupRepository.leaveGroupShowConfirmDialog(activity, groupInfo, buildLeaveDialogMessage(extendedInfo), getLeaveTitle(extendedInfo), hasActiveTickets);
                    } else {
                        Map<String, String> texts = new HashMap<>();
                        texts.put("memberName", memberInfo.getName());
                        activity.createMessageDialogWithAction(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.kick.confirmation, texts), new ConfirmCallback() {
                            @Override()
                            public boolean showProgressOnClick() {
                                return true;
                            }

                            @Override()
                            public void ok(Dialog dialog) {
                                RxUtils.subscribe(groupRepository.kickMemberFromGroupSingle2(groupInfo, memberInfo.getClientId()), new ProgressSubscriber<RestOperation>(activity, dialog) {
                                    @Override()
                                    public void onSuccess(RestOperation restOperation) {
                                        super.onSuccess(restOperation);
                                        if (activity instanceof GroupContainerActivity) {
                                            ((GroupContainerActivity) activity).refreshGroup(null);
                                        }
                                        GroupMemberActionsSheetFragment.this.dismiss();
                                    }
                                }, activity);
                            }
                        }).show();
                    }
                }
            });
        } else {
            binding.kickAction.setOnClickListener(noAdminListener);
        }
        binding.transferForAction.setOnClickListener(new View.OnClickListener() {
            @Override()
            public void onClick(View view) {
                Map<String, String> texts = new HashMap<>();
                // The amount shown is the group's join credit, the same value the reminder flow
                // requests.
                texts.put("amount", moneyFormatter.formatCurrency(groupInfo.getBalanceStatus().getCreditRequiredToJoin()));
                texts.put("memberName", memberInfo.getName());
                String msg = CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.detail.memberDetail.adminRole.addFunds.confirmation, texts);
                activity.createMessageDialogWithAction(msg, new ConfirmCallback() {
                    @Override()
                    public boolean showProgressOnClick() {
                        return true;
                    }

                    @Override()
                    public void ok(Dialog dialog) {
                        // A successful transfer returns fresh extended info, which the host loads
                        // directly instead of refetching.
                        RxUtils.subscribe(groupRepository.transfersBalancePendingForClientSingle2(groupInfo.getId(), memberInfo.getClientId()), new ProgressSubscriber<GroupExtendedInfo>(activity, dialog) {
                            @Override()
                            public void onSuccess(GroupExtendedInfo extendedInfo) {
                                super.onSuccess(extendedInfo);
                                if (activity instanceof GroupContainerActivity) {
                                    ((GroupContainerActivity) activity).loadAllInfo(extendedInfo, null, true);
                                }
                                GroupMemberActionsSheetFragment.this.dismiss();
                            }
                        }, activity);
                    }
                }).show();
            }
        });
    }

    /**
     * The argument keys must match the ones read back in onCreateDialog.
     */
    public static GroupMemberActionsSheetFragment newInstance(GroupMemberUserInfo memberInfo, GroupInfoBase groupInfo) {
        GroupMemberActionsSheetFragment fragment = new GroupMemberActionsSheetFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("GROUP_MEMBER_USER_INFO", memberInfo);
        arguments.putParcelable("GROUP_INFO", groupInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Injection happens here, before any service is used. The sheet needs the arguments from
     * newInstance: without them memberInfo stays null and the tooltip check below throws.
     */
    @NonNull()
    @Override()
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.memberInfo = bundle.getParcelable("GROUP_MEMBER_USER_INFO");
            this.groupInfo = bundle.getParcelable("GROUP_INFO");
            // Uses equals so the boxed ids are compared by value, not by identity.
            isCurrentUser = session.getAllInfoSaved2().getUserInfo().getId().equals(memberInfo.getClientId());
        }
        // Which tooltip is marked as seen depends on whether the member is registered and still
        // needs credit.
        if (memberInfo.isCreditRequired() && memberInfo.isUserRegistered()) {
            tooltipPreferences.setPropertyBoolean("GROUP_MEMBER_NON_ACTIVE_TOOLTIP_NOT_USED", false);
        } else {
            tooltipPreferences.setPropertyBoolean("GROUP_MEMBER_TOOLTIP_NOT_USED_YET", false);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");
        this.binding = MemberSyrelixDetailBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        this.binding.getRoot();
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transparent background is applied when the dialog is shown.
        this.getDialog().setOnShowListener(di -> makeBottomSheetTransparent(di));
    }

    /**
     * Both helpers read memberInfo, groupInfo and isCurrentUser, so this relies on onCreateDialog
     * having filled them.
     */
    @Override
    protected void bindContent(View view) {
        ViewUtils.bindGroupMemberAvatar(this.memberInfo, this.binding.userInitials, this.binding.userImage);
        this.binding.userNameLabel.setText(this.memberInfo.getName());

        setupButtonListeners();
        updateButtonVisibility();
    }

    /**
     * Clears the Material bottom-sheet container's background so only the layout's own background
     * is visible.
     */
    private void makeBottomSheetTransparent(DialogInterface di) {
        this.getDialog().getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Returns the root inflated in onCreateView, so it is only valid after that call.
     */
    @Override
    protected View createContentView() {
        return this.binding.getRoot();
    }
}
