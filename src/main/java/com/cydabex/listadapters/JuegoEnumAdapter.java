/*
 * Lists a fixed set of six games by mapping each row position to a game id, which is resolved
 * through the activity's juegos service on every call to getItem. Each row shows the game's image
 * and name and is recycled through a holder kept in the view tag.
 */
package com.cydabex.listadapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Juego;

public class JuegoEnumAdapter extends BaseAdapter {

	AbstractActivity activity;

	private class ViewHolder {
		TextView label;
		ImageView image;
	}

	public JuegoEnumAdapter(final AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public Juego getItem(final int position) {

		String juego = null;

		// Position fixes row order, from 0 as BONOLOTO up to 5 as LOTERIA_NACIONAL; any other
		// position leaves the id null and getItem returns null.
		switch (position) {
			case 0:
				juego = "BONOLOTO";
				break;
			case 1:
				juego = "EUROMILLONES";
				break;
			case 2:
				juego = "PRIMITIVA";
				break;
			case 3:
				juego = "GORDO_PRIMITIVA";
				break;
			case 4:
				juego = "SELVILIX";
				break;
			case 5:
				juego = "LOTERIA_NACIONAL";
				break;
		}

		if (juego != null) {
			return activity.getJuegosService().findJuegoById(juego);
		} else
			return null;
	}

	@Override
	public int getCount() {
		// Must match the number of cases in getItem's switch.
		return 6;
	}

	@Override
	public long getItemId(final int position) {
		// The position serves as the id because the set of games never changes order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		ViewHolder varHolder;
		final Juego juego = getItem(position);

		if (convertView != null && (convertView.getTag() instanceof ViewHolder)) {
			varHolder = (ViewHolder) convertView.getTag();
		} else {
			// Inflating against the parent without attaching gives the row the parent's layout
			// params.
			convertView = activity.getLayoutInflater().inflate(R.layout.row_juego_enum, parent, false);
			varHolder = new ViewHolder();
			varHolder.label = (TextView) convertView.findViewById(R.id.juegoLabel);
			varHolder.image = (ImageView) convertView.findViewById(R.id.imagenJuego);
			convertView.setTag(varHolder);
		}

		juego.setNoBordeImageOnImageView(varHolder.image, 100, 100);
		varHolder.label.setText(juego.getNombre());

		return convertView;

	}

}
