/*
 * Binds an already inflated row layout: bind looks up four child views by resource ID and passes
 * them, with the root cast to LinearLayout, to the private constructor. There is no inflate
 * method, so the caller must inflate the layout and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;

public final class ComboRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView combinacion;

  @NonNull
  public final TextView joker;

  @NonNull
  public final TextView reintegro;

  /**
   * Typed as plain View, so any view class under spacer_joker is accepted without a cast.
   */
  @NonNull
  public final View jokerSpacer;

  private ComboRowBinding(@NonNull LinearLayout rootView, @NonNull TextView combinacion,
      @NonNull TextView joker, @NonNull TextView reintegro, @NonNull View jokerSpacer) {
    this.rootView = rootView;
    this.combinacion = combinacion;
    this.joker = joker;
    this.reintegro = reintegro;
    this.jokerSpacer = jokerSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Because id always
    // holds the ID just tried, the message names the first missing view; for example, it names
    // joker when combinacion exists but joker does not.
    missingId: {
      id = R.id.combinacion;
      TextView combinacion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (combinacion == null) {
        break missingId;
      }

      id = R.id.joker;
      TextView joker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joker == null) {
        break missingId;
      }

      id = R.id.reintegro;
      TextView reintegro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reintegro == null) {
        break missingId;
      }

      id = R.id.spacer_joker;
      View jokerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (jokerSpacer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all four children
      // were found.
      return new ComboRowBinding((LinearLayout) rootView, combinacion, joker, reintegro,
          jokerSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
