package app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.fragments.BaseFragment;

import app.kyc.KycUploadService;
import com.cydabex.services.BoletosService;
import app.services.SorteoService;

import logging.Logger;

import javax.inject.Inject;

/**
 * Base for main fragments: content is drawn only once injection has run, saved info is loaded and
 * the fragment is attached.
 */
public abstract class AbstractMainFragment extends BaseFragment {

    @Inject
    protected BoletosService groupManager;
    @Inject
    SorteoService sessionManager;

    @Inject
    KycUploadService kycUploadService;
    protected AllInfo info;
    protected final Handler handler = new Handler();
    protected boolean ready = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log("AbstractMainFragment", "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs before the super call and before groupManager is read below; until then
        // the injected fields are null.
        CydaBexApp app = (CydaBexApp)getActivity().getApplication();
        app.getComponent().inject(this);
        super.onViewCreated(view, savedInstanceState);

        // The copy the tab's parts read (its filters, its adapters): a refresh saves it after the older store, so
        // once it holds the AllInfo both do (read from the older store alone, a tab built between the two saves
        // got no filter row)
        info = getTuActivity().getRestClient().getAllInfoStore().getAllInfo();
        ready = true;
        // The first refresh passes true, so the first draw asks for server data.
        refresh(true);
    }

    /**
     * Does nothing while info is null, before onViewCreated sets ready, or when detached; skipped
     * calls are dropped, not queued.
     */
    protected void refresh(boolean refreshServer) {
        if(info!=null && ready && isAdded()){
            updateContent(refreshServer);
        }
    }

    protected abstract void updateContent(boolean refreshServer);

    @Override
    protected void onArgumentsReceived(Bundle arguments) {


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    /**
     * Replaces info even before the view exists; the refresh is then skipped until ready is set.
     */
    public void setAllInfo(AllInfo info, boolean refresh) {
        this.info = info;
        refresh(refresh);
    }
}
