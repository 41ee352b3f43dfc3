/*
 * Binds the fragment_form layout, whose root must be a LinearLayout, to two typed child views.
 * inflate creates the tree and passes its root to bind, which looks up buttonContinue and then
 * container by id. If either is absent, bind throws a NullPointerException naming the first
 * missing id. Otherwise the private constructor stores both views with the root.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

@SuppressWarnings("ClassCanBeRecord")
public final class FragmentFormBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull
    public final TextViewCydaBex buttonContinue;

    @NonNull
    public final LinearLayout container;

    private FragmentFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextViewCydaBex buttonContinue,
            @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("all")
    public static FragmentFormBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so root is the layout's own root;
        // parent, when given, only supplies layout params. The addView call below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("all")
    public static FragmentFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it holding the missing view's id. If
        // buttonContinue is missing, container is never searched.
        missingId: {
            id = R.id.buttonContinue;
            TextViewCydaBex buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // though both children were found.
            return new FragmentFormBinding((LinearLayout) rootView, buttonContinue, container);
        }
        // getResourceName expands the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
