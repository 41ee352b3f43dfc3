/*
 * Binds a LinearLayout root with one TextView child under the id combinacion, and bind throws a
 * NullPointerException naming that id when the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;

public final class CombinacionBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView combinacion;

  private CombinacionBinding2(@NonNull LinearLayout rootView, @NonNull TextView combinacion) {
    this.rootView = rootView;
    this.combinacion = combinacion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombinacionBinding2 bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit, taken when combinacion is null, so the error
    // can only name that id.
    missingId: {
      id = R.id.combinacion;
      TextView combinacion = ViewBindings.findChildViewById(rootView, id);
      if (combinacion == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException instead of
      // the missing-view error.
      return new CombinacionBinding2((LinearLayout) rootView, combinacion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
