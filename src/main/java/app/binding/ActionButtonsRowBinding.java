/*
 * Binds the views of a horizontally scrolling row of seven LinearLayout buttons so callers reach
 * each one through a typed final field instead of repeated id lookups. The caller inflates the
 * layout and passes the resulting root to bind. bind finds the seven children by id in a fixed
 * order and reuses the root itself as scrollView. If any child is absent, no binding is built and
 * bind throws a NullPointerException that names the missing id.
 */
package app.binding;

import com.cydabex.R;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ActionButtonsRowBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout digitalButton;

  @NonNull
  public final LinearLayout empresasButton;

  @NonNull
  public final LinearLayout envioButton;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout recogidaButton;

  @NonNull
  public final LinearLayout reservasButton;

  @NonNull
  public final LinearLayout rowOfCircles;

  @NonNull
  public final LinearLayout scannerButton;

  private ActionButtonsRowBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout digitalButton, @NonNull LinearLayout empresasButton,
      @NonNull LinearLayout envioButton, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout recogidaButton, @NonNull LinearLayout reservasButton,
      @NonNull LinearLayout rowOfCircles, @NonNull LinearLayout scannerButton) {
    this.rootView = rootView;
    this.digitalButton = digitalButton;
    this.empresasButton = empresasButton;
    this.envioButton = envioButton;
    this.scrollView = scrollView;
    this.recogidaButton = recogidaButton;
    this.reservasButton = reservasButton;
    this.rowOfCircles = rowOfCircles;
    this.scannerButton = scannerButton;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the resource it
    // was searching for, so only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.digital_button;
      LinearLayout digitalButton = ViewBindings.findChildViewById(rootView, id);
      if (digitalButton == null) {
        break missingId;
      }

      id = R.id.empresas_button;
      LinearLayout empresasButton = ViewBindings.findChildViewById(rootView, id);
      if (empresasButton == null) {
        break missingId;
      }

      id = R.id.envio_button;
      LinearLayout envioButton = ViewBindings.findChildViewById(rootView, id);
      if (envioButton == null) {
        break missingId;
      }

      // The root serves as scrollView: it is cast, not searched for. A root that is not a
      // HorizontalScrollView therefore throws ClassCastException here, after the first three
      // lookups have passed, instead of the missing-view error.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = R.id.recogida_button;
      LinearLayout recogidaButton = ViewBindings.findChildViewById(rootView, id);
      if (recogidaButton == null) {
        break missingId;
      }

      id = R.id.reservas_button;
      LinearLayout reservasButton = ViewBindings.findChildViewById(rootView, id);
      if (reservasButton == null) {
        break missingId;
      }

      id = R.id.row_of_circles;
      LinearLayout rowOfCircles = ViewBindings.findChildViewById(rootView, id);
      if (rowOfCircles == null) {
        break missingId;
      }

      id = R.id.scanner_button;
      LinearLayout scannerButton = ViewBindings.findChildViewById(rootView, id);
      if (scannerButton == null) {
        break missingId;
      }

      return new ActionButtonsRowBinding((HorizontalScrollView) rootView, digitalButton,
          empresasButton, envioButton, scrollView, recogidaButton, reservasButton, rowOfCircles,
          scannerButton);
    }
    // getResourceName returns the full resource name, so a layout without recogida_button fails on
    // the fourth lookup with a message ending in id/recogida_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
