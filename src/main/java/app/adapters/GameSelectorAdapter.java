/*
 * Backs a fixed list of six games: each position maps to a game id string, which is resolved to a
 * Juego through the activity's analytics tracker, and each row shows that game's image and name.
 * Rows are recycled through a holder kept in the view's tag, so the child views are looked up once
 * per inflated row.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Juego;

public class GameSelectorAdapter extends BaseAdapter {

	AbstractActivity activity;

	public GameSelectorAdapter(AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Fixed at six because getItem only maps positions 0 to 5.
		return 6;
	}

	@Override
	public Juego getItem(int position) {

		String eventValue = null;
		switch (position) {
			case 0:
				eventValue = "BONOLOTO";
				break;
			case 1:
				eventValue = "EUROMILLONES";
				break;
			case 2:
				eventValue = "PRIMITIVA";
				break;
			case 3:
				eventValue = "GORDO_PRIMITIVA";
				break;
			case 4:
				eventValue = "SELVILIX";
				break;
			case 5:
				eventValue = "LOTERIA_NACIONAL";
				break;
		}

		// Positions outside 0 to 5 leave the id null and yield null without any lookup.
		if (eventValue != null){
			return activity.getAnalyticsTracker().obtainJuegoById(eventValue);
		}

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Juego game = getItem(position);
		GameRowHolder holder;

		// A recycled view is reused only if its tag is this adapter's holder; otherwise a fresh
		// row is inflated.
		if (convertView != null && convertView.getTag() instanceof GameRowHolder) {
			holder = (GameRowHolder) convertView.getTag();
		} else {

			convertView = activity.getLayoutInflater().inflate(R.layout.row_juego_enum, parent, false);

			holder = new GameRowHolder();
			holder.nameText  = convertView.findViewById(R.id.juegoLabel);
			holder.imageView = convertView.findViewById(R.id.imagenJuego);

			convertView.setTag(holder);
		}

		game.setNoBordeImageOnImageView(holder.imageView,100,100);
		holder.nameText.setText(game.getNombre());

		return convertView;
	}

	private class GameRowHolder {
		TextView nameText;
		ImageView imageView;
	}
}
