/*
 * Lists the games of a group, or an empty layout whose hint depends on whether the user is an
 * admin. onViewCreated sets up the empty state, then creates the GamesListPresenter and the
 * GamesAdapter and chooses between list and empty layout. loadData pushes a new group into the
 * adapter and repeats that choice, and onPause pauses the presenter.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.adapters.GamesAdapter;
import com.cydabex.presenter.GamesListPresenter;

public class GroupGamesListFragment extends BaseFragment2 {

	@BindView
	ListView listView;

	@BindView
	View emptyLayout;

	@BindView
	TextView emptyLayout_hint_text;

	@BindView
    View emptyLayout_hint_btn;

	private GamesAdapter adapter;
	private GamesListPresenter presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_games_group, container, false);

		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		// Admins get a blank hint and a click listener that does nothing; other members get a hint
		// telling them they are not admin and no click action. In both cases the hint button is
		// hidden.
		if (groupInfo.iHaveAdminRole()) {
			emptyLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
            emptyLayout_hint_text.setText("");
            emptyLayout_hint_btn.setVisibility(View.GONE);
		}else{
			emptyLayout.setOnClickListener(null);
			emptyLayout_hint_text.setText(R.string.group_game_empty_hint_no_admin);
            emptyLayout_hint_btn.setVisibility(View.GONE);
		}

        // The presenter must exist before the adapter, which receives it, and both exist before
        // the first visibility check.
        presenter = new GamesListPresenter((BaseActivity)getActivity());
		adapter = new GamesAdapter((BaseActivity) getActivity(), groupInfo, presenter);
		updateListVisibility();
	}

	@Override
	protected void loadData() {
		adapter.updateGroup(groupInfo);
		updateListVisibility();
	}

	/**
	 * The list becomes visible only when the adapter has rows; with zero rows the empty layout is
	 * shown in its place.
	 */
	private void updateListVisibility() {
		if (adapter.getCount() > 0){
            // The adapter is attached to the list only once it has rows, so while the group has no
            // games the list has no adapter.
            listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
		}else{
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // The presenter created in onViewCreated is paused along with the fragment.
        presenter.pause();
    }
}
