/*
 * Binds one ratings row, a CardView holding three ImageViews and two custom text views, to typed
 * fields. bind looks up all five children in order and throws naming the first absent one. The
 * single inflate method builds the row layout, attaches it if asked, and then binds it. It takes a
 * parent, which suits rows placed in a container.
 */
package app.binding;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingsRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView rootView;
    // View name: icon_appStore
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconAppStore;
    // View name: icon_playStore
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconPlayStore;
    // View name: start
    @androidx.annotation.NonNull
    public final android.widget.ImageView start;
    // View name: textRantings
    @androidx.annotation.NonNull
    public final com.cydabex.utils.TextViewCydaBex textRantings;
    // View name: valueGlobal
    @androidx.annotation.NonNull
    public final com.cydabex.utils.TextViewCydaBex valueGlobal;

    private RatingsRowBinding(@androidx.annotation.NonNull androidx.cardview.widget.CardView rootView, @androidx.annotation.NonNull android.widget.ImageView iconAppStore, @androidx.annotation.NonNull android.widget.ImageView iconPlayStore, @androidx.annotation.NonNull android.widget.ImageView start, @androidx.annotation.NonNull com.cydabex.utils.TextViewCydaBex textRantings, @androidx.annotation.NonNull com.cydabex.utils.TextViewCydaBex valueGlobal) {
        this.rootView = rootView;
        this.iconAppStore = iconAppStore;
        this.iconPlayStore = iconPlayStore;
        this.start = start;
        this.textRantings = textRantings;
        this.valueGlobal = valueGlobal;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static RatingsRowBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        missingId: {
            id = R.id.icon_appStore;
            // The local names appStore and playStore differ from the fields, but the constructor
            // call maps them to iconAppStore and iconPlayStore by position.
            android.widget.ImageView appStore = ViewBindings.findChildViewById(view, id);
            if (appStore == null) {
                break missingId;
            }
            id = R.id.icon_playStore;
            android.widget.ImageView playStore = ViewBindings.findChildViewById(view, id);
            if (playStore == null) {
                break missingId;
            }
            id = R.id.start;
            android.widget.ImageView start = ViewBindings.findChildViewById(view, id);
            if (start == null) {
                break missingId;
            }
            id = R.id.textRantings;
            com.cydabex.utils.TextViewCydaBex textRantings = ViewBindings.findChildViewById(view, id);
            if (textRantings == null) {
                break missingId;
            }
            id = R.id.valueGlobal;
            com.cydabex.utils.TextViewCydaBex valueGlobal = ViewBindings.findChildViewById(view, id);
            if (valueGlobal == null) {
                break missingId;
            }

            // The root must be a CardView. Three ImageView arguments share a type, so their order
            // here must follow the constructor or the icons would be swapped without any error.
            return new RatingsRowBinding((androidx.cardview.widget.CardView) view, appStore, playStore, start, textRantings, valueGlobal);
        }
        // If only textRantings is missing, the first three lookups succeed, id ends as
        // R.id.textRantings, and that name appears in the message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @androidx.annotation.NonNull
    public static RatingsRowBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToParent false makes inflate return the row's CardView root, not parent, so the
        // cast in bind holds. Attaching is done by addView only when asked.
        android.view.View root = inflater.inflate(R.layout.row_ratings_layout, parent, false);
        if (attachToParent) {
            // parent has to be non-null on this branch.
            parent.addView(root);
        }
        return bind(root);
    }

}
