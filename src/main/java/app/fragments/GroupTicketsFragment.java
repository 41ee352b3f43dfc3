package app.fragments;

import app.adapters.TicketListAdapter2;
import app.binding.BoletosFragmentBinding;
import app.belrerex.BelreRexModifiers;
import app.services.BoletoFilters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.groups.GroupExtendedInfo;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import kotlin.Unit;

import logging.Logger;

public class GroupTicketsFragment extends AbstractGroupFragment {

    private final String tag = "FragmentBoletosGroup";

    @Inject
    BoletoFilters presenter;

    /**
     * Stays null until a saved bundle or onViewCreated fills it; onTicketsChanged dereferences it,
     * so it must be set before the first list arrives.
     */
    private FilterDescriptor filter = null;

    private BoletosViewModel viewModel;
    private TicketListAdapter2 adapter;

    private BoletosFragmentBinding binding;
    private boolean pendingLoad = true;
    /**
     * Becomes true on the first drag and is cleared in onResume; while it is true,
     * scrollToPosition does nothing.
     */
    private boolean userScrolling;
    /**
     * Holds the filter bar's current target translationY: 0 when shown, minus the bar's height
     * when hidden. It lets hide and show skip restarting an animation already heading to the same
     * place.
     */
    private int scrollOffset = 0;

    public static final GroupTicketsFragment newInstance(GroupExtendedInfo groupExtendedInfo) {
        GroupTicketsFragment fragment = new GroupTicketsFragment();
        // The filter argument is null, so a fresh fragment falls back to the group's stored last
        // filter in onViewCreated.
        Bundle args = createArguments(new Bundle(), groupExtendedInfo, null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BoletosViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Logger.log(tag, "onCreateView");
        binding = BoletosFragmentBinding.inflate(inflater, container, false);
        // When the fragment is recreated, the saved filter overwrites the field through
        // onArgumentsReceived.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so the fragment does not keep the dead view hierarchy; the submitList commit
        // callback checks it for null before scrolling.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers are tied to the view lifecycle, so they stop at onDestroyView and are
        // added again when the view is recreated.
        viewModel.getBoletosLiveData().observe(getViewLifecycleOwner(), boleto -> {
            onTicketsChanged(boleto);
        });

        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), loading -> onRefreshDone(loading));

        // Fetched only when no filter is set yet, so a filter chosen in this fragment or restored
        // from state survives view recreation.
        if (filter == null)
            filter = ((AbstractActivity) getActivity()).getMoneyFormatter().getLastBoletoFilterForGroup(group.getId());

        BelreRexModifiers belreRexModifiers = new ViewModelProvider(this, viewModelFactory).get(BelreRexModifiers.class);
        adapter = new TicketListAdapter2(this.getTuActivity(), belreRexModifiers, new TicketListAdapter2.LoadMoreListener(this::onRetryClicked));

        this.binding.listBoletos.setAdapter(adapter);
        // With a null animator, resubmitted lists update without item change animations.
        this.binding.listBoletos.setItemAnimator(null);

