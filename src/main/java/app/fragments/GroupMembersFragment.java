/*
 * Shows a group's members in up to three grids of `columns` columns each (active members, members
 * not registered, and registered members who are not active), with controls to share or copy the
 * group code and to add members. renderMembers builds all of this from the inherited group field.
 * It runs when the view is created, from refreshGroupView, and after the member selector returns
 * RESULT_OK for request 1111. adjustGridHeight sizes each grid so every row shows at once. The
 * five share buttons share one listener, and shareGroup tells them apart by view id. binding is
 * valid only between onCreateView and onDestroyView.
 */
package app.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsService.ShareCodeButton;
import com.cydabex.utils.SpannableTextBuilder;
import app.adapters.GroupMembersAdapter;
import app.binding.FragmentGroupMembersBinding;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.usersSelector.GroupMembersSelectorActivity;
import com.cydabex.utils.ShareHelper;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.ViewUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import tooltip.TooltipManager;
import tooltip.TooltipPosition;

public class GroupMembersFragment extends AbstractGroupFragment {
    /**
     * Log tag passed to Logger.debug in onCreateView.
     */
    private final String tag = "EmptyBoletosFragment";
    /**
     * Column count for all three grids; adjustGridHeight reads this field, not the grid's own
     * setting, to count rows, so changing it keeps both in step.
     */
    int columns = 4;

    /**
     * Set in onCreateView and cleared in onDestroyView; showMembersTooltip can be called from
     * outside and checks it for null first.
     */
    private FragmentGroupMembersBinding binding;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Logger.debug(tag, "onCreateView");

        binding = FragmentGroupMembersBinding.inflate(inflater, container, false);


