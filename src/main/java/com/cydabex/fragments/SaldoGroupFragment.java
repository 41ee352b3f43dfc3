/*
 * Shows a group's balance and its movement history, with filter chips and action buttons whose
 * visibility and enabled state follow the group's mode and the user's role. onCreate injects the
 * info service. onViewCreated styles the views, puts a GroupMovementsAdapter on the list with the
 * current filter, syncs the chips, prints the balance and calls setupButtons. refresh reuses the
 * existing adapter and reruns the empty-state and button logic, so both must be safe to run again.
 * Filter clicks go through setFilter, which stores the type and checks one chip, then through
 * applyFilter, which hands the same type to the adapter.
 */
package com.cydabex.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.RequestMoneyForGroupActivity;
import com.cydabex.activities.TransferAndRequestMoneyToGroupActivity;
import com.cydabex.activities.TransferFixedMoneyToGroupActivity;
import com.cydabex.activities.TransferMoneyToGroupActivity;
import com.cydabex.activities.WithdrawFixedMoneyFromGroupActivity;
import com.cydabex.activities.WithdrawMoneyFromGroupActivity;
import com.cydabex.adapters.GroupMovementsAdapter;
import com.cydabex.beans.AllInfo;
import com.cydabex.services.BoletosService;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.Fonts;

import javax.inject.Inject;

public class SaldoGroupFragment extends BaseFragment2 {

    /**
     * Filled by component injection in onCreate; setupButtons reads AllInfo from it on every run.
     */
    @Inject BoletosService infoService;

    @BindView(R.id.textSaldoEntero) TextView textSaldoEntero;
    @BindView(R.id.textSaldoDecimal) TextView textSaldoDecimal;

    @BindView(R.id.listSaldos) ListView listView;

    @BindView(R.id.solicitar_section) View solicitar_section;
    @BindView(R.id.botonCargar) View botonCargar;
    @BindView(R.id.solicitar_text) TextView solicitar_text;
    @BindView(R.id.botonCargarText) TextView botonCargarText;
    @BindView(R.id.botonTransferir) TextView botonTransferir;

    @BindView(R.id.filtroTodo) CheckedTextView filtroTodo;
    @BindView(R.id.filtroRecargas) CheckedTextView filtroRecargas;
    @BindView(R.id.filtroPremios) CheckedTextView filtroPremios;
    @BindView(R.id.filtroRetiradas) CheckedTextView filtroRetiradas;
    @BindView(R.id.filtroJugadas) CheckedTextView filtroJugadas;

    @BindView(R.id.title_saldo_disponible) TextView title_saldo_disponible;
    @BindView(R.id.title_saldo_movimientos) TextView title_saldo_movimientos;

    @BindView(R.id.empty_container) View empty_container;
    @BindView(R.id.empty_text) TextView empty_text;
    @BindView(R.id.empty_image) ImageView empty_image;

    @BindView(R.id.botonCargarIcon) ImageView botonCargarIcon;
    @BindView(R.id.botonCargarIconOk) ImageView botonCargarIconOk;
    @BindView(R.id.botonSolicitarIcon) ImageView botonSolicitarIcon;

    @BindView(R.id.normal_actions) View normal_actions;
    @BindView(R.id.admin_withdraw_actions) View admin_withdraw_actions;

    @BindView(R.id.cargar_y_solicitar_section) View cargar_y_solicitar_section;
    @BindView(R.id.cargar_y_solicitar_text) TextView cargar_y_solicitar_text;
    @BindView(R.id.cargar_y_solicitar_icon) ImageView cargar_y_solicitar_icon;

    @BindView(R.id.botonTransferirAdmin) TextView botonTransferirAdmin;

