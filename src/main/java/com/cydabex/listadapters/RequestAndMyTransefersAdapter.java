/*
 * Lists a group's transfers and load requests for the current user, fetched page by page. The list
 * starts empty, and getCount reports one row while totalCount is still 1. So the first bind shows
 * a progress row and calls loadMore. Each page is requested from offset entries.size() and
 * appended, and the adapter is then refreshed. totalCount comes from the first page's reported
 * total and is then kept. Load requests are drawn in orange with a notification icon, other
 * movements in grey with a tick.
 */
package com.cydabex.listadapters;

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
import com.cydabex.services.GroupsService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.NumberUtils;
import com.cydabex.utils.rx.RxUtils;
import com.cydabex.utils.rx.CydaBexObserver;

import java.util.ArrayList;

public class RequestAndMyTransefersAdapter extends ArrayAdapter<GroupHistoryInfo> {

	/**
	 * The list only grows, by appended pages, and getItem indexes it directly.
	 */
	private final ArrayList<GroupHistoryInfo> entries;
	private GroupExtendedInfo group;
	// Stays 1 until the first loaded page reports the real total
	private int totalCount = 1;
	/**
	 * Guards loadMore so a progress row bound several times starts only one request.
	 */
	private boolean loading = false;

	private AbstractActivity activity;

	public RequestAndMyTransefersAdapter(AbstractActivity activity,
			GroupExtendedInfo group) {
		super(activity, R.layout.row_pedido_transfer);

		this.activity = activity;
		this.group = group;
		entries = new ArrayList<>();
	}

	private String descriptionOf(GroupHistoryInfo pedidoEntry) {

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
		ImageView iconView;
	}

	private void loadMore() {
		if (!loading) {
			loading = true;

			GroupsService groupsService = activity.getGroupsService();

			Long groupId = group.getId();
			long userId = activity.getBoletosService().getAllInfoSaved2().getUserInfo().getId();

			// The offset is the number already loaded; for example, after 20 entries the next
			// request starts at 20.
			int start = entries.size();

			RxUtils.subscribeOnExecutorForActivity(groupsService.obtainTransfersSingle(groupId, userId,start), new CydaBexObserver<GroupHistoryList>(activity){
				@Override
				public void onSuccess(GroupHistoryList groupHistoryList) {
					super.onSuccess(groupHistoryList);
					// The total is taken only while totalCount holds its initial 1; if the first
					// page reports 0, totalCount becomes 0 and getCount drops the progress row,
					// leaving an empty list.
					if (totalCount == 1) {
						totalCount = groupHistoryList.getTotalEntries();
					}
					entries.addAll(groupHistoryList.getEntries());
					// Without this notify, the new rows and the changed count would not be drawn.
					notifyDataSetChanged();
				}

				@Override
				public void doAlways() {
					super.doAlways();
					// Clearing the flag in doAlways lets the next bind of the progress row request
					// again.
					loading = false;
				}
			},activity);
		}
	}

	@Override
	public GroupHistoryInfo getItem(int position) {
		return entries.get(position);
	}

	@Override
	public int getCount() {
		// The extra row is the progress row: with a total of 45 and 20 loaded the count is 21, and
		// with all 45 loaded it is 45.
		return totalCount > entries.size() ? entries.size() + 1 : entries.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The progress row is at index entries.size(), and binding it is what triggers the next
		// page load.
		if (totalCount > entries.size()
				&& position == entries.size()) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.row_progress, null);
			loadMore();
			return convertView;
		}

		ViewHolder holder;
		// Progress rows carry no ViewHolder tag, so a recycled progress view is never reused as a
		// movement row.
		if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.row_pedido_transfer, null);
			holder = new ViewHolder();
			holder.dateText = (TextView) convertView
					.findViewById(R.id.fechaPedido);
			holder.descriptionText = (TextView) convertView
					.findViewById(R.id.descTipoPedido);
			holder.integerPriceText = (TextView) convertView
					.findViewById(R.id.precioEnteroText);
			holder.integerPriceText.setTypeface(activity
					.getFontsUtils().getTypeface(FontsUtils.Font.LATO_BLACK));
			holder.decimalPriceText = (TextView) convertView
					.findViewById(R.id.precioDecimalText);
			holder.decimalPriceText.setTypeface(activity
					.getFontsUtils().getTypeface(FontsUtils.Font.LATO_BLACK));
			holder.iconView = (ImageView) convertView.findViewById(R.id.movementIcon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GroupHistoryInfo historyInfo = getItem(position);

		holder.dateText.setText(DateUtils.fullDateTimeFormat.format(historyInfo
				.getDate()));
		int colorId;

		// isLoadRequest picks the icon background, the icon and one colour that the amount and
		// description texts share.
		if (historyInfo.isLoadRequest()){
			holder.iconView.setBackgroundResource(R.drawable.orange_oval);
			holder.iconView.setImageResource(R.drawable.notificaciones_blanco);
			colorId = R.color.orange2;
		}else{
			holder.iconView.setBackgroundResource(R.drawable.gray_oval);
			holder.iconView.setImageResource(R.drawable.tick_blanco_no_padding);
			colorId = R.color.grey_text;
		}

		// No sign prefix is added here; for other-country endpoints the default symbol leads the
		// integer part, otherwise getCurrencySymbol2 trails the decimal part.
		holder.decimalPriceText.setText(String.format("%s%s%s",CydaBexApp.localeSettings.get("decimal_separator"),
				NumberUtils.INSTANCE.formatNumber(historyInfo.getAmount()),
				(activity.getAppEndPointConfigService().isOtherCountry() ? ""
						: activity.getAppEndPointConfigService()
								.getCurrencySymbol2(true))));
		holder.integerPriceText.setText(String.format("%s%s",(activity.getAppEndPointConfigService().isOtherCountry() ? activity
						.getAppEndPointConfigService().getDefaultCurrencySymbol()
						: ""),
				NumberUtils.INSTANCE
						.formatIntegerPart(historyInfo.getAmount())));

		holder.decimalPriceText.setTextColor(activity.getResources().getColor(
				colorId));
		holder.integerPriceText.setTextColor(activity.getResources().getColor(
				colorId));

		String desc = descriptionOf(historyInfo);

		holder.descriptionText.setText(desc);
		// The description is tinted in the same colour as the amount, so load requests stand out
		// as a whole row.
		holder.descriptionText.setTextColor(activity.getResources().getColor(colorId));

		return convertView;
	}
}
