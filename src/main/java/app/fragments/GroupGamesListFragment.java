/*
 * Shows a group's upcoming games in a list, or an empty-state layout when there are none. The
 * empty layout's hint text and button depend on whether the viewer is an admin of the group.
 * onViewCreated builds a QuickPlayController from the host activity and hands it, with the group,
 * to an UpcomingGamesAdapter, then chooses between list and empty layout. refreshGroupView passes
 * the current group to the adapter, and onPause cancels the controller's subscription. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydabex.CydaBexApp;

import app.adapters.UpcomingGamesAdapter;
import app.binding.GamesGroupBinding;

import administracion.QuickPlayController;

import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;

import logging.Logger;

public class GroupGamesListFragment extends AbstractGroupFragment {

    private final String TAG = "GroupGamesListFragment";
    private UpcomingGamesAdapter adapter;
    private GamesGroupBinding binding;
    private QuickPlayController presenter;


    public GroupGamesListFragment() {

    }

    /**
     * The adapter is attached to the list only when it has rows; otherwise the list is hidden and
     * the empty layout is shown. Here it runs only from onViewCreated, so the choice reflects the
     * adapter's count at that moment.
     */
    private void updateView() {
        if (adapter.getCount() > 0) {
            binding.list.setAdapter(adapter);
            binding.list.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.list.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void refreshGroupView() {
        // Uses the adapter created in onViewCreated, so this must not run before that method has
        // run.
        adapter.setGroup(group);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug(TAG, "onCreateView");
        // Passes attachToRoot false because the framework attaches the root view returned below.
        this.binding = GamesGroupBinding.inflate(inflater, container, false);

        // When the fragment is recreated, the saved state is fed through the same argument hook
        // the base class uses, so the group is restored before onViewCreated reads it.
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        return this.binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        // Drops the binding together with the view hierarchy; any later use of binding in this
        // fragment would throw.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter is only assigned in onViewCreated, so this depends on the view having been
        // created before the pause.
        presenter.cancelSubscription();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Admins get the create-group hint with its button visible; their empty-layout click
        // listener does nothing. Other members see a different hint, with no button and no
        // listener.
        if (group.iHaveAdminRole()) {
            binding.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            binding.emptyHintText.setText(CydaBexApp.strings.withKey.games.clubs.groupCreateEmptyHintAdmin);
            binding.emptyHintButton.setVisibility(View.VISIBLE);

        } else {
            binding.emptyLayout.setOnClickListener(null);
            binding.emptyHintText.setText(CydaBexApp.strings.withKey.groups.tickets.emptyTicketsHintAdmin);
            binding.emptyHintButton.setVisibility(View.GONE);
        }

        // Throws ClassCastException unless the host is an AbstractJugarActivity. The adapter
        // receives this same controller, so the onPause cancel covers subscriptions made through
        // it.
        presenter = new QuickPlayController((AbstractJugarActivity) getActivity());
        adapter = new UpcomingGamesAdapter((AbstractActivity) getActivity(),group,
                presenter);

        // Must follow the adapter's creation, because updateView reads the adapter's count.
        updateView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
