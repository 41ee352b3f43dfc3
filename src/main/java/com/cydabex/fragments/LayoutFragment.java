/*
 * Fragment that inflates whatever layout resource id it receives through its arguments.
 * Factory.createArgs writes the id under the key from getLayoutArgKey, and onArgumentsReceived
 * reads it back with the same key into layoutRes. onCreateView then inflates that id, or defers to
 * the base class when layoutRes is null.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Use the {@link LayoutFragment.Factory#newInstance} factory method to
 * create an instance of this fragment.
 */
public final class LayoutFragment extends BaseFragment {

    private Integer layoutRes;

    private static String LAYOUT_ARG_KEY = "ARG_LAYOUT";

    public LayoutFragment() {
        // Required empty public constructor
    }

    /**
     * The single shared Factory; its private constructor makes this the only instance.
     */
    public static final LayoutFragment.Factory FACTORY = new LayoutFragment.Factory();

    @Override
    protected void onArgumentsReceived(Bundle args) {
        // layoutRes is null only when the bundle is null; a bundle without the key yields 0 from
        // getInt.
        layoutRes = args != null ? args.getInt(getLayoutArgKey()) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A non-null saved-state bundle is read with the same key and replaces layoutRes before
        // inflating.
        if(savedInstanceState != null) onArgumentsReceived(savedInstanceState);
        return layoutRes == null ? super.onCreateView(inflater, container, savedInstanceState) : inflater.inflate(layoutRes, container, false);
    }

    public static final class Factory {

        private Factory() {
        }

        public final String getArgKey() {
            return getLayoutArgKey();
        }

        /**
         * Uses the same key that onArgumentsReceived reads, so both sides stay in step.
         */
        public final Bundle createArgs(int layoutRes) {
            Bundle args = new Bundle();
            args.putInt(getArgKey(), layoutRes);
            return args;
        }

        public final LayoutFragment newInstance(int layoutRes) {
            LayoutFragment f = new LayoutFragment();
            f.setArguments(createArgs(layoutRes));
            return f;
        }
    }

    public static final String getLayoutArgKey() {
        return LAYOUT_ARG_KEY;
    }


}
