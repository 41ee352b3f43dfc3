/*
 * Shows a titled dialog holding a three-column grid of games from GameSelectorAdapter, and reports
 * the tapped game to a listener. The constructor builds the dialog at once through createDialog,
 * so show only displays the dialog that was already built. A tap calls the listener first and then
 * dismisses the dialog.
 */
package administracion;

import app.adapters.GameSelectorAdapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Juego;

public class GameChooserDialog {
	private AbstractActivity activity;
	private AlertDialog dialog;

	public GameChooserDialog(@NonNull AbstractActivity activity, String title, @NonNull final OnGameSelectedListener listener){
		this.activity = activity;
		// createDialog reads the activity field, so the field must be assigned before this call.
		this.dialog = createDialog(title, listener);
	}

	private AlertDialog createDialog(String title, @NonNull final OnGameSelectedListener listener){
		GridView gridView = new GridView(activity);
		// The marginBig dimension, in pixels, is used both as padding on all four sides and as the
		// vertical gap between grid rows.
		int padding = activity.getResources().getDimensionPixelOffset(R.dimen.marginBig);
		gridView.setPadding(padding, padding, padding, padding);
		gridView.setVerticalSpacing(padding);
		final GameSelectorAdapter adapter = new GameSelectorAdapter(activity);
		gridView.setAdapter(adapter);
		gridView.setNumColumns(3);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title)
			.setView(gridView);

		// The dialog is created before the click listener is attached so that the listener can
		// capture it and dismiss it.
		final AlertDialog alertDialog = builder.create();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter directly, and the listener receives the game
				// before the dialog closes.
				listener.onGameSelected(adapter.getItem(position));
				alertDialog.dismiss();
			}
		});
		return alertDialog;
	}

	public void show(){
		dialog.show();
	}

	public interface OnGameSelectedListener{
		void onGameSelected(Juego juego);
	}
}
