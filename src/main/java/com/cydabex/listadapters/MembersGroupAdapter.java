/*
 * Lists group members as rows with an avatar, a short name, an optional admin mark, the credit
 * amount and, in prize mode, each member's prize from a list given to setPrizes. The constructor
 * sorts the given member list in place by credit, highest first, so row order follows credit and
 * the caller's list is reordered as well. Three flags fixed at construction decide what each row
 * shows: hideAdmin, hideAmounts and showPrizes. When the hosting activity is
 * RepartirHuchaPremiosActivity, a row's card is checked for members in that activity's selected
 * set.
 */
package com.cydabex.listadapters;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.RepartirHuchaPremiosActivity;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.beans.groups.GroupPrizeInfos;
import com.cydabex.utils.CheckedFrameLayout;
import com.cydabex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MembersGroupAdapter extends BaseAdapter {

	/**
	 * Null until setPrizes is called; while it is null every member's prize amount is 0.
	 */
	private List<GroupPrizeInfos> prizes;

    static class ViewHolder {
		ImageView image;
		TextView initials;
		TextView name;
		TextView adminIndicator;
		TextView amount;
		TextView enrichedInfo;
		CheckedFrameLayout cardImage;
	}

	private AbstractActivity activity;
	private boolean hideAdmin;
	private boolean hideAmounts;
	private boolean showPrizes;
	private List members;

	public MembersGroupAdapter(final List members, final AbstractActivity activity, final boolean hideAdmin, boolean hideAmounts, boolean showPrizes) {
		super();
		this.members = members;
		// Descending order: compare starts from o2, so a member with 20 credit comes before one
		// with 5.
		Collections.sort(members, new Comparator<GroupMemberUserInfo>() {
			@Override
			public int compare(GroupMemberUserInfo o1, GroupMemberUserInfo o2) {
				return o2.getAmountCredit().compareTo(o1.getAmountCredit());
			}
		});
		this.activity = activity;
		this.hideAdmin = hideAdmin;
		this.hideAmounts = hideAmounts;
		this.showPrizes = showPrizes;
	}

	@Override
	public GroupMemberUserInfo getItem(final int index) {
		return (GroupMemberUserInfo) members.get(index);
	}

	/**
	 * Returns the amount of the first prize whose client id equals the member's; prizes lacking a
	 * client id or an amount are skipped, and no match gives 0.
	 */
	public double getPrizeAmount(GroupMemberUserInfo member) {
		if(prizes != null) {
			for (GroupPrizeInfos prize : prizes) {
				if(prize.getClienteId() != null && prize.getAmount() != null && prize.getClienteId().longValue() == member.getClientId().longValue())
					return prize.getAmount();
			}
		}

		return 0;

	}

	public String getPrizeText(GroupMemberUserInfo member) {
		double prizeAmount = getPrizeAmount(member);
		// Amounts under one cent get three decimals so they do not round to zero, e.g. 0.004 is
		// shown with 3 decimals while 0.25 and 0 use 2.
		int decimals = prizeAmount > 0 && prizeAmount < 0.01 ? 3 : 2;
		return activity.getAppEndPointConfigService().formatCurrencyWithDecimals(prizeAmount, decimals);
	}

	/**
	 * Copies the given items into a new list, so later changes to the caller's list do not reach
	 * the adapter.
	 */
	public void setPrizes(List prizes) {
		this.prizes = new ArrayList();
		this.prizes.addAll(prizes);
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public long getItemId(final int position) {
		// The client id serves as the row id, paired with hasStableIds.
		return getItem(position).getClientId();
	}

	@Override
	public boolean hasStableIds() {
        return true;
    }


    @Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		final GroupMemberUserInfo member = getItem(position);

		ViewHolder varHolder;
		// Only views whose tag is this adapter's holder are reused; otherwise a row is inflated
		// and its child views cached.
		if (convertView != null && convertView.getTag() instanceof ViewHolder) {
			varHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = activity.getLayoutInflater().inflate(R.layout.row_member_group, null, false);
			varHolder = new ViewHolder();

			varHolder.image = (ImageView) convertView.findViewById(R.id.user_image);
			varHolder.initials = (TextView) convertView.findViewById(R.id.user_iniciales);
			varHolder.name = (TextView) convertView.findViewById(R.id.userName);
			varHolder.adminIndicator = (TextView) convertView.findViewById(R.id.adminIndicator);
			varHolder.amount = (TextView) convertView.findViewById(R.id.amount);
			varHolder.enrichedInfo = (TextView) convertView.findViewById(R.id.enrichedInfo);
			varHolder.cardImage = (CheckedFrameLayout) convertView.findViewById(R.id.card_user_image);

			convertView.setTag(varHolder);
		}

		//Si es reparto de hucha, puede que haya que marcar el user de alguna forma

        if (activity instanceof RepartirHuchaPremiosActivity) {
            RepartirHuchaPremiosActivity repartirHuchaPremiosActivity = (RepartirHuchaPremiosActivity) activity;
            // The checked state is set both ways on every bind, since a recycled row would
            // otherwise keep the previous member's mark; the test uses contains and so depends on
            // the member's equals.
            if (repartirHuchaPremiosActivity.getSelectedMembers().contains(member)) {
                varHolder.cardImage.setChecked(true);
            } else {
                varHolder.cardImage.setChecked(false);
            }
        }

		varHolder.name.setText(member.getNameShort());
		varHolder.adminIndicator.setText("A");

		// The "A" mark shows only for admins and only while hideAdmin is false; GONE also removes
		// its space from the row.
		if (!hideAdmin && member.iHaveAdminRole()) {
			varHolder.adminIndicator.setVisibility(View.VISIBLE);
		} else {
			varHolder.adminIndicator.setVisibility(View.GONE);
		}

		if(hideAmounts) {
			varHolder.amount.setVisibility(View.GONE);
		} else {
			varHolder.amount.setVisibility(View.VISIBLE);
			// Puts the member's credit, formatted as currency, into a localized text through its
			// amountWithCurrency placeholder.
			varHolder.amount.setText(CydaBexApp.k.withPlaceholders(CydaBexApp.k.withKey.groups.detail.balance.subscreens.free.distributeFunds.members.added, Collections.singletonMap("amountWithCurrency", activity.getAppEndPointConfigService().formatCurrency(member.getAmountCredit().doubleValue()))));
		}

		// Runs after the amount branch, so in prize mode the amount view always shows the prizes
		// label and is visible even when hideAmounts is true.
		if(showPrizes) {
			varHolder.amount.setText(CydaBexApp.k.withKey.groups.prizeMoneyboxDistribute.prizes);
			varHolder.amount.setTypeface(null, Typeface.NORMAL);
			varHolder.amount.setSingleLine();
			varHolder.amount.setVisibility(View.VISIBLE);
			varHolder.enrichedInfo.setVisibility(View.VISIBLE);
			varHolder.enrichedInfo.setText(getPrizeText(member));

			// Members whose prize is 0 get both texts in orange2 and the rest in the group primary
			// color; both cases are set so a recycled row does not carry the previous color.
			if(getPrizeAmount(member) == 0) {
				varHolder.amount.setTextColor(ContextCompat.getColor(varHolder.amount.getContext(),R.color.orange2));
				varHolder.enrichedInfo.setTextColor(ContextCompat.getColor(varHolder.enrichedInfo.getContext(),R.color.orange2));
			} else {
				varHolder.amount.setTextColor(ContextCompat.getColor(varHolder.amount.getContext(),R.color.colorGroupPrimary));
				varHolder.enrichedInfo.setTextColor(ContextCompat.getColor(varHolder.enrichedInfo.getContext(),R.color.colorGroupPrimary));
			}

		}



		// Fills the image and initials views from the member.
		ViewUtils.bindGroupMemberAvatar(member, varHolder.initials, varHolder.image);

		return convertView;
	}

}
