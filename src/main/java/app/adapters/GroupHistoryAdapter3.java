/*
 * Shows a group's history of transfers and requests as an endlessly paged list. The list starts
 * empty with a total of 1, so getCount reports one extra row. When that trailing progress row is
 * drawn, getView calls loadNextPage, which fetches entries from an offset equal to the number
 * already held and appends them. The total from the first response then decides whether a progress
 * row keeps appearing. The loading flag stops a second request while one is in flight.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.GroupHistoryList;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.groups.GroupHistoryInfo;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.services.GroupsService;

import java.util.ArrayList;

public class GroupHistoryAdapter3 extends ArrayAdapter<GroupHistoryInfo> {

    /**
     * Entries fetched so far, in the order the pages arrive; its size is both the next request
     * offset and the position of the progress row.
     */
    private final ArrayList<GroupHistoryInfo> entries;
    private AbstractActivity activity;
    private GroupExtendedInfo group;
    /**
     * Starts at 1 so the first getCount is 1, and drawing that single progress row triggers the
     * first page load.
     */
    private int totalEntries = 1;
    private boolean loading = false;

    public GroupHistoryAdapter3(AbstractActivity activity, GroupExtendedInfo group) {
        super(activity, R.layout.row_pedido_transfer);
        this.activity = activity;
        this.group = group;
        entries = new ArrayList<>();
    }

    /**
     * Falls back from the description to the type, and to an empty string when both are null.
     */
    private String getEntryTitle(GroupHistoryInfo entry) {
        String res = "";
        if (entry.getDesc() != null) {
            res = entry.getDesc();
        } else if (entry.getType() != null) {
            res = entry.getType();
        }
        return res;
    }

    private void loadNextPage() {
        if (!loading) {
            loading = true;
            GroupsService apiService = activity.getOfficeLookup();
            long userId = activity.getSession().getAllInfoSaved().getUserInfo().getId();

            RxUtils.subscribe(apiService.obtainTransfersAndRequestEntriesForClientSingle2(group.getId(), userId, entries.size()), new ProgressSubscriber<GroupHistoryList>(activity) {
                @Override
                public void onSuccess(GroupHistoryList result) {
                    super.onSuccess(result);
                    // Only a response that arrives while the total is still the initial 1 replaces
                    // it; later pages keep that total. Example: a first page of 20 with a total of
                    // 45 makes getCount 21, and the progress row at position 20 requests offset
                    // 20.
                    if(totalEntries == 1) {
                        totalEntries = result.getTotalEntries();
                    }
                    entries.addAll(result.getEntries());
                    notifyDataSetChanged();
                }

                @Override
                public void doAlways() {
                    super.doAlways();
                    // Reset in doAlways so that a later drawing of the progress row can request
                    // again.
                    loading = false;
                }
            }, activity);
        }
    }

    /**
     * Adds the progress row while fewer entries are held than the total; with 45 held of 45 it
     * returns 45.
     */
    @Override
    public int getCount() {
        int size = entries.size();
        if (totalEntries > entries.size()) {
            return size + 1;
        } else {
            return size;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Checked before getItem because the last position has no entry behind it while more
        // entries remain.
        if (totalEntries > entries.size() && position == entries.size()) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_progress, null);
            loadNextPage();
            return convertView;
        }

        HistoryRowHolder holder;

        // A recycled progress row has no holder tag and fails this check, so an entry row is
        // inflated in its place.
        if (convertView != null && convertView.getTag() instanceof HistoryRowHolder) {
            holder = (HistoryRowHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_pedido_transfer, null);
            holder = new HistoryRowHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.fechaPedido);
            holder.descText  = (TextView) convertView.findViewById(R.id.descTipoPedido);
            holder.priceIntText  = (TextView) convertView.findViewById(R.id.precioEnteroText);
            holder.priceIntText.setTypeface(activity.getTypefaces().getTypeface(FontManager.FontFile.LATO_BLACK));
            holder.priceDecimalText  = (TextView) convertView.findViewById(R.id.precioDecimalText);
            holder.priceDecimalText.setTypeface(activity.getTypefaces().getTypeface(FontManager.FontFile.LATO_BLACK));
            holder.movementIcon = (ImageView) convertView.findViewById(R.id.movementIcon);

            convertView.setTag(holder);
        }


        GroupHistoryInfo historyEntry = getItem(position);


        holder.dateText.setText(DateTextUtils.dateTimeFormat.format(historyEntry.getDate()));

        int txtColor;
        // Load requests get an orange icon and orange text; every other entry is grey with a tick.
        if (historyEntry.isLoadRequest()) {
            holder.movementIcon.setBackgroundResource(R.drawable.orange_oval);
            holder.movementIcon.setImageResource(R.drawable.notificaciones_blanco);
            txtColor = R.color.orange2;
        } else {
            holder.movementIcon.setBackgroundResource(R.drawable.gray_oval);
            holder.movementIcon.setImageResource(R.drawable.tick_blanco_no_padding);
            txtColor = R.color.grey_text;
        }

        // The decimal part carries the decimal separator and, unless the formatter reports another
        // country, the currency symbol as a suffix.
        holder.priceDecimalText.setText(String.format("%s%s%s", CydaBexApp.stringOverrides.get("decimal_separator"), AmountFormatter.instance.formatDefault(historyEntry.getAmount()), (activity.getMoneyFormatter().isOtherCountry()?"":activity.getMoneyFormatter().getCurrencySymbol2(true))));
        // In the other-country case the default currency symbol goes before the whole part
        // instead.
        holder.priceIntText.setText(String.format("%s%s", (activity.getMoneyFormatter().isOtherCountry()?activity.getMoneyFormatter().getDefaultCurrencySymbol():""), AmountFormatter.instance.formatWhole(historyEntry.getAmount())));

        holder.priceDecimalText.setTextColor(activity.getResources().getColor(txtColor));
        holder.priceIntText.setTextColor(activity.getResources().getColor(txtColor));

        String title = getEntryTitle(historyEntry);

        holder.descText.setText(title);
        holder.descText.setTextColor(activity.getResources().getColor(txtColor));

        return convertView;
    }

    @Override
    public GroupHistoryInfo getItem(int position) {
        return entries.get(position);
    }

    static class HistoryRowHolder {
        TextView dateText;
        TextView priceIntText;
        TextView priceDecimalText;
        TextView descText;
        ImageView movementIcon;
    }

}
