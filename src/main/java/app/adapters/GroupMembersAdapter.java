/*
 * Renders a group's members in descending order of credit, with an optional admin badge, credit
 * amount and prize line. The constructor sorts the caller's list in place and fixes the display
 * flags. Prize data arrives later through setPrizes and is matched to members by client id.
 * getView reuses rows through a tagged holder. When the host is RepartirHuchaPremiosActivity,
 * getView also marks the members that activity has selected.
 */
package app.adapters;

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

public class GroupMembersAdapter extends BaseAdapter {
    private List<GroupMemberUserInfo> members;
    private AbstractActivity activity;
    private boolean hideAdminBadge;
    private boolean hideAmounts;
    private List<GroupPrizeInfos> prizes;

    public GroupMembersAdapter(List<GroupMemberUserInfo> members, AbstractActivity activity,
                               boolean hideAdminBadge, boolean hideAmounts, boolean showPrizes) {
        this.members = members;
        // The sort runs on the list object the caller passed in, so the caller also sees the new
        // order.
        Collections.sort(this.members, new Comparator<GroupMemberUserInfo>() {
            @Override
            public int compare(GroupMemberUserInfo o1, GroupMemberUserInfo o2) {
                // Comparing o2 to o1 gives descending order. For example, credits of 5 and 10 show
                // the member with 10 first.
                return o2.getAmountCredit().compareTo(o1.getAmountCredit());
            }
        });
        this.activity = activity;
        this.hideAdminBadge = hideAdminBadge;
        this.hideAmounts = hideAmounts;
        this.showPrizes = showPrizes;
    }

    // ===============================================================
    // CUSTOM METHODS
    // ===============================================================

    public double getPrizeAmount(GroupMemberUserInfo memberInfo) {
        // Returns the amount of the first prize whose client id matches the member's. Prizes with
        // a null id or amount are skipped. The method returns 0 when no prizes are set or none
        // match, and getView treats 0 as no prize.
        if(prizes != null){
            for(GroupPrizeInfos prize : prizes){
                // Both ids are compared as primitive longs, so equal values match even when the
                // Long objects differ.
                if(prize.getClienteId()!=null && prize.getAmount()!=null && prize.getClienteId().longValue() == memberInfo.getClientId().longValue()) {
                    return prize.getAmount();
                }
            }
        }
        return 0d;
    }

    public String getPrizeText(GroupMemberUserInfo memberInfo) {
        double prize = 0d;
        if(prizes != null){
            for(GroupPrizeInfos prizeInfo : prizes){
                if(prizeInfo.getClienteId()!=null && prizeInfo.getAmount()!=null && prizeInfo.getClienteId().longValue() == memberInfo.getClientId().longValue()) {
                    prize = prizeInfo.getAmount();
                    break;
                }
            }
        }

        // The lookup mirrors getPrizeAmount. Prizes between 0 and 0.01 use three decimals so they
        // do not format as zero.
        int decimals = (prize > 0d && prize < 0.01d) ? 3 : 2;
        return activity.getMoneyFormatter().formatCurrencyWithDecimals(prize, decimals);
    }

    /**
     * The prizes are copied into a new list, so later changes to the caller's list do not affect
     * this adapter. Calling this does not notify the list, so rows already on screen update only
     * when they are redrawn.
     */
    public void setPrizes(List<GroupPrizeInfos> prizes) {
        this.prizes = new ArrayList<>();
        this.prizes.addAll(prizes);
    }

    // ===============================================================
    // VIEWS CONFIGURATION
    // ===============================================================

