/*
 * Binds the fragment_games_group layout, whose root must be a FrameLayout, to four child views:
 * emptyLayout, emptyLayoutHintButton, emptyLayoutHintText and list. inflate builds the tree and
 * calls bind. bind finds the four views below the root in that order and only then calls the
 * private constructor. The first id not found stops the search and is reported by name in a
 * NullPointerException. getRoot returns the FrameLayout given to the constructor.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

@SuppressWarnings("ClassCanBeRecord")
public final class FragmentGamesGroupBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot narrows the ViewBinding return type and bind must cast the
     * given root to FrameLayout.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextViewCydaBex emptyLayoutHintButton;

    @NonNull
    public final TextViewCydaBex emptyLayoutHintText;

    @NonNull
    public final ListView list;

    private FragmentGamesGroupBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout emptyLayout,
            @NonNull TextViewCydaBex emptyLayoutHintButton,
            @NonNull TextViewCydaBex emptyLayoutHintText,
            @NonNull ListView list) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyLayoutHintButton = emptyLayoutHintButton;
        this.emptyLayoutHintText = emptyLayoutHintText;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("all")
    public static FragmentGamesGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the call returns the layout root instead of parent, while
        // parent still feeds layout params. The addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_games_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("all")
    public static FragmentGamesGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order of lookups decides which id is reported. With emptyLayout present but
        // emptyLayout_hint_btn absent, id ends as R.id.emptyLayout_hint_btn, and neither
        // emptyLayout_hint_text nor list is searched.
        missingId: {
            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // The field name emptyLayoutHintButton differs from this id, so search the layout by
            // the id shown here, not by the field name.
            id = R.id.emptyLayout_hint_btn;
            TextViewCydaBex emptyLayoutHintButton = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutHintButton == null) {
                break missingId;
            }

            id = R.id.emptyLayout_hint_text;
            TextViewCydaBex emptyLayoutHintText = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutHintText == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Any root other than a FrameLayout fails this cast with ClassCastException, after all
            // four lookups have succeeded.
            return new FragmentGamesGroupBinding((FrameLayout) rootView, emptyLayout,
                    emptyLayoutHintButton, emptyLayoutHintText, list);
        }
        // getResourceName turns the numeric id into its resource name, which becomes the tail of
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
