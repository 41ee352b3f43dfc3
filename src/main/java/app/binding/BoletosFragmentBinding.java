/*
 * Holds direct references to the views of the fragment_boletos layout so callers can use them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind checks each
 * required child in a fixed order and either returns a binding whose fields are all non-null or
 * throws, naming the first child it could not find. The root must be a ConstraintLayout, and every
 * field is final, so the binding never changes once built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class BoletosFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextViewCydaBex emptyAction;

    @NonNull
    public final TextViewCydaBex emptyHint;

    @NonNull
    public final FrameLayout emptyLayout;

    @NonNull
    public final LinearLayout filterBoletosLayout;

    @NonNull
    public final RecyclerView listBoletos;

    @NonNull
    public final HorizontalScrollView scroll;

    private BoletosFragmentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TextViewCydaBex emptyAction, @NonNull TextViewCydaBex emptyHint,
                                   @NonNull FrameLayout emptyLayout,
                                   @NonNull LinearLayout filterBoletosLayout,
                                   @NonNull RecyclerView listBoletos, @NonNull HorizontalScrollView scroll) {
        this.rootView = rootView;
        this.emptyAction = emptyAction;
        this.emptyHint = emptyHint;
        this.emptyLayout = emptyLayout;
        this.filterBoletosLayout = filterBoletosLayout;
        this.listBoletos = listBoletos;
        this.scroll = scroll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step stores the ID it is about to search in id before looking it up, so a failed search
     * leaves id naming that view. For example, if empty_action and empty_hint are found but
     * emptyLayout is not, id ends as R.id.emptyLayout and the exception names it. Views later in
     * the order are not searched once one is missing.
     */
    @NonNull
    public static BoletosFragmentBinding bind(@NonNull View view) {
        int id = R.id.empty_action;
        TextViewCydaBex emptyAction = ViewBindings.findChildViewById(view, R.id.empty_action);
        if (emptyAction != null) {
            id = R.id.empty_hint;
            TextViewCydaBex emptyHint = ViewBindings.findChildViewById(view, R.id.empty_hint);
            if (emptyHint != null) {
                id = R.id.emptyLayout;
                FrameLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.emptyLayout);
                if (emptyLayout != null) {
                    id = R.id.filterBoletosLayout;
                    LinearLayout filterBoletosLayout = ViewBindings.findChildViewById(view, R.id.filterBoletosLayout);
                    if (filterBoletosLayout != null) {
                        id = R.id.listBoletos;
                        RecyclerView listBoletos = ViewBindings.findChildViewById(view, R.id.listBoletos);
                        if (listBoletos != null) {
                            id = R.id.scroll;
                            HorizontalScrollView scroll = ViewBindings.findChildViewById(view, R.id.scroll);
                            if (scroll != null) {
                                // The cast throws ClassCastException if the given view is not a
                                // ConstraintLayout, even when all six children were found.
                                return new BoletosFragmentBinding((ConstraintLayout) view, emptyAction, emptyHint, emptyLayout, filterBoletosLayout, listBoletos, scroll);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the message, and it throws
        // its own exception if id matches no resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BoletosFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root its layout parameters while false keeps it detached;
        // attaching happens by hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_boletos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