        // A recreated fragment hands its saved state to onArgumentsReceived; on first creation the
        // bundle is null and this is skipped.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so no views are held after the fragment's view is destroyed.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the grids and sets their heights first; the padding, spacing and column count
        // below do not affect those heights, because adjustGridHeight computes them from the
        // columns field and marginBig.
        renderMembers();
        // One listener for all five share buttons; shareGroup branches on the clicked view's id.
        View.OnClickListener shareGroupOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGroup(v);
            }
        };
        binding.membersSMS.setOnClickListener(shareGroupOnClickListener);
        binding.membersMail.setOnClickListener(shareGroupOnClickListener);
        binding.membersWhatsapp.setOnClickListener(shareGroupOnClickListener);
        binding.membersFacebook.setOnClickListener(shareGroupOnClickListener);
        binding.membersTwitter.setOnClickListener(shareGroupOnClickListener);

        // Both help icons only toggle the visibility of their explanation text.
        binding.ayudaIconShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.toggleVisibility(binding.shareCodeHelp);
            }
        });
        binding.ayudaCodeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.toggleVisibility(binding.codeHelp);
            }
        });

        // The same marginBig is used as the padding on every side and as the row spacing, which is
        // what the (rows + 1) margin term in adjustGridHeight counts.
        int marginBig = getResources().getDimensionPixelOffset(R.dimen.marginBig);
        binding.membersGrid.setPadding(marginBig, marginBig, marginBig, marginBig);
        binding.membersGrid.setVerticalSpacing(marginBig);
        binding.membersGrid.setNumColumns(columns);

        binding.membersNotRegisteredGrid.setPadding(marginBig, marginBig, marginBig, marginBig);
        binding.membersNotRegisteredGrid.setVerticalSpacing(marginBig);
        binding.membersNotRegisteredGrid.setNumColumns(columns);

        binding.membersNotActiveGrid.setPadding(marginBig, marginBig, marginBig, marginBig);
        binding.membersNotActiveGrid.setVerticalSpacing(marginBig);
        binding.membersNotActiveGrid.setNumColumns(columns);

        binding.plusButton.setText("+");
        // Admins open the member selector with request code 1111, which onActivityResult matches
        // to re-render; other users get the activity's admin-only message instead.
        binding.addMembersAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group.iHaveAdminRole()) {
                    Intent intent = GroupMembersSelectorActivity.createIntent(getActivity(), group, group.getAllMembers());
                    startActivityForResult(intent, 1111);
                } else {
                    ((AbstractActivity) getActivity()).showOnlyGroupAdminAction();
                }
            }
        });
    }

    /**
     * Returns the maximum group size from the endpoint's group users info, or null when that info
     * is absent; renderMembers treats null as "cannot add members".
     */
    private Integer getMaxMembers() {
        return getTuActivity().getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo() != null ? getTuActivity().getSession().getAllInfoSaved2().getEndPoint().getGroupUsersInfo().getMaxUsers() : null;
    }

    private void renderMembers() {
        // Nothing is rendered while the fragment has no activity, since each adapter and item
        // click needs it.
        if (getActivity() != null) {
            // The title's membersCount placeholder becomes the number of active members, as text.
            binding.membersTitle.setText(CydaBexApp.strings.withPlaceholders(
                    CydaBexApp.strings.withKey.groups.detail.membersList.activeMembers.title,
                    Collections.singletonMap("membersCount", Integer.toString(group.getMembersActive().size()))));

            // The active grid passes the group's withdraw-required mode as the fourth argument,
            // where the two grids below pass true.
            GroupMembersAdapter membersAdapter = new GroupMembersAdapter(group.getMembersActive(), (AbstractActivity) getActivity(), false, group.isWithdrawRequiredMode(), false);
            binding.membersGrid.setAdapter(membersAdapter);
            // Must run after setAdapter, because adjustGridHeight reads the grid's adapter; with
            // no items it leaves the height as it is.
            adjustGridHeight(binding.membersGrid);


            // Tapping an active member opens that member's action sheet and dismisses any open
            // tooltips.
            binding.membersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GroupMemberActionsSheetFragment f = GroupMemberActionsSheetFragment.newInstance(membersAdapter.getItem(position), group);
                    f.show(getActivity().getSupportFragmentManager(), f.getTag());
                    TooltipManager.getSharedInstance().dismissAll();
                }
            });

            // Swaps the loading indicator for the active grid once its adapter is set.
            binding.membersLoading.setVisibility(View.GONE);
            binding.membersGrid.setVisibility(View.VISIBLE);

            // The pending section is shown only when at least one member is not registered;
            // otherwise its whole container is hidden.
            if (group.getMembersNotRegistered().size() > 0) {
                binding.membersNotRegisteredTitle.setText(CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.groups.detail.membersList.pending.title,
                        Collections.singletonMap("membersCount", Integer.toString(group.getMembersNotRegistered().size()))));
                GroupMembersAdapter pendingAdapter = new GroupMembersAdapter(group.getMembersNotRegistered(), (AbstractActivity) getActivity(), false, true, false);
                binding.membersNotRegisteredGrid.setAdapter(pendingAdapter);
                adjustGridHeight(binding.membersNotRegisteredGrid);
                binding.membersNotRegisteredContainer.setVisibility(View.VISIBLE);
                binding.membersNotRegisteredGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        GroupMemberActionsSheetFragment f = GroupMemberActionsSheetFragment.newInstance(pendingAdapter.getItem(position), group);
                        f.show(getActivity().getSupportFragmentManager(), f.getTag());
                    }
                });
            } else {
                binding.membersNotRegisteredContainer.setVisibility(View.GONE);
            }

            // The inactive section needs both the withdraw-required mode and at least one
            // registered but inactive member.
            if (group.isWithdrawRequiredMode() && group.getMembersRegisteredNotActive().size() > 0) {
                binding.membersNotActiveContainer.setVisibility(View.VISIBLE);

                // The credit required to join is formatted as currency and colored orange2 so that
                // it stands out in the title.
                SpannableString missingBalanceSpan = new SpannableTextBuilder(fontManager, endPointConfig.formatCurrency(group.getBalanceStatus().getCreditRequiredToJoin()))
                        .withColor(R.color.orange2)
                        .build();

                Map<String, String> placeholders = new HashMap<>();
                placeholders.put("membersCount", Integer.toString(group.getMembersRegisteredNotActive().size()));
                // fundsNeeded is filled with an empty string because the amount is appended
                // afterwards as its own colored span.
                placeholders.put("fundsNeeded", "");

                String membersNotActiveText = CydaBexApp.strings.withPlaceholders(
                        CydaBexApp.strings.withKey.groups.detail.membersList.inactiveMembers.title,
                        placeholders
                );
                // TextUtils.concat keeps the span's styling, giving the localized title, a space,
                // then the colored amount.
                binding.membersNotActiveTitle.setText(TextUtils.concat(membersNotActiveText, " ", missingBalanceSpan));

                GroupMembersAdapter pendingAdapter = new GroupMembersAdapter(group.getMembersRegisteredNotActive(), (AbstractActivity) getActivity(), false, true, false);
                binding.membersNotActiveGrid.setAdapter(pendingAdapter);
                adjustGridHeight(binding.membersNotActiveGrid);
                binding.membersNotActiveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TooltipManager.getSharedInstance().dismissAll();
                        GroupMemberActionsSheetFragment f = GroupMemberActionsSheetFragment.newInstance(pendingAdapter.getItem(position), group);
                        f.show(getActivity().getSupportFragmentManager(), f.getTag());
                    }
                });
            } else {
                binding.membersNotActiveContainer.setVisibility(View.GONE);
            }

            // Worked cases: with max 10 and 10 members, canAddMembers is false, so the code, share
            // and add sections hide and the limit notice shows; with no max known, add is hidden
            // but the limit notice is hidden too.
            Integer maxMembers = getMaxMembers();

            boolean isCodePublic = group.isCodePublic();
            int currentMembersCount = group.getNumMembers();
            boolean canAddMembers = true;
            if (maxMembers == null || currentMembersCount >= maxMembers) {
                canAddMembers = false;
            }

            // The code and the share buttons are shown only when the code is public and the group
            // still has room.
            binding.codeSection.setVisibility(isCodePublic && canAddMembers ? View.VISIBLE : View.GONE);
            binding.shareCodeSection.setVisibility(isCodePublic && canAddMembers ? View.VISIBLE : View.GONE);
            binding.infoMaxLimitReached.setVisibility(maxMembers != null && currentMembersCount >= maxMembers ? View.VISIBLE : View.GONE);
            binding.layoutAddMember.setVisibility((canAddMembers ? View.VISIBLE : View.GONE));
            binding.groupCode.setText(group.getCode());
            // Tapping the shown code copies it to the clipboard.
            binding.groupCode.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyGroupCode();
                        }
                    }
            );
        }
    }

    /**
     * Adjust the height of the gridview so that all of its rows fit,
     * using the height of the first item for every row.
     */

    private void adjustGridHeight(GridView gridview) {
        // Nothing changes when there is no adapter or it has no items.
        Adapter gridViewAdapter = gridview.getAdapter();
        if (gridViewAdapter != null && gridViewAdapter.getCount() != 0) {

            int nroItems = gridViewAdapter.getCount();
            // Measures only the first item, with unspecified measure specs so it takes its natural
            // size; every row is assumed to be that tall.
            View listItem = gridViewAdapter.getView(0, null, gridview);
            listItem.measure(0, 0);
            int itemHeight = listItem.getMeasuredHeight();

            // Ceiling division: 9 items in 4 columns gives 2 full rows plus 1 for the remainder,
            // so 3 rows.
            int nroRows = nroItems / columns;
            if ((nroItems % columns) != 0) nroRows++;

            int totalHeight = itemHeight * nroRows;

            int marginBig = getResources().getDimensionPixelOffset(R.dimen.marginBig);
            // Top and bottom padding plus the spacing between rows gives rows + 1 margins; for 3
            // rows the height is 3 * itemHeight + 4 * marginBig.
            totalHeight += marginBig * (nroRows + 1);

            ViewGroup.LayoutParams params = gridview.getLayoutParams();
            params.height = totalHeight;
            gridview.setLayoutParams(params);
        }
    }


    private void shareGroup(View button) {
        // Fallback landing URL, used when the endpoint config has no endpoint info.
        String landingUrl = "https://groups-app.example";
        if (endPointConfig.getEndPointInfo() != null) {
            landingUrl = endPointConfig.getEndPointInfo().getLandingUrl();
        }
        // For example, group code ABC gives landingUrl + "/g/ABC".
        String groupUrl = landingUrl + "/g/" + group.getCode();

        Map<String, String> placeholders = new HashMap<>();
        // The code is wrapped in double quotes and the URL is followed by a hashtag before both
        // fill the share message.
        placeholders.put("groupCode", "\"" + group.getCode() + "\"");
        placeholders.put("groupUrl", groupUrl + " #Loterias");
        String messageToShare = CydaBexApp.strings.withPlaceholders(
                CydaBexApp.strings.withKey.groups.detail.membersList.spread.messageToShare,
                placeholders
        );

        // Stays null if the clicked id matches none of the cases, and is passed to the tracker as
        // null.
        ShareCodeButton shareCodeButton = null;

        switch (button.getId()) {
            case R.id.membersSMS:
                shareCodeButton = ShareCodeButton.SMS_BUTTON;
                // SMS goes through an in-app dialog fragment, while the other buttons go through
                // ShareHelper.
                showSmsDialog(messageToShare);
                break;
            case R.id.membersMail:
                shareCodeButton = ShareCodeButton.EMAIL_BUTTON;
                ShareHelper.INSTANCE.sendEmail(getActivity(),
                        CydaBexApp.strings.withKey.groups.detail.membersList.spread.shareTitle,
                        messageToShare, null);
                break;
            case R.id.membersWhatsapp:
                shareCodeButton = ShareCodeButton.WHATSAPP_BUTTON;
                ShareHelper.INSTANCE.shareMessageWithDefaults(getActivity(),
                        messageToShare,
                        groupUrl,
                        ShareHelper.SocialNetwork.WHATSAPP);
                break;
            case R.id.membersFacebook:
                shareCodeButton = ShareCodeButton.FACEBOOK_BUTTON;
                ShareHelper.INSTANCE.shareMessageWithDefaults(getActivity(),
                        messageToShare,
                        groupUrl,
                        ShareHelper.SocialNetwork.FACEBOOK);
                break;
            case R.id.membersTwitter:
                shareCodeButton = ShareCodeButton.TWITTER_BUTTON;
                ShareHelper.INSTANCE.shareMessageWithDefaults(getActivity(),
                        messageToShare,
                        groupUrl,
                        ShareHelper.SocialNetwork.TWITTER);
                break;
        }
        // The share is tracked after the share action starts, tagged with the button that was
        // used.
        analyticsService.trackShareCodeGroup(getActivity(), shareCodeButton);
    }

    private void copyGroupCode() {
        // requireContext throws if the fragment is no longer attached.
        Context context = requireContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(CydaBexApp.strings.withKey.groups.join.hint, group.getCode());
        clipboard.setPrimaryClip(clipData);

        // From Android 13 the system shows its own clipboard confirmation, so the toast is shown
        // only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ToastUtils.makeToast(context, CydaBexApp.strings.withKey.groups.detail.membersList.code.clipboardCopiedMessage, Toast.LENGTH_SHORT).show();
        }
    }


    public void showSmsDialog(String text) {
        SmsDialogFragment smsDialog = SmsDialogFragment.newInstance(null, text);
        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        // Added by tag through a transaction; each call adds another dialog.
        ft.add(smsDialog, "sms_dialog");
        ft.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-members request (1111) with RESULT_OK re-renders; cancels and other
        // requests are ignored.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            renderMembers();
        }

    }

    public void showMembersTooltip() {
        // The tooltip needs a live view, a visible members title and the
        // GROUP_MEMBER_TOOLTIP_NOT_USED_YET preference, which is true by default.
        if (binding != null && binding.membersTitle.getVisibility() == android.view.View.VISIBLE && preferencesService.isPropertyTrue("GROUP_MEMBER_TOOLTIP_NOT_USED_YET", true)) {
            TooltipManager.getSharedInstance().showTooltipInContext(
                    CydaBexApp.strings.withKey.groups.detail.tooltipClickMember,
                    binding.membersTitle,
                    TooltipPosition.TOP_CENTER,
                    "info group miembros",
                    null
            );
        }

    }

    /**
     * Base-class refresh hook; re-renders all sections from the current group.
     */
    @Override
    protected void refreshGroupView() {
        renderMembers();
    }
}
