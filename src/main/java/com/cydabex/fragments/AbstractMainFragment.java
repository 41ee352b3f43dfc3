/*
 * Base for main-screen fragments that render an AllInfo snapshot. Its services are injected in
 * onViewCreated, and the saved snapshot is then loaded. onContentUpdated runs only once three
 * conditions hold: data exists, the view was created and the fragment is added. setAllInfo lets
 * the host push newer data later through the same check.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.services.BoletosService;
import com.cydabex.services.SorteosService;
import com.cydabex.services.kyc.KycService;
import com.cydabex.services.log.LoggerService;
import javax.inject.Inject;

public abstract class AbstractMainFragment extends AbstractFragment {

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    protected final Handler handler = new Handler();

    protected AllInfo allInfo;
    @Inject
    protected BoletosService boletosService;
    @Inject
    SorteosService sorteosService;
    @Inject
    KycService kycService;
    /**
     * Becomes true in onViewCreated and is not reset anywhere here.
     */
    protected boolean viewCreated = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LoggerService.debug("AbstractMainFragment", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().injectAbstractMainFragment(this);
        super.onViewCreated(view, savedInstanceState);
        // Replaces any AllInfo passed to setAllInfo before the view existed with the saved copy.
        allInfo = boletosService.getAllInfoSaved2();
        viewCreated = true;
        // Always forces an update on first view creation.
        updateIfReady(true);
    }

    /**
     * For example, setAllInfo(info, false) before onViewCreated only stores the data, while the
     * same call afterwards on an added fragment calls onContentUpdated(false).
     */
    protected void updateIfReady(boolean force) {

        if(allInfo!=null && viewCreated && isAdded())
        {
            onContentUpdated(force);
        }

    }

    @Override
    protected void onReadArguments(Bundle arguments) {
    }

    /**
     * The flag is forwarded as the force value that reaches onContentUpdated.
     */
    public void setAllInfo(AllInfo allInfo, boolean updateFilters) {
        this.allInfo = allInfo;
        updateIfReady(updateFilters);
    }

    /**
     * Called only when allInfo is non-null, the view exists and the fragment is added.
     */
    protected abstract void onContentUpdated(boolean updateFilters);
}
