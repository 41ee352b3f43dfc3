package app.fragments;

import de.greenrobot.event.EventBus;

import app.adapters.TicketListAdapter2;
import app.binding.BoletosFragmentBinding;
import app.belrerex.BelreRexModifiers;
import app.services.BoletoFilters;
import app.services.EndPointConfigService;

import logging.Logger;

import tooltip.TooltipManager;
import tooltip.TooltipPosition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.events.EventBoletoUpdated;
import com.cydabex.beans.events.UserSelectedANewStateOfUsa;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import kotlin.Unit;

public class TicketsFragment extends AbstractMainFragment {

    /**
     * Pending tooltip posts are cleared in onDestroyView so none runs against a null binding.
     */
    Handler tooltipHandler = new Handler();
    private TicketListAdapter2 ticketAdapter;

    /**
     * Null until restored from the bundle or defaulted in updateContent.
     */
    private FilterDescriptor filter = null;

    private BroadcastReceiver filterReceiver;
    private FilterBarController filterHelper;
    private boolean tooltipShown = false;
    private BoletosFragmentBinding binding;
    /**
     * 0 while the bar is shown and minus the bar's height while hidden. It records the last
     * animation target so the same animation is not restarted on every scroll event.
     */
    private int toolbarOffset = 0;
    /**
     * Set once the user drags the list, which stops the automatic jump; reset in onResume.
     */
    private boolean scrolling = false;
    private BoletosViewModel viewModel;

    /**
     * Filled by the inject call in onViewCreated, so these fields are unusable before it.
     */
    @Inject BoletoFilters ticketRepository;
    @Inject EndPointConfigService filterProvider;

    /**
     * On the "BROADCAST_CARRITO" action, every row is redrawn. A new receiver is made on each
     * onResume and unregistered in onPause.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_CARRITO");

        filterReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticketAdapter.notifyDataSetChanged();
            }
        };

        Context context = getActivity();
        if (context != null) {
            context.registerReceiver(filterReceiver, filter);
        }
    }

    /**
     * Slides the bar up by its own height over 200 ms. The filter tooltip is dismissed first
     * because it is anchored to this bar, and any running bar animation is cancelled so the two
     * don't compete.
     */
    private void hideToolbar() {
        int height = binding.scroll.getHeight();
        int newOffset = -height;
        if (toolbarOffset != newOffset) {
            if (tooltipShown) {
                TooltipManager.getSharedInstance().dismissAll();
                tooltipShown = false;
            }
            binding.scroll.animate().cancel();
            binding.scroll.animate()
                    .translationY(newOffset)
                    .setDuration(200)
                    .start();
            toolbarOffset = newOffset;
        }
    }

