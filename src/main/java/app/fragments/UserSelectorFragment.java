/*
 * Picks users from a searchable list and shows each pick as a chip view in
 * binding.selectedContacts. The arguments choose one of two modes: group members
 * (SELECTED_GROUP_CONTACTS), or relations (SELECTED_CONTACTS) with the only-not-registered and
 * shared-promo flags. If neither is given, createAdapter throws. Selection changes arrive as
 * SeleccionUsuariosRelationClickEvent on the default EventBus, which is registered in
 * onViewCreated and unregistered in onDestroyView. A host activity implementing
 * SelectionChangeListener gets the full selection after every chip is added, and on each
 * removeRelation call.
 */
package app.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RelationSelectorAdapter;
import app.binding.UsersSelectorBinding2;
import app.belrerex.SharedPromoBanner;
import app.views.FastScroller;

import de.greenrobot.event.EventBus;
import com.cydabex.R;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.beans.Relation;
import com.cydabex.beans.events.SeleccionUsuariosRelationClickEvent;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

public class UserSelectorFragment extends BaseFragment {
    /**
     * Stored in onAttach and cast to AbstractActivity when an adapter is built.
     */
    private Context context;
    /**
     * Set from arguments in onViewCreated; group mode is used when this is non-null.
     */
    private ArrayList<GroupMemberUserInfo> groupMembers = null;
    /**
     * Also serves as the adapter's selection list in relations mode, which is why reloadContacts
     * rebuilds it from the chips.
     */
    private ArrayList<Relation> relations = null;
    private SharedPromoBanner contactsHelper;
    /**
     * Kept index-aligned with the children of selectedContacts, newest first; removeRelation
     * removes the child view at the same index it finds here.
     */
    private final ArrayList<Relation> selectedRelations = new ArrayList<>();
    private RelationSelectorAdapter adapter;
    private boolean onlyNotRegistered = false;
    private boolean sharedPromoActive = false;
    private UsersSelectorBinding2 binding;


    public interface SelectionChangeListener {
        void onSelectionChanged(List<Relation> contacts);
    }


