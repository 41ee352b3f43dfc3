/*
 * Gives bottom-sheet dialog fragments a fixed build order. Once the fragment's view exists, the
 * subclass builds a content view with createContentView, and that new view, not the one passed to
 * onViewCreated, is handed to setupContentView.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    protected abstract void setupContentView(View view);

    protected abstract View createContentView();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContentView(createContentView());
    }
}
