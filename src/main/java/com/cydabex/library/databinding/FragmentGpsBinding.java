/*
 * Wraps the fragment_gps layout, whose root is itself a FragmentContainerView. No child lookups
 * are made, and bind returns a binding in which the root and fragmentContainer are the same view.
 * The one-argument inflate inflates without a parent and without attaching.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cydabex.R;

@SuppressWarnings("ClassCanBeRecord")
public final class FragmentGpsBinding implements ViewBinding {
    @NonNull private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentGpsBinding(
            @NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGpsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is nothing to derive layout params from, and attachToParent
        // must stay false because parent is null.
        return inflate(inflater, null, false);
    }

    @NonNull
    @SuppressWarnings("all")
    public static FragmentGpsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_gps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGpsBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check a null rootView would yield a binding
        // with null fields despite their @NonNull marks.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as fragmentContainer, so both fields refer to one object; a root that
        // is not a FragmentContainerView throws ClassCastException here.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new FragmentGpsBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
