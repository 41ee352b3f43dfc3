/*
 * Builds, once in the constructor, an alert dialog whose content is a three-column grid of games
 * supplied by a JuegoAdapter. Tapping a cell hands that game to the caller's listener and then
 * dismisses the dialog. Because the dialog is kept in a field, show() can be called again to
 * display the same grid.
 */
package com.cydabex.administracion;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.adapters.JuegoAdapter;
import com.cydabex.beans.Juego;

/**
 * Dialog to select a game from a grid
 */
public class GamePickerDialog {

	private BaseActivity activity;
	private AlertDialog dialog;

	public GamePickerDialog(BaseActivity activity, String title, final OnGamePickedListener listener) {
		this.activity = activity;
		this.dialog = createDialog(title, listener);
	}

	private AlertDialog createDialog(String tittle, final OnGamePickedListener listener) {
		GridView gridView = new GridView(activity);
		// One dimension value sets both the padding on all four sides and the gap between grid
		// rows.
		int padding = activity.getResources().getDimensionPixelOffset(R.dimen.marginBig);
		gridView.setPadding(padding, padding, padding, padding);
		gridView.setVerticalSpacing(padding);

		final JuegoAdapter adapter = new JuegoAdapter(activity);
		gridView.setAdapter(adapter);
		gridView.setNumColumns(3);

		AlertDialog.Builder alertDialogBuilderButton = new AlertDialog.Builder(activity);
		alertDialogBuilderButton.setTitle(tittle).setView(gridView);

		final AlertDialog alertDialog = alertDialogBuilderButton.create();

		// The listener is attached after create() so that it can close over the final alertDialog
		// it must dismiss.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Juego juego = adapter.getJuego(position);
				listener.onGamePicked(juego);
				// The listener runs before the dismiss, while the dialog is still showing.
				alertDialog.dismiss();
			}
		});

		return alertDialog;
	}

	public void show() {
		dialog.show();
	}

	public interface OnGamePickedListener {
		void onGamePicked(Juego juego);
	}
}
