/*
 * Backs a list view with a group's balance history and pages in more entries as the user scrolls.
 * allEntries holds every movement loaded so far, and visibleEntries holds the ones that pass the
 * current type filter. When the group reports more movements beyond allEntries.size(), getCount
 * adds one trailing slot. Drawing that slot calls loadMore, which fetches the next page after the
 * last loaded id, appends it and reapplies the stored filter. The loading flag keeps a second
 * fetch from starting while one is still pending.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.GroupHistoryList;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.CollectionFilter;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.IPredicate;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.services.GroupsService;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class GroupHistoryAdapter extends ArrayAdapter<GroupHistoryInfo> {
    AbstractActivity activity;
    GroupExtendedInfo group;
    List<GroupHistoryInfo> allEntries;
    List<GroupHistoryInfo> visibleEntries;

    private boolean loading = false;
    private String filterText;

    public GroupHistoryAdapter(AbstractActivity context, GroupExtendedInfo group, String filter) {
        super(context, R.layout.row_pedido);
        this.activity = context;
        this.group = group;
        // A separate list is built so the pages that loadMore appends grow only this adapter's
        // list, not the list object returned by the group.
        allEntries = new ArrayList<>(group.getLastHistoryBalanceEntries().getEntries());
        this.visibleEntries = new ArrayList<GroupHistoryInfo>();
        // visibleEntries must exist before this call, because applyFilter clears and refills it.
        applyFilter(filter);
    }

    /**
     * Caches a row's subviews in the view tag, so a recycled row skips the findViewById lookups.
     */
    static class HistoryViewHolder {
        TextView dateView;
        TextView amountIntegerView;
        TextView amountDecimalView;
        TextView descView;
    }

    /**
     * The filter is stored so that loadMore and setGroup can apply it again. This method does not
     * notify the list; setFilter does.
     */
    private void applyFilter(String filterText) {
        this.filterText = filterText;
        this.visibleEntries.clear();
        this.visibleEntries.addAll(new HistoryFilter().filter(allEntries, filterText));
    }

    /**
     * Uses the description first, then the type, and falls back to an empty string when both are
     * null.
     */
    private String describe(GroupHistoryInfo info) {
        if (info.getDesc() != null) {
            return info.getDesc();
        } else if (info.getType() != null) {
            return info.getType();
        } else {
            return "";
        }
    }

    /**
     * Positions index visibleEntries only. getView handles the extra progress position before it
     * would reach this method.
     */
    @Override
    public GroupHistoryInfo getItem(int position) {
        return visibleEntries.get(position);
    }

    private class HistoryFilter {
        public List<GroupHistoryInfo> filter(List<GroupHistoryInfo> allEntries, final String filterText) {
            // A null filter returns allEntries itself, and applyFilter then copies its elements
            // into visibleEntries.
            if (filterText == null) {
                return allEntries;
            } else {
                return CollectionFilter.filter(allEntries, new IPredicate<GroupHistoryInfo>() {
                    @Override
                    public boolean apply(GroupHistoryInfo object) {
                        // The summary filter matches both the plain withdrawal type and the
                        // summary type. Any other filter needs an exact type match.
                        if ("WITHDRAW_MONEY_SUMMARY".equals(filterText)) {
                            return "WITHDRAW_MONEY".equals(object.getType()) || "WITHDRAW_MONEY_SUMMARY".equals(object.getType());
                        } else {
                            // A null type fails the first equals and short-circuits before
                            // getType().equals runs. Entries of type PRIZE_PROVISIONAL are always
                            // excluded, so a filter of "PRIZE_PROVISIONAL" yields an empty list.
                            return filterText.equals(object.getType()) && !object.getType().equals("PRIZE_PROVISIONAL");
                        }
                    }
                });
            }
        }
    }

    /**
     * The id of the last loaded entry is the paging cursor, so allEntries must not be empty when
     * this runs.
     */
    private void loadMore() {
        if (!loading) {
            loading = true;
            GroupsService groupsService = activity.getOfficeLookup();
            long groupId = group.getId();
            long lastId = allEntries.get(allEntries.size() - 1).getId();

            RxUtils.subscribe(groupsService.obtainMoreBalanceMovementsSingle2(groupId, lastId),
                    new ProgressSubscriber<GroupHistoryList>(activity) {
                        @Override
                        public void onSuccess(GroupHistoryList result) {
                            super.onSuccess(result);
                            // The new page is appended to the full list before refiltering.
                            // setFilter then rebuilds visibleEntries and refreshes the list, so
                            // matching new rows appear.
                            allEntries.addAll(result.getEntries());
                            group.setLastHistoryBalanceEntries(result);

                            setFilter(filterText);
                        }

                        @Override
                        public void doAlways() {
                            super.doAlways();
                            // Clearing the flag lets a later progress row start another fetch.
                            loading = false;
                        }
                    }, activity);
        }
    }

    @Override
    public int getCount() {
        int base = visibleEntries.size();
        // The check uses the count of loaded entries, not visible ones. For example, with 20
        // loaded, 5 visible and more on the server, the count is 6 and position 5 is the progress
        // row.
        if (group.hasMoreBalanceMovements(allEntries.size())) {
            return base + 1;
        } else {
            return base;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (group.hasMoreBalanceMovements(allEntries.size()) &&
                position == visibleEntries.size()) {
            // The progress row is inflated fresh and has no holder. Because of that, the tag check
            // below never treats it as a history row when it is recycled.
            View progressRow = activity.getLayoutInflater().inflate(R.layout.row_progress, null);
            loadMore();
            return progressRow;
        } else {
            HistoryViewHolder viewHolder;
            if (convertView != null && convertView.getTag() instanceof HistoryViewHolder) {
                viewHolder = (HistoryViewHolder) convertView.getTag();
            } else {
                convertView = activity.getLayoutInflater().inflate(R.layout.row_pedido, null);
                viewHolder = new HistoryViewHolder();
                viewHolder.dateView = (TextView) convertView.findViewById(R.id.fechaPedido);
                viewHolder.descView = (TextView) convertView.findViewById(R.id.descTipoPedido);

                viewHolder.amountIntegerView = (TextView) convertView.findViewById(R.id.precioEnteroText);
                viewHolder.amountIntegerView.setTypeface(activity.getTypefaces().getTypeface(FontsUtils.FontFile.LATO_BLACK));

                viewHolder.amountDecimalView = (TextView) convertView.findViewById(R.id.precioDecimalText);
                viewHolder.amountDecimalView.setTypeface(activity.getTypefaces().getTypeface(FontsUtils.FontFile.LATO_BLACK));

                convertView.setTag(viewHolder);
            }

            GroupHistoryInfo historyInfo = getItem(position);

            viewHolder.dateView.setText(DateTextUtils.dateTimeFormat.format(historyInfo.getDate()));

            int color;
            String prefix;
            if (historyInfo.isPositiveMovement()) {
                prefix = "+";
                color = ViewUtils.resolveThemeAttribute(activity, R.attr.accentColorDark);
            } else {
                color = R.color.grey_text;
                prefix = "-";
            }
            double amount = historyInfo.getAmount();
            // Amounts strictly between 0 and 0.01 get three decimals, since rounding down to two
            // would hide them. For example, 0.005 shows as 005 rather than 00.
            int decimals = (amount < 0.01d && amount > 0d) ? 3 : 2;
            // The decimal view shows the separator and the fraction, plus a trailing currency
            // symbol unless the money formatter reports another country.
            viewHolder.amountDecimalView.setText(CydaBexApp.stringsByKey.get("decimal_separator") + AmountFormatter.INSTANCE.formatRounded(Double.valueOf(amount), decimals, RoundingMode.DOWN) + (activity.getMoneyFormatter().isOtherCountry() ? "" : activity.getMoneyFormatter().getCurrencySymbol2(true)));
            // The integer view shows the sign prefix, then a leading currency symbol only for the
            // other-country case, then the whole part.
            viewHolder.amountIntegerView.setText(prefix + (activity.getMoneyFormatter().isOtherCountry() ? activity.getMoneyFormatter().getDefaultCurrencySymbol() : "") + AmountFormatter.INSTANCE.formatWhole(amount));
            viewHolder.amountDecimalView.setTextColor(activity.getResources().getColor(color));
            viewHolder.amountIntegerView.setTextColor(activity.getResources().getColor(color));
            String desc = describe(historyInfo);
            viewHolder.descView.setText(desc);
            return convertView;
        }
    }

    /**
     * Rebuilds allEntries from the new group's latest history page and reapplies the current
     * filter, then notifies the list.
     */
    public void setGroup(GroupExtendedInfo group) {
        this.group = group;
        this.allEntries = new ArrayList<>(group.getLastHistoryBalanceEntries().getEntries());

        setFilter(filterText);
    }

    public void setFilter(String filterText) {
        applyFilter(filterText);
        notifyDataSetChanged();
    }
}
