/*
 * Wraps a group-list-selector layout whose root is a FrameLayout and holds typed references to its
 * ListView and its private_empty LinearLayout. bind resolves both children from an existing root
 * view and throws on the first one absent. inflate creates the layout and then delegates to bind,
 * so both ways of building an instance pass through the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;

/**
 * Binding para res/layout/group_list_selector.xml.
 */
public final class GroupListSelectorBinding implements ViewBinding {
    @NonNull private final FrameLayout root;

    @NonNull public final ListView listView;
    @NonNull public final LinearLayout privateEmpty;

    private GroupListSelectorBinding(
            @NonNull FrameLayout root,
            @NonNull ListView listView,
            @NonNull LinearLayout privateEmpty) {
        this.root = root;
        this.listView = listView;
        this.privateEmpty = privateEmpty;
    }

    @Override @NonNull
    public FrameLayout getRoot() { return root; }

    @NonNull
    public static GroupListSelectorBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the throw below names the first one
        // missing. For example, if the list is present but private_empty is absent, the message
        // names private_empty.
        int id = R.id.list;
        ListView listView = (ListView) ViewBindings.findChildViewById(rootView, R.id.list);
        if (listView != null) {
            id = R.id.private_empty;
            LinearLayout privateEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.private_empty);
            if (privateEmpty != null) {
                return new GroupListSelectorBinding(
                        (FrameLayout) rootView,
                        listView,
                        privateEmpty);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    public static GroupListSelectorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the parent supply layout params, but the call returns the
        // layout's own root, which is what bind expects. A true flag with a null parent then fails
        // at addView.
        View view = inflater.inflate(R.layout.group_list_selector, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
