/*
 * Lists results with a filter bar in a horizontal scroll above them, pull-to-refresh, and a bar
 * that slides away on upward scrolls. refreshList builds the ResultadosAdapter and
 * FilterBarController on the first call and later only refreshes the adapter. The chosen
 * FilterDescriptor lives in the filter field and survives recreation through the instance-state
 * bundle. A swipe refetches data through resultadosService and asks MainActivity to update
 * results. EventBus next and previous events are forwarded to the adapter, with the fragment
 * registered from onCreate to onDestroy.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import butterknife.BindView;

import de.greenrobot.event.EventBus;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.MainActivity;
import com.cydabex.adapters.ResultadosAdapter;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.events.EventGoToNextResultado;
import com.cydabex.beans.events.EventGoToPreviousResultado;
import com.cydabex.utils.RestUtils;

public class ResultadosFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener
        , ObservableScrollViewCallbacks{

	private FilterDescriptor filter;
    private boolean firstLoad;

	@BindView
	ObservableListView listView;
	
	@BindView
	ViewGroup filterResultadosLayout;

    @BindView
	HorizontalScrollView scroll;
	/**
	 * Current vertical translation of the bar: 0 when shown, minus its height when hidden; used to
	 * skip repeated animations.
	 */
	private int toolbarOffset;

    @BindView
    SwipeRefreshLayout swipeLayout;

	public ResultadosFragment() {
		super();
        this.filter = new FilterDescriptor(Filtro.TODO);
        firstLoad = true;
        toolbarOffset = 0;
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_resultados;
	}


    @Override
	protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        filter = (FilterDescriptor)savedInstanceState.getSerializable("FILTRO");
        if(filter==null){
            filter = new FilterDescriptor(Filtro.TODO);
        }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("FILTRO", filter);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so both onEvent methods receive events
		// for the whole fragment lifetime.
		EventBus.getDefault().register(this);
	}

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
	public void onResume() {
		super.onResume();
		// Slides the bar back in case it was left hidden.
		showToolbar();
	}



	@Override
	protected void refreshList(boolean huboCambios) {
		// No adapter yet means first load: the adapter and filter bar are created once and reused
		// on later calls.
		if (listView == null || listView.getAdapter() == null) {
			ResultadosAdapter resultadosAdapter = new ResultadosAdapter((BaseActivity)this.getActivity(), allInfo, resultadosService, resultCache, listView, filter);
			listView.setAdapter(resultadosAdapter);

            FilterBarController.FilterChangeListener filterChangeListener = new FilterBarController.FilterChangeListener() {
				@Override
				public void onFilterChanged(FilterDescriptor newFilter) {
					// Only the field is updated, so the new filter is what onSaveInstanceState
					// stores.
					filter = newFilter;
				}
			};

			FilterBarController filterBarController = new FilterBarController(listView, filterResultadosLayout, scroll, (BaseActivity)getActivity(),
					filter, true, false);
			filterBarController.init();
			filterBarController.setFilterChangeListener(filterChangeListener);

		}else {
			ResultadosAdapter resultadosAdapter = (ResultadosAdapter)listView.getAdapter();
			// With changed data the adapter takes the new allInfo; otherwise it only redraws from
			// what it already holds.
			if(huboCambios) {
                Log.d("RESULTADOS", "Hay cambios: Refrescando list de con nuevo allInfo");
				resultadosAdapter.updateAllInfo(allInfo);
			}else{
                Log.d("RESULTADOS", "Sin cambios: Refrescando list de resultados mediante notifyDataSetChanged");
				resultadosAdapter.notifyDataSetChanged();
			}

		}
		// Scroll callbacks and the refresh listener are set again on every call, whether or not
		// the adapter was new.
		listView.setScrollViewCallbacks(ResultadosFragment.this);


        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
	}

    /**
     * Moves the adapter on from the result in the event; it needs the adapter that refreshList
     * sets.
     */
    public void onEvent(EventGoToNextResultado event) {
        ResultadosAdapter adapter = (ResultadosAdapter)listView.getAdapter();
        adapter.goToNext(event.getResultado());
    }

    public void onEvent(EventGoToPreviousResultado event) {
        ResultadosAdapter adapter = (ResultadosAdapter)listView.getAdapter();
        adapter.goToPrevious(event.getResultado());

    }

    /**
     * Runs when the user pulls down; the spinner stays until doAlways clears it.
     */
    @Override
    public void onRefresh() {
        // Actually refresh the list of resultados
        RestUtils.ObservableHelper.subscribe(
                resultadosService.getAllInfo(),
                new RestUtils.ActivitySubscriber<AllInfo>(getRequestTag()) {
                    @Override
                    public void onSuccess(final AllInfo result) {
                        onAllInfoLoaded((AllInfo)result);
                    }

                    private void onAllInfoLoaded(final AllInfo result){
                        // A null result skips the update but still runs the base success handling;
                        // the host must be a MainActivity.
                        if (result != null){
                            MainActivity activity = (MainActivity)getActivity();
                            activity.updateResultados();
                        }
                        super.onSuccess(result);
                    }

                    @Override
                    public void doAlways() {
                        super.doAlways();
                        swipeLayout.setRefreshing(false);
                    }
                },
                getRequestTag()
        );

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // An up state on release hides the bar, a down state shows it, and any other state leaves
        // it as it is.
        if (scrollState == ScrollState.UP) {
            hideToolbar();
        } else if (scrollState == ScrollState.DOWN) {
            showToolbar();
        }

    }

    private void showToolbar() {
        if(toolbarOffset!=0) {
            scroll.animate().cancel();
            scroll.animate().translationY(0).setDuration(200).start();
            toolbarOffset = 0;
        }
    }

    private void hideToolbar() {
        int height = scroll.getHeight();
        // With a 120 px bar, the first call animates to -120 and stores -120; later calls do
        // nothing until showToolbar resets it to 0. Any running animation is cancelled first so
        // the two never overlap.
        if(toolbarOffset!=-height) {
            scroll.animate().cancel();
            scroll.animate().translationY(-height).setDuration(200).start();
            toolbarOffset = -height;
        }
    }

	

}
