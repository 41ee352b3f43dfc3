/*
 * Gives typed access to fourteen child views under a RelativeLayout root. bind searches each id
 * among the root's descendants in a fixed order. It throws a NullPointerException naming the first
 * id not found; otherwise it passes every view to the private constructor. There is no inflate
 * method, so the caller inflates the layout and calls bind on its root. Afterwards the binding
 * holds only final references, and getRoot returns the RelativeLayout.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualPartidoInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewCydaBex escudoLocal;

  @NonNull
  public final ImageViewCydaBex escudoVisitante;

  @NonNull
  public final LinearLayout layoutSelectors;

  @NonNull
  public final TextViewCydaBex marcadorLocal;

  @NonNull
  public final TextViewCydaBex marcadorVisitante;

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
  public final TextViewCydaBex partidoLocalPosicion;

  @NonNull
  public final TextViewCydaBex partidoVisitante;

  @NonNull
  public final TextViewCydaBex partidoVisitantePosicion;

  /**
   * Declared as plain View, so any widget class with the separadorPartido id satisfies the lookup.
   */
  @NonNull
  public final View separadorPartido;

  /**
   * Only stores references. It is private, so instances come solely from bind, after all fourteen
   * lookups returned non-null views.
   */
  private FragmentManualPartidoInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewCydaBex escudoLocal, @NonNull ImageViewCydaBex escudoVisitante,
      @NonNull LinearLayout layoutSelectors, @NonNull TextViewCydaBex marcadorLocal,
      @NonNull TextViewCydaBex marcadorVisitante, @NonNull TextViewCydaBex numPartido,
      @NonNull TextViewCydaBex numeroCenter, @NonNull TextViewCydaBex numeroLeft,
      @NonNull TextViewCydaBex numeroRight, @NonNull TextViewCydaBex partidoLocal,
      @NonNull TextViewCydaBex partidoLocalPosicion,
      @NonNull TextViewCydaBex partidoVisitante,
      @NonNull TextViewCydaBex partidoVisitantePosicion, @NonNull View separadorPartido) {
    this.rootView = rootView;
    this.escudoLocal = escudoLocal;
    this.escudoVisitante = escudoVisitante;
    this.layoutSelectors = layoutSelectors;
    this.marcadorLocal = marcadorLocal;
    this.marcadorVisitante = marcadorVisitante;
    this.numPartido = numPartido;
    this.numeroCenter = numeroCenter;
    this.numeroLeft = numeroLeft;
    this.numeroRight = numeroRight;
    this.partidoLocal = partidoLocal;
    this.partidoLocalPosicion = partidoLocalPosicion;
    this.partidoVisitante = partidoVisitante;
    this.partidoVisitantePosicion = partidoVisitantePosicion;
    this.separadorPartido = separadorPartido;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of an inflated layout containing all fourteen ids. Each typed local
   * assignment casts the found view, so an id on a widget of another class fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static FragmentManualPartidoInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null the break leaves id at that lookup's value. For example, if marcador_local
    // is absent while the later views exist, the message names marcador_local and the lookups
    // after it never run.
    missingId: {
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

      // The container is bound as a LinearLayout, and bind does not check which views sit inside
      // it.
      id = R.id.layoutSelectors;
      LinearLayout layoutSelectors = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectors == null) {
        break missingId;
      }

      id = R.id.marcador_local;
      TextViewCydaBex marcadorLocal = ViewBindings.findChildViewById(rootView, id);
      if (marcadorLocal == null) {
        break missingId;
      }

      id = R.id.marcador_visitante;
      TextViewCydaBex marcadorVisitante = ViewBindings.findChildViewById(rootView, id);
      if (marcadorVisitante == null) {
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

      // partido_local_posicion is a separate id from partido_local. Both lookups are required, and
      // either one missing ends the bind.
      id = R.id.partido_local_posicion;
      TextViewCydaBex partidoLocalPosicion = ViewBindings.findChildViewById(rootView, id);
      if (partidoLocalPosicion == null) {
        break missingId;
      }

      id = R.id.partido_visitante;
      TextViewCydaBex partidoVisitante = ViewBindings.findChildViewById(rootView, id);
      if (partidoVisitante == null) {
        break missingId;
      }

      id = R.id.partido_visitante_posicion;
      TextViewCydaBex partidoVisitantePosicion = ViewBindings.findChildViewById(rootView, id);
      if (partidoVisitantePosicion == null) {
        break missingId;
      }

      id = R.id.separadorPartido;
      View separadorPartido = ViewBindings.findChildViewById(rootView, id);
      if (separadorPartido == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup. A root of this layout holds all nine ids
      // that FragmentManualMatchRowBinding.bind looks for, so passing it there would pass those
      // lookups and then fail that method's LinearLayout cast.
      return new FragmentManualPartidoInfoBinding((RelativeLayout) rootView, escudoLocal,
          escudoVisitante, layoutSelectors, marcadorLocal, marcadorVisitante, numPartido,
          numeroCenter, numeroLeft, numeroRight, partidoLocal, partidoLocalPosicion, partidoVisitante,
          partidoVisitantePosicion, separadorPartido);
    }
    // getResourceName gives the id's full resource name, so the message points at the layout entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
