/*
 * Binds a LinearLayout row with two TextViews under the combinacion and reintegro IDs. It checks
 * them in that order and throws NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ResultRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView combinationText;

  @NonNull
  public final TextView refundText;

  private ResultRowBinding(@NonNull LinearLayout rootView, @NonNull TextView combinationText,
      @NonNull TextView refundText) {
    this.rootView = rootView;
    this.combinationText = combinationText;
    this.refundText = refundText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.combinacion;
      // If both IDs are missing, the message names combinacion, because it is checked first.
      TextView combinationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (combinationText == null) {
        break missingId;
      }

      id = R.id.reintegro;
      TextView refundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refundText == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout. Any other root throws
      // ClassCastException even when both children exist.
      return new ResultRowBinding((LinearLayout) rootView, combinationText, refundText);
    }
    // id still holds the ID whose lookup failed when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
