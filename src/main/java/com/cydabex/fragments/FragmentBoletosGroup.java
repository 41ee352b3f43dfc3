/*
 * Shows a group's tickets in a scrollable list, with a filter bar that slides away while scrolling
 * and an empty state that depends on the user's role. The current filter comes from the arguments
 * or saved state and otherwise from the activity's filter manager; it feeds BoletoListAdapter and
 * FilterBarController, and any change made in the bar is written back through filterManager.
 * Scroll gestures arrive through ObservableScrollViewCallbacks and move the filter bar by
 * animating its translation. The adapter is created in onViewCreated, so loadData and onPause
 * expect the view to exist.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.adapters.BoletoListAdapter;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.FilterDescriptor;
import com.cydabex.beans.Filtro;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.services.BoletoIndexService;

import java.util.List;

import javax.inject.Inject;

public class FragmentBoletosGroup extends BaseFragment2 implements  ObservableScrollViewCallbacks {

	@BindView
	ObservableListView listView;

	@BindView
	ViewGroup filterBoletosLayout;

	@BindView
	HorizontalScrollView scroll;

    @BindView
    View emptyLayout;

    @BindView
    TextView empty_hint;

    @BindView
    View empty_action;

	/**
	 * Created in onViewCreated; loadData uses it and will fail on null if it is called before the
	 * view exists.
	 */
	private BoletoListAdapter adapter;

    /**
     * Picks the start position of the list when every ticket is shown.
     */
    @Inject
    BoletoIndexService listPositionHelper;

	/**
	 * Arguments
	 */
	private FilterDescriptor filterDescriptor = null; // Current filter


	//True if we have the filter options visible, false otherwise
	private boolean filterVisible = true;

	//Current vertical offset of the filter bar
	private int scrollOffset = 0;


    /**
     * Builds the fragment for a group with no filter argument, so onViewCreated falls back on the
     * filter the activity stores for that group id.
     */
    public static final FragmentBoletosGroup newInstance(GroupExtendedInfo groupExtendedInfo) {
        FragmentBoletosGroup f = new FragmentBoletosGroup();

        Bundle bundle = new Bundle();
        Bundle args = FragmentBoletosGroup.createArguments(bundle, groupExtendedInfo, null);
        f.setArguments(args);
        return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Adds the filter under the same "FILTRO" key that onSaveInstanceState writes and restoreState
	 * reads; a null filter is stored as null.
	 */
	public static Bundle createArguments(Bundle args, GroupExtendedInfo groupExtendedInfo, FilterDescriptor filterDescriptor) {
		Bundle argumentsCreated = FragmentBoletosGroup.createGroupArguments(args, groupExtendedInfo);
		argumentsCreated.putSerializable("FILTRO", filterDescriptor);
		return argumentsCreated;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Persists the filter chosen in the bar so a recreated fragment keeps it instead of
		// reloading the stored one.
		outState.putSerializable("FILTRO", filterDescriptor);
	}

	@Override
	protected void restoreState(Bundle inState) {
		super.restoreState(inState);
		// Called from onCreateView only when a saved bundle exists; a missing key yields null,
		// which onViewCreated then replaces.
		filterDescriptor = (FilterDescriptor) inState.getSerializable("FILTRO");
	}

	public FragmentBoletosGroup() {
		super();
	}

	@Override
	protected void loadData() {
		// Pushes the current groupInfo into the existing adapter without recreating it.
		adapter.updateGroup(groupInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_boletos, container, false);

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// A filter restored from state takes priority; only when none exists is the one saved for
		// this group id looked up.
		if(filterDescriptor == null){
			filterDescriptor = ((BaseActivity)getActivity()).getFilterManager().getFilter(groupInfo.getId());
		}

		// The adapter reports when its list becomes empty or non-empty, and the callback toggles
		// the empty layout and the list so that exactly one of them is visible.
		adapter = new BoletoListAdapter((BaseActivity)getActivity(), filterDescriptor, groupInfo, new BoletoListAdapter.BoletosEmptyStateListener() {
            @Override
            public void onEmptyStateChanged(boolean isEmpty) {
                if (isEmpty){
                    emptyLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else{
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });

        listView.setAdapter(adapter);
		listView.setScrollViewCallbacks(this);

		if(Filtro.TODO.equals(filterDescriptor.getFiltro())){
			// Check offset
			List<Boleto> source = adapter.getBoletos();
			if(source != null && source.size() > 0) {
				int startAt = listPositionHelper.findStartPosition(source);
				listView.setSelection(startAt);
			}
		}

		// The bar controller gets the list, the bar layout and its scroll container, plus the
		// filter that is current at this point.
		FilterBarController filterBarController = new FilterBarController(listView, filterBoletosLayout, scroll, (BaseActivity) getActivity(), filterDescriptor, false, true);
        filterBarController.setup();

        // The listener is attached after setup(); each change replaces the field and saves the new
        // filter under the group's id.
        filterBarController.setFilterChangeListener(new FilterBarController.FilterChangeListener() {
            @Override
            public void onFilterChanged(FilterDescriptor groupFilterDescriptor) {
                filterDescriptor = groupFilterDescriptor;
                filterManager.saveFilter(filterDescriptor, groupInfo.getId());
            }
        });

        // The empty state has three cases: with a pending transfer the action is hidden and a
        // not-loaded hint shown; an admin gets a tappable layout that switches to the games tab;
        // any other member gets a plain hint with no click action.
        if (groupInfo.iHavePendingTransfer()){
            empty_action.setVisibility(View.GONE);
            empty_hint.setText(R.string.group_empty_tickets_hint_not_load);
        }else if (groupInfo.iHaveAdminRole()){
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentActivity activity = getActivity();
                    // The tab switch happens only when the host is a GroupContainerActivity; in
                    // any other host the tap does nothing.
                    if (activity instanceof GroupContainerActivity)
                        ((GroupContainerActivity) activity).selectTab(GroupContainerActivity.GroupTab.TAB_GAMES);
                }
            });
            empty_action.setVisibility(View.VISIBLE);
            empty_hint.setText(R.string.group_empty_tickets_hint_admin);
        }else{
            emptyLayout.setOnClickListener(null);
            empty_action.setVisibility(View.GONE);
            empty_hint.setText(R.string.group_empty_tickets_hint_member);
        }
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming always brings the filter bar back, so a bar hidden before pausing reappears.
		showHeader();
	}

	@Override
	public void onPause() {
		// The adapter taken from the list is paused as well; the cast relies on the
		// BoletoListAdapter set in onViewCreated.
		super.onPause();
		((BoletoListAdapter) listView.getAdapter()).pause();
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState direction) {
		// Finishing a gesture with UP hides the bar and with DOWN shows it; any other state leaves
		// it where it is.
		if (direction == ScrollState.UP){
			hideHeader();
		}else if(direction == ScrollState.DOWN){
			showHeader();
		}
	}

	/**
	 * scrollOffset records the bar's target translation, so repeated calls skip the animation once
	 * the bar is already in place; a running animation is cancelled first so the two never
	 * overlap.
	 */
	private void showHeader() {
		if (scrollOffset != 0) {
			scroll.animate().cancel();
			scroll.animate().translationY(0).setDuration(200).start();
			scrollOffset = 0;
		}
	}

	private void hideHeader() {
		// The bar is moved up by its full height: with a height of 120 px it goes to -120 and
		// scrollOffset becomes -120, so further UP gestures do nothing until showHeader resets it
		// to 0.
		if (scrollOffset != -scroll.getHeight()) {
			scroll.animate().cancel();
			scroll.animate().translationY(-scroll.getHeight()).setDuration(200).start();
			scrollOffset = -scroll.getHeight();
		}
	}

}
