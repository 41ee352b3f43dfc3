/*
 * Shows a filterable, paged list of Sorteo results with pull-to-refresh, a toolbar that hides on
 * scroll, and previous/next navigation through result details. updateContent builds the filter bar
 * on every call. On the first call it also creates the adapter and its observers; later calls only
 * resubmit info.getResultados() when the data changed. Paging starts with loadMore, the adapter's
 * load-more listener, which goes through requestMore and then runs loadResults in the background.
 * The outcome comes back through one RxErrorObserver, and the loading, loadFailed and last-request
 * fields are shared across these steps. EventBus delivery spans onCreate to onDestroy, and the
 * filter survives recreation under the "FILTRO" key.
 */
package app.fragments;

import app.adapters.BooleanCallback;
import app.adapters.ResultadosAdapter;
import events.AnalyticsEvent;
import app.binding.ResultadosBinding;
import app.network.ApiException2;
import app.network.AuthException;
import app.network.MessageException;
import app.network.VerificationRequiredException;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.greenrobot.event.EventBus;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.Sorteo;
import com.cydabex.beans.events.EventGoToNextResultado;
import com.cydabex.beans.events.EventGoToPreviousResultado;
import com.cydabex.beans.events.UserSelectedANewStateOfUsa;
import com.cydabex.scanner.ScanActivity;
import com.cydabex.utils.rx.RxErrorObserver;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class ResultadosFragment extends AbstractMainFragment implements SwipeRefreshLayout.OnRefreshListener, BooleanCallback {

    private final String tag = "ResultadosFragment";
    /**
     * Not a scroll listener but an adapter data observer. It is kept in a field so onDestroy can
     * unregister it from the same adapter it was registered on.
     */
    private RecyclerView.AdapterDataObserver scrollListener;
    private ResultadosAdapter adapter;
    private boolean enabled = true;
    /**
     * Current translationY applied to binding.scroll: 0 when shown, minus its height when hidden.
     * It lets showToolbar and hideToolbar skip restarting an animation that already reached its
     * target.
     */
    private int toolbarOffset = 0;
    /**
     * Set before a background page request and cleared only in onSuccess2, so further loadMore
     * calls are ignored while a request is pending.
     */
    private boolean loading = false;
    /**
     * Written on the background thread in loadResults and read on the observer side in onSuccess2,
     * hence volatile.
     */
    private volatile boolean loadFailed = false;

    // bindings
    private ResultadosBinding binding;

    private FilterDescriptor filter = new FilterDescriptor(Filtro.TODO);
    /**
     * Set by setFilter and consumed by the data observer on the next item insertion, so only the
     * first insertion after a filter change scrolls to the top.
     */
    private boolean scrollToTopPending = false;
    /**
     * Offset of the last completed request, or null when none counts. onPause and onRefresh reset
     * it so the next request is never treated as a duplicate.
     */
    private Integer lastResultCount = null;
    private String lastFilteredGameId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // si hay argumentos los gestionamos en el método correspondiente
        if (savedInstanceState != null) {
            // The saved-state bundle goes through the same path as arguments, which restores the
            // filter stored by onSaveInstanceState.
            onArgumentsReceived(savedInstanceState);
        }

        // bindings
        binding = ResultadosBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    protected void onArgumentsReceived(Bundle arguments) {
        super.onArgumentsReceived(arguments);
        filter = (FilterDescriptor) arguments.getSerializable("FILTRO");
        if (filter == null) filter = new FilterDescriptor(Filtro.TODO);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(tag, "onCreate");

        super.onCreate(savedInstanceState);
        // Registration outlives the view, so events can arrive while binding is null. The
        // state-change handler checks binding and adapter for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The observer exists only if updateContent created an adapter, so both are checked.
        if (adapter != null && scrollListener != null) {
            adapter.unregisterAdapterDataObserver(scrollListener);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Releases the view binding with the view. The adapter field stays set until the fragment
        // is destroyed.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("FILTRO", filter);
    }

    @Override
    protected void updateContent(boolean infoWasUpdated) {
        // A new controller is built on each call, and its filter changes are routed to setFilter.
        final FilterBarController controller = new FilterBarController(binding.listResultados,
                binding.filterResultadosLayout, binding.scroll, (AbstractActivity) getActivity(), filter, FilterBarController.FilterType.RESULT, false);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.filterResultadosLayout.getLayoutParams();
        // Three or fewer visible filters are centred; for example, 3 gives CENTER and 4 gives
        // START.
        if (controller.getVisibleFilters().size() <= 3) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.START;
        }
        binding.filterResultadosLayout.setLayoutParams(params);
        controller.rebuild();
        controller.setFilterChangedListener(this::setFilter);

        // The RecyclerView keeps its adapter across calls, so it is reused and fed new data only
        // when infoWasUpdated is true.
        if (binding.listResultados.getAdapter() != null) {
            adapter = (ResultadosAdapter) binding.listResultados.getAdapter();
            if (infoWasUpdated){
                Logger.INSTANCE.debug("RESULTADOS", "Hay cambios: Refrescando list de con nuevo allInfo");
                //  Update the data of the adapter with the new list
                adapter.submitList(info.getResultados());
            }
        } else {
            adapter = new ResultadosAdapter((AbstractActivity) getActivity(), info,
                    new ResultadosAdapter.OnClickResultadoListener(this::openSorteo),
                    new ResultadosAdapter.OnClickScannerListener(this::scanSorteo),
                    new ResultadosAdapter.OnLoadMoreResultsListener(this::loadMore),
                    this);

            scrollListener = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int dx, int dy) {
                    // The flag is cleared after the first scroll, so later page insertions keep
                    // the user's position.
                    if (scrollToTopPending) {
                        binding.listResultados.scrollToPosition(0);
                        scrollToTopPending = false;
                    }
                }
            };
            adapter.registerAdapterDataObserver(scrollListener);
            binding.listResultados.setAdapter(adapter);
            binding.listResultados.setItemAnimator(null);
            binding.listResultados.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Any downward scroll hides the toolbar; upward or zero movement shows it
                    // again.
                    if (dy > 0) {
                        hideToolbar();
                    } else {
                        showToolbar();
                    }
                }
            });

            //  Update the data of the adapter with the new list
            adapter.submitList(info.getResultados());
        }

        // Wiring the refresh listener is skipped if the fragment has been detached by this point.
        if (!isAdded()) return;

        binding.swipeContainer.setOnRefreshListener(this);
        binding.swipeContainer.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onToggled(boolean areTherePendingResults) {
        // This fragment is handed to the adapter as its BooleanCallback. A true value swaps the
        // list for the empty-result container.
        if (!this.isAdded()) return;

        if (areTherePendingResults) {
            binding.swipeContainer.setVisibility(View.GONE);
            binding.contEmptyResult.setVisibility(View.VISIBLE);
        } else {
            binding.swipeContainer.setVisibility(View.VISIBLE);
            binding.contEmptyResult.setVisibility(View.GONE);
        }
    }

    public void onEvent(EventGoToPreviousResultado event) {
        // indexOf gives -1 when the result is not in the current list. canNavigate then rejects
        // the move (for example, -2 for previous and -1 for next).
        int indice = adapter.getCurrentList().indexOf(event.getResultado());
        Logger.INSTANCE.debug(tag, "indice del sorteo actual: " + indice);

        // The target index itself must lie strictly inside the list. With 5 items, being at index
        // 2 moves to 1, while being at 1 is rejected because 0 is excluded.
        if (canNavigate(indice - 1)) {
            Sorteo sorteo = adapter.getCurrentList().get(indice - 1);
            ((MainActivity) getTuActivity()).showResultDetail(sorteo);
            // The adapter's previous/next buttons are updated 100 ms after the detail is
            // requested.
            handler.postDelayed(() -> selectPrevious(sorteo), 100);
        }
    }

    public void onEvent(EventGoToNextResultado event) {
        int indice = adapter.getCurrentList().indexOf(event.getResultado());
        Logger.INSTANCE.debug(tag, "indice del sorteo actual: " + indice);
        // This checks the current index, not the target. With 5 items, index 3 passes (3 < 4) and
        // opens 4, while index 0 fails and nothing opens.
        if (canNavigate(indice)) {
            Sorteo sorteo = adapter.getCurrentList().get(indice + 1);
            ((MainActivity) getTuActivity()).showResultDetail(sorteo);
            handler.postDelayed(() -> selectNext(sorteo), 100);
        }
    }

    public void onEvent(UserSelectedANewStateOfUsa newStateOfUsa) {
        if (binding == null || adapter == null) return;
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        showToolbar();
    }

    @Override
    public void onPause() {
        // Clears the duplicate-request state so the first page request after resuming is not
        // skipped.
        lastResultCount = null;
        lastFilteredGameId = null;
        super.onPause();
    }

    @Override
    public void onRefresh() {
        lastResultCount = null;
        lastFilteredGameId = null;
        // Stops the spinner at once, empties the shared result list, then hands the current filter
        // to the adapter to reload.
        binding.swipeContainer.setRefreshing(false);
        info.getResultados().clear();
        adapter.onFilterSelected(filter);
    }

    private void setFilter(FilterDescriptor filter) {
        // Only records the new filter and the pending scroll; nothing is reloaded here.
        scrollToTopPending = true;
        this.filter = filter;
    }

    /**
     * Returning Unit.INSTANCE satisfies the Kotlin function-typed listener constructors of the
     * adapter.
     */
    private Unit openSorteo(Sorteo resultado) {
        ((MainActivity) getActivity()).showResultDetail(resultado);
        handler.postDelayed(() -> selectSorteo(resultado), 100);
        return Unit.INSTANCE;
    }

    private Unit scanSorteo(Sorteo resultado) {
        openScanner(resultado);
        return Unit.INSTANCE;
    }


    private Unit loadMore() {
        requestMore();
        return Unit.INSTANCE;
    }

    // La posición 0 y la última no permiten navegar
    private boolean canNavigate(int index) {
        // With 5 items, only indices 1 to 3 return true.
        return index > 0 && index < adapter.getCurrentList().size() - 1;
    }

    private void selectNext(@NonNull final Sorteo sorteo) {
        adapter.updatePrevNextButtons(sorteo);
    }

    private void selectPrevious(@NonNull final Sorteo sorteo) {
        adapter.updatePrevNextButtons(sorteo);
    }

    private void openScanner(@NonNull final Sorteo sorteo) {
        getTuActivity().getEventTracker().trackClick(getTuActivity(),
                new AnalyticsEvent("check_prize", "from_sanner_row_on_results"));
        getTuActivity().startActivity(ScanActivity.createIntent(getTuActivity(), sorteo));
    }

    private void showToolbar() {
        if (toolbarOffset != 0) {
            // Any running animation is cancelled first so the new one starts from the current
            // translation.
            binding.scroll.animate().cancel();
            binding.scroll.animate().translationY(0).setDuration(200).start();
            toolbarOffset = 0;
        }
    }

    private void hideToolbar() {
        // The height is read on each call, so the hide distance follows the current view size.
        int height = binding.scroll.getHeight();
        if (toolbarOffset != -height) {
            binding.scroll.animate().cancel();
            binding.scroll.animate().translationY(-height).setDuration(200).start();
            toolbarOffset = -height;
        }
    }

    private void selectSorteo(@NonNull final Sorteo sorteo) {
        adapter.updatePrevNextButtons(sorteo);
    }

    private static void reportError(RxErrorObserver o, Exception e) {
        o.onError2(e);
    }

    private void requestMore() {
        if (!loading) {
            loading = true;
            loadFailed = false;
            RxErrorObserver o = new RxErrorObserver<List<Sorteo>>(getTuActivity()) {
                @Override
                public void onSuccess2(List<Sorteo> list) {
                    loading = false;
                    // A failed load already reported its error and returned an empty list.
                    // Skipping here keeps that empty list from being treated as the end of the
                    // results.
                    if (loadFailed) {
                        loadFailed = false;
                        return;
                    }

                    if (list == null || list.isEmpty()) {
                        Logger.INSTANCE.debug(tag, "Ya no se han obtenido más boletos nuevos");
                        // Marks the end of the results by setting the total to the rows already
                        // loaded; for example, 40 loaded gives a total of 40. A skipped duplicate
                        // request also returns an empty list and so reaches this branch.
                        info.setTotalResultados(info.getResultados().size());
                    } else {
                        adapter.onFilterSelected(filter);
                    }
                }
            };
            // loadResults runs in the background and its return value goes to o, the same observer
            // that also receives errors.
            getTuActivity().launchInBackground(() -> {
                return loadResults(o);
            }, o);
        }
    }

    /**
     * Obtener más resultados
     *
     * @return Lista de más resultados
     */
    private List loadResults(RxErrorObserver o) {

        // The next page starts after the rows already held; for example, 20 rows gives offset 20.
        final int firstResultFrom = info.getResultados().size();
        final String filteredGame = filter.getId();
        Logger.INSTANCE.debug(tag, "last: " + lastResultCount + ", first: " + firstResultFrom + ", lastFilteredGame: " + lastFilteredGameId + ", filteredGame: " + filteredGame);
        // Same offset and same game (or no previous game) as the last completed request returns
        // nothing. After a request at offset 20 adds no rows, another
        // at 20 with the same filter is skipped; once rows arrive the offset changes and loading
        // resumes.
        if (lastResultCount != null && firstResultFrom == lastResultCount && (lastFilteredGameId == null || lastFilteredGameId.equals(filteredGame))) {
            // Misma petición que la anterior sin resultados nuevos: se ignora.
            Logger.warn(tag, "Ignorando una petición duplicada de obtenerMasResultados desde firstResult: " + firstResultFrom);
            return new ArrayList();
        }

        List<Sorteo> resultados;
        try {
            // Results are requested by the user's state only when the whole userInfo, extra and
            // state-code chain is non-null; otherwise they are requested by game.
            if (info.getUserInfo() != null && info.getUserInfo().getExtra() != null && info.getUserInfo().getExtra().getUserStateCode() != null) {
                String userState = info.getUserInfo().getExtra().getUserStateCode();

                resultados = sessionManager.getMoreResultsByState(firstResultFrom, userState, filter);
                lastFilteredGameId = filter.getId();
            } else {
                resultados = sessionManager.getMoreResultsByJuego(firstResultFrom, filter);
                lastFilteredGameId = filter.getId();
            }
            // Recorded only after a successful call, so a request that threw can be retried at the
            // same offset.
            lastResultCount = firstResultFrom;
        } catch (ApiException2 | AuthException | MessageException | VerificationRequiredException e) {
            // Set before the error is posted, so onSuccess2 sees it when the empty list below
            // arrives.
            loadFailed = true;
            getTuActivity().runOnUiThread(() -> {
                // Errors are delivered to the observer on the UI thread, not on the background
                // thread where they were caught.
                reportError(o, e);
            });
            resultados = new ArrayList<>();
        }

        return resultados;
    }

}
