/*
 * Lists tickets with their provisional prize as pending balance movements, showing for each the
 * draw date, a description naming the draw, and the prize split into a whole part and a decimal
 * part. The ticket list and the balance source come from the caller; the balance source decides
 * where the currency symbol goes.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontManager;

import app.services.EndPointConfigService;

import java.util.Collections;
import java.util.List;

import static com.cydabex.utils.FontManager.FontFile.LATO_BLACK;

public class ProvisionalPrizeAdapter extends BaseAdapter {
    /**
     * Supplied by the caller; this adapter only reads it.
     */
    private List <Boleto> items;
    private AbstractActivity activity;
    /**
     * Supplies the other-country flag and the currency symbol for both amount texts.
     */
    private EndPointConfigService balanceSource;
    private FontManager fonts;


    public ProvisionalPrizeAdapter(List<Boleto> items, AbstractActivity activity, EndPointConfigService balanceSource) {
        this.items = items;
        this.activity = activity;
        this.balanceSource = balanceSource;
        fonts = activity.getTypefaces();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Boleto getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvisionalPrizeHolder holder;

        if (convertView != null && convertView.getTag() instanceof ProvisionalPrizeHolder) {
            holder = (ProvisionalPrizeHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_provisional_prize, null, false);

            holder = new ProvisionalPrizeHolder();
            holder.dateText = (TextView) convertView.findViewById(R.id.fecha_pp);
            holder.descText = (TextView) convertView.findViewById(R.id.text_pp);
            holder.priceIntText = (TextView) convertView.findViewById(R.id.precioEnteroText_pp);
            holder.priceDecimalText = (TextView) convertView.findViewById(R.id.precioDecimalText_pp);
            holder.separatorView = convertView.findViewById(R.id.separator_pp);

            convertView.setTag(holder);
        }

        // Fonts are reapplied on every bind, not only when the row is inflated.
        holder.priceIntText.setTypeface(fonts.getTypeface(LATO_BLACK));
        holder.priceDecimalText.setTypeface(fonts.getTypeface(LATO_BLACK));

        Boleto boletoItem = getItem(position);

        String fechaSorteoText = DateTextUtils.dateTimeFormat.format(boletoItem.getFechaSorteo());
        holder.dateText.setText(fechaSorteoText);

        // The quantity from getTicketType selects the plural form, and the draw's name fills the
        // name placeholder.
        String descText = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.userProfile.balance.pendingMovements, getTicketType(boletoItem), Collections.singletonMap("name",boletoItem.getSorteo().getNombre()));
        holder.descText.setText(descText);

        // The whole part always starts with a plus sign; in the other-country case the symbol
        // comes right after it, giving plus, then the symbol, then the whole amount.
        holder.priceIntText.setText(String.format("+%s%s", (balanceSource.isOtherCountry()?balanceSource.getCurrencySymbol2(true):""), AmountFormatter.INSTANCE.formatWhole(boletoItem.getPremioProvisional())));
        // Otherwise the symbol follows the decimals, after the decimal separator override and the
        // formatted fraction.
        holder.priceDecimalText.setText(String.format("%s%s%s", CydaBexApp.stringOverrides.get("decimal_separator"), AmountFormatter.INSTANCE.formatDefault(boletoItem.getPremioProvisional()), (balanceSource.isOtherCountry()?"":balanceSource.getCurrencySymbol2(true))));

        return convertView;
    }

    // Quantity used to pick the plural form of the description
    private int getTicketType(Boleto boletoItem) {
        // A ticket without an id counts as 2, so the description takes its form for a quantity of
        // 2; any ticket with an id counts as 1.
        if (boletoItem.getBoletoId() == null) {
            return 2;
        }
        else return 1;
    }

    static class ProvisionalPrizeHolder {
        TextView dateText;
        TextView descText;
        TextView priceIntText;
        TextView priceDecimalText;
        View separatorView;
    }

}
