/*
 * Binds the activity_info_understand_button layout, whose LinearLayout root holds one required
 * child, buttonUnderstand; inflate creates the tree and delegates to bind, which checks the child
 * and builds the instance.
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

public final class ActivityInfoUnderstandButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonUnderstand;

  private ActivityInfoUnderstandButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonUnderstand) {
    this.rootView = rootView;
    this.buttonUnderstand = buttonUnderstand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists here, so callers always choose a parent and whether
   * to attach; passing null with false leaves the root detached.
   */
  @NonNull
  public static ActivityInfoUnderstandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_understand_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoUnderstandButtonBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, its ID is reported.
    int id;
    missingId: {
      id = R.id.buttonUnderstand;
      TextViewCydaBex buttonUnderstand = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderstand == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after the child was already found.
      return new ActivityInfoUnderstandButtonBinding((LinearLayout) rootView, buttonUnderstand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
