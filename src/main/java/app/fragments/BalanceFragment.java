/*
 * Builds the balance screen: the formatted balance, a movements list filtered by type, suspended
 * pending withdrawals, provisional prizes from national-lottery tickets grouped per draw, and
 * identity-check banners. updateContent drives each refresh. It restyles fonts, picks provisional
 * prizes out of info, formats the balance, builds a MovementsAdapter when refresh is true, then
 * wires buttons and reapplies the saved filter through setFilterChecked. The selected type lives
 * in movementType and survives recreation under "TIPOMOVIMIENTO". initialLoad and listVisible are
 * shared by showBoletos, showWithdrawals and canShowFilter to decide whether the prize list is
 * visible. The EventBus subscription spans onCreateView to onDestroyView.
 */
package app.fragments;

import de.greenrobot.event.EventBus;

import app.adapters.MovementsAdapter;
import app.adapters.ProvisionalPrizeAdapter;
import app.binding.FragmentSaldoBinding;
import app.binding.OrderDetailBinding;
import app.identity.KnowYourClientViewModel;
import app.image.ImageLoader;

import logging.Logger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.CargarActivity;
import com.cydabex.activities.ResumenAnualActivity;
import com.cydabex.activities.RetirarActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.CreditEndpointInfo;
import com.cydabex.beans.Kyc;
import com.cydabex.beans.WithdrawalRequestDto;
import com.cydabex.beans.events.EventBoletosRefreshForProvisionalPrizes;
import com.cydabex.knowYourClient.KycActivity;
import com.cydabex.utils.AmountFormatter;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BalanceFragment extends AbstractMainFragment {
    private final String tag = "SaldosFragment";
    private KnowYourClientViewModel viewModel;

    private MovementsAdapter adapter;
    /**
     * Null means every movement type, the same as the "all" filter toggle.
     */
    private String movementType = null;

    /**
     * Bound to the same root view as binding, giving access to the withdrawal and prize views
     * nested in that layout.
     */
    private OrderDetailBinding contentBinding;

    private FragmentSaldoBinding binding;

    /**
     * Written by showWithdrawals: true for the all and PREMIO filters, false otherwise.
     * showBoletos only reveals the prize list while it is true.
     */
    private boolean initialLoad = true;
    /**
     * Set to true once showBoletos has revealed the prize list; showWithdrawals and canShowFilter
     * read it.
     */
    private boolean listVisible = false;


    /**
     * The adapter is replaced on every call, but the views are only made visible while the current
     * filter allows it (initialLoad).
     */
    private void showBoletos(List<Boleto> boletos) {
        ProvisionalPrizeAdapter adapter = new ProvisionalPrizeAdapter(groupBoletosBySorteo(boletos), (AbstractActivity) getActivity(), endPointConfig);

        contentBinding.ppList.setAdapter(adapter);

        if (initialLoad) {
            listVisible = true;
            contentBinding.suspendedInfoLayout.setVisibility(View.VISIBLE);
            binding.viewEmptyList.setVisibility(View.GONE);
            contentBinding.ppList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A ticket counts as a provisional prize when it has no group id, its draw's game is
     * "LOTERIA_NACIONAL", it passes both prize-range checks, and its bet is absent or is neither
     * an almanac nor a home delivery.
     */
    private void filterAndShowBoletos() {
        List<Boleto> provisionals = new ArrayList<>();

        if (info != null && info.getBoletos() != null) {

            for (Boleto boleto : info.getBoletos()) {
                if (boleto.getGroupId() == null && boleto.getSorteo().getJuego().equals("LOTERIA_NACIONAL")
                        && isPrizeInRange(boleto)
                        && isSyrelixPrizeValid(boleto)
                        && (boleto.getApuesta() == null || !boleto.getApuesta().isAlmanaque())
                        && (boleto.getApuesta() == null || boleto.getApuesta().getEnvioCasa() == null))
                    provisionals.add(boleto);
            }

            // With no qualifying ticket, showBoletos is skipped, so the previous prize adapter and
            // visibility stay as they were.
            if (!provisionals.isEmpty())
                showBoletos(provisionals);

        }
    }

    // Tickets of the same draw are merged into one entry holding the summed provisional prize.
    private List<Boleto> groupBoletosBySorteo(List<Boleto> boletos) {
        // Keyed by draw name. Because it is a HashMap, the order of the resulting entries does not
        // follow the input order.
        Map<String, List<Boleto>> sorteosGrouped = new HashMap<>();

        for (Boleto boleto : boletos) {
            List<Boleto> boletosGrouped;

            if (sorteosGrouped.containsKey(boleto.getSorteo().getNombre())) {
                boletosGrouped = sorteosGrouped.get(boleto.getSorteo().getNombre());
            } else {
                boletosGrouped = new ArrayList<>();
            }
            boletosGrouped.add(boleto);
            sorteosGrouped.put(boleto.getSorteo().getNombre(), boletosGrouped);
        }

        List<Boleto> boletosFinal = new ArrayList<>();
        for (Map.Entry<String, List<Boleto>> stringListEntry : sorteosGrouped.entrySet()) {
            List<Boleto> boletosGrouped = stringListEntry.getValue();
            // A draw with one ticket passes that ticket through unchanged. Two or more become a
            // new Boleto with a null id, the first ticket's draw and date, and the summed prize;
            // for example, 10.0 and 25.5 give 35.5.
            if (boletosGrouped != null && boletosGrouped.size() == 1)
                boletosFinal.addAll(boletosGrouped);
            else {
                if (boletosGrouped != null && !boletosGrouped.isEmpty()) {
                    Boleto boletoToAdd = new Boleto();
                    boletoToAdd.setSorteo(boletosGrouped.get(0).getSorteo());
                    boletoToAdd.setBoletoId(null);
                    boletoToAdd.setFechaSorteo(boletosGrouped.get(0).getFechaSorteo());
                    // The prize starts at 0.0 so the loop below can add each ticket's prize to it.
                    boletoToAdd.setPremioProvisional(0.0);
                    for (Boleto b : boletosGrouped) {
                        boletoToAdd.setPremioProvisional(boletoToAdd.getPremioProvisional() + b.getPremioProvisional());
                    }
                    boletosFinal.add(boletoToAdd);
                }
            }
        }

        return boletosFinal;
    }

    /**
     * Tells the adapter whether the chosen type has extra content to show: RETIRADA when pending
     * withdrawals exist, PREMIO when the prize list has been revealed.
     */
    private boolean canShowFilter(String movementType) {
        return ((info.getPendingWithdrawals() != null && !info.getPendingWithdrawals().isEmpty()) && "RETIRADA".equals(movementType)) || (listVisible && "PREMIO".equals(movementType));
    }

    /**
     * Prize per unit of bet quantity must lie strictly between 0 and 2000. For example, 3000 over
     * 2 gives 1500 and passes, while 5000 over 2 gives 2500 and fails. A null prize or bet fails.
     * A zero quantity gives Infinity or NaN, which fails both comparisons.
     */
    private boolean isPrizeInRange(Boleto boleto) {
        boolean inRangePrize = false;
        if (boleto.getPremioProvisional() != null && boleto.getApuesta() != null) {
            double prize = boleto.getPremioProvisional() / boleto.getApuesta().getCantidad();
            inRangePrize = prize > 0 && prize < 2000.0;
        }
        return inRangePrize;
    }

    /**
     * Tickets without a syrelix always pass. Otherwise the prize per share must lie strictly between
     * 0 and 2000; for example, 1000 over 4 shares gives 250. A null prize fails.
     */
    private boolean isSyrelixPrizeValid(Boleto boleto) {

        if (boleto.getSyrelix() == null) {
            return true;
        }

        if (boleto.getPremioProvisional() == null) {
            return false;
        }

        double prize = boleto.getPremioProvisional() / boleto.getNumParticipaciones();

        return prize > 0 && prize < 2000.0;
    }

    /**
     * Runs from the status observer. It does nothing for a null status, on the USA endpoint, or
     * once binding is cleared. PENDING shows only the pending banner, DENIED shows only the KO
     * banner, and any other status hides both.
     */
    private void updateKycVisibility(Kyc.Status status) {
        if (status != null && !endPointConfig.isUsa() && binding != null) {
            switch (status) {
                case PENDING:
                    binding.bannerKycPending.setVisibility(View.VISIBLE);
                    binding.bannerKycKo.setVisibility(View.GONE);
                    break;
                case DENIED:
                    binding.bannerKycKo.setVisibility(View.VISIBLE);
                    binding.bannerKycPending.setVisibility(View.GONE);
                    break;
                default:
                    binding.bannerKycPending.setVisibility(View.GONE);
                    binding.bannerKycKo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Needs binding and viewModel in place, which onCreateView guarantees by calling it after
     * both. Observing with the view lifecycle owner drops the observer when the view is destroyed.
     */
    public void setupListeners() {
        if (DateTextUtils.isOutsideSpecialPeriodNow()) {
            binding.textKyc.setText(HtmlCompat.fromHtml(CydaBexApp.strings.withKey.userProfile.balance.banner.kyc.pendingChristmas, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        binding.buttonBannerKyc.setOnClickListener(this::openKyc);

        viewModel.getKycStatus().observe(getViewLifecycleOwner(), this::updateKycVisibility);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(tag, "onCreateView");

        // Scoped to the fragment, so the view model survives view recreation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(KnowYourClientViewModel.class);

        // Restores movementType before any view is built.
        if (savedInstanceState != null)
            onArgumentsReceived(savedInstanceState);

        binding = FragmentSaldoBinding.inflate(inflater, container, false);

        contentBinding = OrderDetailBinding.bind(binding.getRoot());

        setupListeners();

        // Registered per view and unregistered in onDestroyView, so onEvent only runs while views
        // exist.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Once binding is cleared, late KYC status updates are skipped by the null check in
        // updateKycVisibility.
        binding = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The new status arrives through the observer set up in setupListeners.
        viewModel.loadKycStatus();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key is read back in onArgumentsReceived.
        outState.putString("TIPOMOVIMIENTO", movementType);
    }

    @Override
    protected void onArgumentsReceived(Bundle args) {
        super.onArgumentsReceived(args);
        movementType = args.getString("TIPOMOVIMIENTO");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void updateContent(boolean refresh) {
        // The banners follow the status of the AllInfo just handed over (a return's refresh answers after onResume).
        viewModel.loadKycStatus();
        // This black typeface is shared by the balance and the withdrawal amount texts.
        Typeface typefaceBlack = fontManager.getTypeface(FontManager.FontFile.LATO_BLACK);
        binding.textSaldoEntero.setTypeface(typefaceBlack);
        binding.titleSaldoDisponible.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
        binding.titleSaldoMovimientos.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));


        binding.botonCargar.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
        binding.botonTransferir.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));

        binding.filtroTodo.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
        binding.filtroRecargas.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
        binding.filtroPremios.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));

        binding.filtroRetiradas.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));
        // On the USA endpoint the withdrawals toggle gets a layout weight of 1.2 instead of its
        // layout default.
        if (endPointConfig.isUsa()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.filtroRetiradas.getLayoutParams();
            params.weight = 1.2f;
            binding.filtroRetiradas.setLayoutParams(params);
        }

        binding.filtroJugadas.setTypeface(fontManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_ROMAN));

        contentBinding.integerPriceText.setTypeface(typefaceBlack);
        contentBinding.decimalPriceText.setTypeface(typefaceBlack);

        // Must run before setFilterChecked below, because showWithdrawals reads the listVisible
        // flag that showBoletos sets here.
        filterAndShowBoletos();

        double saldoTotal = info.getUserInfo().getSaldo();
        // The symbol goes in front when the formatter marks it as a prefix and after the amount
        // otherwise; the other side gets an empty string.
        String prefix = getTuActivity().getMoneyFormatter().isCurrencyPrefix() ? getTuActivity().getMoneyFormatter().getCurrencySymbol(false) : "";
        String sufix = !getTuActivity().getMoneyFormatter().isCurrencyPrefix() ? getTuActivity().getMoneyFormatter().getCurrencySymbol(true) : "";
        binding.textSaldoEntero.setText(AmountFormatter.INSTANCE.formatCurrency(saldoTotal, prefix, sufix));

        // The USA endpoint hides the generic empty view and uses its own. On API 28 and above, the
        // text is switched to weight 700 of the same family, and an image comes from the credit
        // endpoint info when a URL is present.
        if (endPointConfig.isUsa()) {
            binding.viewEmptyList.setVisibility(View.GONE);
            binding.emptyViewUsaText.setTypeface(fontManager.getTypeface(FontManager.FontFile.LATO_REGULAR));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.emptyViewUsaText.setTypeface(Typeface.create(binding.emptyViewUsaText.getTypeface(), 700, false));
            }
            if (groupManager.getAllInfo() != null && groupManager.getAllInfo().getEndPoint() != null){
                CreditEndpointInfo credit = groupManager.getAllInfo().getEndPoint().getCredit();
                if (credit.getEmptyMovementsImageUrl() != null) {
                    ImageLoader.loadImageSized(binding.emptyViewUsaImg, credit.getEmptyMovementsImageUrl(), 0, 0, 0);
                }
            }
        } else {
            endPointConfig.loadEmptyMovementsBankImage(binding.emptyImage);
        }

        // Layout manager, adapter and the annual-summary button are only set up on refresh. The
        // adapter gets the current movementType and the empty view matching the endpoint.
        if (refresh) {
            binding.listSaldos.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
            binding.listSaldos.setItemAnimator(null);
            binding.rowResumenAnualEmptyView.resumenAnualButton.setVisibility(endPointConfig.isSpain() ? View.VISIBLE : View.GONE);
            adapter = new MovementsAdapter((AbstractActivity) this.getActivity(), movementType, endPointConfig.isUsa() ? binding.emptyViewUsa : binding.viewEmptyList, fontManager);
            binding.listSaldos.setAdapter(adapter);

        }

        // Null until updateContent has run with refresh true; otherwise the existing adapter is
        // reloaded.
        if (adapter != null) {
            adapter.refresh();
        }

        binding.botonCargar.setOnClickListener(this::onIngresarClick);
        binding.botonTransferir.setOnClickListener(this::onRetirarClick);
        // Reapplies the saved selection to the toggles and to withdrawal and prize visibility
        // without posting an adapter filter.
        setFilterChecked(movementType);
        binding.filtroTodo.setOnClickListener(this::onFilterTodoClick);
        binding.filtroRecargas.setOnClickListener(this::onFilterIngresoClick);
        binding.filtroPremios.setOnClickListener(this::onFilterPremioClick);
        binding.filtroRetiradas.setOnClickListener(this::onFilterRetiradaClick);
        binding.filtroJugadas.setOnClickListener(this::onFilterJugadaClick);
        binding.rowResumenAnualEmptyView.resumenAnualButton.setOnClickListener(this::openResumenAnual);
    }

    /**
     * Started through the activity with request code 0, so the result goes to the activity and not
     * to this fragment.
     */
    private void onIngresarClick(View v) {
        Intent i = CargarActivity.IntentFactory.createIntent(getActivity(), null);
        getActivity().startActivityForResult(i, 0);
    }

    private void onRetirarClick(View v) {
        Intent i = RetirarActivity.createIntent(getActivity());
        getActivity().startActivity(i);
    }

    private void openKyc(View view) {
        startActivity(new Intent(requireActivity(), KycActivity.class));
    }

    private void openResumenAnual(View view) {
        startActivity(new Intent(requireActivity(), ResumenAnualActivity.class));
    }

    /**
     * Each filter handler first updates the toggles and visibility, then posts the adapter filter.
     * Null means all; the others pass the same keys that setFilterChecked switches on.
     */
    private void onFilterTodoClick(View v) {
        setFilterChecked(null);
        applyFilter(null);
    }

    private void onFilterIngresoClick(View v) {
        setFilterChecked("INGRESO");
        applyFilter("INGRESO");
    }

    private void onFilterPremioClick(View v) {
        setFilterChecked("PREMIO");
        applyFilter("PREMIO");
    }

    private void onFilterRetiradaClick(View v) {
        setFilterChecked("RETIRADA");
        applyFilter("RETIRADA");
    }

    private void onFilterJugadaClick(View v) {
        setFilterChecked("JUGADA");
        applyFilter("JUGADA");
    }


    /**
     * Casts whatever adapter is attached to the list; applyFilter only posts this when one is
     * attached.
     */
    private void refreshAdapterFilter(String movementType) {
        ((MovementsAdapter) binding.listSaldos.getAdapter()).applyFilter(movementType, canShowFilter(movementType));
    }


    /**
     * Stores the type, clears all five toggles and checks one; null or an unknown key falls back
     * to "all". Each case also sets the USA empty message and calls showWithdrawals: all gives
     * (true,true), INGRESO and JUGADA give (false,false), PREMIO gives (false,true), RETIRADA
     * gives (true,false).
     */
    private void setFilterChecked(String movementType) {
        this.movementType = movementType;
        binding.filtroTodo.setChecked(false);
        binding.filtroRecargas.setChecked(false);
        binding.filtroPremios.setChecked(false);
        binding.filtroRetiradas.setChecked(false);
        binding.filtroJugadas.setChecked(false);
        if (movementType == null) {
            binding.filtroTodo.setChecked(true);
            if (endPointConfig.isUsa()) {
                binding.emptyViewUsaText.setText(CydaBexApp.strings.withKey.payments.emptyListMessage);
            }
            showWithdrawals(true, true);
        } else {
            switch (movementType) {
                case "INGRESO":
                    binding.filtroRecargas.setChecked(true);
                    if (endPointConfig.isUsa()) {
                        binding.emptyViewUsaText.setText(CydaBexApp.strings.withKey.payments.emptyListMessage);
                    }
                    showWithdrawals(false,false);
                    break;
                case "PREMIO":
                    binding.filtroPremios.setChecked(true);
                    if (endPointConfig.isUsa()) {
                        binding.emptyViewUsaText.setText(CydaBexApp.strings.withKey.payments.emptyListPrizesMessage);
                    }
                    showWithdrawals(false, true);
                    break;
                case "RETIRADA":
                    binding.filtroRetiradas.setChecked(true);
                    if (endPointConfig.isUsa()) {
                        binding.emptyViewUsaText.setText(CydaBexApp.strings.withKey.payments.emptyListWithdrawalsMessage);
                    }
                    showWithdrawals(true, false);
                    break;
                case "JUGADA":
                    binding.filtroJugadas.setChecked(true);
                    if (endPointConfig.isUsa()) {
                        binding.emptyViewUsaText.setText(CydaBexApp.strings.withKey.payments.emptyListPlaysMessage);
                    }
                    showWithdrawals(false,false);
                    break;
                default:
                    binding.filtroTodo.setChecked(true);
                    if (endPointConfig.isUsa()) {
                        binding.emptyViewUsaText.setText(CydaBexApp.strings.withKey.payments.emptyListMessage);
                    }
                    showWithdrawals(true, true);
                    break;
            }
        }
    }

    /**
     * Stores initialLoad for later showBoletos calls. Each SUSPENDED withdrawal writes into the
     * same single detail row, so with several, the last one wins. When canShow holds but none is
     * suspended, the row's visibility is left as it was.
     */
    private void showWithdrawals(boolean canShow, boolean initialLoad) {
        this.initialLoad = initialLoad;
        if (canShow && !info.getPendingWithdrawals().isEmpty()) {
            for (WithdrawalRequestDto withdrawal : info.getPendingWithdrawals()) {
                // Each pending withdrawal needs a created date; requireNonNull throws otherwise.
                String date = DateTextUtils.dateFormat.format(Objects.requireNonNull(withdrawal.getCreatedDate()));
                if (withdrawal.getStatus() == WithdrawalRequestDto.WithdrawalRequestStatus.SUSPENDED) {
                    contentBinding.suspendedInfoLayout.setVisibility(View.VISIBLE);
                    binding.viewEmptyList.setVisibility(View.GONE);
                    contentBinding.contentLayout.setVisibility(View.VISIBLE);
                    contentBinding.separator.setVisibility(View.VISIBLE);
                    // The amount is split over two texts: the decimal text holds the separator,
                    // the default-formatted amount and any suffix symbol; the integer text holds a
                    // minus sign, any prefix symbol and the whole part.
                    contentBinding.decimalPriceText.setText(String.format("%s%s%s",
                            CydaBexApp.stringOverrides.get("decimal_separator"),
                            AmountFormatter.INSTANCE.formatDefault(withdrawal.getAmount()),
                            endPointConfig.isCurrencyPrefix() ? "" : endPointConfig.getCurrencySymbol(true)));
                    contentBinding.integerPriceText.setText(String.format("-%s%s",
                            endPointConfig.isCurrencyPrefix() ? endPointConfig.getCurrencySymbol(false) : "",
                            AmountFormatter.INSTANCE.formatWhole(withdrawal.getAmount())));
                    contentBinding.orderDateText.setText(date);
                }
            }
        } else {
            contentBinding.contentLayout.setVisibility(View.GONE);
            contentBinding.separator.setVisibility(View.GONE);
        }

        // The prize list shows only when the filter allows it and showBoletos has revealed it. Its
        // own scrolling is turned off so it moves with the surrounding content.
        if (initialLoad && (listVisible)) {
            contentBinding.suspendedInfoLayout.setVisibility(View.VISIBLE);
            binding.viewEmptyList.setVisibility(View.GONE);
            contentBinding.ppList.setVisibility(View.VISIBLE);
            contentBinding.ppList.setScrollContainer(false);
            contentBinding.ppList.setVerticalScrollBarEnabled(false);
        } else {
            contentBinding.ppList.setVisibility(View.GONE);
        }
    }

    /**
     * Posted through the handler so the adapter filter runs on a later pass of the message loop.
     * Without an attached adapter, a click only changes toggles and movementType, which the next
     * refresh picks up.
     */
    private void applyFilter(String movementType) {
        if (binding.listSaldos.getAdapter() != null) {
            Logger.LoggerInstance.debug("SALDOS", "aplicando filtro " + movementType + " al list de movimientos mediante notifyDataSetChanged");

            handler.post(() -> refreshAdapterFilter(movementType));
        }
    }

    /**
     * Re-runs the provisional-prize selection on the current info whenever the bus delivers this
     * event.
     */
    public void onEvent(EventBoletosRefreshForProvisionalPrizes event) {
        filterAndShowBoletos();
    }

}
