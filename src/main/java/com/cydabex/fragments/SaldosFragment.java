/*
 * Shows the user's balance split into an integer part and a decimal part with the currency symbol,
 * a list of movements fed by a MovimientosAdapter, two action buttons and five filter toggles of
 * which one is checked at a time. refreshData styles the views, writes the balance, creates the
 * adapter the first time and refreshes it on later calls, then wires the listeners. The selected
 * movement type lives in movementType, which setFilter updates and which survives recreation
 * through the "TIPOMOVIMIENTO" key written in onSaveInstanceState and read back in restoreState.
 * Each filter click first updates the checkmarks and movementType, then posts the filter call to
 * the adapter.
 */
package com.cydabex.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.RetirarActivity;
import com.cydabex.listadapters.MovimientosAdapter;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.Fonts;

public class SaldosFragment extends BaseListFragment {

    @BindView(R.id.textSaldoEntero) TextView textSaldoEntero;
    @BindView(R.id.textSaldoDecimal) TextView textSaldoDecimal;
    @BindView(R.id.listSaldos) ListView listView;
    @BindView(R.id.empty_image) ImageView empty_image;
    @BindView(R.id.botonCargar) TextView botonCargar;
    @BindView(R.id.botonTransferir) TextView botonTransferir;

    @BindView(R.id.filtroTodo) CheckedTextView filtroTodo;
    @BindView(R.id.filtroRecargas) CheckedTextView filtroRecargas;
    @BindView(R.id.filtroPremios) CheckedTextView filtroPremios;
    @BindView(R.id.filtroRetiradas) CheckedTextView filtroRetiradas;
    @BindView(R.id.filtroJugadas) CheckedTextView filtroJugadas;

    @BindView(R.id.title_saldo_disponible)
    TextView title_saldo_disponible;
    @BindView(R.id.title_saldo_movimientos) TextView title_saldo_movimientos;

    /**
     * Current filter value, handed to a newly built adapter and reapplied to the toggles on every
     * refresh; null means no filter and checks filtroTodo.
     */
    private String movementType = null;

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Reads the key onSaveInstanceState writes; if the key is absent getString returns null,
        // so the filter falls back to showing everything.
        movementType = savedInstanceState.getString("TIPOMOVIMIENTO");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saldo;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Anadimos el tipo de movimiento seleccionado
        outState.putString("TIPOMOVIMIENTO", movementType);
    }

    @Override
    protected  void refreshData(boolean fullRefresh) {
        // The two balance views use the LATO_BLACK face; every title, button and filter toggle
        // below uses HELVETICALTSTD_ROMAN.
        Typeface robotoBlackTypeface =  fonts.getTypeface(Fonts.FontType.LATO_BLACK);
        textSaldoDecimal.setTypeface(robotoBlackTypeface);
        textSaldoEntero.setTypeface(robotoBlackTypeface);

        title_saldo_disponible.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        title_saldo_movimientos.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

        botonCargar.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        botonTransferir.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

        filtroTodo.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroRecargas.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroPremios.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroRetiradas.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroJugadas.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

        // Both balance views come from the same saldo value: the decimal view gets a leading
        // apostrophe and the currency symbol, the integer view gets only the integer part.
        double saldo = userService.getUserInfo().getSaldo();
        textSaldoDecimal.setText("'"+ AmountFormatter.formatDecimals(saldo)+ configService.getCurrencySymbol());
        textSaldoEntero.setText(AmountFormatter.formatInteger(saldo));

        configService.loadEmptyImage(empty_image);

        // Later refreshes reuse the existing adapter and call its refresh; only the first pass
        // builds one, seeding it with movementType so a restored filter applies from the start.
        if (listView != null && listView.getAdapter() != null) {
            ((MovimientosAdapter)listView.getAdapter()).refresh();
            Log.d("SALDOS", "Refrescando list de pedidos");
        } else {
            MovimientosAdapter movimientosAdapter = new MovimientosAdapter((BaseActivity) getActivity(),listView, movementType,empty_image);
            listView.setAdapter(movimientosAdapter);
        }

        // Guests get the login prompt instead of the CargarActivity screen; for signed-in users it
        // is started for a result with request code 0 on the host activity, so the result goes to
        // the activity's onActivityResult rather than this fragment's.
        botonCargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CydaBexApp.isGuest()) {
                    showLoginPrompt();
                } else {
                    Intent intent = CargarActivity.IntentFactory.newIntent(getActivity(), null);
                    getActivity().startActivityForResult(intent,0);
                }
            }
        });

        // Same guest check as the other button, but RetirarActivity is started without expecting a
        // result.
        botonTransferir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CydaBexApp.isGuest()) {
                    showLoginPrompt();
                } else {
                    Intent intent = RetirarActivity.newIntent(getActivity());
                    getActivity().startActivity(intent);
                }
            }
        });

        // Re-syncs the checkmarks with movementType on every refresh, including a value restored
        // from saved state.
        setFilter(movementType);

        // Each filter listener calls setFilter before applyFilter, so the toggles and movementType
        // change at once while the adapter filtering runs later on the handler.
        filtroTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilter(null);
                applyFilter(null);
            }
        });

        filtroRecargas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilter("INGRESO");
                applyFilter("INGRESO");
            }
        });

        filtroPremios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilter("PREMIO");
                applyFilter("PREMIO");
            }
        });

        filtroRetiradas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilter("RETIRADA");
                applyFilter("RETIRADA");
            }
        });

        filtroJugadas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFilter("JUGADA");
                applyFilter("JUGADA");
            }
        });
    }

    /**
     * The host activity must be a BaseActivity or this cast fails.
     */
    private void showLoginPrompt() {
        ((BaseActivity)getActivity()).showLoginRequired();
    }

    /**
     * Keeps exactly one toggle checked: all five are cleared, then the one matching tipo is set.
     * Null and any unrecognised value both check filtroTodo; for example setFilter("PREMIO")
     * checks filtroPremios only, while setFilter("OTRO") checks filtroTodo yet leaves movementType
     * holding "OTRO".
     */
    private void setFilter(String tipo) {
        movementType = tipo;

        // UNCHECK ALL
        filtroTodo.setChecked(false);
        filtroRecargas.setChecked(false);
        filtroPremios.setChecked(false);
        filtroRetiradas.setChecked(false);
        filtroJugadas.setChecked(false);

        if (tipo == null) {
            filtroTodo.setChecked(true);
        }else {
            switch (tipo) {
                case "RETIRADA":
                    filtroRetiradas.setChecked(true);
                    break;
                case "PREMIO":
                    filtroPremios.setChecked(true);
                    break;
                case "INGRESO":
                    filtroRecargas.setChecked(true);
                    break;
                case "JUGADA":
                    filtroJugadas.setChecked(true);
                    break;
                default:
                    filtroTodo.setChecked(true);
            }
        }

    }

    /**
     * Does nothing until the list has an adapter. The filter call is posted to the handler, so it
     * runs after the click handler returns, once the checkmarks have already changed; filter is
     * final so the Runnable can capture it.
     */
    private void applyFilter(final String filter) {
        if (listView != null && listView.getAdapter() != null) {
            Log.d("SALDOS", "aplicando filtro " + filter + " al list de movimientos mediante notifyDataSetChanged");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((MovimientosAdapter) listView.getAdapter()).filter(filter);
                }
            });
        }
    }
}
