/*
 * Shows one group's balance screen: the amount split across two text views, a blocked-prize block,
 * a filterable movement history, a list of provisional lottery prizes and the action buttons.
 * onCreate injects the services, onCreateView inflates the layout and binds a second binding onto
 * the same root, and onViewCreated fills every part in turn. refreshGroupView repeats the balance,
 * empty-state and button steps when the group changes. filterType, ticketsVisible and ticketsShown
 * are shared by the filter, ticket-list and empty-state code, so their setters must run before
 * updateEmptyState reads them.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.HuchaPremiosGroupActivity;
import com.cydabex.activities.RequestMoneyForGroupActivity;
import com.cydabex.activities.TransferAndRequestMoneyToGroupActivity;
import com.cydabex.activities.TransferFixedMoneyToGroupActivity;
import com.cydabex.activities.TransferMoneyToGroupActivity;
import com.cydabex.activities.WithdrawFixedMoneyFromGroupActivity;
import com.cydabex.activities.WithdrawMoneyFromGroupActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.ViewUtils;
import com.cydabex.utils.FontManager.FontFile;

import app.adapters.GroupHistoryAdapter;
import app.adapters.ProvisionalPrizeAdapter;
import app.binding.FragmentGroupBalanceBinding;
import app.binding.OrderDetailBinding;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GroupBalanceFragment extends AbstractGroupFragment {


    /**
     * Log tag passed to Logger in onCreateView.
     */
    private final String tag = "SaldoGroupFragment";
    @Inject
    BoletosService userSession;
    @Inject
    UserService balanceRepository;
    private FragmentGroupBalanceBinding binding;
    private OrderDetailBinding contentBinding;
    /**
     * Currently selected history filter key; null means the "all" chip.
     */
    private String filterType = null;
    /**
     * True while the selected filter lets the provisional-prize list appear (the all and prize
     * filters).
     */
    private boolean ticketsVisible = true;
    /**
     * Set only by showBoletos, and only when tickets were visible then; once true, the empty
     * layout is never shown again for this view.
     */
    private boolean ticketsShown = false;


    /**
     * The empty layout appears only when all three hold: no history entries, a filter that allows
     * tickets, and no ticket list shown. For example, with zero entries and the transfer filter
     * selected, ticketsVisible is false, so the empty layout stays hidden. Non-admin members in
     * withdraw-required mode get the waiting picture and text; everyone else gets the
     * accent-tinted image and the admin text.
     */
    private void updateEmptyState(){
        if (group.getLastHistoryBalanceEntries().getTotalEntries() == 0 && ticketsVisible && !ticketsShown) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            if (!group.iHaveAdminRole() && group.isWithdrawRequiredMode()) {
                binding.emptyImage.setImageResource(R.drawable.empty_waiting);
                binding.emptyText.setText(CydaBexApp.strings.withKey.groups.detail.balance.movements.empty.notAdmin);
            } else {
                ViewUtils.tintAccentImage(getContext(), binding.emptyImage);
                binding.emptyText.setText(CydaBexApp.strings.withKey.groups.detail.balance.movements.empty.admin);
            }
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is always replaced, but the list is revealed and ticketsShown set only if the
     * current filter allows tickets; otherwise the list stays as setTicketsVisible last left it.
     */
    private void showBoletos(List<Boleto> regular) {
        ProvisionalPrizeAdapter arrayAdapter = new ProvisionalPrizeAdapter(groupBoletosBySorteo(regular), (AbstractActivity) getActivity(), endPointConfig);
        contentBinding.ppList.setAdapter(arrayAdapter);
        if (ticketsVisible) {
            ticketsShown = true;
            contentBinding.suspendedInfoLayout.setVisibility(View.VISIBLE);
            binding.emptyImage.setVisibility(View.GONE);
            contentBinding.ppList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps a ticket only if it belongs to this group, is a national lottery ticket, passes
     * isPrizeWithinLimit, is not an almanaque bet, has no home-delivery data and has an id not
     * seen before; duplicates by id are dropped by the linear contains check. When no ticket
     * passes, nothing is shown and ticketsShown keeps its old value.
     */
    private void loadGroupBoletos() {
        List<Boleto> regular = new ArrayList<>();
        List<Long> idBoletos = new ArrayList<>();
        // The result is null-checked here, as in updateBalanceBlocked.
        AllInfo info = userSession.getAllInfoSaved2();
        if (info == null) {
            return;
        }
        for (Boleto boleto : info.getBoletos()) {

            if (boleto.getGroupId() != null
                    && boleto.getSorteo().getJuego().equals("LOTERIA_NACIONAL")
                    && isPrizeWithinLimit(boleto)
                    && group.getId().equals(boleto.getGroupId())
                    && (boleto.getApuesta() == null || !boleto.getApuesta().isAlmanaque())
                    && !idBoletos.contains(boleto.getId())
                    && (boleto.getApuesta() == null || boleto.getApuesta().getEnvioCasa() == null)
            ) {
                idBoletos.add(boleto.getId());
                regular.add(boleto);
            }
        }
        if (!regular.isEmpty()) {
            showBoletos(regular);
        }
    }

    /**
     * Buckets tickets by draw name. A draw with one ticket passes through unchanged; a draw with
     * several becomes one synthetic Boleto carrying the first ticket's draw and date, a null
     * boletoId and the summed provisional prize. For example, three tickets for one draw with
     * prizes 10.0, 5.5 and 0.5 give one entry of 16.0. The output follows HashMap iteration order,
     * not draw date.
     */
    private List<Boleto> groupBoletosBySorteo(List<Boleto> normal) {
        Map<String, List<Boleto>> boletosBySorteo = new HashMap<>();
        for (Boleto boleto : normal) {
            List<Boleto> todosMisBoletosDeEsteSorteo;
            if (boletosBySorteo.containsKey(boleto.getSorteo().getNombre())) {
                todosMisBoletosDeEsteSorteo = boletosBySorteo.get(boleto.getSorteo().getNombre());
            } else {
                todosMisBoletosDeEsteSorteo = new ArrayList<>();
            }
            todosMisBoletosDeEsteSorteo.add(boleto);
            boletosBySorteo.put(boleto.getSorteo().getNombre(), todosMisBoletosDeEsteSorteo);
        }
        List<Boleto> result = new ArrayList<>();
        for (Map.Entry<String, List<Boleto>> entry : boletosBySorteo.entrySet()) {
            List<Boleto> todosMisBoletosDeEsteSorteo = entry.getValue();
            if (todosMisBoletosDeEsteSorteo != null && todosMisBoletosDeEsteSorteo.size() == 1) {
                //es un boleto unico
                result.addAll(todosMisBoletosDeEsteSorteo);
            } else if (todosMisBoletosDeEsteSorteo != null && !todosMisBoletosDeEsteSorteo.isEmpty()) {
                //se agregan los premios provisionales
                Boleto b = new Boleto();
                b.setSorteo(todosMisBoletosDeEsteSorteo.get(0).getSorteo());
                b.setBoletoId(null);
                b.setFechaSorteo(todosMisBoletosDeEsteSorteo.get(0).getFechaSorteo());
                b.setPremioProvisional(0.0);
                for (Boleto boleto : todosMisBoletosDeEsteSorteo) {
                    b.setPremioProvisional(b.getPremioProvisional() + boleto.getPremioProvisional());
                }
                result.add(b);
            }
        }
        return result;
    }

    /**
     * Accepts a ticket only when prize divided by bet quantity is strictly between 0 and 2000. For
     * example, a prize of 3000 with quantity 2 gives 1500 and passes, while quantity 1 gives 3000
     * and fails. The division is done in double, so quantity 0 gives Infinity (positive prize) or
     * NaN (zero prize), and both fail the comparisons instead of throwing.
     */
    private boolean isPrizeWithinLimit(Boleto boleto) {
        return (boleto.getPremioProvisional() != null)
                && boleto.getApuesta() != null &&
                (boleto.getPremioProvisional() / ((double) boleto.getApuesta().getCantidad()) > 0
                        && (boleto.getPremioProvisional() / (double) boleto.getApuesta().getCantidad()) < 2000
                );
    }

    /**
     * Each filter handler follows the same order: setFilter updates the chips and ticketsVisible,
     * the adapter is filtered, then updateEmptyState reads the new state. Swapping the last two
     * steps would compute the empty state from the previous filter.
     */
    private void onAllFilterClick(View v) {
        setFilter(null);
        applyFilterToList(null);
        updateEmptyState();
    }

    private void onTransferFilterClick(View v) {
        setFilter("TRANSFER_MONEY");
        applyFilterToList("TRANSFER_MONEY");
        updateEmptyState();
    }

    private void onPrizeFilterClick(View v) {
        setFilter("PRIZE");
        applyFilterToList("PRIZE");
        updateEmptyState();
    }

    private void onWithdrawFilterClick(View v) {
        setFilter("WITHDRAW_MONEY_SUMMARY");
        applyFilterToList("WITHDRAW_MONEY_SUMMARY");
        updateEmptyState();
    }

    private void onPlayFilterClick(View v) {
        setFilter("PLAY");
        applyFilterToList("PLAY");
        updateEmptyState();
    }

    /**
     * In withdraw-required mode the fixed-amount transfer screen opens, otherwise the free-amount
     * one; both use request code 51, and the result is delivered to the hosting activity, because
     * the activity starts it.
     */
    private void onTransferClick(View v) {
        if (group.isWithdrawRequiredMode()) {
            getActivity().startActivityForResult(TransferFixedMoneyToGroupActivity
                    .createIntent(getActivity(), group), 51);
        } else {
            getActivity().startActivityForResult(TransferMoneyToGroupActivity
                    .createIntentForGroup(getActivity(), group, false), 51);
        }
    }

    /**
     * Withdraw uses request code 52, choosing the fixed or free-amount screen by the same mode
     * check as transfer.
     */
    private void onWithdrawClick(View v) {
        if (group.isWithdrawRequiredMode()) {
            getActivity().startActivityForResult(WithdrawFixedMoneyFromGroupActivity
                    .createIntent(getActivity(), group), 52);
        } else {
            getActivity().startActivityForResult(WithdrawMoneyFromGroupActivity.createIntent(getActivity(), group), 52);
        }
    }


    /**
     * In withdraw-required mode the combined transfer-and-request screen opens with code 64;
     * otherwise the request screen opens with code 53.
     */
    private void onRequestMoneyClick(View v) {
        if (group.isWithdrawRequiredMode()) {
            getActivity().startActivityForResult(TransferAndRequestMoneyToGroupActivity
                    .createIntentFromGroup(getActivity(), group, false), 64);
        } else {
            getActivity().startActivityForResult(RequestMoneyForGroupActivity.createIntent(getActivity(), group, null, false), 53);
        }
    }

    /**
     * Called from onViewCreated and from every refreshGroupView, so listeners are set again each
     * time and replace the earlier ones. Several views are written more than once here, and the
     * last write wins; keep the order of the blocks when editing.
     */
    private void setupButtons() {

        // Main transfer button
        binding.transferButton.setOnClickListener(v -> onTransferClick(v));

        // Withdraw buttons
        binding.withdrawButton.setOnClickListener(v -> onWithdrawClick(v));
        binding.withdrawSecondaryButton.setOnClickListener(v -> onWithdrawClick(v));

        // Request money button
        binding.requestButton.setOnClickListener(v -> onRequestMoneyClick(v));

        // Configure add funds button based on state
        if (group.iHavePendingTransfer()) {
            binding.addFundsLabel.setText(CydaBexApp.strings.withKey.groups.detail.statusBanner.actionButton.addFunds);
            binding.addFundsButton.setOnClickListener(v -> onAddFundsClick(v));
        } else {
            binding.addFundsLabel.setText(CydaBexApp.strings.withKey.groups.detail.balance.header.actionButtons.addAndRequestFunds);
            binding.addFundsButton.setOnClickListener(v -> onRequestMoneyClick(v));
        }

        // Hide status banner action
        binding.statusBannerAction.setVisibility(View.GONE);

        // Show appropriate actions based on role
        if (group.isWithdrawRequiredMode() && group.iHaveAdminRole()) {
            binding.adminActions.setVisibility(View.VISIBLE);
            binding.memberActions.setVisibility(View.GONE);
        } else {
            binding.adminActions.setVisibility(View.GONE);
            binding.memberActions.setVisibility(View.VISIBLE);
        }

        // Set button visibility and enabled state based on role
        if (group.iHaveAdminRole()) {
            binding.requestButton.setVisibility(View.VISIBLE);

            // Withdraw buttons
            if (group.isWithdrawRequiredMode() && group.getBalance().equals(0.0)) {
                binding.withdrawButton.setEnabled(false);
                binding.withdrawSecondaryButton.setEnabled(false);
            } else {
                binding.withdrawButton.setEnabled(true);
                binding.withdrawSecondaryButton.setEnabled(true);
            }
        } else {
            binding.requestButton.setVisibility(View.GONE);
            binding.withdrawButton.setEnabled(false);
            binding.withdrawSecondaryButton.setEnabled(false);
        }

        // Request button behavior
        if (!group.isWithdrawRequiredMode()) {
            if (group.getNumMembers() == 1) {
                binding.requestButton.setEnabled(false);
            } else {
                binding.requestButton.setEnabled(true);
            }
        } else {
            binding.requestButton.setEnabled(true);
        }

        // Status banner and pending transfer handling
        final AllInfo info = userSession.getAllInfoSaved2();

        // The banner shows for an admin of a withdraw-required group with no history yet, or when
        // shouldInviteToRequest says so for the saved AllInfo, which may be null here.
        if (((group.isWithdrawRequiredMode()
                && group.iHaveAdminRole() && group.getLastHistoryBalanceEntries().getTotalEntries() == 0)) || (group.shouldInviteToRequest(info))) {
                binding.statusBanner.setVisibility(View.VISIBLE);
                binding.statusBannerAction.setVisibility(View.VISIBLE);
            } else {
                binding.statusBanner.setVisibility(View.GONE);
                binding.statusBannerAction.setVisibility(View.GONE);
        }

        // In withdraw-required mode, transfer is enabled only while a transfer is pending, and a
        // pending transfer shows the banner action again even if the banner check above hid it.
        if (group.isWithdrawRequiredMode()) {
            binding.transferButton.setEnabled(group.iHavePendingTransfer());

            if (group.iHavePendingTransfer()) {
                binding.pendingTransferLabel.setVisibility(View.VISIBLE);
                binding.historyLink.setVisibility(View.GONE);
                binding.statusBannerAction.setVisibility(View.VISIBLE);
            } else {
                binding.pendingTransferLabel.setVisibility(View.GONE);

                // History link visibility
                if (group.getLastHistoryBalanceEntries().getTotalEntries() > 0) {
                    binding.historyLink.setVisibility(View.VISIBLE);
                } else {
                    binding.historyLink.setVisibility(View.GONE);
                }
            }
        } else {
            binding.historyLink.setVisibility(View.GONE);
            binding.pendingTransferLabel.setVisibility(View.GONE);
            binding.transferButton.setEnabled(true);
        }
    }

    /**
     * Unchecks all five chips, then checks one. Both withdraw keys map to the withdraw chip, and
     * any unknown key checks "all" while keeping the raw key in filterType. Only the prize and all
     * filters keep the ticket list visible.
     */
    private void setFilter(String filter) {
        filterType = filter;
        binding.allFilter.setChecked(false);
        binding.transferFilter.setChecked(false);
        binding.prizeFilter.setChecked(false);
        binding.withdrawFilter.setChecked(false);
        binding.playFilter.setChecked(false);

        if (filter != null) {
            switch (filter) {
                case "WITHDRAW_MONEY_SUMMARY":
                case "WITHDRAW_MONEY":
                    binding.withdrawFilter.setChecked(true);
                    setTicketsVisible(false);
                    break;
                case "PLAY":
                    binding.playFilter.setChecked(true);
                    setTicketsVisible(false);
                    break;
                case "PRIZE":
                    binding.prizeFilter.setChecked(true);
                    setTicketsVisible(true);
                    break;
                case "TRANSFER_MONEY":
                    binding.transferFilter.setChecked(true);
                    setTicketsVisible(false);
                    break;
                default:
                    binding.allFilter.setChecked(true);
                    setTicketsVisible(true);
                    break;
            }
        } else {
            binding.allFilter.setChecked(true);
            setTicketsVisible(true);
        }
    }

    /**
     * The blocked-prize block shows when the group keeps prizes managed, unless the saved user
     * info's extra flag asks to hide it; a missing AllInfo or user info counts as not hidden. The
     * amount is formatted with 2 decimals.
     */
    private void updateBalanceBlocked() {

        final FontManager preferences = ((AbstractActivity) getActivity()).getTypefaces();

        boolean hideKeepManaged = userSession.getAllInfoSaved2() != null
                && userSession.getAllInfoSaved2().getUserInfo() != null
                && Boolean.TRUE == userSession.getAllInfoSaved2().getUserInfo().getExtra().getGroupsHideKeepManaged();

        if (group.prizeModeIsKeepManaged() && !hideKeepManaged) {
            binding.keepManagedBlock.setVisibility(View.VISIBLE);
            binding.balanceBlockedText.setText(endPointConfig.formatCurrencyWithDecimals(
                    group.getBalanceBlocked(), 2));
            binding.balanceBlockedText.setTypeface(
                    preferences.getTypeface(FontFile.LATO_BLACK));
            binding.keepManagedBlock.setOnClickListener(v -> onHuchaPrizesClick(v));
        } else {
            binding.keepManagedBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Showing needs both the filter permission and an already filled list; the list's own
     * scrolling and scrollbar are turned off when it is shown. Any other case hides the list.
     */
    private void setTicketsVisible(boolean v) {
        ticketsVisible = v;
        if (v && ticketsShown) {
            contentBinding.suspendedInfoLayout.setVisibility(View.VISIBLE);
            binding.emptyImage.setVisibility(View.GONE);
            contentBinding.ppList.setVisibility(View.VISIBLE);
            contentBinding.ppList.setScrollContainer(false);
            contentBinding.ppList.setVerticalScrollBarEnabled(false);
        } else {
            contentBinding.ppList.setVisibility(View.GONE);
        }
    }

    /**
     * Aplica el filtro seleccionado a la lista de entries
     */
    private void applyFilterToList(String filterType) {
        // Does nothing before the adapter is set in onViewCreated; the adapter must be a
        // GroupHistoryAdapter or the cast fails.
        if (binding.entriesList != null && binding.entriesList.getAdapter() != null) {
            GroupHistoryAdapter adapter = (GroupHistoryAdapter) binding.entriesList.getAdapter();
            adapter.setFilter(filterType);
        }
    }

    /**
     * The amount is split across two views: balanceCurrencyText holds any prefix symbol plus the
     * whole part, and balanceText holds the decimal separator, the default-formatted amount and
     * any suffix symbol. Only one of the two views gets the currency symbol, chosen by
     * isCurrencyPrefix.
     */
    private void updateBalanceText() {
        double balance = group.getBalance();
        
        // Decimal separator, formatted amount and currency suffix
        binding.balanceText.setText(String.format("%s%s%s",
                CydaBexApp.localizedValues.get("decimal_separator"),
                AmountFormatter.INSTANCE.formatDefault(balance),
                endPointConfig.isCurrencyPrefix() ? "" : endPointConfig.getCurrencySymbol(true)));
        
        // Currency prefix and whole amount
        binding.balanceCurrencyText.setText(String.format("%s%s",
                endPointConfig.isCurrencyPrefix() ? endPointConfig.getCurrencySymbol(false) : "",
                AmountFormatter.INSTANCE.formatWhole(balance)));
    }

    /**
     * Injection runs before super.onCreate, so userSession and balanceRepository are set before
     * any lifecycle code reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        CydaBexApp app = (CydaBexApp) getActivity().getApplication();
        app.getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log(tag, "onCreateView");

        binding = FragmentGroupBalanceBinding.inflate(inflater, container, false);

        // A restored state bundle is fed through the same path as fragment arguments.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }
        // Both bindings refer to views inside the one inflated root; contentBinding gives access
        // to the ticket-list views.
        contentBinding = OrderDetailBinding.bind(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so destroyed views are not retained; any method that touches binding may only
        // run between onCreateView and onDestroyView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FontManager preferences = ((AbstractActivity) getActivity()).getTypefaces();

        binding.balanceText.setTypeface(preferences.getTypeface(FontFile.LATO_BLACK));
        binding.balanceCurrencyText.setTypeface(preferences.getTypeface(FontFile.LATO_BLACK));
        binding.headerTitle.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        binding.subtitleText.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        binding.balanceLabel.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        updateBalanceBlocked();
        binding.headerLabel.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        binding.withdrawButton.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));

        // Configurar filtros de texto con checkboxes
        binding.allFilter.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        binding.transferFilter.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        binding.prizeFilter.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        binding.withdrawFilter.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));
        binding.playFilter.setTypeface(preferences.getTypeface(FontFile.HELVETICALTSTD_ROMAN));

        // Runs before setFilter and updateEmptyState so that ticketsShown is already known when
        // the empty state is first computed.
        loadGroupBoletos();

        // Configurar adaptador para la lista
        GroupHistoryAdapter groupHistoryAdapter = new GroupHistoryAdapter((AbstractActivity) getActivity(), group, filterType);
        binding.entriesList.setAdapter(groupHistoryAdapter);
        binding.entriesList.setDivider(null);

        // Re-applied after the adapter exists so chip state, ticket visibility and the empty
        // layout agree with filterType.
        setFilter(filterType);
        updateEmptyState();

        // Configurar listeners para los checkboxes de filtros
        binding.allFilter.setOnClickListener(v -> onAllFilterClick(v));
        binding.transferFilter.setOnClickListener(v -> onTransferFilterClick(v));
        binding.prizeFilter.setOnClickListener(v -> onPrizeFilterClick(v));
        binding.withdrawFilter.setOnClickListener(v -> onWithdrawFilterClick(v));
        binding.playFilter.setOnClickListener(v -> onPlayFilterClick(v));

        updateBalanceText();
        setupButtons();
    }

    /**
     * updateBalanceBlocked always runs; the text, empty-state and button updates run only once the
     * history adapter exists. Tickets are not reloaded here.
     */
    @Override
    protected void refreshGroupView() {
        updateBalanceBlocked();
        if (binding.entriesList != null && binding.entriesList.getAdapter() != null) {
            GroupHistoryAdapter groupHistoryAdapter = (GroupHistoryAdapter) binding.entriesList
                    .getAdapter();
            groupHistoryAdapter.setGroup(group);
            updateBalanceText();
            updateEmptyState();
            setupButtons();
        }

    }

    /**
     * Uses the same screen and request code 51 as a fixed-amount transfer.
     */
    private void onAddFundsClick(View v) {
        getActivity().startActivityForResult(TransferFixedMoneyToGroupActivity
                .createIntent(getActivity(), group), 51);
    }

    /**
     * Opens the prize-savings screen for this group by its id.
     */
    private void onHuchaPrizesClick(View v) {
        HuchaPremiosGroupActivity.launcher.launch(getTuActivity(), group.getId());
    }
}
