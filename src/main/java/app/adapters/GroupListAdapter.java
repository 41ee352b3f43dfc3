/*
 * Lists the user's groups from an AllInfo snapshot, one card per group with its name and picture,
 * a status line, the balance and the latest history entry with an unread chat badge. getView binds
 * each row through bindHeader, bindStatus, bindBalance and bindLastNotification, then attaches the
 * row click. Tapping a row opens the group unless the adapter is read-only, and tapping the
 * notification area opens the group's chat tab. updateGroups swaps in a new group list and
 * redraws.
 */
package app.adapters;

import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.SpannableTextBuilder;
import com.cydabex.utils.ViewUtils;

import app.image.ImageLoader;
import app.services.GroupsService;

import java.util.Collections;
import java.util.List;

import static com.cydabex.utils.FontManager.FontFile.HELVETICANEUELTSTD_BD;
import static com.cydabex.utils.FontManager.FontFile.HELVETICANEUELTSTD_IT;
import static com.cydabex.utils.FontManager.FontFile.HELVETICANEUELTSTD_ROMAN;
import static com.cydabex.utils.FontManager.FontFile.LATO_BLACK;

public class GroupListAdapter extends BaseAdapter {

    private AbstractActivity activity;
    /**
     * Taken from AllInfo and may be null, which getCount treats as an empty list.
     */
    private List <GroupInfo> groups;
    /**
     * Looked up once at construction and used to read each group's unread chat count.
     */
    private GroupsService apiService;
    /**
     * When true, rows get no click listener; the notification area stays clickable either way.
     */
    private boolean readOnly;

    public GroupListAdapter(AbstractActivity activity, AllInfo allInfo, boolean readOnly) {
        this.activity = activity;

        apiService = activity.getOfficeLookup();

        this.groups = allInfo.getGroups();
        this.readOnly = readOnly;
    }

    /**
     * Builds a coloured status phrase and appends the member count after a vertical bar. A null
     * group leaves the status text unchanged.
     */
    private void bindStatus(GroupInfo group, GroupRowHolder holder) {
        if (group == null) return;

        FontManager fonts = activity.getTypefaces();

        SpannableTextBuilder statusSpannableBuilder;
        // The saved AllInfo the groups tab itself reads (BoletosService); the session's copy is written
        // later from it, so the first load after a login found none there (NPE).
        AllInfo allInfo = activity.getBoletosService().getAllInfoSaved2();

        // The checks are ordered: adding funds outranks inviting members, which outranks
        // requesting funds and then playing; only when none applies is the active ticket count
        // shown.
        if (group.shouldInviteToTransfer(allInfo)) {
            statusSpannableBuilder = fonts.createBuilder(CydaBexApp.strings.withKey.groups.list.rows.status.addFunds)
                    .withColor(R.color.orange2)
                    .withFont(HELVETICANEUELTSTD_ROMAN);
        }  else if (group.shouldInviteMembers()) {
            statusSpannableBuilder = fonts.createBuilder(CydaBexApp.strings.withKey.groups.list.rows.status.addMembers)
                    .withColor(R.color.orange2)
                    .withFont(HELVETICANEUELTSTD_ROMAN);
        } else if (group.shouldInviteToRequest(allInfo)) {
            statusSpannableBuilder = fonts.createBuilder(CydaBexApp.strings.withKey.groups.list.rows.status.requestFunds)
                    .withColor(R.color.orange2)
                    .withFont(HELVETICANEUELTSTD_ROMAN);
        } else if (group.shouldInviteToPlay(allInfo)) {
            statusSpannableBuilder = fonts.createBuilder(CydaBexApp.strings.withKey.groups.list.rows.playWithGroup)
                    .withColor(R.color.orange2)
                    .withFont(HELVETICANEUELTSTD_ROMAN);
        } else {

            int numBoletosActivos = group.getActiveBoletosCount(allInfo);

            // Zero active tickets gets its own grey phrase; any other count uses the green
            // template with the count filled into its activeTickets placeholder, so 3 tickets
            // gives that template with 3.
            if (numBoletosActivos == 0) {
                statusSpannableBuilder = fonts.createBuilder(CydaBexApp.strings.withKey.groups.list.rows.activeTickets.zero)
                        .withColor(R.color.grey_text)
                        .withFont(HELVETICANEUELTSTD_ROMAN);
            } else {
                statusSpannableBuilder = fonts.createBuilder(CydaBexApp.strings.withPlaceholders(CydaBexApp.strings.withKey.groups.list.rows.activeTickets.other, Collections.singletonMap("activeTickets",Integer.toString(group.getActiveBoletosCount(allInfo)))))
                        .withColor(R.color.green_primary)
                        .withFont(HELVETICANEUELTSTD_ROMAN);
            }
        }

        // The member count both picks the plural form and fills the n placeholder, so a group of 5
        // yields the status phrase, " | ", then the five-member phrase.
        SpannableString numMembersSpannable = fonts.createBuilder(CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.share.shareTicket.groupsMembers, group.getNumMembers(), Collections.singletonMap("n",Integer.toString(group.getNumMembers()))))
                .withColor(R.color.grey_text)
                .withFont(HELVETICANEUELTSTD_ROMAN)
                .build();

