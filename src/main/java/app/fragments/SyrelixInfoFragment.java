/*
 * Picks a layout from the syrelix type in the arguments and inflates it. newInstance stores the
 * type under "TYPE_SYRELIX_SELECTED", and onCreateView reads it back through onArgumentsReceived
 * before choosing. Four types have their own layout, and every other type gets the fixed layout.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cydabex.R;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.fragments.BaseFragment;

import logging.Logger;

/**
 * Static info page for one syrelix type; the type selects the layout.
 */
public class SyrelixInfoFragment extends BaseFragment {

    private final String logTag = "SyrelixInfoFragment";
    /**
     * Null until the arguments are read; it is reset from them on every onCreateView call.
     */
    SyrelixInfo.TipoSyrelix tipoSyrelix;

    public SyrelixInfoFragment() {

    }

    public static SyrelixInfoFragment newInstance(SyrelixInfo.TipoSyrelix tipoSyrelix) {

        SyrelixInfoFragment fragment = new SyrelixInfoFragment();

        Bundle args = new Bundle();
        args.putSerializable("TYPE_SYRELIX_SELECTED", tipoSyrelix);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The type is read from the arguments on every view creation, not from saved state.
        if (getArguments()!=null){
            onArgumentsReceived(getArguments());
        }


        Logger.info(logTag, "onCreateView");

        int layoutRes = 0;

        // tipoSyrelix must not be null; switching on a null enum throws.
        switch (tipoSyrelix){
            // Although default is listed first, it applies only to values no case names, because
            // Java matches cases regardless of their order.
            default: 		layoutRes = R.layout.syrelix_info_fragment_fixed; break;
            case SYRELIX_PRIVATE: 	layoutRes = R.layout.syrelix_info_fragment_private; break;
            case SYRELIX_ROCKET: 		layoutRes = R.layout.syrelix_info_fragment_rocket; break;
            case SYRELIX_COMPANY:		layoutRes = R.layout.syrelix_info_fragment_empresas; break;
            case SYRELIX_SOLIDARITY: 	layoutRes = R.layout.syrelix_info_fragment_solidarity; break;
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    protected void onArgumentsReceived(@NonNull Bundle argsBundle) {
        tipoSyrelix = (SyrelixInfo.TipoSyrelix) argsBundle.getSerializable("TYPE_SYRELIX_SELECTED");
    }


}
