/*
 * Binds the results layout, a FrameLayout root holding an empty-result container, a filter bar, a
 * RecyclerView list, a horizontal scroll view and a SwipeRefreshLayout. bind finds the five
 * children in a fixed order and throws, naming the first one it cannot find. The single inflate
 * method builds the layout against a parent, attaches it if asked, and binds the root.
 */
package app.binding;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultadosBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;
    // View name: contEmptyResult
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contEmptyResult;
    // View name: filterResultadosLayout
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout filterResultadosLayout;
    // View name: listResultados
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView listResultados;
    // View name: scroll
    @androidx.annotation.NonNull
    public final android.widget.HorizontalScrollView scroll;
    // View name: swipe_container
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

    /**
     * rootView and contEmptyResult are both FrameLayout, so swapping those two arguments would
     * compile. Only bind calls this, passing the root first.
     */
    private ResultadosBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull android.widget.FrameLayout contEmptyResult, @androidx.annotation.NonNull android.widget.LinearLayout filterResultadosLayout, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listResultados, @androidx.annotation.NonNull android.widget.HorizontalScrollView scroll, @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.contEmptyResult = contEmptyResult;
        this.filterResultadosLayout = filterResultadosLayout;
        this.listResultados = listResultados;
        this.scroll = scroll;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ResultadosBinding bind(@androidx.annotation.NonNull android.view.View view) {
        int id;
        // Each failed search breaks to the throw with id still set to the ID just searched. For
        // example, a missing swipe_container reports R.id.swipe_container after the other four
        // succeed.
        missingId: {
            id = R.id.contEmptyResult;
            android.widget.FrameLayout contEmptyResult = ViewBindings.findChildViewById(view, id);
            if (contEmptyResult == null) {
                break missingId;
            }
            id = R.id.filterResultadosLayout;
            android.widget.LinearLayout filterResultadosLayout = ViewBindings.findChildViewById(view, id);
            if (filterResultadosLayout == null) {
                break missingId;
            }
            id = R.id.listResultados;
            androidx.recyclerview.widget.RecyclerView listResultados = ViewBindings.findChildViewById(view, id);
            if (listResultados == null) {
                break missingId;
            }
            id = R.id.scroll;
            android.widget.HorizontalScrollView scroll = ViewBindings.findChildViewById(view, id);
            if (scroll == null) {
                break missingId;
            }
            id = R.id.swipe_container;
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(view, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException after all
            // children are found.
            return new ResultadosBinding((android.widget.FrameLayout) view, contEmptyResult, filterResultadosLayout, listResultados, scroll, swipeContainer);
        }
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    @androidx.annotation.NonNull
    public static ResultadosBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflation makes inflate return the layout root, not parent, so bind
        // searches and casts the right view.
        android.view.View root = inflater.inflate(R.layout.fragment_resultados, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

}
