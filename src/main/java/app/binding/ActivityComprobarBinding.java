/*
 * Wraps the activity_comprobar layout so callers reach its drawer layout and two frame containers
 * through typed fields instead of repeated lookups. Both inflate overloads inflate the layout and
 * hand the root to bind, which finds each child by ID and builds a holder whose fields never
 * change; getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.AllowChildInterceptTouchEventDrawerLayout;

public final class ActivityComprobarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AllowChildInterceptTouchEventDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final FrameLayout rightDrawer;

  private ActivityComprobarBinding(@NonNull FrameLayout rootView,
      @NonNull AllowChildInterceptTouchEventDrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContent, @NonNull FrameLayout rightDrawer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContent = fragmentContent;
    this.rightDrawer = rightDrawer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComprobarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComprobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards only when asked, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_comprobar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComprobarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the block it still holds the ID that
    // was not found, and the exception names that resource.
    int id;
    missingId: {
      id = R.id.drawer_layout;
      AllowChildInterceptTouchEventDrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.right_drawer;
      FrameLayout rightDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawer == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ActivityComprobarBinding((FrameLayout) rootView, drawerLayout, fragmentContent,
          rightDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
