/*
 * Holds typed references to the views of the fragment_devsplash layout, whose root must be a
 * LinearLayout. inflate builds the view tree from that layout and hands its root to bind. bind
 * looks up nine child views by id in a fixed order and, only if it finds every one, passes them
 * with the root to the private constructor. The resulting object never changes: each field is
 * assigned once, and getRoot returns the same root every time. A missing view stops bind at the
 * first absent id and raises a NullPointerException naming that id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances come only from bind, because the constructor is private; inflate also reaches the
 * constructor through bind.
 */
@SuppressWarnings({"NullableProblems", "ClassCanBeRecord"})
public final class  FragmentDevsplashBinding implements ViewBinding {
    // Kept private and exposed through getRoot, which narrows the ViewBinding return type to
    // LinearLayout.
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageViewCydaBex actionBarBackButton;

    @NonNull
    public final ImageViewCydaBex countryFlag;

    @NonNull
    public final TextViewCydaBex countryName;

    @NonNull
    public final LinearLayout countrySelector;

    @NonNull
    public final TextViewCydaBex defaultButton;

    @NonNull
    public final EditTextCydaBex endpoint;

    @NonNull
    public final ImageViewCydaBex logo;

    @NonNull
    public final ScrollView registerForm;

    @NonNull
    public final TextViewCydaBex saveButton;

    // Arguments are stored as given; bind has already checked each one for null, so the @NonNull
    // fields hold for every instance.
    private FragmentDevsplashBinding(@NonNull LinearLayout rootView,
            @NonNull ImageViewCydaBex actionBarBackButton, @NonNull ImageViewCydaBex countryFlag,
            @NonNull TextViewCydaBex countryName, @NonNull LinearLayout countrySelector,
            @NonNull TextViewCydaBex defaultButton, @NonNull EditTextCydaBex endpoint,
            @NonNull ImageViewCydaBex logo, @NonNull ScrollView registerForm,
            @NonNull TextViewCydaBex saveButton) {
        this.rootView = rootView;
        this.actionBarBackButton = actionBarBackButton;
        this.countryFlag = countryFlag;
        this.countryName = countryName;
        this.countrySelector = countrySelector;
        this.defaultButton = defaultButton;
        this.endpoint = endpoint;
        this.logo = logo;
        this.registerForm = registerForm;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevsplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it. Passing false
        // keeps the inflater from attaching, so the call returns the layout's own root rather than
        // parent. Attachment is then done by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_devsplash, parent, false);
        // When attachToParent is true, parent has to be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind path runs whether or not the root was attached, so both cases produce
        // identical bindings.
        return bind(root);
    }

    @NonNull
    public static FragmentDevsplashBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id it is about to search for in id before the lookup, so after a
        // break, id names exactly the view that was missing. For example, if actionBarBackButton
        // is found but countryFlag is not, id holds R.id.countryFlag when the block is left, and
        // the seven later views are never searched.
        missingId: {
            id = R.id.actionBarBackButton;
            // findChildViewById searches the views below rootView, not rootView itself, so a root
            // carrying this id would not satisfy the lookup.
            ImageViewCydaBex actionBarBackButton = ViewBindings.findChildViewById(rootView, id);
            if (actionBarBackButton == null) {
                break missingId;
            }

            id = R.id.countryFlag;
            ImageViewCydaBex countryFlag = ViewBindings.findChildViewById(rootView, id);
            if (countryFlag == null) {
                break missingId;
            }

            id = R.id.countryName;
            TextViewCydaBex countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }

            id = R.id.countrySelector;
            LinearLayout countrySelector = ViewBindings.findChildViewById(rootView, id);
            if (countrySelector == null) {
                break missingId;
            }

            id = R.id.default_button;
            TextViewCydaBex defaultButton = ViewBindings.findChildViewById(rootView, id);
            if (defaultButton == null) {
                break missingId;
            }

            id = R.id.endpoint;
            EditTextCydaBex endpoint = ViewBindings.findChildViewById(rootView, id);
            if (endpoint == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageViewCydaBex logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.register_form;
            ScrollView registerForm = ViewBindings.findChildViewById(rootView, id);
            if (registerForm == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextViewCydaBex saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. The cast requires the layout root to be
            // a LinearLayout; any other root type throws ClassCastException here, after every
            // lookup has passed.
            return new FragmentDevsplashBinding((LinearLayout) rootView, actionBarBackButton,
                    countryFlag, countryName, countrySelector, defaultButton, endpoint, logo,
                    registerForm, saveButton);
        }
        // Reached only through a break, so id always holds a looked-up id. getResourceName turns
        // that integer into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view surfaces as this NullPointerException, with the resource name
        // appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
