/*
 * Shows a group's balance movements as a list, with an optional type filter and paging. The
 * constructor copies the group's last loaded history page into allEntries, and applyFilter
 * rebuilds visibleEntries from it; getItem and getView read only visibleEntries. While the group
 * reports more movements than allEntries holds, getCount adds one extra row. Binding that row
 * shows a progress view and calls loadMore, which requests the next page, appends it and refilters
 * with the saved filterText. setGroup replaces the source list and refilters the same way.
 */
package com.cydabex.listadapters;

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
import com.cydabex.services.GroupsService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.NumberUtils;
import com.cydabex.utils.IPredicate;
import com.cydabex.utils.Predicate;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MovimientosGroupAdapter extends ArrayAdapter<GroupHistoryInfo> {

	List<GroupHistoryInfo> allEntries;
	List<GroupHistoryInfo> visibleEntries;
	GroupExtendedInfo group;
	private boolean loading = false;
	private String filterText;

	AbstractActivity activity;

	public MovimientosGroupAdapter(AbstractActivity activity,
			GroupExtendedInfo group, String filter) {
		super(activity, R.layout.row_pedido);

		this.activity = activity;
		this.group = group;
		// The copy means later appends in loadMore and setGroup change only this adapter's list,
		// not the list inside the group's page.
		allEntries = new ArrayList<>(group.getLastHistoryBalanceEntries().getEntries());
		visibleEntries = new ArrayList<>();
		applyFilter(filter);
	}

	private void applyFilter(String text){
		filterText = text;
		visibleEntries.clear();
		// Clears and refills the same list object rather than replacing it; a null text passes
		// every entry through unchanged.
		visibleEntries.addAll(new GroupHistoryInfoFilter().filter(allEntries, text));
	}

	private String descriptionOf(GroupHistoryInfo pedidoEntry) {

		// Falls back from the description to the raw type, and to an empty string when both are
		// null.
		String desc = "";
		if (pedidoEntry.getDesc() != null){
			desc = pedidoEntry.getDesc();
		}else if (pedidoEntry.getType()!=null){
			desc = pedidoEntry.getType();
		}

		return desc;
	}

	static class ViewHolder {
		TextView dateText;
		TextView descriptionText;
		TextView integerPriceText;
		TextView decimalPriceText;
	}

	private void loadMore() {
		// The flag stops repeated binds of the progress row from starting a second request until
		// doAlways clears it.
		if (!loading) {
			loading = true;

			GroupsService groupsService = activity.getGroupsService();
			long groupId = group.getId();

			// The id of the last loaded entry is the paging cursor, so allEntries must hold at
			// least one entry here, or get(-1) throws.
			Long maxId = allEntries.get(allEntries.size() - 1).getId();

			RxUtils.subscribeOnExecutorForActivity(groupsService.obtainMoreBalanceSingle(groupId, maxId), new CydaBexObserver<GroupHistoryList>(activity){
				@Override
				public void onSuccess(GroupHistoryList groupHistoryList) {
					super.onSuccess(groupHistoryList);
					allEntries.addAll(groupHistoryList.getEntries());
					// Stores only the new page on the group, while allEntries keeps the whole
					// accumulated list.
					group.setLastHistoryBalanceEntries(groupHistoryList);
					// Refilters and notifies, so new movements appear only if they match the
					// current filter.
					updateFilter(filterText);
				}

				@Override
				public void doAlways() {
					super.doAlways();
					// Clearing the flag in doAlways lets the next bind of the progress row request
					// again.
					loading = false;
				}
			}, activity);
		}
	}

	public void updateFilter(String text) {
		// Filtering alone does not refresh the list; notifyDataSetChanged is what makes the view
		// redraw.
		applyFilter(text);
		notifyDataSetChanged();
	}

	@Override
	public GroupHistoryInfo getItem(int position) {
		return visibleEntries.get(position);
	}

	@Override
	public int getCount() {
		// Paging is decided on all loaded entries, not the filtered ones: with 20 loaded, 5
		// matching and more on the server, the count is 6 and row 5 is the progress row.
		return group.hasMoreBalanceMovements(allEntries.size()) ? visibleEntries
				.size() + 1 : visibleEntries.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The progress row sits at index visibleEntries.size(), the extra slot that getCount
		// added.
		if (group.hasMoreBalanceMovements(allEntries.size())
				&& position == visibleEntries.size()) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.row_progress, null);
			loadMore();
			return convertView;
		}

		ViewHolder holder;
		// Progress rows carry no ViewHolder tag, so a recycled progress view is inflated afresh
		// rather than reused as a movement row.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.row_pedido, null);
			holder = new ViewHolder();
			holder.dateText = (TextView) convertView
					.findViewById(R.id.fechaPedido);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.descTipoPedido);
			holder.integerPriceText = (TextView) convertView
					.findViewById(R.id.precioEnteroText);
			holder.integerPriceText.setTypeface(activity.getFontsUtils()
					.getTypeface(FontsUtils.Font.LATO_BLACK));
			holder.decimalPriceText = (TextView) convertView
					.findViewById(R.id.precioDecimalText);
			holder.decimalPriceText.setTypeface(activity.getFontsUtils()
					.getTypeface(FontsUtils.Font.LATO_BLACK));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GroupHistoryInfo historyInfo = getItem(position);

		holder.dateText.setText(DateUtils.fullDateTimeFormat.format(historyInfo
				.getDate()));
		int colorId;
		String prefix;

		// The sign and the colour come from isPositiveMovement, not from the sign of the amount.
		if (historyInfo.isPositiveMovement()) {
			colorId = ViewUtils.resolveAttributeResourceId(activity, R.attr.accentColorDark);
			prefix = "+";
		} else {
			colorId = R.color.grey_text;
			prefix = "-";
		}

		double amount = historyInfo.getAmount();
		// Amounts strictly between 0 and 0.01 get three decimals so they do not round down to
		// zero; for example 0.004 uses 3, while 0.01 and 0 use 2.
		int decimals = amount<0.01 && amount > 0 ? 3 : 2;

		// For other-country endpoints the default currency symbol goes before the integer part;
		// otherwise getCurrencySymbol2 follows the decimal part.
		holder.decimalPriceText.setText(CydaBexApp.localeSettings.get("decimal_separator")
				+ NumberUtils.INSTANCE.formatWithDecimals(amount,decimals, RoundingMode.DOWN)
				+ (activity.getAppEndPointConfigService().isOtherCountry() ? ""
						: activity.getAppEndPointConfigService()
								.getCurrencySymbol2(true)));
		holder.integerPriceText.setText(prefix
				+ (activity.getAppEndPointConfigService().isOtherCountry() ? activity
						.getAppEndPointConfigService().getDefaultCurrencySymbol()
						: "")
				+ NumberUtils.INSTANCE
						.formatIntegerPart(amount));

		holder.decimalPriceText.setTextColor(activity.getResources().getColor(
				colorId));
		holder.integerPriceText.setTextColor(activity.getResources().getColor(
				colorId));

		String desc = descriptionOf(historyInfo);


		holder.descriptionText.setText(desc);

		return convertView;
	}

	public void setGroup(GroupExtendedInfo groupExtendedInfo) {
		// The fresh copy discards the pages that loadMore appended, while the current filter text
		// is kept.
		group = groupExtendedInfo;
		allEntries = new ArrayList<>(groupExtendedInfo.getLastHistoryBalanceEntries().getEntries());
		updateFilter(filterText);
	}

	private class GroupHistoryInfoFilter{
		public List<GroupHistoryInfo> filter(List<GroupHistoryInfo> list, final String filterText){
			if (filterText == null){
				return list;
			}
			return Predicate.filter(list,(IPredicate<GroupHistoryInfo>) movement -> {
				// The summary filter matches both withdrawal types.
				if ("WITHDRAW_MONEY_SUMMARY".equals(filterText)){
					return "WITHDRAW_MONEY".equals(movement.getType()) || "WITHDRAW_MONEY_SUMMARY".equals(movement.getType());
				}else{
					// Other filters need an exact type match and never pass PRIZE_PROVISIONAL; a
					// null type fails the first test, so getType().equals is never called on null.
					return filterText.equals(movement.getType()) && !movement.getType().equals("PRIZE_PROVISIONAL");
				}
			});
		}
	}
}
