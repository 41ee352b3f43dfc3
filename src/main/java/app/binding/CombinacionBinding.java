/*
 * Wraps an already inflated layout whose root is a ConstraintLayout and holds one required
 * TextView child, exposing both as fields. The static bind method finds the child and fails with
 * the missing view's resource name if it is absent, and it is the only way to build an instance.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class CombinacionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView combinacion;

  private CombinacionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView combinacion) {
    this.rootView = rootView;
    this.combinacion = combinacion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombinacionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, when the break fires, the code after the block can
      // name exactly this view in its message.
      id = R.id.combinacion;
      TextView combinacion = ViewBindings.findChildViewById(rootView, id);
      if (combinacion == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new CombinacionBinding((ConstraintLayout) rootView, combinacion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