    /**
     * Skipped once the user has dragged or the fragment is detached; an offset of 0 puts the item
     * at the top.
     */
    private void scrollToPosition(int position) {
        if (!scrolling && isAdded()) {
            LinearLayoutManager llm = (LinearLayoutManager) binding.listBoletos.getLayoutManager();
            llm.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * An empty result only shows the empty layout and leaves the adapter's previous list.
     * jumpToUpcoming is fixed before submitting, so the callback uses the filter in force at
     * submit time. The callback runs after the list is committed and checks binding, since the
     * view may be gone by then.
     */
    private void onBoletosLoaded(Collection<Boleto> boletos) {
        setEmptyVisible(boletos.isEmpty());
        if (! boletos.isEmpty()) {
            boolean jumpToUpcoming = Filtro.TODO.equals(filter.getFiltro());
            ticketAdapter.submitList(new ArrayList<>(boletos), () -> {
                if (jumpToUpcoming && binding != null) {
                    int upcomingPosition = BoletoFilters.countUpcoming(ticketAdapter.getCurrentList());
                    // Posted so the scroll waits until the list has laid out the new items.
                    binding.listBoletos.post(() -> scrollToPosition(upcomingPosition));
                }
            });
        }
    }

    /**
     * Only the end of loading is forwarded to the adapter; a true value is ignored here.
     */
    private void onLoadingChanged(Boolean show) {
        if (! show) {
            ticketAdapter.refreshWithLoading(false);
        }
    }

    private void showTooltip() {
        if (! tooltipShown) {
            showFilterTooltip();
        }
    }

    /**
     * Returns Unit so it fits the load-more listener. It passes true as the third argument, unlike
     * the first load and filter changes, which pass false.
     */
    private Unit reloadBoletos() {
        viewModel.loadBoletos(getTuActivity(), filter, true);
        return Unit.INSTANCE;
    }

    /**
     * The bus subscription lasts for the fragment's whole life, not just its view, so event
     * handlers may run while no view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BoletosViewModel.class);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("BoletosFragment", "onCreateView");

        if (savedInstanceState != null)
            onArgumentsReceived(savedInstanceState);

        binding = BoletosFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Also releases the filter controller's bus subscription made in updateContent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (filterHelper != null) {
            filterHelper.unregisterBus();
        }
    }

    @Override
    public void onDestroyView() {
        tooltipHandler.removeCallbacksAndMessages(null);
        binding = null;
        super.onDestroyView();
    }


    /**
     * Takes a fresh info from groupManager, shows its tickets directly, and resets the view model.
     */
    public void onEvent(EventBoletoUpdated event) {
        info = groupManager.getAllInfo();
        ticketAdapter.submitList(info.getBoletos());
        viewModel.reset();
    }


    /**
     * Security data is released only while an adapter is attached, and the cart receiver
     * registered in onResume is removed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (binding.listBoletos.getAdapter() != null) {
            ticketAdapter.releaseSecurity();
        }

        FragmentActivity activity = getActivity();
        if (filterReceiver != null && activity != null) {
            getActivity().unregisterReceiver(filterReceiver);
        }
    }

    /**
     * Slides the bar back into view and registers the filter bar with the main activity's pager
     * through setIgnoreTouchView. It then makes a new cart receiver, resets the view model and
     * allows the automatic jump again.
     */
    @Override
    public void onResume() {
        super.onResume();
        showToolbar();
        if (binding != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).getViewPager().setIgnoreTouchView(binding.filterBoletosLayout);
            }
        }
        registerBroadcastReceiver();
        viewModel.reset();
        scrolling = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onArgumentsReceived.
        outState.putSerializable("FILTRO", filter);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        CydaBexApp app = (CydaBexApp) requireActivity().getApplication();
        app.getComponent().inject(this);
        tooltipShown = ! preferencesService.filterBoletosTooltipMustShow();
        if (savedInstanceState != null)
            this.onArgumentsReceived(savedInstanceState);
        viewModel.getBoletosLiveData().observe(getViewLifecycleOwner(), this::onBoletosLoaded);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onArgumentsReceived(Bundle savedInstanceState) {
        super.onArgumentsReceived(savedInstanceState);
        filter = (FilterDescriptor) savedInstanceState.getSerializable("FILTRO");
    }

    /**
     * The tooltip is shown 201 ms later, and only when the page becomes visible while resumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            tooltipHandler.postDelayed(this::showTooltip, 201);
        }
    }

    /**
     * Returns at once when no view exists, for example when called after onDestroyView.
     */
    @Override
    protected void updateContent(boolean refresh) {
        if (binding == null) {
            return;
        }
        showToolbar();

        if (filter == null) {
            filter = filterProvider.getLastGlobalBoletoFilter();
        }

        // No adapter marks either the first build or a reset by UserSelectedANewStateOfUsa; both
        // rebuild the adapter, scroll listener and filter controller.
        if (binding.listBoletos.getAdapter() == null) {
            BelreRexModifiers gameDescModifiers = new ViewModelProvider(this, viewModelFactory).get(BelreRexModifiers.class);
            ticketAdapter = new TicketListAdapter2(getTuActivity(), gameDescModifiers, new TicketListAdapter2.LoadMoreListener(this::reloadBoletos));
            binding.listBoletos.setAdapter(ticketAdapter);
            binding.listBoletos.setItemAnimator(null);

            binding.listBoletos.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // A scroll by hand stops the automatic jump in scrollToPosition. dy > 0 hides
                    // the bar; any other value shows it.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) scrolling = true;
                    if (dy > 0) {
                        hideToolbar();
                    } else {
                        showToolbar();
                    }
                }
            });

