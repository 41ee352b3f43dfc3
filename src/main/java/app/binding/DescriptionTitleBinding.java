/*
 * Binds a layout made of a title text view and a description text view inside a ConstraintLayout.
 * bind looks up the description first, then the title, and builds the wrapper only when both are
 * found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class DescriptionTitleBinding implements ViewBinding {
    @NonNull
    public final TextViewCydaBex description;
    @NonNull
    public final TextViewCydaBex title;
    @NonNull
    private final ConstraintLayout rootLayout;

    private DescriptionTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewCydaBex description, @NonNull TextViewCydaBex title) {
        this.rootLayout = rootView;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static DescriptionTitleBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If description is missing, the error names
        // description; if only title is missing, id has already moved on and the error names
        // title.
        int id = R.id.description;
        TextViewCydaBex description = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.description);
        if (description != null) {
            id = R.id.title;
            TextViewCydaBex title = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
                return new DescriptionTitleBinding((ConstraintLayout) rootView, description, title);
            }
        }
        // Reached when either lookup returns null. getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
