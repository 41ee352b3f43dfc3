/*
 * Binds the prefs layout, whose whole content is one RecyclerView. bind casts the root view and
 * stores it both as root and as recyclerView; inflate creates the layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.cydabex.R;

/**
 * Binding para res/layout/fragment_prefs.xml.
 */
public final class PrefsBinding implements ViewBinding {
    @NonNull private final RecyclerView root;

    @NonNull public final RecyclerView recyclerView;

    private PrefsBinding(
            @NonNull RecyclerView root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override @NonNull
    public RecyclerView getRoot() { return root; }

    @NonNull
    public static PrefsBinding bind(@NonNull View rootView) {
        // A null root gets its own NullPointerException here, before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        // No child lookup happens because the root is the list, so getRoot() and recyclerView are
        // one object. A root of another class fails the cast above.
        return new PrefsBinding(recyclerView, recyclerView);
    }

    @NonNull
    public static PrefsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_prefs, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
