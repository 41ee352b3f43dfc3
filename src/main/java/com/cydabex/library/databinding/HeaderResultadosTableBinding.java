/*
 * Binds a header row: a LinearLayout with an icon and a text view, reached either through bind on
 * an existing view or through inflate, which inflates header_resultados_table and then binds it.
 * The container field is the root itself, so only the icon and the text are looked up and checked.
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
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class HeaderResultadosTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageViewCydaBex icon;

  @NonNull
  public final TextViewCydaBex text;

  private HeaderResultadosTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageViewCydaBex icon,
      @NonNull TextViewCydaBex text) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has parent as its parent only when attachToParent is true; otherwise the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static HeaderResultadosTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_resultados_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderResultadosTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than looked up, so container, getRoot() and the root passed in are one object.
      LinearLayout container = (LinearLayout) rootView;

      // The icon is checked first, so when both children are absent the message names
      // iconHeaderResultado.
      id = R.id.iconHeaderResultado;
      ImageViewCydaBex icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textHeaderResultado;
      TextViewCydaBex text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new HeaderResultadosTableBinding((LinearLayout) rootView, container, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
