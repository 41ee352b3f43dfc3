/*
 * Shows a group's members in three fixed-column grids: active members, members not yet registered,
 * and registered members who are not active. Each grid is sized to fit all its rows. Users can
 * open a per-member action sheet, copy or share the group code, and add members. onViewCreated
 * wires the share, help and add-member listeners, styles the grids and calls refreshMembers, which
 * rebuilds every adapter and section visibility from the group. refreshMembers runs again from
 * refresh() and after the member selector returns RESULT_OK for request 1111.
 */
package com.cydabex.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.usersSelector.GroupMembersSelectorActivity;
import com.cydabex.adapters.MemberAdapter;
import com.cydabex.services.analytics.AnalyticsTracker;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.ClipboardUtils;
import com.cydabex.utils.ShareUtils;
import com.cydabex.utils.tooltips.TooltipHelper;

import java.util.ArrayList;

public class GroupMembersFragment extends com.cydabex.fragments.BaseFragment2 {

	@BindView(R.id.codeSection)
	View codeSection;

	@BindView(R.id.membersSMS)
	View membersSMS;

	@BindView(R.id.membersMail)
	View membersMail;

	@BindView(R.id.membersWhatsapp)
	View membersWhatsapp;

	@BindView(R.id.membersFacebook)
	View membersFacebook;

	@BindView(R.id.membersTwitter)
	View membersTwitter;

	@BindView(R.id.ayudaIconShare)
	View ayudaIconShare;

	@BindView(R.id.shareCodeHelp)
	View shareCodeHelp;

	@BindView(R.id.ayudaCodeGroup)
	View ayudaCodeGroup;

	@BindView(R.id.codeHelp)
	View codeHelp;

	@BindView(R.id.groupCode)
	TextView groupCode;

	@BindView(R.id.members_title)
	TextView members_title;

	@BindView(R.id.addMembersAction)
	View addMembersAction;

	@BindView(R.id.membersGrid)
	GridView membersGrid;

	@BindView(R.id.membersLoading)
	ProgressBar membersLoading;

	@BindView(R.id.shareCodeSection)
	View shareCodeSection;

	@BindView(R.id.members_not_registeredContainer)
	View members_not_registeredContainer;

	@BindView(R.id.members_not_registered_title)
	TextView members_not_registered_title;

	@BindView(R.id.members_not_registeredGrid)
	GridView members_not_registeredGrid;

	@BindView(R.id.members_not_active_container)
	View members_not_active_container;

	@BindView(R.id.members_not_active_title)
	TextView members_not_active_title;

	@BindView(R.id.members_not_active_grid)
	GridView members_not_active_grid;

