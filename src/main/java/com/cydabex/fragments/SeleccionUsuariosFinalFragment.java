/*
 * Shows a list of relations through a RelationsAdapter, marking those in selectedRelations, with
 * an optional search box that filters the adapter as the user types. Its state (all relations,
 * selected relations, whether search is shown and the empty-list text) travels in a Bundle:
 * createArguments packs it, onSaveInstanceState reuses createArguments, and restoreState unpacks
 * it when onCreateView receives a saved state. setupList then builds the adapter from these fields
 * in onViewCreated. While the fragment exists it is registered on the default EventBus, and a
 * SeleccionAllUsuariosRelationClickedEvent replaces the selection and redraws the list.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.adapters.RelationsAdapter;
import com.cydabex.beans.Relation;
import com.cydabex.beans.RelationsInfo;
import com.cydabex.beans.events.SeleccionAllUsuariosRelationClickedEvent;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SeleccionUsuariosFinalFragment extends BaseFragment {

    @BindView(R.id.listUsuarios)
    ListView listView;
    @Inject UserService userService;
    @Inject BoletosService relationService;

    protected final Handler handler = new Handler();

    @BindView(R.id.filtro)
    EditText inputSearch;
    List<Relation> selectedRelations = new ArrayList<>();
    List<Relation> allRelations;
    String emptyText;
    @BindView(R.id.filtroDivider)
    View filtroDivider;
    /**
     * When false, setupList leaves the search box and divider visibility as the layout sets them
     * and attaches no text listener.
     */
    boolean showSearch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getAppComponent().inject(
                this);

        super.onCreate(savedInstanceState);

        // Subscribe to events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribe
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fills args in place and returns that same Bundle. Both lists are copied into new
     * RelationsInfo wrappers and null lists become empty ones, so restoreState finds both
     * parcelables present. Example: allRelations with three entries and selectedRelations null
     * gives LISTADO_ARG holding three relations and SELECCIONADOS_ARG holding none.
     */
    public static Bundle createArguments(Bundle args, List<Relation> allRelations, List<Relation> selectedRelations, boolean showSearch, String textoSiLaListaEstaVacia) {
        Bundle arguments = args;

        RelationsInfo selectedRelationsInfo = new RelationsInfo();
        List<Relation> selectedLst = selectedRelations==null?new ArrayList<Relation>(): selectedRelations;
        for (Relation relation : selectedLst) {
            selectedRelationsInfo.getRelations().add(relation);
        }
        arguments.putParcelable(SeleccionUsuariosFinalFragment.SELECCIONADOS_ARG, selectedRelationsInfo);

        RelationsInfo allRelationsInfo = new RelationsInfo();
        List<Relation> allLst = allRelations==null?new ArrayList<Relation>(): allRelations;
        for (Relation relation : allLst) {
            allRelationsInfo.getRelations().add(relation);
        }
        arguments.putParcelable(SeleccionUsuariosFinalFragment.LISTADO_ARG, allRelationsInfo);
        arguments.putBoolean(SeleccionUsuariosFinalFragment.BUSCADOR_ARG, showSearch);
        arguments.putString(SeleccionUsuariosFinalFragment.TEXT_IF_EMPTY_ARG, textoSiLaListaEstaVacia);
        return arguments;
    }

    /**
     * Bundle keys shared by createArguments and restoreState.
     */
    public static final String SELECCIONADOS_ARG = "SELECCIONADOS_ARG";
    public static final String LISTADO_ARG = "LISTADO_ARG";
    public static final String BUSCADOR_ARG = "BUSCADOR_ARG";
    public static final String TEXT_IF_EMPTY_ARG = "TEXT_TO_SHOW_IF_EMPTY";

    /**
     * Devuelve la vista para este fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_seleccion_usuarios_final, container, false);

        // Restores the fields only when the fragment is being recreated; on a first creation they
        // keep their initial values.
        if (savedInstanceState != null)
            restoreState(savedInstanceState);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Relies on both parcelables being present, as createArguments writes them from
        // onSaveInstanceState.
        RelationsInfo selectedRelationsInfo = savedInstanceState.getParcelable(SELECCIONADOS_ARG);
        selectedRelations = selectedRelationsInfo.getRelations();

        RelationsInfo allRelationsInfo = savedInstanceState.getParcelable(LISTADO_ARG);
        allRelations = allRelationsInfo.getRelations();

        showSearch = savedInstanceState.getBoolean(BUSCADOR_ARG);
        emptyText = savedInstanceState.getString(TEXT_IF_EMPTY_ARG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Guardamos los usuarios seleccionados y el resto de argumentos
        createArguments(outState, allRelations,selectedRelations,showSearch,emptyText);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so fields restored there are in place when the adapter is
        // built.
        setupList();
    }

    private void setupList() {
        // Skipped when detached, since the adapter needs the host activity cast to BaseActivity.
        if (getActivity() != null) {
            RelationsAdapter relationsAdapter = new RelationsAdapter(
                    (BaseActivity) getActivity(), allRelations, fonts, selectedRelations, emptyText
            );

            listView.setAdapter(relationsAdapter);

            // The TextWatcher is only attached when search is enabled; each change passes the full
            // current text to the adapter's Filter, which requires RelationsAdapter to be
            // Filterable.
            if (showSearch) {
                inputSearch.setVisibility(View.VISIBLE);
                filtroDivider.setVisibility(View.VISIBLE);
                inputSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        ((Filterable) listView.getAdapter()).getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
    }
    
    /**
     * Called through the EventBus registration made in onCreate. The new selection is kept even
     * when there is no list yet, so setupList later passes it to a fresh adapter; an existing
     * adapter receives it and is redrawn with notifyDataSetChanged.
     */
    public void onEvent(SeleccionAllUsuariosRelationClickedEvent event) {
        selectedRelations = event.getRelations();
        if (listView != null && listView.getAdapter() != null) {
            final RelationsAdapter adapter = (RelationsAdapter) listView.getAdapter();
            adapter.setSelectedRelations(selectedRelations);
            adapter.notifyDataSetChanged();
        }
    }
}
