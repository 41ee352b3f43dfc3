/*
 * Exposes a group's REST endpoints (join, chat, membership, roles, balance moves, history,
 * profile, photo) to the app's screens. Most public methods return an RxJava Single that runs a
 * private blocking helper when subscribed. The Single passes the parsed result to onSuccess and
 * any thrown exception to onError. Each helper serializes its request with toJson2, calls
 * httpClient against a groups URL, and parses the reply with parseResponse. Many helpers that
 * return GroupExtendedInfo also store the raw JSON in preferences, and fetchExtendedInfo reads
 * that stored copy back when the server sends no content. The unread-label methods read the
 * AllInfo saved by boletosService and cap their labels at "+9".
 */
package com.cydabex.services;

import android.app.Dialog;
import android.content.Context;

import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.GroupHistoryList;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.dialogs.customDialog.CustomDialogConfig;
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.dto.ExceededLimitRestOperation;
import com.cydabex.services.dto.GroupCreditRequestRest;
import com.cydabex.services.dto.GroupDTO;
import com.cydabex.services.dto.GroupMemberProfileDTO;
import com.cydabex.services.dto.GroupTransferInfoRestDTO;
import com.cydabex.services.dto.GroupWithdrawInfoDTO;
import com.cydabex.services.dto.HuchaPremiosTransferInfoRestDTO;
import com.cydabex.services.dto.InviteUsersRequest;
import com.cydabex.services.http.AbstractHttp;
import com.cydabex.services.http.HttpClientService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.http.HttpNoContentException;
import com.cydabex.services.http.HttpNotFoundException;
import com.cydabex.services.http.RestOperationException;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Inherits httpClient, toJson2, parseResponse, getUsersUrl, getRestUrl and getPreferencesService
 * from AbstractHttp. Every helper below builds on these members.
 */
public class GroupsService extends AbstractHttp {
	
	private final String logTag = "GroupsService";

	/**
	 * Used only as an argument to the analyticsService tracking calls for invite, create, join and
	 * kick.
	 */
	private final Context context;

	/**
	 * Supplies the saved AllInfo, which gives the current user's id and the group list for the
	 * unread counters.
	 */
	BoletosService boletosService;
	AnalyticsService analyticsService;

	/**
	 * The HTTP client, preferences and location services go to AbstractHttp; only the context and
	 * the two services are kept here.
	 */
	public GroupsService(Context context,
                         BoletosService boletosService,
                         HttpClientService httpClientService,
                         PreferencesService preferencesService,
                         AnalyticsService analyticsService,
                         LocationService locationService) {
		super(httpClientService, preferencesService, locationService);
		this.context = context;
		this.boletosService = boletosService;
		this.analyticsService = analyticsService;
	}
	
