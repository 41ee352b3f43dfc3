package com.cydabex.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.ConfirmDialogBuilder;
import com.cydabex.activities.JugarSyrelixActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.adapters.SyrelixListAdapter;
import com.cydabex.beans.Juego;
import com.cydabex.beans.quadalio.SyrelixInfoList;
import com.cydabex.presenter.SyrelixListPresenter;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the quadalio of one SyrelixType as rows added straight into containerQuadalio, or the empty view
 * for that type when there are none.
 */
public class SyrelixListFragment extends BaseFragment {

    /**
     * These three keys must match the ones readArguments reads back. juego must be non-null by the
     * time showSyrelixList runs, since it calls juego.getId().
     */
    public static SyrelixListFragment newInstance(SyrelixInfoList syrelixInfoList, Juego juego, SyrelixType type) {
        SyrelixListFragment fragment = new SyrelixListFragment();
        Bundle args = new Bundle();
        args.putSerializable("JUEGO_ARG", juego);
        args.putParcelable("SYRELIX_LIST", syrelixInfoList);
        args.putSerializable("SYRELIX_TYPE_SELECTED", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only SyrelixFixed, SyrelixRocket and SyrelixPrivate have an empty view. For SyrelixSolidarity or
     * SyrelixAll, an empty list leaves the whole area hidden.
     */
    public enum SyrelixType {
        SyrelixFixed,
        SyrelixRocket,
        SyrelixPrivate,
        SyrelixSolidarity,
        SyrelixAll
    }


    SyrelixInfoList syrelixInfoList;
    Juego juego;
    SyrelixType syrelixType;

    @BindView(R.id.containerQuadalio)
    ViewGroup containerQuadalio;
    @BindView(R.id.private_toolbar)
    View private_toolbar;
    @BindView(R.id.private_empty)
    View private_empty;
    @BindView(R.id.fixed_empty)
    View fixed_empty;
    @BindView(R.id.rocket_empty)
    View rocket_empty;
    @BindView(R.id.createPrivateSyrelixAction)
    View createPrivateSyrelixAction;
    @BindView(R.id.botonAyudaJoin)
    ImageView botonAyudaJoin;
    @BindView(R.id.private_syrelix_code)
    EditText private_syrelix_code;
    @BindView(R.id.join_private_syrelix)
    View join_private_syrelix;

    private SyrelixListAdapter adapter;

    @Inject
    BoletosService syrelixService;
    @Inject
    UserService userService;



    /**
     * Injection runs before super.onCreate, so the injected services are already set while the
     * base class's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp)getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.syrelix_list_fragment, container, false);
        // The fields are re-read from saved state only when restoring after a configuration
        // change.
        if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One presenter per created view, shared by the listeners below.
        final SyrelixListPresenter presenter = new SyrelixListPresenter((BaseActivity)getActivity());

        createPrivateSyrelixAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });
        botonAyudaJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showJoinHelp();
            }
        });

        join_private_syrelix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is passed exactly as typed, possibly empty; it is not trimmed here.
                presenter.joinPrivateSyrelix(private_syrelix_code.getText().toString());
            }
        });

        // This needs the bound views, so it can only run from here onwards, never before
        // onViewCreated.
        showContent();
    }

    /**
     * Every view is reset to a known state first, because setSyrelixList calls this again on a
     * layout that is already showing.
     */
    private void showContent() {
        //Configuro la lista de quadalio
        containerQuadalio.setVisibility(View.VISIBLE);
        private_empty.setVisibility(View.GONE);
        fixed_empty.setVisibility(View.GONE);
        rocket_empty.setVisibility(View.GONE);
        private_toolbar.setVisibility(syrelixType == SyrelixType.SyrelixPrivate?View.VISIBLE:View.GONE);
        // A null list, null quadalio and zero quadalio all count as empty.
        if (syrelixInfoList != null && syrelixInfoList.getQuadalio() != null && syrelixInfoList.getQuadalio().size() > 0) {
            showSyrelixList();
        } else {
            containerQuadalio.setVisibility(View.GONE);
            if (syrelixType == SyrelixType.SyrelixFixed) {
                fixed_empty.setVisibility(View.VISIBLE);
            } else if (syrelixType == SyrelixType.SyrelixRocket) {
                rocket_empty.setVisibility(View.VISIBLE);
            } else if (syrelixType == SyrelixType.SyrelixPrivate){
                private_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSyrelixList(){
        // The host activity must be a JugarSyrelixActivity or the cast throws. The adapter only
        // builds the rows; it is never attached to a list view.
        adapter = new SyrelixListAdapter((JugarSyrelixActivity)getActivity(), juego.getId(), syrelixInfoList, syrelixService, baseService, this.baseDependency);
        final List<View> syrelixViews = new ArrayList<>();
        for(int i=0 ; i < adapter.getCount() ; i++) {
            // Each row is built fresh, with no convertView, so all rows live at once inside
            // containerQuadalio.
            final View syrelixView = adapter.getView(i,null,null);
            syrelixView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row toggles its long description: GONE becomes VISIBLE, and any
                    // other state becomes GONE.
                    View longDescContainer = syrelixView.findViewById(R.id.longDescContainer);
                    int newVisibility = longDescContainer.getVisibility();
                    for (View view : syrelixViews) {
                        view.setVisibility(View.GONE);
                    }
                    longDescContainer.setVisibility(newVisibility == View.GONE?View.VISIBLE:View.GONE);
                }
            });
            syrelixViews.add(syrelixView.findViewById(R.id.longDescContainer));
            containerQuadalio.addView(syrelixView);
        }
    }

    /**
     * Confirm dialog offering to open the suggestions screen; cancelling only closes it.
     */
    private void showContactDialog() {
        BaseActivity.ConfirmCallback confirmCallback = new BaseActivity.ConfirmCallback() {

            @Override
            public void ok(Dialog dialog) {
                // The suggestions screen is started first, then the dialog is dismissed.
                Intent intent = SugerenciaActivity.newIntent(getActivity());
                getActivity().startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public boolean showProgressOnClick() {
                // No progress indicator is shown when OK is tapped.
                return false;
            }
        };
        ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder();
        confirmDialogBuilder.setMessage(getString(R.string.contact_alert_message));
        confirmDialogBuilder.setOkText(getString(R.string.contact_action));
        confirmDialogBuilder.setCancelText(getString(R.string.close_action));
        confirmDialogBuilder.setCallback(confirmCallback);

        ((BaseActivity)getActivity()).createConfirmDialog(confirmDialogBuilder).show();
    }

    /**
     * A null list or null quadalio is ignored and the current rows stay. The view must be bound,
     * since containerQuadalio is used.
     */
    public void setSyrelixList(SyrelixInfoList syrelixInfoList) {
        if (syrelixInfoList != null && syrelixInfoList.getQuadalio() != null) {
            this.syrelixInfoList = syrelixInfoList;
            // showSyrelixList only appends rows, so the old ones must be removed first or they would
            // be duplicated.
            containerQuadalio.removeAllViews();
            showContent();
        }
    }

    /**
     * Indica los argumentos del fragment para poder restaurarlos después de un cambio de configuración
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Keys match those written in newInstance.
        this.syrelixInfoList = savedInstanceState.getParcelable("SYRELIX_LIST");
        this.juego = (Juego) savedInstanceState.getSerializable("JUEGO_ARG");
        this.syrelixType = (SyrelixType) savedInstanceState.getSerializable("SYRELIX_TYPE_SELECTED");
    }

    public SyrelixListAdapter getAdapter() {
        return adapter;
    }
}
