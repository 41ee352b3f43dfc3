package com.cydabex.listadapters;

import android.content.Intent;
import android.os.Build;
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
import com.cydabex.services.GroupsService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.NumberUtils;
import com.cydabex.utils.StyledSpanBuilder;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;

import java.util.Collections;
import java.util.List;

/**
 * Adapter for the groups list. Each row shows the picture, name, a status line, the balance and
 * the latest history entry with its unread chat count.
 */
public class GroupsAdapter extends BaseAdapter {


    private AbstractActivity activity;
    /**
     * Raw list taken from AllInfo.getGroups(). getItem casts each entry to GroupInfo. The list may
     * be null.
     */
    private List groups;
    private GroupsService groupsService;
    private boolean clickable;

    public GroupsAdapter(final AbstractActivity activity, final AllInfo allInfo, boolean clickable) {
        this.activity = activity;
        this.groups = allInfo.getGroups();
        this.clickable = clickable;
        this.groupsService = activity.getGroupsService();
    }


    @Override
    public GroupInfo getItem(final int index) {
        return (GroupInfo) groups.get(index);
    }


    @Override
    public int getCount() {
        // A null group list counts as empty, so the list shows no rows instead of failing.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public long getItemId(final int position) {
        // Row ids are the group ids.
        return getItem(position).getId();
    }

