package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Row with five digit images, digit0 to digit4 in that order, plus a price text. All of them are
 * required.
 */
public final class SyrelixNumeroRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView digit0;

  @NonNull
  public final ImageView digit1;

  @NonNull
  public final ImageView digit2;

  @NonNull
  public final ImageView digit3;

  @NonNull
  public final ImageView digit4;

  @NonNull
  public final TextViewCydaBex precioParticipacion;

  private SyrelixNumeroRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView digit0, @NonNull ImageView digit1, @NonNull ImageView digit2,
      @NonNull ImageView digit3, @NonNull ImageView digit4,
      @NonNull TextViewCydaBex precioParticipacion) {
    this.rootView = rootView;
    this.container = container;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.precioParticipacion = precioParticipacion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixNumeroRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself and is cast before any lookup. A root that is not a
      // LinearLayout throws ClassCastException whether or not the ids exist.
      LinearLayout container = (LinearLayout) rootView;

      // Digits are looked up from digit_0 upward, so when several are missing the lowest index is
      // the one reported.
      id = R.id.digit_0;
      ImageView digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit_1;
      ImageView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      ImageView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      ImageView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit_4;
      ImageView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.precio_participacion;
      TextViewCydaBex precioParticipacion = ViewBindings.findChildViewById(rootView, id);
      if (precioParticipacion == null) {
        break missingId;
      }

      return new SyrelixNumeroRowBinding((LinearLayout) rootView, container, digit0, digit1, digit2,
          digit3, digit4, precioParticipacion);
    }
    // id names the view that broke out of the block. The failure is always a NullPointerException,
    // not a null result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is inflated without attaching so parent still supplies layout params, then added by
   * hand. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static SyrelixNumeroRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syrelix_numero_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
