/*
 * Gives typed access to a selector row with two images and a title and subtitle text view under a
 * RelativeLayout root. inflate builds the row from item_selector_tipo_bet, attaches it if asked
 * and passes the root to bind. bind resolves the four children in a fixed order and returns a
 * holder only when every one exists. Otherwise it throws, naming the first absent id.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ItemSelectorTipoBetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * circle and imgSeleccionActual are both ImageViewCydaBex but come from separate ids, so each
   * can be changed on its own.
   */
  @NonNull
  public final ImageViewCydaBex circle;

  @NonNull
  public final ImageViewCydaBex imgSeleccionActual;

  @NonNull
  public final TextViewCydaBex subtitle;

  @NonNull
  public final TextViewCydaBex title;

  private ItemSelectorTipoBetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageViewCydaBex circle, @NonNull ImageViewCydaBex imgSeleccionActual,
      @NonNull TextViewCydaBex subtitle, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.circle = circle;
    this.imgSeleccionActual = imgSeleccionActual;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorTipoBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A given parent only shapes the root's layout params, and addView
    // below does the attaching. attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_selector_tipo_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorTipoBetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is circle, imgSeleccionActual, subtitle, title. If subtitle and title are both
    // missing, the message names subtitle.
    missingId: {
      id = R.id.circle;
      ImageViewCydaBex circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.imgSeleccionActual;
      ImageViewCydaBex imgSeleccionActual = ViewBindings.findChildViewById(rootView, id);
      if (imgSeleccionActual == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCydaBex subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new ItemSelectorTipoBetBinding((RelativeLayout) rootView, circle, imgSeleccionActual,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
