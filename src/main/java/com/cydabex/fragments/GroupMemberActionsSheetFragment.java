/*
 * Shows a bottom sheet of actions on one group member: remind them to add balance, grant or revoke
 * admin, expel them or leave the group, and pay the entry credit for them. newInstance packs the
 * member and the group into the arguments. onCreateDialog injects the services, unpacks the
 * arguments and works out whether the viewer is that member. setupViews then attaches click
 * handlers through setupActions and hides or greys rows through updateVisibility. Each confirmed
 * action calls a GroupService method and subscribes through ObservableHelper; on success it
 * updates a GroupContainerActivity host and then dismisses the sheet.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.RequestMoneyForGroupActivity;
import com.cydabex.beans.RestOperation;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.services.BoletosService;
import com.cydabex.services.AmountFormatter;
import com.cydabex.services.GroupService;
import com.cydabex.services.preferences.CredentialStore;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.ActivitySubscriber;
import com.cydabex.utils.ObservableHelper;

import g.f_2;

import java.util.ArrayList;

import javax.inject.Inject;

public class GroupMemberActionsSheetFragment extends BaseBottomSheetFragment{

    @Inject GroupService groupService;
    @Inject BoletosService sessionManager;
    /**
     * Used only to mark one of two tooltip flags as used when the sheet opens.
     */
    @Inject CredentialStore tooltipPreferences;
    /**
     * Formats the entry credit quoted in the transfer confirmation.
     */
    @Inject AmountFormatter moneyFormatter;

    @BindView(R.id.rememberAction) View rememberAction;
    @BindView(R.id.rememberActionText) TextView rememberActionText;
    @BindView(R.id.kickAction) View kickAction;
    @BindView(R.id.kickActionText) TextView kickActionText;
    @BindView(R.id.user_image) ImageView user_image;
    @BindView(R.id.user_iniciales) TextView user_iniciales;
    @BindView(R.id.user_name_label) TextView user_name_label;
    @BindView(R.id.changeRoleActionText) TextView changeRoleActionText;
    @BindView(R.id.transferForAction) View transferForAction;
    @BindView(R.id.changeRoleAction) View changeRoleAction;

    /**
     * Set from the arguments in onCreateDialog. Every handler and visibility rule reads these, so
     * they must be set before setupViews runs.
     */
    private GroupMemberUserInfo member;
    private GroupInfoBase group;
    /**
     * True when the session user's id equals the member's client id. It turns the kick row into a
     * leave row and hides the transfer and reminder rows.
     */
    private boolean isCurrentUser = false;

    public GroupMemberActionsSheetFragment() {
    }

    /**
     * The keys written here must match the ones read in onCreateDialog. Both objects go in as
     * Parcelables, so the fragment can be rebuilt from its arguments.
     */
    public static GroupMemberActionsSheetFragment newInstance(GroupMemberUserInfo groupMemberUserInfo, GroupInfoBase groupInfoBase) {
        GroupMemberActionsSheetFragment instance = new GroupMemberActionsSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable("GROUP_MEMBER_USER_INFO", groupMemberUserInfo);
        args.putParcelable("GROUP_INFO", groupInfoBase);
        instance.setArguments(args);

        return instance;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_syrelix_detail;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        // The injection just above must run first, because sessionManager is read below to compare
        // ids.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            member = args.getParcelable("GROUP_MEMBER_USER_INFO");
            group = args.getParcelable("GROUP_INFO");
            // The ids are compared with equals, so equal values match even when they are different
            // objects.
            isCurrentUser = sessionManager.getSession().getUserInfo().getId().equals(member.getClientId());
        }

        // Marks one tooltip as used: the non-active tooltip when the member is registered but
        // still needs credit, otherwise the general member tooltip.
        if(member.isCreditRequired() && member.isUserRegistered()) {
            tooltipPreferences.putBoolean("GROUP_MEMBER_NON_ACTIVE_TOOLTIP_NOT_USED", false);
        } else {
            tooltipPreferences.putBoolean("GROUP_MEMBER_TOOLTIP_NOT_USED_YET", false);
        }

        return dialog;
    }

    @Override
    protected void setupViews(View view) {
        // The inflated layout sits inside a container view, and the container's background is made
        // transparent here.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        AvatarUtils.showAvatar(member, user_iniciales, user_image);
        user_name_label.setText(member.getName());

        // Handlers are attached before visibility is decided, so hidden rows still carry
        // listeners.
        setupActions();

        updateVisibility();
    }

    private void setupActions() {
        BaseActivity activity = ((BaseActivity)getActivity());
        // On rows the viewer may not use, a tap only calls the activity's closeDialog.
        OnClickListener dismissListener =  new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.closeDialog();
            }
        };
        // Reminder and role change become real actions only when the viewer is an admin of the
        // group.
        if(group.iHaveAdminRole()) {
            rememberAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In withdraw-required mode, with a member who still owes credit, a confirmed
                    // reminder is sent for this one client id. Otherwise the request-money screen
                    // opens for the member with request code 53 and the sheet closes.
                    if (group.isWithdrawRequiredMode() && member.isCreditRequired()) {
                        final ArrayList<Long> list = new ArrayList<>();
                        list.add(member.getClientId());

                        activity.showConfirm("Se va a recordar a " + member.getName()+" que cargue saldo al grupo.\n¿Estás seguro?", new BaseActivity.ConfirmCallback() {
                            @Override
                            public void ok(Dialog dialog) {
                                // The group's required entry credit is turned into a double for
                                // the call. The balance status and its credit are dereferenced
                                // here, so they must be non-null.
                                f_2 operationObservable = groupService.rememberMembers(group.getId(), list, group.getBalanceStatus().getCreditRequiredToJoin().doubleValue());
                                ActivitySubscriber<RestOperation> activitySubscriber = new ActivitySubscriber<RestOperation>(activity, dialog) {

                                    @Override
                                    public void onSuccess(RestOperation response) {
                                        super.onSuccess(response);
                                        // Only a GroupContainerActivity host is refreshed; under
                                        // any other host the sheet is just dismissed.
                                        if (activity instanceof GroupContainerActivity) {
                                            ((GroupContainerActivity) activity).refreshGroup((Long) null);
                                        }
                                        dismiss();
                                    }
                                };

                                ObservableHelper.subscribe(operationObservable, activitySubscriber,activity);
                            }

                            @Override
                            public boolean showProgressOnClick() {
                                return true;
                            }
                        }).show();
                    } else {
                        getActivity().startActivityForResult(RequestMoneyForGroupActivity.createIntent(getActivity(), group, member.getClientId(), false), 53);
                        dismiss();
                    }
                }
            });
            changeRoleAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message;
                    f_2 operation;
                    // The member's current role picks both the message and the operation: an admin
                    // is demoted, anyone else is promoted. The operation is built before the
                    // confirmation is shown, but it is subscribed only inside ok.
                    if(member.iHaveAdminRole()) {
                        message = getString(R.string.remove_user_from_group_admins);
                        operation = groupService.removeAdmin(group, member.getClientId());
                    } else {
                        message = getString(R.string.add_user_to_group_admins);
                        operation = groupService.makeAdmin(group, member.getClientId());
                    }
                    activity.showConfirm(message, new BaseActivity.ConfirmCallback() {
                        @Override
                        public void ok(Dialog dialog) {
                            ActivitySubscriber<RestOperation> activitySubscriber = new ActivitySubscriber<RestOperation>(activity, dialog) {

                                @Override
                                public void onSuccess(RestOperation response) {
                                    super.onSuccess(response);
                                    if(activity instanceof GroupContainerActivity) {
                                        ((GroupContainerActivity)activity).refreshGroup((Long) null);
                                    }
                                    dismiss();
                                }
                            };
                            ObservableHelper.subscribe(operation, activitySubscriber,activity);
                        }

                        @Override
                        public boolean showProgressOnClick() {
                            return true;
                        }
                    }).show();
                }
            });
        } else {
            rememberAction.setOnClickListener(dismissListener);
            changeRoleAction.setOnClickListener(dismissListener);
        }

        // Admins may expel others and the viewer may leave; anyone else gets the closing listener.
        if(group.iHaveAdminRole() || isCurrentUser) {
            kickAction.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCurrentUser) {
                        // Leaving goes straight to leaveGroup with the activity; this sheet shows
                        // no confirmation of its own.
                        groupService.leaveGroup(activity, group);
                    } else {
                        activity.showConfirm(member.getName() + " va a ser expulsado del grupo.\n¿Estás seguro?", new BaseActivity.ConfirmCallback() {
                            @Override
                            public void ok(Dialog dialog) {
                                f_2 operationObservable = groupService.kickMember(group, member.getClientId());
                                ActivitySubscriber<RestOperation> activitySubscriber = new ActivitySubscriber<RestOperation>(activity, dialog) {

                                    @Override
                                    public void onSuccess(RestOperation response) {
                                        super.onSuccess(response);
                                        if (activity instanceof GroupContainerActivity) {
                                            ((GroupContainerActivity) activity).refreshGroup((Long) null);
                                        }
                                        dismiss();
                                    }
                                };

                                ObservableHelper.subscribe(operationObservable, activitySubscriber, activity);
                            }

                            @Override
                            public boolean showProgressOnClick() {
                                return true;
                            }
                        }).show();
                    }
                }
            });
        } else {
            kickAction.setOnClickListener(dismissListener);
        }

        // Transfer has no role check. Only updateVisibility limits it, to registered members other
        // than the viewer who still need credit.
        transferForAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quoted amount is the group's entry credit, formatted by moneyFormatter. The
                // request itself sends only the group id and the member's client id.
                String message = "Vas a cargar " + moneyFormatter.format(group.getBalanceStatus().getCreditRequiredToJoin().doubleValue())+" de tu saldo al grupo en nombre de " + member.getName() + " para que se convierta en miembro activo del grupo.\n¿Estás seguro?";
                activity.showConfirm(message, new BaseActivity.ConfirmCallback() {
                    @Override
                    public void ok(Dialog dialog) {
                        f_2 operationObservable = groupService.addCreditForMember(group.getId(), member.getClientId());
                        ActivitySubscriber<GroupExtendedInfo> activitySubscriber = new ActivitySubscriber<GroupExtendedInfo>(activity, dialog) {

                            @Override
                            public void onSuccess(GroupExtendedInfo response) {
                                super.onSuccess(response);
                                // This operation returns the whole updated group, so the host
                                // applies it with updateGroup instead of reloading it.
                                if (activity instanceof GroupContainerActivity) {
                                    ((GroupContainerActivity) activity).updateGroup(response, null, true);
                                }
                                dismiss();
                            }
                        };

                        ObservableHelper.subscribe(operationObservable, activitySubscriber, activity);
                    }

                    @Override
                    public boolean showProgressOnClick() {
                        return true;
                    }
                }).show();
            }
        });
    }

    private void updateVisibility() {
        // All rows are reset to visible first, so each rule below only has to hide rows.
        changeRoleAction.setVisibility(View.VISIBLE);
        rememberAction.setVisibility(View.VISIBLE);
        transferForAction.setVisibility(View.VISIBLE);
        kickAction.setVisibility(View.VISIBLE);

        updateKickText();

        // Unregistered members get no role row, and their role label is left unset.
        if(member.isUserRegistered()) {
            updateRoleText();
        } else {
            changeRoleAction.setVisibility(View.GONE);
        }

        if(isCurrentUser || !member.isUserRegistered() || !member.isCreditRequired()) {
            transferForAction.setVisibility(View.GONE);
        }

        // Traced, this hides the reminder for unregistered members, for the viewer, and in
        // withdraw-required mode when the member needs no credit. For example, withdraw mode on
        // with credit required keeps it, and withdraw mode off keeps it for any registered member
        // other than the viewer.
        if(!member.isUserRegistered()
                || isCurrentUser
                || (group.isWithdrawRequiredMode() && !(group.isWithdrawRequiredMode() && member.isCreditRequired())))
        {
            rememberAction.setVisibility(View.GONE);
        }

        // Non-admins still see the reminder row, but greyed out, since its listener only closes.
        if(!group.iHaveAdminRole()) {
            rememberActionText.setTextColor(getResources().getColor(R.color.grey_primary));
        }
    }

    private void updateRoleText() {
        if(member.iHaveAdminRole()) {
            changeRoleActionText.setText(R.string.remove_from_admin);
        } else {
            changeRoleActionText.setText(R.string.add_from_admin);
        }
        // As with the reminder row, the role label is greyed for non-admins, whose tap only
        // closes.
        if(!group.iHaveAdminRole()) {
            changeRoleActionText.setTextColor(getResources().getColor(R.color.grey_primary));
        }
    }

    private void updateKickText() {
        if(isCurrentUser) {
            kickActionText.setText("Abandonar grupo");
        } else {
            kickActionText.setText("Expulsar del grupo");
        }

        // The leave label keeps its normal colour for the viewer even without admin role, because
        // leaving is a real action for them.
        if(!group.iHaveAdminRole() && !isCurrentUser) {
            kickActionText.setTextColor(getResources().getColor(R.color.grey_primary));
        }
    }

}
