/*
 * Lists tickets that carry a provisional prize, one row per Boleto in the supplied list. Each row
 * shows the draw date, a pending-movement text whose plural form and draw name come from the
 * ticket, and the prize split into integer and decimal parts. The list is kept by reference as
 * given, with no paging or filtering.
 */
package com.cydabex.listadapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.services.EndPointConfigService;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.NumberUtils;

import java.util.Collections;
import java.util.List;

public class ProvisionalPrizesAdapter extends BaseAdapter {
    private List<Boleto> boletos;
    private AbstractActivity activity;
    private EndPointConfigService endPointConfig;
    private FontsUtils fonts;

    public ProvisionalPrizesAdapter(List<Boleto> list, AbstractActivity ac, EndPointConfigService endPoint) {
        boletos = list;
        activity = ac;
        endPointConfig = endPoint;
        // The fonts helper is fetched once here and reused on every bind.
        fonts = ac.getFontsUtils();
    }

    static class ViewHolder {
        TextView dateText;
        TextView descriptionText;
        TextView integerPriceText;
        TextView decimalPriceText;
        View separator;
    }


    // Tickets without an id stand for two provisional prizes
    private int getQuantity(Boleto boleto){
        if (boleto.getBoletoId() == null){
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public Boleto getItem(int position) {
        return boletos.get(position);
    }

    @Override
    public int getCount() {
        return boletos.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a ViewHolder tag is inflated afresh rather than reused.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_provisional_prize, null, false);
            holder = new ViewHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.fecha_pp);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.text_pp);
            holder.integerPriceText = (TextView) convertView.findViewById(R.id.precioEnteroText_pp);
            holder.decimalPriceText = (TextView) convertView.findViewById(R.id.precioDecimalText_pp);
            holder.separator = convertView.findViewById(R.id.separator_pp);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Typefaces are set on every bind, for reused views as well as new ones.
        holder.integerPriceText.setTypeface(fonts.getTypeface(FontsUtils.Font.LATO_BLACK));
        holder.decimalPriceText.setTypeface(fonts.getTypeface(FontsUtils.Font.LATO_BLACK));

        Boleto item = getItem(position);

        String date = DateUtils.fullDateTimeFormat.format(item.getFechaSorteo());

        holder.dateText.setText(date);


        // The quantity picks the plural form, 2 for a ticket without an id and 1 otherwise; the
        // draw's name fills the "name" placeholder.
        String format = CydaBexApp.i18n.withQuantities(CydaBexApp.i18n.withKey.userProfile.balance.pendingMovements,getQuantity(item),Collections.singletonMap("name",item.getSorteo().getNombre()));
        holder.descriptionText.setText(format);

        // The amount always gets a "+" prefix; when isOtherEndpoint is true the currency symbol
        // goes before the integer part, otherwise it follows the decimal part on the next line.
        holder.integerPriceText.setText(String.format("+%s%s",endPointConfig.isOtherEndpoint() ? endPointConfig.getCurrencySymbol2(true) : "", NumberUtils.INSTANCE.formatIntegerPart(item.getPremioProvisional())));
        holder.decimalPriceText.setText(String.format("%s%s%s", CydaBexApp.localeSettings.get("decimal_separator"), NumberUtils.INSTANCE.formatNumber(item.getPremioProvisional()),endPointConfig.isOtherEndpoint() ? "" : endPointConfig.getCurrencySymbol2(true)));

        return convertView;
    }
}