            // The old controller leaves the bus before it is replaced, so only one controller
            // listens.
            if (filterHelper != null) {
                filterHelper.unregisterBus();
            }
            filterHelper = new FilterBarController(binding.listBoletos,
                                                    binding.filterBoletosLayout,
                                                    binding.scroll,
                                                    getTuActivity(),
                                                    filter,
                                                    FilterBarController.FilterType.TICKET,
                                                    false);
            filterHelper.registerBus();
            filterHelper.rebuild();

            // A filter change from the bar goes to applyFilter, which reloads the list.
            filterHelper.setFilterChangedListener(this::applyFilter);


            // When the launching intent carries "INHIBIT_OBTENERMASBOLETOS", the first load is
            // skipped and only logged.
            if (getTuActivity().getIntent().hasExtra("INHIBIT_OBTENERMASBOLETOS")) {
                Logger.LoggerInstance.info("BoletosFragment", "Evitamos obtenerMasBoletos por ser una notificaci\u00f3n de noticias");
            } else {
                viewModel.loadBoletos(getTuActivity(), filter, false);
            }
        } else {
            Logger.LoggerInstance.debug("BOLETOS", "Refrescando list de boletos");
            viewModel.loadBoletos(getTuActivity(), filter, false);
        }

        binding.emptyLayout.setOnClickListener(this::openDrawer);
    }

    /**
     * Order matters: the new filter is stored, loading is shown and tracked, and the view model is
     * reset and loads afresh. The filter is then saved as the last filter so it can be restored
     * later.
     */
    private void applyFilter(FilterDescriptor descriptor) {
        this.filter = descriptor;
        ticketAdapter.setShowLoading(true);
        analyticsService.trackFilterBoletosWith(getTuActivity(), filter);
        viewModel.reset();
        viewModel.startLoading(true);
        viewModel.loadBoletos(getTuActivity(), filter, false);
        if (tooltipShown) {
            TooltipManager.getSharedInstance().dismissAll();
        }
        preferencesService.putLastBoletoFilter(filter);
    }

    /**
     * Switches the main activity to its play tab; on any other host activity it does nothing.
     */
    private void openDrawer(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).changeToJugarTab();
        }
    }

    private void setEmptyVisible(boolean visible) {
        if (visible) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.listBoletos.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.listBoletos.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows at most once: the preference is flipped right after the tooltip appears under the
     * filter bar.
     */
    private void showFilterTooltip() {
        if (preferencesService.filterBoletosTooltipMustShow()) {
            CharSequence text = HtmlCompat.fromHtml(CydaBexApp.strings.withKey.tickets.filters.tooltip, HtmlCompat.FROM_HTML_MODE_LEGACY);
            TooltipManager.getSharedInstance().showTooltipWithId(text.toString(), binding.scroll, TooltipPosition.BOTTOM_CENTER, null);
            tooltipShown = true;
            preferencesService.setFilterBoletosTooltipMustNotShow();
        }
    }

    /**
     * Slides the bar back to offset 0 over 200 ms, but only if it is not already there.
     */
    private void showToolbar() {
        if (toolbarOffset != 0) {
            binding.scroll.animate().cancel();
            binding.scroll.animate()
                    .translationY(0)
                    .setDuration(200)
                    .start();
            toolbarOffset = 0;
        }
    }

    /**
     * Detaching the adapter forces updateContent into its first-build branch, giving a new
     * adapter, filter controller and load.
     */
    public void onEvent(UserSelectedANewStateOfUsa event) {
        if (binding == null) {
            return;
        }
        binding.listBoletos.setAdapter(null);
        updateContent(true);
    }

}
