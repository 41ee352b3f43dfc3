/*
 * Binds the settings layout, a LinearLayout root holding an included action bar and a FrameLayout
 * named fragmentContent, to typed fields. bind resolves the included action bar first and wraps it
 * through ActionBarBinding.bind, then finds fragmentContent. Either missing view ends binding with
 * a NullPointerException naming its id, and actionBar is a second name for the nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding actionbarCustomviewSettings;

  @NonNull
  public final FrameLayout fragmentContent;
  /** The same view as actionbarCustomviewSettings, under the name the screen reads. */
  @NonNull
  public final ActionBarBinding actionBar;


  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarBinding actionbarCustomviewSettings,
      @NonNull FrameLayout fragmentContent) {
    this.rootView = rootView;
    this.actionbarCustomviewSettings = actionbarCustomviewSettings;
    this.actionBar = this.actionbarCustomviewSettings;
    this.fragmentContent = fragmentContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the settings layout itself; addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_customview_settings;
      // Looked up as a plain View because only the include's root is needed; the nested binding
      // made from it is what gets stored, and it is built before fragmentContent is checked.
      View actionbarCustomviewSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomviewSettings == null) {
        break missingId;
      }
      ActionBarBinding binding_actionbarCustomviewSettings = ActionBarBinding.bind(actionbarCustomviewSettings);

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and runs only after both lookups succeed.
      return new SettingsBinding((LinearLayout) rootView, binding_actionbarCustomviewSettings,
          fragmentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