    /**
     * Builds "<status> | <members>". The status is the first condition that matches, in this
     * order: add funds, add members, request funds, play, zero active tickets, then the active
     * ticket count. Reordering the checks changes which prompt wins when several apply.
     */
    private void bindStatus(GroupInfo groupInfo, ViewGroupHolder holder) {
        if(groupInfo == null)
            return;
        FontsUtils fontsUtils = activity.getFontsUtils();
        AllInfo info = activity.getBoletosService().getAllInfo();

        StyledSpanBuilder statusText;
        if(groupInfo.shouldInviteToTransfer(info))
            statusText = fontsUtils
                .styledText(CydaBexApp.k.withKey.groups.list.rows.status.addFunds)
                .setColor(R.color.orange2)
                    .setFont(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
        else if(groupInfo.shouldInviteMembers())
            statusText = fontsUtils
                    .styledText(CydaBexApp.k.withKey.groups.list.rows.status.addMembers)
                    .setColor(R.color.orange2)
                    .setFont(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
        else if(groupInfo.shouldInviteToRequest(info))
            statusText = fontsUtils
                    .styledText(CydaBexApp.k.withKey.groups.list.rows.status.requestFunds)
                    .setColor(R.color.orange2)
                    .setFont(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
        else if(groupInfo.shouldInviteToPlay(info))
            statusText = fontsUtils
                    .styledText(CydaBexApp.k.withKey.groups.list.rows.playWithGroup)
                    .setColor(R.color.orange2)
                    .setFont(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
        else if(groupInfo.getActiveBoletosCount(info) == 0) {
            statusText = fontsUtils
                    .styledText(CydaBexApp.k.withKey.groups.list.rows.activeTickets.zero)
                    .setColor(R.color.grey_text)
                    .setFont(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
        } else {
            // With 3 active tickets, the placeholder activeTickets becomes "3" and the text is
            // green.
            statusText = fontsUtils
                    .styledText(CydaBexApp.k.withPlaceholders(CydaBexApp.k.withKey.groups.list.rows.activeTickets.other, Collections.singletonMap("activeTickets", Integer.toString(groupInfo.getActiveBoletosCount(info)))))
                    .setColor(R.color.green_primary)
                    .setFont(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN);
        }


        // The quantity-aware lookup picks the plural form from getNumMembers(), and the same
        // number fills the "n" placeholder.
        CharSequence membersText = fontsUtils.styledText(CydaBexApp.k.withQuantities(CydaBexApp.k.withKey.share.shareTicket.groupsMembers, groupInfo.getNumMembers(), Collections.singletonMap("n", Integer.toString(groupInfo.getNumMembers()))))
                .setColor(R.color.grey_text)
                .setFont(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN)
                .build();
        // Each part is styled on its own so it keeps its own colour. TextUtils.concat keeps the
        // spans of both parts.
        final CharSequence separatedSpannables = TextUtils.concat(statusText.build(), " | ", membersText);

        holder.status.setText(separatedSpannables);
    }

    private void bindPicture(final GroupInfo groupInfo,
                            final ViewGroupHolder holder) {
        holder.name.setText(groupInfo.getName());

        // The picture is loaded only when the URL is neither null nor empty.
        if (groupInfo.getPictureUrl() != null && !groupInfo.getPictureUrl().isEmpty()) {
            UrlImageViewHelper.loadCircularUrl(holder.image, groupInfo.getPictureUrl(), 0, 150, 150);
        } else {
            holder.image.setImageResource(R.drawable.placeholder_picture);
        }
    }

    private void bindBalance(final GroupInfo groupInfo,
                            final ViewGroupHolder holder) {

        // The currency symbol goes on one side only. When isCurrencyPrefixed() is true it is a
        // prefix, otherwise a suffix, and the other side stays empty.
        final String prefix;
        if (activity.getAppEndPointConfigService().isCurrencyPrefixed()) {
            prefix = activity.getAppEndPointConfigService().getCurrencyPrefix();
        } else {
            prefix = "";
        }
        final String sufix;
        if (!activity.getAppEndPointConfigService().isCurrencyPrefixed()) {
            sufix = activity.getAppEndPointConfigService().getCurrencySuffix(true);
        } else {
            sufix = "";
        }

        holder.balance.setText(NumberUtils.instance.formatCurrency(groupInfo.getBalance(), prefix, sufix));
    }

    private void bindHistory(final GroupInfo groupInfo,
                            final ViewGroupHolder holder) {

        // Only the first of the last history entries is shown. Its texts, avatar and unread badge
        // are set only when that list is present and not empty.
        if(groupInfo.getLastHistoryEntries() != null && groupInfo.getLastHistoryEntries().getEntries() != null && !groupInfo.getLastHistoryEntries().getEntries().isEmpty()) {

            GroupHistoryInfo lastHistory = groupInfo.getLastHistoryEntries().getEntries().get(0);
            String descriptionText = "";
            if (lastHistory != null) {
                descriptionText  = lastHistory.getDesc();
                holder.notificationStatus.setText( descriptionText);

                String notificationDate = DateUtils.formatRelativeDate(lastHistory.getDate());
                holder.dateNotification.setText(notificationDate);

                // The avatar appears only when the entry names a main member. Otherwise it is
                // hidden so a reused row does not show another group's member.
                if(lastHistory.getMainMember() != null) {
                    holder.notificationMember.setVisibility(View.VISIBLE);
                    ViewUtils.bindAvatarWithInitials(lastHistory.getMainMember().getPictureUrl(), lastHistory.getMainMember().getInitials(), holder.notificationUserInitials, holder.notificationUserImage);
                } else {
                    holder.notificationMember.setVisibility(View.GONE);
                }
            }
            // A null count hides the badge. Any other string is shown exactly as returned.
            String newsCount = groupsService.unreadChatCountFor(groupInfo);
            if(newsCount == null) {
                holder.newsCount.setVisibility(View.GONE);
            } else {
                holder.newsCount.setVisibility(View.VISIBLE);
                holder.newsCount.setText(newsCount);
            }

        }

        // Tapping the notification section opens the group on its chat tab. This listener is set
        // on every bind, whether or not there is history.
        holder.notificationsSection.setOnClickListener(v -> openChat(groupInfo, v));

    }

    private void openChat(GroupInfo groupInfo, View v) {
        Intent intent = GroupContainerActivity.newIntentForTab(activity, groupInfo.getId(), GroupContainerActivity.GroupTabs.TAB_CHAT);
        activity.startActivity(intent);
    }

    /**
     * Opens the group screen without naming a tab.
     */
    private void openGroup(GroupInfo groupInfo, View v) {
        Intent intent = GroupContainerActivity.newIntent(activity, groupInfo.getId());
        activity.startActivity(intent);
    }

    private void bindRowClick(final GroupInfo groupInfo,
                            final View convertView) {
        // The whole-row listener is attached only when clickable is false.
        if(!clickable) {
            convertView.setOnClickListener(v -> openGroup(groupInfo, v));
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewGroupHolder varHolder;


        // Only views tagged with this adapter's holder are reused. Anything else is inflated
        // fresh. Typefaces are set once here because they do not change between rows.
        if (convertView == null || (!(convertView.getTag() instanceof ViewGroupHolder))) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_group, null, false);
            varHolder = new ViewGroupHolder();
            varHolder.name = convertView.findViewById(R.id.groupName);
            varHolder.name.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD));
            varHolder.image = convertView.findViewById(R.id.groupImage);
            varHolder.status = convertView.findViewById(R.id.boletos_status);
            varHolder.status.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
            varHolder.balanceLabel = convertView.findViewById(R.id.saldo_label);
            varHolder.balanceLabel.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
            varHolder.balance = convertView.findViewById(R.id.saldo_text);
            varHolder.balance.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.LATO_BLACK));
            varHolder.notificationStatus = convertView.findViewById(R.id.notification_status_label);
            varHolder.notificationStatus.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_IT));
            varHolder.notificationMember = convertView.findViewById(R.id.notification_member);
            varHolder.notificationUserImage = convertView.findViewById(R.id.notification_user_image);
            varHolder.notificationUserInitials= convertView.findViewById(R.id.notification_user_iniciales);
            varHolder.newsCount = convertView.findViewById(R.id.newsCountTextView);
            varHolder.notificationsSection = convertView.findViewById(R.id.notifications_section);
            varHolder.dateNotification = convertView.findViewById(R.id.date_notification);
            varHolder.dateNotification.setTypeface(activity.getFontsUtils().getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
            varHolder.card = convertView.findViewById(R.id.card_group);
            convertView.setTag(varHolder);
        } else {
            varHolder = (ViewGroupHolder) convertView.getTag();
        }
        // Binding order: picture and name, status, balance, history, then the row click.
        final GroupInfo groupInfo = getItem(position);



        bindPicture(groupInfo, varHolder);

        bindStatus(groupInfo, varHolder);

        bindBalance(groupInfo, varHolder);

        bindHistory(groupInfo, varHolder);

        bindRowClick(groupInfo, convertView);

        // Below Android P the card elevation is forced to 1 on every bind. From P on, the layout's
        // own value is kept.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            varHolder.card.setCardElevation(1F);
        }

        return convertView;

    }

    /**
     * Cached in the row's tag so the views are looked up once per inflated row.
     */
    private static class ViewGroupHolder {
        TextView name;
        ImageView image;
        TextView status;
        TextView balance;
        TextView balanceLabel;
        TextView notificationStatus;
        View notificationMember;
        ImageView notificationUserImage;
        TextView notificationUserInitials;
        TextView newsCount;
        View notificationsSection;
        TextView dateNotification;
        CardView card;
    }

    /**
     * Keeps the list returned by getGroups() itself, not a copy, and redraws the rows.
     */
    public void updateGroups(AllInfo allInfo) {
        groups = allInfo.getGroups();
        notifyDataSetChanged();
    }

}