	/**
	 * Column count for all three grids and for adjustGridHeight's row math, so changing it updates
	 * the layout and the computed heights together.
	 */
	int memberColumns = 4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_group_members, container, false);
		// Saved state exists only when the fragment is being recreated; on a fresh creation
		// savedInstanceState is null and this step is skipped.
		if (savedInstanceState != null)
			restoreState(savedInstanceState);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Populates the grids and sections from the current group as soon as the view exists,
		// before any listener below is attached.
		refreshMembers();

		// One listener serves all five share buttons; shareGroup branches on the clicked view's
		// id, so each of these buttons needs a matching case there.
		View.OnClickListener onShareListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareGroup(v);
			}
		};

		membersSMS.setOnClickListener(onShareListener);
		membersMail.setOnClickListener(onShareListener);
		membersWhatsapp.setOnClickListener(onShareListener);
		membersFacebook.setOnClickListener(onShareListener);
		membersTwitter.setOnClickListener(onShareListener);
		ayudaIconShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each help icon toggles only its own help text, so both help texts can be open at
				// once.
				AvatarUtils.toggleVisibility(shareCodeHelp);
			}
		});
		ayudaCodeGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AvatarUtils.toggleVisibility(codeHelp);
			}
		});

		// The same margin is used here for padding and row spacing and again in adjustGridHeight;
		// the computed grid heights stay right only while both places use it.
		int marginBig = getResources().getDimensionPixelOffset(R.dimen.marginBig);

		membersGrid.setPadding(marginBig, marginBig, marginBig, marginBig);
		membersGrid.setVerticalSpacing(marginBig);
		membersGrid.setNumColumns(memberColumns);

		members_not_registeredGrid.setPadding(marginBig, marginBig, marginBig, marginBig);
		members_not_registeredGrid.setVerticalSpacing(marginBig);
		members_not_registeredGrid.setNumColumns(memberColumns);

		members_not_active_grid.setPadding(marginBig, marginBig, marginBig, marginBig);
		members_not_active_grid.setVerticalSpacing(marginBig);
		members_not_active_grid.setNumColumns(memberColumns);

		addMembersAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only admins may open the member selector, which receives the full current member
				// list; request code 1111 is what onActivityResult matches to reload the grids.
				if (group.iHaveAdminRole()) {
					Intent goToJoinGroup = GroupMembersSelectorActivity.createIntent(getActivity(), group, group.getAllMembers());
					startActivityForResult(goToJoinGroup, 1111);
				} else {
					// The host activity is cast to BaseActivity here and in refreshMembers, so
					// this fragment works only inside one.
					BaseActivity baseActivity = (BaseActivity) GroupMembersFragment.this.getActivity();
					baseActivity.showAdminOnlyMessage();
				}
			}
		});
	}

	private void refreshMembers() {
		// When the fragment is not attached to an activity nothing is updated, so a refresh that
		// arrives after detach leaves the views as they were.
		if (getActivity() != null) {
			members_title.setText(group.getMembersActive().size() + " miembros");
			final MemberAdapter adapter = new MemberAdapter(group.getMembersActive(), (BaseActivity) GroupMembersFragment.this.getActivity(), false,
					group.isWithdrawRequiredMode());
			membersGrid.setAdapter(adapter);
			// Has to follow setAdapter, because adjustGridHeight measures the adapter's first item
			// to size the grid.
			adjustGridHeight(membersGrid);
			membersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The clicked position indexes straight into the adapter's member list; the
					// chosen member and the group go to a new action sheet.
					GroupMemberActionsSheetFragment sheetFragment = GroupMemberActionsSheetFragment
							.newInstance(adapter.getMember(position), group);
					sheetFragment.show(getActivity().e(),
							sheetFragment.getTag());
					TooltipHelper.getInstance().hideTooltip();
				}
			});
			membersLoading.setVisibility(View.GONE);
			membersGrid.setVisibility(View.VISIBLE);

			// The hint shows only while the title is visible and the stored flag, which defaults
			// to true when unset, is still true; this method never changes that flag.
			if (members_title.getVisibility() == View.VISIBLE
					&& preferencesService.getBoolean("GROUP_MEMBER_TOOLTIP_NOT_USED_YET", true)) {
				TooltipHelper.getInstance()
						.showTooltip("Pulsa en un miembro para ver las opciones disponibles", members_title,
								Gravity.TOP, "");
			}

			// The not-registered section appears only for a non-empty list; otherwise its whole
			// container, title included, is hidden.
			if (group.getMembersNotRegistered().size() > 0) {
				members_not_registered_title
						.setText(group.getMembersNotRegistered().size() + " miembros pendientes de registro en JuegaYa");
				final MemberAdapter notRegisteredAdapter = new MemberAdapter(group.getMembersNotRegistered(),
						(BaseActivity) GroupMembersFragment.this.getActivity(), false, true);
				members_not_registeredGrid.setAdapter(notRegisteredAdapter);
				adjustGridHeight(members_not_registeredGrid);
				members_not_registeredContainer.setVisibility(View.VISIBLE);

				members_not_registeredGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						GroupMemberActionsSheetFragment groupMemberActionsSheetFragment = GroupMemberActionsSheetFragment
								.newInstance(notRegisteredAdapter.getMember(position), group);
						groupMemberActionsSheetFragment.show(getActivity().e(),
								groupMemberActionsSheetFragment.getTag());
					}
				});

			} else {
				members_not_registeredContainer.setVisibility(View.GONE);
			}

			// Requires both withdraw-required mode and at least one registered-but-inactive
			// member; otherwise the whole section is hidden below.
			if (group.isWithdrawRequiredMode() && group.getMembersRegisteredNotActive().size() > 0) {
				members_not_active_container.setVisibility(View.VISIBLE);
				// The group's credit required to join is formatted as currency, coloured orange
				// and appended to the count in the title.
				SpannableString creditRequiredTotal = SpanBuilder.from(
						CurrencyFormatter.format(group.getBalanceStatus().getCreditRequiredToJoin().doubleValue()))
						.withColor(R.color.orange2).build();
				String text = group.getMembersRegisteredNotActive().size()
						+ " miembros pendientes de cargar";
				members_not_active_title.setText(TextUtils.concat(text, " ", creditRequiredTotal));

				final MemberAdapter notActiveAdapter = new MemberAdapter(group.getMembersRegisteredNotActive(),
						(BaseActivity) GroupMembersFragment.this.getActivity(), false, true);
				members_not_active_grid.setAdapter(notActiveAdapter);
				adjustGridHeight(members_not_active_grid);
				members_not_active_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						TooltipHelper.getInstance().hideTooltip();
						GroupMemberActionsSheetFragment groupMemberActionsSheetFragment = GroupMemberActionsSheetFragment
								.newInstance(notActiveAdapter.getMember(position), group);
						groupMemberActionsSheetFragment.show(getActivity().e(),
								groupMemberActionsSheetFragment.getTag());
					}
				});
			} else {
				members_not_active_container.setVisibility(View.GONE);
			}

			// Reads the container visibility set just above, so this hint can only appear when the
			// inactive section is shown and its own stored flag is still true.
			if (members_not_active_container.getVisibility() == View.VISIBLE
					&& members_not_active_title.getVisibility() == View.VISIBLE
					&& preferencesService.getBoolean("GROUP_MEMBER_NON_ACTIVE_TOOLTIP_NOT_USED", true)) {
				TooltipHelper.getInstance()
						.showTooltip("Puedes solicitar saldo o cargar en su nombre pulsando sobre el miembro",
								members_not_active_title, Gravity.TOP, null);
			}

			// The code display and the share buttons are shown or hidden together, depending only
			// on whether the group's code is public.
			if (group.isCodePublic()) {
				codeSection.setVisibility(View.VISIBLE);
				shareCodeSection.setVisibility(View.VISIBLE);
			} else {
				codeSection.setVisibility(View.GONE);
				shareCodeSection.setVisibility(View.GONE);
			}

			// The code text and its copy-on-tap listener are set even when the code section is
			// hidden.
			groupCode.setText(group.getCode());
			groupCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					copyGroupCode();
				}
			});
		}
	}

	/**
	 * Copies the group code under a label taken from resources, then confirms with a short toast.
	 */
	private void copyGroupCode() {
		ClipboardUtils.copy(getContext(), group.getCode(), getString(R.string.group_code));
		Toast.makeText(getContext(), R.string.group_code_copied, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the member selector reloads the grids; a cancelled
		// selection keeps them as they are.
		if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
			refreshMembers();
		}
	}

	/**
	 * Sets the grid's height so every row fits and the grid never scrolls inside itself, assuming
	 * each item is as tall as the first. For example, with 4 columns and 6 items: rows = 1, the
	 * remainder 2 adds one more, so rows = 2 and height = 2 × itemHeight + 3 × marginBig.
	 */
	private void adjustGridHeight(GridView gridView) {
		ListAdapter listAdapter = gridView.getAdapter();
		// A missing or empty adapter leaves the grid's current height untouched.
		if (listAdapter == null || listAdapter.getCount() == 0) {
			return;
		}

		int count = listAdapter.getCount();
		View p = listAdapter.getView(0, null, gridView);
		// Passing 0 for both specs means UNSPECIFIED with size 0, so the item reports its natural,
		// unconstrained height.
		p.measure(0, 0);
		int itemHeight = p.getMeasuredHeight();

		// number of rows needed to show every item
		int rows = count / memberColumns;
		if (count % memberColumns != 0)
			rows = rows + 1;
		int totalHeight = itemHeight * rows;

		// one margin above each row plus one below the last
		int marginBig = getResources().getDimensionPixelOffset(R.dimen.marginBig);
		ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
		// These margins match the top and bottom padding plus the vertical spacing between rows
		// that onViewCreated applies to each grid.
		layoutParams.height = totalHeight + (marginBig * (rows + 1));

		gridView.setLayoutParams(layoutParams);
	}

	@Override
	protected void refresh() {
		// Rebuilds every section from the group's current state.
		refreshMembers();
	}

	/**
	 * Builds one message holding the group code and a link made from it, sends it through the
	 * channel of the clicked button, then records the share with that button's analytics value.
	 */
	private void shareGroup(View v) {

		String shareUrl = "https://juegaya.example/g/" + group.getCode();

		String tweeText = "He creado el grupo para jugar juntos en @JuegaYa. Descarga la App y \u00fanete con el c\u00f3digo \""
				+ group.getCode() + "\" o pulsa aqu\u00ed: " + shareUrl + " #Loterias";
		AnalyticsTracker.ShareButton shareButtonAnalytics = null;
		switch (v.getId()) {
			case R.id.membersFacebook:
				shareButtonAnalytics = AnalyticsTracker.ShareButton.FACEBOOK_BUTTON;
				ShareUtils.shareWithApp(getActivity(), tweeText, shareUrl,
						ShareUtils.ExternalApp.FACEBOOK);
				break;
			case R.id.membersTwitter:
				shareButtonAnalytics = AnalyticsTracker.ShareButton.TWITTER_BUTTON;
				ShareUtils.shareWithApp(getActivity(), tweeText, shareUrl,
						ShareUtils.ExternalApp.TWITTER);
				break;
			case R.id.membersSMS:
				shareButtonAnalytics = AnalyticsTracker.ShareButton.SMS_BUTTON;
				// SMS opens an in-app dialog with the message instead of handing it to an external
				// app.
				showSmsDialog(tweeText);
				break;
			case R.id.membersWhatsapp:
				shareButtonAnalytics = AnalyticsTracker.ShareButton.WHATSAPP_BUTTON;
				ShareUtils.shareWithApp(getActivity(), tweeText, shareUrl,
						ShareUtils.ExternalApp.WHATSAPP);
				break;
			case R.id.membersMail:
				shareButtonAnalytics = AnalyticsTracker.ShareButton.EMAIL_BUTTON;
				// The email gets no separate link, because the link is already inside the body
				// text.
				shareUrl = null;
				ShareUtils.sendEmail(getActivity(),
						getResources().getString(R.string.private_syrelix_share_subject),
						tweeText, shareUrl);
				break;
		}
		ShareTracker.trackShare(getActivity(), shareButtonAnalytics);
	}

	/**
	 * Adds an SMS dialog holding the given message and no preset recipients, under the tag
	 * sms_dialog, through a fragment transaction.
	 */
	public void showSmsDialog(String message) {
		SmsDialogFragment smsDialogFragment = SmsDialogFragment.newInstance((ArrayList) null, message);
		FragmentTransaction ft = getActivity().e().a();
		ft.add(smsDialogFragment, "sms_dialog");
		ft.c();
	}
}
