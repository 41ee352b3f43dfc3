/*
 * Binds the views of the custom_selector_days_layout resource to typed fields. inflate builds the
 * view tree without attaching it, adds it to a parent only on request, and then hands the root to
 * bind. bind looks up each required child by ID and either builds the immutable binding or throws,
 * naming the first ID it could not find. Callers read the twelve public fields, and getRoot
 * returns the root, which bind casts to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * ViewBinding for {@code custom_selector_days_layout.xml}.
 *
 * <p>Usage: {@code CustomSelectorDaysLayoutBinding b = CustomSelectorDaysLayoutBinding.bind(view);}
 * then access views via {@code b.<idName>} e.g. {@code b.tvMonday.setText(...)}.
 */
public final class CustomSelectorDaysLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, reachable only through getRoot rather than as a public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three line fields are plain View children with no cast; they come from the IDs line,
     * line_left and line_rigth.
     */
    @NonNull
    public final View line;
    @NonNull
    public final View lineLeft;
    @NonNull
    public final View lineRight;
    @NonNull
    public final TextViewCydaBex subtitle;
    @NonNull
    public final TextViewCydaBex title;
    /**
     * One text view per weekday, declared in alphabetical order, which also fixes the argument
     * order the constructor call in bind must follow.
     */
    @NonNull
    public final TextViewCydaBex tvFriday;
    @NonNull
    public final TextViewCydaBex tvMonday;
    @NonNull
    public final TextViewCydaBex tvSaturday;
    @NonNull
    public final TextViewCydaBex tvSunday;
    @NonNull
    public final TextViewCydaBex tvThursday;
    @NonNull
    public final TextViewCydaBex tvTuesday;
    @NonNull
    public final TextViewCydaBex tvWednesday;

    /**
     * Private, so instances come only from bind after every view has been found non-null; since
     * most arguments share the TextViewCydaBex type, swapping two of them would still compile.
     */
    private CustomSelectorDaysLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View line,
            @NonNull View lineLeft,
            @NonNull View lineRight,
            @NonNull TextViewCydaBex subtitle,
            @NonNull TextViewCydaBex title,
            @NonNull TextViewCydaBex tvFriday,
            @NonNull TextViewCydaBex tvMonday,
            @NonNull TextViewCydaBex tvSaturday,
            @NonNull TextViewCydaBex tvSunday,
            @NonNull TextViewCydaBex tvThursday,
            @NonNull TextViewCydaBex tvTuesday,
            @NonNull TextViewCydaBex tvWednesday) {
        this.rootView = rootView;
        this.line = line;
        this.lineLeft = lineLeft;
        this.lineRight = lineRight;
        this.subtitle = subtitle;
        this.title = title;
        this.tvFriday = tvFriday;
        this.tvMonday = tvMonday;
        this.tvSaturday = tvSaturday;
        this.tvSunday = tvSunday;
        this.tvThursday = tvThursday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a binding for it.
     */
    @NonNull
    public static CustomSelectorDaysLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from
        // parent without adding the view; the addView below attaches it only when asked, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.custom_selector_days_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already-inflated view.
     */
    @NonNull
    public static CustomSelectorDaysLayoutBinding bind(@NonNull View root) {
        // Declared outside the labeled block so that after a break it still holds the ID of the
        // lookup that failed, which the error message then turns into a resource name.
        int id;
        // Each step sets id first and breaks out of this block on a null result; lookups run in
        // field order, so if both line and tv_sunday are missing, only line is reported.
        missingId: {
        id = R.id.line;
        View line = ViewBindings.findChildViewById(root, id);
        if (line == null) {
            break missingId;
        }

        id = R.id.line_left;
        View lineLeft = ViewBindings.findChildViewById(root, id);
        if (lineLeft == null) {
            break missingId;
        }

        id = R.id.line_rigth;
        View lineRight = ViewBindings.findChildViewById(root, id);
        if (lineRight == null) {
            break missingId;
        }

        id = R.id.subtitle;
        // The cast assumes the view found under this ID is a TextViewCydaBex; a view of another
        // class here raises ClassCastException, not the missing-view error.
        TextViewCydaBex subtitle = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (subtitle == null) {
            break missingId;
        }

        id = R.id.title;
        TextViewCydaBex title = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (title == null) {
            break missingId;
        }

        id = R.id.tv_friday;
        TextViewCydaBex tvFriday = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (tvFriday == null) {
            break missingId;
        }

        id = R.id.tv_monday;
        TextViewCydaBex tvMonday = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (tvMonday == null) {
            break missingId;
        }

        id = R.id.tv_saturday;
        TextViewCydaBex tvSaturday = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (tvSaturday == null) {
            break missingId;
        }

        id = R.id.tv_sunday;
        TextViewCydaBex tvSunday = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (tvSunday == null) {
            break missingId;
        }

        id = R.id.tv_thursday;
        TextViewCydaBex tvThursday = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (tvThursday == null) {
            break missingId;
        }

        id = R.id.tv_tuesday;
        TextViewCydaBex tvTuesday = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (tvTuesday == null) {
            break missingId;
        }

        id = R.id.tv_wednesday;
        TextViewCydaBex tvWednesday = (TextViewCydaBex) ViewBindings.findChildViewById(root, id);
        if (tvWednesday == null) {
            break missingId;
        }

        // Reached only when all twelve lookups succeed; the root itself is cast to
        // ConstraintLayout, so binding a tree with a different root type fails at this point.
        return new CustomSelectorDaysLayoutBinding((ConstraintLayout) root, line, lineLeft, lineRight, subtitle, title, tvFriday, tvMonday, tvSaturday, tvSunday, tvThursday, tvTuesday, tvWednesday);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message reads
        // as a readable identifier rather than a raw integer.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
