/*
 * Lets the user pick a Juego from a three-column grid shown in a dialog. The constructor builds
 * the dialog once, using the given title and listener, and show() only displays it, so one
 * presenter can show the same dialog more than once. Tapping a grid cell passes that cell's Juego
 * from JuegoEnumAdapter to the listener and then dismisses the dialog.
 */
package com.cydabex.presenter;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Juego;
import com.cydabex.listadapters.JuegoEnumAdapter;

public class SelectJuegoPresenter {


    /**
     * Callback receiving the Juego at the tapped position. It runs before the dialog is dismissed.
     */
    public interface IJuegoSelectedListener{
        void onJuegoSelected(Juego juego);
    }

    private AlertDialog dialog;
    private AbstractActivity activity;


    /**
     * The activity is stored before createDialog runs, because createDialog reads it for the grid,
     * the resources and the builder.
     */
    public SelectJuegoPresenter(AbstractActivity activity, String title, IJuegoSelectedListener selectedListener){
        this.activity = activity;
        this.dialog = createDialog(title,selectedListener);
    }
    /**
     * Create select juego dialog
     * @param title dialog title
     * @return {@link AlertDialog} with a select juego grid view
     */
    private AlertDialog createDialog(String title,final IJuegoSelectedListener selectedListener) {
        // Create the grid view
        final GridView gridView = new GridView(activity);
        final Resources r = activity.getResources();
        final int testMarginBigPx = r.getDimensionPixelOffset(R.dimen.marginBig);
        // One dimension, marginBig, sets both the padding on all four sides and the vertical gap
        // between rows. The horizontal spacing is not set here.
        gridView.setPadding(testMarginBigPx,testMarginBigPx, testMarginBigPx, testMarginBigPx);
        gridView.setVerticalSpacing(testMarginBigPx);
        final JuegoEnumAdapter juegoEnumAdapter = new JuegoEnumAdapter(activity);
        gridView.setAdapter(juegoEnumAdapter);
        gridView.setNumColumns(3);

        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title).setView(gridView);
        final AlertDialog dialog = builder.create();

        // Define grid view listener
        gridView.setOnItemClickListener((parent, view, position, id) ->
                onItemClicked(juegoEnumAdapter, selectedListener, dialog, parent, view, position, id));
        return dialog;
    }

    /**
     * Static, so it depends only on its arguments. parent, view and id go unused, and the item is
     * looked up by position alone.
     */
    private static void onItemClicked(JuegoEnumAdapter juegoEnumAdapter, IJuegoSelectedListener selectedListener, AlertDialog dialog, AdapterView parent, View view, int position, long id) {
        // Notify the selection and close the dialog
        selectedListener.onJuegoSelected(juegoEnumAdapter.getItem(position));
        dialog.dismiss();
    }

    /**
     * The dialog was already built in the constructor, so repeated calls reshow that same dialog
     * with its listener.
     */
    public void show(){
        dialog.show();
    }

}
