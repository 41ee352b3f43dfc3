package app.services;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.GroupHistoryList;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.services.dto.ExceededLimitRestOperation;
import com.cydabex.services.dto.GroupCreditRequestRest;
import com.cydabex.services.dto.GroupDTO;
import com.cydabex.services.dto.GroupMemberProfileDTO;
import com.cydabex.services.dto.GroupTransferInfoRestDTO;
import com.cydabex.services.dto.GroupWithdrawInfoDTO;
import com.cydabex.services.dto.HuchaPremiosTransferInfoRestDTO;
import com.cydabex.services.dto.InviteUsersRequest;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import dialogs2.ConfirmCallback;
import dialogs2.DialogConfig;

import analytics.AnalyticsService;

import app.network.ApiException2;
import app.network.BaseService;
import app.network.LoginIncorrectException;
import app.network.MessageException;
import app.network.NotFoundException;
import app.network.RestClient;
import app.network.RestOperationException;
import app.network.StateSubscriptionException;
import app.network.VerificationRequiredException;

import preferences.PreferencesService;

import logging.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Group operations against the REST API. The public Single methods wrap blocking private calls:
 * nothing runs until subscription, and failures go to onError instead of being thrown. Most calls
 * that return GroupExtendedInfo also store the raw JSON per group in preferences.
 */
public class GroupsService extends BaseService {

    private final String logTag = "GroupsService";

    private final Context context;

    TicketService accountService;

    AnalyticsService groupNotifier;

    @Inject
    public GroupsService(Context context, TicketService accountService, RestClient rc, PreferencesService preferencesService, AnalyticsService groupNotifier, LocationService locationService) {
        super(rc, preferencesService, locationService);
        this.context = context;
        this.accountService = accountService;
        this.groupNotifier = groupNotifier;
    }

