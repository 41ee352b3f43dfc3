/*
 * Binds a LinearLayout row to its two TextViews, combinacion and serie. bind throws an exception
 * naming the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cydabex.R;

public final class CombinationSerieBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView combinacion;

    @NonNull
    public final TextView serie;

    private CombinationSerieBinding(@NonNull LinearLayout root, @NonNull TextView combinacion,
            @NonNull TextView serie) {
        this.root = root;
        this.combinacion = combinacion;
        this.serie = serie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CombinationSerieBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // combinacion is searched first, so if both views are absent the error names
            // combinacion and serie is never looked up.
            id = R.id.combinacion;
            TextView combinacion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (combinacion == null) {
                break missingId;
            }

            id = R.id.serie;
            TextView serie = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serie == null) {
                break missingId;
            }

            // The root itself is cast rather than searched for. A root that is not a LinearLayout
            // throws ClassCastException here, and only after both children were found.
            return new CombinationSerieBinding((LinearLayout) rootView, combinacion, serie);
        }
        // This line is reached only through a break, when id holds the id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
