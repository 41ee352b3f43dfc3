/*
 * Holds typed references to three views of a layout rooted in a LinearLayout and builds them only
 * through bind from a view that already exists. There is no inflate method here, so the caller
 * must inflate the layout itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class FractionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView fraccion;

    @NonNull
    public final ImageView imagenDecimo;

    @NonNull
    public final TextView serie;

    private FractionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fraccion,
            @NonNull ImageView imagenDecimo, @NonNull TextView serie) {
        this.rootView = rootView;
        this.fraccion = fraccion;
        this.imagenDecimo = imagenDecimo;
        this.serie = serie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks the three ids in order and throws for the first one that is absent. rootView itself
     * must be a LinearLayout, or the cast in the return fails after all lookups succeed.
     */
    @NonNull
    public static FractionItemBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.fraccion;
            TextView fraccion = ViewBindings.findChildViewById(rootView, id);
            if (fraccion == null) {
                break missingId;
            }

            id = R.id.imagenDecimo;
            ImageView imagenDecimo = ViewBindings.findChildViewById(rootView, id);
            if (imagenDecimo == null) {
                break missingId;
            }

            id = R.id.serie;
            TextView serie = ViewBindings.findChildViewById(rootView, id);
            if (serie == null) {
                break missingId;
            }

            return new FractionItemBinding((LinearLayout) rootView, fraccion, imagenDecimo, serie);
        }
        // The failing id is turned into its full resource name so the exception message shows
        // which of the three views is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
