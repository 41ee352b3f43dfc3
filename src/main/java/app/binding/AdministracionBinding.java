/*
 * Wraps the views of the activity_administracion layout: inflate builds the view tree, and bind
 * finds the action bar, the ViewPager2 and the TabLayout under the root and hands them to the
 * private constructor. Every field is set once there, so a binding either holds all three views or
 * is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cydabex.R;

public final class AdministracionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private AdministracionBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarBinding actionbarCustomview, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdministracionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is returned unattached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdministracionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that its layout params apply, and attaching is left
    // to the next step. With attachToParent true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_administracion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdministracionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // The found view is bound as a nested ActionBarBinding, and the pager and tabs lookups run
      // only after that call returns.
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.adminAsociadasPager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new AdministracionBinding((FrameLayout) rootView, binding_actionbarCustomview, pager,
          tabs);
    }
    // Example: if the action bar and pager are found but tabs is not, id still holds R.id.tabs
    // here, so the message ends with the resource name of tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
