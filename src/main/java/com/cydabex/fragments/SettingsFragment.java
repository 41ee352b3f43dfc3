/*
 * Shows preferences in a list backed by PreferencesAdapter. The first refreshData builds the
 * adapter from allInfoService and userService; later calls post a refresh of the existing adapter
 * to handler, passing userService again.
 */
package com.cydabex.fragments;

import android.util.Log;
import android.widget.ListView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.adapters.PreferencesAdapter;

public class SettingsFragment extends BaseListFragment {

    @BindView(R.id.listPrefs)
    ListView listView;

    @Override
    protected void refreshData(boolean fullRefresh) {
        if (listView != null && listView.getAdapter() != null) {
            Log.d("PREFERENCIAS", "Refrescando list de preferencias mediante notifyDataSetChanged");
            // Posting defers the refresh to a later turn of the handler's message loop instead of
            // running it inside this call.
            handler.post( new Runnable() {
                @Override
                public void run() {
                    final PreferencesAdapter preferencesAdapter =(PreferencesAdapter)listView.getAdapter();
                    preferencesAdapter.refresh(userService);
                }
            });
        } else {
            PreferencesAdapter preferencesAdapter = new PreferencesAdapter((BaseActivity)getActivity(),allInfoService,userService);
            listView.setAdapter(preferencesAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prefs;
    }
}
