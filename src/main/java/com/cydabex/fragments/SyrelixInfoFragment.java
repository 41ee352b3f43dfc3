package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydabex.R;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.services.log.LoggerService;

/**
 * A static info page whose layout depends only on the syrelix type passed to newInstance.
 */
public class SyrelixInfoFragment extends AbstractFragment {

	private final String tag = SyrelixInfoFragment.class.getSimpleName();
    SyrelixInfo.TipoSyrelix tipoSyrelix;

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
        // Arguments are read here so tipoSyrelix is set before the switch. Without arguments it
        // stays null, and switching on a null enum throws NullPointerException.
        if (getArguments() != null) {
            onReadArguments(getArguments());
        }
		LoggerService.g(tag, "onCreateView");

		int layoutId = 0;
		switch (tipoSyrelix) {
			case SYRELIX_SOLIDARITY:
				layoutId = R.layout.syrelix_info_fragment_solidarity;
				break;
			case SYRELIX_PRIVATE:
				layoutId = R.layout.syrelix_info_fragment_private;
				break;
			case SYRELIX_ROCKET:
				layoutId = R.layout.syrelix_info_fragment_rocket;
				break;
			case SYRELIX_COMPANY:
				layoutId = R.layout.syrelix_info_fragment_empresas;
				break;
			// Any type not listed, including types added later, falls back to the fixed layout.
			default:
				layoutId = R.layout.syrelix_info_fragment_fixed;
		}
		View layout = inflater.inflate(layoutId, container, false);

        return layout;
	}

    @Override
    protected void onReadArguments(Bundle bundle) {
        tipoSyrelix = (SyrelixInfo.TipoSyrelix) bundle.getSerializable("TYPE_SYRELIX_SELECTED");
    }
}
