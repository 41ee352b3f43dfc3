/*
 * Lists games through GamesAdapter, filtered by a GameFilter that is picked from three tabs, with
 * one GamesListPresenter shared by the adapters. The first refreshList call builds the presenter,
 * the adapter and the tabs, and sets a click on the empty view that starts CreateGroupActivity.
 * Later calls only push the new allInfo into the existing adapter. The tab listener sets
 * currentFilter and replaces the adapter with one built for that filter. The filter is saved and
 * restored under FILTRO, and the presenter is paused along with the fragment.
 */
package com.cydabex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.CreateGroupActivity;
import com.cydabex.adapters.GamesAdapter;
import com.cydabex.presenter.GamesListPresenter;

public class JuegosFragment extends BaseListFragment {

    public enum GameFilter {
        TODOS, SINGLE, GROUP
    }

    @BindView
    ListView listView;
    @BindView
    View private_empty;
    @BindView
    TabLayout slidingTabs;

    private GameFilter currentFilter = GameFilter.TODOS;
    private GamesListPresenter presenter;

    @Override
    protected void refreshList(boolean fromResume) {
        // An existing adapter means setup already ran, so only the data is updated; otherwise this
        // is the first call and the whole list is built.
        if (listView != null && listView.getAdapter() != null) {
            GamesAdapter gamesAdapter = (GamesAdapter) listView.getAdapter();
            Log.d("JUEGOS","Hay cambios: Refrescando list con nuevo allInfo");
            gamesAdapter.updateData(allInfo,fromResume);

            updateEmptyView();
        }else {

            // Created once here and handed to every adapter built later by the tab listener, so
            // onPause has a single presenter to pause.
            presenter = new GamesListPresenter((BaseActivity) getActivity());
            final GamesAdapter gamesAdapter = new GamesAdapter((BaseActivity) getActivity(), currentFilter, presenter);
            listView.setAdapter(gamesAdapter);
            setupTabs();
            private_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CreateGroupActivity.class);
                    startActivity(intent);
                }
            });

        }
    }

    private void setupTabs() {
        slidingTabs.a(createTab(0),0);
        slidingTabs.a(createTab(1),1);
        slidingTabs.a(createTab(2),2);
        slidingTabs.a(new TabLayout.b_2() {
            @Override
            public void a(TabLayout.e_2 tab) {
                currentFilter = (GameFilter) tab.a();
                // Each tab change builds a fresh adapter rather than refiltering the current one,
                // and it reuses the shared presenter.
                final GamesAdapter gamesAdapter = new GamesAdapter((BaseActivity) getActivity(), currentFilter,presenter);
                listView.setAdapter(gamesAdapter);
                updateEmptyView();
            }

            @Override
            public void b(TabLayout.e_2 tab) {

            }

            @Override
            public void c(TabLayout.e_2 tab) {

            }
        });
    }

    private void updateEmptyView() {
        // The empty view, which leads to group creation, shows only for the GROUP filter with no
        // items; the other filters always hide it.
        if (currentFilter == GameFilter.GROUP && listView.getAdapter().isEmpty()) {
            private_empty.setVisibility(View.VISIBLE);
        } else {
            private_empty.setVisibility(View.GONE);
        }
    }

    private TabLayout.e_2 createTab(int position) {
        int title;
        int drawableId = -1;

        GameFilter filter;

        if(position  == 2) {
            title = R.string.group_games;
            filter = GameFilter.GROUP;
            drawableId = R.drawable.filtro_juegos_grupo;
        }else if (position == 1) {
            filter = GameFilter.SINGLE;
            title = R.string.single_games;
            drawableId = R.drawable.filtro_juegos;
        }else {
            filter = GameFilter.TODOS;
            title = R.string.filter_todos;
        }
        String tabTitle = getActivity().getResources().getString(title);
        return slidingTabs.a().a(FontHelper.createTabText(tabTitle)
                .setIcon(drawableId).build()).a(filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_juegos;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        currentFilter = (GameFilter) savedInstanceState.getSerializable("FILTRO");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("FILTRO", currentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter stays null until the first refreshList, so a pause before that is skipped.
        if(presenter!=null){
            presenter.pause();
        }
    }
}
