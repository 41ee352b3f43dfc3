/*
 * Lets the user pick people from a searchable list and shows the picked ones as rows in a panel
 * above it. A factory method puts either group members or relations into the arguments.
 * onViewCreated reads them, registers on the EventBus and builds the adapter; selection changes
 * then arrive as SeleccionUsuariosRelationClickEvent posts that add or remove a row.
 * selectedRelations and the children of selected_contacts are kept in the same order, newest
 * first, and each change is passed to the hosting activity when it implements SelectionListener.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.activities.BaseActivity;
import com.cydabex.adapters.UserListAdapter;
import com.cydabex.beans.Relation;
import com.cydabex.beans.events.SeleccionUsuariosRelationClickEvent;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.utils.AvatarUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class UsersSelectorFragment extends BaseFragment {

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.selected_contacts)
    LinearLayout selected_contacts;
    @BindView(R.id.member_name_search)
    EditText member_name_search;
    @BindView(R.id.selected_contacts_scroll)
    View selected_contacts_scroll;

    private UserListAdapter adapter;
    /**
     * Group mode is chosen when this is non-null. Otherwise relation mode is chosen when
     * initialRelations is non-null, and setupList throws when both are null.
     */
    private ArrayList<GroupMemberUserInfo> groupContacts = null;
    private ArrayList<Relation> initialRelations = null;
    /**
     * Ordered newest first. Index i here always matches child i of selected_contacts, because both
     * are inserted at position 0 together and removed at the same index.
     */
    private ArrayList<Relation> selectedRelations = new ArrayList<>();
    /**
     * Only reaches the adapter in relation mode. The group constructor of UserListAdapter does not
     * take it.
     */
    private boolean onlyNotRegistered = false;

    /**
     * A null list becomes an empty one, so the key is always present and setupList still picks
     * group mode. No rows start out selected in this mode.
     */
    public static UsersSelectorFragment newGroupInstance(List<GroupMemberUserInfo> groupContacts) {
        Bundle bundle = new Bundle();
        if(groupContacts == null){
            groupContacts = new ArrayList<>();
        }
        // The list is copied because putParcelableArrayList accepts only an ArrayList, while the
        // caller may pass any List.
        bundle.putParcelableArrayList("SELECTED_GROUP_CONTACTS",new ArrayList<>(groupContacts));
        UsersSelectorFragment fragment = new UsersSelectorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newRelationInstance with onlyNotRegistered set to false.
     */
    public static UsersSelectorFragment newInstanceForRelations(List<Relation> selectedContacts)
    {
        return newRelationInstance(selectedContacts, false);
    }

    /**
     * A null list is stored as empty. Each relation passed in shows up as an already selected row
     * once the view is built.
     */
    public static UsersSelectorFragment newRelationInstance(List<Relation> selectedContacts, boolean onlyNotRegistered) {
        Bundle bundle = new Bundle();
        if(selectedContacts == null){
            selectedContacts = new ArrayList<>();
        }
        bundle.putParcelableArrayList("SELECTED_CONTACTS",new ArrayList<>(selectedContacts));
        bundle.putBoolean("ONLY_NOT_REGISTERED", onlyNotRegistered);
        UsersSelectorFragment fragment = new UsersSelectorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Receives the fragment's own selectedRelations list, newest first, not a copy.
     */
    public interface SelectionListener
    {
        void onSelectionChanged(List<Relation> newSelection);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.users_selector_fragment, container, false);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset on every view creation, so arguments holding only SELECTED_CONTACTS always lead to
        // relation mode.
        this.groupContacts = null;
        if(getArguments()!=null){
            Bundle args = getArguments();
            // If both keys are present, the group key wins and the relation list is ignored.
            if(args.containsKey("SELECTED_GROUP_CONTACTS")){
                groupContacts = args.getParcelableArrayList("SELECTED_GROUP_CONTACTS");
            } else if (args.containsKey("SELECTED_CONTACTS"))
            {
                initialRelations = args.getParcelableArrayList("SELECTED_CONTACTS");
            }
            onlyNotRegistered = args.getBoolean("ONLY_NOT_REGISTERED", false);
        }
        // The view can be created more than once while the fragment lives, but unregister only
        // runs in onDestroy. The check stops a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupList();

        member_name_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AvatarUtils.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });

        member_name_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Each keystroke, including deletions, filters the adapter again with the whole
                // current text.
                adapter.getFilter().filter(sequence);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    private void setupList() {


        if(groupContacts!=null){

            adapter = new UserListAdapter((BaseActivity) getActivity(),groupContacts);

        }else if (initialRelations != null) {

            adapter = new UserListAdapter((BaseActivity) getActivity(), initialRelations, onlyNotRegistered);
            // Each initial relation is inserted at the front, so the rows end up reversed. Initial
            // relations [A, B, C] give rows C, B, A, and SelectionListener is called once per
            // relation.
            selectedRelations.clear();
            for (Relation relation : initialRelations) {//marcar los seleccionados, si los hay
                addSelectedRelation(relation);
            }
        }
        else
        {
            // Reached when the fragment has no arguments or has neither list key.
            throw new UnsupportedOperationException("se tienen que definir usuarios o grupos");
        }

        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state, including a return to idle, hides the soft keyboard.
                AvatarUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });


        list.setAdapter(adapter);

        // The panel stays hidden when nothing starts out selected.
        updateSelectedVisibility();

    }

    @Override
    protected void restoreState(Bundle savedState) {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Also receives the events this fragment posts itself from unselectRelation, so clicking a
     * selected row is removed through this method.
     */
    public void onEvent(SeleccionUsuariosRelationClickEvent event) {
        AvatarUtils.hideKeyboard(getActivity());
        if (event.isSelected()) {
            // The duplicate check relies on Relation equality, so the same person selected twice
            // gets only one row.
            if(!selectedRelations.contains(event.getRelation())){
                addSelectedRelation(event.getRelation());
            }
        } else {
            removeSelectedRelation(event.getRelation());
        }

        updateSelectedVisibility();
    }

    private void updateSelectedVisibility() {
        selected_contacts_scroll.setVisibility(selectedRelations !=null && selectedRelations.size()>0?View.VISIBLE:View.GONE);
    }

    private void addSelectedRelation(Relation relation){
        // The row is inflated with attachToRoot false so that it can be inserted at position 0
        // below.
        final View row_user_selected = getActivity().getLayoutInflater().inflate(R.layout.row_user_selected, selected_contacts, false);

        TextView userName = (TextView) row_user_selected.findViewById(R.id.userName);
        TextView iniciales_text = (TextView) row_user_selected.findViewById(R.id.user_iniciales);
        ImageView user_image = (ImageView) row_user_selected.findViewById(R.id.user_image);

        AvatarUtils.loadUserImage(relation.getPictureUrl(), relation.getIniciales(), iniciales_text, user_image);

        userName.setText(relation.getNombre());

        // The tag carries the relation to the click listener, which does not capture it directly.
        row_user_selected.setTag(relation);

        row_user_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Relation userNameSelected = (Relation) v.getTag();
                unselectRelation(userNameSelected);

            }
        });

        // Both inserts happen at index 0 together. removeSelectedRelation relies on this to find
        // the row view by the list index.
        selectedRelations.add(0,relation);
        selected_contacts.addView(row_user_selected,0);

        if(getActivity() instanceof SelectionListener){
            ((SelectionListener) getActivity()).onSelectionChanged(selectedRelations);
        }
    }


    /**
     * Clears the item's state in the adapter, then posts a deselect event. onEvent handles that
     * event and removes the row from the panel.
     */
    private void unselectRelation(Relation relation) {
        adapter.deselect(relation, list);
        EventBus.getDefault().post(new SeleccionUsuariosRelationClickEvent(relation, false));
    }


    private void removeSelectedRelation(Relation relation) {
        // The index has to be read before removal, because the same index then locates the row
        // view.
        int index = selectedRelations.indexOf(relation);
        if(index >= 0){
            selectedRelations.remove(relation);
            selected_contacts.removeViewAt(index);
        }

        // The listener is called even when the relation was not in the selection.
        if(getActivity() instanceof SelectionListener){
            ((SelectionListener) getActivity()).onSelectionChanged(selectedRelations);
        }
    }


}