    /**
     * The current movement type, or null for all movements; the adapter receives it at creation
     * and setFilter derives the checked chip from it.
     */
    private String filter=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp)getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup)inflater.inflate(
                R.layout.fragment_saldo_group, container, false);
        // State is restored only when a saved bundle exists; on a fresh start the fields keep
        // their defaults and filter stays null.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fonts fonts = ((BaseActivity)getActivity()).getFonts();
        Typeface latoBlackFont = fonts.getTypeface(Fonts.FontType.LATO_BLACK);

        textSaldoDecimal.setTypeface(latoBlackFont);
        textSaldoEntero.setTypeface(latoBlackFont);

        title_saldo_disponible.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        title_saldo_movimientos.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

        solicitar_text.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        botonCargarText.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        botonTransferir.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));


        filtroTodo.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroRecargas.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroPremios.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroRetiradas.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));
        filtroJugadas.setTypeface(fonts.getTypeface(Fonts.FontType.HELVETICALTSTD_ROMAN));

        // The adapter is built with whatever filter is current, so a restored filter is applied to
        // the list from the start.
        GroupMovementsAdapter adapter  = new GroupMovementsAdapter((BaseActivity)getActivity(), group, filter);
        listView.setAdapter(adapter);

        // Brings the chip check marks in line with the filter the adapter was given; with null,
        // only filtroTodo ends up checked.
        setFilter(filter);

        updateEmptyState();

        filtroTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each chip calls both methods because setFilter only updates the field and the
                // check marks, while applyFilter only changes the list; null here means all
                // movements.
                setFilter(null);
                applyFilter(null);
            }
        });

        filtroRecargas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilter("TRANSFER_MONEY");
                applyFilter("TRANSFER_MONEY");
            }
        });

        filtroPremios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilter("PRIZE");
                applyFilter("PRIZE");
            }
        });

        filtroRetiradas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdrawals chip sends the summary type; setFilter also maps the plain
                // WITHDRAW_MONEY type to this same chip.
                setFilter("WITHDRAW_MONEY_SUMMARY");
                applyFilter("WITHDRAW_MONEY_SUMMARY");
            }
        });

        filtroJugadas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilter("PLAY");
                applyFilter("PLAY");
            }
        });


        double doubleValue = group.getBalance();
        // The decimal view shows an apostrophe, then the decimal part, then the currency symbol,
        // while the integer part goes in its own view; if getDecimalPart returned "50", the text
        // would be '50 followed by the symbol.
        String textDecimal = "'"+ AmountFormatter.getDecimalPart(doubleValue)+EmptyStateHelper.getCurrencySymbol();
        textSaldoDecimal.setText(textDecimal);
        String textEntero = AmountFormatter.getIntegerPart(doubleValue);
        textSaldoEntero.setText(textEntero);

        setupButtons();
    }

    /**
     * Sets click listeners and the visibility and enabled state of every action from the group's
     * current state. It runs from onViewCreated and again from each refresh, and every branch sets
     * both outcomes, so a rerun overwrites the previous state. Screens are started on the host
     * activity with request codes 51 for loading, 52 for withdrawing and 53 for requesting.
     */
    private void setupButtons() {
        botonCargar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Groups in withdraw-required mode load through the fixed-amount screen; the
                // others open the free-amount transfer screen.
                if (group.isWithdrawRequiredMode()){
                    (getActivity()).startActivityForResult(TransferFixedMoneyToGroupActivity.newIntent(getActivity(), group),51);
                }else {
                    (getActivity()).startActivityForResult(TransferMoneyToGroupActivity.newIntent(getActivity(), group, false),51);
                }

            }
        });

        // A single listener serves both withdraw buttons, so the admin row and the normal row open
        // the same screen.
        View.OnClickListener transferirClicker = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (group.isWithdrawRequiredMode()){
                    (getActivity()).startActivityForResult(WithdrawFixedMoneyFromGroupActivity.newIntent(getActivity(), group),52);
                }else {
                    (getActivity()).startActivityForResult(WithdrawMoneyFromGroupActivity.newIntent(getActivity(), group),52);
                }

            }
        };

        botonTransferir.setOnClickListener(transferirClicker);
        botonTransferirAdmin.setOnClickListener(transferirClicker);

        View.OnClickListener requestClicker = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (group.isWithdrawRequiredMode()){
                    (getActivity()).startActivityForResult(TransferAndRequestMoneyToGroupActivity.newIntent(getActivity(), group, false), 53);

                }else {
                    (getActivity()).startActivityForResult(RequestMoneyForGroupActivity.newIntent(getActivity(), group, null, false), 53);
                }

            }
        };
        solicitar_section.setOnClickListener(requestClicker);


        // With a pending transfer the combined section becomes a fixed-load shortcut under code
        // 51; otherwise it reuses the request listener under code 53.
        if (group.iHavePendingTransfer()){
            cargar_y_solicitar_text.setText(R.string.saldo_group_add);
            cargar_y_solicitar_section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        (getActivity()).startActivityForResult(TransferFixedMoneyToGroupActivity.newIntent(getActivity(), group),51);

                }
            });
        }else{
            cargar_y_solicitar_text.setText(R.string.withdraw_and_request_balance);
            cargar_y_solicitar_section.setOnClickListener(requestClicker);
        }
        // Hidden here as a default; the icon block below decides its final state.
        cargar_y_solicitar_icon.setVisibility(View.GONE);


        // The admin withdraw row replaces the normal row only for admins of groups in
        // withdraw-required mode.
        if (group.isWithdrawRequiredMode() && group.iHaveAdminRole()){
            admin_withdraw_actions.setVisibility(View.VISIBLE);
            normal_actions.setVisibility(View.GONE);
        }else{
            admin_withdraw_actions.setVisibility(View.GONE);
            normal_actions.setVisibility(View.VISIBLE);
        }

        // Non-admins never get the request section or withdrawing. Admins in withdraw-required
        // mode cannot withdraw while the balance equals 0D; equals compares the value as a Double
        // object.
        if (group.iHaveAdminRole()){
            solicitar_section.setVisibility(View.VISIBLE);
            if (group.isWithdrawRequiredMode() && group.getBalance().equals(0D)){
                botonTransferir.setEnabled(false);
                botonTransferirAdmin.setEnabled(false);
            }else{
                botonTransferir.setEnabled(true);
                botonTransferirAdmin.setEnabled(true);
            }
        }else{
            solicitar_section.setVisibility(View.GONE);
            botonTransferir.setEnabled(false);
            botonTransferirAdmin.setEnabled(false);
        }

        if (group.isWithdrawRequiredMode()){
            solicitar_section.setEnabled(true);
        }else{
            // Outside withdraw-required mode, a group with a single member cannot request money.
            if (group.getNumMembers() == 1){
                solicitar_section.setEnabled(false);

            }else{
                solicitar_section.setEnabled(true);
            }
        }


        AllInfo info = infoService.getAllInfo();

        // && binds tighter than ||, so the icons show when the group is in withdraw-required mode,
        // the user is admin and there are no history entries, or when shouldInviteToRequest(info)
        // alone is true.
        if (group.isWithdrawRequiredMode() && group.iHaveAdminRole() && group.getLastHistoryBalanceEntries().getTotalEntries() == 0
                || group.shouldInviteToRequest(info)){

            botonSolicitarIcon.setVisibility(View.VISIBLE);
            cargar_y_solicitar_icon.setVisibility(View.VISIBLE);
        }else{
            botonSolicitarIcon.setVisibility(View.GONE);
            cargar_y_solicitar_icon.setVisibility(View.GONE);
        }


        if (group.isWithdrawRequiredMode()) {
            // In withdraw-required mode, loading is only possible while a transfer is pending.
            botonCargar.setEnabled(group.iHavePendingTransfer());

            if (group.iHavePendingTransfer()) {
                //si tiene transferencia fija pendiente, que indique eso
                botonCargarIcon.setVisibility(View.VISIBLE);
                botonCargarIconOk.setVisibility(View.GONE);
                // This shows the combined-section icon even if the block above hid it, so a
                // pending transfer always wins.
                cargar_y_solicitar_icon.setVisibility(View.VISIBLE);
            } else {
                botonCargarIcon.setVisibility(View.GONE);
                //sino que se fije si ya tiene la prmiera carga
                if (group.getLastHistoryBalanceEntries().getTotalEntries() > 0) {
                    botonCargarIconOk.setVisibility(View.VISIBLE);
                } else {
                    botonCargarIconOk.setVisibility(View.GONE);
                }

            }
        }else{
            //un grupo sin pago fijo, no tiene pendientes, estas cosas no se muestran
            botonCargarIconOk.setVisibility(View.GONE);
            botonCargarIcon.setVisibility(View.GONE);
            // Outside withdraw-required mode the load button is always enabled.
            botonCargar.setEnabled(true);
        }


    }

    @Override
    protected void refresh() {
        // listView is null before binding and after unbind clears the fields, and the adapter is
        // unset before onViewCreated; in those cases refresh does nothing.
        if (listView != null && listView.getAdapter()!=null){
            GroupMovementsAdapter adapter = (GroupMovementsAdapter) listView.getAdapter();
            adapter.updateGroup(group);
            updateEmptyState();

            setupButtons();
        }
    }

    private void updateEmptyState() {
        // The empty container appears only when the group has zero history entries, whatever
        // filter is active.
        if (group.getLastHistoryBalanceEntries().getTotalEntries() == 0) {
            empty_container.setVisibility(View.VISIBLE);

            // A non-admin in withdraw-required mode sees the waiting image and the no-admin text;
            // everyone else gets the helper's image and the admin text.
            if (!group.iHaveAdminRole() && group.isWithdrawRequiredMode()){
                empty_image.setImageResource(R.drawable.empty_waiting);
                empty_text.setText(R.string.empty_group_movements_no_admin);

            }else {
                EmptyStateHelper.setEmptyImage(empty_image);
                empty_text.setText(R.string.empty_group_movements_admin);
            }
        }else{
            empty_container.setVisibility(View.GONE);
        }
    }


    /**
     * All five chips are cleared first, so exactly one of them ends up checked after each call.
     */
    private void setFilter(String filter){
        this.filter=filter;
        filtroTodo.setChecked(false);
        filtroRecargas.setChecked(false);
        filtroPremios.setChecked(false);
        filtroRetiradas.setChecked(false);
        filtroJugadas.setChecked(false);

        if (filter != null){
            // The mapping runs in two steps, from the type string to an index and then from the
            // index to a chip.
            int filterType = 0;

            switch(filter){
                case "TRANSFER_MONEY": {
                    filterType=0;
                    break;
                }
                case "PRIZE": {
                    filterType=1;
                    break;
                }
                case "WITHDRAW_MONEY_SUMMARY": {
                    filterType=2;
                    break;
                }
                // No chip here sends this type, but index 3 falls through with index 2, so it
                // checks the withdrawals chip.
                case "WITHDRAW_MONEY": {
                    filterType=3;
                    break;
                }
                case "PLAY": {
                    filterType=4;
                    break;
                }
                // An unknown string gives -1, which checks filtroTodo, while the field still keeps
                // the unknown string.
                default:
                    filterType = -1;
                    break;
            }

            switch (filterType){
                case 0:
                    filtroRecargas.setChecked(true);
                    break;
                case 1:
                    filtroPremios.setChecked(true);
                    break;
                case 2:
                case 3:
                    filtroRetiradas.setChecked(true);
                    break;
                case 4:
                    filtroJugadas.setChecked(true);
                    break;

                default:
                    filtroTodo.setChecked(true);
                    break;
            }


        }else{
            filtroTodo.setChecked(true);
        }
    }

    /**
     * Does nothing when the list or its adapter is absent, which is the same guard refresh uses.
     */
    private void applyFilter(String tipo) {
        if (listView != null && listView.getAdapter()!=null){
            ((GroupMovementsAdapter) listView.getAdapter()).filter(tipo);
        }
    }
}