    public Single<GroupExtendedInfo> transfersBalancePendingForMeSingle2(final long groupId) {
        Logger.log(logTag, "starting transfersBalancePendingForMeSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    // The saved account is read at subscription time. If nothing is saved, this
                    // dereference throws and the error reaches onError.
                    Long personaId = accountService.getAllInfoSaved2().getUserInfo().getId();
                    GroupExtendedInfo response = transferBalancePending(groupId, personaId);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> transfersBalancePendingForClientSingle2(final long groupId, final long userId) {
        Logger.log(logTag, "starting transfersBalancePendingForClientSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupExtendedInfo response = transferBalancePending(groupId, userId);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    /**
     * Builds a label from the server's total entry count, shown as "+9" from 10 upward. A missing
     * history or total gives "0", so this method never returns null.
     */
    private String unreadCountLabel(GroupInfoBase group) {
        if (group.getLastHistoryEntries() == null || group.getLastHistoryEntries().getTotalEntries() == null) {
            return "0";
        } else {
            int total = group.getLastHistoryEntries().getTotalEntries();
            return total > 9 ? "+9" : String.valueOf(total);
        }
    }

    public Single<GroupInfo> createGroupSingle(final GroupDTO groupDTO) {
        Logger.log(logTag, "starting createGroupSingle()");
        return Single.create(new Single.OnSubscribe<GroupInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupInfo> singleSubscriber) {
                try {
                    GroupInfo response = createGroup2(groupDTO);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<RestOperation> inviteUsersToGroupSingle2(final GroupInfoBase groupInfo, final List<Relation> users) {
        Logger.log(logTag, "starting inviteUsersToGroupSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation response = inviteUsers(groupInfo, InviteUsersRequest.buildFromRelations(users));
                    // Tracking runs after the invite has been sent. If tracking throws, the
                    // subscriber receives an error even though the invite succeeded.
                    groupNotifier.trackInviteUsersGroup(context, groupInfo);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<RestOperation> kickMemberFromGroupSingle2(final GroupInfoBase groupInfo, final Long userId) {
        Logger.log(logTag, "starting kickMemberFromGroupSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation response = kickMember(groupInfo, userId);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<RestOperation> leaveGroupSingle(final GroupInfoBase groupInfo) {
        Logger.log(logTag, "starting leaveGroupSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation response = leaveGroup(groupInfo);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<RestOperation> makeUserNotAdminSingle2(final GroupInfoBase groupInfo, final Long userId) {
        Logger.log(logTag, "starting makeUserNotAdminSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    // Role changes reuse the members POST used for invitations, sending the user
                    // id with the role "MEMBER" or "ADMIN".
                    RestOperation response = makeUserRole(userId, "MEMBER", groupInfo);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<RestOperation> makeUserAdminSingle2(final GroupInfoBase groupInfo, final Long userId) {
        Logger.log(logTag, "starting makeUserAdminSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation response = makeUserRole(userId, "ADMIN", groupInfo);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> withdrawManagedBalanceAmountSingle2(final long groupId, final double amount) {
        Logger.log(logTag, "starting withdrawManagedBalanceAmountSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupExtendedInfo response = withdrawParticipantsBalance(groupId, amount);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> withdrawBalanceSingle(long groupId, List<Long> users, double amount) {
        Logger.log(logTag, "starting withdrawBalanceSingle()");
        // Locals captured by the anonymous subscriber below.
        long idGroup = groupId;
        List<Long> userBeans = users;
        double amount1 = amount;

        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupExtendedInfo response = withdrawBalance(idGroup, userBeans, amount1);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> postChatMessageSingle(final long groupId, final String message) {
        Logger.log(logTag, "starting postChatMessageSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupExtendedInfo response = postChatMessage(groupId, message);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> updateLastNotificationReadSingle(final GroupInfoBase groupInfo, final long eventId) {
        Logger.log(logTag, "starting updateLastGroupNotificationReadedSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupMemberProfileDTO groupUserProfile = new GroupMemberProfileDTO(groupInfo.getProfileInfo());
                    // Only the read marker changes; the other profile fields come from the stored
                    // profile.
                    groupUserProfile.setLastHistoryEntryIdRead(eventId);
                    GroupExtendedInfo response = updateMemberProfile(groupInfo.getId(), groupUserProfile);
                    singleSubscriber.onSuccess(response);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> updateGroupMemberProfileSingle2(final GroupInfoBase groupInfo, final boolean muteChat, final boolean mutePush, final double autoCreditMaxAmount) {
        Logger.log(logTag, "starting updateGroupMemberProfileSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    // Starts from a copy of the stored profile, so fields not set here are sent
                    // back unchanged. The whole profile is sent with each PUT.
                    GroupMemberProfileDTO groupUserProfile = new GroupMemberProfileDTO(groupInfo.getProfileInfo());
                    groupUserProfile.setMuteChat(muteChat);
                    groupUserProfile.setMutePush(mutePush);
                    groupUserProfile.setAutoCreditMaxAmount(autoCreditMaxAmount);
                    GroupExtendedInfo response = updateMemberProfile(groupInfo.getId(), groupUserProfile);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupHistoryList> obtainMoreHistoryEntriesSingle2(final long groupId, final long lastEntryId) {
        Logger.log(logTag, "starting obtainMoreHistoryEntriesSingle()");
        return Single.create(new Single.OnSubscribe<GroupHistoryList>() {
            @Override
            public void call(SingleSubscriber<? super GroupHistoryList> singleSubscriber) {
                try {
                    GroupHistoryList response = fetchHistoryPage(groupId, lastEntryId);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupHistoryList> obtainMoreBalanceMovementsSingle2(final long groupId, final Long lastEntryId) {
        Logger.log(logTag, "starting obtainMoreBalanceMovementsSingle()");
        return Single.create(new Single.OnSubscribe<GroupHistoryList>() {
            @Override
            public void call(SingleSubscriber<? super GroupHistoryList> singleSubscriber) {
                try {
                    // lastEntryId is unboxed to long on this call. A null value throws
                    // NullPointerException, and the catch passes it to onError.
                    GroupHistoryList response = fetchBalanceHistory(groupId, lastEntryId);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupHistoryList> obtainTransfersAndRequestEntriesForClientSingle2(final long groupId, final long clientId, final int lastEntryId) {
        Logger.log(logTag, "starting obtainTransfersAndRequestEntriesForClientSingle()");
        return Single.create(new Single.OnSubscribe<GroupHistoryList>() {
            @Override
            public void call(SingleSubscriber<? super GroupHistoryList> singleSubscriber) {
                try {
                    GroupHistoryList response = fetchMemberTransfersHistory(groupId, clientId, lastEntryId);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> obtainGroupExtendedInfoSingle2(final Long groupId) {
        Logger.log(logTag, "starting obtainGroupExtendedInfoSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupExtendedInfo response = fetchGroupExtendedInfo(groupId);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public void markAllChatMessagesAsRead2(GroupInfoBase groupInfo) {
        Logger.log(logTag, "starting markAllChatMessagesAsRead()");
        if (groupInfo != null &&
                groupInfo.getLastHistoryEntries() != null &&
                groupInfo.getLastHistoryEntries().getEntries() != null &&
                !groupInfo.getLastHistoryEntries().getEntries().isEmpty()) {
            // Entry 0 is taken as the newest, and its id becomes the new read marker.
            long lastMessageReadedId = groupInfo.getLastHistoryEntries().getEntries().get(0).getId();
            // The update is sent only when no marker is stored or the stored one is older.
            // Repeated calls on a group that is already read make no request.
            if (groupInfo.getProfileInfo() == null || groupInfo.getProfileInfo().getLastHistoryEntryIdRead() == null || groupInfo.getProfileInfo().getLastHistoryEntryIdRead() < lastMessageReadedId) {
                Single<GroupExtendedInfo> groupExtendedInfoSingle = updateLastNotificationReadSingle(groupInfo, lastMessageReadedId);
                // This is fire-and-forget. Both outcomes are ignored, so a failed update leaves
                // the old marker in place and nothing is reported.
                RxUtils.subscribe(groupExtendedInfoSingle, new SingleSubscriber<GroupExtendedInfo>() {
                    @Override
                    public void onSuccess(GroupExtendedInfo restOp) {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }
        }
    }

    /**
     * Returns a badge label for one group: null when nothing is unread, otherwise "1" to "9" or
     * "+9". The fallback through unreadCountLabel can also give "0".
     */
    public String obtainNotReadChatEventsFromGroup2(GroupInfoBase group) {
        Logger.log(logTag, "starting obtainNotReadChatEventsFromGroup()");
        // Without saved account data the current user id is unknown, so only the server total is
        // used and the user's own entries cannot be excluded.
        if (accountService.getAllInfoSaved2() == null)
            return unreadCountLabel(group);

        long myId = accountService.getAllInfoSaved2().getUserInfo().getId();
        Long lastEventChatReaded = null;
        String output = null;
        if (group.getProfileInfo() != null) {
            lastEventChatReaded = group.getProfileInfo().getLastHistoryEntryIdRead();
        }
        if (lastEventChatReaded != null) {
            boolean found = false;
            int controlIndx = 0;
            // Entries are scanned from index 0, the slot markAllChatMessagesAsRead2 treats as the
            // newest, so the index where the scan stops equals the number of newer entries. The
            // loop reads getLastHistoryEntries().getEntries() without a null check, so the group
            // must have a loaded entry list; countGroupsWithUnreadEvents checks this before
            // calling.
            for (int i = 0; i < group.getLastHistoryEntries().getEntries().size(); i++) {
                final GroupHistoryInfo groupHistoryInfo = group.getLastHistoryEntries().getEntries().get(i);
                //If I sent the event or it is an event which I already read, l finish process
                if ((groupHistoryInfo.getId() != null && groupHistoryInfo.getId() <= lastEventChatReaded) ||
                        (groupHistoryInfo.getMemberRequest() != null && groupHistoryInfo.getMemberRequest().getClientId().equals(myId))) {
                    // The stop index is the unread count. Example: entries with ids 105, 104, 103
                    // and a last read id of 104 stop at index 1, giving "1".
                    controlIndx = i;
                    found = true;
                    break;
                }
            }
            if (found) {
                // Index 0 means the newest entry is already read or is the user's own, so null is
                // returned. Callers take null as "nothing unread", and this branch never yields
                // "0".
                if (controlIndx == 0) {
                    return null;
                } else {
                    // Counts above nine collapse: an index of 12 gives "+9" and an index of 9
                    // gives "9".
                    output = controlIndx > 9 ? "+9" : String.valueOf(controlIndx);
                }
            } else {
                // No entry in the loaded list is read or the user's own, so the server's total
                // count is used instead, with the same cap.
                output = unreadCountLabel(group);
            }
        } else {
            output = unreadCountLabel(group);
        }

        return output;
    }

    /**
     * Returns null when no group has an unread label, otherwise the group count capped at "+9".
     */
    public String  obtainAllGroupsWithUnreadEventsStr() {
        Logger.log(logTag, "starting obtainAllGroupsWithUnreadEventsStr()");
        int totalGroups = countGroupsWithUnreadEvents();
        if (totalGroups == 0)
            return null;
        return totalGroups > 9 ? "+9" : String.valueOf(totalGroups);
    }

    /**
     * A group counts when its label is non-null. Groups with no loaded entries are skipped before
     * the label is computed.
     */
    private int countGroupsWithUnreadEvents() {
        int totalGroups = 0;
        AllInfo allInfo = accountService.getAllInfoSaved2();
        if (allInfo != null && allInfo.getGroups() != null) {
            for (GroupInfo group : allInfo.getGroups()) {
                if (group.getLastHistoryEntries() != null &&
                        group.getLastHistoryEntries().getEntries() != null &&
                        group.getLastHistoryEntries().getEntries().size() > 0) {
                    String numberOfEventsNotReaded = obtainNotReadChatEventsFromGroup2(group);
                    if (numberOfEventsNotReaded != null) {
                        totalGroups++;
                    }
                }

            }
        }
        return totalGroups;
    }

    public Single<GroupInfo> obtainGroupByCodeSingle(final String code) {
        Logger.log(logTag, "starting obtainGroupByCodeSingle()");
        return Single.create(new Single.OnSubscribe<GroupInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupInfo> singleSubscriber) {
                try {
                    GroupInfo response = fetchGroupByCode(code);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupMemberUserInfo> postJoinGroupSingle(final String code) {
        Logger.log(logTag, "starting postJoinGroupSingle()");
        return Single.create(new Single.OnSubscribe<GroupMemberUserInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupMemberUserInfo> singleSubscriber) {
                try {
                    GroupMemberUserInfo response = joinGroup(code);
                    singleSubscriber.onSuccess(response);
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        });
    }

    public void leaveGroupShowConfirmDialog(final AbstractActivity activity, final GroupInfoBase group, final String balance, String title, final boolean hasRecharges) {
        Logger.log(logTag, "starting leaveGroupShowConfirmDialogMX()");
        // balance must not be null. An empty string shows no message; anything else is parsed as
        // HTML with flags 0.
        Spanned message = balance.isEmpty() ? null :
                HtmlCompat.fromHtml(balance, 0);

        // With pending recharges the dialog only informs the user: the OK button acknowledges, the
        // cancel button is hidden, and OK just dismisses the dialog.
        DialogConfig confirmLeaveGroup = DialogConfig.create(activity, title, message, hasRecharges ? CydaBexApp.strings.withKey.global.gotIt : CydaBexApp.strings.withKey.groups.leave.okButton,
                CydaBexApp.strings.withKey.groups.leave.cancelButton,
                hasRecharges ? R.layout.dialog_leave_group_banner_boletos_activos : R.layout.dialog_leave_group_banner
        );

        confirmLeaveGroup.setOkCallback(new ConfirmCallback() {
            @Override
            public void ok(final Dialog dialog) {
                dialog.dismiss();
                if (!hasRecharges) {
                    // The welcome flag for this group is reset before the leave request goes out,
                    // so it stays reset even if leaving fails.
                    getPreferencesService().setWelcomeDialogShown(group.getId(), false);

                    Single<RestOperation> restOpSingle = leaveGroupSingle(group);
                    RxUtils.subscribeWithActivity(restOpSingle, new ProgressSubscriber<RestOperation>(activity, dialog) {
                        @Override
                        public void onSuccess(RestOperation restOp) {
                            super.onSuccess(restOp);
                            // The caller gets result code 1, and this activity closes only after
                            // the server confirms the leave.
                            activity.setResult(1);
                            activity.finish();
                        }
                    }, activity);
                }
            }

            @Override
            public boolean showProgressOnClick() {
                return false;
            }
        });

        confirmLeaveGroup.setHideCancelButton(hasRecharges);

        activity.createCustomDialog(confirmLeaveGroup).show();
    }

    /**
     * Builds a one-user members request carrying a role and sends it through inviteUsers.
     */
    private RestOperation makeUserRole(final Long userId, String role, final GroupInfoBase groupInfo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        InviteUsersRequest inviteUsersRequest = InviteUsersRequest.buildFromUserIdWithRole(userId, role);
        return inviteUsers(groupInfo, inviteUsersRequest);
    }

    private GroupInfo editGroup(GroupDTO group, GroupInfoBase parent) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        String jsonRequest = toJson(group);
        // The PUT is addressed by parent's id, and the DTO supplies the body.
        String response = restClient.put(url + "groups/" + parent.getId(), jsonRequest);
        return fromJson(response, GroupInfo.class);
    }

    private GroupInfo createGroup2(GroupDTO group) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.log(logTag, "starting createGroup()");
        final String url = getApiUrl();
        String jsonRequest = toJson(group);
        final String response = restClient.postJsonWithAuth(url + "groups", jsonRequest);
        final GroupInfo output = fromJson(response, GroupInfo.class);
        // Creation is tracked only once the server response has been parsed.
        groupNotifier.trackCreateGroup(context, output);
        return output;
    }

    private RestOperation inviteUsers(GroupInfoBase group, InviteUsersRequest inviteUsersRequest) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        String jsonRequest = toJson(inviteUsersRequest);

        final String response = restClient.postJsonWithAuth(url + "groups/"+ group.getId() +"/members", jsonRequest);
        return fromJson(response, RestOperation.class);
    }

    private RestOperation kickMember(GroupInfoBase group, Long userId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();

        final String response = restClient.delete(url + "groups/" + group.getId() + "/members/" + userId);
        RestOperation output = fromJson(response, RestOperation.class);
        // Tracking follows the delete. A failed request throws first and is not tracked.
        groupNotifier.trackKickUserGroup(context, group);
        return output;
    }

    public RestOperation leaveGroup(GroupInfoBase group) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        Logger.log(logTag, "starting leaveGroup()");
        final String url = getApiUrl();

        // Removes the calling user through the members/me path instead of by user id.
        final String response = restClient.delete(url + "groups/" + group.getId() + "/members/me");
        return fromJson(response, RestOperation.class);
    }

    public GroupExtendedInfo obtainStoredGroupExtendedInfo2(final Long groupId) {
        Logger.log(logTag, "starting obtainStoredGroupExtendedInfo()");
        String groupExtendedInfoStr = getPreferencesService().obtainGroupExtendedInfo(groupId);
        GroupExtendedInfo output = null;
        try {
            // A parse failure of the stored JSON is swallowed, and the method returns null.
            // Callers must handle null.
            output = fromJson(groupExtendedInfoStr, GroupExtendedInfo.class);
        } catch (ApiException2 e) {
        }
        return output;
    }

    private GroupMemberUserInfo joinGroup(String code) throws ApiException2, ServiceException, LoginIncorrectException, MessageException, VerificationRequiredException {
        String url = getApiUrl();

        final Map<String, String> params = new HashMap<>();
        // Body is {"code": code}.
        params.put("code", code);

        String jsonRequest = toJson(params);
        final String response = restClient.postJsonWithAuth(url + "groups/join", jsonRequest);
        final GroupMemberUserInfo output = fromJson(response, GroupMemberUserInfo.class);
        // The join is tracked only after the response has been parsed, so a failed request is
        // never tracked.
        groupNotifier.trackJoinGroup(context, output);
        return output;
    }

    private GroupExtendedInfo postChatMessage(long groupId, String message) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        Map<String, String> params = new HashMap<>();
        params.put("message", message);
        String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/message", toJson(params));
        GroupExtendedInfo output = fromJson(response, GroupExtendedInfo.class);
        // The raw JSON is cached with its generated timestamp. fetchGroupExtendedInfo sends that
        // timestamp and falls back to this copy.
        getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        return output;
    }

    private GroupHistoryList fetchHistoryPage(long groupId, long lastEntryId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        // Negative ids are sent as 0. Pages hold 20 entries and step back from idLessThan.
        if (lastEntryId < 0) {
            lastEntryId = 0;
        }

        String response = restClient.get(url + "groups/" + groupId + "/history?numResults=20&idLessThan=" + lastEntryId);

        return fromJson(response, GroupHistoryList.class);
    }

    public GroupHistoryList fetchBalanceHistory(long groupId, long lastEntryId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        // No clamping is done here, unlike in fetchHistoryPage.
        String response = restClient.get(url + "groups/" + groupId + "/history/balance?idLessThan=" + lastEntryId);

        return fromJson(response, GroupHistoryList.class);
    }

    private GroupHistoryList fetchMemberTransfersHistory(long groupId, long clientId, int firstResult) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        // The caller's lastEntryId arrives here as a firstResult offset, not an id. Negative
        // values become 0.
        if (firstResult < 0) {
            firstResult = 0;
        }

        // Only TRANSFER_MONEY and TRANSFER_MONEY_REQUEST entries are requested.
        String response = restClient.get(url + "groups/" + groupId + "/members/" + clientId + "/history?firstResult=" + firstResult + "&types=TRANSFER_MONEY,TRANSFER_MONEY_REQUEST");

        return fromJson(response, GroupHistoryList.class);
    }

    private GroupExtendedInfo fetchGroupExtendedInfo(Long groupId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        String url = getApiUrl();

        String jsonResponseStored;
        GroupExtendedInfo output;

        // The stored timestamp is sent as lastUpdate. saveGroupExtendedInfo below stores the
        // response's generated timestamp, so each successful fetch moves it forward.
        long lastUpdateTimestamp = getPreferencesService().obtainLastUpdateForGroup(groupId);

        try {
            String jsonResponse = restClient.get(url + "groups/" + groupId + "?lastUpdate=" + lastUpdateTimestamp);
            output = fromJson(jsonResponse, GroupExtendedInfo.class);

            getPreferencesService().saveGroupExtendedInfo(groupId, jsonResponse, output.getGeneratedTimestamp());
        } catch (StateSubscriptionException e) {
            // fall back to the locally stored copy
            jsonResponseStored = getPreferencesService().obtainGroupExtendedInfo(groupId);
            // Only StateSubscriptionException falls back to the cached JSON. All other failures
            // propagate to the caller.
            output = fromJson(jsonResponseStored, GroupExtendedInfo.class);
        }

        return output;
    }

    private GroupInfo fetchGroupByCode(String code) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        // Unlike every other request here, this URL is built from getBaseUrl, not getApiUrl.
        String url = getBaseUrl();

        String response = restClient.get(url + "groups/" + Uri.encode(code));

        GroupInfo output = fromJson(response, GroupInfo.class);

        return output;
    }

    public Single<GroupExtendedInfo> transferBalanceSingle(final long groupId, final double amount) {
        Logger.log(logTag, "starting transferBalanceSingle()");
        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupExtendedInfo response = transferBalance(groupId, amount);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupExtendedInfo> transferCycleSingle(final GroupInfoBase group, final Double cycleAmount) {
        Logger.log(logTag, "starting transferAndRequestBalanceSingle()");

        return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
                try {
                    GroupExtendedInfo response = transferCycleBalance(group.getId(), cycleAmount);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    private GroupExtendedInfo withdrawBalance(long groupId, List<Long> users, double amount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        GroupWithdrawInfoDTO withdrawInfoRequestRest = new GroupWithdrawInfoDTO(users, amount);
        String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balance/withdraw", toJson(withdrawInfoRequestRest));
        GroupExtendedInfo output = fromJson(response, GroupExtendedInfo.class);
        getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        return output;
    }

    private GroupExtendedInfo withdrawParticipantsBalance(long groupId, double amount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        Map<String, Double> map = new HashMap<String, Double>();
        // Body is {"amount": amount}.
        map.put("amount", amount);
        String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balance/withdrawParticipants", toJson(map));
        GroupExtendedInfo output = fromJson(response, GroupExtendedInfo.class);
        getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        return output;
    }

    private GroupExtendedInfo transferBalance(long groupId, double amount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        GroupTransferInfoRestDTO groupTransferInfoDTO = new GroupTransferInfoRestDTO(amount);
        GroupExtendedInfo output;

        try {
            String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balance/transfer", toJson(groupTransferInfoDTO));
            output = fromJson(response, GroupExtendedInfo.class);
            getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        } catch (RestOperationException e) {
            // On a limit error this returns the near-empty result from handleExceededLimit instead
            // of failing, and the cached group JSON is not updated.
            output = handleExceededLimit(e);
        }

        return output;
    }

    private GroupExtendedInfo transferBalancePending(long groupId, long userId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();

        GroupExtendedInfo output;

        // Body is {"userIds": [userId]}, so each request covers a single user.
        Map<String, List<Long>> idsMap = new HashMap<>();
        List<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        idsMap.put("userIds", userIds);
        try {
            String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balance/transferPending",
                    toJson(idsMap)
            );
            output = fromJson(response, GroupExtendedInfo.class);
            getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        } catch (RestOperationException e) {
            output = handleExceededLimit(e);
        }

        return output;
    }

    private GroupExtendedInfo updateMemberProfile(Long groupId, GroupMemberProfileDTO groupProfileExtendedInfo) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        String response = restClient.put(url + "groups/" + groupId + "/members/me/profile", toJson(groupProfileExtendedInfo));

        GroupExtendedInfo output = fromJson(response, GroupExtendedInfo.class);
        getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());

        return output;
    }

    public Single<RestOperation> requestBalanceMembersSingle2(final Long groupId, final List<Long> userIds, final double amount) {
        Logger.log(logTag, "starting requestBalanceMembersSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation response = requestBalance(groupId, new GroupCreditRequestRest(userIds, amount));
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    private RestOperation requestBalance(Long groupId, GroupCreditRequestRest data) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balance/request", toJson(data));
        RestOperation output = fromJson(response, RestOperation.class);

        return output;
    }

    public GroupHistoryList fetchPrizeHistory(long groupId, long memberId, long lastEntryId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        String response;
        // 0 asks for the first page with no idGreaterThan filter. Any other value asks only for
        // entries with larger ids.
        if (lastEntryId == 0) {
            response = restClient.get(url + "groups/" + groupId + "/members/" + memberId + "/history?types=PRIZE,TRANSFER_GROUPPRIZE_TOMEMBER,TRANSFER_GROUPPRIZE_TOGROUP");
        } else {
            response = restClient.get(url + "groups/" + groupId + "/members/" + memberId + "/history?types=PRIZE,TRANSFER_GROUPPRIZE_TOMEMBER,TRANSFER_GROUPPRIZE_TOGROUP&idGreaterThan=" + lastEntryId);
        }

        GroupHistoryList output = fromJson(response, GroupHistoryList.class);

        return output;
    }

    public GroupExtendedInfo transferBlockedBalance(long groupId, double amount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        HuchaPremiosTransferInfoRestDTO groupTransferInfoDTO = new HuchaPremiosTransferInfoRestDTO(amount);
        GroupExtendedInfo output;

        try {
            String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balanceBlocked/transfer", toJson(groupTransferInfoDTO));
            output = fromJson(response, GroupExtendedInfo.class);
            getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        } catch (RestOperationException e) {
            output = handleExceededLimit(e);
        }

        return output;
    }

    public GroupExtendedInfo withdrawBlockedBalance(long groupId, List<Long> users, double amount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        GroupWithdrawInfoDTO withdrawInfoRequestRest = new GroupWithdrawInfoDTO(users, amount);
        String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balanceBlocked/withdraw", toJson(withdrawInfoRequestRest));
        Logger.log(logTag, "response: " + response);
        GroupExtendedInfo output = fromJson(response, GroupExtendedInfo.class);
        getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        return output;
    }

    public GroupExtendedInfo withdrawAllBlocked(long groupId) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        // A form post with no body; the group id in the path is the only input.
        String response = restClient.postFormAuthed(url + "groups/" + groupId + "/balanceBlocked/withdrawAll", null);
        Logger.log(logTag, "response: " + response);
        GroupExtendedInfo output = fromJson(response, GroupExtendedInfo.class);
        getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        return output;
    }

    private GroupExtendedInfo transferCycleBalance(Long groupId, Double amount) throws ApiException2, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        GroupExtendedInfo output;

        Map<String, Double> groupTransferInfoDTO = new HashMap<>();
        groupTransferInfoDTO.put("amount", amount);

        try {
            String response = restClient.postJsonWithAuth(url + "groups/" + groupId + "/balance/transferCycle", toJson(groupTransferInfoDTO));
            output = fromJson(response, GroupExtendedInfo.class);
            getPreferencesService().saveGroupExtendedInfo(groupId, response, output.getGeneratedTimestamp());
        } catch (RestOperationException e) {
            output = handleExceededLimit(e);
        }

        return output;
    }

    /**
     * Turns an exceeded-limit error into a GroupExtendedInfo that carries only the exceeded limit.
     * Any other RestOperationException is rethrown unchanged. Callers of the transfer methods have
     * to check getExceededLimit before reading other fields.
     */
    private GroupExtendedInfo handleExceededLimit(RestOperationException e) throws RestOperationException {
        if (e.getRestOperation() instanceof ExceededLimitRestOperation) {
            GroupExtendedInfo output = new GroupExtendedInfo();
            output.setExceededLimit(((ExceededLimitRestOperation) e.getRestOperation()).getExceededLimit());
            return output;
        } else {
            throw e;
        }
    }

    public Single<RestOperation> uploadGroupImageSingle(final Long groupId, File file) {
        Logger.log(logTag, "starting uploadGroupImageSingle()");
        return Single.create(new Single.OnSubscribe<RestOperation>() {
            @Override
            public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
                try {
                    RestOperation response = uploadGroupPhoto(groupId, file);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    private RestOperation uploadGroupPhoto(final Long groupId, File file) throws ApiException2, ServiceException, LoginIncorrectException, MessageException, VerificationRequiredException {
        final String url = getApiUrl();
        String response;

        try {
            response = restClient.postFile(url + "groups/" + groupId + "/photo", file);
        } catch (FileNotFoundException e) {
            // A missing file is reported as ServiceException with the same message.
            throw new ServiceException(e.getMessage());
        }

        return fromJson(response, RestOperation.class);
    }

    public Single<Boolean> groupCodeValidSingle2(final String code) {
        Logger.log(logTag, "starting groupCodeValidSingle()");
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    GroupInfo groupInfo = fetchGroupByCode(code);
                    // True means no group uses the code: the lookup returned no group or no id. An
                    // existing group gives false.
                    if (groupInfo == null || groupInfo.getId() == null) {
                        singleSubscriber.onSuccess(true);
                    } else {
                        singleSubscriber.onSuccess(false);
                    }
                } catch (NotFoundException e) {
                    singleSubscriber.onSuccess(true);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public Single<GroupInfo> editGroupSingle(final GroupDTO groupDTO, final GroupInfoBase parent) {
        Logger.log(logTag, "starting editGroupSingle()");
        return Single.create(new Single.OnSubscribe<GroupInfo>() {
            @Override
            public void call(SingleSubscriber<? super GroupInfo> singleSubscriber) {
                try {
                    GroupInfo response = editGroup(groupDTO, parent);
                    singleSubscriber.onSuccess(response);
                } catch (Throwable t) {
                    singleSubscriber.onError(t);
                }
            }
        });
    }

    public void createGroupUploadPhotoInviteUsers2(final AbstractActivity activity, final Dialog dialog, final GroupDTO groupDTO, final List<Relation> relations, final Action1<GroupExtendedInfo> action) {
        Logger.log(logTag, "starting createGroupUploadPhotoInviteUsers()");
        // The steps run strictly in order: create, invite, optional photo upload, then fetch the
        // extended info. Every later step needs the created group's id. A failure at any step
        // skips the rest, but the group already exists on the server by then.
        Single<GroupInfo> createGroupSingle = createGroupSingle(groupDTO);

        Single<GroupExtendedInfo> createAndFollowGroup = createGroupSingle.flatMap(new Func1<GroupInfo, Single<GroupExtendedInfo>>() {
            @Override
            public Single<GroupExtendedInfo> call(GroupInfo groupInfo) {
                Single<GroupExtendedInfo> inviteuserSingle = inviteUsersToGroupSingle2(groupInfo, relations).flatMap(new Func1<RestOperation, Single<RestOperation>>() {
                                                                                                                    @Override
                                                                                                                    public Single<RestOperation> call(RestOperation restOperation) {
                                                                                                                        if (groupDTO.getImagenFile() != null) {
                                                                                                                            return uploadGroupImageSingle(groupInfo.getId(), groupDTO.getImagenFile());
                                                                                                                        } else {
                                                                                                                            // Without an image, an empty RestOperation keeps the
                                                                                                                            // chain moving to the final fetch.
                                                                                                                            return Single.just(new RestOperation());
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                )
                        .flatMap(new Func1<RestOperation, Single<GroupExtendedInfo>>() {
                            @Override
                            public Single<GroupExtendedInfo> call(RestOperation restOperation) {
                                // The fetch runs only after the invites and any upload have
                                // completed, and fetchGroupExtendedInfo also caches its result.
                                return obtainGroupExtendedInfoSingle2(groupInfo.getId());
                            }
                        });

                return inviteuserSingle;
            }
        });

        RxUtils.subscribeWithActivity(createAndFollowGroup, new ProgressSubscriber<GroupExtendedInfo>(activity, dialog) {
            @Override
            public void onSuccess(GroupExtendedInfo response) {
                super.onSuccess(response);
                // action runs only on success, after ProgressSubscriber's own onSuccess.
                action.call(response);
            }
        }, activity);
    }

}
