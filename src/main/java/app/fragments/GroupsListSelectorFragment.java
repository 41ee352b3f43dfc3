/*
 * Lists the user's groups in a single-choice list and reports picks to the hosting activity when
 * it implements GroupSelectionListener. A group passed to newInstance travels as a GROUP_ID
 * argument and is looked up through the injected repository in onViewCreated. If the adapter holds
 * it, it is checked and reported as selected. Tapping the checked row again clears the choice.
 * selectedGroupId holds the current choice, with -1 meaning none.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.adapters.GroupShareAdapter;
import app.binding.GroupListSelectorBinding;
import app.services.TicketService;

import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.fragments.BaseFragment;

import javax.inject.Inject;

import logging.Logger;

public class GroupsListSelectorFragment extends BaseFragment {
    private final String tag = "GroupsListSelectorFragment";
    @Inject
    TicketService groupRepository;
    /**
     * -1 means no group is chosen; it is compared against the clicked row's adapter id.
     */
    private long selectedGroupId = -1;

    private GroupListSelectorBinding binding;
    private GroupInfo selectedGroup;

    public static GroupsListSelectorFragment newInstance(GroupInfoBase group) {
        GroupsListSelectorFragment fragmentHome_ = new GroupsListSelectorFragment();
        Bundle bundle = new Bundle();
        // A null group stores no GROUP_ID, so onViewCreated reads the default -1 and preselects
        // nothing.
        if (group != null) {
            bundle.putLong("GROUP_ID", group.getId());
        }
        fragmentHome_.setArguments(bundle);
        return fragmentHome_;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Logger.debug(tag, "onCreateView");

        binding = GroupListSelectorBinding.inflate(inflater, container, false);

        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle b = getArguments();
        if (b != null) {
            // A missing key yields -1, the same value as "no group".
            long groupId = b.getLong("GROUP_ID", -1);
            if (groupId != -1) {
                // If the repository has no group with this id, selectedGroup stays null and
                // nothing is preselected.
                selectedGroup = groupRepository.getAllInfoSaved2().getGroupById(groupId);
            }
        }

        final GroupShareAdapter groupShareAdapter = new GroupShareAdapter((AbstractActivity) getActivity());
        binding.listView.setAdapter(groupShareAdapter);

        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a different id selects it; a tap on the id already chosen counts as
                // deselection.
                boolean isSelectingNewGroup = selectedGroupId != id;
                if (isSelectingNewGroup) {
                    if (getActivity() instanceof GroupSelectionListener) {
                        ((GroupSelectionListener) getActivity()).onGroupSelected(id);
                    }
                    selectedGroupId = id;
                } else {
                    if (getActivity() instanceof GroupSelectionListener) {
                        ((GroupSelectionListener) getActivity()).onSelectionCleared();
                    }
                    // Unchecks the row and redraws the list so the cleared state shows.
                    binding.listView.clearChoices();
                    groupShareAdapter.notifyDataSetChanged();
                    selectedGroupId = -1;
                }
            }
        });
        // An empty adapter hides the list and shows the empty-state view instead.
        if (groupShareAdapter.getCount() == 0) {
            binding.listView.setVisibility(android.view.View.GONE);
            binding.privateEmpty.setVisibility(android.view.View.VISIBLE);
        } else {
            binding.listView.setVisibility(android.view.View.VISIBLE);
            binding.privateEmpty.setVisibility(android.view.View.GONE);
        }

        if (selectedGroup != null) {
            // Looks up the preselected group's position by id; the first match is checked and
            // reported, and with no match nothing is checked or reported.
            for (int i = 0; i < groupShareAdapter.getCount(); i++) {
                if (groupShareAdapter.getItemId(i) == selectedGroup.getId()) {
                    binding.listView.setItemChecked(i, true);
                    selectedGroupId = selectedGroup.getId();
                    if (getActivity() instanceof GroupSelectionListener) {
                        ((GroupSelectionListener) getActivity()).onGroupSelected(selectedGroup.getId());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Saved state passed from onCreateView is ignored here.
     */
    @Override
    protected void onArgumentsReceived(Bundle args) {

    }

    /**
     * Implemented by the host activity to hear about selections; every call site checks for it
     * with instanceof first.
     */
    public interface GroupSelectionListener {
        void onSelectionCleared();

        void onGroupSelected(long id);
    }
}