        this.binding.listBoletos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only scrolls that happen during a drag set userScrolling; programmatic jumps
                // such as scrollToPosition leave it unchanged.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) userScrolling = true;
                // A dy of 0 or less, including the zero-delta callback that follows a layout
                // change, shows the bar.
                if (dy > 0) hideFilterBar();
                else showFilterBar();
            }
        });

        FilterBarController filterBarController = new FilterBarController(
                binding.listBoletos, binding.filterBoletosLayout, binding.scroll,
                getTuActivity(), filter,
                FilterBarController.FilterType.TICKET, true);
        // The bar is built from the current filter; filters the user picks later come back through
        // applyFilter.
        filterBarController.rebuild();
        filterBarController.setFilterChangedListener(this::applyFilter);

        // Three empty states: with a pending transfer the action is hidden; admins get a tap that
        // switches the container to the games tab; members get a hint with no action.
        if (group.iHavePendingTransfer()) {
            binding.emptyAction.setVisibility(View.GONE);
            binding.emptyHint.setText(CydaBexApp.strings.withKey.groups.tickets.emptyTicketsHintNotLoad);
        } else if (group.iHaveAdminRole()) {
            binding.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof GroupContainerActivity) {
                        ((GroupContainerActivity) activity).selectTab(GroupContainerActivity.GroupTab.TAB_GAMES);
                    }
                }
            });
            binding.emptyAction.setVisibility(View.VISIBLE);
            binding.emptyHint.setText(CydaBexApp.strings.withKey.groups.tickets.emptyTicketsHintAdmin);
        } else {
            binding.emptyLayout.setOnClickListener(null);
            binding.emptyAction.setVisibility(View.GONE);
            binding.emptyHint.setText(CydaBexApp.strings.withKey.groups.tickets.emptyTicketsHintMember);
        }

        // The third argument is false here, as in refreshGroupView and applyFilter; only
        // onRetryClicked passes true.
        viewModel.loadBoletosForGroup(getTuActivity(), filter, false, group);
    }

    private void showEmptyState(boolean show) {
        if (show) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.listBoletos.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.listBoletos.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onArgumentsReceived(Bundle args) {
        super.onArgumentsReceived(args);
        filter = (FilterDescriptor) args.getSerializable("FILTRO");
    }

    public static Bundle createArguments(Bundle bundle, GroupExtendedInfo group, FilterDescriptor filtro) {
        Bundle b = AbstractGroupFragment.putGroupArguments(bundle, group);
        b.putSerializable("FILTRO", filtro);
        return b;
    }

    private void onTicketsChanged(Collection collection) {
        // An empty collection shows the empty layout and skips submitList, so the adapter keeps
        // its previous items hidden behind it.
        showEmptyState(collection.isEmpty());
        if (!collection.isEmpty()) {
            boolean jumpToUpcoming = Filtro.TODO.equals(filter.getFiltro());
            // Copying into a new ArrayList hands submitList a fresh list instance. The callback
            // runs once the new list is committed, so getCurrentList already holds the new items.
            adapter.submitList(new ArrayList<>(collection), () -> {
                if (jumpToUpcoming && binding != null) {
                    // For example, with 3 upcoming tickets the list is scrolled so that the item
                    // at index 3 sits at the top.
                    int upcomingCount = BoletoFilters.countUpcoming(adapter.getCurrentList());
                    // Posted so the jump happens after the RecyclerView has laid out the submitted
                    // items.
                    binding.listBoletos.post(() -> GroupTicketsFragment.this.scrollToPosition(upcomingCount));
                }
            });
        }
    }

    private void onRefreshDone(Boolean value) {
        // Only false, meaning loading has finished, removes the adapter's loading row; true is
        // ignored here.
        if (!value) {
            adapter.refreshWithLoading(false);
        }
    }

    /**
     * Returns Unit because the load-more listener takes a Kotlin function; true in the third
     * argument marks this as the retry path.
     */
    private Unit onRetryClicked() {
        viewModel.loadBoletosForGroup(getTuActivity(), filter, true, group);
        return Unit.INSTANCE;
    }

    private void applyFilter(FilterDescriptor newFilter) {
        this.filter = newFilter;
        // The new filter is stored per group and tracked, and the view model is marked loading and
        // reset, before the load is requested with the new filter.
        adapter.setShowLoading(true);
        preferencesService.saveLastBoletoFilterOpened(filter, group.getId());
        analyticsService.trackFilterBoletosWith(getTuActivity(), filter);
        viewModel.startLoading(Boolean.TRUE);
        viewModel.reset();
        viewModel.loadBoletosForGroup(getTuActivity(), filter, false, group);
        adapter.setShowLoading(true);
    }

    // Skipped once the user has scrolled the list by hand.
    private void scrollToPosition(int pos) {
        if (!userScrolling) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listBoletos.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    private void hideFilterBar() {
        // A negative height moves the bar up by its full height; a 120 px bar, for example, ends
        // at translationY -120.
        int target = -binding.scroll.getHeight();
        if (scrollOffset != target) {
            // Cancelling first stops any running show animation so the two animations do not
            // compete.
            binding.scroll.animate().cancel();
            binding.scroll.animate().translationY(target).setDuration(200).start();
            scrollOffset = target;
        }
    }

    private void showFilterBar() {
        if (scrollOffset != 0) {
            binding.scroll.animate().cancel();
            binding.scroll.animate().translationY(0).setDuration(200).start();
            scrollOffset = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showFilterBar();
        viewModel.reset();
        // Rebinds only the first row, not the whole list.
        adapter.notifyItemChanged(0);
        userScrolling = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.releaseSecurity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "FILTRO" key that createArguments writes and onArgumentsReceived
        // reads, so the chosen filter comes back after recreation.
        outState.putSerializable("FILTRO", filter);
    }

    @Override
    protected void refreshGroupView() {
        viewModel.loadBoletosForGroup(getTuActivity(), filter, false, group);
    }
}