	/**
	 * Single.create defers the join until subscription, so each subscriber triggers its own POST
	 * to groups/join. This wrapper catches Exception, while most others here catch Throwable.
	 */
	public Single postJoinGroupSingle(final String code) {
		LoggerService.g(logTag, "starting postJoinGroupSingle()");
		
		return Single.create(new Single.OnSubscribe<GroupMemberUserInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupMemberUserInfo> singleSubscriber) {
				try {
					singleSubscriber.onSuccess(joinByCode(code));
				} catch (Exception e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}
	
	/**
	 * Emits the group state returned after posting; postMessage has already stored that response
	 * in preferences.
	 */
	public Single postChatMessageSingle(final long groupId, final String message) {
		LoggerService.g(logTag, "starting postChatMessageSingle()");
		

		
		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
					try {
						singleSubscriber.onSuccess(postMessage(groupId, message));
					} catch (Throwable e) {
						singleSubscriber.onError(e);
					}
				}
		});

	}
	
	/**
	 * The DELETE and the analytics event both happen inside kickMember; this wrapper only forwards
	 * the outcome.
	 */
	public Single kickMemberSingle(final GroupInfoBase groupInfoBase,
			final Long userId) {
		LoggerService.g(logTag, "starting kickMemberFromGroupSingle()");


		return Single.create(new Single.OnSubscribe<RestOperation>() {
			@Override
			public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
				try {
					RestOperation restOperation = kickMember(groupInfoBase, userId);
					singleSubscriber.onSuccess(restOperation);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}
	
	/**
	 * The request body is built from the relations list at subscription time, not when this method
	 * is called.
	 */
	public Single inviteUsersSingle(final GroupInfoBase groupInfoBase,
			final List allRestClientInvited) {
		LoggerService.g(logTag, "starting inviteUsersToGroupSingle()");
		

		return Single.create(new Single.OnSubscribe<RestOperation>() {
			@Override
			public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
				try {
					final InviteUsersRequest inviteUsersRequest = InviteUsersRequest
							.buildFromRelations(allRestClientInvited);
					RestOperation restOperation = inviteUsers(groupInfoBase,inviteUsersRequest);

					// Runs only after inviteUsers returns without throwing, so a failed invite is
					// never tracked.
					analyticsService.trackInviteUsersGroup(context,groupInfoBase);

					singleSubscriber.onSuccess(restOperation);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}
	
	/**
	 * Emits true when no group answers to the code, i.e. the code is free, and false when one
	 * exists. For example, a 404 and a reply without an id both give true. Any other failure goes
	 * to onError.
	 */
	public Single isGroupCodeValidSingle(final String groupCode) {
		LoggerService.g(logTag, "starting groupCodeValidSingle()");
		
		return Single.create(new Single.OnSubscribe<Boolean>() {
			@Override
			public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
				try {
					GroupInfoBase groupInfoBase = fetchGroupByCode(groupCode);
					if (groupInfoBase == null || groupInfoBase.getId() == null) {
						singleSubscriber.onSuccess(true);
					} else {
						singleSubscriber.onSuccess(false);
					}
				} catch (HttpNotFoundException e) {
					singleSubscriber.onSuccess(true);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * Sends the whole DTO as a PUT on the group's id and emits the parsed GroupInfo; nothing is
	 * stored locally.
	 */
	public Single editGroupSingle(final GroupDTO groupDTO,
			final GroupInfoBase groupInfoBase) {
		LoggerService.g(logTag, "starting editGroupSingle()");
		
		return Single.create(new Single.OnSubscribe<GroupInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupInfo> singleSubscriber) {
				try {
					GroupInfo group = editGroupRemote(groupDTO,groupInfoBase);
					singleSubscriber.onSuccess(group);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * Delegates to withdrawManagedBalance. A RestOperationException is not converted to an
	 * exceeded-limit result here; it reaches onError.
	 */
	public Single withdrawManagedAmountSingle(final long groupId, final double amount) {
		LoggerService.g(logTag, "starting withdrawManagedBalanceAmountSingle()");
		
		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					GroupExtendedInfo group = withdrawManagedBalance(groupId, amount);
					
					singleSubscriber.onSuccess(group);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * Posts the client ids and amount to balanceBlocked/withdraw, then stores the reply in
	 * preferences under the group id with its generated timestamp. Any server rejection
	 * propagates, since only the transfer helpers map exceeded limits.
	 */
	@SneakyThrows
	public GroupExtendedInfo withdrawBlocked(final long groupId, final List<Long> clientsId,
			final double amount) {

		GroupWithdrawInfoDTO groupWithdrawInfoDTO = new GroupWithdrawInfoDTO(clientsId,amount);

		String data = toJson2(groupWithdrawInfoDTO);

		String response = httpClient.postJson(getUsersUrl() + "groups/"
				+ groupId + "/balanceBlocked/withdraw", data);

		LoggerService.g(logTag, "response: " + response);
		GroupExtendedInfo groupExtendedInfo = parseResponse(response,GroupExtendedInfo.class);
		getPreferencesService().saveGroupExtendedInfo(groupId, response,
				groupExtendedInfo.getGeneratedTimestamp());
		return groupExtendedInfo;
	}
	/**
	 * Posts a form with a null body through the session-aware client. The group id in the path is
	 * the only input.
	 */
	@SneakyThrows
	public GroupExtendedInfo withdrawAllBlocked(final long groupId) {

		String response = httpClient.postFormWithSession(getUsersUrl()
				+ "groups/" + groupId + "/balanceBlocked/withdrawAll", null);
		LoggerService.g(logTag, "response: " + response);
		GroupExtendedInfo groupExtendedInfo = parseResponse(response,GroupExtendedInfo.class);
		getPreferencesService().saveGroupExtendedInfo(groupId, response,
				groupExtendedInfo.getGeneratedTimestamp());
		return groupExtendedInfo;
	}

	/**
	 * Like transferBalance but on the blocked balance. A rejection carrying an
	 * ExceededLimitRestOperation becomes a GroupExtendedInfo holding only that limit; other
	 * rejections are rethrown.
	 */
	@SneakyThrows
	public GroupExtendedInfo transferBlockedBalance(final long groupId, final double amount) {
		HuchaPremiosTransferInfoRestDTO groupTransferInfoRestDTO = new HuchaPremiosTransferInfoRestDTO(
				amount);

		String data = toJson2(groupTransferInfoRestDTO);

		try {
			String response = httpClient.postJson(getUsersUrl()
					+ "groups/" + groupId + "/" + "balanceBlocked/transfer",
					data);
			GroupExtendedInfo groupExtendedInfo = parseResponse(response,GroupExtendedInfo.class);
			getPreferencesService().saveGroupExtendedInfo(groupId, response,
					groupExtendedInfo.getGeneratedTimestamp());
			return groupExtendedInfo;
		} catch (RestOperationException e) {
			// The exceeded-limit result is returned without being stored, so the cached group
			// state stays as it was.
			return exceededLimitInfo(e);
		}
	}

	/**
	 * Asks the server for transfers pending toward one client; fetchPendingTransfers wraps the id
	 * in a one-element list.
	 */
	public Single transfersPendingForClientSingle(final long groupId, final long clientId) {
		LoggerService.g(logTag, "starting transfersBalancePendingForClientSingle()");
		
		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					GroupExtendedInfo groupExtendedInfo = fetchPendingTransfers(groupId, clientId);
					singleSubscriber.onSuccess(groupExtendedInfo);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * The user id is read from the saved AllInfo at subscription time. If nothing is saved, the
	 * resulting exception is caught and delivered to onError.
	 */
	public Single transfersPendingForMeSingle(final long groupId) {
		LoggerService.g(logTag, "starting transfersBalancePendingForMeSingle()");

		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					final Long meId = boletosService.getAllInfoSaved2().getUserInfo().getId();
					GroupExtendedInfo groupExtendedInfo = fetchPendingTransfers(groupId,meId);
					singleSubscriber.onSuccess(groupExtendedInfo);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	

	@SneakyThrows
	private GroupExtendedInfo exceededLimitInfo(RestOperationException restOperationException) {
		if (restOperationException.getRestOperation() instanceof ExceededLimitRestOperation) {
			GroupExtendedInfo groupExtendedInfo = new GroupExtendedInfo();
			groupExtendedInfo.setExceededLimit(((ExceededLimitRestOperation) restOperationException.getRestOperation()).getExceededLimit());
			return  groupExtendedInfo;
		} else {
			throw restOperationException;
		}
	}

	/**
	 * Posts {"amount"} to balance/transfer. On success the reply is stored; on a limit rejection
	 * exceededLimitInfo supplies a result that is not stored.
	 */
	@SneakyThrows
	private GroupExtendedInfo transferBalance(final long groupId, final double amount) {
		GroupTransferInfoRestDTO groupTransferInfoRestDTO = new GroupTransferInfoRestDTO(
				amount);

		String data = toJson2(groupTransferInfoRestDTO);
		try {
			String response = httpClient.postJson(getUsersUrl()
				+ "groups/" + groupId + "/balance/transfer", data);
			GroupExtendedInfo groupExtendedInfo = parseResponse(response,GroupExtendedInfo.class);
			getPreferencesService()
				.saveGroupExtendedInfo(groupId, response,
						groupExtendedInfo.getGeneratedTimestamp());
			return groupExtendedInfo;
		} catch (RestOperationException e) {

			return exceededLimitInfo(e);

		}

	}

	/**
	 * Posts the selected client ids and amount to balance/withdraw. Unlike the transfer helpers,
	 * this one has no exceeded-limit mapping.
	 */
	@SneakyThrows
	private GroupExtendedInfo withdrawBalance(final long groupId, final List<Long> clientsId,
			final double amount) {

		GroupWithdrawInfoDTO groupWithdrawInfoDTO = new GroupWithdrawInfoDTO(clientsId,amount);

		String data = toJson2(groupWithdrawInfoDTO);

		String response = httpClient.postJson(getUsersUrl() + "groups/"
				+ groupId + "/balance/withdraw", data);
		GroupExtendedInfo groupExtendedInfo = parseResponse(response,GroupExtendedInfo.class);
		getPreferencesService().saveGroupExtendedInfo(groupId, response,
				groupExtendedInfo.getGeneratedTimestamp());
		return groupExtendedInfo;
	}
	
	/**
	 * The group id is taken from groupInfoBase inside the subscription and passed to
	 * transferCycleBalance with the boxed amount.
	 */
	public Single transferAndRequestBalanceSingle2(final GroupInfoBase groupInfoBase, final Double amount) {
		LoggerService.g(logTag, "starting transferAndRequestBalanceSingle()");
		
		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					GroupExtendedInfo group = transferCycleBalance(groupInfoBase.getId(),amount);
					singleSubscriber.onSuccess(group);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * Wraps the client ids and amount in a GroupCreditRequestRest and emits the server's
	 * RestOperation as-is.
	 */
	public Single requestBalanceSingle(final Long groupId, final List<Long> clients,
			final double amount) {
		LoggerService.g(logTag, "starting requestBalanceMembersSingle()");
		

		return Single.create(new Single.OnSubscribe<RestOperation>() {
			@Override
			public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
				try {
					GroupCreditRequestRest groupCreditRequestRest = new GroupCreditRequestRest(
							clients, amount);

					RestOperation restOperation = requestBalance(groupId,groupCreditRequestRest);
					singleSubscriber.onSuccess(restOperation);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}
	
	public Single createGroupSingle(final GroupDTO groupDTO) {
		LoggerService.g(logTag, "starting createGroupSingle()");
		
		return Single.create(new Single.OnSubscribe<GroupInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupInfo> singleSubscriber) {
				try {
					GroupInfo group = createGroupRemote(groupDTO);
					singleSubscriber.onSuccess(group);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Runs the steps in a fixed order because each step needs the id of the group created first. A
	 * failure at any step skips the remaining steps and reaches the observer as an error. The
	 * action callback fires only when all steps succeed.
	 */
	public void createGroupUploadPhotoInviteUsers(final AbstractActivity activity, final Dialog dialog,
			final GroupDTO groupDTO, final List relations, final Action1<GroupExtendedInfo> action) {
		LoggerService.g(logTag, "starting createGroupUploadPhotoInviteUsers()");

		// Create the group, invite the users, upload the photo if any and finally load the full group
		RxUtils.subscribeOnExecutorForActivity(createGroupSingle(groupDTO).flatMap(new Func1<GroupInfo, Single<GroupExtendedInfo>>() {
			@Override
			public Single<GroupExtendedInfo> call(final GroupInfo groupInfo) {
				// Invites go to the newly created groupInfo, not to the DTO, since only the server
				// reply carries the id.
				return inviteUsersSingle(groupInfo, relations).flatMap(new Func1<RestOperation, Single<RestOperation>>() {
					@Override
					public Single<RestOperation> call(RestOperation restOperation) {
						// With no image file, a blank RestOperation keeps the chain a single path.
						// The upload's own result is never inspected; only its success or failure
						// matters.
						if (groupDTO.getImagenFile() != null) {
							return uploadGroupImageSingle(groupInfo.getId(), groupDTO.getImagenFile());
						}
						return Single.just(new RestOperation());
					}
				}).flatMap(new Func1<RestOperation, Single<GroupExtendedInfo>>() {
					@Override
					public Single<GroupExtendedInfo> call(RestOperation restOperation) {
						// The final fetch goes through fetchExtendedInfo, so the group's full
						// state is also stored in preferences.
						return obtainExtendedInfoSingle(groupInfo.getId());
					}
				});
			}
		}), new CydaBexObserver<GroupExtendedInfo>(activity, dialog) {
			@Override
			public void onSuccess(GroupExtendedInfo groupExtendedInfo) {
				super.onSuccess(groupExtendedInfo);
				// The observer's own success handling runs before the caller's action.
				action.call(groupExtendedInfo);
			}
		}, activity);
	}
	
	/**
	 * Turns a missing file into a ServiceException via uploadGroupPhoto; that exception arrives at
	 * onError.
	 */
	public Single uploadGroupImageSingle(final Long groupId, final File file) {
		LoggerService.g(logTag, "starting uploadGroupImageSingle()");
		
		return Single.create(new Single.OnSubscribe<RestOperation>() {
			@Override
			public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
				try {
					RestOperation restOperation = uploadGroupPhoto(groupId, file);
					singleSubscriber.onSuccess(restOperation);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * Sends DELETE on members/me for the group, so the server picks the member from the session,
	 * not from an id in the URL.
	 */
	@SneakyThrows
	public RestOperation leaveGroup(
			final GroupInfoBase groupInfoBase) {
		LoggerService.g(logTag, "starting leaveGroup()");

		String response = httpClient.delete(getUsersUrl() + "groups/"
				+ groupInfoBase.getId() + "/members/me");

		RestOperation restOperation = parseResponse(response, RestOperation.class);
		return restOperation;
	}

	/**
	 * With active boletos, the dialog becomes a notice with a different layout and button text,
	 * and OK only dismisses it. Otherwise OK starts the leave request. An empty message shows no
	 * body; the message must not be null because isEmpty is called on it.
	 */
	public void showLeaveGroupDialog(final AbstractActivity activity, final GroupInfoBase groupInfoBase, String message, String title, final boolean hasActiveBoletos) {
		LoggerService.g(logTag, "starting leaveGroupShowConfirmDialogMX()");

		final CustomDialogConfig customDialogConfig = CustomDialogConfig.create(activity,title,
				message.isEmpty() ? null : HtmlCompat.fromHtml(message,0),
				hasActiveBoletos ? CydaBexApp.k.withKey.global.gotIt : CydaBexApp.k.withKey.groups.leave.okButton,
                CydaBexApp.k.withKey.groups.leave.cancelButton,
                hasActiveBoletos ? R.layout.dialog_leave_group_banner_boletos_activos : R.layout.dialog_leave_group_banner);

		customDialogConfig.setOkListener(new ICustomDialogOkListener() {
			public void ok(final Dialog dialog) {
				dialog.dismiss();

				// Leaving is blocked while boletos are active; the dismissed dialog is the whole
				// effect.
				if(hasActiveBoletos){
					return;
				}

				// Cleared before the request starts, so the welcome flag is reset even when the
				// leave call later fails.
				getPreferencesService().setWelcomeDialogShown(groupInfoBase.getId(),false);

				// The observer receives the dialog that was just dismissed.
				RxUtils.subscribeOnExecutorForActivity(leaveGroupSingle(groupInfoBase), new CydaBexObserver<RestOperation>(activity,dialog){
					@Override public void onSuccess(RestOperation restOperation) {
						super.onSuccess(restOperation);
						// Result code 1 tells the calling activity that the user left the group.
						activity.setResult(1);

						activity.finish();
					}
				},activity);
			}

			@Override
			public boolean showProgressOnClick() {
				// The OK click shows no progress itself; the leave request has its own observer.
				return false;
			}
		});

		// The progress setting follows hasActiveBoletos instead of being fixed.
		customDialogConfig.setShowProgress(hasActiveBoletos);
		final Dialog dialog = activity.createDialog(customDialogConfig);
		dialog.show();
	}
	
	public Single leaveGroupSingle(final GroupInfoBase groupInfoBase) {
		LoggerService.g(logTag, "starting leaveGroupSingle()");
		
		return Single.create(new Single.OnSubscribe<RestOperation>() {
			@Override public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
				try {
					RestOperation restOperation = leaveGroup(groupInfoBase);
					singleSubscriber.onSuccess(restOperation);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	
	/**
	 * Roles are changed by re-inviting the user through the members endpoint with the role
	 * "ADMIN"; there is no separate role call.
	 */
	public Single makeAdminSingle(final GroupInfoBase groupInfoBase,
			final Long userId) {
		LoggerService.g(logTag, "starting makeUserAdminSingle()");
		
		return Single.create(new Single.OnSubscribe<RestOperation>() {
			@Override public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
				try {
					RestOperation restOperation = inviteWithRole(userId, "ADMIN",groupInfoBase);
					singleSubscriber.onSuccess(restOperation);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * Same path as makeAdminSingle, with the role "MEMBER".
	 */
	public Single makeNotAdminSingle(final GroupInfoBase groupInfoBase,
			final Long userId) {
		LoggerService.g(logTag, "starting makeUserNotAdminSingle()");

		return Single.create(new Single.OnSubscribe<RestOperation>() {
			@Override public void call(SingleSubscriber<? super RestOperation> singleSubscriber) {
				try {
					singleSubscriber.onSuccess(inviteWithRole(userId, "MEMBER",groupInfoBase));
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}
	
	/**
	 * Unlike isGroupCodeValidSingle, a 404 here reaches onError instead of becoming a value.
	 */
	public Single obtainGroupByCodeSingle(final String groupCode) {
		LoggerService.g(logTag, "starting obtainGroupByCodeSingle()");
		
		return Single.create(new Single.OnSubscribe<GroupInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupInfo> singleSubscriber) {
				try {
					singleSubscriber.onSuccess(fetchGroupByCode(groupCode));
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}

	
	/**
	 * Pages backward through the history: each call asks for up to 20 entries with ids below
	 * lastEntryId.
	 */
	public Single obtainMoreHistorySingle(final long groupId, final long lastEntryId) {
		LoggerService.g(logTag, "starting obtainMoreHistoryEntriesSingle()");
		

		return Single.create(new Single.OnSubscribe<GroupHistoryList>() {
			@Override
			public void call(SingleSubscriber<? super GroupHistoryList> singleSubscriber) {
				try {
					GroupHistoryList groupHistoryList = fetchHistory(groupId, lastEntryId);
					singleSubscriber.onSuccess(groupHistoryList);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}

	/**
	 * The boxed id is unboxed when fetchBalanceHistory is called, so a null id fails there and
	 * reaches onError.
	 */
	public Single obtainMoreBalanceSingle(final long groupId, final Long lastBalanceEntryId) {
		LoggerService.g(logTag, "starting obtainMoreBalanceMovementsSingle()");


		return Single.create(new Single.OnSubscribe<GroupHistoryList>() {
			@Override
			public void call(SingleSubscriber<? super GroupHistoryList> singleSubscriber) {
				try {
					GroupHistoryList groupHistoryList = fetchBalanceHistory(groupId, lastBalanceEntryId);
					singleSubscriber.onSuccess(groupHistoryList);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Pages forward by offset through the member's transfers and transfer requests; a negative
	 * offset is clamped to 0.
	 */
	public Single obtainTransfersSingle(final long groupId, final long clientId, final int firstResult) {
		LoggerService.g(logTag, "starting obtainTransfersAndRequestEntriesForClientSingle()");
		

		return Single.create(new Single.OnSubscribe<GroupHistoryList>() {
			@Override
			public void call(SingleSubscriber<? super GroupHistoryList> singleSubscriber) {
				try {
					singleSubscriber.onSuccess(fetchMemberHistory(groupId, clientId,firstResult));
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}
	
	/**
	 * Errors from the conditional fetch, other than a no-content reply, reach onError.
	 */
	public Single obtainExtendedInfoSingle(final Long groupId) {
		LoggerService.g(logTag, "starting obtainGroupExtendedInfoSingle()");
		

		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override
			public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					final GroupExtendedInfo info = fetchExtendedInfo(groupId);
					singleSubscriber.onSuccess(info);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Reads the stored JSON without any request. It returns null when parseResponse throws
	 * HttpException.
	 */
	public GroupExtendedInfo obtainStoredExtendedInfo(Long groupId) {
		LoggerService.g(logTag, "starting obtainStoredGroupExtendedInfo()");

		final String groupStr = getPreferencesService().obtainGroupExtendedInfo(groupId);
		GroupExtendedInfo groupExtendedInfo = null;
		try {
			groupExtendedInfo = parseResponse(groupStr,GroupExtendedInfo.class);
		} catch (HttpException e) {
			// stored data that cannot be parsed is ignored
		}
		return groupExtendedInfo;
	}

	/**
	 * Returns a badge label: null for no unread entries, a digit, or "+9". Entries are scanned
	 * from index 0, the newest. The index of the first entry that is already read, or that is the
	 * user's own member request, equals the number of unread entries before it. For example, with
	 * ids 50, 49, 48 and last-read 48, the match is at index 2, giving "2". The method assumes
	 * getLastHistoryEntries and its entry list are not null when a profile is present.
	 */
	public String unreadChatCountFor(GroupInfoBase group) {
		LoggerService.g(logTag, "starting obtainNotReadChatEventsFromGroup()");

		// Without saved info there is no user id, so only the server's total count can be used.
		if (boletosService.getAllInfoSaved2() == null) {
			return unreadCountFallback(group);
		} else {
			final long meId = boletosService.getAllInfoSaved2().getUserInfo().getId();

			final Long lastEntryIdRead = group.getProfileInfo() != null ? group.getProfileInfo().getLastHistoryEntryIdRead() : null;
			if (lastEntryIdRead != null) {
				for (int i = 0; i < group.getLastHistoryEntries().getEntries().size(); i++) {
					GroupHistoryInfo entry = group.getLastHistoryEntries().getEntries().get(i);
					// && binds tighter than ||, so this reads (id known and not above last-read)
					// or (member request made by me).
					if (entry.getId()!=null && entry.getId() <= lastEntryIdRead || entry.getMemberRequest() != null && entry.getMemberRequest().getClientId().equals(meId)) {
						if(i == 0) {
							return null;
						} else {
							// An index above 9 means ten or more unread entries precede the match.
							if(i > 9) {
								return "+9";
							} else {
								return String.valueOf(i);
							}
						}
					}
				}
				// No loaded entry is marked read, so the unread entries may go beyond the loaded
				// page; the server total is used instead.
				return unreadCountFallback(group);
			} else {
				return unreadCountFallback(group);
			}
		}
	}

	/**
	 * Uses the server's totalEntries capped at "+9", and "0" when the total is unknown. This
	 * method never returns null, so countGroupsWithUnread counts any group that reaches it, even
	 * with "0".
	 */
	private String unreadCountFallback(GroupInfoBase group) {
		if(group.getLastHistoryEntries() != null && group.getLastHistoryEntries().getTotalEntries() != null) {
			final int totalEntries = group.getLastHistoryEntries().getTotalEntries();
			if(totalEntries > 9) {
				return "+9";
			} else {
				return String.valueOf(totalEntries);
			}

		} else {
			return "0";
		}
	}

	/**
	 * Starts from a DTO built from the current profile and changes only the last-read id. The PUT
	 * reply is stored like the other profile updates.
	 */
	public Single updateLastReadSingle(final GroupInfoBase groupInfoBase, final long id) {
		LoggerService.g(logTag, "starting updateLastGroupNotificationReadedSingle()");
		

		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					GroupMemberProfileDTO profileInfo = new GroupMemberProfileDTO(groupInfoBase.getProfileInfo());
					profileInfo.setLastHistoryEntryIdRead(id);
					singleSubscriber.onSuccess(updateMemberProfile(groupInfoBase.getId(), profileInfo));
				} catch (Exception e) {
					singleSubscriber.onError(e);
				}
			}
		});
	}

	/**
	 * Sends the update only when the newest entry's id is greater than the stored last-read id, or
	 * no id is stored. The request runs in the background, and both its result and any error are
	 * ignored.
	 */
	public void markChatRead(GroupInfoBase group) {
		LoggerService.g(logTag, "starting markAllChatMessagesAsRead()");

		if (group != null) {
			if (group.getLastHistoryEntries() != null
				&& group.getLastHistoryEntries().getEntries() != null
				&& !group.getLastHistoryEntries().getEntries().isEmpty()) {
				// Index 0 holds the newest entry, the same order unreadChatCountFor relies on.
				final long lastEntryId = group.getLastHistoryEntries()
					.getEntries().get(0).getId();
				if (group.getProfileInfo() == null
					|| group.getProfileInfo().getLastHistoryEntryIdRead() == null || group.getProfileInfo()
					.getLastHistoryEntryIdRead() < lastEntryId) {

					RxUtils.subscribeOnExecutor(updateLastReadSingle(group, lastEntryId),
						new SingleSubscriber<GroupExtendedInfo>() {
							@Override
							public void onSuccess(GroupExtendedInfo groupExtendedInfo) {

							}

							@Override
							public void onError(Throwable error) {

							}
						});
				}
			}
		}
	}

	/**
	 * Counts groups rather than messages; zero gives null so no badge is shown.
	 */
	public String unreadEventsLabel() {
		LoggerService.g(logTag, "starting obtainAllGroupsWithUnreadEventsStr()");

		int groupsCount = countGroupsWithUnread();

		if(groupsCount == 0) {
			return null;
		} else if(groupsCount > 9) {
			return "+9";
		} else {
			return String.valueOf(groupsCount);
		}
	}

	/**
	 * Only groups with at least one loaded history entry are checked, which also meets the
	 * non-empty list that unreadChatCountFor assumes. Without saved info or groups, the count is
	 * 0.
	 */
	private int countGroupsWithUnread() {
		int count = 0;
		final AllInfo allInfo = boletosService.getAllInfoSaved2();
		if (allInfo == null || allInfo.getGroups() == null) {
			return count;
		}
		for (GroupInfo group : allInfo.getGroups()) {
			// Only groups with history entries and unread chat events are counted
			if (group.getLastHistoryEntries() != null
				&& group.getLastHistoryEntries().getEntries() != null
				&& group.getLastHistoryEntries().getEntries().size() > 0) {
				final String unreadChatEvents = unreadChatCountFor(group);
				if (unreadChatEvents != null) {
					count = count + 1;
				}
			}
		}
		return count;
	}

	/**
	 * A missing file becomes a ServiceException with the same message; HTTP and parse errors pass
	 * through as declared.
	 */
	private RestOperation uploadGroupPhoto(Long groupId, File file) throws ServiceException, HttpException {

		String response;

		try {
			response = httpClient.postImageFile(getUsersUrl() + "groups/"
					+ groupId + "/" + "photo", file);
		} catch (FileNotFoundException e) {
			throw new ServiceException(e.getMessage());
		}
		RestOperation restOperation = parseResponse(response, RestOperation.class);

		return restOperation;

	}

	/**
	 * Builds a one-user invite carrying the role and sends it through the regular invite endpoint.
	 */
	private RestOperation inviteWithRole(Long userId, String role,GroupInfoBase groupInfoBase) {
		InviteUsersRequest inviteUsersRequest = InviteUsersRequest
				.buildFromUserIdWithRole(userId, role);
		return inviteUsers(groupInfoBase, inviteUsersRequest);
	}

	/**
	 * PUT on members/me/profile; the reply is the whole group state, which is stored like other
	 * group replies.
	 */
	@SneakyThrows
	private GroupExtendedInfo updateMemberProfile(Long groupId, GroupMemberProfileDTO profileInfo) {
		final String data = toJson2(profileInfo);

		final String response = httpClient.put(getUsersUrl() + "groups/"
			+ groupId + "/" + "members/me/profile", data);
		final GroupExtendedInfo groupExtendedInfo = parseResponse(response,
			GroupExtendedInfo.class);
		getPreferencesService().saveGroupExtendedInfo(groupId,
			response, groupExtendedInfo.getGeneratedTimestamp());
		return groupExtendedInfo;
	}

	@SneakyThrows
	private GroupHistoryList fetchMemberHistory(long groupId, long clientId, int firstResult) {

		String response = null;
		// A negative offset would produce an invalid firstResult, so it is clamped to the first
		// page.
		if (firstResult < 0) {
			firstResult = 0;
		}
		response = httpClient.get(getUsersUrl() + "groups/" + groupId
			+ "/members/" + clientId + "/history?firstResult="
			+ firstResult+"&types=TRANSFER_MONEY,TRANSFER_MONEY_REQUEST");
		GroupHistoryList groupHistoryList = parseResponse(response,
			GroupHistoryList.class);
		return groupHistoryList;
	}

	/**
	 * Returns prize-related entries for a member, optionally only those newer than sinceEntryId.
	 */
	@SneakyThrows
	public GroupHistoryList fetchMemberPrizeHistory(long groupId, long clientId, long sinceEntryId) {
		final String response;
		// 0 means no lower bound on the entry id
		if (sinceEntryId == 0) {
			response = httpClient.get(getUsersUrl() + "groups/" + groupId
				+ "/members/" + clientId
				+ "/history?types=PRIZE,TRANSFER_GROUPPRIZE_TOMEMBER,TRANSFER_GROUPPRIZE_TOGROUP");
		} else {
			// With a positive id, the request asks only for entries with ids greater than it, so a
			// caller can fetch just what arrived since the last call.
			response = httpClient.get(getUsersUrl() + "groups/" + groupId
				+ "/members/" + clientId
				+ "/history?types=PRIZE,TRANSFER_GROUPPRIZE_TOMEMBER,TRANSFER_GROUPPRIZE_TOGROUP&idGreaterThan="
				+ sinceEntryId);
		}
		return parseResponse(response, GroupHistoryList.class);
	}

	/**
	 * Sends the stored last-update time so the server can answer with no content when nothing
	 * changed. In that case the stored JSON is parsed and returned, and no extra request is made.
	 */
	@SneakyThrows
	private GroupExtendedInfo fetchExtendedInfo(Long groupId) {
		final long lastUpdateTime = getPreferencesService().obtainLastUpdateForGroup(groupId);
		GroupExtendedInfo groupExtendedInfo;
		try {
			final String response = httpClient
				.get(getUsersUrl() + "groups/" + groupId + "?lastUpdate="
					+ lastUpdateTime);
			groupExtendedInfo = parseResponse(response,
				GroupExtendedInfo.class);
			// Save
			getPreferencesService().saveGroupExtendedInfo(groupId,
				response, groupExtendedInfo.getGeneratedTimestamp());
		} catch (HttpNoContentException e) {
			// Get old response saved from last time
			final String groupStr = getPreferencesService()
				.obtainGroupExtendedInfo(groupId);
			groupExtendedInfo = parseResponse(groupStr,
				GroupExtendedInfo.class);
		}
		return groupExtendedInfo;
	}

	@SneakyThrows
	private GroupHistoryList fetchHistory(long groupId, long lastEntryId) {

		GroupHistoryList groupHistoryList;
		// A negative id is clamped to 0 before it goes into idLessThan.
		if (lastEntryId < 0) {
			lastEntryId = 0;
		}

		final String response = httpClient.get(
			getUsersUrl() + "groups/" + groupId + "/"
				+ "history?numResults=20&idLessThan=" + lastEntryId);
		groupHistoryList = parseResponse(response, GroupHistoryList.class);
		return groupHistoryList;
	}

	/**
	 * Unlike fetchHistory, this neither clamps the id nor limits the page size in the URL.
	 */
	@SneakyThrows
	public GroupHistoryList fetchBalanceHistory(long groupId, long lastBalanceEntryId) {

		GroupHistoryList groupHistoryList;

		final String response = httpClient.get(
			getUsersUrl() + "groups/" + groupId + "/"
				+ "history/balance?idLessThan=" + lastBalanceEntryId);
		groupHistoryList = parseResponse(response, GroupHistoryList.class);
		return groupHistoryList;
	}

	/**
	 * Tracks creation only after the reply parses, so a failed create is not reported.
	 */
	@SneakyThrows
	private GroupInfo createGroupRemote(GroupDTO groupDTO) {
		LoggerService.g(logTag, "starting createGroup()");

		String data = toJson2(groupDTO);
		String response = httpClient.postJson(getUsersUrl() + "groups",
			data);

		GroupInfo group = parseResponse(response, GroupInfo.class);

		analyticsService.trackCreateGroup(context,group);

		return group;
	}

	@SneakyThrows
	private GroupInfo editGroupRemote(GroupDTO groupDTO, GroupInfoBase groupInfoBase) {
		String data = toJson2(groupDTO);
		String response = httpClient.put(getUsersUrl() + "groups/" + groupInfoBase.getId(), data);

		GroupInfo group = parseResponse(response,GroupInfo.class);
		return group;
	}

	/**
	 * The body is a one-key map {"amount": amount} posted to balance/withdrawParticipants; the
	 * reply is stored.
	 */
	@SneakyThrows
	private GroupExtendedInfo withdrawManagedBalance(final long groupId, final double amount) {
		HashMap map = new HashMap<String, List>();
		map.put("amount", amount);

		String data = toJson2(map);

		String response = httpClient.postJson(getUsersUrl() + "groups/"
			+ groupId + "/balance/withdrawParticipants", data);
		GroupExtendedInfo groupExtendedInfo = parseResponse(response,
			GroupExtendedInfo.class);
		getPreferencesService().saveGroupExtendedInfo(groupId, response,
			groupExtendedInfo.getGeneratedTimestamp());
		return groupExtendedInfo;
	}

	private GroupInfo fetchGroupByCode(String groupCode) throws HttpException {
		final String response = httpClient.get(
			getRestUrl() + "groups/" + groupCode);
		final GroupInfo groupInfoBase = parseResponse(response,
			GroupInfo.class);
		return groupInfoBase;
	}

	/**
	 * Posts {"code": code} to groups/join and tracks the join after the reply parses.
	 */
	@SneakyThrows
	private GroupMemberUserInfo joinByCode(String code) {
		String response = null;
		Map map = new HashMap<String, String>();
		map.put("code", code);

		String data = toJson2(map);

		response = httpClient.postJson(getUsersUrl() + "groups/join",
			data);

		GroupMemberUserInfo groupMemberUserInfo = parseResponse(response,
			GroupMemberUserInfo.class);

		analyticsService.trackJoinGroup(context,groupMemberUserInfo);

		return groupMemberUserInfo;
	}

	/**
	 * Posts {"message": message} and stores the returned group state, so the chat view can show it
	 * without another fetch.
	 */
	@SneakyThrows
	private GroupExtendedInfo postMessage(long groupId, String message) {
		String response = null;
		Map map = new HashMap<String, String>();
		map.put("message", message);

		String data = toJson2(map);

		response = httpClient.postJson(getUsersUrl() + "groups/" + groupId
			+ "/message", data);

		GroupExtendedInfo groupExtendedInfo = parseResponse(response,
			GroupExtendedInfo.class);
		getPreferencesService().saveGroupExtendedInfo(groupId, response,
			groupExtendedInfo.getGeneratedTimestamp());
		return groupExtendedInfo;
	}

	/**
	 * Shared by inviteUsersSingle and the role changes in inviteWithRole; every call posts to the
	 * group's members collection.
	 */
	@SneakyThrows
	private RestOperation inviteUsers(GroupInfoBase groupInfoBase,
			InviteUsersRequest inviteUsersRequest) {

		String data = toJson2(inviteUsersRequest);

		String response = httpClient.postJson(getUsersUrl() + "groups/"
				+ groupInfoBase.getId() + "/members", data);

		RestOperation restOperation = parseResponse(response, RestOperation.class);
		return restOperation;
	}

	/**
	 * Analytics runs only after the DELETE reply parses, so failed removals are not tracked.
	 */
	@SneakyThrows
	private RestOperation kickMember(GroupInfoBase groupInfoBase, Long userId) {

		final String response = httpClient.delete(
				getUsersUrl() + "groups/" + groupInfoBase.getId() + "/members/"
						+ userId);

		final RestOperation restOperation = parseResponse(response, RestOperation.class);

		analyticsService.trackKickUserGroup(context,groupInfoBase);

		return restOperation;
	}

	@SneakyThrows
	private RestOperation requestBalance(Long groupId, GroupCreditRequestRest groupCreditRequestRest) {

		String data = toJson2(groupCreditRequestRest);

		final String response = httpClient.postJson(
				getUsersUrl() + "groups/" + groupId + "/balance/request", data);
		return parseResponse(response, RestOperation.class);
	}

	/**
	 * Posts {"amount"} to balance/transferCycle. It shares the exceeded-limit mapping with the
	 * other transfers.
	 */
	@SneakyThrows
	private GroupExtendedInfo transferCycleBalance(Long groupId, Double amount) {
		Map map = new HashMap<String, Double>();
		map.put("amount", amount);

		String data = toJson2(map);
		try {
			String response = httpClient.postJson(getUsersUrl() + "groups/" + groupId + "/balance/transferCycle", data);
			GroupExtendedInfo groupExtendedInfo = parseResponse(response, GroupExtendedInfo.class);
			getPreferencesService().saveGroupExtendedInfo(groupId, response,
				groupExtendedInfo.getGeneratedTimestamp());
			return groupExtendedInfo;
		} catch (RestOperationException e) {

			return exceededLimitInfo(e);

		}
	}

	/**
	 * Wraps withdrawBalance; a limit rejection is not converted and reaches onError.
	 */
	public Single withdrawBalanceSingle(final long groupId, final List<Long> clientsIds, final double amount) {
		LoggerService.g(logTag, "starting withdrawBalanceSingle()");
		

		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					GroupExtendedInfo groupExtendedInfo = withdrawBalance(groupId, clientsIds, amount);
					singleSubscriber.onSuccess(groupExtendedInfo);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}

	/**
	 * Although this only queries, it is a POST with a body of the form {"userIds": [clientId]}.
	 * The reply is stored, and exceeded-limit rejections are mapped like the transfers.
	 */
	@SneakyThrows
	private GroupExtendedInfo fetchPendingTransfers(long groupId, long clientId) {
		Map map = new HashMap<String, List>();
		List<Long> userIds = new ArrayList<>();
		userIds.add(clientId);
		map.put("userIds", userIds);


		String data = toJson2(map);

		try {
			String response = httpClient.postJson(getUsersUrl() + "groups/" + groupId + "/balance/transferPending", data);
			GroupExtendedInfo groupExtendedInfo = parseResponse(response, GroupExtendedInfo.class);
			getPreferencesService().saveGroupExtendedInfo(groupId, response,
				groupExtendedInfo.getGeneratedTimestamp());
			return groupExtendedInfo;
		} catch (RestOperationException e) {

			return exceededLimitInfo(e);

		}
	}

	/**
	 * Starts from a DTO built from the current profile and sets the mute flags and auto-credit
	 * maximum on it before the shared profile PUT.
	 */
	public Single updateMemberProfileSingle(final GroupInfoBase groupInfoBase, final boolean muteChat,
		final boolean mutePush, final double autoCreditMaxAmount) {
		LoggerService.g(logTag, "starting updateGroupMemberProfileSingle()");
		

		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					GroupMemberProfileDTO profileInfo = new GroupMemberProfileDTO(groupInfoBase.getProfileInfo());
					profileInfo.setMuteChat(muteChat);
					profileInfo.setMutePush(mutePush);
					profileInfo.setAutoCreditMaxAmount(autoCreditMaxAmount);
					final GroupExtendedInfo groupExtendedInfo = updateMemberProfile(groupInfoBase.getId(),profileInfo);
					singleSubscriber.onSuccess(groupExtendedInfo);
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}

	/**
	 * Wraps transferBalance, whose exceeded-limit result arrives through onSuccess, not onError.
	 */
	public Single transferBalanceSingle(final long groupId, final double amount) {
		LoggerService.g(logTag, "starting transferBalanceSingle()");
		

		return Single.create(new Single.OnSubscribe<GroupExtendedInfo>() {
			@Override public void call(SingleSubscriber<? super GroupExtendedInfo> singleSubscriber) {
				try {
					singleSubscriber.onSuccess(transferBalance(groupId,amount));
				} catch (Throwable e) {
					singleSubscriber.onError(e);
				}
			}
		});

	}

}
