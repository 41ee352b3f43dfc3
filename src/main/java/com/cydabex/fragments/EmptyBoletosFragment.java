/*
 * Shows the empty-tickets screen and sends the user to play when its button is tapped. onCreate
 * injects the DebugSettingsService from the application component, onCreateView inflates the
 * empty-ticket layout, and onViewCreated attaches a click listener to jugarButton that calls
 * openPlay on that service. jugarButton must already be bound when onViewCreated runs, or the
 * listener call fails on a null field.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.services.DebugSettingsService;

import javax.inject.Inject;

public class EmptyBoletosFragment extends BaseFragment{

    @BindView
    TextView jugarButton;

    @Inject
    DebugSettingsService playService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The fragment keeps no state of its own, so there is nothing to restore.
     */
    @Override
    protected void restoreState(Bundle inState) {

    }

    public EmptyBoletosFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_empty_boleto, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        jugarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playService.openPlay();
            }
        });
    }
}