    @Override
    public GroupMemberUserInfo getItem(int positionArg) {
        return members.get(positionArg);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public long getItemId(int positionArg) {
        // The client id serves as the item id, and hasStableIds relies on it staying the same for
        // each member.
        return getItem(positionArg).getClientId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    private boolean showPrizes;

    static class MemberViewHolder {
        ImageView avatar;
        TextView initials;
        TextView nameView;
        TextView adminIndicator;
        TextView amountView;
        TextView enrichedView;
        CheckedFrameLayout cardLayout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GroupMemberUserInfo member = getItem(position);

        MemberViewHolder viewHolder;
        // Only a view tagged with a MemberViewHolder is reused; any other view is replaced by a
        // newly inflated row.
        if (view != null && view.getTag() instanceof MemberViewHolder) {
            viewHolder = (MemberViewHolder) view.getTag();
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.row_member_group, null, false);
            viewHolder = new MemberViewHolder();
            viewHolder.avatar = (ImageView) view.findViewById(R.id.user_image);
            viewHolder.initials = (TextView) view.findViewById(R.id.user_iniciales);
            viewHolder.nameView = (TextView) view.findViewById(R.id.userName);
            viewHolder.adminIndicator = (TextView) view.findViewById(R.id.adminIndicator);
            viewHolder.amountView = (TextView) view.findViewById(R.id.amount);
            viewHolder.enrichedView = (TextView) view.findViewById(R.id.enrichedInfo);
            viewHolder.cardLayout = (CheckedFrameLayout) view.findViewById(R.id.card_user_image);
            view.setTag(viewHolder);
        }

        // Check if is selected or not
        if(activity instanceof RepartirHuchaPremiosActivity){
            RepartirHuchaPremiosActivity repartirHuchaPremiosActivity = (RepartirHuchaPremiosActivity) activity;
            boolean isSelected = repartirHuchaPremiosActivity.getSelectedMembers().contains(member);
            viewHolder.cardLayout.setChecked(isSelected);
        }

        viewHolder.nameView.setText(member.getNameShort());
        // The badge letter is always set, and the visibility below decides whether it shows.
        viewHolder.adminIndicator.setText("A");

        if (!hideAdminBadge && member.iHaveAdminRole()) {
            viewHolder.adminIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adminIndicator.setVisibility(View.GONE);
        }

        if (hideAmounts) {
            viewHolder.amountView.setVisibility(View.GONE);
        } else {
            viewHolder.amountView.setVisibility(View.VISIBLE);
            // The credit is formatted as currency and inserted into the localized text under the
            // "amount" placeholder.
            viewHolder.amountView.setText(CydaBexApp.stringsWithI18n.withPlaceholders(CydaBexApp.stringsWithI18n.withKey.groups.detail.balance.subscreens.free.distributeFunds.members.added,
                    Collections.singletonMap("amount", activity.getMoneyFormatter().formatCurrency(member.getAmountCredit().doubleValue()))));
        }

        // Prize mode replaces the amount text set above and makes that view visible even when
        // hideAmounts is true.
        if (showPrizes) {
            viewHolder.amountView.setText(CydaBexApp.stringsWithI18n.withKey.groups.prizeMoneyboxDistribute.prizes);
            viewHolder.amountView.setTypeface(null, Typeface.NORMAL);
            viewHolder.amountView.setSingleLine();
            viewHolder.amountView.setVisibility(View.VISIBLE);
            viewHolder.enrichedView.setVisibility(View.VISIBLE);
            viewHolder.enrichedView.setText(getPrizeText(member));

            // A zero prize, including a member with no matching prize, colours both views orange;
            // any other amount uses the group primary colour.
            if (getPrizeAmount(member) == 0d) {
                viewHolder.amountView.setTextColor(ContextCompat.getColor(viewHolder.amountView.getContext(), R.color.orange2));
                viewHolder.enrichedView.setTextColor(ContextCompat.getColor(viewHolder.enrichedView.getContext(), R.color.orange2));
            } else {
                viewHolder.amountView.setTextColor(ContextCompat.getColor(viewHolder.amountView.getContext(), R.color.colorGroupPrimary));
                viewHolder.enrichedView.setTextColor(ContextCompat.getColor(viewHolder.enrichedView.getContext(), R.color.colorGroupPrimary));
            }
        }
        ViewUtils.bindGroupMemberAvatar(member, viewHolder.initials, viewHolder.avatar);

        return view;
    }
}
