/*
 * Base for bottom-sheet dialog fragments. It logs view creation, then, once the fragment's view
 * exists, asks the subclass for a content view and passes it to setupView. Subclasses supply both
 * hooks.
 */
package com.cydabex.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cydabex.services.log.LoggerService;

public abstract class AbstractBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private final String logTag = "AbstractBottomSheetDialogFragment";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LoggerService.debug(logTag, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View contentView = getContentView();
        // The view passed to setupView is the one returned by getContentView, which need not be
        // the view given to onViewCreated.
        setupView(contentView);
    }

    /**
     * Called once per onViewCreated, before setupView.
     */
    protected abstract View getContentView();
    /**
     * Receives the content view built by getContentView.
     */
    protected abstract void setupView(View view);
}
