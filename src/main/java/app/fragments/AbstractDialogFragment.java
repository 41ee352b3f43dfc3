/*
 * A base dialog fragment that keeps the AppCompat dialog behaviour and only adds a log entry on
 * view creation. Subclasses that call super.onCreateView get that entry each time their view is
 * built.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import logging.Logger;

public class AbstractDialogFragment extends AppCompatDialogFragment {

    private final String logTag = "AbstractDialogFragment";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(logTag, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
