/*
 * Binds the accept view of the activity_info_comparticion_buttons layout to a typed field. inflate
 * creates the tree, and bind checks that the view exists before building the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ActivityInfoComparticionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex accept;

  private ActivityInfoComparticionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex accept) {
    this.rootView = rootView;
    this.accept = accept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoComparticionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it can take layout params from parent. The addView
    // below then attaches it once when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_comparticion_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoComparticionButtonsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.accept;
      TextViewCydaBex accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, for example when bind is
      // given the root of another layout.
      return new ActivityInfoComparticionButtonsBinding((LinearLayout) rootView, accept);
    }
    // If accept is absent, the exception message ends with the full resource name of R.id.accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
