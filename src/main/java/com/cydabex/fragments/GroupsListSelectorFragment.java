/*
 * Shows a single-choice list of groups from GroupSelectorAdapter and reports selection changes to
 * the host activity when it implements SelectionListener. A group id passed to newInstance is kept
 * in the arguments. Once the view exists, the id is resolved through the injected service, and
 * that row is checked if the adapter contains it. The field selectedGroupId holds the current
 * choice, with -1 meaning none, so a second click on the same row deselects it. An empty adapter
 * hides the list and shows the private_empty view instead.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.adapters.GroupSelectorAdapter;
import com.cydabex.beans.groups.GroupInfo;
import com.cydabex.beans.groups.GroupInfoBase;
import com.cydabex.services.BoletosService;

import javax.inject.Inject;

public class GroupsListSelectorFragment extends BaseFragment {

    @Inject
    BoletosService groupService;

    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.private_empty)
    View private_empty;

    /**
     * -1 means nothing is chosen; the click listener compares each clicked row id against this
     * value.
     */
    private long selectedGroupId = -1;

    private GroupInfo selectedGroup;

    /**
     * A null group leaves the arguments without GROUP_ID, so onViewCreated reads the default -1
     * and preselects nothing.
     */
    public static GroupsListSelectorFragment newInstance(GroupInfoBase selectedGroup){
        GroupsListSelectorFragment fragment = new GroupsListSelectorFragment();
        Bundle args = new Bundle();
        if(selectedGroup!=null){
            args.putLong("GROUP_ID",selectedGroup.getId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp)getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = (ViewGroup) inflater.inflate(R.layout.group_list_selector, container, false);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return view;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if(args!=null){
            long selectedGroupId = args.getLong("GROUP_ID", -1);
            if(selectedGroupId!=-1) {
                // Resolves the id to the full GroupInfo; the preselection loop below matches rows
                // against its id.
                selectedGroup = groupService.getAllInfo().getGroupById(selectedGroupId);
            }
        }


        final GroupSelectorAdapter groupSelectorAdapter = new GroupSelectorAdapter(
                (BaseActivity) getActivity());
        listView.setAdapter(groupSelectorAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the already selected group again deselects it
                boolean hasSelected = selectedGroupId!=id;
                // For example, with selectedGroupId 5, clicking id 7 reports a selection and
                // stores 7, while clicking id 5 again reports a deselection and resets the field
                // to -1.
                if(hasSelected) {
                    if(getActivity() instanceof SelectionListener) {
                        ((SelectionListener)getActivity()).onGroupSelected(id);
                    }
                    selectedGroupId = id;
                }else{

                    if(getActivity() instanceof SelectionListener) {
                        ((SelectionListener)getActivity()).onGroupDeselected();
                    }
                    // The ListView checked this row on the click itself, so the choices are
                    // cleared and the rows redrawn to remove the mark.
                    listView.clearChoices();
                    groupSelectorAdapter.notifyDataSetChanged();
                    selectedGroupId = -1;

                }
            }
        });
        // The count is read only once, so the empty view reflects what the adapter held when the
        // view was created.
        if(groupSelectorAdapter.getCount() == 0){
            listView.setVisibility(View.GONE);
            private_empty.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.VISIBLE);
            private_empty.setVisibility(View.GONE);

        }

        if(selectedGroup!=null){
            // Scans adapter item ids for the preselected id. On a match it checks the row, stores
            // the id and notifies the listener the same way a click would, then stops. If no row
            // matches, nothing is checked.
            for(int i=0;i<groupSelectorAdapter.getCount();i++){
                if(groupSelectorAdapter.getItemId(i) == selectedGroup.getId()){
                    listView.setItemChecked(i,true);
                    selectedGroupId = selectedGroup.getId();
                    if(getActivity() instanceof SelectionListener) {
                        ((SelectionListener)getActivity()).onGroupSelected(selectedGroup.getId());
                    }
                    break;
                }
            }
        }

    }

    /**
     * Implemented by the host activity; each callback is sent only when getActivity() is an
     * instance of it.
     */
    public interface SelectionListener {
        void onGroupSelected(long groupId);
        void onGroupDeselected();
    }
}
