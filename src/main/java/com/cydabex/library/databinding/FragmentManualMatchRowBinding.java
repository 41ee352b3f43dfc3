/*
 * Gives typed access to nine child views under a LinearLayout root. bind looks each one up below
 * the given root in a fixed order. If one is absent, it stops there and throws with that view's
 * resource name; otherwise it hands them all to the private constructor. No inflate method is
 * offered, so the caller inflates the layout and passes its root; the binding then holds only
 * final references, and getRoot returns that root.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualMatchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex escudoLocal;

  @NonNull
  public final ImageViewCydaBex escudoVisitante;

  @NonNull
  public final TextViewCydaBex numPartido;

  @NonNull
  public final TextViewCydaBex numeroCenter;

  @NonNull
  public final TextViewCydaBex numeroLeft;

  @NonNull
  public final TextViewCydaBex numeroRight;

  @NonNull
  public final TextViewCydaBex partidoLocal;

  @NonNull
  public final TextViewCydaBex partidoVisitante;

  /**
   * Declared as plain View, so any widget class with the separadorPartido id passes the lookup.
   */
  @NonNull
  public final View separadorPartido;

  /**
   * Private and reached only from bind, which has already checked each argument for null.
   */
  private FragmentManualMatchRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex escudoLocal, @NonNull ImageViewCydaBex escudoVisitante,
      @NonNull TextViewCydaBex numPartido, @NonNull TextViewCydaBex numeroCenter,
      @NonNull TextViewCydaBex numeroLeft, @NonNull TextViewCydaBex numeroRight,
      @NonNull TextViewCydaBex partidoLocal, @NonNull TextViewCydaBex partidoVisitante,
      @NonNull View separadorPartido) {
    this.rootView = rootView;
    this.escudoLocal = escudoLocal;
    this.escudoVisitante = escudoVisitante;
    this.numPartido = numPartido;
    this.numeroCenter = numeroCenter;
    this.numeroLeft = numeroLeft;
    this.numeroRight = numeroRight;
    this.partidoLocal = partidoLocal;
    this.partidoVisitante = partidoVisitante;
    this.separadorPartido = separadorPartido;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be an already inflated root whose descendants carry all nine ids. A root that
   * isn't a LinearLayout can pass every lookup and still fail at the cast at the end.
   */
  @NonNull
  public static FragmentManualMatchRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup's value. With escudo_local missing, for example, the
    // message names escudo_local even though the eight later lookups never ran.
    missingId: {
      // Ids such as escudo_local are searched only among rootView's descendants, so the same id in
      // another inflated layout is never matched.
      id = R.id.escudo_local;
      ImageViewCydaBex escudoLocal = ViewBindings.findChildViewById(rootView, id);
      if (escudoLocal == null) {
        break missingId;
      }

      id = R.id.escudo_visitante;
      ImageViewCydaBex escudoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (escudoVisitante == null) {
        break missingId;
      }

      id = R.id.numPartido;
      TextViewCydaBex numPartido = ViewBindings.findChildViewById(rootView, id);
      if (numPartido == null) {
        break missingId;
      }

      id = R.id.numeroCenter;
      TextViewCydaBex numeroCenter = ViewBindings.findChildViewById(rootView, id);
      if (numeroCenter == null) {
        break missingId;
      }

      id = R.id.numeroLeft;
      TextViewCydaBex numeroLeft = ViewBindings.findChildViewById(rootView, id);
      if (numeroLeft == null) {
        break missingId;
      }

      id = R.id.numeroRight;
      TextViewCydaBex numeroRight = ViewBindings.findChildViewById(rootView, id);
      if (numeroRight == null) {
        break missingId;
      }

      id = R.id.partido_local;
      TextViewCydaBex partidoLocal = ViewBindings.findChildViewById(rootView, id);
      if (partidoLocal == null) {
        break missingId;
      }

      id = R.id.partido_visitante;
      TextViewCydaBex partidoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (partidoVisitante == null) {
        break missingId;
      }

      id = R.id.separadorPartido;
      View separadorPartido = ViewBindings.findChildViewById(rootView, id);
      if (separadorPartido == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed.
      return new FragmentManualMatchRowBinding((LinearLayout) rootView, escudoLocal, escudoVisitante,
          numPartido, numeroCenter, numeroLeft, numeroRight, partidoLocal, partidoVisitante,
          separadorPartido);
    }
    // The numeric id is converted to its resource name so the exception names the missing view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
