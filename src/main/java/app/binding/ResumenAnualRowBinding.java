/*
 * Typed view holder for row_resumen_anual: a ConstraintLayout root holding an info layout, a
 * separator and an info text. getRoot, container and resumenAnualButton all return the same root
 * object. inflate adds the root to the parent only when asked, and then bind resolves the three
 * children and throws a NullPointerException that names the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ResumenAnualRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Typed as a plain View, so any view class under the separador id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextViewCydaBex infoText;
  /** The same view as container, under the name the screen reads. */
  @NonNull
  public final ConstraintLayout resumenAnualButton;


  private ResumenAnualRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout infoLayout,
      @NonNull View separator, @NonNull TextViewCydaBex infoText) {
    this.rootView = rootView;
    this.container = container;
    // Copied from the field set on the line above, so both fields hold one reference and must stay
    // in this order.
    this.resumenAnualButton = this.container;
    this.infoLayout = infoLayout;
    this.separator = separator;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumenAnualRowBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the row root itself, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.row_resumen_anual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumenAnualRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root cast rather than a lookup, so a root that is not a
      // ConstraintLayout throws a ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ll_info;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.separador;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv_info_resume;
      TextViewCydaBex infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new ResumenAnualRowBinding((ConstraintLayout) rootView, container, infoLayout,
          separator, infoText);
    }
    // id holds the id of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
