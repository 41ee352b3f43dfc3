/*
 * Shows the user's boletos in a scroll-aware list with a horizontally scrolling filter bar above
 * it. The first refreshList builds the list adapter, picks the starting row and wires a
 * FilterBarController. Later calls only update or redraw that adapter. The chosen filter is kept
 * in the saved-instance Bundle and, after the user changes it, in preferences. Scrolling up slides
 * the bar out of view and scrolling down brings it back. A hint tooltip anchored to the bar is
 * dismissed while the bar is hidden and shown again after it returns, until the user has changed
 * the filter.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.adapters.BoletoListAdapter;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.services.AmountFormatter;
import com.cydabex.services.BoletoIndexService;
import com.cydabex.utils.tooltips.TooltipHelper;

import java.util.List;

import javax.inject.Inject;

public class BoletosFragment extends BaseListFragment implements ObservableScrollViewCallbacks {

    @BindView
    HorizontalScrollView scroll;

    @BindView
    ObservableListView listView;

    @BindView
    View emptyLayout;

    @BindView
    ViewGroup filterBoletosLayout;

    @Inject
    BoletoIndexService boletoService;

    /**
     * Only used to supply the default filter when none was restored.
     */
    @Inject
    AmountFormatter filterService;

    /**
     * Created with the fragment, so delayed tooltip runs are posted to the looper of the thread
     * that built it.
     */
    Handler handler = new Handler();

    /**
     * Null until restored from state or set to the default in refreshList. After that it holds the
     * filter the adapter and filter bar were built with, or the one the user last picked.
     */
    private FilterDescriptor filter = null;
    /**
     * True while a tooltip this fragment opened is assumed visible. It stops a second tooltip from
     * stacking on the first.
     */
    private boolean tooltipShowing = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_boletos;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // May restore null when no filter was saved; refreshList then falls back to the default.
        filter = (FilterDescriptor) savedState.getSerializable("FILTRO");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("FILTRO", this.filter);
    }

    @Override
    public void onResume() {
        super.onResume();

        showFilterBar();

        // Registers the filter bar as a view whose touches the drawer controller ignores, but only
        // when hosted in MainActivity.
        if (this.filterBoletosLayout != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getDrawerController().setIgnoreTouchView(this.filterBoletosLayout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter may not exist yet if refreshList never ran, hence the guard.
        if (this.listView.getAdapter() != null)
            ((BoletoListAdapter) this.listView.getAdapter()).release();
    }

    @Override
    protected void refreshList(boolean updateOnly) {

        showFilterTooltip();
        showFilterBar();

        // Default filter only when nothing was restored, so a saved choice survives recreation.
        if (filter == null) {
            filter = filterService.getDefaultFilter();
        }

        // Reuse path: the filter is not passed to the existing adapter here.
        if (this.listView != null && this.listView.getAdapter() != null) {
            Log.d("BOLETOS", "Refrescando list de boletos mediante notifyDataSetChanged");
            BoletoListAdapter adapter = ((BoletoListAdapter) this.listView.getAdapter());
            if (updateOnly)
                adapter.updateBoletos(boletos);
            else
                adapter.notifyDataSetChanged();

        } else {
            BoletoListAdapter adapter = new BoletoListAdapter((MainActivity) getActivity(), filter, new BoletoListAdapter.BoletosEmptyStateListener() {
                @Override
                public void onEmptyStateChanged(boolean empty) {
                    // Keeps exactly one of the empty layout and the list visible.
                    if (empty) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            });
            this.listView.setAdapter(adapter);

            if (Filtro.TODO.equals(filter.getFiltro())) {
                List<Boleto> boletos = adapter.getBoletos();
                if (boletos != null && boletos.size() > 0) {
                    int firstNoEscrutado = boletoService.findSelectionIndex(boletos);

                    this.listView.setSelection(firstNoEscrutado);
                }
            }
            // Registered after the initial selection, so the jump itself isn't handled as a user
            // scroll.
            this.listView.setScrollViewCallbacks(this);

            FilterBarController filterBarController = new FilterBarController(
                    this.listView,
                    this.filterBoletosLayout,
                    this.scroll,
                    (BaseActivity) getActivity(),
                    filter,
                    false,
                    false);
            filterBarController.initialize();

            filterBarController.setFilterChangeListener(new FilterBarController.FilterChangeListener() {
                @Override
                public void onFilterChanged(FilterDescriptor filter) {
                    // Stored so onSaveInstanceState saves the user's latest choice.
                    BoletosFragment.this.filter = filter;

                    if (tooltipShowing) {
                        TooltipHelper.getInstance().dismiss();
                        // Changing the filter while the hint is up writes the flag false, so
                        // showFilterTooltip never shows it again.
                        preferenceHelper.putBoolean("FILTER_TOOLTIP_NOT_USED", false);
                    }
                    preferenceHelper.saveFilter(BoletosFragment.this.filter);
                }
            });
        }
        // Set on every refresh, replacing the previous listener.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showEmptyAction();
                }
            }
        });
    }

    private void showFilterTooltip() {
        // Defaults to true, so the hint keeps appearing until the flag is written false.
        boolean notWarned = preferenceHelper.getBoolean("FILTER_TOOLTIP_NOT_USED", true);
        if (notWarned && !tooltipShowing) {
            TooltipHelper.getInstance().showTooltip("Desplaza hacia los lados y selecciona para filtrar tus boletos", scroll, Gravity.BOTTOM, null);
            tooltipShowing = true;
        }
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    private int scrollTranslation = 0;

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Only UP and DOWN move the bar; any other state leaves it where it is.
        if (scrollState == ScrollState.UP) {
            hideFilterBar();
        } else if (scrollState == ScrollState.DOWN) {
            showFilterBar();
        }
    }

    private void showFilterBar() {
        // Skips both the animation and the delayed tooltip when the bar is already in place.
        if (scrollTranslation != 0) {
            // Stops a hide animation still in progress so the two don't fight over translationY.
            scroll.animate().cancel();
            scroll.animate().translationY(0)
                    .setDuration(200)
                    .start();
            scrollTranslation = 0;

            // Show the tooltip again once the bar has finished sliding back in
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again at run time because the tooltip may have been opened during
                    // the delay. showFilterTooltip still applies the preference flag.
                    if (!tooltipShowing) {
                        showFilterTooltip();
                    }
                }
            }, 201);
        }
    }

    private void hideFilterBar() {
        // Read at each call. For example, a bar 120 px high moves to -120, scrollTranslation
        // becomes -120, and the next UP returns early.
        int height = this.scroll.getHeight();

        // Before layout the height is 0, which matches the shown state, so nothing happens.
        if (scrollTranslation == -height) return;

        // Dismissed before sliding away since it is anchored to the bar. Clearing the flag lets
        // showFilterBar's delayed run show it again.
        if (tooltipShowing) {
            TooltipHelper.getInstance().dismiss();
            tooltipShowing = false;
        }

        scroll.animate().cancel();
        scroll.animate().translationY(-height)
                .setDuration(200)
                .start();
        scrollTranslation = -height;
    }
}
