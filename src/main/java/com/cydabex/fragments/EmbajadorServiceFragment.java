/*
 * Shows an empty-state layout whose play button calls openHomePage on the injected
 * UrlIntentResolver when tapped. The resolver comes from the application's component in onCreate,
 * and the view binding exists only between onCreateView and onDestroyView.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydabex.CydaBexApp;
import com.cydabex.services.UrlIntentResolver;
import com.cydabex.databinding2.FragmentEmptyBoletoBinding;

import javax.inject.Inject;

public class EmbajadorServiceFragment extends BaseFragment {

    @Inject
    UrlIntentResolver service;

    private FragmentEmptyBoletoBinding  binding;


    public EmbajadorServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the service field is set before any base-class
        // create step; the cast requires the host activity's application to be a CydaBexApp.
        CydaBexApp app = (CydaBexApp) getActivity().getApplication();
        app.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater,container,savedInstanceState);

        binding  = FragmentEmptyBoletoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener reads service on each tap, so it uses whatever instance the field holds at
        // that moment.
        binding.jugarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                service.openHomePage();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared so the destroyed view is not held; the binding must not be used after this.
        binding = null;
        super.onDestroyView();
    }

    @Override
    protected void readArguments(Bundle args) {

    }

}