        // TextUtils.concat keeps the spans, and so the colours and fonts, of both styled parts.
        holder.statusText.setText(TextUtils.concat(statusSpannableBuilder.build(), " | ", numMembersSpannable));
    }

    private void bindHeader(final GroupInfo group, GroupRowHolder holder) {
        holder.nameText.setText(group.getName());

        //picture
        if (group.getPictureUrl() != null &&  group.getPictureUrl().length() > 0) {
            ImageLoader.loadImageWithResource(holder.pictureView, group.getPictureUrl(), 0, 150, 150);
        } else {
            // Setting the placeholder explicitly keeps a recycled card from showing the previous
            // group's picture.
            holder.pictureView.setImageResource(R.drawable.placeholder_picture);
        }
    }

    /**
     * Exactly one of the two symbols is non-empty: other countries get the default symbol as a
     * prefix, otherwise getCurrencySymbol2(true) goes after the amount.
     */
    private void bindBalance(GroupInfo group, GroupRowHolder holder) {
        String prefixCurrencySymbol = activity.getMoneyFormatter().isOtherCountry()?activity.getMoneyFormatter().getDefaultCurrencySymbol():"";
        String postfixCurrencySymbol = !activity.getMoneyFormatter().isOtherCountry()?activity.getMoneyFormatter().getCurrencySymbol2(true):"";

        // formatCurrency joins the amount with the prefix and suffix chosen above.
        holder.balanceText.setText(AmountFormatter.instance.formatCurrency(group.getBalance(), prefixCurrencySymbol, postfixCurrencySymbol));
    }

    private void bindLastNotification(final GroupInfo group, GroupRowHolder holder) {
        // Only the first entry is shown. When there are no entries, the description and date are
        // cleared and the member and news badge are hidden.
        if (group.getLastHistoryEntries() != null && group.getLastHistoryEntries().getEntries() != null && group.getLastHistoryEntries().getEntries().size() > 0) {
            GroupHistoryInfo lastEntry = group.getLastHistoryEntries().getEntries().get(0);

            if (lastEntry != null) {
                holder.notificationStatusText.setText(lastEntry.getDesc());

                holder.dateText.setText(DateTextUtils.formatDrawDate(lastEntry.getDate()));

                // Without a main member the avatar block is hidden instead of keeping a previous
                // row's avatar.
                if (lastEntry.getMainMember() != null) {
                    holder.notificationMemberView.setVisibility(View.VISIBLE);
                    ViewUtils.bindAvatarWithInitials(
                            lastEntry.getMainMember().getPictureUrl(),
                            lastEntry.getMainMember().getInitials(),
                            holder.notificationUserInitials,
                            holder.notificationUserImage
                    );
                } else holder.notificationMemberView.setVisibility(View.GONE);
            }

            // Read only when the group has history entries; a null count hides the badge.
            String newsCount = apiService.obtainNotReadChatEventsFromGroup2(group);
            if (newsCount == null) {
                holder.newsCountText.setVisibility(View.GONE);
            } else {
                holder.newsCountText.setVisibility(View.VISIBLE);
                holder.newsCountText.setText(newsCount);
            }
        } else {
            // Clearing these matters because rows are recycled and would otherwise show another
            // group's last entry.
            holder.notificationStatusText.setText("");
            holder.dateText.setText("");
            holder.notificationMemberView.setVisibility(View.GONE);
            holder.newsCountText.setVisibility(View.GONE);
        }

        // Re-attached on every bind so a recycled row opens the chat of the group it now shows.
        holder.notificationsSection.setOnClickListener((v) -> {
            Intent intent = GroupContainerActivity.createIntentForTab(activity, group.getId(), GroupContainerActivity.GroupTab.TAB_CHAT);
            activity.startActivity(intent);
        });
    }

    /**
     * Read-only lists never attach a listener, so tapping a row there does nothing.
     */
    private void setupRowClick(final GroupInfo group, View row) {
        if (!readOnly) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = GroupContainerActivity.createIntent(activity, group.getId());
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Replaces the list reference instead of editing it, then asks the list view to redraw.
     */
    public void updateGroups(AllInfo allInfo) {
        groups = allInfo.getGroups();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupRowHolder holder;

        // A recycled view is reused only if its tag holds this adapter's holder; fonts are applied
        // once, when a row is first inflated.
        if (convertView != null && convertView.getTag() instanceof GroupRowHolder) {
            holder = (GroupRowHolder) convertView.getTag();
        } else {

            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = activity.getLayoutInflater().inflate(R.layout.row_group, null, false);

            holder = new GroupRowHolder();
            holder.nameText  = (TextView)  convertView.findViewById(R.id.groupName);
            holder.nameText.setTypeface(activity.getTypefaces().getTypeface(HELVETICANEUELTSTD_BD));

            holder.pictureView     = (ImageView) convertView.findViewById(R.id.groupImage);
            holder.statusText  = (TextView)  convertView.findViewById(R.id.boletos_status);
            holder.statusText.setTypeface(activity.getTypefaces().getTypeface(HELVETICANEUELTSTD_ROMAN));

            holder.balanceLabel = (TextView) convertView.findViewById(R.id.saldo_label);
            holder.balanceLabel.setTypeface(activity.getTypefaces().getTypeface(HELVETICANEUELTSTD_ROMAN));

            holder.balanceText = (TextView) convertView.findViewById(R.id.saldo_text);
            holder.balanceText.setTypeface(activity.getTypefaces().getTypeface(LATO_BLACK));

            holder.notificationStatusText = (TextView) convertView.findViewById(R.id.notification_status_label);
            holder.notificationStatusText.setTypeface(activity.getTypefaces().getTypeface(HELVETICANEUELTSTD_IT));

            holder.notificationMemberView = convertView.findViewById(R.id.notification_member);

            holder.notificationUserImage = (ImageView) convertView.findViewById(R.id.notification_user_image);
            holder.notificationUserInitials = (TextView) convertView.findViewById(R.id.notification_user_iniciales);
            holder.newsCountText = convertView.findViewById(R.id.newsCountTextView);

            holder.notificationsSection = convertView.findViewById(R.id.notifications_section);

            holder.dateText = (TextView) convertView.findViewById(R.id.date_notification);
            holder.dateText.setTypeface(activity.getTypefaces().getTypeface(HELVETICANEUELTSTD_ROMAN));

            holder.cardView = convertView.findViewById(R.id.card_group);

            convertView.setTag(holder);
        }

        GroupInfo group = getItem(position);

        //header
        bindHeader(group, holder);
        // The binders write disjoint views, so their order does not change the result.
        bindStatus(group, holder);
        bindBalance(group, holder);
        bindLastNotification(group, holder);

        setupRowClick(group, convertView);

        // The card's elevation is set only on API levels below 28.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            holder.cardView.setCardElevation(1);
        }


        return convertView;
    }

    @Override
    public int getCount() {
        return (groups!=null)?groups.size():0;
    }

    @Override
    public GroupInfo getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the group ids, not the positions.
        return getItem(position).getId();
    }

    /**
     * Holds one card's views, looked up once at inflation and stored in the row's tag.
     */
    private static class GroupRowHolder {
        TextView nameText;
        ImageView pictureView;
        TextView statusText;
        TextView balanceText;
        TextView balanceLabel;
        TextView notificationStatusText;
        View notificationMemberView;
        ImageView notificationUserImage;
        TextView notificationUserInitials;
        TextView newsCountText;
        View notificationsSection;
        TextView dateText;
        CardView cardView;
    }
}
