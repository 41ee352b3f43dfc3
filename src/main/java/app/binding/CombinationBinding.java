/*
 * Wraps an already inflated view whose root is a ConstraintLayout, finding its combinacion,
 * el_millon and spacer children once so the fields can be read directly; there is no inflate, so
 * callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class CombinationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView combination;

    @NonNull
    public final TextView millionText;

    @NonNull
    public final View spacer;

    private CombinationBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView combination, @NonNull TextView millionText,
                               @NonNull View spacer) {
        this.rootView = rootView;
        this.combination = combination;
        this.millionText = millionText;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CombinationBinding bind(@NonNull View view) {
        // Lookups run in the order combinacion, el_millon, spacer, with id updated before each one
        // so a failure reports the missing view; the field names differ from the IDs, and
        // millionText is bound from R.id.el_millon.
        int id = R.id.combinacion;
        TextView combination = ViewBindings.findChildViewById(view, R.id.combinacion);
        if (combination != null) {
            id = R.id.el_millon;
            TextView millionText = ViewBindings.findChildViewById(view, R.id.el_millon);
            if (millionText != null) {
                id = R.id.spacer;
                View spacer = ViewBindings.findChildViewById(view, R.id.spacer);
                if (spacer != null) {
                    return new CombinationBinding((ConstraintLayout) view, combination, millionText, spacer);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
