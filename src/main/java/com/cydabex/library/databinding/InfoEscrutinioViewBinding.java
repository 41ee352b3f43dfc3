/*
 * Binds a LinearLayout that carries one text view, either on an existing view or after inflating
 * info_escrutinio_view. Only info_escrutinio is looked up; the container field is the root cast to
 * LinearLayout.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class InfoEscrutinioViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex infoEscrutinio;

  @NonNull
  public final LinearLayout container;

  private InfoEscrutinioViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex infoEscrutinio, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.infoEscrutinio = infoEscrutinio;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoEscrutinioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent, which is the
    // view bind expects. Attaching is done separately below, and only when asked.
    View root = inflater.inflate(R.layout.info_escrutinio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoEscrutinioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_escrutinio;
      TextViewCydaBex infoEscrutinio = ViewBindings.findChildViewById(rootView, id);
      if (infoEscrutinio == null) {
        break missingId;
      }

      // Taken from the root only after the lookup succeeds, so a root of another class throws
      // ClassCastException here instead of the missing-id exception.
      LinearLayout container = (LinearLayout) rootView;

      return new InfoEscrutinioViewBinding((LinearLayout) rootView, infoEscrutinio, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