    public static UserSelectorFragment newGroupInstance(List<GroupMemberUserInfo> selectedRelations) {
        Bundle extras = new Bundle();
        // A null list is treated as empty; it is copied into an ArrayList because the bundle needs
        // one.
        if (selectedRelations == null) {
            selectedRelations = new ArrayList<>();
        }

        extras.putParcelableArrayList("SELECTED_GROUP_CONTACTS", new ArrayList<>(selectedRelations));
        UserSelectorFragment fragment = new UserSelectorFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public static UserSelectorFragment newInstance(List<Relation> selectedRelations, boolean onlyNotRegistered, boolean sharedPromoActive) {
        Bundle extras = new Bundle();
        if (selectedRelations == null) {
            selectedRelations = new ArrayList<>();
        }

        extras.putParcelableArrayList("SELECTED_CONTACTS", new ArrayList<>(selectedRelations));
        extras.putBoolean("ONLY_NOT_REGISTERED", onlyNotRegistered);
        extras.putBoolean("SHARED_PROMO_ACTIVA", sharedPromoActive);
        UserSelectorFragment fragment = new UserSelectorFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private void setupList() {
        adapter = createAdapter();
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                ViewUtils.hideKeyboard(getActivity());
            }
        });
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The scroller decoration is tied to this adapter instance.
        binding.list.addItemDecoration(new FastScroller(adapter));
        refreshAdapter();
        updateEmptyView();
    }

    private RelationSelectorAdapter createAdapter() {
        if (groupMembers != null) {
            return new RelationSelectorAdapter((AbstractActivity) context, groupMembers);
        } else if (relations != null) {
            if (sharedPromoActive) {
                relations.clear();
            } else {
                for (Relation relation : relations) {
                    addRelationRow(relation);
                }
            }

            // Reads contactsHelper, so contactsHelper must be created before this runs.
            return new RelationSelectorAdapter((AbstractActivity) context, relations, onlyNotRegistered, sharedPromoActive, contactsHelper.getDialogActions(), R.layout.row_user_selected);
        } else {
            // Thrown when neither argument list was supplied.
            throw new UnsupportedOperationException("se tienen que definir usuarios o grupos");
        }

    }

    private void onRelationRowClicked(View v) {
        // The chip's tag holds the relation set in addRelationRow.
        selectRelation((Relation) v.getTag());
    }

    private void selectRelation(Relation relation) {
        // Removes the relation from the adapter's selection, then posts a deselect event that this
        // fragment's onEvent receives.
        adapter.removeSelection(relation);
        EventBus.getDefault().post(new SeleccionUsuariosRelationClickEvent(relation, false));
    }

    private void removeRelation(Relation relation) {
        // Found by equals; if the relation has no chip, nothing is removed, but the listener is
        // still told.
        int index = selectedRelations.indexOf(relation);
        if (index >= 0) {
            selectedRelations.remove(relation);
            binding.selectedContacts.removeViewAt(index);
            refreshAdapter();
        }

        if (getActivity() instanceof SelectionChangeListener) {
            ((SelectionChangeListener) getActivity()).onSelectionChanged(selectedRelations);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug("UserSelectorFragment", "onCreateView");
        binding = UsersSelectorBinding2.inflate(inflater, container, false);

        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState);
        }

        return binding.getRoot();
    }

    @Override
    protected void onArgumentsReceived(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in onViewCreated, so events are received only while the view
        // exists.
        EventBus.getDefault().unregister(this);
        binding = null;
        super.onDestroyView();
    }

    /**
     * EventBus delivers each posted SeleccionUsuariosRelationClickEvent here. A selection adds a
     * chip only if the relation is not already chosen, which keeps out duplicates. A deselection
     * takes one of two paths depending on the event's flag.
     */
    public void onEvent(SeleccionUsuariosRelationClickEvent event) {
        ViewUtils.hideKeyboard(getActivity());

        if (event.isSelected()) {
            if (!selectedRelations.contains(event.getRelation())) {
                addRelationRow(event.getRelation());
            }
        } else {
            if (event.isFromCompartirBoletoOptionsStartActivity()) {
                selectRelation(event.getRelation());
            } else {
                removeRelation(event.getRelation());
            }
        }

        refreshAdapter();
        updateEmptyView();
    }

    private void addRelationRow(Relation relation) {
        // Inflated against the chip container but not attached, because it is inserted at index 0
        // below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.row_user_selected, binding.selectedContacts, false);
        TextView userName = view.findViewById(R.id.userName);
        TextView userIniciales = view.findViewById(R.id.user_iniciales);
        ImageView userImage = view.findViewById(R.id.user_image);
        ViewUtils.bindAvatarWithInitials(relation.getPictureUrl(), relation.getIniciales(), userIniciales, userImage);
        userName.setText(relation.getNombre());
        view.setTag(relation);
        view.setOnClickListener((v) -> onRelationRowClicked(v));
        // Inserting at index 0 in both the list and the container keeps their indices aligned,
        // newest first.
        selectedRelations.add(0, relation);
        binding.selectedContacts.addView(view, 0);
        if (getActivity() instanceof SelectionChangeListener) {
            ((SelectionChangeListener) getActivity()).onSelectionChanged(selectedRelations);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before setupList, because createAdapter reads its dialog actions.
        contactsHelper = new SharedPromoBanner();
        if (getArguments() != null) {
            Bundle extras = getArguments();
            // If both keys are present, group mode wins.
            if (extras.containsKey("SELECTED_GROUP_CONTACTS")) {
                groupMembers = extras.getParcelableArrayList("SELECTED_GROUP_CONTACTS");
            } else if (extras.containsKey("SELECTED_CONTACTS")) {
                relations = extras.getParcelableArrayList("SELECTED_CONTACTS");
            }
            onlyNotRegistered = extras.getBoolean("ONLY_NOT_REGISTERED", false);
            sharedPromoActive = extras.getBoolean("SHARED_PROMO_ACTIVA", false);
        }

        contactsHelper.setPromoEnabled(sharedPromoActive);
        contactsHelper.setPromoAvailable(sharedPromoActive);
        EventBus.getDefault().register(this);

        setupList();

        binding.memberNameSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        binding.memberNameSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change re-filters the adapter with the current query.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done action hides the keyboard and is consumed; other actions are left to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    }

    /**
     * Builds the list again, so the contacts are read again (after the user answered the contacts
     * permission request). The current selection is kept: its chips are rebuilt in the same order.
     */
    public void reloadContacts() {
        // Does nothing if the view no longer exists.
        if (binding == null) {
            return;
        }
        if (relations != null) {
            // createAdapter adds each relation's chip at the front, so they go in oldest first.
            relations = new ArrayList<>(selectedRelations);
            Collections.reverse(relations);
            selectedRelations.clear();
            binding.selectedContacts.removeAllViews();
        }
        // Worked case: with chips [C, B, A], relations becomes [A, B, C]. Without the promo,
        // createAdapter re-adds A, B, then C at the front, giving [C, B, A] again. With the promo,
        // createAdapter clears relations, so this copy restores it. In group mode both stay null
        // and the chips are left as they are.
        List<Relation> kept = relations == null ? null : new ArrayList<>(relations);
        adapter = createAdapter();
        if (sharedPromoActive && kept != null) {
            // The adapter reads relations as its selection, so it must hold them again too.
            relations.addAll(kept);
            for (Relation relation : kept) {
                addRelationRow(relation);
            }
        }
        // Swaps in the new adapter; the scroll listener and decorations added in setupList stay
        // attached.
        binding.list.setAdapter(adapter);
        updateEmptyView();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void updateEmptyView() {
        // The selected-contacts strip is shown only while at least one relation is selected.
        binding.selectedContactsScroll.setVisibility(selectedRelations.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showEmptyState() {
        // Does nothing when the fragment is not added; otherwise it replaces the list with the
        // no-permission text.
        if (isAdded()) {
            binding.list.setVisibility(View.GONE);
            binding.textNotPermission.setVisibility(View.VISIBLE);
        }
    }
}
