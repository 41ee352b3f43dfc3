/*
 * Dialog fragment base that only adds a debug log entry when its view is created. All other
 * behaviour comes from AppCompatDialogFragment.
 */
package com.cydabex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.cydabex.services.log.LoggerService;

public class AbstractDialogFragment extends AppCompatDialogFragment {
    private final String logTag = "AbstractDialogFragment";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LoggerService.debug(logTag, "onCreateView");

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
